package com.galtelix.carwash.merchants.util;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {

	/**
	 * Free space below this (10 MB) counts as not enough for saving pictures.
	 */
	private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

	/**
	 * True when external storage is mounted read-write (false while shared over USB).
	 */
	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * True when external storage has at least 10 MB free; false when it is missing or unreadable.
	 */
	@SuppressWarnings("deprecation")
	public static boolean hasEnoughSpace() {
		if (!isSdCardAvailable()) {
			return false;
		}
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			long free = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
			return free >= MIN_FREE_BYTES;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
