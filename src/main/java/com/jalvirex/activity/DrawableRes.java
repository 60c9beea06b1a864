/*
 * Holds fixed drawable resource ids as int constants. GridAdapter and SelectClickListener set
 * icon_data_select as the check icon and bgd_relatly_line as the caption background of a selected
 * cell.
 */
package com.jalvirex.activity;

public final class DrawableRes {
	public static final int bg_transparent = 2130837590;
	public static final int bgd_relatly_line;
	public static final int bt_add_pic = 2130837592;
	public static final int bt_nobgd = 2130837593;
	public static final int bt_queding = 2130837594;
	public static final int bt_quxiao = 2130837595;
	public static final int bt_shanchu = 2130837596;
	public static final int camera = 2130837597;
	public static final int ic_launcher = 2130837601;
	public static final int icon_addpic_focused = 2130837602;
	public static final int icon_addpic_unfocused = 2130837603;
	public static final int icon_data_select;
	public static final int icon_queding_focused = 2130837605;
	public static final int icon_queding_unfocused = 2130837606;
	public static final int icon_quxiao_focused = 2130837607;
	public static final int icon_quxiao_unfocused = 2130837608;
	public static final int icon_shanchu_focused = 2130837609;
	public static final int icon_shanchu_unfocused = 2130837610;
	public static final int text_while = 2130837625;

	static {
		// Because these two are assigned here and not in their declarations, they are not
		// compile-time constants, so other classes read the field at run time instead of inlining
		// its value.
		bgd_relatly_line = 2130837591;
		icon_data_select = 2130837604;
	}
}
