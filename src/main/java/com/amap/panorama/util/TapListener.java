/*
 * Reports single taps and long presses to the view's listener as Points in view pixels, with the
 * float coordinates truncated. Both are skipped when no listener is set.
 */
package com.amap.panorama.util;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps and long presses on the view go to its listener.
 */
public class TapListener extends GestureDetector.SimpleOnGestureListener {
	private PanoramaView view;

	public TapListener(PanoramaView view) {
		this.view = view;
	}

	/**
	 * Returning true from onDown lets GestureDetector go on to detect the tap or long press that
	 * follows.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (view.listener != null) {
			view.listener.onViewClick(view, new Point((int) e.getX(), (int) e.getY()));
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (view.listener != null) {
			view.listener.onViewLongClick(view, new Point((int) e.getX(), (int) e.getY()));
		}
	}
}
