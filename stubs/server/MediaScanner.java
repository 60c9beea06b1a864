/*
 * Stand-in for the device's media provider (authority "media"), which Robolectric lacks: with a
 * target SDK below 30 the platform turns a camera intent's file:// EXTRA_OUTPUT into a content://
 * uri through MediaStore.scanFile, i.e. the provider's call "scan_file". It answers a content uri
 * for the file and holds nothing else. Tests register it with Robolectric.setupContentProvider.
 */
package stubs.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class MediaScanner extends ContentProvider {

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
        return out;
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
