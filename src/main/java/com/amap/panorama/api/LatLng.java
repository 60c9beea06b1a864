/*
 * An immutable latitude and longitude pair. Both fields are final and set only by the constructor,
 * and toString prints them together.
 */
package com.amap.panorama.api;

/**
 * 经纬度坐标
 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
