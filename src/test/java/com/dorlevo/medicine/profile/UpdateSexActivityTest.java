/*
 * Starts UpdateSexActivity under Robolectric and checks that the first view of its inflated layout
 * shows the update_sex_tip string.
 */
package com.dorlevo.medicine.profile;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlevo.medicine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: the sex screen shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class UpdateSexActivityTest {

    @Test
    public void showsItsLayout() {
        UpdateSexActivity activity = Robolectric.buildActivity(UpdateSexActivity.class).setup().get();
        // The layout's root is the first child of android.R.id.content and must be a ViewGroup, or
        // the cast fails.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.update_sex_tip), ((TextView) root.getChildAt(0)).getText().toString());
    }
}
