/*
 * Shows the saved user's recycle records as a paged list, with delete for unconfirmed ones; all
 * replies arrive as EventBus events on the main thread. The fragment registers in onResume,
 * unregisters in onDestroyView, and refreshes on every resume. A list load sends a
 * RecycleListRequest whose reply is parsed here. A delete click posts a DeleteRecycleEvent, which
 * sends a DeleteRecycleRequest; its reply then refreshes the list or shows a toast.
 */
package com.dorlevo.medicine.box;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.BaseListAdapter;
import com.dorlevo.medicine.base.BaseListFragment;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.medicine.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class RecycleListFragment extends BaseListFragment<RecycleEntity> {

	/**
	 * Set in onCreate; supplies the id and type sent with every list request.
	 */
	private UserEntity user; 
	/** The newest list request: HttpClientHelper cancels an older one to the same address. */
	private RecycleListRequest lastRequest;
	@Override
	protected BaseListAdapter<RecycleEntity> createAdapter()
	{
		return new RecycleListAdapter(getActivity());
	}
	
	@Override
	protected void loadFromServer() {
		// Requests page number page with 10 records each. The assignment stores the request in
		// lastRequest before it is sent.
		MedicineApi.getDrugRecycleInfoList(user.getSysUserInfoID(), user.getUserType()+"", page+"", "10",  lastRequest = new RecycleListRequest());
	}

	@Override
	protected String getCacheName() {
		// For example, a catalog of 3 gives the cache name recyclelist_3.
		return "recyclelist_" + catalog;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadFromServer reads the user's id and type, so this must run before any load.
		user = AppContext.getSavedUser(getActivity());
	}
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState)
	{
		super.onViewCreated(v, savedInstanceState);
		// An alpha of 00 makes the divider invisible, so rows are separated only by the 25-pixel
		// gap.
		mListView.setDivider(new ColorDrawable(0x00F0F0F0));
		mListView.setDividerHeight(25);
		mToolbar.setTitle(getString(R.string.recycle_box));
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Registering the same subscriber twice makes EventBus throw, and onResume runs after
		// every pause.
		if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
			de.greenrobot.event.EventBus.getDefault().register(this);
		}
		// The list reloads on each resume, so it is current after returning from another screen.
		this.onRefresh();
	}
	public void onEventMainThread(RecycleListRequest request) {
		Logger.log("RecycleListFragment", "event.getResultJson() = " + request.getMessage());
		if (request.getCode() == -1) { // no reply: the error state, unless a newer request cancelled it
			if (request == lastRequest) {
				onLoadFailed(null);
				onLoadComplete();
			}
			return;
		}
		Gson gson = new Gson();
		RecycleListResultType type = new RecycleListResultType(this);
		// A reply without a data list (no body, a refusal, unreadable) is a failed load.
		ResultEntity<List<RecycleEntity>> parseData = null;
		try {
			parseData = gson.fromJson(request.getMessage(), type.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		if (parseData == null || parseData.getData() == null) {
			onLoadFailed(null);
			onLoadComplete();
			return;
		}
		Logger.log("RecycleListFragment", "data.size = " + parseData.getData().size());
		// An empty data list still counts as a successful load.
		onDataLoaded(parseData.getData());
		onLoadComplete();
	}
	
	public void onEventMainThread(DeleteRecycleEvent event) {
		// The dialog is dismissed when the DeleteRecycleRequest event arrives, whether or not the
		// delete succeeded.
		LoadingDialog.show(getActivity(), getString(R.string.loading));
		MedicineApi.deleteDrugRecycleInfo(event.getRecycleId(), new DeleteRecycleRequest());
	}
	
	public void onEventMainThread(DeleteRecycleRequest request) {
		LoadingDialog.dismiss();
		// parseResponse must run first, since it sets the refusal message that getDefaultMessage
		// returns.
		if (request.parseResponse()) {
			// A successful delete reloads the list, so the removed record disappears.
			this.onRefresh();
		} else {
			AppContext.showShortToast(request.getDefaultMessage());
		}
	}

}
