/*
 * Closes PhotoActivity without touching the picture lists, so deletions and rotations already made
 * stay in PicPickCache.
 */
package com.galtelix.carwash.merchants.picpick;

import android.view.View;

/**
 * Cancel button of PhotoActivity.
 */
class PhotoCancelClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoCancelClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
