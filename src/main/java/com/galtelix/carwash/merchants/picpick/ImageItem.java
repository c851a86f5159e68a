/*
 * A serializable record for one image, so lists of them can be passed in intent extras, as
 * ImageGridActivity does with imagelist.
 */
package com.galtelix.carwash.merchants.picpick;

import java.io.Serializable;

public class ImageItem implements Serializable{
	public String thumbnailPath;  
	public String imagePath;  
	public String imageId;  
	public boolean isSelected = false;
}
