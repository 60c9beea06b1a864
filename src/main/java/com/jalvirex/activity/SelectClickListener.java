/*
 * Toggles one cell's selection when its image is tapped. It keeps the item's flag, selectedPaths,
 * the cell's icon and caption background, and the confirm label in step. Below the limit a tap
 * flips the state either way. At or above the limit only deselection works, and a new pick posts
 * message 0 so that ToastHandler shows the limit.
 */
package com.jalvirex.activity;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.jalvirex.util.ImageItem;

class SelectClickListener implements View.OnClickListener{
	final int position;
	final GridAdapter adapter;
	final ImageItem image;
	final ViewHolder holder;

	SelectClickListener(GridAdapter gridAdapter,
						int position,
						ImageItem image,
						ViewHolder holder){
		adapter = gridAdapter;
		this.position = position;
		this.image = image;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String picPath = adapter.activity.images.get(position).imagePath;
		System.out.println("----picpath----"+ picPath );
		// With maxCount 9 and 8 paths picked, this branch runs and the ninth pick is taken. At 9
		// picks the else branch handles the tap.
		if (adapter.activity.selectedPaths.size() < adapter.activity.maxCount) {
			image.isSelected = !image.isSelected;
			if (image.isSelected){
				holder.selectedIcon.setVisibility(View.VISIBLE);
				adapter.activity.images.get(position).setSelected(true);
				adapter.activity.selectedPaths.add(adapter.activity.images.get(position).getImagePath());
				holder.selectedIcon.setImageResource(DrawableRes.icon_data_select);
				holder.titleText.setBackgroundResource(DrawableRes.bgd_relatly_line);
				adapter.activity.confirmButton.setText("完成" + " (" +adapter.activity.selectedPaths.size() + "/" + adapter.activity.maxCount +")");
			}else if(!image.isSelected){
				holder.selectedIcon.setVisibility(View.INVISIBLE);
				adapter.activity.images.get(position).setSelected(false);
				// ArrayList.remove(Object) takes out the first entry equal to this path.
				adapter.activity.selectedPaths.remove(adapter.activity.images.get(position).getImagePath());
				holder.titleText.setBackgroundColor(Color.TRANSPARENT);
				adapter.activity.confirmButton.setText("完成" + " (" +adapter.activity.selectedPaths.size() + "/" + adapter.activity.maxCount +")");
			}
		}else if (adapter.activity.selectedPaths.size() >= adapter.activity.maxCount){
			if(image.isSelected){
				image.isSelected = !image.isSelected;
				holder.selectedIcon.setVisibility(View.INVISIBLE);
				adapter.activity.images.get(position).setSelected(false);
				adapter.activity.selectedPaths.remove(adapter.activity.images.get(position).getImagePath());
				holder.titleText.setBackgroundColor(Color.TRANSPARENT);
				adapter.activity.confirmButton.setText("完成" + " (" +adapter.activity.selectedPaths.size() + "/" + adapter.activity.maxCount +")");
			}else{
				// Message 0 is the only code that ToastHandler acts on.
				Message.obtain(adapter.activity.handler, 0).sendToTarget();
			}
		}
	}
}
