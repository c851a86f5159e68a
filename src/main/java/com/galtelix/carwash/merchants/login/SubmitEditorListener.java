package com.galtelix.carwash.merchants.login;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

/**
 * Runs login from the keyboard's Go action.
 */
class SubmitEditorListener implements OnEditorActionListener {
    final LoginActivity activity;

    SubmitEditorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Only IME_ACTION_GO is consumed; any other action returns false and gets the default
        // handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                // peekDecorView can return null before the window exists, so hiding the keyboard
                // is skipped then.
                View vv = activity.getWindow().peekDecorView();
                if (vv != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                }
                activity.login();
                flag = true;
                break;
        }
        return flag;
    }
}
