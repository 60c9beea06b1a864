/*
 * Timer task that posts one reused CountdownTickEvent to the default EventBus on every run.
 * RegisterActivity schedules it once per second.
 */
package com.dorlevo.medicine.register;

import de.greenrobot.event.EventBus;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    CountdownTickEvent tickEvent =  new CountdownTickEvent();
    final RegisterActivity activity;
    CountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(tickEvent);
    }
}
