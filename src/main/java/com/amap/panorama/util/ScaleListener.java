package com.amap.panorama.util;

import android.view.ScaleGestureDetector;

/**
 * Pinching zooms: the field of view shrinks as the fingers part (when zoom gestures are enabled).
 */
public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	private PanoramaView view;

	public ScaleListener(PanoramaView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (view.zoomGesturesEnabled) {
			view.setCameraZoom(PanoramaApi.nativeGetCameraFOV() / detector.getScaleFactor());
		}
		return true;
	}
}
