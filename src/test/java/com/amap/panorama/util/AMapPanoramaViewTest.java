package com.amap.panorama.util;

import android.app.Activity;
import android.view.View;

import com.amap.panorama.api.AMapPanoramaCamera;
import com.amap.panorama.api.AMapPanoramaListener;
import com.amap.panorama.api.AMapPanoramaMarker;
import com.amap.panorama.api.AMapPanoramaView;
import com.amap.panorama.api.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 25: AMapPanoramaView in an activity, against the server stand-in (sv.amap.com) and the engine
 * stand-in (stubs/native). Robolectric's GL thread runs queued events but has no surface, so the
 * test does the host's part: the renderer's surface and frame callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AMapPanoramaViewTest {
	private final List<String> heard = new CopyOnWriteArrayList<>();

	@Test
	public void panoramaByPosition() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AMapPanoramaView view = new AMapPanoramaView(activity, null);
		activity.setContentView(view);
		view.setAMapPanoramaListener((AMapPanoramaListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AMapPanoramaListener.class }, (p, m, a) -> {
					heard.add(m.getName());
					return null;
				}));
		PanoramaView pv = (PanoramaView) view.getChildAt(0);
		pv.renderer.onSurfaceCreated(null, null);
		pv.renderer.onSurfaceChanged(null, 480, 800);

		// The heading is what the code sends as the look-up radius (metres); PANO-BJ-0001 is ~6 m away.
		view.initData(new LatLng(39.99890, 116.31690), 90);
		drawUntil(pv, () -> heard.contains("onMovedToPanoramaByLatlng"));
		assertEquals("PANO-BJ-0001", view.getAMapPanorama().getId());
		assertEquals("[onWillMoveToPanoramaByLatlng, onMovedToPanoramaByLatlng]", heard.toString());
		assertEquals(View.GONE, view.getChildAt(3).getVisibility());

		AMapPanoramaCamera camera = new AMapPanoramaCamera(100, 5, -30);
		view.moveCamera(camera);
		camera = view.getCamera();
		assertEquals(75, camera.getZoom(), 0);
		assertEquals(11, camera.getPitch(), 0);
		assertEquals(330, camera.getHeading(), 0.001);

		AMapPanoramaMarker marker = new AMapPanoramaMarker(new LatLng(39.99889, 116.31684));
		assertTrue(view.addMarker(marker));
		drawUntil(pv, () -> pv.markers.contains(marker));
		assertNotNull(new PanoramaApi().nativeOnPanoramaHTTP_Get("ID=" + marker.getId()));   // the renderer's icon request
		assertFalse(view.addMarker(marker));
		marker.setVisible(false);
		assertFalse(marker.isVisible());
		marker.remove();
		assertTrue(pv.markers.isEmpty());
		assertFalse(PanoramaApi.DelMark(marker.getId()));

		// No panorama within 90 m of 0,0: the look-up (initData's thread body) finds none and nothing moves.
		heard.clear();
		pv.updatePanoramaAt(new LatLng(0, 0), 90);
		shadowOf(getMainLooper()).idle();
		assertEquals("PANO-BJ-0001", view.getAMapPanorama().getId());
		assertTrue(heard.isEmpty());
	}

	private void drawUntil(PanoramaView pv, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			pv.renderer.onDrawFrame(null);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(String.valueOf(heard), done.getAsBoolean());
	}
}
