/*
 * Sets a loaded bitmap on an image view only when the first extra argument equals the view's tag.
 * A result for a view that was since bound to another image is dropped.
 */
package com.jalvirex.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalvirex.util.ImageLoadCallback;

class GridImageCallback implements ImageLoadCallback{
	final GridAdapter adapter;
	GridImageCallback(GridAdapter gridAdapter){
		this.adapter = gridAdapter;
	}
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap,
			Object... obj) {
		if (imageView != null && bitmap != null) {
			String uri = (String) obj[0];
			if (uri != null && uri.equals((String) imageView.getTag()))
				imageView.setImageBitmap(bitmap);
		}
	}
}
