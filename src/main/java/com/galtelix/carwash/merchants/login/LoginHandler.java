/*
 * Handles login results for LoginActivity on the main thread. A message with what 6 goes to
 * MessageToastHandler.dispatchMessage with method 0, and processMessage then stores the returned
 * User and tells the activity that login succeeded.
 */
package com.galtelix.carwash.merchants.login;

import android.os.Message;

import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.MessageToastHandler;

class LoginHandler extends MessageToastHandler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 6:
                dispatchMessage(message, 0);
                break;
        }
        // Runs for every message, including unmatched what values, so the loading indicator never
        // stays up after a response.
        activity.dismissLoading();
    }

    @Override
    public void processMessage(Message message, int method) {
        // The message obj must be a User, or the cast throws.
        User user = (User) message.obj;
        AppState.saveUser(user);
        activity.onLoginSuccess();
    }
}
