package com.galtelix.carwash.merchants.picpick;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared static state of the gallery picker. The picker finishes without RESULT_OK; the caller
 * reads the pick from here in onActivityResult for request 100.
 */
public class PicPickCache {
	/** The picked path of a single pick, null when nothing was picked. */
	public static String singlePath;
	/** The result of a multiple pick, including the caller's pictures still selected. */
	public static List<String> pathList = new ArrayList<String>();
	/** Set by the caller before a multiple pick: its current pictures, which start selected. */
	public static List<String> selectedPaths = new ArrayList<String>();
	/** Bitmaps shown by PhotoActivity, index-aligned with selectedPaths. */
	public static List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();
	public static int startPosition;
	/** Last folder scan of ImageManager. */
	public static List<ImageFolder> cachedData;
}
