/*
 * Sends form-encoded POSTs through one lazily created OkHttp client, prefixing each path with a
 * fixed base address. Every body starts with the two fixed login fields from newBaseParams, then
 * the caller's pairs, and each call is enqueued with its full URL as tag.
 */
package com.dorlevo.medicine.net;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Request.Builder;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.util.Logger;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpClientHelper {

    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        // Created on first use and then shared; connect and write wait up to 10 seconds, reads up
        // to 30.
        if (client == null) {
            client = new OkHttpClient();
            client.setConnectTimeout(10, TimeUnit.SECONDS);
            client.setWriteTimeout(10, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);
        }
        return client;
    }

    public static void post(String url, Map<String, String> params, Callback callback) {
        OkHttpClient client = getClient();
        // Cancels any earlier call still tagged with the same URL, so rapid repeats of one
        // endpoint leave only the newest request.
        client.cancel("https://api.example" + url);

        Logger.log("AppHttpClient", "--------------------------------------------------------------------------");
        Logger.log("AppHttpClient", "https://api.example" + url);
        FormEncodingBuilder body = newBaseParams();
        // Keys containing pwd in any case, such as loginPwd or newPwd, are logged masked; the base
        // fields go into the body but are never logged.
        for (String key : params.keySet()) {
            String value = params.get(key);
            body.add(key, value);
            // 密码类参数不写入日志
            Logger.log("AppHttpClient", key + " = " + (key.toLowerCase().contains("pwd") ? "******" : value));
        }
        Logger.log("AppHttpClient", "--------------------------------------------------------------------------");

        RequestBody requestBody = body.build();

        Request request = new Builder().url("https://api.example" + url).post(requestBody).tag("https://api.example" + url).build();
        client.newCall(request).enqueue(callback);
    }

    public static void postWithListener(String url, Map<String, String> params, RequestError listener) {
        post(url, params, new ApiCallback(listener));
    }

    public static FormEncodingBuilder newBaseParams() {
        return new FormEncodingBuilder().add("vloginId", "YOUR_LOGIN_ID").add("vpwd", "YOUR_API_PASSWORD");
    }
}
