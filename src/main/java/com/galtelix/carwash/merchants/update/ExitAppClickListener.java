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
		// Restarts the app before dismissing, because the forced path offers no way to skip
		// installing.
		BaseApplication.getInstance().restartApp();
		owner.downloadDoneDialog.dismiss();
	}

}
