package com.galtelix.carwash.merchants.Share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.galtelix.carwash.merchants.util.AppLogger;

/**
 * Invisible step between the share sheet and another app: sends the share data from its extras
 * to the target package, waits for the result and broadcasts it (RESULT_OK is a success, anything
 * else a cancel), then finishes.
 */
abstract class ShareResponseActivity extends Activity {

	private static final int REQUEST_SHARE = 1;

	private final String targetPackage;
	private final int shareType;
	private final String notInstalledText;

	ShareResponseActivity(String targetPackage, int shareType, String notInstalledText) {
		this.targetPackage = targetPackage;
		this.shareType = shareType;
		this.notInstalledText = notInstalledText;
	}

	static Intent shareIntent(Activity activity, Class<?> clazz, String title, String content, String url,
			String imagePath, boolean imageOnly) {
		Intent intent = new Intent(activity, clazz);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("url", url);
		intent.putExtra("imagePath", imagePath);
		intent.putExtra("imageOnly", imageOnly);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated while the target app was in front: the share is already under way.
		if (savedInstanceState != null) {
			return;
		}
		// Reported as a failure too, so the share sheet's loading indicator goes away.
		if (!ShareTargets.isInstalled(this, targetPackage)) {
			Toast.makeText(this, notInstalledText, Toast.LENGTH_SHORT).show();
			ShareTargets.sendResult(this, ShareTargets.RESULT_FAILURE, shareType);
			finish();
			return;
		}
		Intent data = getIntent();
		Intent intent = ShareTargets.sendIntent(targetPackage, data.getStringExtra("title"),
				data.getStringExtra("content"), data.getStringExtra("url"), data.getStringExtra("imagePath"),
				data.getBooleanExtra("imageOnly", false));
		try {
			startActivityForResult(intent, REQUEST_SHARE);
		} catch (RuntimeException e) {
			AppLogger.logError(getClass().getSimpleName(), e);
			ShareTargets.sendResult(this, ShareTargets.RESULT_FAILURE, shareType);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SHARE) {
			ShareTargets.sendResult(this, resultCode == RESULT_OK ? ShareTargets.RESULT_SUCCESS
					: ShareTargets.RESULT_CANCEL, shareType);
			finish();
		}
	}
}
