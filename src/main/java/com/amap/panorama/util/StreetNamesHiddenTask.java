package com.amap.panorama.util;

/**
 * Hides or shows the engine's street names (GL thread).
 */
public class StreetNamesHiddenTask implements Runnable {
	private boolean hidden;

	public StreetNamesHiddenTask(PanoramaView view, boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public void run() {
		PanoramaApi.SetHideRoadName(hidden ? 1 : 0);
	}
}
