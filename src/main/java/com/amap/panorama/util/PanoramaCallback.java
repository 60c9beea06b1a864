/*
 * Events a PanoramaView reports to its owner. Most come through PanoramaHandler, but TapListener
 * calls the click methods directly from its gesture callbacks.
 */
package com.amap.panorama.util;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.amap.panorama.api.AMapPanoramaCamera;
import com.amap.panorama.api.AMapPanoramaMarker;

/**
 * What a PanoramaView tells its owner, on the main thread (PanoramaHandler).
 */
public interface PanoramaCallback {
	void onWillMoveToLatLng(PanoramaView panoView);

	void onMovedToLatLng(PanoramaView panoView);

	boolean onMoveStart(PanoramaView panoView);

	/**
	 * PanoramaHandler calls this just before onMovedToLatLng for the same message 2, and it
	 * ignores the returned boolean, as it does for onMoveStart.
	 */
	boolean onMoveEnd(PanoramaView panoView);

	void onViewClick(PanoramaView panoView, Point point);

	void onViewLongClick(PanoramaView panoView, Point point);

	void onMarkerClick(PanoramaView panoView, AMapPanoramaMarker marker);

	void onLoadError();

	void onLoadFailed();

	/**
	 * PanoramaHandler always passes true for immediately.
	 */
	void onCameraChanged(AMapPanoramaCamera newCamera, boolean immediately);

	void onScreenShot(Bitmap bmp);

	void onShowToast();
}
