package com.galtelix.carwash.merchants.view;

import java.util.ArrayList;

/**
 * Receives picked picture paths from PicturePickerPopup, either one or a list, plus the caller's
 * tag.
 */
public interface PictureResultListener {
	void onPictureSelected(String path, int extra);
	void onPicturesSelected(ArrayList<String> pathList, int extra);
}
