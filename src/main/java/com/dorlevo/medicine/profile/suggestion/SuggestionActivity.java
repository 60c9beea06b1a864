/*
 * Hosts SuggestionActivityFragment in R.id.suggestioncontainer under a titled action bar with an
 * up arrow. Input, sending and result handling are all done in the fragment.
 */
package com.dorlevo.medicine.profile.suggestion;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dorlevo.medicine.R;

import de.greenrobot.event.EventBus;

public class SuggestionActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);

		getSupportActionBar().setTitle(getString(R.string.add_suggest));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Runs on every onCreate, including after recreation, so a new fragment replaces whatever
		// is in the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.suggestioncontainer, new SuggestionActivityFragment()).commit();
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// The up arrow behaves the same as the back key.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
