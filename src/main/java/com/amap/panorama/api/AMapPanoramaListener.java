/*
 * Callbacks that an owner of a panorama view implements. They report moves between panoramas, taps
 * and long presses on the view or on a marker, load failures, camera changes and screenshots.
 */
package com.amap.panorama.api;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * 街景事件的回调接口
 */
public interface AMapPanoramaListener {
	void onWillMoveToPanoramaByLatlng(AMapPanoramaView view);

	void onMovedToPanoramaByLatlng(AMapPanoramaView view);

	void onPanoramaViewClick(AMapPanoramaView view, Point point);

	void onPanoramaViewLongClick(AMapPanoramaView view, Point point);

	void onPanoramaMarkerClick(AMapPanoramaView view, AMapPanoramaMarker marker);

	void onPanoramaLoadFailed();

	void onCamercaChanged(AMapPanoramaCamera camera, boolean autoUpdate);

	void onPanoramaScreenShot(Bitmap bmp);
}
