/*
 * Binds the splash view into SplashActivity: inject looks up R.id.splash and stores it in
 * mSplashView, failing if the view is absent, and reset clears that reference.
 */
package com.dorlevo.medicine;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlevo.medicine.SplashActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash, "field 'mSplashView'");
    target.mSplashView = view;
  }

  public static void reset(com.dorlevo.medicine.SplashActivity target) {
    target.mSplashView = null;
  }
}
