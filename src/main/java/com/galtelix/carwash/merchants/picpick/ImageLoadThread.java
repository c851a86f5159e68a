package com.galtelix.carwash.merchants.picpick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads one picture for BitmapCache: a sampled decode of the file, or a download of the URL. The
 * result is cached under cacheKey and handed to the view on the main thread.
 */
class ImageLoadThread extends Thread {
	final BitmapCache cache;
	final boolean isFile;
	final String localPath;
	final String urlPath;
	final String cacheKey;
	final ImageLoadCallback callback;
	final ImageView imageView;

	ImageLoadThread(BitmapCache cache, boolean isFile, String localPath, String urlPath,
			String cacheKey, ImageLoadCallback callback, ImageView imageView) {
		this.cache = cache;
		this.isFile = isFile;
		this.localPath = localPath;
		this.urlPath = urlPath;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			bitmap = isFile ? cache.decodeSampledBitmap(localPath) : download(urlPath);
		} catch (IOException e) {
			Log.e(cache.tag, "load failed: " + cacheKey, e);
		} catch (OutOfMemoryError e) {
			Log.e(cache.tag, "out of memory: " + cacheKey);
		}
		if (bitmap == null) {
			return;
		}
		cache.putCache(cacheKey, bitmap);
		final Bitmap result = bitmap;
		cache.handler.post(new Runnable() {
			@Override
			public void run() {
				deliver(result);
			}
		});
	}

	/**
	 * Same as a cache hit in BitmapCache.loadImage: callback, then the view. A view whose String
	 * tag names another picture was reused meanwhile (adapters tag views with their path) and is
	 * left alone.
	 */
	void deliver(Bitmap bitmap) {
		Object tag = imageView.getTag();
		if (tag instanceof String && !tag.equals(cacheKey)) {
			return;
		}
		if (callback != null) {
			callback.onLoaded(imageView, bitmap, urlPath);
		}
		imageView.setImageBitmap(bitmap);
	}

	private Bitmap download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		InputStream in = null;
		try {
			in = new BufferedInputStream(conn.getInputStream());
			return BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				in.close();
			}
			conn.disconnect();
		}
	}
}
