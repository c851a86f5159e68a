/*
 * Turns the shown picture a quarter turn and stores the new bitmap in three places,
 * PhotoActivity's list, PicPickCache.selectedBitmaps and the page view, keeping them
 * index-aligned.
 */
package com.galtelix.carwash.merchants.picpick;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

/**
 * Rotate button of PhotoActivity: turns the current picture 90° clockwise.
 */
class PhotoRotateClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoRotateClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = activity.pageIndex;
		// If pageIndex lies past the end of either list, the tap does nothing.
		if (activity.pageViews == null || index < 0 || index >= activity.pageViews.size()
				|| index >= activity.bitmaps.size()) {
			return;
		}
		Bitmap source = activity.bitmaps.get(index);
		if (source == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		// Width and height swap, so 640x480 becomes 480x640; filtering smooths the turned pixels.
		Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
		activity.bitmaps.set(index, rotated);
		if (index < PicPickCache.selectedBitmaps.size()) {
			PicPickCache.selectedBitmaps.set(index, rotated);
		}
		((ImageView) activity.pageViews.get(index)).setImageBitmap(rotated);
	}
}
