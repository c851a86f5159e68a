package com.galtelix.carwash.merchants.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galtelix.carwash.merchants.main.MyCameraActivity;
import com.galtelix.carwash.merchants.main.PhotoUtils;

import java.io.File;

/**
 * System crop for picked pictures. The crop itself is PhotoUtils.cropImage; its result comes back
 * to the activity under request code 172.
 */
public class ImageUtils {

	/**
	 * Crops the picture at path. width and height are not passed on: PhotoUtils always asks for a
	 * 1:1 crop of 320x320 into MyCameraActivity.imageDirectory/temp.jpg.
	 */
	public static void cropImage(Activity activity, String path, int width, int height) {
		if (StringUtils.isEmpty(path)) {
			return;
		}
		PhotoUtils.cropImage(activity, Uri.fromFile(new File(path)));
	}

	/**
	 * Path of the Uri a crop result carries: file:// as is, content:// through MediaStore. Null when
	 * it cannot be resolved.
	 */
	public static String getCropPathFromIntent(Activity activity, Intent data) {
		Uri uri = data.getData();
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * The file PhotoUtils.cropImage writes its output to, or null when it was not written.
	 */
	public static String getDefaultCropPath(Activity activity) {
		File file = new File(MyCameraActivity.imageDirectory, "temp.jpg");
		if (file.exists() && file.length() > 0) {
			return file.getAbsolutePath();
		}
		return null;
	}
}
