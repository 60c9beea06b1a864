/*
 * Image grid that holds up to six local images plus an add tile and uploads each new image.
 * imagePaths backs the adapter: new images go on the front, and the add-image tile stays last
 * until the grid is full, when it is removed. The onEventMainThread handlers, one for a list of
 * picked paths and one for a camera photo, each recompute maxCount, refresh the adapter and start
 * uploads. ImageUploadCallback adds each returned URL to selectedPaths and marks the local path in
 * the adapter, so later passes skip it.
 */
package com.dorlevo.medicine.base;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.net.Uploader;
import com.dorlevo.medicine.recycle.ImageGridAdapter;
import com.dorlevo.medicine.recycle.data.PhotoTakenEvent;
import com.dorlevo.medicine.recycle.data.StringListHolder;
import com.dorlevo.medicine.util.FileUtil;
import com.dorlevo.medicine.util.ImageCaptureUtil;
import com.dorlevo.medicine.util.Logger;
import com.dorlevo.medicine.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseImagePickerFragment extends Fragment {

    @InjectView(R.id.gv_images)
    protected NoScrollGridView mGridView;

    protected ImageGridAdapter adapter;
    protected List<String>     selectedPaths;
    /**
     * Number of images still allowed; ImageItemClickListener passes it to the picker, and
     * updateMaxCount recomputes it.
     */
    protected int              maxCount = 6;
    /**
     * ImageUploadCallback checks this, so uploads that finish after onDestroyView don't touch the
     * grid.
     */
    protected boolean          destroyed;

    protected LinkedList<String> imagePaths;
    protected AdapterView.OnItemClickListener itemClickListener = new ImageItemClickListener(this);

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        destroyed = false;
        setupGrid();
    }

    protected void setupGrid() {
        // Each call starts with empty lists, so recreating the view discards earlier images and
        // uploaded URLs.
        selectedPaths = new ArrayList<>();
        imagePaths = new LinkedList<>();
        // trailing entry is the add-image tile
        imagePaths.add("drawable://" + R.mipmap.ic_add_picture);
        adapter = new ImageGridAdapter(getActivity(), imagePaths);

        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(itemClickListener);
    }

    private void updateMaxCount() {
        // Images are counted as size minus the add tile; for example 4 images plus the tile is 5
        // entries, giving 6 - 4 = 2. At 0 the tile is removed from the end, so the list then holds
        // only images.
        maxCount = 6 - (imagePaths.size() - 1);
        Logger.log("maxCount = " + maxCount);
        if(maxCount == 0){
            imagePaths.removeLast();
        }
    }

    protected void uploadImages() {
        // When maxCount is 0 the tile is gone and the last entry is an image; otherwise the last
        // entry is the tile and is left out. For example 3 images plus the tile gives size 4 and
        // maxIndex 2.
        int maxIndex = imagePaths.size() - 1;
        if (maxCount != 0) {
            maxIndex = imagePaths.size() - 2;
        }
        for (int i = 0; i <= maxIndex; i++) {
            String path = imagePaths.get(i);
            // Paths already marked by ImageUploadCallback were uploaded and are not sent again.
            if (adapter.isSelectedPath(path)) {
                continue;
            }
            String filePath = Uri.parse(path).getPath();
            Uploader uploader = new Uploader();
            uploader.setListener(new ImageUploadCallback(this));
            // Each image gets its own Uploader and its own callback instance.
            uploader.upload(filePath);
        }
    }

    protected String joinSelectedPaths() {
        // Joins uploaded URLs with commas and no trailing comma; for example [a, b] gives "a,b",
        // and an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedPaths.size(); i++) {
            sb.append(selectedPaths.get(i));
            if (i != selectedPaths.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
    }

    public void onEventMainThread(StringListHolder imagePathHolder) {
        ArrayList<String> items = imagePathHolder.getItems();
        if (items != null) {
            for (String path : items) {
                String local = "file://" + path;
                if (!imagePaths.contains(local)) {
                    imagePaths.addFirst(local);
                }
            }
        }
        updateMaxCount();
        adapter.notifyDataSetChanged();
        uploadImages();
    }

    public void onEventMainThread(PhotoTakenEvent event) {
        // ImageCaptureUtil.photoFile holds the last camera output, and FileUtil processes it
        // before it is listed; unlike picked images, no duplicate check is made here.
        String local = Uri.fromFile(ImageCaptureUtil.photoFile).toString();
        FileUtil.processFile(ImageCaptureUtil.photoFile.getPath());
        imagePaths.addFirst(local);
        updateMaxCount();
        adapter.notifyDataSetChanged();
        uploadImages();
    }
}
