/*
 * Stand-in for AMap's old location API (location is a device): an Android LocationListener that
 * also takes AMap fixes.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
