/*
 * Routes the results of the main activity's requests back onto it. handleMessage hides the loading
 * indicator, maps each request code to a flag and passes it to the inherited dispatchMessage. That
 * flag then picks the branch in processMessage and in the two error overrides. Code 999 bypasses
 * dispatch and calls handleType. The handler reads and writes activity fields such as pendingTab,
 * pendingExtract, type, retryCount and bankCards, and the static AppState share fields.
 */
package com.galtelix.carwash.merchants.main;

import android.os.Message;

import com.galtelix.carwash.merchants.bean.Update;
import com.galtelix.carwash.merchants.extract.ExtractListActivity;
import com.galtelix.carwash.merchants.update.UpdateManager;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.MessageToastHandler;

import java.util.List;

class MainHandler extends MessageToastHandler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
		switch (msg.what) {
		case 39:
			// pendingExtract is cleared after this dispatch, so it only affects a flag-0 result
			// handled during that call.
			dispatchMessage(msg, 0);
			activity.pendingExtract = false;
			break;
		case 38:
			dispatchMessage(msg, 1);
			break;
		case 45:
			dispatchMessage(msg, 2);
			break;
		case 999:
			activity.handleType();
			break;
		}
		// Reset after every message, including codes that match no case.
		activity.dialogShowing = false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void processMessage(Message msg, int flag) {
		switch (flag) {
		case 0:
			AppState.isSuperMode = true;
			activity.switchTab(activity.pendingTab);
			// The extract list opens only when an extract was pending and type is 11; 47 is passed
			// on unchanged.
			if (activity.pendingExtract && activity.type == 11) {
				ExtractListActivity.start(activity.activity,
						activity.type,
						47);
			}
			break;
		case 1:
			Update upgrade = (Update) msg.obj;
			// A null update skips both the share fields and the update check.
			if (upgrade != null) {
				AppState.shareTitle = upgrade.getShare_title();
				AppState.shareContent = upgrade.getShare_content();
				AppState.shareUrl = upgrade.getShare_url();
				AppState.shareImageUrl = upgrade.getShare_pic();
				// Only status 1 starts UpdateManager; any other status just refreshes the share
				// fields.
				if (1 == upgrade.getStatus()) {
					new UpdateManager(activity.activity)
							.startUpdate(upgrade);
				}
			}
			break;
		case 2:
			// Raw, unchecked cast: msg.obj is taken to be the bank card list.
			activity.bankCards = (List) msg.obj;
			break;
		}
	}

	@Override
	public void showServerError(Message msg, int flag) {
		// Flag 1 errors are dropped silently. Flag 2 retries loadBankCards instead of showing the
		// error.
		switch (flag) {
		case 1:
			break;
		case 2:
			// 最多重试3次
			if (activity.retryCount < 3) {
				activity.retryCount++;
				activity.loadBankCards();
			}
			break;
		default:
			super.showServerError(msg, flag);
			break;
		}
	}

	@Override
	public void showNetworkError(Message msg, int flag) {
		switch (flag) {
		case 1:
			break;
		case 2:
			// retryCount is the same counter used in showServerError, so server and network
			// failures together allow at most three reloads.
			if (activity.retryCount < 3) {
				activity.retryCount++;
				activity.loadBankCards();
			}
			break;
		default:
			// Flag 0 and any unknown flag fall back to the base class's error display.
			super.showNetworkError(msg, flag);
			break;
		}
	}
}
