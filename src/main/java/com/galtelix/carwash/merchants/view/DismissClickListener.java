/*
 * Click handler that dismisses the share popup it was given, whichever view was clicked.
 */
package com.galtelix.carwash.merchants.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

	final SharePopupWindow dialog;
	
	DismissClickListener(SharePopupWindow dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
