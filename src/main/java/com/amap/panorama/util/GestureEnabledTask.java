package com.amap.panorama.util;

/**
 * Hides or shows the engine's navigation links (GL thread).
 */
public class GestureEnabledTask implements Runnable {
	private boolean enabled;

	public GestureEnabledTask(PanoramaView view, boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void run() {
		PanoramaApi.SetHideRoadDir(enabled ? 1 : 0);
	}
}
