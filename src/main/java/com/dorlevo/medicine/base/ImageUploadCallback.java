/*
 * Receives the result of one image upload for BaseImagePickerFragment: it records the returned URL
 * and hides that image's loading indicator in the grid, while start and failure are ignored.
 */
package com.dorlevo.medicine.base;

import android.view.View;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.net.UploadListener;

class ImageUploadCallback implements UploadListener {
    final BaseImagePickerFragment fragment;

    ImageUploadCallback(BaseImagePickerFragment fragment) {this.fragment = fragment;}

    @Override public void onStart() {

    }

    @Override public void onSuccess(String path, String imageUrl) {
        // After onDestroyView the grid views are gone, so the whole result is dropped, URL
        // included.
        if (fragment.destroyed) {
            return;
        }
        // A duplicate URL is kept only once, so joinSelectedPaths lists each upload once.
        if (!fragment.selectedPaths.contains(imageUrl)) {
            fragment.selectedPaths.add(imageUrl);
        }
        String localPath = "file://" + path;
        View itemView = fragment.mGridView.findViewWithTag(localPath);
        if (itemView != null) {
            View loading = itemView.findViewById(R.id.loading);
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
        }
        // Marking the path selected makes uploadImages skip this image on later passes.
        fragment.adapter.addSelected(localPath);
    }

    @Override public void onFailure(String error) {

    }
}
