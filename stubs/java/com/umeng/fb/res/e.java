/*
 * Stand-in for the feedback SDK's resource-id look-up (outside code that no registry serves):
 * the id of a reply row's image view.
 */
package com.umeng.fb.res;

import android.content.Context;

public class e {
	public static int B(Context context) {
		return android.R.id.icon;
	}
}
