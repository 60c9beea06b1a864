/*
 * Watches the quick edit fragment's mobile field and reacts to its length. At exactly 11
 * characters it drops focus, hides the keyboard and starts a user search. Any other length hides
 * the user info area and clears the searching flag.
 */
package com.dorlevo.medicine.recycle;

import android.text.TextUtils;

import com.dorlevo.medicine.util.DeviceUtils;
import com.dorlevo.medicine.view.SimpleTextWatcher;

class QuickMobileTextWatcher extends SimpleTextWatcher {
  final QuickRecycleEditFragment mFragment;

  QuickMobileTextWatcher(QuickRecycleEditFragment fragment) {
    mFragment = fragment;
  }

  @Override
  public void onTextChange(CharSequence s, int start, int before, int count) {
    String query = s.toString();
    // Only the length matters. Typing the eleventh character searches, and deleting one hides the
    // area again.
    if (!TextUtils.isEmpty(query) && query.length() == 11) {
      // Drop focus and hide the keyboard before searching
      mFragment.mMobileInput.clearFocus();
      DeviceUtils.hideKeyboard(mFragment.mMobileInput);

      mFragment.searchUser(query);
      mFragment.searching = true;
    } else {
      mFragment.setUserInfoAreaVisible(false);
      mFragment.searching = false;
    }
  }
}
