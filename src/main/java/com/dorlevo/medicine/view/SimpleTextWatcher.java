/*
 * Sends only onTextChanged on to the abstract onTextChange and leaves the before and after
 * callbacks empty, so a subclass implements one method.
 */
package com.dorlevo.medicine.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose subclasses only handle the changed text.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onTextChange(CharSequence s, int start, int before, int count);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Arguments are passed on in the same order.
        onTextChange(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
