/*
 * Checks that a map screen built on LocationMapFragment moves its camera to each location fix and
 * lets go of location updates when paused. FollowMeFragment creates the MapView, fills the base
 * class's mapView and aMap fields and then calls setupMap. The test feeds fixes through
 * Robolectric's location manager shadow, advances the main looper, and reads the camera target
 * from aMap.
 */
package com.dorlevo.medicine.base;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the example map screen follows the user's location fixes. */
@RunWith(RobolectricTestRunner.class)
public class LocationMapFragmentTest {

    /** The example (README): a map screen that creates its MapView and follows the user. */
    public static class FollowMeFragment extends LocationMapFragment {
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // The MapView gets the fragment's saved state before its map is read, and setupMap
            // runs only after aMap is assigned.
            mapView = new MapView(getActivity());
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
            setupMap();
            return mapView;
        }
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Each fix carries the current time, so the second fix is as new as the first.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test public void mapFollowsEachFixUntilPaused() {
        ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        FollowMeFragment map = new FollowMeFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, map).commitNow();
        ShadowLocationManager locations = shadowOf(
                (LocationManager) controller.get().getSystemService(android.content.Context.LOCATION_SERVICE));

        locations.simulateLocation(fix(39.98, 116.31));
        // Two seconds of main-looper time let the fix reach the fragment and the camera move.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        LatLng target = map.aMap.getCameraPosition().target;
        assertEquals(39.98, target.latitude, 1e-3);
        // The camera target must match the fix to within 0.001 degrees.
        assertEquals(116.31, target.longitude, 1e-3);

        // A second fix far from the first shows that the camera follows each new fix, not just the
        // first.
        locations.simulateLocation(fix(31.23, 121.47));
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        target = map.aMap.getCameraPosition().target;
        assertEquals(31.23, target.latitude, 1e-3);
        assertEquals(121.47, target.longitude, 1e-3);

        controller.pause();
        // Pausing the activity must clear the fragment's location manager.
        assertNull(map.locationManager);
    }
}
