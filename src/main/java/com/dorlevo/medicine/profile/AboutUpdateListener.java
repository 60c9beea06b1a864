/*
 * Reacts to the result of an update check run through UmengUpdateAgent for AboutActivity. An
 * available update opens the agent's own dialog on the activity's context; the other handled
 * outcomes only show a short toast.
 */
package com.dorlevo.medicine.profile;

import com.dorlevo.medicine.base.BaseApplication;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AboutUpdateListener implements UmengUpdateListener {
    final AboutActivity activity;

    AboutUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Only statuses 0, 1 and 3 are handled; any other value falls out of the switch and the
        // user sees nothing.
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(activity.context, updateInfo);
                break;
            case 1: // has no update
                BaseApplication.showShortToast("没有更新");
                break;
            case 3: // time out
                BaseApplication.showShortToast("超时");
                break;
        }
    }
}
