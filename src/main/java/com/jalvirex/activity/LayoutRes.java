/*
 * Holds fixed layout ids. ImageGridActivity uses activity_image_grid as its content, and
 * GridAdapter inflates item_image_grid for each new cell.
 */
package com.jalvirex.activity;

public final class LayoutRes {
	public static final int activity_image_grid;
	public static final int poplayout = 2130968672;
	public static final int item_image_bucket = 2130968659;
	public static final int item_image_grid;
	public static final int poplayoutitem = 2130968673;
	public static final int item_published_grida = 2130968661;

	static {
		activity_image_grid = 2130968606;
		item_image_grid = 2130968660;
	}
}
