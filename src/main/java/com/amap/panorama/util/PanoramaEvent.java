package com.amap.panorama.util;

/**
 * A touch as the engine takes it: mAction 1 down, 2 up, 3 move; mX, mY in view pixels.
 */
public class PanoramaEvent {
	public int mAction;
	public int mX;
	public int mY;
}
