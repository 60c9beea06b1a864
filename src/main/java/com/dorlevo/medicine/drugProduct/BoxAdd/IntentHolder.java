/*
 * Wraps a single Intent, fixed at construction and returned by getIntent.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.content.Intent;

public class IntentHolder {
    private Intent intent;

    public IntentHolder(Intent intent){
        this.intent = intent;
    }

    public Intent getIntent(){
        return intent;
    }
}
