/*
 * Logs the user out once the confirm dialog is accepted. It dismisses the dialog, broadcasts a
 * finish request naming MainActivity, calls the logout API with the admin id, turns off auto login
 * in the "setting" preferences and in AppState, and finally opens the login screen. The user is
 * still read from AppState for the logout call before the login state flags are cleared.
 */
package com.galtelix.carwash.merchants.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.galtelix.carwash.merchants.http.SessionApi;
import com.galtelix.carwash.merchants.login.LoginActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.ConfirmDialog;

class SettingLogoutListener implements View.OnClickListener {

    final SettingFragment fragment;
    final ConfirmDialog dialog;

    SettingLogoutListener(SettingFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The className extra is "MainActivity", the name MainFinishListener needs before it
        // finishes MainActivity.
        Intent intent = new Intent("com.galtelix.carwash.merchants.finish");
        intent.putExtra("className", "MainActivity");
        fragment.activity.sendBroadcast(intent);

        //调用注销接口
        SessionApi.getInstance().logout(AppState.getUser().getAdmin_id());
        SharedPreferences settings = fragment.activity
                .getSharedPreferences("setting",
                        Context.MODE_PRIVATE);
        // commit writes the preference synchronously, so auto login is already off on disk before
        // the login screen opens.
        settings.edit().putBoolean("isAutoLogin", false).commit();
        AppState.isLogin = false;
        AppState.autoLogin = false;
        fragment.openActivity(LoginActivity.class, false);
    }
}
