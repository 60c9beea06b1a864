package com.amap.panorama.util;

/**
 * The view's state; toastText is what onShowToast shows.
 */
public class PanoramaState {
	public static String toastText = "街景加载失败";
}
