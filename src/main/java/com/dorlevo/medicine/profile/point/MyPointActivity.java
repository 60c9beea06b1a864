/*
 * Loads the stored user's point records from the server and shows them in a list. onCreate
 * registers with EventBus, opens the loading dialog and sends the request with a PointListRequest
 * as its reply object. The reply comes back through onEventMainThread, which closes the dialog,
 * parses the JSON and binds one row per record. Registration has to come before the request so the
 * reply has a receiver, and it ends in onDestroy.
 */
package com.dorlevo.medicine.profile.point;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ExchangeRecordEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.util.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The stored user's point records, newest first: where the points came from, how many, and when.
 */
public class MyPointActivity extends AppCompatActivity {

    /** The reply of getPointInfoList, told apart from other requests by its type. */
    public static class PointListRequest extends RequestError {
    }

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        getSupportActionBar().setTitle(getString(R.string.my_point));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = findViewById(R.id.lv_points);
        // With no adapter yet, or an empty one, the list shows tv_empty, so it stays visible until
        // rows arrive.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        EventBus.getDefault().register(this);

        UserEntity user = AppContext.getSavedUser(this);
        LoadingDialog.show(this, getString(R.string.loading));
        // The saved user is dereferenced here, so this screen needs a user to have been saved.
        MedicineApi.getPointInfoList(user.getSysUserInfoID(), user.getUserType() + "", "1", "100", new PointListRequest());
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps a late reply from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A reply lists its records or shows the server's msg; no reply (network failure) leaves the
     * message null and shows the network tip.
     */
    public void onEventMainThread(PointListRequest request) {
        LoadingDialog.dismiss();
        try {
            ResultEntity<List<ExchangeRecordEntity>> result = new Gson().fromJson(request.getMessage(),
                    new TypeToken<ResultEntity<List<ExchangeRecordEntity>>>() {}.getType());
            if (result.getState() != 200) {
                AppContext.showShortToast(result.getMsg());
                return;
            }
            // SimpleAdapter reads each row as a map from the keys below to text.
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (ExchangeRecordEntity record : result.getData()) {
                Map<String, String> row = new HashMap<String, String>();
                row.put("corp", record.getRecycleCorpName());
                int points = record.getPointsDetail();
                // Only gains get a sign added: 5 shows "+5", while -3 and 0 show as they are.
                row.put("points", (points > 0 ? "+" : "") + points);
                row.put("remark", record.getPointsRemark());
                row.put("date", record.getAddDate());
                rows.add(row);
            }
            // The key array and id array are paired by position: "corp" goes to tv_corp, "points"
            // to tv_points, and so on.
            listView.setAdapter(new SimpleAdapter(this, rows, R.layout.item_point_record,
                    new String[]{"corp", "points", "remark", "date"},
                    new int[]{R.id.tv_corp, R.id.tv_points, R.id.tv_remark, R.id.tv_date}));
        } catch (Exception e) {
            // Malformed JSON or a record list missing from the reply also ends here.
            AppContext.showShortToast(getString(R.string.tip_network_error));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
