/*
 * Stand-in for AMap's old location API (location is a device; the served
 * com.amap.api:location has no such class): a fix handed on from Android's LocationManager.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
