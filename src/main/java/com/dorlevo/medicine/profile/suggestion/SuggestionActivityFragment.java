/*
 * Lets a user send a written suggestion. The text is checked, a request goes out with the saved
 * user's id, and the outcome arrives as a RequestError event on the main thread. The code of that
 * event picks the reaction. Code 1 means a JSON body is parsed and its state is checked. The
 * fragment is on EventBus from onCreate until onDestroyView, and again from each later
 * onCreateView.
 */
package com.dorlevo.medicine.profile.suggestion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.util.LoadingDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

public class SuggestionActivityFragment extends Fragment
{
	@InjectView(R.id.et_remark)
	EditText mRemarkInput;

	@OnClick(R.id.btn_commit)
	public void onCommitButtonClicked()
	{
		// Blank input stops here with a prompt, and no request or dialog is started.
		String content = mRemarkInput.getText().toString();
		if (TextUtils.isEmpty(content))
		{
			AppContext.showShortToast(getString(R.string.suggest_conent));
			return;
		}
		UserEntity user = AppContext.getSavedUser(getActivity());
		LoadingDialog.show(getActivity(), getString(R.string.requesting));
		// The loading dialog shown above is dismissed only in onEventMainThread.
		MedicineApi.addSuggestionReport(user.getSysUserInfoID(), content, new RequestError());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_suggestion, container, false);
		ButterKnife.inject(this, view);
		// A kept fragment gets its view again (back stack): onDestroyView left the bus.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.reset(this);
		// Once the view is gone, replies posted after this point are not delivered to this
		// fragment.
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(RequestError error)
	{
		LoadingDialog.dismiss();

		// Any code other than 1, -1 or 2 only dismisses the dialog and shows nothing.
		switch (error.getCode())
		{
			case 1:
				handleCommitResult(error.getMessage());
				break;
			case -1:
				// Passes null, so the toast text is whatever AppContext.showShortToast does with
				// null.
				showToast(null);
				break;
			case 2:
				AppContext.showShortToast(getString(R.string.tip_network_error));
				break;
		}
	}

	private void showToast(String message)
	{
		AppContext.showShortToast(message);
	}

	private void handleCommitResult(String message)
	{
		if (message != null)
		{
			try
			{
				// Malformed JSON throws and falls to the catch, which shows the null toast. A body
				// that parses to null would throw at getState and end in the same place.
				ResultEntity<String> resultEntity = new Gson().fromJson(message, new ResultTypeToken(this).getType());

				// Only a state of exactly 200 closes the host activity. Any other value keeps the
				// screen open with the failure toast.
				if (resultEntity.getState() == 200)
				{
					AppContext.showShortToast("提交成功!");
					getActivity().finish();
				}
				else
				{
					showToast("操作失败");
				}

			}
			catch (Exception e)
			{
				showToast(null);
				e.printStackTrace();
			}
		}
		else
		{
			showToast(null);
		}
	}
}
