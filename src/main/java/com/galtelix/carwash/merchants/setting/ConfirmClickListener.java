/*
 * Click handler for a ConfirmDialog's confirm button: it passes the stored message string to the
 * commit screen's uploadImage, and only then closes the dialog.
 */
package com.galtelix.carwash.merchants.setting;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class ConfirmClickListener implements View.OnClickListener {
		final CarShopCommitActivity activity;
		final String message;
		final ConfirmDialog dialog;

		ConfirmClickListener(CarShopCommitActivity activity, String message,
				ConfirmDialog dialog) {
			this.activity = activity;
			this.message = message;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			activity.uploadImage(message);
			dialog.dismiss();
		}
	}
