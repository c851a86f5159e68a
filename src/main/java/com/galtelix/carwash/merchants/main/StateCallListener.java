/*
 * Opens the phone dialer with a fixed number filled in when the dialog's call button is pressed,
 * then dismisses the dialog. ACTION_DIAL only shows the dialer, so the user still has to place the
 * call.
 */
package com.galtelix.carwash.merchants.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class StateCallListener implements View.OnClickListener {

    final StateFragment fragment;
    final ConfirmDialog confirmDialog;

    StateCallListener(StateFragment fragment, ConfirmDialog confirmDialog) {
        this.fragment = fragment;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        fragment.activity.startActivity(intent);
        confirmDialog.dismiss();
    }
}
