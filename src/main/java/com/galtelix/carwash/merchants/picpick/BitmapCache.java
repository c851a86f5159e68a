/*
 * Caches decoded bitmaps behind soft references keyed by local path or URL, and loads missing ones
 * on an ImageLoadThread. loadImage uses the local path when one is given and the URL otherwise. On
 * a hit it shows the cached bitmap at once; on a miss it clears the view and starts a thread.
 * decodeSampledBitmap reads a file twice: first to get its size, then to decode it scaled down by
 * a power of two.
 */
package com.galtelix.carwash.merchants.picpick;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {

	public Handler handler = new Handler();
	public final String tag = getClass().getSimpleName();

	/**
	 * Soft references let the system reclaim bitmaps under memory pressure, so a key can stay
	 * present while its bitmap is gone.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache
			= new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * 添加缓存图片
	 */
	public void putCache(String key, Bitmap bitmap) {
		// Empty keys and null bitmaps are ignored; putting an existing key replaces its entry.
		if (TextUtils.isEmpty(key) || bitmap == null)
			return;
		SoftReference<Bitmap> reference = new SoftReference<Bitmap>(bitmap);
		cache.put(key, reference);
	}

	/**
	 * 先从缓存中获取，没有则启动线程加载
	 * 
	 * @param imageView
	 *          回调显示的imageView
	 * @param localPath
	 *          图片的本地地址
	 * @param urlPath
	 *          图片的URL地址
	 * @param callback
	 *          图片取得后回调的接口
	 */
	public void loadImage(final ImageView imageView,
			final String localPath, final String urlPath,
			ImageLoadCallback callback) {
		String imagePath;
		boolean isFile;
		if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(urlPath)) {
			Log.e(tag, "no paths pass in");
			return;
		} else if (!TextUtils.isEmpty(localPath)) {
			imagePath = localPath;
			isFile = true;
		} else if (!TextUtils.isEmpty(urlPath)) {
			imagePath = urlPath;
			isFile = false;
		} else {
			return;
		}

		if (cache.containsKey(imagePath)) {
			// A cleared reference returns null here and falls through to a fresh load.
			Bitmap bmp = cache.get(imagePath).get();
			if (bmp != null) {
				if (callback != null) {
					// The callback runs before the bitmap is set on the view, and it receives
					// urlPath even when the cache key was the local path.
					callback.onLoaded(imageView, bmp, urlPath);
				}
				imageView.setImageBitmap(bmp);
				Log.d(tag, "hit cache");
				return;
			}
		}
		// Clears any earlier image before the load thread starts.
		imageView.setImageBitmap(null);
		new ImageLoadThread(this, isFile, localPath, urlPath, imagePath,
				callback, imageView).start();
	}

	public Bitmap decodeSampledBitmap(String localPath) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
				new File(localPath)));
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass decodes only the bounds into outWidth and outHeight; the bitmap it
		// returns is null.
		opts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeStream(bis, null, opts);
		bis.close();

		int scale = 0;
		// Finds the smallest shift that brings both sides down to 256 or less. For 1000 by 600:
		// 500 by 300 is still too big, 250 by 150 is not, so scale is 2 and inSampleSize is 4.
		while (opts.outWidth >> scale > 256 || opts.outHeight >> scale > 256) {
			scale++;
		}
		// The file is opened again because the first decode consumed the earlier stream.
		bis = new BufferedInputStream(new FileInputStream(
				new File(localPath)));
		opts.inSampleSize = (int) Math.pow(2.0D, scale);
		opts.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeStream(bis, null, opts);
		bis.close();
		return bitmap;
	}

}
