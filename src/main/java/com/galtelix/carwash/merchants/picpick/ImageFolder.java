package com.galtelix.carwash.merchants.picpick;

import java.util.ArrayList;
import java.util.List;

/**
 * One directory of device images, newest first.
 */
public class ImageFolder {
	public String name;
	/** Path of the newest image, shown as the folder's thumbnail. */
	public String coverPath;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
