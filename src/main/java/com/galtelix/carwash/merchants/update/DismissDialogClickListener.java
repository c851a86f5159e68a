/*
 * Dismisses only the dialog it was built with. It serves as the optional prompt's later button and
 * as cancel in the mode-0 retry dialog.
 */
package com.galtelix.carwash.merchants.update;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {

	final UpdateManager owner;

	final ConfirmDialog dialog;

	DismissDialogClickListener(UpdateManager owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
