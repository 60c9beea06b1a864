package com.amap.panorama.util;

/**
 * Hides or shows the engine's navigation links (GL thread).
 */
public class NavigationLinksHiddenTask implements Runnable {
	private boolean hidden;

	public NavigationLinksHiddenTask(PanoramaView view, boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public void run() {
		PanoramaApi.SetHideRoadDir(hidden ? 1 : 0);
	}
}
