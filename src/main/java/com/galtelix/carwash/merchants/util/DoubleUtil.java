package com.galtelix.carwash.merchants.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Money formatting and exact decimal arithmetic.
 */
public class DoubleUtil {

	/**
	 * Formats with a DecimalFormat pattern, e.g. 12.5 with "##0.##" gives "12.5".
	 */
	public static String formatNumber(double value, String pattern) {
		return new DecimalFormat(pattern).format(value);
	}

	/**
	 * Money text with at most two decimals and no trailing zeros: 12.50 gives "12.5", 12.0 gives
	 * "12", 0 gives "0".
	 */
	public static String parsePrice(double price) {
		return formatNumber(price, "##0.##");
	}

	/**
	 * Adds through BigDecimal, so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004.
	 */
	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}
}
