package com.jalvirex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one folder, in the order the media store lists them.
 */
public class ImageFolder {
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
