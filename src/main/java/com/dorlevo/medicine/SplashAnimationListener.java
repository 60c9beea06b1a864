/*
 * Starts the login check once the splash fade finishes, by calling autoLogin on the owning
 * activity; start and repeat callbacks do nothing.
 */
package com.dorlevo.medicine;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity parent) {
        activity = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.autoLogin();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
