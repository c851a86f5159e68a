/*
 * Turns messages posted by the camera activity into its next step, chosen by msg.what: 0 finishes
 * with RESULT_OK and no data, 1 passes the saved image file to the system crop, and 2 finishes
 * with the path in a "path" extra.
 */
package com.galtelix.carwash.merchants.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class CameraResultHandler extends Handler {
	final MyCameraActivity activity;

	CameraResultHandler(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent data;
		switch (msg.what) {
		case 0:
			activity.setResult(Activity.RESULT_OK, null);
			activity.finish();
			break;
		// Case 1 leaves the activity open; the crop's result comes back to it under request code
		// 172.
		case 1:
			data = new Intent();
			// For cases 1 and 2, msg.obj must be a String file path, or the cast throws.
			data.putExtra("path", (String) msg.obj);
			Uri mImageUri = Uri.fromFile(new File((String) msg.obj));
			if (mImageUri != null) {
				PhotoUtils.cropImage(activity, mImageUri);
			}
			break;
		case 2:
			data = new Intent();
			data.putExtra("path", (String) msg.obj);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			break;
		}
	}
}
