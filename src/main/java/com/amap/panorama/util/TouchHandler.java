package com.amap.panorama.util;

import android.view.MotionEvent;

/**
 * Passes touches to the engine, which turns the view as it is dragged.
 */
public class TouchHandler {

	public void handle(PanoramaEvent event) {
		PanoramaApi.nativeSendEvent(event);
	}

	void handle(MotionEvent e) {
		int action = e.getActionMasked();
		PanoramaEvent event = new PanoramaEvent();
		event.mAction = action == MotionEvent.ACTION_DOWN ? 1 : action == MotionEvent.ACTION_MOVE ? 3 : 2;
		event.mX = (int) e.getX();
		event.mY = (int) e.getY();
		handle(event);
	}
}
