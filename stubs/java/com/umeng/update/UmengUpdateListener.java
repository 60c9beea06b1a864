/*
 * Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateListener (the SDK can't be had):
 * the update check's answer, see UmengUpdateAgent.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    /** updateStatus: 0 update (updateInfo holds it), 1 no update, 3 time-out. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
