package com.amap.panorama.util;

import com.amap.panorama.api.AMapPanorama;

/**
 * What the engine reports through PanoramaApi (on the thread that drives the engine).
 */
public interface EngineCallback {
	void onError();

	void onMarkClicked(String markerId);

	void onPanoLoadingStart();

	void onPanoramaLoaded(AMapPanorama panorama);

	void onViewPointChanged(AMapPanorama panorama);

	void onNonFuncAreaClicked(int x);

	void onCameraChanged(float fov, float heading, float tilt);
}
