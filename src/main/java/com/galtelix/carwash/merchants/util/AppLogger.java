/*
 * Wraps android.util.Log under one fixed tag and drops every message while debug is false.
 */
package com.galtelix.carwash.merchants.util;

import android.util.Log;

/**
 * Tag-less logger of the app; writes only while debug is on.
 */
public class AppLogger {
	private static final String TAG = "carwash";

	public static boolean debug = false;

	public static void log(String msg) {
		if (debug) {
			// String.valueOf writes a null message as the text null.
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void debug(String msg) {
		if (debug) {
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void error(String msg, Throwable e) {
		if (debug) {
			Log.e(TAG, String.valueOf(msg), e);
		}
	}

	public static void logError(String tag, Throwable e) {
		if (debug) {
			// The exception's own string becomes the message, logged under the caller's tag.
			Log.e(tag, String.valueOf(e), e);
		}
	}
}
