/*
 * Holds one Intent set at construction and returned as-is by getIntent; a null is stored without
 * any check.
 */
package com.dorlevo.medicine.recycle.data;

import android.content.Intent;

/**
 * 把intent当做event的data来用
 */
public class NavigateIntentHolder {

    private Intent intent;

    public NavigateIntentHolder(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
