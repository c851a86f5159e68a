/*
 * Writes each text message to its own file under AppState.logDir, named by the current time in
 * milliseconds, through one shared instance. The first getInstance call needs a non-null context;
 * the instance keeps only its application context, and later contexts are ignored. saveLog reports
 * success as a boolean instead of throwing.
 */
package com.galtelix.carwash.merchants.util.logging;

import android.content.Context;

import com.galtelix.carwash.merchants.util.AppState;

import java.io.File;
import java.io.FileOutputStream;

public class LogFileWriter {
	private static final String TAG = LogFileWriter.class.getName();
	private static LogFileWriter instance;
	private Context context;
	
	private LogFileWriter(Context context){
		this.context = context.getApplicationContext();
	}

    public static synchronized LogFileWriter getInstance(Context context) {
        if (context == null) {
        	Logger.error(TAG,"Context is null");
            return null;
        }
        if (instance == null) {
            instance = new LogFileWriter(context);
        }
        return instance;
    }

	public boolean saveLog(String msg) {
		try {
			File dir = new File(AppState.logDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Two calls in the same millisecond get the same name, and append mode then writes the
			// second message after the first.
			File log = new File(AppState.logDir, System.currentTimeMillis()+ ".txt");
			try (FileOutputStream outputStream = new FileOutputStream(log, true)) {
				outputStream.write(msg.getBytes("UTF-8"));
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, "saveLogFile2Internal failed!");
			return false;
		}
	}
}
