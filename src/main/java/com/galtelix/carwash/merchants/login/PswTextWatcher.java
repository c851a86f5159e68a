/*
 * Shows the password clear icon while the password field holds text and hides it once the field is
 * empty. Only afterTextChanged has work to do.
 */
package com.galtelix.carwash.merchants.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PswTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PswTextWatcher(LoginActivity activity) {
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
        // Uses the final length after each edit, so pasting, deleting and setText all update the
        // icon.
        if (s.length() > 0) {
            activity.ivClearPwd.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
            activity.ivClearPwd.setVisibility(View.GONE);
        }
    }
}
