/*
 * Stand-in for the Umeng update SDK's com.umeng.update.UpdateResponse (the SDK can't be had): the
 * newer version the server stand-in publishes, see UmengUpdateAgent.
 */
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
}
