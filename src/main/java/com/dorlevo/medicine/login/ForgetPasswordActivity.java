/*
 * Resets a password with an SMS code: the code button checks the account, calls
 * MedicineApi.sendSms and starts a 60-second countdown whose ticks come from a VerifyCodeTimerTask
 * on a background Timer as CountdownTickEvent. The commit button checks all three inputs, shows a
 * loading dialog and calls MedicineApi.forgetPassword. Results come back as onEventMainThread
 * calls, so the activity stays registered from onCreate until onDestroy. resetVerifyCodeButton is
 * the one place that stops the timer and re-enables the button.
 */
package com.dorlevo.medicine.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.register.CountdownTickEvent;
import com.dorlevo.medicine.register.ObtainVerifyCodeEvent;
import com.dorlevo.medicine.util.FontUtils;
import com.dorlevo.medicine.util.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends AppCompatActivity {
    @InjectView(R.id.input_account)
    EditText mAccount;
    @InjectView(R.id.input_password)
    EditText mPassword;
    @InjectView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @InjectView(R.id.btn_verify_code)
    TextView mVerifyCodeButton;
    /**
     * Shared between the timer setup and the tick handler; secondsRemaining is changed only on the
     * main thread.
     */
    public TimerTask countdownTask;
    private Timer countdownTimer;
    public int secondsRemaining;


    private void applyIconFont() {
        Typeface iconFont = FontUtils.getTypeface(this, "fonts/fontawesome-webfont.ttf");
        FontUtils.applyTypeface(findViewById(R.id.container), iconFont);
    }

    /**
     * secondsRemaining is set before scheduling because the first tick fires with no delay and
     * must show 60; disabling the button keeps a second tap from starting another Timer.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        secondsRemaining = 60;
        countdownTask = new VerifyCodeTimerTask(this);
        countdownTimer.schedule(countdownTask, 0, 1000);
        mVerifyCodeButton.setClickable(false);
    }

    public void resetVerifyCodeButton() {
        // Null until the first countdown; after that it stays set, and cancelling an already
        // cancelled task or timer again has no effect.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTimer.cancel();
        }
        mVerifyCodeButton.setClickable(true);
        mVerifyCodeButton.setText(getString(R.string.obtain_verify_code));
    }

    @OnClick(R.id.btn_commit)
    public void onCommitButtonClicked() {
        String account = mAccount.getText().toString();
        String password = mPassword.getText().toString();
        String verifyCode = mEtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(account)) {
            AppContext.showShortToast(getString(R.string.account_input_empty));
        } else if(account.length()!=11){
            AppContext.showShortToast(getString(R.string.mobile_invalid));
        } else if(TextUtils.isEmpty(password)){
            AppContext.showShortToast(getString(R.string.password_input_empty));
        } else if(TextUtils.isEmpty(verifyCode)){
            AppContext.showShortToast(getString(R.string.input_verify_code));
        } else {
            LoadingDialog.show(this, getString(R.string.loading));
            // The reply arrives later as a ResetPasswordResultEvent, whose handler closes the
            // loading dialog.
            MedicineApi.forgetPassword(account, verifyCode, password, new ResetPasswordResultEvent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        applyIconFont();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the Timer thread so no more ticks are posted after the activity is gone.
        resetVerifyCodeButton();
    }

    public void onEventMainThread(ResetPasswordResultEvent event) {
        LoadingDialog.dismiss();
        // The countdown is stopped whether or not the reset worked; only success closes the
        // screen.
        resetVerifyCodeButton();
        if (event.parseResponse()) {
            AppContext.showShortToast(getString(R.string.reset_password_success));
            finish();
        } else {
            AppContext.showShortToast(event.getDefaultMessage());
        }
    }

    public void onEventMainThread(CountdownTickEvent event) {
        // Shows the value before decrementing: ticks read 60, 59 down to 0, and the tick showing 0
        // resets the button about 60 seconds after the start.
        mVerifyCodeButton.setText(secondsRemaining + getString(R.string.resend_after_x_second));
        if (secondsRemaining < 1) {
            resetVerifyCodeButton();
        }
        secondsRemaining--;
    }

    public void onEventMainThread(ObtainVerifyCodeEvent event) {
        // Success needs no action because the countdown is already running; on failure the button
        // is re-enabled at once.
        if (!event.parseResponse()) {
            AppContext.showShortToast(getString(R.string.obtain_verify_code_failure));
            resetVerifyCodeButton();
        }
    }

    @OnClick(R.id.btn_verify_code)
    public void onVerifyCodeButtonClicked() {
        String account = mAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            AppContext.showShortToast(getString(R.string.account_input_empty));
        } else if(account.length()!=11){
            AppContext.showShortToast(getString(R.string.mobile_invalid));
        } else {
            MedicineApi.sendSms(account, new ObtainVerifyCodeEvent());
            // The countdown starts without waiting for the SMS reply.
            startCountdown();
        }
    }
}
