/*
 * Hosts the drug recycle screens in one container and relays activity results to them over
 * EventBus. On create it shows a detail fragment for a RecycleEntity passed in the intent, or else
 * an edit fragment chosen by the saved user's type. A later RecycleDetailEvent swaps in the detail
 * view. Results for request codes 1, 2 and 256 are posted as events, which the current fragment
 * handles.
 */
package com.dorlevo.medicine.recycle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.recycle.data.NavigateIntentHolder;
import com.dorlevo.medicine.recycle.data.PhotoTakenEvent;
import com.dorlevo.medicine.recycle.data.RecycleDetailEvent;
import com.dorlevo.medicine.recycle.data.StringListHolder;
import com.dorlevo.medicine.util.Logger;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class RecycleActivity extends AppCompatActivity {

    private static final String TAG = RecycleActivity.class.getSimpleName();

    private void switchFragment(Fragment fragment) {
        Logger.log(TAG, "changeView..." + fragment.getClass().getSimpleName());
        // replace drops the current fragment, and with no back stack entry, back leaves the
        // activity instead of returning to the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void showRecycleDetail(RecycleEntity recycle) {
        switchFragment(RecycleDetailFragment.newInstance(recycle));
    }

    // Picks the edit screen that matches the logged-in user's type.
    private void initFragmentByUserType() {
        // A user type other than the two listed adds no fragment and leaves the container empty.
        switch(AppContext.getSavedUser(this).getUserType()) {
            case UserEntity.TYPE_RECYCLER:
                switchFragment(new QuickRecycleEditFragment());
                break;
            case UserEntity.TYPE_PUBLIC:
                switchFragment(new RecycleEditFragment());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are relayed, so a cancelled request posts nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    EventBus.getDefault().post(new PhotoTakenEvent());
                    break;
                case 2:
                    // Request code 2 carries the chosen paths in the selectImages extra.
                    ArrayList<String> paths = data.getStringArrayListExtra("selectImages");
                    EventBus.getDefault().post(new StringListHolder(paths));
                    break;
                // barcode scan result
                case 256:
                    // The whole intent is passed on; QuickRecycleEditFragment reads its "result"
                    // extra.
                    EventBus.getDefault().post(new NavigateIntentHolder(data));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle);
        // Registered before any fragment is added and unregistered in onDestroy, so
        // RecycleDetailEvent is heard for the activity's whole life.
        EventBus.getDefault().register(this);
        getSupportActionBar().setTitle(getString(R.string.medicine_recycle));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra key is the RecycleEntity class name, so the sender must use the same key.
        RecycleEntity recycle = (RecycleEntity) getIntent().getSerializableExtra(RecycleEntity.class.getName());
        if (null != recycle) {
            showRecycleDetail(recycle);
        } else {
            initFragmentByUserType();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(RecycleDetailEvent event) {
        showRecycleDetail(event.getRecycleEntity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The action bar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
