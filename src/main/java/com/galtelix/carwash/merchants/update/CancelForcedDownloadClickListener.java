package com.galtelix.carwash.merchants.update;

import android.view.View;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.view.ConfirmDialog;

class CancelForcedDownloadClickListener implements View.OnClickListener {

	final UpdateManager owner;

	final ConfirmDialog dialog;

	CancelForcedDownloadClickListener(UpdateManager owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A forced update cannot be skipped, so giving up the download exits the app.
		BaseApplication.getInstance().exitApp();
		dialog.dismiss();
	}

}
