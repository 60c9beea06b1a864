/*
 * Adds one image view to a$b. a(View) finds that view and makes this object its click listener.
 * a(Reply) passes the result of c.b for the reply id to b.i. A click on the view calls
 * b.a(i.reply_id).
 */
package com.umeng.fb.adapter;

import android.view.View;
import android.widget.ImageView;

import com.umeng.fb.model.Reply;
import com.umeng.fb.res.e;
import com.umeng.fb.util.c;

class a$c extends a$b {
	ImageView a;
	final a b;

	a$c(a replyAdapter) {
		super(replyAdapter);
		b = replyAdapter;
	}

	@Override
	public void a(View convertView) {
		super.a(convertView);
		a = convertView.findViewById(e.B(b.g));
		a.setOnClickListener(this);
	}

	@Override
	public void a(Reply reply) {
		super.a(reply);

		String imagePath = c.b(b.g, reply.reply_id);

		b.i.a(imagePath, a, b.a(b.g));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == a) {
			b.a(i.reply_id);
		}
	}
}
