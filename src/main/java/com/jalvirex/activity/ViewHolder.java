/*
 * Keeps a cell's image, check icon and caption views so that rebinding skips findViewById.
 */
package com.jalvirex.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final GridAdapter adapter;
	ViewHolder(GridAdapter gridAdapter){
		this.adapter=gridAdapter;
	}
	ImageView imageView;
	ImageView selectedIcon;
	TextView titleText;
}
