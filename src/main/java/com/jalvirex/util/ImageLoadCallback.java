package com.jalvirex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Called on the main thread; obj[0] is the image path passed to ImageLoader.displayImage.
 */
public interface ImageLoadCallback {
	void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... obj);
}
