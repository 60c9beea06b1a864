/*
 * Builds the about screen with an up arrow and the installed version name. A tap on the version
 * row goes through AboutVersionClickListener to onContentVersionButtonClicked, which starts an
 * update check.
 */
package com.dorlevo.medicine.profile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.dorlevo.medicine.R;
import com.umeng.update.UmengUpdateAgent;

/**
 * Shows the app's version; the version row asks the update service whether a newer one exists.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * Kept so the update check gets this activity as its context.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        context = this;
        getSupportActionBar().setTitle(getString(R.string.about));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView version = findViewById(R.id.tv_version);
        // If the package lookup fails, the version text stays as the layout had it and the screen
        // still opens.
        try {
            version.setText(getString(R.string.version_x,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.btn_version).setOnClickListener(new AboutVersionClickListener(this));
    }

    public void onContentVersionButtonClicked() {
        // The listener is set before forceUpdate so it is in place when the check reports its
        // result.
        UmengUpdateAgent.setUpdateListener(new AboutUpdateListener(this));
        UmengUpdateAgent.forceUpdate(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up arrow enabled in onCreate, and it acts like the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
