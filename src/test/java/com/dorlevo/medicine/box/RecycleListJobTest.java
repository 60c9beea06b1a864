package com.dorlevo.medicine.box;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.main.MainActivity;
import com.dorlevo.medicine.recycle.RecycleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import static com.dorlevo.medicine.JobSupport.saveUser;
import static com.dorlevo.medicine.JobSupport.waitFor;
import static com.dorlevo.medicine.recycle.RecycleJobsTest.api;
import static com.dorlevo.medicine.recycle.RecycleJobsTest.newUser;
import static com.dorlevo.medicine.recycle.RecycleJobsTest.operator;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the recycle box list in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class RecycleListJobTest {

    @Test public void pagesRefreshesDeletesAndOpens() throws Exception {
        UserEntity user = newUser();
        saveUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecycleListFragment f = (RecycleListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> f.mErrorLayout.getErrorState() == 3);   // nothing recycled yet

        String first = api("DrugRecovery/DrugRecycleInfoAdd", "userId", user.getSysUserInfoID(),
                "recycleNumber", "1", "remark", "", "arrayPic", "").get("data").getAsString();
        api("DrugRecovery/DrugRecycleInfoConfirm", "drugRecycleId", first, "recycleNumber", "1", "remark", "",
                "operateUserId", operator().getSysUserInfoID());
        for (int i = 2; i <= 12; i++) {
            api("DrugRecovery/DrugRecycleInfoAdd", "userId", user.getSysUserInfoID(),
                    "recycleNumber", "" + i, "remark", "", "arrayPic", "");
        }
        f.mErrorLayout.performClick();   // the empty state retries
        waitFor(() -> f.adapter.getCount() == 11 && f.loadState == 0);
        assertEquals(1, f.adapter.getState());

        ListView list = f.mListView;
        list.setSelection(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        f.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> f.adapter.getCount() == 13 && f.loadState == 0);
        assertEquals(2, f.adapter.getState());
        RecycleEntity oldest = (RecycleEntity) f.adapter.getItem(11);
        assertEquals(first, oldest.getDrugRecycleId());
        View row = f.adapter.getView(11, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.btn_delete).getVisibility());
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_point)).getText().toString());

        RecycleListRequest failed = new RecycleListRequest();   // what ApiCallback posts when no reply came
        failed.setCode(-1);
        f.page = 1;
        EventBus.getDefault().post(failed);
        waitFor(() -> f.mErrorLayout.getErrorState() == 1);

        f.onRefresh();   // the pull
        waitFor(() -> f.mErrorLayout.getErrorState() == 4 && f.adapter.getCount() == 11 && f.loadState == 0);
        f.adapter.getView(0, null, list).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> f.adapter.getCount() == 11 && ((RecycleEntity) f.adapter.getItem(0)).getRecycleNumber() == 11);

        f.adapter.getView(0, null, list).findViewById(R.id.btn_detail).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecycleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, (int) ((RecycleEntity) next.getSerializableExtra(RecycleEntity.class.getName())).getRecycleNumber());
    }
}
