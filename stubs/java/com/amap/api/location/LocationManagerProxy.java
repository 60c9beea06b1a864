/*
 * Stand-in for AMap's old location API (location is a device): hands requests on to Android's
 * LocationManager and passes its fixes on as AMapLocation. Only the members the app calls.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> forwarders = new HashMap<>();

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** "lbs" is AMap's network location; a negative minTime asks for no minimum interval. */
    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        String androidProvider = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        LocationListener forwarder = new LocationListener() {
            @Override public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location));
            }

            @Override public void onStatusChanged(String s, int i, Bundle bundle) {
                listener.onStatusChanged(s, i, bundle);
            }

            @Override public void onProviderEnabled(String s) {
                listener.onProviderEnabled(s);
            }

            @Override public void onProviderDisabled(String s) {
                listener.onProviderDisabled(s);
            }
        };
        forwarders.put(listener, forwarder);
        // Clamping minTime to 0 turns AMap's -1 into continuous updates with no minimum interval,
        // whereas AMap's own proxy takes -1 as a request for a single fix and then stops.
        manager.requestLocationUpdates(androidProvider, Math.max(minTime, 0), minDistance, forwarder,
                Looper.getMainLooper());
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            manager.removeUpdates(forwarder);
        }
    }

    public void destroy() {
        for (LocationListener forwarder : forwarders.values()) {
            manager.removeUpdates(forwarder);
        }
        forwarders.clear();
    }
}
