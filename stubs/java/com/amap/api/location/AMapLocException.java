/*
 * Stand-in for the AMap location SDK (v1 API), which no registry serves: the error state carried
 * by every AMapLocation. Code 0 means the fix is good.
 */
package com.amap.api.location;

public class AMapLocException {

	static final int OK = 0;

	/** The app may not use location (permission refused). */
	static final int NO_PERMISSION = 12;

	/** No location provider on this device is there or switched on. */
	static final int NO_PROVIDER = 13;

	private final int errorCode;

	private final String message;

	AMapLocException(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {
		return errorCode + ": " + message;
	}
}
