/*
 * Drives the sign-in screens through Robolectric against the live server: splash auto-login, log
 * in, two-step register and password reset. Each test creates users with JobSupport, starts
 * activities through start() so that close() can tear them all down, and clicks their views. It
 * then checks the next screen with next(), or the toast and the saved user with logIn(). Replies
 * arrive on other threads, so every server-dependent check goes through waitFor, which keeps
 * running the main looper.
 */
package com.dorlevo.medicine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.login.ForgetPasswordActivity;
import com.dorlevo.medicine.login.LoginActivity;
import com.dorlevo.medicine.main.MainActivity;
import com.dorlevo.medicine.register.RegisterActivity;
import com.dorlevo.medicine.util.PreferenceUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.dorlevo.medicine.JobSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: splash and auto-login, log in, register, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * A new default EventBus before each test keeps a reply left over from an earlier test from
     * stalling this one.
     */
    @org.junit.Before public void freshBus() throws Exception {
        com.dorlevo.medicine.JobSupport.freshEventBus();
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The screen the activity asks for next. */
    private Intent next(Activity from, Class<?> type) {
        // The request to start the next screen may come only after a server reply, so this polls
        // rather than reading it at once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity pops the intent, so a second call to next() on the same activity
        // waits for a newer request.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @After
    public void close() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * sms() throws while no code exists for the mobile yet, and null turns that into a condition
     * waitFor can poll.
     */
    private static String smsOrNull(String mobile) {
        try {
            return sms(mobile);
        } catch (Exception e) {
            return null;
        }
    }

    /** Logs in on the login screen: MainActivity opens with the user saved. */
    private void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.input_account, mobile);
        type(login, R.id.input_password, password);
        login.findViewById(R.id.btn_login).performClick();
        next(login, MainActivity.class);
        // LoginActivity stores the user as JSON under the UserEntity class name, and the password
        // must come back as typed.
        UserEntity saved = new Gson().fromJson(PreferenceUtil.getString(login, UserEntity.class.getName()), UserEntity.class);
        assertEquals(mobile, saved.getMobile());
        assertEquals(password, saved.getPassword());
    }

    private Activity splash() {
        Activity splash = start(SplashActivity.class, null).get();
        // Advancing the clock three seconds lets the splash's delayed step run and decide between
        // login and main.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void splashLogsTheSavedUserInAgain() throws Exception {
        // The same registered user is saved twice: a wrong password must send the splash to login,
        // the right one to main.
        UserEntity user = registerUser(newMobile(), "pass1234");
        user.setPassword("wrong1234");
        saveUser(user);
        next(splash(), LoginActivity.class);

        user.setPassword("pass1234");
        saveUser(user);
        next(splash(), MainActivity.class);
    }

    @Test
    public void logInShowsTheServersMessageThenOpensMain() throws Exception {
        String mobile = registerUser(newMobile(), "pass1234").getMobile();
        LoginActivity login = start(LoginActivity.class, null).get();
        type(login, R.id.input_account, mobile);
        login.findViewById(R.id.btn_login).performClick();
        // An empty password is caught on the device, so the toast is already there with no wait.
        assertEquals(string(R.string.password_input_empty), toast());

        type(login, R.id.input_password, "wrong1234");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password goes to the server, so the test waits for its message to show as a
        // toast.
        waitForToast("手机号或密码错误");
        logIn(login, mobile, "pass1234");
    }

    @Test
    public void registerInTwoStepsThenLogIn() throws Exception {
        ActivityController<LoginActivity> login = start(LoginActivity.class, null);
        login.get().findViewById(R.id.tv_register).performClick();
        // Pausing the login screen before it is read mirrors it being covered; it is resumed at
        // the end to log in.
        Intent intent = next(login.pause().get(), RegisterActivity.class);
        RegisterActivity register = start(RegisterActivity.class, intent).get();
        String mobile = newMobile();
        // Dropping the first digit leaves ten digits, which the register screen refuses without
        // asking the server.
        type(register, R.id.input_account, mobile.substring(1));
        register.findViewById(R.id.btn_verify_code).performClick();
        assertEquals(string(R.string.mobile_invalid), toast());

        type(register, R.id.input_account, mobile);
        register.findViewById(R.id.btn_verify_code).performClick();
        // The code is typed only once the server has sent one to this mobile.
        waitFor(() -> smsOrNull(mobile) != null);
        type(register, R.id.et_verify_code, sms(mobile));
        register.findViewById(R.id.btn_register).performClick();
        // Step two appears only after the server accepts the code, and it must show the mobile
        // from step one.
        waitFor(() -> register.findViewById(R.id.ll_step_two).getVisibility() == View.VISIBLE);
        assertEquals(mobile, ((TextView) register.findViewById(R.id.tv_mobile)).getText().toString());

        type(register, R.id.input_password, "pass1234");
        type(register, R.id.input_confirm_password, "pass1234");
        register.findViewById(R.id.btn_register).performClick();
        // The register screen finishes itself once the password is set.
        waitFor(register::isFinishing);
        logIn(login.resume().get(), mobile, "pass1234");
    }

    @Test
    public void forgotPasswordSetsOneThatLogsIn() throws Exception {
        String mobile = registerUser(newMobile(), "pass1234").getMobile();
        ActivityController<LoginActivity> login = start(LoginActivity.class, null);
        login.get().findViewById(R.id.tv_forget_password).performClick();
        Intent intent = next(login.pause().get(), ForgetPasswordActivity.class);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, intent).get();
        type(forget, R.id.input_account, mobile);
        forget.findViewById(R.id.btn_verify_code).performClick();
        waitFor(() -> smsOrNull(mobile) != null);
        type(forget, R.id.input_password, "new12345");
        // A code that is not the one sent must be refused by the server before the real one is
        // tried.
        type(forget, R.id.et_verify_code, "12345");
        forget.findViewById(R.id.btn_commit).performClick();
        waitForToast("验证码不正确");

        type(forget, R.id.et_verify_code, sms(mobile));
        forget.findViewById(R.id.btn_commit).performClick();
        waitFor(forget::isFinishing);
        assertEquals(string(R.string.reset_password_success), toast());
        // The old password is no longer used: only the new one is expected to log in and be saved.
        logIn(login.resume().get(), mobile, "new12345");
    }
}
