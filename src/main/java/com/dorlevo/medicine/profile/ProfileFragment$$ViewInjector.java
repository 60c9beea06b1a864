/*
 * Binds ProfileFragment to its layout. inject finds the point text view and eight clickable views
 * in source through the Finder, stores the text view in the fragment's field, and sends each
 * view's clicks to a fragment handler through a DebouncingOnClickListener. reset clears the only
 * stored field, so the two calls pair up across the fragment's view lifecycle, while the click
 * listeners stay on the views themselves.
 */
package com.dorlevo.medicine.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlevo.medicine.R;

public class ProfileFragment$$ViewInjector {
  public static void inject(Finder finder, final com.dorlevo.medicine.profile.ProfileFragment target, Object source) {
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the layout that source holds.
    target.mMyPointText = (TextView) finder.findRequiredView(source, R.id.tv_point, "field 'mMyPointText'");
    // One local is reused for each click binding because only the listener set on the view matters
    // after each call.
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "method 'onAvatarClicked'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a fast double tap runs the fragment handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onAvatarClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_username, "method 'onUserNameButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onUserNameButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sex, "method 'onUserSexButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onUserSexButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_drugproductbox, "method 'ondrugproductboxClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ondrugproductboxClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_card, "method 'onCardButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCardButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_my_point, "method 'onPoitButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onPoitButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onLogoutButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onLogoutButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_setting, "method 'onSettingButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSettingButtonClicked();
        }
      });
  }

  /**
   * Only mMyPointText is cleared; the views keep their listeners, and those listeners still
   * reference the fragment for as long as the views live.
   */
  public static void reset(com.dorlevo.medicine.profile.ProfileFragment target) {
    target.mMyPointText = null;
  }
}
