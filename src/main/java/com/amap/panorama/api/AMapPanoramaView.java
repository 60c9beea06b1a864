/*
 * Hosts the street-view renderer in a RelativeLayout, overlays a logo, a version label and a
 * centered progress spinner, and passes the renderer's callbacks on to the app's
 * AMapPanoramaListener. initView, run from the constructor, builds all of this. It also sets the
 * shared icon scale in ViewConfig from screen density and installs the static marker manager
 * through which markers reach this view's renderer. Most public methods forward to PanoramaView.
 * initData and animateToLatlng start loading on a new thread. moveCamera and the camera callback
 * share the cameraAutoUpdate flag.
 */
package com.amap.panorama.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.panorama.util.AssetLoader;
import com.amap.panorama.util.MarkerManager;
import com.amap.panorama.util.PanoramaCallback;
import com.amap.panorama.util.PanoramaState;
import com.amap.panorama.util.PanoramaView;
import com.amap.panorama.util.ViewConfig;

import java.lang.reflect.Field;

/**
 * 主视图VIew
 * 
 */
public class AMapPanoramaView extends RelativeLayout {
	/**
	 * 街景渲染视图
	 */
	PanoramaView panoramaCore;

	/**
	 * logo 的Vew
	 */
	private ImageView logoView;

	/**
	 * Shown when a load or move starts and hidden again by the move-end and moved callbacks.
	 */
	ProgressBar progressBar;

	Context context;

	/**
	 * May be null; every callback checks it before use.
	 */
	AMapPanoramaListener listener;

	/**
	 * 初始化时的镜头朝向
	 */
	private float initialHeading;

	/**
	 * 镜头缓存
	 */
	AMapPanoramaCamera camera;

	/**
	 * self是方便在civew的内联部类中使用自己
	 */
	AMapPanoramaView self = null;
	/**
	 * moveCamera clears this; the next onCameraChanged then reports the cached camera with false
	 * and sets it back to true.
	 */
	boolean cameraAutoUpdate = true;
	/**
	 * 未经初始化前，这个值指窝null
	 */
	private LatLng initLatLng = null;

	/**
	 * 方法描述：创建按时 调用这个方法就好
	 * 
	 * @param context
	 * @param attr
	 */
	public AMapPanoramaView(Context context, AttributeSet attr) {
		super(context, attr);
		// Assigned before initView so the anonymous callbacks created there can pass this view to
		// the listener.
		self = this;
		initView(context);
	}

	/**
	 * 方法描述：加载组件 viewl logoView 和 loadingview
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;

		RelativeLayout.LayoutParams coreLP = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		panoramaCore = new PanoramaView(this.context);
		// The renderer starts on the id "first"; onMovedToLatLng checks for that id and does not
		// call the listener while it is current.
		panoramaCore.setPanoIdAndRender("first");
		this.addView(panoramaCore, coreLP);

		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		logoParams.leftMargin = 5;
		logoParams.bottomMargin = 5;
		logoView = new ImageView(this.context);
		// A fixed id is needed so the version label's RIGHT_OF and ALIGN_BASELINE rules can refer
		// to the logo.
		logoView.setId(7777);
		

		this.addView(logoView, logoParams);

		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.RIGHT_OF, logoView.getId());
		textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		textParams.addRule(RelativeLayout.ALIGN_BASELINE, logoView.getId());
		TextView versionText = new TextView(context);
		versionText.setText(ViewConfig.version);
		versionText.setTextColor(Color.BLACK);
		versionText.getPaint().setAntiAlias(true);
		versionText.getPaint().setStyle(Paint.Style.STROKE);
		versionText.getPaint().setTextSize(15);
		this.addView(versionText, textParams);

		progressBar = new ProgressBar(this.context);
		LayoutParams prgsBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		prgsBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		prgsBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(progressBar, prgsBarParams);
		// Added but hidden until a load starts.
		progressBar.setVisibility(View.GONE);

		// 以下设置ICON缩放尺寸
		DisplayMetrics dm = new DisplayMetrics();
		dm = this.context.getApplicationContext().getResources().getDisplayMetrics();
		// 根据android文档ldpi 120 mdpi 160 hdpi 240 xhdpi 320
		Field field = null;
		try {
			// The densityDpi field is looked up by reflection; if the lookup fails, field stays
			// null and ViewConfig.scale keeps its previous value.
			field = dm.getClass().getField("densityDpi");
		} catch (SecurityException e1) {
		} catch (NoSuchFieldException e1) {
		}
		if (field != null) {
			
			// Used as a fallback if reading the field throws after the lookup succeeded.
			int current_density = DisplayMetrics.DENSITY_DEFAULT;
			try {
				current_density = field.getInt(dm);
			} catch (IllegalArgumentException e) {
				
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				
				e.printStackTrace();
			}
			// The first bound the density does not exceed picks the scale: 240 dpi passes the low
			// (120) and medium (160) checks and stops at high (240), giving 0.65.
			if (current_density <= DisplayMetrics.DENSITY_LOW) {
				ViewConfig.scale = 0.5f;
			} else if (current_density <= DisplayMetrics.DENSITY_MEDIUM) {
				ViewConfig.scale = 0.6f;
			} else if (current_density <= DisplayMetrics.DENSITY_HIGH) {
				ViewConfig.scale = 0.65f;
			} else if (current_density <= DisplayMetrics.DENSITY_XHIGH) {
				ViewConfig.scale = 1.0f;
			} else if (current_density <= DisplayMetrics.DENSITY_XXHIGH) {
				ViewConfig.scale = 1.5f;
			} else {
				// Densities above XXHIGH (480) fall to 0.9, which is lower than the 1.5 used for
				// XXHIGH itself.
				ViewConfig.scale = 0.9f;
			}
		}
		// If the asset is missing or cannot be decoded, image stays null and the logo view is left
		// empty.
		byte[] bytes = AssetLoader.loadAsset(context, "logo.png");
		Bitmap image = null;
		if (bytes != null)
			image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		Matrix matrix = new Matrix();
		matrix.postScale(ViewConfig.scale, ViewConfig.scale);
		if (image != null) {
			// Scales the logo by ViewConfig.scale: at 0.65, a 100×40 logo becomes 65×26.
			Bitmap newBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
			logoView.setImageBitmap(newBitmap);
		}
		// 以上代码设置ICON缩放尺寸END

		panoramaCore.setListener(new PanoramaCallback() {
			@Override
			public void onWillMoveToLatLng(PanoramaView panoView) {
				// Shown here and in onMoveStart; only onMoveEnd and onMovedToLatLng hide it.
				progressBar.setVisibility(View.VISIBLE);
				if (listener != null) {
					listener.onWillMoveToPanoramaByLatlng(self);
				}
			}

			@Override
			public void onViewClick(PanoramaView panoView, Point point) {

				if (listener != null) {
					listener.onPanoramaViewClick(self, point);
				}
			}

			@Override
			public void onLoadError() {
				if (listener != null) {
					listener.onPanoramaLoadFailed();
				}
			}

			@Override
			public void onMarkerClick(PanoramaView panoView, AMapPanoramaMarker marker) {
				if (listener != null) {
					listener.onPanoramaMarkerClick(self, marker);
				}
			}

			@Override
			public boolean onMoveEnd(PanoramaView panoView) {
				progressBar.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				// Returns false, as onMoveStart does; what the renderer does with that value is
				// decided in PanoramaView.
				return false;
			}

			@Override
			public boolean onMoveStart(PanoramaView panoView) {
				progressBar.setVisibility(View.VISIBLE);
				return false;
			}

			@Override
			public void onMovedToLatLng(PanoramaView panoView) {
				progressBar.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				// Compares by reference with the literal set in initView, and for that id starts a
				// thread with an empty body instead of notifying the listener.
				if (self.getAMapPanorama().getId() == "first") {

					new Thread(new Runnable() {

						@Override
						public void run() {

						}

					}).start();
				} else if (listener != null) {

					listener.onMovedToPanoramaByLatlng(self);
				}
			}

			@Override
			public void onViewLongClick(PanoramaView panoView, Point point) {
				if (listener != null) {
					listener.onPanoramaViewLongClick(self, point);
				}
			}

			@Override
			public void onLoadFailed() {
				if (listener != null) {
					listener.onPanoramaLoadFailed();
				}
			}

			@Override
			public void onCameraChanged(AMapPanoramaCamera newCamera, boolean immediately) {
				// After moveCamera, the camera reported by the renderer is replaced by the one the
				// app asked for, and the heading is normalized on that object.
				if (!cameraAutoUpdate) {
					newCamera = camera;
				}
				panoramaCore.normalizeHeading(newCamera);
				if (listener != null) {
					listener.onCamercaChanged(newCamera, cameraAutoUpdate);
				}
				// Reset on every call, so only the first camera change after a moveCamera is
				// reported as not automatic.
				cameraAutoUpdate = true;
			}

			@Override
			public void onScreenShot(Bitmap bmp) {
				if (listener != null) {
					listener.onPanoramaScreenShot(bmp);
				}
			}

			@Override
			public void onShowToast() {
				// The message text comes from the static PanoramaState.toastText, not from the
				// callback.
				Toast.makeText(self.context, PanoramaState.toastText, Toast.LENGTH_SHORT).show();
			}
		});
		// Replaces the static manager shared by every marker, so markers route to the view
		// constructed most recently.
		AMapPanoramaMarker.setMarkerManager(new MarkerManager() {
			@Override
			public void removeMarker(String id) {
				panoramaCore.removeMarkerById(id);
			}

			@Override
			public void setMarkerVisible(String id, boolean visible) {
				panoramaCore.setMarkerVisible(id, visible);
			}
		});
	}

	/**
	 * 方法描述：添加游览点的标记样式
	 * 
	 * @param amapMarker
	 * @return
	 */
	public boolean addMarker(AMapPanoramaMarker amapMarker) {
		// Returns whatever the renderer reports for the add.
		return panoramaCore.addMarker(amapMarker);
	}

	/**
	 * 街景跳转的方法
	 * 
	 * @param latLng
	 * @param cameraHeading
	 */
	public void animateToLatlng(final LatLng latLng, final float cameraHeading) {
		// Loads on a new thread and returns at once; results come back through the callbacks set
		// in initView.
		new Thread(new Runnable() {
			@Override
			public void run() {
				panoramaCore.setPanoramaAt(latLng, cameraHeading);
			}
		}).start();
	}

	/**
	 * 清除覆盖物和绘制对象
	 */
	public void clear() {
		// Delegates to the renderer's refresh.
		panoramaCore.refresh();
	}

	/**
	 * 方法描述：返回当前点所在的游览点
	 * 
	 * @return
	 */
	public AMapPanorama getAMapPanorama() {
		// Each call asks the renderer, so the result follows the latest loaded point.
		return panoramaCore.getPanorama();
	}

	/**
	 * 方法描述：返回街景镜头的位置
	 * 
	 * @return
	 */
	public AMapPanoramaCamera getCamera() {
		return panoramaCore.getCamera();
	}

	/**
	 * 获取地图截屏
	 */
	public void getPanoramaScreenShot() {
		// Returns nothing; a screenshot reaches the app only through onScreenShot, which forwards
		// it to the listener.
		panoramaCore.stop();
	}

	// 返回这个View 的版本号
	public String getVersion() {
		return ViewConfig.version;
	}

	public void initData(final LatLng latLng, final float cameraHeading) {
		// The spinner is shown before the thread starts, so it is visible while the first load
		// runs.
		progressBar.setVisibility(View.VISIBLE);
		this.initLatLng = latLng;
		this.initialHeading = cameraHeading;
		new Thread(new Runnable() {
			@Override
			public void run() {
				panoramaCore.updatePanoramaAt(latLng, cameraHeading);
			}
		}).start();
	}

	/**
	 * 是否隐藏导航链接
	 * 
	 * @return
	 */
	public boolean isNavigationLinksHiddenEnabled() {
		return panoramaCore.getNavigationLinksHidden();
	}

	/**
	 * 是否启用方向手势
	 * 
	 * @return
	 */
	public boolean isOrientationGesturesEnabled() {
		return panoramaCore.getRotateEnabled();
	}

	/**
	 * 是否隐藏街道名称
	 * 
	 * @return
	 */
	public boolean isStreetNamesHiddenEnabled() {
		return panoramaCore.getStreetNamesHidden();
	}

	/**
	 * 是否支持缩放手势
	 * 
	 * @return
	 */
	public boolean isZoomGesturesEnabled() {
		return panoramaCore.getZoomGesturesEnabled();
	}

	/**
	 * 方法描述：移动街景镜头到新位置，立刻移动
	 * 
	 * @param newCamera
	 */
	public void moveCamera(AMapPanoramaCamera newCamera) {
		cameraAutoUpdate = false;
		this.camera = newCamera;
		// camera and newCamera are the same object, so clamping first means setCamera gets the
		// clamped values and the cache matches them.
		panoramaCore.clampCamera(camera);
		panoramaCore.setCamera(newCamera);
	}

	/**
	 * 销毁资源方法
	 */
	public void onDestroy() {
		// Releases the renderer; call it when the host is destroyed.
		panoramaCore.release();
	}

	/**
	 * 方法描述：Activity 生命周期函数
	 */
	public void onPause() {
		panoramaCore.onPause();
	}

	/**
	 * 方法描述：Activity 生命周期函数
	 */
	public void onResume() {
		panoramaCore.onResume();
	}

	/**
	 * 方法描述：Activity 生命周期函数
	 */
	public void onStop() {
		// Stops the renderer's animation.
		panoramaCore.stopAnimation();
	}

	/**
	 * 设置街景事件的回调接口
	 * 
	 * @param listener
	 */
	public void setAMapPanoramaListener(AMapPanoramaListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置是否隐藏导航链接
	 * 
	 * @param hidden
	 */
	public void setNavigationLinksHiddenEnabled(boolean hidden) {
		panoramaCore.setNavigationLinksHidden(hidden);
	}

	/**
	 * 设置是否启用方向手势
	 * 
	 * @param enabled
	 */
	public void setOrientationGesturesEnabled(boolean enabled) {
		panoramaCore.setRotateEnabled(enabled);
	}

	/**
	 * 设置是否隐藏街道名称
	 * 
	 * @param hidden
	 */
	public void setStreetNamesHiddenEnabled(boolean hidden) {
		panoramaCore.setStreetNamesHidden(hidden);
	}

	/**
	 * 设置是否支持缩放手势
	 * 
	 * @param enabled
	 */
	public void setZoomGesturesEnabled(boolean enabled) {
		panoramaCore.setZoomGesturesEnabled(enabled);
	}

}
