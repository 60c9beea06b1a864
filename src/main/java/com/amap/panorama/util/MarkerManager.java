package com.amap.panorama.util;

/**
 * How a marker reaches the view that shows it.
 */
public interface MarkerManager {
	void removeMarker(String id);

	void setMarkerVisible(String id, boolean visible);
}
