/*
 * Routes messages whose what is 22 to FeedBackActivity.handleResult, passing the whole message;
 * every other code is ignored.
 */
package com.galtelix.carwash.merchants.setting;

import android.os.Handler;
import android.os.Message;

class FeedBackHandler extends Handler {

	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 22:
				activity.handleResult(message);
				break;
		}
	}
}
