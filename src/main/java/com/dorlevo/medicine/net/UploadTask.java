/*
 * Uploads one local file as a multipart POST on a background thread and reports the address the
 * server returns to the owning Uploader's listener. onPreExecute signals start on the UI thread,
 * doInBackground sends the file and returns the raw reply or null, and onPostExecute parses it on
 * the UI thread.
 */
package com.dorlevo.medicine.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dorlevo.medicine.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

class UploadTask extends AsyncTask<Void, Void, String> {

    final Uploader owner;
    final String path;

    UploadTask(Uploader owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    protected String uploadFile(Void... params) {
        try {
            // Each upload waits half a second before connecting; an interrupt only prints and the
            // upload proceeds.
            Thread.currentThread().sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        String result = null;
        // A fresh client per upload; its connection manager is shut down in finally whether or not
        // the request succeeded.
        HttpClient httpClient = new DefaultHttpClient();

        BasicHttpContext localContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost("http://api.example/Json/Public/UploadPictureDo.aspx?vloginId=YOUR_LOGIN_ID&vpwd=YOUR_API_PASSWORD");
        try {
            MultipartEntity entity = new MultipartEntity();

            File f = new File(path);
            FileBody bin = new FileBody(f);
            entity.addPart("MUpload", bin);
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost, localContext);
            result = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    protected void handleResult(String result) {
        String imageUrl = null;
        if (!TextUtils.isEmpty(result)) {
            Logger.log("Uploader", "result = " + result);
            Gson gson = new Gson();
            try {
                // Gson reads JSON numbers into a raw map as Double, so state is compared with
                // 200.0: {"state":200,"data":"/p.jpg"} yields /p.jpg, while {"state":"200"} or a
                // non-string data fails.
                HashMap<String, Object> resultMap = gson.fromJson(result, HashMap.class);
                Logger.log("Uploader", String.valueOf(resultMap));
                // Only state 200 stored the picture, and then data is its path.
                if (resultMap != null && Double.valueOf(200).equals(resultMap.get("state")) && resultMap.get("data") instanceof String) {
                    imageUrl = (String) resultMap.get("data");
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            Logger.log("Uploader", "imageUrl = " + imageUrl);
        }
        if (imageUrl != null) {
            // The listener is read when the task finishes, so one set after the upload started
            // still gets the result; with no listener the result is dropped.
            if (owner.listener != null) {
                owner.listener.onSuccess(path, imageUrl);
            }
        } else {
            Logger.log("Uploader", "upload failed");
            if (owner.listener != null) {
                owner.listener.onFailure("上传失败");
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return uploadFile(params);
    }

    @Override
    protected void onPreExecute() {
        if (owner.listener != null) {
            owner.listener.onStart();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }
}
