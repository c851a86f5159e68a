package com.galtelix.carwash.merchants.util;

import android.os.Environment;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.User;

/**
 * App-wide state: the server address, the logged-in user, the login and advanced-password flags,
 * the share texts and the click throttle.
 */
public class AppState {
	/** The server address from the manifest setting "server_url"; every call is built on baseUrl. */
	public static String defaultDomainUrl = BaseApplication.getMetaData("server_url");
	public static String baseUrl = defaultDomainUrl;

	public static String logDir = Environment.getExternalStorageDirectory() + "/carwashmerchants/log";
	/** The push client id, sent with the login. */
	public static String clientId;

	public static boolean isLogin;
	/** True once the advanced password was accepted; cleared on exit. */
	public static boolean isSuperMode;
	public static boolean autoLogin;
	public static boolean needPwdCheck;
	public static boolean isExtractEnabled;
	/** True while the withdrawal history is on screen. */
	public static boolean isForeground;

	public static String shareKey;
	public static String shareImageUrl;
	public static String shareUrl;
	public static String shareTitle;
	public static String shareContent;

	private static User user;
	private static long lastClickTime;

	public static User getUser() {
		return user;
	}

	public static void saveUser(User user) {
		AppState.user = user;
	}

	public static String getToken() {
		return user == null ? null : user.getToken();
	}

	/**
	 * @return true when called again within ms of the last call that returned false
	 */
	public static synchronized boolean isFastClick(long ms) {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < ms) {
			return true;
		}
		lastClickTime = now;
		return false;
	}
}
