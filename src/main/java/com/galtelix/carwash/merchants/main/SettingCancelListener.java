/*
 * Handles the cancel button of a confirm dialog on the settings screen; it only dismisses the
 * dialog and leaves the fragment untouched.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class SettingCancelListener implements View.OnClickListener {

    final SettingFragment fragment;
    final ConfirmDialog dialog;

    SettingCancelListener(SettingFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
