/*
 * Screen that only shows the activity_update_sex layout and adds no behavior beyond its base
 * activity.
 */
package com.dorlevo.medicine.profile;

import android.os.Bundle;

import com.dorlevo.medicine.R;

public class UpdateSexActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
    }
}
