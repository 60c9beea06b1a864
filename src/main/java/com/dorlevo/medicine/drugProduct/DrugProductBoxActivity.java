/*
 * Hosts the medicine box screens in one container: a list fragment placed without a back-stack
 * entry, and an add page pushed on top of it from the menu or from an EmptyBoxAddHolder event. The
 * inListMode flag drives the title and whether the add menu item shows, and each mode switch
 * invalidates the menu so that onPrepareOptionsMenu reapplies it. Back and Up both go through
 * onBackPressed, which returns to list mode or finishes. The activity stays registered on the
 * EventBus from onCreate to onDestroy and forwards OK results for request 256 as IntentHolder
 * events.
 */
package com.dorlevo.medicine.drugProduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.drugProduct.BoxAdd.DrugProductBoxAddActivityFragment;
import com.dorlevo.medicine.drugProduct.BoxAdd.IntentHolder;
import com.dorlevo.medicine.drugProduct.BoxAdd.EmptyBoxAddHolder;

import de.greenrobot.event.EventBus;

/**
 * description：药箱管理主界面
 */
public class DrugProductBoxActivity extends AppCompatActivity
{
	private MenuItem addMenuItem;
	/**
	 * True while the list is showing; it is read only in onPrepareOptionsMenu to show or hide the
	 * add item.
	 */
	private boolean inListMode;
	
	private void replaceFragment(Fragment fragment)
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.drugProductBox, fragment);
		// The back-stack entry lets onBackPressed pop the add page back to the list.
		ft.addToBackStack(null);
		ft.commit();
	}
	
	private void setAddMenuVisible(boolean isShown)
	{
		addMenuItem.setVisible(isShown);
	}

	
	private void showAddPage()
	{
		inListMode = false;
		refreshOptionsMenu();
		replaceFragment(new DrugProductBoxAddActivityFragment());
		getSupportActionBar().setTitle(getString(R.string.adddrugproductbox));
	}

	private void refreshOptionsMenu()
	{
		getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
		invalidateOptionsMenu();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode) {
			case 256:
				EventBus.getDefault().post(new IntentHolder(data));
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// One entry means the add page is on top, so the list state is restored before popping.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1)
		{
			inListMode = true;
			refreshOptionsMenu();
			getSupportActionBar().setTitle(getString(R.string.drugproductbox));
		}
		getSupportFragmentManager().popBackStack();
		// popBackStack only queues the pop, so this count is the one before it: 0 on the list page
		// finishes the activity, while 1 on the add page does not.
		if(getSupportFragmentManager().getBackStackEntryCount() == 0)
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_product_box);
		EventBus.getDefault().register(this);
		inListMode = true;
		getSupportActionBar().setTitle(getString(R.string.drugproductbox));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.drugProductBox, new DrugProductBoxListFragment())
			.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_drug_product_box_add, menu);
		// Cached for setAddMenuVisible; onPrepareOptionsMenu runs after this, so the item is set
		// before use.
		addMenuItem = menu.findItem(R.id.menu_drugbox_add);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(EmptyBoxAddHolder holder)
	{
		showAddPage();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		boolean result = true;
		switch (item.getItemId())
		{
		case R.id.menu_drugbox_add:
			showAddPage();
			break;
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		setAddMenuVisible(inListMode);
		return super.onPrepareOptionsMenu(menu);
	}

}
