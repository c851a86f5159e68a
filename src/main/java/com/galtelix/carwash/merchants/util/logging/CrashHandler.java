package com.galtelix.carwash.merchants.util.logging;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process-wide crash hook installed when the Application starts: an uncaught exception is written
 * to the log folder through LogFileWriter, then handed on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = CrashHandler.class.getName();
	private static CrashHandler instance;
	private Context context;
	private Thread.UncaughtExceptionHandler previousHandler;

	private CrashHandler(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * After the first call, the context argument is ignored.
	 */
	public static synchronized CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}

	/**
	 * Installs the handler once; repeat calls do nothing.
	 */
	public void init() {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current == this) {
			return;
		}
		previousHandler = current;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			printWriter.println("thread: " + thread.getName());
			ex.printStackTrace(printWriter);
			printWriter.close();
			LogFileWriter logWriter = LogFileWriter.getInstance(context);
			if (logWriter != null) {
				logWriter.saveLog(writer.toString());
			}
		} catch (Throwable t) {
			Logger.error(TAG, "saving crash log failed");
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
