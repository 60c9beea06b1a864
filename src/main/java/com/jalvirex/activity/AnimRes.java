/*
 * Holds fixed animation resource ids; ImageGridActivity passes the two translate values to
 * overridePendingTransition whenever it finishes.
 */
package com.jalvirex.activity;

public final class AnimRes {
	public static final int popup_enter = 2131034130;
	public static final int popup_exit = 2131034131;
	public static final int activity_translate_in;
	public static final int activity_translate_out;

	static {
		activity_translate_in = 2131034122;
		activity_translate_out = 2131034123;
	}
}
