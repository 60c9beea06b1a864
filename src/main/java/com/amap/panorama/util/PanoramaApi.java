/*
 * Connects Android code to a native panorama engine: static native methods drive rendering,
 * camera, markers and lifecycle, while the instance methods resolve resources, render text images
 * and pass engine events on. All state is static and shared: the marker list, the Context, one
 * EngineCallback, a pause flag and a first-load flag. setContext must run before resources are
 * served, because it also caches the default marker image, and setMarkerNative must run before
 * marker icons are looked up. While the pause flag is set, every loader returns null instead of
 * doing work.
 */
package com.amap.panorama.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.os.RemoteException;

import com.amap.panorama.api.AMapPanorama;
import com.amap.panorama.api.AMapPanoramaCamera;
import com.amap.panorama.api.AMapPanoramaMarker;

import java.io.ByteArrayOutputStream;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class PanoramaApi {
	/**
	 * Searched by id whenever an "ID=" resource is requested; it is only assigned through
	 * setMarkerNative.
	 */
	private static CopyOnWriteArrayList<AMapPanoramaMarker> markers;
	/**
	 * Stays true until the first nativeOnPanoLoadingEnd, which resets the camera and reports
	 * onPanoramaLoaded once.
	 */
	private static boolean firstload = true;
	private static Context mContext;
	private static EngineCallback mCallBack;
	/**
	 * Pitch applied to the camera on the first load; it is 11 unless setDefaultCameraAngle changes
	 * it.
	 */
	private static int mDefaultCameraAngle = 11;

	static {
		// Loading the library in the static initializer means it is attempted once, before any
		// native method of this class can run.
		try {
			System.loadLibrary("panoramaAmapV1.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected native static boolean nativeOnCreate(String owner);

	protected native static float nativeGetCameraFOV();
	protected native static void nativeSetCameraFOV(float fov);
	protected native static void nativeSetFovThreshold(float threshold);

	protected native static void nativeOnDestroy();

	protected native static void nativeResize(int width, int height);
	protected native static void nativeOnPause();

	protected native static void nativeOnResume();

	protected native static void nativeDrawIteration();

	protected native static void nativeEnvJ2C(String key);

	protected native static boolean DelMark(String markerId);

	protected native static void nativeclearAllMaker();

	protected native static void nativeSendEvent(PanoramaEvent event);
	protected native static void SetHideRoadName(int hideRoadName);
	protected native static void SetHideRoadDir(int hideRoadDir);
	protected native static void SetVerticalAngleBottom(float angle);

	protected native static boolean nativeAddMarker(double latitude,
			double longitude, double altitude, String markerId, Object object);

	protected native static AMapPanoramaCamera nativeGetAMapPanoramaCamera();
	protected native static void nativeSetAMapPanoramaCamera(float fov,float pitch,float heading,int duration);
	protected native static void nativeSetViewPointWihthID(String pid);
	protected native static AMapPanorama nativeGetViewPoint();
	protected native static void nativeGetStatus(PanoramaStatus status);
	protected native static boolean TurnVisiableMark(String markerId,
			boolean visibility);
	protected native static void nativeStopAnime();
	protected native static void nativeSetHideUI(int type);
	private static boolean isPause = false;

	protected static boolean getPaused() {
		return isPause;
	}

	protected static void setPaused(boolean isPause) {
		PanoramaApi.isPause = isPause;
	}

	protected static Context getContext() {
		return mContext;
	}

	protected static void setContext(Context mContext) {
		PanoramaApi.mContext = mContext;
		defMark = AssetLoader.loadAsset(PanoramaApi.mContext, "MarkFlag.png");
	}

	protected static void setCallBack(EngineCallback mCallBack) {
		PanoramaApi.mCallBack = mCallBack;
	}
	protected static void setDefaultCameraAngle(int angle){
		PanoramaApi.mDefaultCameraAngle=angle;
	}
	
	protected static boolean getfirstload() {
		return firstload;
	}

	protected static void setfirstload(boolean firstload) {
		PanoramaApi.firstload = firstload;
	}

	// Resolves a resource requested by the native renderer: marker icons ("ID="),
	// bundled assets ("file:///") or remote data, retrying on unknown host.
	private Object loadResource(String url, int numRetries) {
		if (isPause)
			return null;
		
		Object ret = null;	
				
		// The id is everything after the first three characters, so for example "ID=m1" looks up
		// marker "m1".
		if (url.indexOf("ID=") != -1) {
			if (!isPause)
				ret = getMarkerIconBytes(url.substring("ID=".length()));
		} else {
			try {
				byte[] bytes = null;
				if(url.indexOf("file:///")!=-1){
					String file = url.substring("file:///".length());
					if (file.equals("east")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(
								mContext, "real_arrow_east.png");
					} else 
					if (file.equals("north")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(
								mContext, "real_arrow_north.png");
					} else 
					if (file.equals("south")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(
								mContext, "real_arrow_south.png");
					} else 
					if (file.equals("west")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(
								mContext, "real_arrow_west.png");
					} else 
					if (file.equals("east_north")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(
								mContext, "real_arrow_northeast.png");
					} else 
					if (file.equals("east_south")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(
								mContext, "real_arrow_southeast.png");
					} else 
					if (file.equals("west_north")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(
								mContext, "real_arrow_northwest.png");
					} else 
					if (file.equals("west_south")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(
								mContext, "real_arrow_southwest.png");
					} else
					if (file.equals("arrow")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(mContext,
								"real_arrow.png");
					} else 
					if (file.equals("road_name")) {
						if(isPause)
							return ret;
						return AssetLoader.loadAsset(mContext,
								"real_roadname.png");
					}else 
					if(file.equals("MarkFlag")){
						if(isPause)
							return ret;
						return defMark;
					}
				}
				if(isPause)
					return ret;
				
				if ((bytes = AssetLoader.fetchBytes(url, mContext)) != null && !isPause) {
					ret = bytes;
				}
				
			} catch (UnknownHostException uhe) {
				uhe.printStackTrace();
				// Calls start at 0 and recurse until numRetries reaches 3, so a host is tried at
				// most four times before onError is reported.
				if (numRetries < 3) {
					ret = loadResource(url, numRetries + 1);
				} else if (mCallBack != null) {
					mCallBack.onError();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (mCallBack != null) {
					mCallBack.onError();
				}
			}
		}
		return ret;
	}

	private static byte[] defMark=null;
	/**
	 * Returns null when no marker has this id, the cached default image when the marker has no
	 * icon, and otherwise the icon encoded as PNG at quality 100.
	 */
	private byte[] getMarkerIconBytes(String markerId) {
		byte[] buf = null;
		AMapPanoramaMarker marker = null;
		try {
			marker = findMarkerById(markerId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (marker != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (marker.getIcon() == null) {
				buf = defMark;
			} else {
				marker.getIcon().compress(CompressFormat.PNG, 100, baos);
				buf = baos.toByteArray();
			}
		}

		return buf;
	}

	private AMapPanoramaMarker findMarkerById(String markerId)
			throws RemoteException {
		AMapPanoramaMarker marker = null;
		Iterator<AMapPanoramaMarker> it = markers.iterator();
		// Stops at the first match and skips null entries; the list's iterator works over a
		// snapshot, so concurrent changes do not throw.
		while (it.hasNext() && (marker == null)) {
			AMapPanoramaMarker curr = it.next();
			if (curr != null && curr.getId().equals(markerId)) {
				marker = curr;
			}
		}
		return marker;
	}

	// Renders the characters of str vertically into a PNG image.
	private byte[] renderTextPng(String str) {
		byte[] buf=null;
		if (isPause)
			return buf;
		
		int len = str.length();
		// Each character gets a 32 by 64 pixel slot, so "ab" produces a 32 by 128 bitmap.
		Bitmap bmp = Bitmap.createBitmap(32, 64 * len, Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);

		paintText.setColor(Color.WHITE);
		paintText.setTextSize(24);
		paintText.setTextAlign(Paint.Align.CENTER);
		FontMetrics fm = paintText.getFontMetrics();
		float trueHeight = fm.bottom - fm.top;
		int p_width = bmp.getWidth();
		int p_height = bmp.getHeight();
		// Baseline that centres one font line vertically in the bitmap; character i is then drawn
		// 32 pixels lower per index, at the horizontal centre.
		float start_y = (p_height) - (p_height - trueHeight) / 2 - fm.bottom;
		Rect targetRect = new Rect(0, 0, 0, 0);
		for (int i = 0; i < len; i++) {
			String curr = str.substring(i, i + 1);
			paintText.getTextBounds(curr, 0, 1, targetRect);
			canvas.drawText(curr, (p_width) / 2, 32 * i + start_y, paintText);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(CompressFormat.PNG, 100, baos);
		// Checked again after encoding, so a pause that arrives during rendering discards the
		// image.
		if (isPause)
			return buf;
		buf = baos.toByteArray();
		return buf;
	}

	public static void setMarkerNative(
			CopyOnWriteArrayList<AMapPanoramaMarker> markerList) {
		PanoramaApi.markers = markerList;
	}

	protected java.lang.Object nativeOnPanoramaHTTP_Get(java.lang.String url) {
		// Only bundled files, the panorama host and marker icons ("ID=") are loaded.
		if (url.indexOf("file:///") == -1&&url.indexOf("http://sv.amap.com") == -1) {
			if (url.indexOf("ID=") == -1) {
				return null;
			}
		}
		// The retry counter starts at 0 here.
		return loadResource(url, 0);
	}

	protected java.lang.Object nativeGetCharPng(java.lang.String str) {
		if (isPause)
			return null;
		return renderTextPng(str);
	}

	protected void OnStreetToScene(java.lang.String street) {
	}

	protected void OnUIHide(int i) {
	}

	protected void OnMarkClicked(java.lang.String markid) {
		if (mCallBack != null) {
			mCallBack.onMarkClicked(markid);
		}
	}
	protected void nativeOnPanoLoadingStart() {
		if (mCallBack != null) {
			mCallBack.onPanoLoadingStart();
		}
	}
	/**
	 * The first load sets field of view 75, the default pitch and the viewpoint's heading, with
	 * duration 0. Every load, the first included, then reports onViewPointChanged, after
	 * onPanoramaLoaded.
	 */
	protected void nativeOnPanoLoadingEnd() {
		if (firstload) {
			firstload = false;
			AMapPanorama panoramaData = nativeGetViewPoint();
			if(panoramaData!=null){
				float heading = panoramaData.getRFHeading();
				nativeSetAMapPanoramaCamera(75, mDefaultCameraAngle, heading, 0);
			}
			if (mCallBack != null) {
				mCallBack.onPanoramaLoaded(panoramaData);
			}
		}
		if(mCallBack != null){
			mCallBack.onViewPointChanged(nativeGetViewPoint());
		}
	}

	protected void nativeonClickNonFuncArea(int x) {
		if (mCallBack != null) {
			mCallBack.onNonFuncAreaClicked(x);
		}
	}

	protected void nativeLocationChange(float x, float y) {

	}

	protected void nativeOnCameraChanged(float fov, float heading, float tilt) {
		if (mCallBack != null) {
			mCallBack.onCameraChanged(fov, heading, tilt);
		}
	}

}
