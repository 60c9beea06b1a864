package com.dorlevo.medicine.recycle;

import com.dorlevo.medicine.JobSupport;
import com.dorlevo.medicine.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Jobs 7-10: new recycle with its QR code, quick recycle, confirm by QR, photos. */
@RunWith(RobolectricTestRunner.class)
public class RecycleJobsTest {

    /** A form POST to the server stand-in, as MedicineApi sends it; the reply. */
    public static JsonObject api(String call, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("vloginId=YOUR_LOGIN_ID&vpwd=YOUR_API_PASSWORD");
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/Json/" + call + ".aspx").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static UserEntity login(String mobile, String password) throws Exception {
        return new Gson().fromJson(api("Login/loginForMobile", "loginId", mobile, "loginPwd", password).get("data"),
                UserEntity.class);
    }

    /** A fresh public user (type 9), registered as the app does it. */
    public static UserEntity newUser() throws Exception {
        String mobile = JobSupport.newMobile();
        api("Public/SendSMS", "mobile", mobile);
        api("Public/SendCodeVerify", "mobile", mobile, "sncode", JobSupport.sms(mobile));
        api("Login/UserRegisterDo", "loginId", mobile, "loginPwd", "pw123456");
        return login(mobile, "pw123456");
    }

    public static UserEntity operator() throws Exception {
        return login("13800138006", "op123456");
    }
}
