/*
 * Stand-in for the Tencent MTA statistics SDK, which no registry serves: it records the calls on
 * the device (start, page resumes and pauses, counted and logged through android.util.Log) and
 * sends nothing.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {

	static final String TAG = "MTA";

	private static String appKey;

	private static boolean crashLoggerInstalled;

	private static int resumeCount;

	private static String currentPage;

	private static long resumedAt;

	/**
	 * Throws when the context or the app key is missing, as the SDK does when it cannot start.
	 */
	public static synchronized void startStatService(Context context, String appKey, String sdkVersion)
			throws MtaSDkException {
		if (context == null) {
			throw new MtaSDkException("context is null");
		}
		if (appKey == null || appKey.trim().length() == 0) {
			throw new MtaSDkException("app key is empty");
		}
		StatService.appKey = appKey;
		if (StatConfig.autoExceptionCaught && !crashLoggerInstalled) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(Thread.getDefaultUncaughtExceptionHandler()));
			crashLoggerInstalled = true;
		}
		Log.i(TAG, "start " + context.getPackageName() + " key=" + appKey + " sdk=" + sdkVersion
				+ " strategy=" + StatConfig.sendStrategy);
	}

	public static synchronized void onResume(Context context) {
		if (context == null) {
			return;
		}
		resumeCount++;
		currentPage = context.getClass().getName();
		resumedAt = System.currentTimeMillis();
		Log.d(TAG, "resume " + currentPage + " (#" + resumeCount + ", key=" + appKey + ")");
	}

	public static synchronized void onPause(Context context) {
		if (context == null) {
			return;
		}
		String page = context.getClass().getName();
		if (page.equals(currentPage)) {
			Log.d(TAG, "pause " + page + " after " + (System.currentTimeMillis() - resumedAt) + " ms");
			currentPage = null;
		} else {
			Log.d(TAG, "pause " + page);
		}
	}
}
