package com.jalvirex.util;

/**
 * One image on the device. thumbnailPath may be null; the loader then reads imagePath.
 */
public class ImageItem {
	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected;

	public String getImagePath() {
		return imagePath;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
