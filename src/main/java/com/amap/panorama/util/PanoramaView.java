/*
 * Hosts a street-level panorama in a GL surface and bridges touch input, marker bookkeeping and
 * camera state to a native engine reached through PanoramaApi. Construction passes a JSON
 * configuration to the engine, installs a placeholder panorama and camera, and starts a loading
 * thread. Public setters mostly forward work to the GL thread with queueEvent, while
 * nearest-panorama lookups run synchronously on the caller's thread and report failures through
 * the Handler. Camera values are clamped on the way in and heading-normalized on the way out, and
 * the static fields share the latest camera, panorama and view across instances.
 */
package com.amap.panorama.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.amap.panorama.api.AMapPanorama;
import com.amap.panorama.api.AMapPanoramaCamera;
import com.amap.panorama.api.AMapPanoramaMarker;
import com.amap.panorama.api.LatLng;

import java.io.FileOutputStream;
import java.nio.IntBuffer;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class PanoramaView extends GLSurfaceView {
   private final int stateIdle = 1;
   private final int stateLoading = 2;
   private final int stateReady = 3;
   private final int stateRotating = 4;
   private final int stateZooming = 5;
   private final int stateMove = 7;
   private final int stateFling = 8;
   private final int stateSettle = 9;
   private final int stateRefresh = 10;
   private final int stateError = 11;
   private final int stateExit = 12;
   private final int stateLoaded = 13;
   private final int stateDone = 14;
   private final int stateIdleAlt = 15;

   Context context;
   PanoramaRenderer renderer;
   PanoramaCallback listener;
   /**
    * Starts as "first", matching the placeholder panorama that init creates, so a real id always
    * differs from it.
    */
   String panoId = "first";
   private boolean streetNamesHidden = false;
   private boolean navigationLinksHidden = false;
   boolean rotateEnabled = true;
   boolean zoomGesturesEnabled = true;
   /**
    * Set to true by both camera setters; nothing in this class resets it.
    */
   boolean cameraChanged = false;
   boolean busy = false;
   boolean stopped = false;
   boolean ready = false;
   boolean loading = false;
   boolean validPano = true;
   boolean hasPendingPano = false;
   private ScaleGestureDetector scaleDetector;
   private GestureDetector gestureDetector;
   private TouchListener touchListener;
   PanoramaEvent lastEvent;
   private Thread cameraReportThread;
   Bitmap screenshot = null;
   boolean canUpdate = true;
   PanoramaState state = null;
   private String lastPanoId = null;
   /**
    * Stays -1 until a lookup runs, then becomes 1 once a panoid is read and 0 after any lookup
    * failure; a reply carrying neither key leaves it unchanged.
    */
   private int lookupStatus = -1;
   /**
    * The same list object is handed to the native side after construction, so entries must be
    * changed in place and the list never replaced. Copy-on-write lets findMarker iterate a
    * snapshot while other threads add or remove entries.
    */
   CopyOnWriteArrayList<AMapPanoramaMarker> markers = new CopyOnWriteArrayList();
   /**
    * Static, so the latest camera, view and panorama are shared by every instance; activeView
    * points at the most recently constructed view.
    */
   static AMapPanoramaCamera currentCamera = null;
   static PanoramaView activeView = null;
   static AMapPanorama currentPanorama = null;
   Handler handler;
   /**
    * Read by captureScreen and must hold a GL handle with a current context before that call.
    */
   GL10 gl;
   TouchHandler touchHandler;


   /**
    * glReadPixels writes bytes in R,G,B,A order starting from the bottom row, so each pixel gets
    * its red and blue bytes swapped and its row mirrored. For example 0xFF0000FF becomes
    * 0xFFFF0000, and with h = 4 source row 0 lands in row 3. Alpha and green pass through
    * unchanged.
    */
   private static Bitmap readPixelsToBitmap( int x, int y, int w, int h, GL10 gl ){
        int pixels[] = new int[ w * h ];
        int pixelsFlipped[] = new int[w * h];
        IntBuffer buffer = IntBuffer.wrap(pixels);
        buffer.position(0);
        gl.glReadPixels( x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer );
        int index;
        // Flip rows vertically and swap the red and blue channels
        for ( int j = 0; j < h; ++j ){
            for ( int i = 0; i < w; ++i ){
                index = j * w + i;
                int pixel = pixels[ index ];
                index = (h - j - 1) * w + i;
                int argb = pixel & 0xff00ff00 | ((pixel & 0xff0000) >> 16) | ((pixel & 0xff) << 16);
                pixelsFlipped[ index ] = argb;
            }
        }

        return Bitmap.createBitmap(pixelsFlipped, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Divides both coordinates by the same constant, asks the lookup service for the nearest
     * panorama within radius, and returns its panoid or null. For example a latitude of
     * 0.005493164 is sent as 2.0. StreetInfo is preferred; PanoInfo is read only when StreetInfo
     * is absent. Any fetch or parse failure sets lookupStatus to 0, posts message 3 and yields
     * null. The call blocks the calling thread.
     */
    private String queryPanoId(double lat, double lng, float radius) {
        double latCorrection = 0.002746582D;
        double lngCorrection = 0.002746582D;

        String result = null;

        try {
            double scaledLat = lat / latCorrection;
            double scaledLng = lng / lngCorrection;

            StringBuilder urlBuilder = new StringBuilder();
            try {
                // The service takes longitude as x and latitude as y.
                urlBuilder.append("http://sv.amap.com/AnGeoPoitopanoServer?type=nearestpano&x=");
                urlBuilder.append(scaledLng);
                urlBuilder.append("&y=");
                urlBuilder.append(scaledLat);
                urlBuilder.append("&radius=");
                urlBuilder.append(radius);
                urlBuilder.append("&recommend=0");
            } catch (Exception e1) {
                this.lookupStatus = 0;
                e1.printStackTrace();
            }

            String response;
            try {
                // On a fetch failure the method returns before any JSON parsing.
                response = AssetLoader.fetch(urlBuilder.toString());
            } catch (Exception e) {
                this.lookupStatus = 0;
                this.handler.sendEmptyMessage(3);
                return result;
            }

            JSONObject json;
            json = new JSONObject(response);

            if (json.has("StreetInfo")) {
                JSONObject streetInfo = json.getJSONObject("StreetInfo");
                if (streetInfo.has("panoid")) {
                    this.lookupStatus = 1;
                    result = streetInfo.getString("panoid");
                }
            } else if (json.has("PanoInfo")) {
                JSONObject panoInfo = json.getJSONObject("PanoInfo");
                if (panoInfo.has("panoid")) {
                    this.lookupStatus = 1;
                    result = panoInfo.getString("panoid");
                }
            }
        } catch (Exception e) {
            this.lookupStatus = 0;
            this.handler.sendEmptyMessage(3);
            e.printStackTrace();
        }

        return result;
    }

   /**
    * Clamps the zoom to [40, 75], so 30 becomes 40 and 90 becomes 75. It then reads the camera
    * back from the engine into the static currentCamera and posts message 12 with another fresh
    * snapshot. Posting is skipped once release has cleared the handler.
    */
   void setCameraZoom(float zoom) {
      this.cameraChanged = true;
      float clamped;
      if(zoom < 40.0F) {
         clamped = 40.0F;
      } else if(zoom > 75.0F) {
         clamped = 75.0F;
      } else {
         clamped = zoom;
      }

      PanoramaApi.nativeSetCameraFOV(clamped);
      currentCamera = this.getCamera();
      if(this.handler != null) {
         Message msg = new Message();
         msg.obj = this.getCamera();
         msg.what = 12;
         this.handler.sendMessage(msg);
      }

   }

   private void pauseRendering() {
      this.setRenderMode(RENDERMODE_WHEN_DIRTY);
   }

   /**
    * Switching to continuous mode alone would wait for the next frame; requestRender draws one
    * right away.
    */
   private void resumeRendering() {
      this.setRenderMode(RENDERMODE_CONTINUOUSLY);
      this.requestRender();
   }

   /**
    * Both constructors run the same sequence, so keep them in step. The handler and state exist
    * before init starts the loading thread, and the marker list is passed to the engine only after
    * init finishes.
    */
   public PanoramaView(Context context) {
      super(context);
      this.touchHandler = new TouchHandler();
      this.markers = new CopyOnWriteArrayList();
      this.handler = new PanoramaHandler(this);
      activeView = this;
      this.hasPendingPano = false;
      this.state = new PanoramaState();
      this.init(context);
      PanoramaApi.setMarkerNative(this.markers);
   }

   public PanoramaView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.touchHandler = new TouchHandler();
      this.markers = new CopyOnWriteArrayList();
      this.handler = new PanoramaHandler(this);
      activeView = this;
      this.hasPendingPano = false;
      this.state = new PanoramaState();
      this.init(context);
      PanoramaApi.setMarkerNative(this.markers);
   }

   private void startLoadingThread() {
      new Thread(new LoadingThread(this)).start();
   }

   /**
    * Configures the engine and, because the first-load flag is set just before it is tested,
    * always installs the placeholder camera and the "first" panorama at (0, 0) and starts loading.
    * The scale detector exists only above API level 7. Exceptions are printed and swallowed, so a
    * failure part-way can leave later detectors or listeners null.
    */
   private void init(Context context) {
      try {
          this.context = context;
          PanoramaApi.setContext(context);
          PanoramaApi.nativeEnvJ2C("{\n\"vector_json_URL_format\":\"http://sv.amap.com/AnGeoPanoramaServer?data=vector&id=%s\",\n\"img_URL_format\":\"http://sv.amap.com/AnGeoPanoramaServer?data=image&id=%s&level=%d&x=%d&y=%d&type=mobile\",\n\"level_img_type\":\".jpg\",\n\"street2scene_img_URL_format\":\"http://sv.amap.com/AnGeoPanoramaServer?data=image&type=mobile&id=%s&level=6\",\n\"lnglat2panoid_URL\":\"http://sv.amap.com/AnGeoPoitopanoServer?type=nearestpano&x=%f&y=%f&radius=%d&recommend=0\",\n\"arrow_img_type\":\"\",\n\"dir_img_type\":\"\",\n\"arrow_img\":\"file:///arrow\",\n\"link_img_type\":\".png\",\n\"link_img\":\"file:///arrow\",\n\"east_north_img\":\"file:///east_north\",\n\"east_south_img\":\"file:///east_south\",\n\"west_north_img\":\"file:///west_north\",\n\"west_south_img\":\"file:///west_south\",\n\"north_img\":\"file:///north\",\n\"south_img\":\"file:///south\",\n\"west_img\":\"file:///west\",\n\"east_img\":\"file:///east\",\n\"Mark_img\":\"file:///MarkFlag\",\n\"is_show_level2_img\":1,\n\"is_show_debug_line\":0\n}");
          PanoramaApi.setfirstload(true);
          if(PanoramaApi.getfirstload()) {
              currentCamera = new AMapPanoramaCamera(75.0F, 20.0F, 20.0F);
              currentPanorama = new AMapPanorama("first", new LatLng(0, 0));
              this.startLoadingThread();
          }

          PanoramaApi.setCallBack(new EngineCallbackImpl(this));
          this.gestureDetector = new PanoramaGestureDetector(this, context, new TapListener(this));
          if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
              this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
          }

          this.touchListener = new TouchListener(this);
      } catch (Exception e) {
          e.printStackTrace();
      }
   }

   void insertMarker(AMapPanoramaMarker marker) {
      this.markers.add(marker);
   }

   private boolean removeMarker(AMapPanoramaMarker marker) {
      return this.markers.remove(marker);
   }

   /**
    * Linear scan that returns the first entry whose id matches, or null. Null entries are skipped,
    * but every stored marker needs a non-null id, otherwise equals is called on null.
    */
   private AMapPanoramaMarker findMarker(String markerId) {
      Iterator iterator = this.markers.iterator();

      while(iterator.hasNext()) {
         AMapPanoramaMarker marker = (AMapPanoramaMarker)iterator.next();
         if(marker != null && marker.getId().equals(markerId)) {
            return marker;
         }
      }

      return null;
   }

   private boolean isPanoValid(String panoId) {
      return true;
   }

   /**
    * Clears only the Java-side list; engine-side marks are not touched here.
    */
   final void clearMarkers() {
      this.markers.clear();
   }

   /**
    * Must run on the GL thread with the surface's context current. Reads the whole view into a
    * bitmap and writes it as PNG to an app-private file, overwriting the previous capture. PNG
    * ignores the quality value. The bitmap is returned even when the file write fails.
    */
   final Bitmap captureScreen() {
        int w = getWidth();
        int h = getHeight();
        Bitmap screenBmp = readPixelsToBitmap( 0, 0, w, h, this.gl );
        try{
            FileOutputStream out = this.context.openFileOutput( "screenCapture.png", Context.MODE_PRIVATE );
            screenBmp.compress( Bitmap.CompressFormat.PNG, 80, out );
            out.close();
        }catch( Exception e ){
            e.printStackTrace();
        }
        return screenBmp;
    }

   public AMapPanorama getPanorama() {
      return currentPanorama;
   }

   /**
    * A null camera is ignored. The unclamped camera object is stored as currentCamera, while the
    * engine receives the zoom clamped to [40, 75] and the pitch and heading with their signs
    * flipped.
    */
   public void setCamera(AMapPanoramaCamera camera) {
       if (camera != null){
            this.cameraChanged = true;
            currentCamera = camera;
            float desiredZoom = camera.getZoom();
            float clampedZoom = desiredZoom < 40f ? 40f : desiredZoom > 75f ? 75f : desiredZoom;

            PanoramaApi.nativeSetAMapPanoramaCamera(clampedZoom,
           -camera.getPitch(),
           -camera.getHeading(),
           500);

       }
   }

   /**
    * Switches only when a panoid is found and it differs from the current one, so repeating a
    * lookup on the same spot does nothing.
    */
   public void setPanoramaAt(LatLng latLng, float radius) {
      this.hasPendingPano = true;
      this.lastPanoId = this.queryPanoId(latLng.latitude, latLng.longitude, radius);
      if(this.lastPanoId != null && !this.lastPanoId.equals(this.panoId)) {
         this.setPanoId(this.lastPanoId);
      }

   }

   public void setListener(PanoramaCallback listener) {
      this.listener = listener;
   }

   /**
    * Ignored while the engine is paused or canUpdate is false, so calls made after stopAnimation
    * or onPause are dropped. Otherwise the id is stored right away and the actual switch runs
    * later on the GL thread.
    */
   public synchronized void setPanoId(String panoId) {
      if(!PanoramaApi.getPaused() && this.canUpdate) {
         this.panoId = panoId;
         this.validPano = this.isPanoValid(panoId);
         this.queueEvent(new SetPanoIdTask(this));
      }
   }

   public void setMarkerVisible(String markerId, boolean visible) {
      PanoramaApi.TurnVisiableMark(markerId, visible);
   }

   public void setZoomGesturesEnabled(boolean enabled) {
      this.zoomGesturesEnabled = enabled;
   }

   /**
    * An empty id is replaced with a random UUID that stays on the caller's marker object. A marker
    * whose id is already listed is rejected with false. A new one is handed to AddMarkerTask on
    * the GL thread, and true is returned before that task runs.
    */
   public boolean addMarker(AMapPanoramaMarker marker) {
      if(marker == null) {
         return false;
      } else {
         if("".equals(marker.getId())) {
            marker.setId(UUID.randomUUID().toString());
         }

         boolean isNew = true;

         isNew = this.findMarker(marker.getId()) != null ? false : isNew;

         if(isNew) {
            this.queueEvent(new AddMarkerTask(this, marker));
         }

         return isNew;
      }
   }

   /**
    * Changes the given camera in place and returns the same object: pitch goes to [11, 90] and
    * zoom to [40, 75], and null passes through unchanged.
    */
   public AMapPanoramaCamera clampCamera(AMapPanoramaCamera camera) {
      if(camera != null) {
         if(camera.getPitch() < 11.0F) {
            camera.changePitch(11.0F);
         } else if(camera.getPitch() > 90.0F) {
            camera.changePitch(90.0F);
         }

         if(camera.getZoom() < 40.0F) {
            camera.changeZoom(40.0F);
         } else if(camera.getZoom() > 75.0F) {
            camera.changeZoom(75.0F);
         }
      }

      return camera;
   }

   /**
    * Stops redraws, flags the engine as paused and halts its animation, then starts a
    * maximum-priority thread that runs CameraReportTask. While the pause flag stays set, setPanoId
    * is ignored.
    */
   public void stopAnimation() {
      this.pauseRendering();
      PanoramaApi.setPaused(true);
      PanoramaApi.nativeStopAnime();
      this.cameraReportThread = new Thread(new CameraReportTask(this));
      this.cameraReportThread.setPriority(Thread.MAX_PRIORITY);
      this.cameraReportThread.setName("divide");
      this.cameraReportThread.start();
   }

   /**
    * Unlike setPanoramaAt, applies the result even when it equals the current id, and also
    * replaces the shared panorama with the given position.
    */
   public void updatePanoramaAt(LatLng latLng, float radius) {
      this.hasPendingPano = true;
      String newId = this.queryPanoId(latLng.latitude, latLng.longitude, radius);
      if(newId != null) {
         this.panoId = newId;
         currentPanorama = new AMapPanorama(newId, latLng);
         this.setPanoId(this.panoId);
      }

   }

   /**
    * Installs a new renderer. GLSurfaceView allows setRenderer only once per view, so this can be
    * called at most once.
    */
   public void setPanoIdAndRender(String panoId) {
      this.hasPendingPano = false;
      this.validPano = this.isPanoValid(panoId);
      this.panoId = panoId;
      this.renderer = new PanoramaRenderer(this, this);
      this.setRenderer(this.renderer);
   }

   public void setRotateEnabled(boolean enabled) {
      this.rotateEnabled = enabled;
   }

   /**
    * Wraps the heading in place. For example -30 becomes 330 and 370 becomes 10. Negative input
    * comes out in (0, 360] and non-negative input in [0, 360).
    */
   public AMapPanoramaCamera normalizeHeading(AMapPanoramaCamera camera) {
       if (camera == null) {
           return null;
       }
       else if (camera.getHeading() < 0.0F) {
           camera.changeHeading(camera.getHeading() % 360.0F + 360.0F);
       }
       else {
           camera.changeHeading(camera.getHeading() % 360.0F);
       }
       return  camera;
   }

   /**
    * After this, setCameraZoom stops posting camera messages because the handler is null.
    */
   public void release() {
      try {
         if (screenshot != null) {
            this.screenshot.recycle();
            this.screenshot = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(this.handler != null) {
         this.handler = null;
      }

   }

   public void setNavigationLinksHidden(boolean hidden) {
      this.navigationLinksHidden = hidden;
      this.queueEvent(new NavigationLinksHiddenTask(this, hidden));
   }

   /**
    * The result reflects only the engine-side delete. The Java list entry is removed either way,
    * and an unknown id turns into remove(null), which is harmless.
    */
   public boolean removeMarkerById(String markerId) {
      boolean result = PanoramaApi.DelMark(markerId);

      this.removeMarker(this.findMarker(markerId));

      return result;
   }

   public void stop() {
      this.stopped = true;
   }

   public void setStreetNamesHidden(boolean hidden) {
      this.streetNamesHidden = hidden;
      this.queueEvent(new StreetNamesHiddenTask(this, hidden));
   }

   public boolean getZoomGesturesEnabled() {
      return this.zoomGesturesEnabled;
   }

   public boolean getRotateEnabled() {
      return this.rotateEnabled;
   }

   protected void finalize() throws Throwable {
      super.finalize();
   }

   public boolean getNavigationLinksHidden() {
      return this.navigationLinksHidden;
   }

   public boolean getStreetNamesHidden() {
      return this.streetNamesHidden;
   }

   /**
    * Falls back to a default camera when the engine has none to report.
    */
   public AMapPanoramaCamera getCamera() {
      AMapPanoramaCamera normalized = this.normalizeHeading(PanoramaApi.nativeGetAMapPanoramaCamera());
      if (normalized == null)
         return new AMapPanoramaCamera(75.0F, 20.0F, 20.0F);
      else
         return normalized;
   }

   public void refresh() {
      this.queueEvent(new RefreshTask(this));
   }

   /**
    * Rendering and the engine are marked paused before GLSurfaceView pauses its GL thread, and the
    * native pause runs last.
    */
   public void onPause() {
      this.pauseRendering();
      PanoramaApi.setPaused(true);
      super.onPause();
      PanoramaApi.nativeOnPause();
   }

   /**
    * After resuming rendering and the engine, feeds the touch handler a synthetic action 1
    * followed by action 2 at (0, 0). The engine's pause flag is not cleared here.
    */
   public void onResume() {
      super.onResume();
      this.resumeRendering();
      PanoramaApi.nativeOnResume();
      PanoramaEvent down = new PanoramaEvent();
      down.mAction = 1;
      down.mX = 0;
      down.mY = 0;
      this.touchHandler.handle(down);
      PanoramaEvent up = new PanoramaEvent();
      up.mAction = 2;
      up.mX = 0;
      up.mY = 0;
      this.touchHandler.handle(up);
   }

   /**
    * Single-pointer events go to the gesture detector. Multi-pointer events also feed the scale
    * detector when it exists, but only the touch listener's result is returned.
    */
   public boolean onTouchEvent(MotionEvent e) {
      e.getAction();
      boolean ret;
      if(e.getPointerCount() == 1) {
         ret = this.gestureDetector.onTouchEvent(e);
      } else {
         if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.scaleDetector.onTouchEvent(e);
         }

         ret = this.touchListener.onTouch(this, e);
      }

      return ret;
   }
}
