/*
 * Runs on the Timer's thread and posts the same CountdownTickEvent instance on every run;
 * onEventMainThread subscribers then receive it on the main thread.
 */
package com.dorlevo.medicine.login;

import com.dorlevo.medicine.register.CountdownTickEvent;

import de.greenrobot.event.EventBus;

import java.util.TimerTask;

class VerifyCodeTimerTask extends TimerTask {

    CountdownTickEvent tickEvent = new CountdownTickEvent();
    final ForgetPasswordActivity activity;

    VerifyCodeTimerTask(ForgetPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(tickEvent);
    }
}
