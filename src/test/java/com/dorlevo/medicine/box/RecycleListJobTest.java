/*
 * Checks the recycle box list in MainActivity against the live server: the refused state, row
 * reuse, paging, pull to refresh, delete and open. Records are created through RecycleJobsTest's
 * helpers before or while the activity runs. The test then waits, through waitFor, until both the
 * list and BaseFragment.loadState have settled. Page size shows in the counts: ten rows plus a
 * footer give 11, and twelve records over two pages give 13.
 */
package com.dorlevo.medicine.box;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.BaseFragment;
import com.dorlevo.medicine.base.BaseListAdapter;
import com.dorlevo.medicine.drugProduct.DrugProductBoxActivity;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.main.MainActivity;
import com.dorlevo.medicine.ui.layout.EmptyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static com.dorlevo.medicine.JobSupport.saveUser;
import static com.dorlevo.medicine.JobSupport.unreachable;
import static com.dorlevo.medicine.JobSupport.upload;
import static com.dorlevo.medicine.JobSupport.waitFor;
import static com.dorlevo.medicine.recycle.RecycleJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the recycle box list in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class RecycleListJobTest {

    /**
     * A new default EventBus before each test keeps an earlier test's late reply from stalling
     * this one.
     */
    @org.junit.Before public void freshBus() throws Exception {
        com.dorlevo.medicine.JobSupport.freshEventBus();
    }

    /** The list tall enough that the footer is in view, then the scroll stops. */
    static void scrollToFooter(RecycleListFragment f, ListView list) {
        // A list 8000 pixels tall lays out every row including the footer, so the idle scroll
        // state sees the footer and asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        f.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A list the server refuses (a user it doesn't know) shows the error state: recycle box and drug box. */
    @Test public void aRefusedListShowsTheErrorState() throws Exception {
        // A user id the server does not know makes it refuse both lists.
        saveUser(new com.google.gson.Gson().fromJson("{\"Sys_UserInfoID\":\"us-nobody\",\"UserType\":9}", UserEntity.class));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
                ActivityController<DrugProductBoxActivity> d = Robolectric.buildActivity(DrugProductBoxActivity.class).setup()) {
            EmptyLayout recycles = c.get().findViewById(R.id.error_layout), boxes = d.get().findViewById(R.id.error_layout);
            // Both lists, the recycle box in MainActivity and the drug box, must reach error state
            // 1, and no load may still be running.
            waitFor(() -> recycles.getErrorState() == 1 && boxes.getErrorState() == 1 && BaseFragment.loadState == 0);
        }
    }

    /** A row reused for a record without pictures shows no picture of the record it showed before. */
    @Test public void aReusedRowKeepsNoOldPicture() throws Exception {
        UserEntity user = newUser();
        saveUser(user);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "box.jpg");
        // A small JPEG in the app's cache is uploaded to get a picture path the server accepts.
        ImageIO.write(new java.awt.image.BufferedImage(60, 40, 1), "jpg", file);
        String picture = upload(file).substring("stored ".length());
        // The record with the picture is added first and the one without second, so the newer,
        // picture-less record is row 0.
        for (String pictures : new String[] { picture, "" }) {
            api("DrugRecovery/DrugRecycleInfoAdd", "userId", user.getSysUserInfoID(), "recycleNumber", "1",
                    "remark", "", "arrayPic", pictures);
        }
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            ListView list = c.get().findViewById(R.id.listview);
            // Two records plus the footer make 3.
            waitFor(() -> list.getAdapter().getCount() == 3 && BaseFragment.loadState == 0);
            View row = list.getAdapter().getView(1, null, list);
            ImageView image = row.findViewById(R.id.iv_image);
            waitFor(() -> image.getDrawable() != null);
            // Row 1's view, once its picture is shown, is reused for row 0, which has none, and
            // must come back with no drawable.
            list.getAdapter().getView(0, row, list);
            assertNull(image.getDrawable());
        }
    }

    @Test public void pagesRefreshesDeletesAndOpens() throws Exception {
        UserEntity user = newUser();
        saveUser(user);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = c.get();
            RecycleListFragment f = (RecycleListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
            EmptyLayout state = main.findViewById(R.id.error_layout);
            ListView list = main.findViewById(R.id.listview);
            BaseListAdapter<?> rows = (BaseListAdapter<?>) list.getAdapter();
            // A new user starts with the empty state 3.
            waitFor(() -> state.getErrorState() == 3 && BaseFragment.loadState == 0);   // nothing recycled yet

            String first = api("DrugRecovery/DrugRecycleInfoAdd", "userId", user.getSysUserInfoID(),
                    "recycleNumber", "1", "remark", "", "arrayPic", "").get("data").getAsString();
            // The first record is confirmed by the operator, so it is the one record whose delete
            // button is hidden later.
            api("DrugRecovery/DrugRecycleInfoConfirm", "drugRecycleId", first, "recycleNumber", "1", "remark", "",
                    "operateUserId", operator().getSysUserInfoID());
            // Eleven more records make twelve, two more than one page holds.
            for (int i = 2; i <= 12; i++) {
                api("DrugRecovery/DrugRecycleInfoAdd", "userId", user.getSysUserInfoID(),
                        "recycleNumber", "" + i, "remark", "", "arrayPic", "");
            }
            shadowOf(getMainLooper()).idle();   // both start-up loads (onViewCreated, onResume) have answered
            unreachable(true);   // no reply: the error state
            try {
                f.onRefresh();
                waitFor(() -> state.getErrorState() == 1 && BaseFragment.loadState == 0);
            } finally {
                unreachable(false);
            }
            // Clicking the error layout reloads, and the first page must give ten rows plus footer
            // with adapter state 1.
            state.performClick();   // retries
            waitFor(() -> rows.getCount() == 11 && BaseFragment.loadState == 0);
            assertEquals(1, rows.getState());

            scrollToFooter(f, list);
            waitFor(() -> rows.getCount() == 13 && BaseFragment.loadState == 0);
            // Twelve records leave page 3 empty, so the footer turns to state 2 and the count
            // stays 13.
            scrollToFooter(f, list);   // page 3 is empty: no more
            waitFor(() -> rows.getState() == 2 && BaseFragment.loadState == 0);
            assertEquals(13, rows.getCount());
            // The oldest record is last, at position 11, just before the footer.
            assertEquals(first, ((RecycleEntity) rows.getItem(11)).getDrugRecycleId());
            assertEquals(View.GONE, rows.getView(11, null, list).findViewById(R.id.btn_delete).getVisibility());

            f.onRefresh();   // the pull
            waitFor(() -> rows.getCount() == 11 && BaseFragment.loadState == 0);
            rows.getView(0, null, list).findViewById(R.id.btn_delete).performClick();
            // Deleting row 0 (record 12) leaves eleven records, so page 1 still holds ten rows
            // plus footer, now headed by record 11.
            waitFor(() -> rows.getCount() == 11 && ((RecycleEntity) rows.getItem(0)).getRecycleNumber() == 11);

            rows.getView(0, null, list).findViewById(R.id.btn_detail).performClick();
            // The detail button starts the next screen with the row's RecycleEntity passed as a
            // serializable extra.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(11, (int) ((RecycleEntity) next.getSerializableExtra(RecycleEntity.class.getName())).getRecycleNumber());
        }
    }
}
