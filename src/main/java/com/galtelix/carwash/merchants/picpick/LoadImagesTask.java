/*
 * Runs activity.loadImages on a background thread, then builds the grid on the main thread.
 */
package com.galtelix.carwash.merchants.picpick;

import android.os.AsyncTask;

/**
 * Scans the folders off the main thread, then shows them.
 */
class LoadImagesTask extends AsyncTask<String, Void, Void> {
	final PicThumbActivity activity;

	LoadImagesTask(PicThumbActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		activity.loadImages();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// If the screen is closing, initGrid is skipped so no views are built for a finishing
		// activity.
		if (activity.isFinishing()) {
			return;
		}
		activity.initGrid();
	}
}
