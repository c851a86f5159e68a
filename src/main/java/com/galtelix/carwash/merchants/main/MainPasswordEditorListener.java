/*
 * Handles the keyboard's Go action in the advanced password field the same way as the submit
 * button. It hides the keyboard, rejects empty input with a toast and leaves the dialog open, or
 * shows loading, sends the admin id and password to checkSuperPassword with the reply going to the
 * activity's handler, and dismisses the dialog. Unlike the button path, it leaves dialogShowing
 * unchanged.
 */
package com.galtelix.carwash.merchants.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;

class MainPasswordEditorListener implements TextView.OnEditorActionListener {

    final MainActivity activity;
    final EditText input;

    MainPasswordEditorListener(MainActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.hideKeyboard();
            if (StringUtils.isEmpty(input.getText().toString())) {
                ToastHelper.show(activity, "请输入高级密码", 0);
            } else {
                activity.showLoading();
                ApiService.getInstance().checkSuperPassword(
                        AppState.getUser().getAdmin_id(),
                        input.getText().toString(),
                        activity.handler
                );
                activity.dialog.dismiss();
            }
            // Returning true consumes Go even when the input was empty; any other action returns
            // false so its default handling still runs.
            return true;
        }
        return false;
    }
}
