/*
 * Opens a dismissable download dialog through showUpdateDialog(0), starting a new download thread,
 * then dismisses the prompt. Used by the optional prompt and the mode-0 retry.
 */
package com.galtelix.carwash.merchants.update;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class OptionalUpdateClickListener implements View.OnClickListener {

	final UpdateManager owner;

	final ConfirmDialog dialog;

	OptionalUpdateClickListener(UpdateManager owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.showUpdateDialog(0);
        dialog.dismiss();
	}

}
