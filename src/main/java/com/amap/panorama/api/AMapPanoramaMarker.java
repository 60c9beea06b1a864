/*
 * A marker holding a position, an id, a visibility flag, an icon bitmap and an app-supplied
 * object. remove and setVisible pass the id to the static MarkerManager, which AMapPanoramaView
 * installs so the calls reach its renderer. If no manager has been installed, remove does nothing
 * and setVisible only updates the local flag.
 */
package com.amap.panorama.api;

import android.graphics.Bitmap;

import com.amap.panorama.util.MarkerManager;

/**
 * Marker 预留接口
 * 
 */
public class AMapPanoramaMarker {
	/**
	 * The field initializers and both constructors give the same defaults: no position, empty id,
	 * visible and no icon.
	 */
	private LatLng latLng = null;
	/**
	 * This is the key the manager uses in remove and setVisible, so set it before calling either.
	 */
	private String id = "";
	private boolean visible = true;
	private Bitmap icon = null;
	private Object userObject;

	/**
	 * This manager is static, so every marker shares it. Each setMarkerManager call replaces it, so
	 * remove and setVisible go to whichever view registered last.
	 */
	private static MarkerManager markerManager;

	/**
	 * 给AMapPanoramaMarker 添加一个马克的管理接口
	 * 
	 * @param manager
	 */
	protected static void setMarkerManager(MarkerManager manager) {
		markerManager = manager;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public LatLng getLatlng() {
		return latLng;
	}

	public Object getObject() {
		return userObject;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Leaves the marker's own fields as they are; only the manager is told, by id.
	 */
	public void remove() {
		if (markerManager != null) {
			markerManager.removeMarker(id);
		}
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatlng(LatLng latLng) {
		this.latLng = latLng;
	}

	public void setObject(Object object) {
		this.userObject = object;
	}

	/**
	 * The local flag changes first, so isVisible reports the new value even when no manager is
	 * set.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		if (markerManager != null) {
			markerManager.setMarkerVisible(id, visible);
		}
	}

	public AMapPanoramaMarker() {
		latLng = null;
		id = "";
		visible = true;
		icon = null;
	}

	public AMapPanoramaMarker(LatLng latLng) {
		this.latLng = latLng;
		this.id = "";
		this.visible = true;
		this.icon = null;

	}

	@Override
	public String toString() {
		return "AMapPanoramaMarker [Latlng " + latLng + " id " + id + " visble " + visible + "]";
	}

}
