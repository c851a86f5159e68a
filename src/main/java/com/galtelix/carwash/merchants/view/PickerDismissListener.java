/*
 * Click handler for the picture picker's cancel button; any click dismisses the
 * PicturePickerPopup.
 */
package com.galtelix.carwash.merchants.view;

import android.view.View;

class PickerDismissListener implements View.OnClickListener {
	
	final PicturePickerPopup picker;
	
	PickerDismissListener(PicturePickerPopup picker){
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		picker.dismiss();
	}
}
