package com.galtelix.carwash.merchants.update;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes UpdateService's notification from the shared UpdateManager.progress once a second,
 * and stops the service when the download is complete or has stalled (a failed download leaves
 * progress where it was).
 */
class ServiceHandler extends Handler {

	static final long INTERVAL = 1000;

	static final int MAX_STALLED_TICKS = 30;

	final UpdateService service;

	private int lastProgress = -1;

	private int stalledTicks = 0;

	ServiceHandler(UpdateService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		int progress = UpdateManager.progress;
		if (progress == lastProgress) {
			stalledTicks++;
		} else {
			stalledTicks = 0;
			lastProgress = progress;
		}
		if (progress >= 100 || stalledTicks >= MAX_STALLED_TICKS) {
			// The notification is ongoing, so it has to be removed here.
			service.notificationManager.cancel(0);
			service.stopSelf();
			return;
		}
		service.showProgressNotification(progress);
		// Only the first notification plays sound and vibrates, until the download is nearly done.
		service.started = false;
		sendEmptyMessageDelayed(0, INTERVAL);
	}

}
