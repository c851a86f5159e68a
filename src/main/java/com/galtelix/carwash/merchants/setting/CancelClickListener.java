/*
 * Click handler for a ConfirmDialog's cancel button: tapping closes the dialog and nothing else,
 * so no upload starts and the activity is left as it was.
 */
package com.galtelix.carwash.merchants.setting;

import android.view.View;

import com.galtelix.carwash.merchants.view.ConfirmDialog;

class CancelClickListener implements View.OnClickListener{
		final CarShopCommitActivity activity;
		final ConfirmDialog dialog;
		
		CancelClickListener(CarShopCommitActivity activity, ConfirmDialog dialog){
			this.activity = activity;
			this.dialog = dialog;
		}
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
