package com.galtelix.carwash.merchants.picpick;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Called on the main thread when BitmapCache has a picture for the view.
 */
public interface ImageLoadCallback {
	void onLoaded(ImageView imageView, Bitmap bitmap, String urlPath);
}
