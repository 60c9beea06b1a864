/*
 * Rebinds the whole grid on any cell click, which sets each visible cell's selection again from
 * selectedPaths.
 */
package com.jalvirex.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{
	final ImageGridActivity  activity;
	ItemClickListener(ImageGridActivity gridActivity){
		activity = gridActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.adapter.notifyDataSetChanged();
	}
}
