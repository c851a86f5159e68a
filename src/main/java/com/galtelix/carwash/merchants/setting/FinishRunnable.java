/*
 * Closes the held FeedBackActivity by calling finish when this Runnable runs.
 */
package com.galtelix.carwash.merchants.setting;

class FinishRunnable implements Runnable {

	final FeedBackActivity activity;

	FinishRunnable(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

}
