/*
 * When run, removes the background drawable from the camera view's focusView, leaving that view
 * with no background at all.
 */
package com.galtelix.carwash.merchants.main;

class ClearBackgroundRunnable implements Runnable {

    final CustomCameraView view;

    ClearBackgroundRunnable(CustomCameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.focusView.setBackgroundDrawable(null);
    }
}
