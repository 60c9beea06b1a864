/*
 * Builds a reply row by hand and writes a 64x48 JPEG where c.b puts reply-1's image. It then binds
 * a Reply with that id through a$c. The checks are that the row's image view shows the decoded
 * picture at full width, and that only a tap on the image, not on the text, starts a view intent
 * for that file.
 */
package com.umeng.fb.adapter;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.model.Reply;
import com.umeng.fb.res.e;
import com.umeng.fb.util.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26, the example (README): a feedback reply row that carries an image. */
@RunWith(RobolectricTestRunner.class)
public class ReplyImageRowTest {

    @Test public void bindsTheReplyImageAndOpensItOnATap() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // c.b gives files/umeng_fb_image/reply-1.jpg under the app's files dir. The folder is made
        // first because FileOutputStream does not create missing parents.
        File kept = new File(c.b(context, "reply-1"));
        kept.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(kept)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LinearLayout row = new LinearLayout(context);
        TextView text = new TextView(context);
        ImageView image = new ImageView(context);
        // In the stub, e.B returns android.R.id.icon.
        image.setId(e.B(context));
        row.addView(text);
        row.addView(image);

        a$c holder = new a$c(new a(context));
        holder.a(row);
        Reply reply = new Reply();
        reply.reply_id = "reply-1";
        holder.a(reply);

        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // ImageFileLoader doubles its sample size only while both halved sides stay at or above
        // the requested size. For 64x48 and a size of 120 (a's 120dp at density 1), 32 is already
        // below 120, so the sample stays 1 and the width stays 64.
        assertEquals(64, shown.getWidth());

        holder.onClick(text);
        assertNull(shadowOf(context).getNextStartedActivity());
        image.performClick();
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK, which
        // a.a(String) adds before starting the view intent.
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The data uri is built from c.b, so its path ends with the reply id followed by .jpg.
        assertTrue(opened.getData().getPath().endsWith("reply-1.jpg"));
    }
}
