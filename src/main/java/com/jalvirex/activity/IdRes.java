/*
 * Holds fixed view ids used with findViewById and in ImageGridActivity.onClick to tell the cancel
 * and confirm views apart.
 */
package com.jalvirex.activity;

public final class IdRes {
	public static final int bt;
	public static final int count = 2131624184;
	public static final int gridview;
	public static final int image;
	public static final int isselected;
	public static final int item_grida_image = 2131624186;
	public static final int item_image_grid_text;
	public static final int lv_content = 2131624203;
	public static final int name = 2131624183;
	public static final int popLayout = 2131624202;
	public static final int title;
	public static final int tv_cancel;
	public static final int tv_content = 2131624065;

	static {
		// Values assigned in this block are not compile-time constants, so they cannot be switch
		// case labels; onClick compares them with if instead.
		bt = 2131624077;
		gridview = 2131624078;
		image = 2131624020;
		isselected = 2131624182;
		item_image_grid_text = 2131624185;
		title = 2131624024;
		tv_cancel = 2131624076;
	}
}
