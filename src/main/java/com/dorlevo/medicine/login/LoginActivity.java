/*
 * Collects an account and password, sends them with MedicineApi.login and waits for a RequestError
 * posted on EventBus. A code of 1 carries the response JSON, which is parsed into
 * ResultEntity<UserEntity> through LoginResultTypeToken; a state of 200 saves the user, with the
 * typed password attached, to preferences and opens MainActivity. The activity is registered only
 * between onResume and onPause, so a result posted while it is paused is not delivered here. Text
 * links open the register and forgot-password screens.
 */
package com.dorlevo.medicine.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.main.MainActivity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.register.RegisterActivity;
import com.dorlevo.medicine.util.FontUtils;
import com.dorlevo.medicine.util.Logger;
import com.dorlevo.medicine.util.PreferenceUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

public class LoginActivity extends AppCompatActivity {

    @InjectView(R.id.input_account)
    public EditText mAccount;

    @InjectView(R.id.input_password)
    public EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        applyIconFont();
    }

    @OnClick(R.id.tv_register)
    public void onRegisterButtonClicked() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.tv_forget_password)
    public void onForgetPasswordButtonClicked() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @OnClick(R.id.btn_login)
    public void onLoginButtonClicked(View v) {
        String account = mAccount.getText().toString();
        String password = mPassword.getText().toString();
        // Only emptiness is checked here, with no 11-character rule; a non-empty pair goes
        // straight to login.
        if (TextUtils.isEmpty(account)) {
            AppContext.showShortToast(getString(R.string.account_input_empty));
        } else if (TextUtils.isEmpty(password)) {
            AppContext.showShortToast(getString(R.string.password_input_empty));
        } else {
            login(account, password);
        }
    }

    private void login(String user, String pass) {
        MedicineApi.login(user, pass, new RequestError());
    }

    public void onEventMainThread(RequestError event) {
        // Only -1 and 1 are acted on; any other code is ignored.
        switch (event.getCode()){
            case -1: // request failed
                showLoginError();
                break;
            case 1:
                handleLoginResult(event.getMessage());
                break;
            default:
                break;
        }
    }

    private void handleLoginResult(String responseResultString) {
        if (responseResultString != null) {
            // Any exception while parsing or using the result, such as malformed JSON or a missing
            // data object, is caught and shown as the generic service error.
            try {
                Gson gson = new Gson();
                Type type = new LoginResultTypeToken(this).getType();
                ResultEntity<UserEntity> resultEntity = gson.fromJson(responseResultString, type);
                // 200 is the only success state; for any other state the server's msg is shown
                // unchanged.
                if (resultEntity.getState() == 200) {
                    UserEntity entity = resultEntity.getData();
                    // The password is read from the field again when the reply arrives, not taken
                    // from the value that was sent.
                    String password = mPassword.getText().toString();
                    entity.setPassword(password);
                    // A plain new Gson ignores @Expose, so every non-static field, password
                    // included, goes into the JSON stored under UserEntity's full class name.
                    String userJson = new Gson().toJson(entity);
                    Logger.d("LoginActivity", "login succeeded");
                    PreferenceUtil.putString(this, UserEntity.class.getName(), userJson);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen, so going back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    AppContext.showShortToast(resultEntity.getMsg());
                }
            } catch (Exception e) {
                showLoginError();
                e.printStackTrace();
            }
        } else { // null response
            showLoginError();
        }
    }

    private void showLoginError() {
        AppContext.showShortToast(getString(R.string.login_service_exception));
    }

    private void applyIconFont() {
        Typeface iconFont = FontUtils.getTypeface(this, "fonts/fontawesome-webfont.ttf");
        FontUtils.applyTypeface(findViewById(R.id.icons_container), iconFont);

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard keeps EventBus from throwing on a second register of the same activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
