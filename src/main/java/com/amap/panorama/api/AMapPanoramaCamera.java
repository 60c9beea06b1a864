/*
 * A mutable camera holding zoom, pitch and heading; the change methods alter this instance and
 * return it, so calls can be chained.
 */
package com.amap.panorama.api;

/**
 * 模型：相机
 */
public class AMapPanoramaCamera {
	private float zoom;
	private float pitch;
	private float heading;

	public AMapPanoramaCamera() {

	}

	public AMapPanoramaCamera(float zoom, float pitch, float heading) {
		this.zoom = zoom;
		this.pitch = pitch;
		this.heading = heading;
	}

	/**
	 * Returns this rather than a copy, so any holder of the same object sees the new heading.
	 */
	public AMapPanoramaCamera changeHeading(float heading) {
		this.heading = heading;
		return this;
	}

	public AMapPanoramaCamera changePitch(float pitch) {
		this.pitch = pitch;
		return this;
	}

	public AMapPanoramaCamera changeZoom(float zoom) {
		this.zoom = zoom;
		return this;
	}

	public float getHeading() {
		return heading;
	}

	public float getPitch() {
		return pitch;
	}

	public float getZoom() {
		return zoom;
	}

	@Override
	public String toString() {
		return "AMapPanoramaCamera [pitch =" + pitch + " ,zoom=" + zoom + ", Heading=" + heading + "]";
	}

}
