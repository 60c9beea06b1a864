package com.amap.panorama.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.panorama.api.AMapPanoramaCamera;
import com.amap.panorama.api.AMapPanoramaMarker;

/**
 * Brings the engine's and the loaders' news to the view's listener on the main thread.
 * what: 1 will move, 2 moved, 3 look-up failed, 4 load error, 5 marker click (obj marker),
 * 6 screenshot (obj bitmap), 7 move start, 12 camera changed (obj camera).
 */
public class PanoramaHandler extends Handler {
	private PanoramaView view;

	public PanoramaHandler(PanoramaView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		PanoramaCallback listener = view.listener;
		if (listener == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			listener.onWillMoveToLatLng(view);
			break;
		case 2:
			listener.onMoveEnd(view);
			listener.onMovedToLatLng(view);
			break;
		case 3:
			listener.onLoadFailed();
			break;
		case 4:
			listener.onLoadError();
			listener.onShowToast();
			break;
		case 5:
			listener.onMarkerClick(view, (AMapPanoramaMarker) msg.obj);
			break;
		case 6:
			listener.onScreenShot((Bitmap) msg.obj);
			break;
		case 7:
			listener.onMoveStart(view);
			break;
		case 12:
			listener.onCameraChanged((AMapPanoramaCamera) msg.obj, true);
			break;
		}
	}
}
