package com.galtelix.carwash.merchants.Share;

import android.app.Activity;
import android.content.Intent;

import com.galtelix.carwash.merchants.util.AppLogger;

/**
 * Shares to WeChat by handing a send intent to the WeChat app. WeChat returns no result to a
 * plain send, so success is reported once WeChat has been opened.
 */
public class ShareHelper {

	private final Activity activity;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public boolean isWeChatInstalled() {
		return ShareTargets.isInstalled(activity, ShareTargets.WECHAT_PACKAGE);
	}

	/**
	 * WeChat itself asks whether the share goes to a chat or to Moments, so timeline only
	 * differs in what the caller remembers. With imageOnly just the picture is sent.
	 */
	public void shareToWeChat(String title, String desc, String url, String imagePath, boolean timeline,
			boolean imageOnly) {
		if (!isWeChatInstalled()) {
			ShareTargets.sendResult(activity, ShareTargets.RESULT_FAILURE, ShareTargets.TYPE_WECHAT);
			return;
		}
		Intent intent = ShareTargets.sendIntent(ShareTargets.WECHAT_PACKAGE, title, desc, url, imagePath, imageOnly);
		try {
			activity.startActivity(intent);
			ShareTargets.sendResult(activity, ShareTargets.RESULT_SUCCESS, ShareTargets.TYPE_WECHAT);
		} catch (RuntimeException e) {
			AppLogger.logError("ShareHelper", e);
			ShareTargets.sendResult(activity, ShareTargets.RESULT_FAILURE, ShareTargets.TYPE_WECHAT);
		}
	}
}
