package com.galtelix.carwash.merchants.update;

import android.view.View;

import com.galtelix.carwash.merchants.base.BaseApplication;

class ExitAppClickListener implements View.OnClickListener {

	final UpdateManager owner;

	ExitAppClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Exits the app before dismissing, because the forced path offers no way to skip
		// installing.
		BaseApplication.getInstance().exitApp();
		owner.downloadDoneDialog.dismiss();
	}

}
