/*
 * Fills the grid from the activity's combined image list, one cell per ImageItem, and reads the
 * activity's images, selectedPaths and imageLoader fields directly. Each bind sets the item's
 * isSelected flag again from selectedPaths. It then tags the image view, asks the loader for the
 * thumbnail and attaches a new SelectClickListener, which handles all toggling. One shared
 * GridImageCallback serves every cell.
 */
package com.jalvirex.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvirex.util.ImageItem;
import com.jalvirex.util.ImageLoadCallback;

class GridAdapter extends BaseAdapter{

	ImageLoadCallback imageLoadCallback = new GridImageCallback(this);
	final ImageGridActivity activity;
	GridAdapter(ImageGridActivity gridActivity){
		this.activity = gridActivity;
	}
	@Override
	public int getCount() {
		// Reports zero while images is null. onCreate fills images before initViews attaches this
		// adapter.
		return activity.images != null ? activity.images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder(this);
			view = activity.getLayoutInflater().inflate(LayoutRes.item_image_grid, null);
			viewHolder.imageView = view.findViewById(IdRes.image);
			viewHolder.selectedIcon = view.findViewById(IdRes.isselected);
			viewHolder.titleText = view.findViewById(IdRes.item_image_grid_text);
			view.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Selection comes from selectedPaths on every bind, not from the item's old flag. The loop
		// stops at the first equal path. An empty list leaves the item unselected.
		activity.images.get(position).isSelected = false;
		if (activity.selectedPaths.size() != 0) {
			for (int i = 0; i < activity.selectedPaths.size(); i++) {
				if(activity.images.get(position).getImagePath().equals(activity.selectedPaths.get(i))) {
					activity.images.get(position).isSelected = true;
					break;
				}else{
					activity.images.get(position).isSelected = false;
				}
			}
		}else{
			activity.images.get(position).isSelected=false;
		}

		final ImageItem image = activity.images.get(position);
		// GridImageCallback sets a bitmap only when its first extra argument equals this tag, so
		// the tag must be set before the load is requested.
		viewHolder.imageView.setTag(image.imagePath);
		activity.imageLoader.displayImage(viewHolder.imageView, image.thumbnailPath, image.imagePath, imageLoadCallback);
		if (image.isSelected) {
			viewHolder.selectedIcon.setVisibility(View.VISIBLE);
			viewHolder.selectedIcon.setImageResource(DrawableRes.icon_data_select);
			viewHolder.titleText.setBackgroundResource(DrawableRes.bgd_relatly_line);
		}else {
			viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
			viewHolder.titleText.setBackgroundColor(Color.TRANSPARENT);
		}
		// A new listener on each bind captures the current position, item and holder, so a
		// recycled view never acts on the item it showed before.
		viewHolder.imageView.setOnClickListener(new SelectClickListener(this,position,image,viewHolder));
		return view;
	}

}
