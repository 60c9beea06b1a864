/*
 * Shows the signed-in user's medicine boxes through BaseListFragment paging and handles deletion,
 * all over EventBus. Each load asks MedicineApi for one page of ten boxes, and the reply arrives
 * as a DrugProductBoxListResult that is parsed into entities or turned into the error state.
 * Delete taps post a DeleteBoxEvent; this fragment shows a loading dialog and sends the delete. On
 * a successful DeleteBoxResponse it refreshes the list, otherwise it shows a toast. It registers
 * on the bus in onResume, where it also refreshes, and unregisters in onDestroyView.
 */
package com.dorlevo.medicine.drugProduct;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.BaseListAdapter;
import com.dorlevo.medicine.base.BaseListFragment;
import com.dorlevo.medicine.drugProduct.BoxAdd.EmptyBoxAddHolder;
import com.dorlevo.medicine.entity.DrugProductBoxEntity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.ui.layout.EmptyLayout;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.medicine.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import de.greenrobot.event.EventBus;

public class DrugProductBoxListFragment extends BaseListFragment<DrugProductBoxEntity>
{
	private UserEntity user;
	/** The newest list request: HttpClientHelper cancels an older one to the same address. */
	private DrugProductBoxListResult lastRequest;

	@Override
	protected BaseListAdapter<DrugProductBoxEntity> createAdapter()
	{
		return new DrugProductBoxListAdapter(getActivity());
	}

	@Override
	protected String getCacheName() 
	{
		return "DrugProductBoxlist_" + catalog;
	}

	@Override
	protected void loadFromServer()
	{
		// The page number and page size go as strings. The new result object is stored in
		// lastRequest before the reply comes, so the handler can tell it from a cancelled one.
		MedicineApi.getDrugProductBoxList(user.getSysUserInfoID(), ""+page, "10", lastRequest = new DrugProductBoxListResult());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// user must be set here, because loadFromServer reads it.
		user = AppContext.getSavedUser(getActivity());
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Events are handled only from onResume until the view is destroyed; onResume registers
		// again when the view returns.
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(DeleteBoxEvent event)
	{
		LoadingDialog.show(getActivity(), getString(R.string.loading));
		// A fresh response object is made for each request; its reply comes back to the handler
		// below as the same type.
		MedicineApi.deleteDrugProductBox(event.getDbuid(), new DeleteBoxResponse());
	}

	public void onEventMainThread(DeleteBoxResponse response)
	{
		LoadingDialog.dismiss();
		if(response.parseSuccess())
		{
			// Reload so the deleted box leaves the list.
			onRefresh();
		}
		else
		{
			AppContext.showShortToast(response.getDefaultMessage());
		}
	}

	public void onEventMainThread(DrugProductBoxListResult event) 
	{
		Logger.log("DrugProductBoxActivityFragment", "event.getResultJson() = " + event.getMessage());
		// No reply: the error state, unless a newer request cancelled this one.
		if (event.getCode() == -1)
		{
			if (event == lastRequest)
			{
				onLoadFailed(null);
				onLoadComplete();
			}
			return;
		}
		// A reply without a data list (no body, a refusal, unreadable) is a failed load.
		ResultEntity<List<DrugProductBoxEntity>> data = null;
		try
		{
			// The TypeToken subclass carries the generic list type; a blank message gives null
			// here, which the check below catches.
			data = new Gson().fromJson(event.getMessage(), new DrugProductBoxListType(this).getType());
		}
		catch (JsonSyntaxException e)
		{
			e.printStackTrace();
		}
		if (data == null || data.getData() == null)
		{
			onLoadFailed(null);
			onLoadComplete();
			return;
		}
		Logger.log("DrugProductBoxActivityFragment", "data.size = "+data.getData().size());
		onDataLoaded(data.getData() );
		onLoadComplete();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		// onResume runs on every return to the screen, while registration lasts until
		// onDestroyView, so this check avoids registering twice.
		if (!EventBus.getDefault().isRegistered(this)) 
		{
			EventBus.getDefault().register(this);
		}
		onRefresh();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mListView.setDivider(new ColorDrawable(0xf0f0f0));
		mListView.setDividerHeight(25);
		mToolbar.setVisibility(View.GONE);
		// A tap on the empty box opens the add page; a tap on a load error retries.
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mErrorLayout.getErrorState() == EmptyLayout.NO_DATA) EventBus.getDefault().post(new EmptyBoxAddHolder());
				else onRefresh();
			}
		});
	}
}
