package com.galtelix.carwash.merchants.picpick;

import android.view.View;

/**
 * Back button of the folder picker. It closes the screen without setting a result.
 */
class FinishClickListener implements View.OnClickListener {
	final PicThumbActivity activity;

	FinishClickListener(PicThumbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
