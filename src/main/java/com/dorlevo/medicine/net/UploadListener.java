/*
 * Progress callbacks from an upload: start, returned address, or failure message.
 */
package com.dorlevo.medicine.net;

public interface UploadListener {

    void onStart();

    void onSuccess(String path, String imageUrl);

    void onFailure(String message);


}
