/*
 * Stand-in for the Tencent MTA statistics SDK, which no registry serves: it logs the calls on the
 * device through android.util.Log and sends nothing.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {

	static final String TAG = "MTA";

	/**
	 * Throws when the context or the app key is missing, as the SDK does when it cannot start.
	 */
	public static void startStatService(Context context, String appKey, String sdkVersion)
			throws MtaSDkException {
		if (context == null || appKey == null || appKey.trim().length() == 0) {
			throw new MtaSDkException("context or app key missing");
		}
		Log.i(TAG, "start key=" + appKey + " sdk=" + sdkVersion + " strategy=" + StatConfig.sendStrategy
				+ " exceptions=" + StatConfig.autoExceptionCaught);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getName());
	}
}
