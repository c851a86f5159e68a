/*
 * Toggles the soft keyboard for FeedBackActivity when run. Because toggleSoftInput flips state, a
 * keyboard already up is hidden, and nothing happens when no view is active in the input method.
 */
package com.galtelix.carwash.merchants.setting;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

	final FeedBackActivity activity;

	ShowKeyboardRunnable(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputMethodManager =
				(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
