package com.galtelix.carwash.merchants.util;

import android.text.TextUtils;

import com.galtelix.carwash.merchants.bean.User;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

	public static boolean isEmpty(CharSequence str) {
		return TextUtils.isEmpty(str);
	}

	/** @return the number, or 0 for null or text that is not a number */
	public static int toInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** @return the number, or 0 for null or text that is not a number */
	public static double toDouble(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 8 becomes "08". */
	public static String formatTwoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/** A mainland mobile number: 11 digits starting with 13 to 19. */
	public static boolean isMobileNumber(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/** The logged-in merchant's parameters, to append to the given url. */
	public static String getUrlParams(String url) {
		User user = AppState.getUser();
		return (url.contains("?") ? "&" : "?") + "token=" + user.getToken() + "&car_wash_id=" + user.getCar_wash_id();
	}
}
