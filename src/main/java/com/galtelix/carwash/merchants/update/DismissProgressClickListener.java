/*
 * Dismisses the current progress dialog; showUpdateDialog attaches it as the mode-0 background
 * button.
 */
package com.galtelix.carwash.merchants.update;

import android.view.View;

class DismissProgressClickListener implements View.OnClickListener {

	final UpdateManager owner;

	DismissProgressClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.progressDialog.dismiss();
	}

}
