package com.amap.panorama.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * One finger: the touch goes to the engine (when rotating is enabled) and to FlingListener.
 */
public class GestureListener extends GestureDetector {
	private PanoramaView view;

	public GestureListener(PanoramaView view, Context context, FlingListener listener) {
		super(context, listener);
		this.view = view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (view.rotateEnabled) {
			view.touchHandler.handle(e);
		}
		return super.onTouchEvent(e);
	}
}
