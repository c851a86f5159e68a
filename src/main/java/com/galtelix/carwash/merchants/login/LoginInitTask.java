/*
 * Sets up LoginActivity. It loads the private "setting" preferences, reads the changepwd extra
 * into autoLogin and builds the views. It then pre-fills the user name from the stored "user"
 * value.
 */
package com.galtelix.carwash.merchants.login;

import android.content.Context;

import com.galtelix.carwash.merchants.util.StringUtils;

class LoginInitTask implements Runnable {
    final LoginActivity activity;

    LoginInitTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prefs = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        activity.autoLogin = activity.getIntent().getBooleanExtra("changepwd", false);
        // Comes before the etUser and etPwd calls below, which work on the views this call sets
        // up.
        activity.initViews();
        String user = activity.prefs.getString("user", "");
        String psw = activity.prefs.getString("psw", "");

        boolean isAutoLogin = activity.prefs.getBoolean("isAutoLogin", false);

        // With isAutoLogin stored as true, the name is written only when it is non-empty, and the
        // password field is not touched. Otherwise the stored name is written even when empty, and
        // the password field is cleared.
        if (isAutoLogin) {
            if (!StringUtils.isEmpty(user)) {
                activity.etUser.setText(activity.prefs.getString("user", ""));
            }
        } else {
            activity.etUser.setText(user);
            activity.etPwd.setText("");
        }
    }
}
