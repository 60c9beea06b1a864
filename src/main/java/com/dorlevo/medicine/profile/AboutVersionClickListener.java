/*
 * Forwards a click on the view it is attached to to AboutActivity.onContentVersionButtonClicked,
 * holding the activity for that single call.
 */
package com.dorlevo.medicine.profile;

import android.view.View;

final class AboutVersionClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutVersionClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onContentVersionButtonClicked();
    }
}
