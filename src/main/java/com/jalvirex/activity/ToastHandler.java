/*
 * Shows a short toast naming the activity's current maxCount when it gets message 0; it ignores
 * every other message code.
 */
package com.jalvirex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler{
	final ImageGridActivity activity;
	ToastHandler(ImageGridActivity gridActivity){
		activity = gridActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0: {
				Toast.makeText(activity, "最多选择" + activity.maxCount + "张图片", Toast.LENGTH_SHORT).show();
				break;
			}
			default: {
				break;
			}
		}
	}
}
