/*
 * Stand-in for the feedback SDK's base reply row holder (outside code that no registry serves):
 * it keeps the row's view and the reply bound to it. Only the members a$c calls.
 */
package com.umeng.fb.adapter;

import android.view.View;

import com.umeng.fb.model.Reply;

class a$b implements View.OnClickListener {
	final a h;
	View root;
	Reply i;

	a$b(a replyAdapter) {
		h = replyAdapter;
	}

	public void a(View convertView) {
		root = convertView;
		convertView.setTag(this);
	}

	public void a(Reply reply) {
		i = reply;
	}

	@Override
	public void onClick(View v) {
		// The base row has no action of its own on a tap.
	}
}
