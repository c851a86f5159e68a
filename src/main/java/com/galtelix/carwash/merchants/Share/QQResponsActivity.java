package com.galtelix.carwash.merchants.Share;

import android.app.Activity;

/**
 * Shares to the QQ app and reports the result (type 3).
 */
public class QQResponsActivity extends ShareResponseActivity {

	public QQResponsActivity() {
		super(ShareTargets.QQ_PACKAGE, ShareTargets.TYPE_QQ, "未安装QQ");
	}

	/**
	 * With imageOnly just the picture is sent.
	 */
	public static void share(Activity activity, String title, String content, String url, String imagePath,
			boolean imageOnly) {
		activity.startActivity(shareIntent(activity, QQResponsActivity.class, title, content, url, imagePath,
				imageOnly));
	}
}
