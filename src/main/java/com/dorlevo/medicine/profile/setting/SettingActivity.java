/*
 * Shows the settings menu. There are three buttons, each bound through ButterKnife to one onClick
 * method, and each opens its own activity. Clicks reach onClick through the listener classes that
 * ButterKnife.inject attaches. The up arrow in the action bar acts like the back button.
 */
package com.dorlevo.medicine.profile.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.profile.AboutActivity;
import com.dorlevo.medicine.profile.suggestion.SuggestionActivity;

public class SettingActivity extends AppCompatActivity
{

	/**
	 * The annotation and the switch below must list the same ids. A view id listed here but
	 * missing from the switch does nothing on click.
	 */
	@OnClick({R.id.btn_modify_password, R.id.btn_feedback, R.id.btn_about})
	public void onClick(View view)
	{
		Intent intent;
		// Every case only starts a new activity. This screen stays on the back stack underneath
		// it.
		switch (view.getId())
		{
			case R.id.btn_modify_password: // 修改密码
				intent = new Intent(this, ModifyPasswordActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_feedback: // 意见反馈
				intent = new Intent(this, SuggestionActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_about: // 关于我们
				intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Must run after setContentView, because the button lookups search the view this activity
		// has just set.
		ButterKnife.inject(this);

		getSupportActionBar().setTitle(getString(R.string.setting));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
