/*
 * Copies the update record into UpdateManager on the handler thread and creates the download
 * folder if it is absent. It names the APK after the version, so version 2.1 gives
 * crazycarwash_tob2.1.apk, then sends what 3 for mode 0 or 4 for mode 1; other modes send nothing.
 */
package com.galtelix.carwash.merchants.update;

import com.galtelix.carwash.merchants.bean.Update;

import java.io.File;

class UpdateInfoRunnable implements Runnable {

	final UpdateManager owner;

	final Update update;

	UpdateInfoRunnable(UpdateManager owner, Update update) {
		this.owner = owner;
		this.update = update;
	}

	@Override
	public void run() {
		owner.versionName = "" + update.getCur_ver_no();
		owner.updateContent = update.getUpdate_content();
		owner.apkUrl = update.getCur_ver_url();
		owner.updateMode = update.getIf_forced_update();
		if (!UpdateManager.downloadDir.exists()) {
			UpdateManager.downloadDir.mkdirs();
		}
		owner.apkFile = new File(UpdateManager.downloadDir, "crazycarwash_tob" + owner.versionName + ".apk");
		if (owner.updateMode == 0) {
			owner.sendMessageWhat(3, 0);
		} else if (1 == owner.updateMode) {
			owner.sendMessageWhat(4, 0);
		}
	}

}
