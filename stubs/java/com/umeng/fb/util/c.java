/*
 * Stand-in for the feedback SDK's file helper (outside code that no registry serves): where a
 * reply's image is kept.
 */
package com.umeng.fb.util;

import android.content.Context;

import java.io.File;

public class c {
	public static String b(Context context, String replyId) {
		return new File(new File(context.getFilesDir(), "umeng_fb_image"), replyId + ".jpg").getPath();
	}
}
