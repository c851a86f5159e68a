/*
 * Static wrappers over android.util.Log that print only while enabled is true, which it is not by
 * default; when disabled they print nothing and return -1.
 */
package com.galtelix.carwash.merchants.util.logging;

import android.util.Log;

public class Logger {

    public static boolean enabled = false;

    public static int debug(String tag, String msg) {
        if (msg == null) {
            msg = "";
        }
        if (enabled) {
            return Log.d(tag, msg);
        }
        return -1;
    }

    public static int error(String tag, String msg) {
        if (msg == null) {
            msg = "";
        }
        if (enabled) {
            return Log.e(tag, msg);
        }
        return -1;
    }
}
