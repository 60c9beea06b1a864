package com.dorlevo.medicine.net;

import com.d.a.ab;
import com.d.a.ag;
import com.d.a.ai;
import com.d.a.aj;
import com.d.a.o;
import com.d.a.v;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.util.Logger;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpClientHelper {

    private static ab client;

    public static ab getClient() {
        if (client == null) {
            client = new ab();
            client.a(10, TimeUnit.SECONDS);
            client.c(10, TimeUnit.SECONDS);
            client.b(30, TimeUnit.SECONDS);
        }
        return client;
    }

    public static void post(String url, Map<String, String> params, o callback) {
        ab client = getClient();
        client.a("http://api.example" + url);

        Logger.log("AppHttpClient", "--------------------------------------------------------------------------");
        Logger.log("AppHttpClient", "http://api.example" + url);
        v body = newBaseParams();
        for (String key : params.keySet()) {
            String value = params.get(key);
            body.a(key, value);
            // 密码类参数不写入日志
            Logger.log("AppHttpClient", key + " = " + (key.toLowerCase().contains("pwd") ? "******" : value));
        }
        Logger.log("AppHttpClient", "--------------------------------------------------------------------------");

        aj requestBody = body.a();

        ag request = new ai().a("http://api.example" + url).a(requestBody).a((Object) ("http://api.example" + url)).a();
        client.a(request).a(callback);
    }

    public static void postWithListener(String url, Map<String, String> params, RequestError listener) {
        post(url, params, new ApiCallback(listener));
    }

    public static v newBaseParams() {
        return new v().a("vloginId", "YOUR_LOGIN_ID").a("vpwd", "YOUR_API_PASSWORD");
    }
}
