package com.galtelix.carwash.merchants.Share;

import android.app.Activity;

/**
 * Shares to the Weibo app and reports the result (type 4).
 */
public class WeiBoResponseActivity extends ShareResponseActivity {

	public WeiBoResponseActivity() {
		super(ShareTargets.WEIBO_PACKAGE, ShareTargets.TYPE_WEIBO, "未安装微博");
	}

	/**
	 * With imageOnly just the picture is sent; without withImage the post is text only.
	 */
	public static void share(Activity activity, String title, String content, String url, String imagePath,
			boolean imageOnly, boolean withImage) {
		activity.startActivity(shareIntent(activity, WeiBoResponseActivity.class, title, content, url,
				withImage ? imagePath : null, imageOnly));
	}
}
