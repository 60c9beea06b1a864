package com.amap.panorama.util;

/**
 * The first load: the view shows its progress until the first panorama has loaded.
 */
public class LoadingThread implements Runnable {
	private PanoramaView view;

	public LoadingThread(PanoramaView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.handler != null) {
			view.handler.sendEmptyMessage(7);
		}
	}
}
