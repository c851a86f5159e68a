package com.galtelix.carwash.merchants.picpick;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the picker screens. It closes the screen without setting a result.
 */
class FinishClickListener implements View.OnClickListener {
	final Activity activity;

	FinishClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
