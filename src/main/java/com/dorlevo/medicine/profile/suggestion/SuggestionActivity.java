package com.dorlevo.medicine.profile.suggestion;

import android.os.Bundle;
import android.support.v7.app.u;
import android.view.MenuItem;

import com.dorlevo.medicine.R;

import de.a.a.c;

public class SuggestionActivity extends u
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);

		b().a(getString(R.string.add_suggest));
		b().a(true);

		getSupportFragmentManager().a().b(R.id.suggestioncontainer, new SuggestionActivityFragment()).a();
	}

	@Override
	protected void onDestroy()
	{
		c.a().c(this);
		super.onDestroy();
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
