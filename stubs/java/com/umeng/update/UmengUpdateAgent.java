/*
 * Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateAgent (the SDK and its service
 * can't be had). It asks the app's own server stand-in instead:
 *   POST https://api.example/Json/Public/AppVersion.aspx with the base params vloginId / vpwd
 *   (HttpClientHelper.newBaseParams), answering ResultEntity JSON
 *   {"state":200,"msg":"","data":{"version":"1.1","log":"..."}}
 * and compares that version with the app's versionName: newer -> 0 (update), else 1 (none);
 * unreachable or unreadable -> 3 (time-out). The listener is called on the main thread.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorlevo.medicine.net.HttpClientHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class UmengUpdateAgent {

    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void forceUpdate(Context context) {
        final UmengUpdateListener target = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            current = "0";
        }
        final String installed = current;
        Request request = new Request.Builder().url("https://api.example/Json/Public/AppVersion.aspx")
                .post(HttpClientHelper.newBaseParams().build()).build();
        HttpClientHelper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                answer(3, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    JsonObject data = result.getAsJsonObject("data");
                    UpdateResponse update = new UpdateResponse();
                    update.version = data.get("version").getAsString();
                    update.updateLog = data.get("log").getAsString();
                    answer(isNewer(update.version, installed) ? 0 : 1, update);
                } catch (RuntimeException e) {
                    answer(3, null);
                }
            }

            private void answer(final int status, final UpdateResponse update) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onUpdateReturned(status, update);
                        }
                    }
                });
            }
        });
    }

    /** Dotted versions compared part by part as numbers: "1.10" is newer than "1.9". */
    static boolean isNewer(String latest, String installed) {
        String[] a = latest.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        new AlertDialog.Builder(context).setTitle("发现新版本 " + updateInfo.version)
                .setMessage(updateInfo.updateLog).setPositiveButton("确定", null).show();
    }
}
