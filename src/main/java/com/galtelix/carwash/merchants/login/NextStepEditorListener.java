/*
 * Makes the keyboard GO action on the code field hide the soft keyboard and run
 * FindPwdActivity.verifyCode, the same check as the step-0 button.
 */
package com.galtelix.carwash.merchants.login;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class NextStepEditorListener implements TextView.OnEditorActionListener {
	
	final FindPwdActivity activity;
	
	NextStepEditorListener(FindPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId == EditorInfo.IME_ACTION_GO){
			View decorView = activity.getWindow().peekDecorView();
			// peekDecorView returns null when the window has no decor view yet; the keyboard is
			// then left alone, but the check still runs.
			if(decorView != null){
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
			}
			activity.verifyCode();
			return true;
		}
		return false;
	}

}
