package com.amap.panorama.util;

/**
 * After the animation is stopped, the listener hears where the camera came to rest.
 */
public class CameraReportTask implements Runnable {
	private PanoramaView view;

	public CameraReportTask(PanoramaView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.handler != null) {
			view.handler.obtainMessage(12, view.getCamera()).sendToTarget();
		}
	}
}
