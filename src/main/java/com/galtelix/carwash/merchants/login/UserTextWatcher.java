package com.galtelix.carwash.merchants.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Toggles the user clear icon and keeps the password tied to the user field.
 */
class UserTextWatcher implements TextWatcher {
    final LoginActivity activity;

    UserTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon shows only while there is text.
        if (s.length() > 0) {
            activity.ivClearUser.setVisibility(View.VISIBLE);
        } else {
            activity.ivClearUser.setVisibility(View.GONE);
        }
        // Emptying the user field also empties the password field.
        if (s.length() <= 0) {
            activity.etPwd.setText("");
        }
    }
}
