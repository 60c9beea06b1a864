/*
 * Checks the image picker against a fake media provider. The grid must show one cell per row the
 * provider returns. Once maxCount pictures are picked, a further tap is refused with a toast. The
 * confirm button then returns the picked paths in the result intent.
 */
package com.jalvirex.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the device's images, picked up to the limit. */
@RunWith(RobolectricTestRunner.class)
public class ImageGridActivityTest {

    /** The media store: three images in two folders, newest first. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with the same three paths, ignoring uri, selection and order.
         * MatrixCursor.addRow throws unless the row has as many values as the projection has
         * columns, so this works only when the activity asks for exactly one column.
         */
        @Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : new String[]{"/sd/DCIM/a.jpg", "/sd/Pictures/c.jpg", "/sd/DCIM/b.jpg"}) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void picksUpToTheLimitByFolder() {
        // Registers the provider under the authority media, which is the authority MediaStore
        // content uris use.
        Robolectric.setupContentProvider(Media.class, "media");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGridActivity.class).putExtra("maxCount", 2);
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
        // Lets work posted to the main thread during setup run before the grid's cells are
        // counted.
        shadowOf(getMainLooper()).idle();
        GridView grid = activity.findViewById(IdRes.gridview);
        assertEquals(3, grid.getChildCount());
        // Taps all three cells in grid order. With maxCount 2 the expected result holds only the
        // two DCIM images, so one of the taps must be refused.
        for (int i = 0; i < 3; i++) {
            grid.getChildAt(i).findViewById(IdRes.image).performClick();
        }
        shadowOf(getMainLooper()).idle();
        // The toast text names the limit of 2 taken from the intent's maxCount.
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());

        activity.findViewById(IdRes.bt).performClick();
        assertEquals(Arrays.asList("/sd/DCIM/a.jpg", "/sd/DCIM/b.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("selectImages"));
    }
}
