/*
 * Handles the cancel button of the state screen's confirm dialog; it only dismisses the dialog and
 * does nothing with the fragment.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class StateCancelListener implements View.OnClickListener {

    final StateFragment fragment;
    final ConfirmDialog confirmDialog;

    StateCancelListener(StateFragment fragment, ConfirmDialog confirmDialog) {
        this.fragment = fragment;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
    }
}
