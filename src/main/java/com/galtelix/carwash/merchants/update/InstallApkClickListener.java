/*
 * Install button of the mode-0 done dialog. It runs installApk, which deletes a file that fails
 * its checks.
 */
package com.galtelix.carwash.merchants.update;

import android.view.View;

class InstallApkClickListener implements View.OnClickListener {

	final UpdateManager owner;

	InstallApkClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.installApk();
	}

}
