package com.dorlevo.medicine;

import android.widget.TextView;

import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.util.PreferenceUtil;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: waiting for the server's reply, the toast, the SMS, a saved user. */
public final class JobSupport {

    /**
     * Call before each job test: a new default EventBus. Robolectric empties the main looper after
     * each test, and a reply posted just then would leave the old bus's main-thread poster waiting
     * for a message that never comes, so no later test would get its replies.
     */
    public static void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (replies come back on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Text of the latest toast shown through BaseApplication.showToast, or null. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv))
                .getText().toString();
    }

    /** Waits for the given toast text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** A mobile number no other test uses. */
    public static String newMobile() {
        return "139" + String.format("%08d", (long) (Math.random() * 1e8));
    }

    /** The last SMS code the server stand-in sent to the mobile, as a person reads it. */
    public static String sms(String mobile) throws Exception {
        try (InputStream in = new URL("http://api.example/sms?mobile=" + mobile).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    /** Saves the user the way LoginActivity does, so screens after login find it. */
    public static void saveUser(UserEntity user) {
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), UserEntity.class.getName(),
                new Gson().toJson(user));
    }

    /** POSTs a form to the server stand-in with the app's API pair; returns the reply's JSON. */
    public static String post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder("vloginId=YOUR_LOGIN_ID&vpwd=YOUR_API_PASSWORD");
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append('&').append(keyValues[i]).append('=')
                    .append(java.net.URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new URL("https://api.example/Json/" + path + ".aspx").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a new public user (type 9) with the SMS code, as a person would; returns it logged in. */
    public static UserEntity registerUser(String mobile, String password) throws Exception {
        post("Public/SendSMS", "mobile", mobile);
        post("Public/SendCodeVerify", "mobile", mobile, "sncode", sms(mobile));
        post("Login/UserRegisterDo", "loginId", mobile, "loginPwd", password);
        return login(mobile, password);
    }

    /** Logs in at the server stand-in: the server's user with its password, as LoginActivity saves it. */
    public static UserEntity login(String mobile, String password) throws Exception {
        UserEntity user = new Gson().fromJson(new Gson().fromJson(post("Login/loginForMobile", "loginId", mobile,
                "loginPwd", password), com.google.gson.JsonObject.class).get("data"), UserEntity.class);
        user.setPassword(password);
        return user;
    }

    /** Points the app's HTTP client at a proxy that can't be reached, or back at the server. */
    public static void unreachable(boolean on) {
        com.dorlevo.medicine.net.HttpClientHelper.getClient().setProxy(on ? new java.net.Proxy(
                java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 1)) : null);
    }

    /** Uploads the file with the app's Uploader: "stored <path>" or "failed <reason>", as its listener hears. */
    public static String upload(java.io.File file) {
        String[] heard = new String[1];
        com.dorlevo.medicine.net.Uploader uploader = new com.dorlevo.medicine.net.Uploader();
        uploader.setListener(new com.dorlevo.medicine.net.UploadListener() {
            @Override public void onStart() {
            }

            @Override public void onSuccess(String path, String imageUrl) {
                heard[0] = "stored " + imageUrl;
            }

            @Override public void onFailure(String str) {
                heard[0] = "failed " + str;
            }
        });
        uploader.upload(file.getPath());
        waitFor(() -> heard[0] != null);
        return heard[0];
    }

    /** The fragment in the container is kept but gets a new view, as on a return from the back stack. */
    public static void newView(android.support.v4.app.FragmentActivity a, int container) {
        android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentById(container);
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
