package com.dorlevo.medicine.base;

import android.view.View;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.net.UploadListener;

class ImageUploadCallback implements UploadListener {
    final BaseImagePickerFragment fragment;

    ImageUploadCallback(BaseImagePickerFragment fragment) {this.fragment = fragment;}

    @Override public void onStart() {

    }

    @Override public void onSuccess(String in, String out) {
        // Results arriving after the view is destroyed are dropped, since mGridView is no longer
        // usable.
        if (fragment.destroyed) {
            return;
        }
        if (!fragment.selectedPaths.contains(out)) {
            fragment.selectedPaths.add(out);
        }
        String path = "file://" + in;
        View c = fragment.mGridView.findViewWithTag(path);
        if (c != null) {
            View loading = c.findViewById(R.id.loading);
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
        }
        // Marking the path selected makes uploadImages skip this image on later passes.
        fragment.adapter.addSelected(path);
    }

    @Override public void onFailure(String error) {

    }
}
