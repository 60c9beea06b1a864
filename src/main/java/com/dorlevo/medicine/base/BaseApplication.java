/*
 * Application subclass that keeps the app context in a static field and offers static helpers
 * built on it. The helpers cover string preferences kept in their own preference file, shared
 * image display options, and a custom toast that drops quick repeats. onCreate stores the context,
 * and getInstance, getSharedPrefs, putPref, getPrefString and showToast all read it, so none of
 * them can work before onCreate has run. onCreate configures the image loader singleton once,
 * while getDisplayOptions builds its options lazily for callers to pass on each display.
 */
package com.dorlevo.medicine.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.util.CryptoUtils;

@SuppressLint("InflateParams")
public class BaseApplication extends Application {

    /**
     * Time in milliseconds of the last toast shown; with lastToastText it lets showToast drop the
     * same message when it repeats within two seconds.
     */
    private     static   long   lastToastTime = 0;

    private static String prefsName       = "creativelocker.pref";
    /**
     * Name of the preference file that getPrefString reads and putPref writes.
     */
    private static String refreshPrefsName       = "last_refresh_time.pref";
    static Context appContext;
    static Resources appResources;
    private static String lastToastText = "";

    private static DisplayImageOptions displayOptions;

    private static boolean supportsApply = false;

    // Determine if device supports apply()
    static {
        // apply() exists from API 9 (Gingerbread); older devices must fall back to commit().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            supportsApply = true;
        }
    }

    /**
     * Returns the stored string for key, or the current time string from CryptoUtils when the key
     * is absent, so a missing timestamp reads as "now" and never as null.
     */
    public static String getPrefString(String key) {
        SharedPreferences sPrefs = getSharedPrefs(refreshPrefsName);
        return sPrefs.getString(key, CryptoUtils.currentTimeString());
    }

    private void initImageLoader(final Context context) {
        // Loader threads run at priority 3, only one decoded size per image is kept in memory, and
        // LIFO ordering serves the most recent request first.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Safely saves a SharedPreferences.Editor: If device supports apply(),
     * apply changes, otherwise use commit()
     *
     * @param editor
     * The Editor to commit changes.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void commitEditor(SharedPreferences.Editor editor) {
        if (supportsApply) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public static void showToast(String text, int duration,int iconRsId, int gravity) {
        // Null or empty text shows nothing and leaves the repeat-tracking state unchanged.
        if (text == null || text.equalsIgnoreCase("")) return;
        long currentTimeStamp = System.currentTimeMillis();
        // Repeat suppression: the same text (case ignored) within 2000 ms of the last toast
        // returns early. For example, last shown at t=10000 and repeated at t=11500 gives 1500 <=
        // 2000 and is dropped, while t=12500 gives 2500 and is shown. Math.abs makes a backwards
        // clock jump count as elapsed time too.
        if(text.equalsIgnoreCase(lastToastText) )
        {
            if(  Math.abs(currentTimeStamp - lastToastTime) > 2000)
            {
            }else
            {
                return;
            }
        }
        // Inflated with a null parent because a toast view has no container; the layout supplies
        // title_tv and icon_iv.
        View toastRoot = LayoutInflater.from(getInstance()).inflate(R.layout.view_toast,null);
        ((TextView)toastRoot.findViewById(R.id.title_tv)).setText(text);

        // Zero means no icon, and the icon view keeps whatever visibility the layout gives it.
        if (iconRsId != 0) {
            ((ImageView)toastRoot.findViewById(R.id.icon_iv)).setImageResource(iconRsId);
            toastRoot.findViewById(R.id.icon_iv).setVisibility(View.VISIBLE);
        }
        Toast toast = new Toast(getInstance());
        toast.setView(toastRoot);
        // A centered toast gets no offset; any other gravity is shifted 35 pixels on the y axis.
        if (gravity == Gravity.CENTER){
            toast.setGravity(gravity, 0, 0);
        }else {
            toast.setGravity(gravity, 0, 35);
        }
        toast.setDuration(duration);
        toast.show();

        // Updated only after show, so a suppressed toast never extends the two-second window.
        lastToastText = text;
        lastToastTime = System.currentTimeMillis();
    }


    /** Put string preferences */
    public static void putPref(String key, String value) {
        // Writes to the same file getPrefString reads; commitEditor picks apply or commit.
        SharedPreferences.Editor editor = getSharedPrefs(refreshPrefsName).edit();
        editor.putString(key, value);
        commitEditor(editor);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SharedPreferences getSharedPrefs(String name) {
        // MODE_MULTI_PROCESS comes from API 11, hence the TargetApi annotation; it makes the store
        // check for changes written by other processes when loaded.
        return getInstance().getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Returns Singleton instance of this class
     *
     * @return the application instance
     */
    public static synchronized BaseApplication getInstance() {
        // The cast holds because onCreate stores getApplicationContext(), which is this
        // Application; before onCreate this returns null.
        return (BaseApplication) appContext;
    }

    public static DisplayImageOptions getDisplayOptions() {
        // Built on the first call and then shared: memory and disk caching with RGB_565 bitmaps,
        // which use 2 bytes per pixel instead of 4 for ARGB_8888.
        if ( displayOptions == null ) {
            displayOptions = new Builder()
                    .cacheInMemory( true )
                    .cacheOnDisk( true )
                    .bitmapConfig( Bitmap.Config.RGB_565 )
                    .build();
        }
        return displayOptions;
    }

    public static void showShortToast(String text) {
        // Short duration, no icon and bottom gravity, so the 35-pixel offset applies.
        showToast(text, Toast.LENGTH_SHORT,0,Gravity.BOTTOM);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initImageLoader and before any static helper call, since all of them
        // read appContext.
        appContext = getApplicationContext();
        appResources = appContext.getResources();
        initImageLoader(appContext);
    }
}
