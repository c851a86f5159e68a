/*
 * When a dialog is shown, gives its text field focus first and then calls the main activity's
 * toggleKeyboard, so input goes straight to that field.
 */
package com.galtelix.carwash.merchants.main;

import android.content.DialogInterface;
import android.widget.EditText;

class FocusOnShowListener implements DialogInterface.OnShowListener {

	final MainActivity activity;
	final EditText editText;

	FocusOnShowListener(MainActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		editText.requestFocus();
		activity.toggleKeyboard();
	}

}
