package com.amap.panorama.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * One finger: the touch goes to the engine (when rotating is enabled) and to TapListener.
 */
public class PanoramaGestureDetector extends GestureDetector {
	private PanoramaView view;

	public PanoramaGestureDetector(PanoramaView view, Context context, TapListener listener) {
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
