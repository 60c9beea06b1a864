/*
 * displayImage queues the decode on a two-thread pool that all loaders share. It then posts the
 * result to the main looper, where the callback gets the view, the bitmap and the full path, not
 * the thumbnail path.
 */
package com.jalvirex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes a small bitmap of an image off the main thread and hands it to the callback on the main
 * thread, together with the image path.
 */
public class ImageLoader {
	private static final int SIZE = 200;
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void displayImage(final ImageView imageView, final String thumbPath, final String path,
			final ImageLoadCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Decodes the thumbnail when there is one, otherwise the full image.
				final Bitmap bitmap = decode(thumbPath != null ? thumbPath : path);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The bitmap is null when decodeFile cannot read the file.
						callback.onImageLoaded(imageView, bitmap, path);
					}
				});
			}
		});
	}

	private static Bitmap decode(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		options.inSampleSize = 1;
		// The sample size doubles while the shorter side stays at least SIZE after the next
		// halving. For 1600x1200, 1200/2 and 1200/4 pass, but 1200/8 = 150 does not, so the sample
		// size is 4 and the result is 400x300.
		while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= SIZE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, options);
	}
}
