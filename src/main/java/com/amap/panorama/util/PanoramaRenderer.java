package com.amap.panorama.util;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Drives the engine on the GL thread: creates it with the surface, resizes it, draws a frame and
 * takes the screenshot asked for by PanoramaView.stop().
 */
public class PanoramaRenderer implements GLSurfaceView.Renderer {
	private PanoramaView view;
	private String owner;

	public PanoramaRenderer(PanoramaView view, GLSurfaceView surface) {
		this.view = view;
		this.owner = surface.getContext().getPackageName();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		view.gl = gl;
		view.ready = PanoramaApi.nativeOnCreate(owner);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		view.gl = gl;
		PanoramaApi.nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (!view.ready) {
			return;
		}
		// Frames drawn continuously again (onResume) let the loaders work again.
		if (view.getRenderMode() == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
			PanoramaApi.setPaused(false);
		}
		PanoramaApi.nativeDrawIteration();
		if (view.stopped && view.handler != null) {
			view.stopped = false;
			view.screenshot = view.captureScreen();
			view.handler.obtainMessage(6, view.screenshot).sendToTarget();
		}
	}
}
