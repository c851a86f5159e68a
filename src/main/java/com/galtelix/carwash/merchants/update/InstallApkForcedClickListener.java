/*
 * Install button of the mode-1 done dialog; it runs the same checked installApk as the optional
 * path.
 */
package com.galtelix.carwash.merchants.update;

import android.view.View;

class InstallApkForcedClickListener implements View.OnClickListener {

	final UpdateManager owner;

	InstallApkForcedClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.installApk();
	}

}
