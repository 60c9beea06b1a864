/*
 * Builds the two-choice dialog that starts the camera or the picker activity. The camera always
 * writes to the same file on external storage, so each new shot replaces the last.
 */
package com.dorlevo.medicine.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalvirex.activity.ImageGridActivity;

import java.io.File;

/**
 * Offers the camera (request 1, the photo lands in photoFile) or the image picker (request 2, the
 * paths come back under "selectImages"). Both results reach the activity's onActivityResult.
 */
public class ImageCaptureUtil {

    public static final File photoFile = new File(Environment.getExternalStorageDirectory(), "medicine_photo.jpg");

    public static void pickImages(final Activity activity, final int max) {
        // Index 0 is the camera entry and index 1 the album entry, so onClick treats which == 0 as
        // the camera and anything else as the picker.
        String[] items = {"拍照", "从相册选择"};
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT set, the camera writes the full photo to photoFile instead
                    // of returning a thumbnail in the result.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    activity.startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    intent.putExtra("maxCount", max);
                    activity.startActivityForResult(intent, 2);
                }
            }
        }).show();
    }

    /**
     * Same as pickImages.
     */
    public static void selectImage(Activity activity, int max) {
        pickImages(activity, max);
    }
}
