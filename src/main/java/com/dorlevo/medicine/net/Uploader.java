/*
 * Starts a new UploadTask per upload call, keeping only the latest; those tasks read this object's
 * listener field.
 */
package com.dorlevo.medicine.net;

import android.os.AsyncTask;

public class Uploader {

    private AsyncTask<Void, Void, String> task;
    UploadListener listener;

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void upload(String path) {
        task = new UploadTask(this, path);
        task.execute();
    }
}
