package com.galtelix.carwash.merchants.update;

import android.view.View;

import com.galtelix.carwash.merchants.base.BaseApplication;

class ExitProgressClickListener implements View.OnClickListener {

	final UpdateManager owner;

	ExitProgressClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Exits the app before dismissing; this click does not cancel the running download.
		BaseApplication.getInstance().exitApp();
		owner.progressDialog.dismiss();
	}

}
