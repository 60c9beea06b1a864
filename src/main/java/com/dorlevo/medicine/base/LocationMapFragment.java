/*
 * Base fragment for an AMap 2D map that serves as the map's own location source. setupMap
 * registers this fragment with aMap and turns on the my-location layer; through the LocationSource
 * contract the map then calls activate, which starts AMap location updates. Each AMapLocation fix
 * goes to the map's listener, and the camera animates to it. Subclasses must create mapView and
 * aMap before setupMap and the lifecycle callbacks, which forward to mapView. onPause calls
 * deactivate, which stops and destroys the location manager.
 */
package com.dorlevo.medicine.base;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class LocationMapFragment extends Fragment
        implements AMapLocationListener, LocationSource {

    protected MapView           mapView;
    protected AMap              aMap;
    protected OnLocationChangedListener locationListener;
    protected LocationManagerProxy      locationManager;

    protected void setupMap() {
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * The listener is always replaced, but a manager is created only when none exists, so
     * activating twice doesn't register twice.
     */
    @Override public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(getActivity());
            // Requests the "lbs" provider with time -1 and a minimum distance of 10, with this
            // fragment as the listener.
            locationManager.requestLocationData("lbs", -1, 10, this);
        }
    }

    @Override public void deactivate() {
        // Cleared first, so a fix arriving during teardown is ignored by onLocationChanged.
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        // Nulled in every case, so the next activate builds a new manager.
        locationManager = null;
    }

    /**
     * Platform Location callbacks are ignored; only AMapLocation fixes move the camera.
     */
    @Override public void onLocationChanged(Location location) {

    }

    @Override public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored when deactivated or when null.
        if (locationListener != null && amapLocation != null) {
            locationListener.onLocationChanged(amapLocation);

            // The camera targets the fix at zoom 18, tilt 0 and bearing 30, animated over 1000 ms
            // with no completion callback.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 18, 0,
                    30));
            aMap.animateCamera(update, 1000, null);
        }
    }

    @Override public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override public void onProviderEnabled(String provider) {

    }

    @Override public void onProviderDisabled(String provider) {

    }

    @Override public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while the fragment is paused.
        deactivate();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
