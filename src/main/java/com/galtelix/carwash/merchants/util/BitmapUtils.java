package com.galtelix.carwash.merchants.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image file helpers for pictures picked or taken before upload.
 */
public class BitmapUtils {

	/**
	 * Longest and shortest side loadBitmap scales down to.
	 */
	private static final int[] DEFAULT_MAX_WH = new int[]{640, 480};

	/**
	 * compressBitmap lowers the JPEG quality until the data is at most this size (100 KB).
	 */
	private static final int MAX_COMPRESSED_BYTES = 100 * 1024;

	/**
	 * Loads a JPEG file scaled down to about 640x480, or null when it cannot be decoded.
	 */
	public static Bitmap loadBitmap(String path) {
		return decodeSampledBitmap(path, DEFAULT_MAX_WH, false);
	}

	/**
	 * Rotation stored in the file's EXIF orientation: 0, 90, 180 or 270. 0 when there is none or
	 * the file cannot be read.
	 */
	public static int readDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns a copy rotated clockwise by degree and recycles the original. With 0 degrees, a null
	 * bitmap or a failed rotation the original is returned.
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			if (rotated != bitmap) {
				bitmap.recycle();
			}
			return rotated;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return bitmap;
		}
	}

	/**
	 * Writes the bitmap to file as PNG or as JPEG (quality 90), creating the parent folder.
	 */
	public static void saveBitmap(Bitmap bitmap, File file, boolean isPng) throws IOException {
		if (bitmap == null) {
			throw new IOException("bitmap is null");
		}
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, isPng ? 100 : 90, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * Decodes a file scaled down by a power of two until it fits maxWH (longest side against the
	 * larger value, so portrait and landscape are treated alike). PNGs keep ARGB_8888 for their
	 * alpha; JPEGs use RGB_565 to halve memory. Null when the file cannot be decoded.
	 */
	public static Bitmap decodeSampledBitmap(String path, int[] maxWH, boolean isPng) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int maxLong = Math.max(maxWH[0], maxWH[1]);
		int maxShort = Math.min(maxWH[0], maxWH[1]);
		int srcLong = Math.max(options.outWidth, options.outHeight);
		int srcShort = Math.min(options.outWidth, options.outHeight);
		int sampleSize = 1;
		while (srcLong / sampleSize > maxLong || srcShort / sampleSize > maxShort) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		options.inPreferredConfig = isPng ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * JPEG: re-encodes with falling quality (down to 30) until at most 100 KB and returns the
	 * decoded result, recycling the original. PNG is lossless, so it is returned unchanged.
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, boolean isPng) {
		if (bitmap == null || isPng) {
			return bitmap;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() > MAX_COMPRESSED_BYTES && quality > 30) {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		byte[] data = baos.toByteArray();
		Bitmap compressed = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (compressed == null) {
			return bitmap;
		}
		bitmap.recycle();
		return compressed;
	}
}
