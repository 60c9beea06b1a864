/*
 * Hosts either the edit form or the add form for a drug product box. onCreate chooses between them
 * by whether the launching intent carries a serialized box entity, then puts that fragment into
 * the container view. The up arrow acts like the back key. When a scan started by the add fragment
 * returns here, the result is relayed over the EventBus as an IntentHolder event, which the add
 * fragment receives.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.entity.DrugProductBoxEntity;

public class DrugProductBoxAddActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_product_box_add);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // The extra key is the entity class's full name. A missing or null extra selects add mode.
        DrugProductBoxEntity entity = (DrugProductBoxEntity) intent.getSerializableExtra(DrugProductBoxEntity.class.getName());
        DrugProductBoxEditFragment editFragment = null;
        DrugProductBoxAddActivityFragment fragment;
        if(entity != null) {
            getSupportActionBar().setTitle(getString(R.string.editdrugproductbox));
            editFragment = DrugProductBoxEditFragment.newInstance(entity);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, editFragment).commit();
        } else {
            getSupportActionBar().setTitle(getString(R.string.adddrugproductbox));
            // The code may be null, in which case the add fragment starts with no code and looks
            // nothing up.
            String productCode = intent.getStringExtra("ProductCode");
            fragment = DrugProductBoxAddActivityFragment.newInstance(productCode);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /**
     * As in DrugProductBoxActivity: the add fragment's scan (request 256) comes back as an
     * IntentHolder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 256) {
            de.greenrobot.event.EventBus.getDefault().post(new IntentHolder(data));
        }
    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back key.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
