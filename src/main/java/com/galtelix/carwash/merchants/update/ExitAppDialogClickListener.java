package com.galtelix.carwash.merchants.update;

import android.view.View;

import com.galtelix.carwash.merchants.base.BaseApplication;

class ExitAppDialogClickListener implements View.OnClickListener {

	final UpdateManager owner;

	ExitAppDialogClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Exits the app; this click does not dismiss the dialog.
		BaseApplication.getInstance().exitApp();
	}

}
