/*
 * Stand-in for the feedback SDK's reply adapter (outside code that no registry serves): the
 * context, the image loader, the image size and opening a reply's image. Only the members a$c
 * calls.
 */
package com.umeng.fb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.fb.util.ImageFileLoader;
import com.umeng.fb.util.c;

import java.io.File;

public class a {
	final Context g;
	final ImageFileLoader i = new ImageFileLoader();

	public a(Context context) {
		g = context;
	}

	/** Edge length in pixels of a reply image in its row: 120dp. */
	int a(Context context) {
		return (int) (120 * context.getResources().getDisplayMetrics().density);
	}

	/** Opens the reply's kept image in the device's image viewer. */
	void a(String replyId) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(c.b(g, replyId))), "image/*");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		g.startActivity(intent);
	}
}
