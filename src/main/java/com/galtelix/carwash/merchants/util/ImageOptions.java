package com.galtelix.carwash.merchants.util;

import android.graphics.Bitmap;

import com.galtelix.carwash.merchants.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Universal Image Loader display presets.
 */
public class ImageOptions {

	/**
	 * Remote single images such as the car wash logo: default_image while loading and on
	 * failure, cached in memory and on disk.
	 */
	public static DisplayImageOptions getDefaultOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}

	/**
	 * Remote photos in the grid: like getDefaultOptions, but decoded as RGB_565 and scaled to the
	 * cell to save memory.
	 */
	public static DisplayImageOptions getOptions() {
		return new DisplayImageOptions.Builder()
				.cloneFrom(getDefaultOptions())
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * The bundled "drawable://" splash picture: memory cache only, no placeholder so nothing
	 * flashes before it.
	 */
	public static DisplayImageOptions getSplashOptions() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	/**
	 * The downloaded "file://" splash advert. Not cached, because a new advert is written to the
	 * same file name.
	 */
	public static DisplayImageOptions getDisplayOptions() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(false)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}
}
