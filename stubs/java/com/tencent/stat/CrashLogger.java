/*
 * Stand-in for the Tencent MTA statistics SDK, which no registry serves: its crash capture. The
 * crash is logged on the device and then handed to the handler that was there before.
 */
package com.tencent.stat;

import android.util.Log;

class CrashLogger implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler previous;

	CrashLogger(Thread.UncaughtExceptionHandler previous) {
		this.previous = previous;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		Log.e(StatService.TAG, "uncaught exception in " + thread.getName(), e);
		if (previous != null) {
			previous.uncaughtException(thread, e);
		}
	}
}
