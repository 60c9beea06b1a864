/*
 * Click handler for the picker grid: a tap on the add-image tile opens the image picker limited to
 * the fragment's remaining maxCount, and taps on images do nothing.
 */
package com.dorlevo.medicine.base;

import android.view.View;
import android.widget.AdapterView;

import com.dorlevo.medicine.util.ImageCaptureUtil;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final BaseImagePickerFragment fragment;

    ImageItemClickListener(BaseImagePickerFragment fragment) {this.fragment = fragment;}

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.adapter.isAddButton(position)) {
            ImageCaptureUtil.pickImages(fragment.getActivity(),fragment.maxCount);
        }
    }
}
