/*
 * Runs a two-step phone registration screen. Step one checks the mobile number, requests an SMS
 * code and submits it. Step two collects a matching password and registers the verified number.
 * Clicks start MedicineApi calls with typed request objects, and once those are posted the
 * onEventMainThread overloads handle them on the main thread. A Timer drives a 60-second resend
 * countdown.
 */
package com.dorlevo.medicine.register;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.util.FontUtils;
import com.dorlevo.medicine.util.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends AppCompatActivity {

    @InjectView(R.id.btn_register)
    Button mRegisterButton;

    @InjectView(R.id.ll_step_one)
    LinearLayout mStepOneArea;

    @InjectView(R.id.ll_step_two)
    LinearLayout mStepTwoArea;

    @InjectView(R.id.input_account)
    EditText mAccount;

    @InjectView(R.id.input_password)
    EditText mPassword;

    @InjectView(R.id.input_confirm_password)
    EditText mConfirmPassword;

    @InjectView(R.id.btn_verify_code)
    TextView mVerifyCodeButton;

    @InjectView(R.id.tv_mobile)
    TextView mMobile;

    @InjectView(R.id.et_verify_code)
    EditText mEtVerifyCode;

    /**
     * 1: 输入手机号; 2: 输入密码
     */
    private int step;

    /**
     * Seconds left on the verify-code button; startCountdown sets it to 60 and each tick lowers it
     * by one.
     */
    public int countdown;
    public TimerTask countdownTask;
    private Timer timer;

    private void setupFonts() {

        Typeface font = FontUtils.getTypeface(this, "fonts/fontawesome-webfont.ttf");
        View root = findViewById(R.id.container);

        FontUtils.applyTypeface(root, font);
    }

    /**
     * The task fires at once and then every 1000 ms. Disabling the button stops a second tap from
     * starting another Timer while this one runs.
     */
    private void startCountdown() {

        timer = new Timer();
        countdown = 60;
        countdownTask = new CountdownTask(this);
        timer.schedule(countdownTask, 0L, 1000L);
        mVerifyCodeButton.setClickable(false);
    }

    /**
     * The null check covers a call before any countdown was started, such as from onDestroy. The
     * button is re-enabled with its original label either way.
     */
    public void stopCountdown() {

        if (countdownTask != null) {
            countdownTask.cancel();
            timer.cancel();
        }

        mVerifyCodeButton.setClickable(true);
        mVerifyCodeButton.setText(getString(R.string.obtain_verify_code));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);

        // Registering lets the onEventMainThread methods receive posted events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);

        setupFonts();

        step = 1;
        mStepOneArea.setVisibility(View.VISIBLE);
        mStepTwoArea.setVisibility(View.GONE);
        mRegisterButton.setText(getString(R.string.next_step));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any running Timer so its thread stops posting ticks after the screen is gone.
        stopCountdown();
    }

    /**
     * Runs on the main thread, so the Timer's background ticks can update the button. For example,
     * the first tick shows 60. The 61st tick, about 60 s later, finds 0, cancels the timer and
     * restores the label.
     */
    public void onEventMainThread(CountdownTickEvent event) {

        mVerifyCodeButton.setText(countdown + getString(R.string.resend_after_x_second));
        if (countdown < 1) {
            stopCountdown();
        }
        countdown--;
    }

    /**
     * Only failure acts here: it re-enables the button at once instead of waiting out the
     * countdown.
     */
    public void onEventMainThread(ObtainVerifyCodeEvent event) {

        if (!event.parseResponse()) {
            AppContext.showShortToast(getString(R.string.obtain_verify_code_failure));
            stopCountdown();
        }
    }

    public void onEventMainThread(RegisterRequest event) {

        LoadingDialog.dismiss();

        if (event.parseResponse()) {
            AppContext.showShortToast(event.getSuccessMessage());
            finish();
        } else {
            AppContext.showShortToast(event.getDefaultMessage());
        }
    }

    /**
     * Once the number is accepted, it requests the SMS for mAccount as read when this response
     * arrives.
     */
    public void onEventMainThread(VerifyAccountEvent event) {

        if (event.parseResponse()) {
            MedicineApi.sendSms(this.mAccount.getText().toString(), new ObtainVerifyCodeEvent());
        } else {
            AppContext.showShortToast(event.getDefaultMessage());
            stopCountdown();
        }
    }

    /**
     * A correct code moves to step two and copies the number into mMobile, which step two
     * registers. The countdown stops either way, so a new code can be requested.
     */
    public void onEventMainThread(VerifyCodeSubmitEvent event) {

        LoadingDialog.dismiss();

        if (event.parseResponse()) {
            step = 2;
            mMobile.setText(mAccount.getText().toString());

            mStepOneArea.setVisibility(View.GONE);
            mStepTwoArea.setVisibility(View.VISIBLE);
            mRegisterButton.setText(getString(R.string.register));
        } else {
            LoadingDialog.dismiss();
            AppContext.showShortToast(getString(R.string.verify_code_not_correct));
        }
        stopCountdown();
    }

    /**
     * Starts the countdown right after asking the server about the number, without waiting for the
     * answer.
     */
    @OnClick(R.id.btn_verify_code)
    public void onVerifyCodeButtonClicked() {

        String account = mAccount.getText().toString();

        if (TextUtils.isEmpty(account)) {
            AppContext.showShortToast(getString(R.string.account_input_empty));
        } else if (account.length() != 11) {
            AppContext.showShortToast(getString(R.string.mobile_invalid));
        } else {
            MedicineApi.validateMobileExists(account, new VerifyAccountEvent());
            startCountdown();
        }
    }

    /**
     * step decides whether this button submits the SMS code or the final registration. Each branch
     * shows a toast for the first check that fails.
     */
    @OnClick(R.id.btn_register)
    public void onRegisterButtonClicked() {

        String password = null;
        String account = null;
        String verifyCode = null;
        String confirmPass = null;

        switch (step) {
            case 1:
                account = mAccount.getText().toString();
                verifyCode = mEtVerifyCode.getText().toString();

                if (TextUtils.isEmpty(account)) {
                    AppContext.showShortToast(getString(R.string.account_input_empty));
                } else if (account.length() != 11) {
                    AppContext.showShortToast(getString(R.string.mobile_invalid));
                } else if (TextUtils.isEmpty(verifyCode)){
                    AppContext.showShortToast(getString(R.string.input_verify_code));
                }

                else {
                    LoadingDialog.show(this, getString(R.string.loading));
                    MedicineApi.sendCodeVerify(account, verifyCode, new VerifyCodeSubmitEvent());
                }
                break;
            case 2:
                password = mPassword.getText().toString();
                confirmPass = mConfirmPassword.getText().toString();

                if (TextUtils.isEmpty(password)) {
                    AppContext.showShortToast(getString(R.string.password_input_empty));
                } else if (TextUtils.isEmpty(confirmPass)) {
                    AppContext.showShortToast(getString(R.string.confirm_password_input_empty));
                } else if (!password.equals(confirmPass)) {
                    AppContext.showShortToast(getString(R.string.password_not_consistent));
                }

                else {
                    LoadingDialog.show(this, getString(R.string.loading));
                    // The number comes from mMobile, which was filled when the code was accepted.
                    MedicineApi.registerUser(this.mMobile.getText().toString(), password, new RegisterRequest());
                }
                break;
        }
    }
}
