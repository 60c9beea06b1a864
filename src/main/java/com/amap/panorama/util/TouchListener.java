package com.amap.panorama.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two or more fingers: ScaleListener zooms; the engine hears only that its drag ended.
 */
public class TouchListener implements View.OnTouchListener {
	private PanoramaView view;

	public TouchListener(PanoramaView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
			view.touchHandler.handle(e);
		}
		return true;
	}
}
