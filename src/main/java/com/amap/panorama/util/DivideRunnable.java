package com.amap.panorama.util;

/**
 * After the animation is stopped, the listener hears where the camera came to rest.
 */
public class DivideRunnable implements Runnable {
	private PanoramaView view;

	public DivideRunnable(PanoramaView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.handler != null) {
			view.handler.obtainMessage(12, view.getCamera()).sendToTarget();
		}
	}
}
