/*
 * Brings up the soft keyboard for PwdFixActivity when run. toggleSoftInput flips the keyboard's
 * state, so a keyboard that is already shown gets hidden. Nothing happens when isActive reports no
 * active view.
 */
package com.galtelix.carwash.merchants.setting;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class PwdFixShowKeyboardRunnable implements Runnable {

    final PwdFixActivity activity;

    PwdFixShowKeyboardRunnable(PwdFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
