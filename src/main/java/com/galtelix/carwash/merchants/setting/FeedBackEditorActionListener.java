/*
 * Handles the Go key on the feedback screen: it hides the soft keyboard, submits the feedback and
 * returns true. Any other action returns false and is left to default handling.
 */
package com.galtelix.carwash.merchants.setting;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class FeedBackEditorActionListener implements TextView.OnEditorActionListener {

	final FeedBackActivity activity;

	FeedBackEditorActionListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_GO) {
			// peekDecorView gives null before the decor view exists. There is then no window
			// token, so hiding is skipped, but submission still runs.
			View view = activity.getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			activity.submitFeedback();
			handled = true;
		}
		return handled;
	}

}
