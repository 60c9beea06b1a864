/*
 * Runs the main screen. Its buttons either swap a fragment into the container or start another
 * activity. Results from started activities are either posted through EventBus for the fragments
 * to pick up, or, for a scan, decrypted and opened as a recycle record to confirm.
 */
package com.dorlevo.medicine.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.box.RecycleListFragment;
import com.dorlevo.medicine.profile.ProfileFragment;
import com.dorlevo.medicine.profile.model.SimpleEvent;
import com.dorlevo.medicine.profile.model.StringListEvent;
import com.dorlevo.medicine.recycle.RecycleActivity;
import com.dorlevo.medicine.recycle.RecycleConfirmActivity;
import com.dorlevo.medicine.util.CryptoUtils;
import com.dorlevo.scanner.activity.CaptureActivity;
import com.google.gson.Gson;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The screen after login: the recycle box list or the profile in R.id.container, a new recycle,
 * and for an operator the scan of a user's recycle QR code. The profile's camera and picker
 * results are posted as events, as RecycleActivity does for its fragments.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * replace drops the current fragment, so every tap builds a new one and the fragment being
     * replaced loses its state.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_box).setOnClickListener(this);
        findViewById(R.id.btn_new_recycle).setOnClickListener(this);
        findViewById(R.id.btn_profile).setOnClickListener(this);
        View scan = findViewById(R.id.btn_scan);
        scan.setOnClickListener(this);
        // Only an operator (user type 6) confirms records by their QR code.
        if (!AppContext.getSavedUser(this).isDrugstoreEmployee()) {
            scan.setVisibility(View.GONE);
        }
        // When the activity is recreated, the fragment manager restores the previous fragment
        // itself. Adding the list only on first creation avoids putting a second one on top.
        if (savedInstanceState == null) {
            switchFragment(new RecycleListFragment());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_box:
                switchFragment(new RecycleListFragment());
                break;
            case R.id.btn_new_recycle:
                startActivity(new Intent(this, RecycleActivity.class));
                break;
            case R.id.btn_scan:
                // Request code 256 ties the scanner's result back to openScannedRecycle in
                // onActivityResult.
                startActivityForResult(new Intent(this, CaptureActivity.class), 256);
                break;
            case R.id.btn_profile:
                switchFragment(new ProfileFragment());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled scan shows no unknown-code toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1 posts an empty SimpleEvent and reads nothing from data.
                case 1:
                    EventBus.getDefault().post(new SimpleEvent());
                    break;
                case 2:
                    // The picked images arrive as the selectImages string list and are passed on
                    // unchanged.
                    EventBus.getDefault().post(new StringListEvent(data.getStringArrayListExtra("selectImages")));
                    break;
                case 256:
                    openScannedRecycle(data.getStringExtra("result"));
                    break;
            }
        }
    }

    /**
     * RecycleDetailFragment's QR code holds the encrypted JSON {"flag":"1","RecycleId":...}. Any
     * other content is an unknown code.
     */
    private void openScannedRecycle(String result) {
        try {
            // If decrypting or parsing fails, the catch below falls through to the unknown-code
            // toast. That includes text that is not a JSON object.
            Map ids = new Gson().fromJson(CryptoUtils.decrypt(result), Map.class);
            // Writing the literal first keeps a missing flag from throwing. A flag written as a
            // JSON number would be parsed by Gson as a Double, so it would not match either.
            if ("1".equals(ids.get("flag"))) {
                Intent intent = new Intent(this, RecycleConfirmActivity.class);
                // If RecycleId is not a JSON string, this cast throws inside the try and ends in
                // the unknown-code toast.
                intent.putExtra("RecycleId", (String) ids.get("RecycleId"));
                startActivity(intent);
                // This return is the only way past the toast, so every code that does not open the
                // confirmation screen shows it.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppContext.showShortToast(getString(R.string.unknown_barcode));
    }
}
