/*
 * Shows a fading splash screen, then logs the saved user in again or sends them to the login
 * screen. onCreate registers with EventBus and starts a two-second fade whose end listener calls
 * autoLogin. autoLogin reads the stored user and, when both mobile and password are present, calls
 * MedicineApi.login. Results arrive at onEventMainThread as RequestError events; a code 1 event
 * carries response JSON that handleLoginResponse parses, saving the user and opening MainActivity
 * on state 200. Failures open LoginActivity.
 */
package com.dorlevo.medicine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.login.LoginActivity;
import com.dorlevo.medicine.main.MainActivity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.util.Logger;
import com.dorlevo.medicine.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.greenrobot.event.EventBus;

public class SplashActivity extends AppCompatActivity {

    private Activity activity = this;

    @InjectView(R.id.splash)
    View mSplashView;

    /**
     * Any null body, non-200 state or parsing error, including a null data field, leads to
     * LoginActivity. The parsed data gets the password kept from autoLogin before it is saved, so
     * the stored record still works on the next launch.
     */
    private void handleLoginResponse(String json) {
        if (json == null) {
            onLoginFailed();
            return;
        }
        try {
            ResultEntity<UserEntity> resultEntity = new Gson().fromJson(json, new ResultUserTypeToken(this).getType());
            if (resultEntity.getState() == 200) {
                UserEntity entity = resultEntity.getData();
                entity.setPassword(password);
                String userJson = new Gson().toJson(entity);
                Logger.d("SplashActivity", "user info saved");
                PreferenceUtil.putString(activity, UserEntity.class.getName(), userJson);
                startActivity(new Intent(activity, MainActivity.class));
                finish();
            } else {
                onLoginFailed();
            }
        } catch (Exception e) {
            onLoginFailed();
            e.printStackTrace();
        }
    }

    private void login(String mobile, String password) {
        MedicineApi.login(mobile, password, new RequestError());
    }

    private void playSplashAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        // Fades from 10% to full opacity over 2000 ms; autoLogin runs only when it ends.
        animation.setDuration(2000);
        animation.setAnimationListener(new SplashAnimationListener(this));
        mSplashView.startAnimation(animation);
    }

    final void autoLogin() {
        UserEntity user = getSavedUser();
        if (user != null) {
            String mobile = user.getMobile();
            // Kept in a field because handleLoginResponse needs it later, when the response event
            // arrives.
            password = user.getPassword();
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
                login(mobile, password);
            } else {
                navigateToLogin();
            }
        } else {
            navigateToLogin();
        }
    }

    private String password;

    private void navigateToLogin() {
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    private void onLoginFailed() {
        navigateToLogin();
    }

    private UserEntity getSavedUser(){
        UserEntity entity = null;
        String json = PreferenceUtil.getString(this, UserEntity.class.getName());
        try {
            // Only JsonSyntaxException is caught; other exceptions propagate to autoLogin.
            entity = new Gson().fromJson(json, UserEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return entity;
    }

    private void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        hideActionBar();
        playSplashAnimation();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(RequestError event) {
        // Code -1 means failure and 1 carries the response body as the message; other codes are
        // ignored.
        switch (event.getCode()) {
            case -1:
                onLoginFailed();
                break;
            case 1:
                handleLoginResponse(event.getMessage());
                break;
        }
    }
}
