/*
 * Submits the advanced password typed into the main activity's dialog. Empty input only shows a
 * toast asking for the password and keeps the dialog open. Otherwise it shows loading, sends the
 * admin id and the typed text to checkSuperPassword with the reply going to the activity's
 * handler, sets dialogShowing and dismisses the dialog.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;
import android.widget.EditText;

import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;

class MainPasswordClickListener implements View.OnClickListener {

    final MainActivity activity;
    final EditText input;

    MainPasswordClickListener(MainActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(input.getText().toString())) {
            ToastHelper.show(activity, "请输入高级密码", 0);
        } else {
            activity.showLoading();
            ApiService.getInstance().checkSuperPassword(
                    AppState.getUser().getAdmin_id(),
                    input.getText().toString(),
                    activity.handler
            );
            // The text is read before dismissal, and the request is already sent, so closing the
            // dialog here does not affect the check.
            activity.dialogShowing = true;
            activity.dialog.dismiss();
        }
    }
}
