/*
 * Closes the ConfirmDialog that was given at construction when the clicked view fires, and takes
 * no other action.
 */
package com.galtelix.carwash.merchants.extract;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class DialogDismissClickListener implements View.OnClickListener {
  private final ApplyExtractActivity activity;
  private final ConfirmDialog dialog;

  DialogDismissClickListener(ApplyExtractActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // This only dismisses the dialog, so no request is sent.
    dialog.dismiss();
  }
}
