package com.galtelix.carwash.merchants.info;

import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.view.togglebutton.ToggleListener;

class OpeningToggleListener implements ToggleListener {
    final TimeActivity activity;

    OpeningToggleListener(TimeActivity timeActivity) {
        super();
        activity = timeActivity;
    }

    /**
     * Keeps openState in step with the toggle, 1 for on and 0 for off. It recolors tvOpen with
     * all_text2 when open and all_text when closed.
     */
    public void onToggled(boolean flag) {
        int state = !flag ? 0 : 1;
        activity.openState = state;
        TextView openText = activity.tvOpen;
        TimeActivity timeactivity;
        int color;
        if (flag) {
            timeactivity = activity;
            color = R.color.all_text2;
        } else {
            timeactivity = activity;
            color = R.color.all_text;
        }
        openText.setTextColor(timeactivity.getResources().getColor(color));
    }
}
