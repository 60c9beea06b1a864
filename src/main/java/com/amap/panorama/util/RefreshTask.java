package com.amap.panorama.util;

/**
 * Clears the markers from the engine and the view (GL thread).
 */
public class RefreshTask implements Runnable {
	private PanoramaView view;

	public RefreshTask(PanoramaView view) {
		this.view = view;
	}

	@Override
	public void run() {
		PanoramaApi.nativeclearAllMaker();
		view.clearMarkers();
	}
}
