package com.amap.panorama.util;

/**
 * Settings shared by every panorama view.
 */
public class ViewConfig {
	public static String version = "V1.0";
	/** Icon scale for the screen density; AMapPanoramaView sets it. */
	public static float scale = 1.0f;
}
