package com.amap.panorama.util;

/**
 * Hands the view's panorama id to the engine (GL thread).
 */
public class SetPanoIdTask implements Runnable {
	private PanoramaView view;

	public SetPanoIdTask(PanoramaView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.handler != null) {
			view.handler.sendEmptyMessage(1);
		}
		PanoramaApi.nativeSetViewPointWihthID(view.panoId);
	}
}
