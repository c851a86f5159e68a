/*
 * Runs the upgrade flow's UI steps on UpdateManager's looper, keyed by what: -1 is error, 1
 * progress, 2 download done, 3 and 4 the optional and forced prompts, and 5 a fixed toast.
 */
package com.galtelix.carwash.merchants.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.view.ToastHelper;

class UpdateHandler extends Handler {

	final UpdateManager owner;

	UpdateHandler(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
				case -1:
					String error = msg.getData().getString("error");
					if (owner.progressDialog != null) {
						owner.progressDialog.dismiss();
					}
					owner.showDownloadError(error);
					break;
				case 1:
					// arg1 is a whole percent from DownloadCallback, so 4096 of 8192 bytes gives
					// 50. It also lands in the static progress that UpdateService reads.
					owner.progressBar.setProgress(msg.arg1);
					UpdateManager.progress = msg.arg1;
					owner.progressText.setText(owner.context.getString(R.string.download_finished) + UpdateManager.progress + "%");
					if (UpdateManager.progress == 100) {

					}
					break;
				case 2:
					UpdateManager.progress = 100;
					if (owner.progressDialog != null) {
						owner.progressDialog.dismiss();
					}
					// showDownloadComplete sets isUpdating, so the done dialog is built on the
					// first completion only, while installApk runs every time.
					if (!owner.isUpdating) {
						owner.showDownloadComplete();
					}
					owner.installApk();
					break;
				case 3:
					owner.showOptionalUpdateDialog();
					break;
				case 4:
					owner.showForcedUpdateDialog();
					break;
				case 5:
					ToastHelper.show(owner.context, "当前无需更新！", Toast.LENGTH_SHORT);
					break;
			}
		}
		super.handleMessage(msg);
	}

}
