/*
 * Dismisses the download-complete dialog without installing; showDownloadComplete attaches it as
 * the mode-0 cancel button.
 */
package com.galtelix.carwash.merchants.update;

import android.view.View;

class CancelUpdateClickListener implements View.OnClickListener {

	final UpdateManager owner;

	CancelUpdateClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.downloadDoneDialog.dismiss();
	}

}
