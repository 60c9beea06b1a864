package com.amap.panorama.util;

import com.amap.panorama.api.AMapPanoramaMarker;

/**
 * Adds a marker to the view's list and to the engine (GL thread).
 */
public class AddMarkerTask implements Runnable {
	private PanoramaView view;
	private AMapPanoramaMarker marker;

	public AddMarkerTask(PanoramaView view, AMapPanoramaMarker marker) {
		this.view = view;
		this.marker = marker;
	}

	@Override
	public void run() {
		// Listed first: the engine asks for the marker's icon by its id.
		view.insertMarker(marker);
		PanoramaApi.nativeAddMarker(marker.getLatlng().latitude, marker.getLatlng().longitude, 0,
				marker.getId(), marker);
	}
}
