package com.galtelix.carwash.merchants.Share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.galtelix.carwash.merchants.util.AppState;

import java.io.File;

/**
 * What the share wrappers have in common: the target apps' packages, the send intent handed to
 * them, and the result broadcast that view/ShareResultReceiver listens for.
 */
final class ShareTargets {

	static final String WECHAT_PACKAGE = "com.tencent.mm";
	static final String QQ_PACKAGE = "com.tencent.mobileqq";
	static final String WEIBO_PACKAGE = "com.sina.weibo";

	/** Values of the "what" extra; ShareHandler shows 分享成功 / 分享取消 / 分享失败. */
	static final int RESULT_SUCCESS = 1;
	static final int RESULT_CANCEL = 2;
	static final int RESULT_FAILURE = 3;

	/** Values of the "type" extra; ShareResultReceiver needs one of 1, 3 or 4 for a success. */
	static final int TYPE_WECHAT = 1;
	static final int TYPE_QQ = 3;
	static final int TYPE_WEIBO = 4;

	private ShareTargets() {
	}

	static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * A send intent for the target package. The picture goes along when the file exists; with
	 * imageOnly the text is left out, unless there is no picture to send.
	 */
	static Intent sendIntent(String packageName, String title, String content, String url, String imagePath,
			boolean imageOnly) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(packageName);
		File image = imagePath != null ? new File(imagePath) : null;
		boolean hasImage = image != null && image.isFile();
		if (hasImage) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
		} else {
			intent.setType("text/plain");
		}
		if (!hasImage || !imageOnly) {
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, text(content, url));
		}
		return intent;
	}

	private static String text(String content, String url) {
		if (content == null) {
			return url != null ? url : "";
		}
		return url != null ? content + " " + url : content;
	}

	/**
	 * Sent to this app only, under the action keyed by AppState.shareKey.
	 */
	static void sendResult(Context context, int what, int type) {
		Intent intent = new Intent("com.galtelix.carwash.merchants.share" + AppState.shareKey);
		intent.setPackage(context.getPackageName());
		intent.putExtra("what", what);
		intent.putExtra("type", type);
		context.sendBroadcast(intent);
	}
}
