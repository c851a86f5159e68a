/*
 * Opens a fresh non-cancellable download dialog through showUpdateDialog(1), which also starts a
 * new download thread, then dismisses the prompt it came from.
 */
package com.galtelix.carwash.merchants.update;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class ForcedUpdateClickListener implements View.OnClickListener {

	final UpdateManager owner;

	final ConfirmDialog dialog;

	ForcedUpdateClickListener(UpdateManager owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.showUpdateDialog(1);
		dialog.dismiss();
	}

}
