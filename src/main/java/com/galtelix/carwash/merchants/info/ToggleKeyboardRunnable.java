/*
 * Runs 300 ms after InfoCarShopActivity is created. If the input method manager reports itself
 * active, toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
 */
package com.galtelix.carwash.merchants.info;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ToggleKeyboardRunnable implements Runnable {
    final InfoCarShopActivity activity;

    ToggleKeyboardRunnable(InfoCarShopActivity infocarshopactivity) {
        super();
        activity = infocarshopactivity;
    }

    public void run() {
        InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService.isActive()) {
            systemService.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
