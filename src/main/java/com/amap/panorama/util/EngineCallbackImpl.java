/*
 * Turns the engine's reports into handler messages. Each message carries a what code, and
 * PanoramaHandler sends it to the listener on the main thread. Reports that come while the view
 * has no handler are dropped, and two of the reports send nothing at all.
 */
package com.amap.panorama.util;

import android.os.Handler;

import com.amap.panorama.api.AMapPanorama;
import com.amap.panorama.api.AMapPanoramaCamera;
import com.amap.panorama.api.AMapPanoramaMarker;

/**
 * Passes what the engine reports to the view's handler.
 */
public class EngineCallbackImpl implements EngineCallback {
	private PanoramaView view;

	public EngineCallbackImpl(PanoramaView view) {
		this.view = view;
	}

	/**
	 * The handler is read once into a local, so the null check and the send use the same
	 * reference.
	 */
	private void send(int what, Object obj) {
		Handler h = view.handler;
		if (h != null) {
			h.obtainMessage(what, obj).sendToTarget();
		}
	}

	@Override
	public void onError() {
		send(4, null);
	}

	@Override
	public void onMarkClicked(String markerId) {
		// Each marker whose id matches gets its own message 5. Duplicate ids therefore give the
		// listener one click per duplicate, and an unknown id sends nothing.
		for (AMapPanoramaMarker m : view.markers) {
			if (m.getId().equals(markerId)) {
				send(5, m);
			}
		}
	}

	@Override
	public void onPanoLoadingStart() {
		send(7, null);
	}

	@Override
	public void onPanoramaLoaded(AMapPanorama panorama) {
		// onViewPointChanged follows at once and reports the move.
	}

	@Override
	public void onViewPointChanged(AMapPanorama panorama) {
		send(2, null);
	}

	@Override
	public void onNonFuncAreaClicked(int x) {
		// Clicks reach the listener from TapListener.
	}

	@Override
	public void onCameraChanged(float fov, float heading, float tilt) {
		// Only message 12 carries a payload built from the report's values; the camera is passed
		// on for PanoramaHandler to deliver.
		send(12, new AMapPanoramaCamera(fov, tilt, heading));
	}
}
