/*
 * Shows every image from all folders that ImageManager reports in one grid and lets the user pick
 * up to maxCount of them. onCreate reads the limit, flattens the folders into images and only then
 * builds the views, because the adapter reads images as soon as it is attached. Picks are kept in
 * selectedPaths, which GridAdapter and SelectClickListener share. Confirm returns that list as the
 * result, and cancel finishes without setting one.
 */
package com.jalvirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.util.ImageFolder;
import com.jalvirex.util.ImageItem;
import com.jalvirex.util.ImageLoader;
import com.jalvirex.util.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity implements View.OnClickListener{
	private RelativeLayout titleLayout;
	private GridView gridView;
	GridAdapter adapter;
	private ImageManager imageManager;
	List<ImageItem> images;
	private List<ImageFolder> imageFolders;
	TextView confirmButton;
	private TextView cancelButton;
	private int selectedCount = 0;
	int maxCount = 9;
	/**
	 * Package-private so the adapter and listeners can change it. Paths stay in the order they
	 * were added.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	private PopupWindow popupWindow = null;
	private ListView listView = null;
	ImageLoader imageLoader = new ImageLoader();

	/**
	 * SelectClickListener posts message 0 here when a new pick would go past maxCount.
	 */
	Handler handler = new ToastHandler(this);

	private void initViews() {
		titleLayout=findViewById(IdRes.title);
		gridView=findViewById(IdRes.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter=new GridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ItemClickListener (this));
		confirmButton  = findViewById(IdRes.bt);
		// With the default limit the label starts with (0/9). SelectClickListener rewrites it
		// after each change.
		confirmButton.setText("完成" + " (" +selectedCount + "/" + maxCount +")");
		confirmButton.setOnClickListener(this);
		cancelButton=findViewById(IdRes.tv_cancel);
		cancelButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.tv_cancel) {
			finish();
			overridePendingTransition(AnimRes.activity_translate_in,
					AnimRes.activity_translate_out);
		} else if (v.getId() == IdRes.bt) {
			Intent intent = new Intent();
			// Hands the picked paths back under the selectImages key, together with RESULT_OK.
			intent.putStringArrayListExtra("selectImages", selectedPaths);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(AnimRes.activity_translate_in,
					AnimRes.activity_translate_out);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity first closes a popup if one is open. The null check
		// covers the case where no popup was ever made.
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
		return super.onTouchEvent(event);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_image_grid);
		// Falls back to 9 when the caller passes no maxCount extra.
		maxCount = getIntent().getIntExtra("maxCount", 9);
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		imageFolders = imageManager.getImageFolders(false);
		images = new ArrayList<ImageItem>();
		// Adds each folder's images in folder order. With no folders the list stays empty and so
		// does the grid.
		for(int i = 0; i < imageFolders.size(); i++){
			images.addAll(imageFolders.get(i).imageList);
		}
		initViews();
	}


}
