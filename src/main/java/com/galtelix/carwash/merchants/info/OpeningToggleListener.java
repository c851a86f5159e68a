/*
 * Listener for TimeActivity's opening toggle. It stores the state in openState as 1 or 0, which
 * the save request sends and TimeSaveHandler copies into the shop, and it switches the opening
 * label between two text colours.
 */
package com.galtelix.carwash.merchants.info;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.view.togglebutton.ToggleListener;

class OpeningToggleListener implements ToggleListener {
    final TimeActivity activity;

    OpeningToggleListener(TimeActivity timeActivity) {
        super();
        activity = timeActivity;
    }

    public void onToggled(boolean on) {
        activity.openState = on ? 1 : 0;
        int color;
        if (on) {
            color = R.color.all_text2;
        } else {
            color = R.color.all_text;
        }
        activity.tvOpen.setTextColor(activity.getResources().getColor(color));
    }
}
