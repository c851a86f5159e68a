/*
 * Camera image helpers. saveJpeg saves a shot to external storage as a rotated JPEG. cropImage
 * hands an image to the system crop activity, which writes its result into a fixed temp file. Both
 * the save path and the temp file first check that external storage is mounted.
 */
package com.galtelix.carwash.merchants.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class PhotoUtils {

	/**
	 * Side length in pixels of the square crop output; a value of 0 falls back to 320 in
	 * cropImage.
	 */
	private static int cropWidth = 320;
	private static int cropHeight = 320;

	/**
	 * 旋转bitmap
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// Always turns the image 90 degrees clockwise, whatever its orientation; if createBitmap
		// throws, the original bitmap is returned unrotated.
		matrix.postRotate(90);
		try {
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static String saveJpeg(String storePath, byte[] data) {
		String image_name = null;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// The name is the current time to the second, 14 digits plus ".jpg". Two saves within
			// the same second share a name, and the later one overwrites the first.
			image_name = DateFormat.format("yyyyMMddHHmmss",
					Calendar.getInstance(Locale.CHINA)) + ".jpg";
			File fileFolder = new File(storePath);
			if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录
				fileFolder.mkdirs();
			}
			File our_image = new File(fileFolder, image_name);
			FileOutputStream outStream = null;
			try {
				outStream = new FileOutputStream(our_image);
				// 此处把Bitmap保存到sd卡中
				Bitmap bitmap = rotateBitmap(BitmapFactory.decodeByteArray(
						data, 0, data.length));
				// Quality 100 is the highest JPEG setting, so the file size is not traded for
				// quality.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				// The bitmap is recycled once it has been written, because only the file is kept.
				if (!bitmap.isRecycled()) {// 回收bitmap空间
					bitmap.recycle();
					System.gc();// 提醒系统及时回收
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (outStream != null) {
						outStream.flush();
						outStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.d("error", "SD card is not avaiable/writeable right now.");
		}
		// Returns only the file name, not the full path. It is null when storage is not mounted.
		// Otherwise the name is returned even if writing failed, because a FileNotFoundException
		// is only logged.
		return image_name;
	}

	// 调用系统裁剪，结果写入临时文件
	public static void cropImage(Activity activity, Uri dataUri) {
		try {
			// Without mounted storage there is no temp file; the crop does not start.
			Uri mOutPutFileUri = tempImageUri();
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(dataUri, "image/*"); // dataUri是已经选择的图片Uri
			intent.putExtra("crop", true);
			// Aspect 1 to 1 keeps the crop frame square, matching the equal output width and
			// height.
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);// 裁剪框比例
			intent.putExtra("outputX", cropWidth == 0 ? 320 : cropWidth);// 输出图片大小
			intent.putExtra("outputY", cropHeight == 0 ? 320 : cropHeight);
			// With return-data false, the cropped image arrives only in the temp file given here,
			// not in the result intent.
			intent.putExtra("output", mOutPutFileUri);
			intent.putExtra("return-data", false);
			intent.putExtra("noFaceDetection", true); // no face detection
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.PNG.toString());
			// The result comes back to this activity's onActivityResult with request code 172.
			activity.startActivityForResult(intent,
					172);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Uri tempImageUri() {
		return Uri.fromFile(tempImageFile());
	}

	private static File tempImageFile() {
		File image;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// The fixed name temp.jpg means every crop reuses the same file in
			// MyCameraActivity.imageDirectory.
			image = new File(MyCameraActivity.imageDirectory, "temp.jpg");
			try {
				// createNewFile returns false if the file already exists; IOExceptions are
				// ignored, and the File is returned either way.
				image.createNewFile();
			} catch (IOException e) {
			}
		} else {
			Log.d("error", "SD card is not avaiable/writeable right now.");
			image = null;
		}
		return image;
	}
}
