package com.amap.panorama.util;

/**
 * Hides or shows the engine's street names (GL thread).
 */
public class TiltEnabledTask implements Runnable {
	private boolean enabled;

	public TiltEnabledTask(PanoramaView view, boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void run() {
		PanoramaApi.SetHideRoadName(enabled ? 1 : 0);
	}
}
