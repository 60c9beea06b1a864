/*
 * Keeps the card rows as maps in cards, which cardAdapter shows. Each request's reply comes back
 * as an EventBus event on the main thread. The handler picked by the event's type parses it with
 * Gson, using a TypeToken for the generic ResultEntity. Loads and deletes each show LoadingDialog
 * until their reply comes, and every delete is followed by a reload, whatever its outcome.
 */
package com.dorlevo.medicine.profile;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.DrugRecycleUserCard;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.profile.model.RefreshEvent;
import com.dorlevo.medicine.profile.model.VipCardRequest;
import com.dorlevo.medicine.util.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The stored user's member cards. A tap on a card asks before deleting it; the add button opens
 * VipCardActivity, whose RefreshEvent reloads the list.
 */
public class MyVipCardListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /** The reply of deleteDrugRecycleUserCard, told apart from the list reply by its type. */
    public static class DeleteCardRequest extends RequestError {
    }

    String cardUid;
    SimpleAdapter cardAdapter;
    /**
     * Each row maps img, tvparentName and tvCardNumber to the views bound in onCreate. It also
     * holds carduid, which is kept with the row but bound to no view.
     */
    private List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip_card_list);
        getSupportActionBar().setTitle(getString(R.string.my_vip_card));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // SimpleAdapter pairs the keys in the first array with the ids in the second by position,
        // so the two arrays must keep the same length and order.
        cardAdapter = new SimpleAdapter(this, cards, R.layout.item_vip_card,
                new String[]{"img", "tvparentName", "tvCardNumber"},
                new int[]{R.id.img, R.id.tvparentName, R.id.tvCardNumber});
        ListView listView = findViewById(R.id.lv_cards);
        listView.setAdapter(cardAdapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.btn_add_card).setOnClickListener(new MyVipCardAddClickListener(this));
        // Registered before the first request is sent, so its reply has a subscriber.
        EventBus.getDefault().register(this);
        loadCards();
    }

    @Override
    protected void onDestroy() {
        // Without this, the bus would keep delivering to the destroyed activity and keep holding
        // it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadCards() {
        LoadingDialog.show(this, getString(R.string.loading));
        // Sends the stored user's id. The new VipCardRequest is the event type the reply comes
        // back as.
        MedicineApi.getDrugRecycleUserCardList(AppContext.getSavedUser(this).getSysUserInfoID(),
                "co-002A3DB3-71EC-45A9-9CD6-D1FAE2B40E84", "1", "100", new VipCardRequest());
    }

    void deleteVipCard(String id) {
        LoadingDialog.show(this, getString(R.string.requesting));
        // A new DeleteCardRequest sends the reply to the DeleteCardRequest handler, not the list
        // handler.
        MedicineApi.deleteDrugRecycleUserCard(id, new DeleteCardRequest());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row goes to the delete listener; nothing is deleted unless the positive
        // button is pressed.
        new AlertDialog.Builder(this).setMessage(R.string.delete_card_confirm)
                .setPositiveButton(R.string.delete, new VipCardDeleteListener(this, cards.get(position)))
                .setNegativeButton(R.string.cancel, new CancelClickListener(this)).show();
    }

    public void onEventMainThread(RefreshEvent event) {
        // Reloads every card, replacing the rows instead of adding to them.
        loadCards();
    }

    /**
     * A reply fills the list, or shows the server's msg; an empty list says so in a dialog. No
     * reply (network failure) shows the network tip.
     */
    public void onEventMainThread(VipCardRequest request) {
        LoadingDialog.dismiss();
        try {
            // CardListResultToken carries the List<DrugRecycleUserCard> type argument that Gson
            // needs, which a Class object cannot describe.
            ResultEntity<List<DrugRecycleUserCard>> result = new Gson().fromJson(request.getMessage(),
                    new CardListResultToken(this).getType());
            // On a state other than 200, the rows already shown stay as they are.
            if (result.getState() != 200) {
                AppContext.showShortToast(result.getMsg());
                return;
            }
            // Cleared only after a 200 reply, so a reload replaces the rows instead of duplicating
            // them.
            cards.clear();
            // A 200 reply with missing data ends in the catch below and shows the network tip.
            for (DrugRecycleUserCard card : result.getData()) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("img", R.drawable.ic_vip_card);
                row.put("tvparentName", card.getParentName());
                row.put("tvCardNumber", card.getCardNumber());
                row.put("carduid", card.getDrugRecycleUserCardId());
                cards.add(row);
            }
            // Needed because the adapter holds this same list and is not told when it changes.
            cardAdapter.notifyDataSetChanged();
            // For example, after the last card is deleted, the reload finds zero rows and opens
            // this dialog.
            if (cards.isEmpty()) {
                new AlertDialog.Builder(this).setMessage(R.string.no_vip_card)
                        .setPositiveButton(R.string.ok, new MyVipCardEmptyDialogListener(this)).show();
            }
        } catch (Exception e) {
            // Any failure to parse lands here, including a null or non-JSON message.
            AppContext.showShortToast(getString(R.string.tip_network_error));
        }
    }

    /**
     * The deleted card's row was emptied by VipCardDeleteListener; a reload drops it.
     */
    public void onEventMainThread(DeleteCardRequest request) {
        LoadingDialog.dismiss();
        try {
            ResultEntity<String> result = new Gson().fromJson(request.getMessage(),
                    new CardStringResultToken(this).getType());
            // A failed delete shows the server's msg, but it still goes on to the reload.
            if (result.getState() != 200) {
                AppContext.showShortToast(result.getMsg());
            }
        } catch (Exception e) {
            AppContext.showShortToast(getString(R.string.tip_network_error));
        }
        // Runs after success, failure or an exception, so the list is fetched from the server
        // again in each case.
        loadCards();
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
