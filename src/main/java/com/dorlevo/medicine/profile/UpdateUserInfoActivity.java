package com.dorlevo.medicine.profile;

import android.os.Bundle;
import android.view.MenuItem;

import com.dorlevo.medicine.R;

/**
 * Hosts UpdateUserInfoActivityFragment, which finishes this activity after a successful save.
 */
public class UpdateUserInfoActivity extends android.support.v7.app.u {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);

        b().a(getString(R.string.addusername));
        b().a(true);

        // The fragment is added again on every onCreate.
        getSupportFragmentManager().a().b(R.id.usercontainer, new UpdateUserInfoActivityFragment()).a();
    }

    @Override
    protected void onDestroy() {
        de.a.a.c.a().c(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar up arrow acts the same as the Back key.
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
