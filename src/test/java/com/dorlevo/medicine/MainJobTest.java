/*
 * Checks which entries the main screen offers to a public user and to an operator. open() saves
 * the user first, since MainActivity reads it while it is set up, and close() tears the single
 * controller down after each test. shown() runs the main looper once so that a fragment switch a
 * click started has finished before the container is read.
 */
package com.dorlevo.medicine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorlevo.medicine.box.RecycleListFragment;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.main.MainActivity;
import com.dorlevo.medicine.profile.ProfileFragment;
import com.dorlevo.medicine.recycle.RecycleActivity;
import com.dorlevo.scanner.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.dorlevo.medicine.JobSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the main screen's entries. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @org.junit.Before public void freshBus() throws Exception {
        com.dorlevo.medicine.JobSupport.freshEventBus();
    }

    /**
     * Set by open(); each test must call open() or close() fails on null.
     */
    private ActivityController<MainActivity> main;

    private MainActivity open(UserEntity user) {
        saveUser(user);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    private Object shown(MainActivity activity) {
        // A condition that is already true still runs the main looper once, which is all this
        // needs.
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void publicUserGetsBoxListNewRecycleAndProfile() throws Exception {
        UserEntity user = registerUser(newMobile(), "pass1234");
        MainActivity activity = open(user);
        assertTrue(shown(activity) instanceof RecycleListFragment);
        // A public user gets no scan button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_scan).getVisibility());

        activity.findViewById(R.id.btn_new_recycle).performClick();
        // The new-recycle entry starts RecycleActivity instead of switching fragments.
        assertEquals(RecycleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_profile).performClick();
        ProfileFragment profile = (ProfileFragment) shown(activity);
        // The profile fragment shows the mobile of the user saved in open().
        assertEquals(user.getMobile(), ((TextView) profile.getView().findViewById(R.id.tv_mobile)).getText().toString());
        activity.findViewById(R.id.btn_box).performClick();
        assertTrue(shown(activity) instanceof RecycleListFragment);
    }

    @Test
    public void operatorAlsoScans() throws Exception {
        // The operator account is logged in at the server, so its user type comes from the reply.
        MainActivity activity = open(login("13800138006", "op123456"));
        View scan = activity.findViewById(R.id.btn_scan);
        assertEquals(View.VISIBLE, scan.getVisibility());
        scan.performClick();
        // The scan button starts CaptureActivity for a result rather than a plain start.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(256, request.requestCode);

        // A scan result holding a barcode the app does not know must produce the unknown-barcode
        // toast.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("result", "6901234560015"));
        assertEquals(string(R.string.unknown_barcode), toast());
    }
}
