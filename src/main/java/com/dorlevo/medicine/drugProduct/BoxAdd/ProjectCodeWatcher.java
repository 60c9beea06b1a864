/*
 * Watches the add form's code field. Once its text is 13 characters long, the watcher drops focus,
 * hides the keyboard and starts the fragment's box lookup.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.text.TextUtils;

import com.dorlevo.medicine.util.DeviceUtils;
import com.dorlevo.medicine.view.SimpleTextWatcher;

class ProjectCodeWatcher extends SimpleTextWatcher {

    final DrugProductBoxAddActivityFragment fragment;

    ProjectCodeWatcher(DrugProductBoxAddActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChange(CharSequence s, int start, int before, int count) {
        String code = s.toString();
        // a complete 13-digit code was entered: look it up
        if(!TextUtils.isEmpty(code) && (code.length() == 13)) {
            fragment.mProjectcodeInput.clearFocus();
            DeviceUtils.hideKeyboard(fragment.mProjectcodeInput);
            fragment.loadBox(code);
        }
    }
}
