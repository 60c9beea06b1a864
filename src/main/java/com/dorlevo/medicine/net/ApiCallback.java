/*
 * Turns an OkHttp result into an EventBus event by filling the given RequestError and posting that
 * same object on the default bus.
 */
package com.dorlevo.medicine.net;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Callback;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.util.Logger;

import de.greenrobot.event.EventBus;

import java.io.IOException;

final class ApiCallback implements Callback {

    final RequestError listener;

    ApiCallback(RequestError listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        listener.setCode(-1);
        EventBus.getDefault().post(listener);

    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Any response, whatever its HTTP status, yields code 1 with the raw body as message; only
        // transport failures give -1.
        String resultJson = response.body().string();
        Logger.log("AppHttpClient", "resultJson = " + resultJson);
        listener.setMessage(resultJson);
        listener.setCode(1);
        EventBus.getDefault().post(listener);
    }

}
