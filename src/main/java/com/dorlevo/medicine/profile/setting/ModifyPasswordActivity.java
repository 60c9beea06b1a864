/*
 * Lets the saved user change their password. onCreate binds the views, registers on EventBus and
 * loads the saved user. The commit menu item runs the checks and sends the request. The reply
 * comes back as an ActionRequest event on the main thread. On success, the activity updates and
 * saves the stored user, then closes. Registration with the bus lasts from onCreate to onDestroy.
 */
package com.dorlevo.medicine.profile.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.net.MedicineApi;
import com.dorlevo.medicine.profile.model.ActionRequest;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.medicine.util.PreferenceUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

public class ModifyPasswordActivity extends AppCompatActivity
{
	@InjectView(R.id.et_old_password)
	EditText mEtOldPassword;
	@InjectView(R.id.et_new_password)
	EditText mEtNewPassword;
	@InjectView(R.id.et_confirm_password)
	EditText mEtConfirmPassword;

	private UserEntity mUser;

	/**
	 * Only the first failing check shows its toast, and nothing is sent then. Example: old "a",
	 * new "b", confirm "c" passes the three emptiness checks, fails at the match check, and shows
	 * the mismatch toast.
	 */
	private void commitPassword()
	{
		String oldPassword = mEtOldPassword.getText().toString();
		String newPassword = mEtNewPassword.getText().toString();
		String confirmPassword = mEtConfirmPassword.getText().toString();

		if (TextUtils.isEmpty(oldPassword))
		{
			AppContext.showShortToast(getString(R.string.old_password_input_empty));
			return;
		}

		if (TextUtils.isEmpty(newPassword))
		{
			AppContext.showShortToast(getString(R.string.new_password_input_empty));
			return;
		}

		if (TextUtils.isEmpty(confirmPassword))
		{
			AppContext.showShortToast(getString(R.string.confirm_password_input_empty));
			return;
		}

		// The comparison is exact and case-sensitive, so "Abc" and "abc" count as different.
		if (!newPassword.equals(confirmPassword))
		{
			AppContext.showShortToast(getString(R.string.password_not_consistent));
			return;
		}

		// The loading dialog stays up until onEventMainThread dismisses it, so every reply path
		// must reach that handler.
		LoadingDialog.show(this, getString(R.string.requesting));
		MedicineApi.resetPassword(mUser.getSysUserInfoID(), oldPassword, newPassword, new ActionRequest());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);

		// mUser is read once here; commitPassword and the reply handler both use this same
		// instance.
		mUser = AppContext.getSavedUser(this);

		getSupportActionBar().setTitle(getString(R.string.modify_password));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_modify_password, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Handles every ActionRequest posted on the bus while this activity is registered, not only
	 * the one made here.
	 */
	public void onEventMainThread(ActionRequest action)
	{
		LoadingDialog.dismiss();

		if (action.parseResponse())
		{
			AppContext.showShortToast(getString(R.string.modify_password_success));

			// The new password is read from the field again when the reply arrives. So the saved
			// value is whatever the field holds at that moment.
			mUser.setPassword(mEtNewPassword.getText().toString());
			// Writes the whole user as JSON under the UserEntity class's full name, replacing any
			// earlier value at that key.
			PreferenceUtil.putString(this, UserEntity.class.getName(), new Gson().toJson(mUser, UserEntity.class));
			finish();
		}
		else
		{
			AppContext.showShortToast(action.getDefaultMessage());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();

		if (itemId == android.R.id.home)
		{
			onBackPressed();
			return true;
		}

		if (itemId == R.id.menu_commit)
		{
			commitPassword();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
