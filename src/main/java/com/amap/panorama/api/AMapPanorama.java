/*
 * A value holder for one street-view point: the public panoramaID and latLng, set by the
 * two-argument constructor, plus scene names, version text and float position and orientation
 * values filled through setters. Most setters are protected, so only classes in this package or
 * subclasses can fill those values, while several getters are public. The no-argument constructor
 * leaves every string and latLng null and every float 0.
 */
package com.amap.panorama.api;

/**
 * 类描述： 标识地图上的某一个点 
 * 这个点包括了 当前对应的街景图的ID 和 经纬度坐标
 */
public class AMapPanorama {

	/**
	 * Also read and written through getId and setId, which touch this same field.
	 */
	public String panoramaID;
	public LatLng latLng;

	private String name;
	private String scenename;
	private String roadname;

	private String sceneinfo;
	private String version;

	/**
	 * Kept apart from latLng: setLat and setLon change only these floats, and the constructor sets
	 * only latLng, so the two can disagree.
	 */
	private float lat;
	private float lon;

	private float pitch;
	private float heading;
	private float roll;
	private float RFheading;
	private float height;

	/**
	 * Public getters but protected setters, so code outside the package can read these values and
	 * cannot change them.
	 */
	private float road_lat;
	private float road_lon;

	public AMapPanorama() {
	}

	/**
	 * Sets only the id and position; every other field keeps its default until a setter fills it.
	 */
	public AMapPanorama(String panoramaID, LatLng latLng) {
		this.panoramaID = panoramaID;
		this.latLng = latLng;
	}

	protected float getHeading() {
		return heading;
	}

	protected float getHeight() {
		return height;
	}

	public String getId() {
		return panoramaID;
	}

	public float getLat() {
		return lat;
	}

	public float getLon() {
		return lon;
	}

	protected String getName() {
		return name;
	}

	protected float getPitch() {
		return pitch;
	}

	public float getRFHeading() {
		return RFheading;
	}

	public float getRoad_lat() {
		return road_lat;
	}

	public float getRoad_lon() {
		return road_lon;
	}

	public String getRoadname() {
		return roadname;
	}

	protected float getRoll() {
		return roll;
	}

	protected String getSceneinfo() {
		return sceneinfo;
	}

	public String getScenename() {
		return scenename;
	}

	protected String getVersion() {
		return version;
	}

	protected void setHeading(float heading) {
		this.heading = heading;
	}

	protected void setHeight(float height) {
		this.height = height;
	}

	public void setId(String id) {
		this.panoramaID = id;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public void setLon(float lon) {
		this.lon = lon;
	}

	protected void setName(String name) {
		this.name = name;
	}

	protected void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public void setRFHeading(float rFHeading) {
		RFheading = rFHeading;
	}

	protected void setRoad_lat(float road_lat) {
		this.road_lat = road_lat;
	}

	protected void setRoad_lon(float road_lon) {
		this.road_lon = road_lon;
	}

	protected void setRoadname(String roadname) {
		this.roadname = roadname;
	}

	protected void setRoll(float roll) {
		this.roll = roll;
	}

	protected void setSceneinfo(String sceneinfo) {
		this.sceneinfo = sceneinfo;
	}

	protected void setScenename(String scenename) {
		this.scenename = scenename;
	}

	protected void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// Prints only the id and latLng; the float fields and scene strings are left out.
		return "AMapPanorama [id=" + panoramaID + " " + latLng + "]";
	}
}
