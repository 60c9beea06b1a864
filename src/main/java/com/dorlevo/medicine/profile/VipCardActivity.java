/*
 * Hosts VipCardAddFragment in the cardcontainer view under an action bar titled with the
 * add_vip_card string, whose up arrow behaves like the back key.
 */
package com.dorlevo.medicine.profile;

import android.os.Bundle;
import android.view.MenuItem;

import com.dorlevo.medicine.R;

public class VipCardActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipcard);


        getSupportActionBar().setTitle(getString(R.string.add_vip_card));
        // getSupportActionBar is used without a null check, so the activity's theme must supply an
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportFragmentManager().beginTransaction().replace(R.id.cardcontainer, new VipCardAddFragment()).commit();
    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Up returns through onBackPressed, so it closes the form just as back does; other
            // items go to the base class.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
