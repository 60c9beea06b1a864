package com.jalvirex.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store and groups them by the folder that holds them.
 */
public class ImageManager {
	private static ImageManager instance;
	private Context context;

	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * The media store is read anew on each call, so refresh changes nothing. Newest images come
	 * first; a folder is listed where its newest image falls.
	 */
	public List<ImageFolder> getImageFolders(boolean refresh) {
		Map<String, ImageFolder> folders = new LinkedHashMap<String, ImageFolder>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.imagePath = cursor.getString(0);
				String dir = new File(item.imagePath).getParent();
				ImageFolder folder = folders.get(dir);
				if (folder == null) {
					folder = new ImageFolder();
					folders.put(dir, folder);
				}
				folder.imageList.add(item);
			}
			cursor.close();
		}
		return new ArrayList<ImageFolder>(folders.values());
	}
}
