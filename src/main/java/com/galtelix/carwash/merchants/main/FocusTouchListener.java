/*
 * Moves the camera view's focus marker on touch in two steps. On press it centres the marker under
 * the finger and swaps in its focusing image. On release it sets the view's focusState to FOCUSING
 * and hands the event to focusOnTouch.
 */
package com.galtelix.carwash.merchants.main;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.galtelix.carwash.merchants.R;

class FocusTouchListener implements View.OnTouchListener {
    final CustomCameraView cameraView;

    FocusTouchListener(CustomCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The marker's width and height, halved below to centre it. A 100 px wide marker
            // touched at x=300 gets setX(250).
            final int width = cameraView.focusView.getWidth();
            final int height = cameraView.focusView.getHeight();

            cameraView.focusView.setBackgroundDrawable(cameraView.getResources().getDrawable(R.drawable.ic_focus_focusing));
            // setX and setY exist only from API level 11, so on older platforms the marker changes
            // its image but stays where it is.
            if (Build.VERSION.SDK_INT > 10) {
                cameraView.focusView.setX(event.getX() - (width / 2));
                cameraView.focusView.setY(event.getY() - (height / 2));
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            cameraView.focusState = FocusState.FOCUSING;
            cameraView.focusOnTouch(event);
        }
        // Returning true for every event keeps the gesture, so the release that follows a press is
        // delivered here too.
        return true;
    }
}
