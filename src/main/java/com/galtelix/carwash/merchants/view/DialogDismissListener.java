/*
 * Click handler for a confirmation dialog's button: any click simply dismisses the ConfirmDialog
 * it was built with.
 */
package com.galtelix.carwash.merchants.view;

import android.view.View;

class DialogDismissListener implements View.OnClickListener{
	
	final SharePopupWindow dialog;
	final ConfirmDialog alertDialog;
	
	DialogDismissListener(SharePopupWindow dialog,ConfirmDialog alertDialog){
		this.dialog = dialog;
		this.alertDialog = alertDialog;
	}
	
	@Override
	public void onClick(View v) {
		alertDialog.dismiss();
		
	}

}
