/*
 * Drives RecycleActivity, MainActivity and RecycleConfirmActivity under Robolectric and checks
 * each recycle against the server through api, record and points. A test saves either a fresh user
 * or the fixed operator account as the current user before it opens a screen. That choice decides
 * which flow the screen offers: the user's own recycle with a QR code, or the operator's quick
 * recycle and confirmation. Several tests read a record's id or QR text in one screen, then act as
 * the other account in a later screen or with a direct server call.
 */
package com.dorlevo.medicine.recycle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.main.MainActivity;
import com.dorlevo.medicine.util.ImageCaptureUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubs.server.MediaScanner;

import static com.dorlevo.medicine.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-10: new recycle with its QR code, quick recycle, confirm by QR, photos. */
@RunWith(RobolectricTestRunner.class)
public class RecycleJobsTest {

    /**
     * Runs before every test in this class, so each test starts from the event bus that
     * JobSupport.freshEventBus prepares.
     */
    @org.junit.Before public void freshBus() throws Exception {
        com.dorlevo.medicine.JobSupport.freshEventBus();
    }

    /** A form POST to the server stand-in, as MedicineApi sends it; the reply. */
    public static JsonObject api(String call, String... kv) throws Exception {
        // Fails if the reply is not a JSON object.
        return JsonParser.parseString(post(call, kv)).getAsJsonObject();
    }

    /** A fresh public user (type 9), registered with its SMS code. */
    public static UserEntity newUser() throws Exception {
        // Unlike ProfileJobsTest.newUser, this does not save the user, so each test calls saveUser
        // for whichever account the screen should run as.
        return registerUser(newMobile(), "pw123456");
    }

    public static UserEntity operator() throws Exception {
        return login("13800138006", "op123456");
    }

    static JsonObject record(String id) throws Exception {
        // Returns the record's "data" object; the JSON field names read by the tests come from
        // that object.
        return api("DrugRecovery/DrugRecycleInfoDetail", "drugRecycleId", id).getAsJsonObject("data");
    }

    static int points(UserEntity user) throws Exception {
        // recycleCorpId is sent empty, and the total read from PointsTotal is the user's whole
        // balance.
        return api("CreditsExchange/UserandDrugPointInfo", "userId", user.getSysUserInfoID(), "recycleCorpId", "")
                .getAsJsonObject("data").get("PointsTotal").getAsInt();
    }

    static Object shown(RecycleActivity a) {
        // The fragment currently in the container tells the edit form apart from the detail shown
        // after commit.
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static RecycleEntity committed(RecycleActivity a) {
        // Waits for the detail fragment and returns the entity it holds; its id is then used to
        // read the server's record.
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> shown(a) instanceof RecycleDetailFragment);
        return ((RecycleDetailFragment) shown(a)).mData;
    }

    @Test public void newRecycleShowsQrCodeThenPoints() throws Exception {
        saveUser(newUser());
        try (ActivityController<RecycleActivity> c = Robolectric.buildActivity(RecycleActivity.class).setup()) {
            RecycleActivity a = c.get();
            // An amount of "0" is refused with the same amount_empty toast as an empty one.
            type(a, R.id.et_amount, "0");
            a.findViewById(R.id.btn_commit).performClick();
            assertEquals(string(R.string.amount_empty), toast());
            type(a, R.id.et_amount, "3");
            type(a, R.id.et_remark, "过期感冒药");
            String id = committed(a).getDrugRecycleId();
            newView(a, R.id.container);   // the detail keeps polling with its new view
            // Before confirmation the detail shows the QR code.
            assertEquals(View.VISIBLE, a.findViewById(R.id.qrcode_area).getVisibility());
            assertEquals("过期感冒药", record(id).get("Remark").getAsString());

            // The operator confirms the recycle directly on the server, and the open detail must
            // then show the 3 points and hide the QR code.
            api("DrugRecovery/DrugRecycleInfoConfirm", "drugRecycleId", id, "recycleNumber", "3", "remark", "",
                    "operateUserId", operator().getSysUserInfoID());
            waitFor(() -> a.findViewById(R.id.ll_recycle_point_area).getVisibility() == View.VISIBLE);
            assertEquals("3", text(a, R.id.tv_point));
            assertEquals(View.GONE, a.findViewById(R.id.qrcode_area).getVisibility());
        }
    }

    @Test public void quickRecycleFindsTheUserByMobileAndByCard() throws Exception {
        UserEntity user = newUser();
        String card = "C" + user.getMobile();
        // Links the card number "C" plus the user's mobile to the user, so the operator can find
        // the user by scanning it.
        api("DrugstoreCard/DrugRecycleUserCardAdd", "userId", user.getSysUserInfoID(), "cardNumber", card,
                "corpId", "co-002A3DB3-71EC-45A9-9CD6-D1FAE2B40E84", "remark", "");
        saveUser(operator());
        try (ActivityController<RecycleActivity> c = Robolectric.buildActivity(RecycleActivity.class).setup()) {
            RecycleActivity a = c.get();
            View found = a.findViewById(R.id.fl_user_info_area);
            type(a, R.id.et_mobile, newMobile());   // nobody has it
            waitForToast("没有找到该用户");
            // A mobile that no user has produces a toast and leaves the user area hidden.
            assertEquals(View.GONE, found.getVisibility());
            type(a, R.id.et_mobile, user.getMobile());
            waitFor(() -> user.getMobile().equals(text(a, R.id.tv_mobile)));
            // Clearing the mobile hides the user who was found.
            type(a, R.id.et_mobile, "");
            assertEquals(View.GONE, found.getVisibility());
            type(a, R.id.et_amount, "4");
            a.findViewById(R.id.btn_commit).performClick();   // the user found before is hidden: not credited
            assertEquals(string(R.string.mobile_input_empty), toast());

            a.findViewById(R.id.btn_scan).performClick();   // the card
            IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
            shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", card));
            // The scanned card's result finds the same user and shows the user area.
            waitFor(() -> a.findViewById(R.id.rl_user_info).getVisibility() == View.VISIBLE);

            type(a, R.id.et_amount, "4");
            // The points line copies the typed amount.
            assertEquals("4", text(a, R.id.tv_point));
            type(a, R.id.et_remark, "药店代收");
            a.findViewById(R.id.btn_commit).performClick();
            // Success shows the confirm toast and finishes the screen.
            waitForToast(string(R.string.recycle_confirm_success));
            assertTrue(a.isFinishing());
        }
        JsonObject made = api("DrugRecovery/DrugRecycleInfoList", "userId", user.getSysUserInfoID(), "type", "9",
                "pageIndex", "1", "pageSize", "10").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, made.get("Status").getAsInt());
        assertEquals("药店代收", made.get("Remark").getAsString());
        assertEquals(4, points(user));
    }

    @Test public void operatorConfirmsByTheUsersQrCode() throws Exception {
        UserEntity user = newUser();
        // The user adds a recycle of 2 with two picture paths, and it stays unconfirmed; "data"
        // holds its new id.
        String id = api("DrugRecovery/DrugRecycleInfoAdd", "userId", user.getSysUserInfoID(), "recycleNumber", "2",
                "remark", "两盒", "arrayPic", "/upload/a.jpg,/upload/b.jpg").get("data").getAsString();
        saveUser(user);
        // The record, converted to a RecycleEntity, is passed under the class-name key, so the
        // activity opens straight on its detail.
        Intent open = new Intent().putExtra(RecycleEntity.class.getName(), new Gson().fromJson(record(id), RecycleEntity.class));
        String code;
        try (ActivityController<RecycleActivity> c = Robolectric.buildActivity(RecycleActivity.class, open).setup()) {
            waitFor(() -> shown(c.get()) instanceof RecycleDetailFragment);   // the user's phone shows it
            // Reads the QR bitmap shown on the detail and decodes it with ZXing, giving the text
            // the operator's scan will deliver.
            Bitmap qr = ((BitmapDrawable) ((ImageView) c.get().findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
            int w = qr.getWidth(), h = qr.getHeight();
            int[] pixels = new int[w * h];
            qr.getPixels(pixels, 0, w, 0, 0, w, h);
            code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();   // a picture, not a camera frame
        }
        saveUser(operator());
        Intent confirm;
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            c.get().findViewById(R.id.btn_scan).performClick();
            Intent scan = shadowOf(c.get()).getNextStartedActivity();
            shadowOf(c.get()).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6901234560015"));
            // A drug barcode is not a recycle code: it gives the unknown_barcode toast and starts
            // no activity.
            assertEquals(string(R.string.unknown_barcode), toast());
            assertNull(shadowOf(c.get()).getNextStartedActivity());
            // The same scan intent is answered again, this time with the QR text, and must start
            // the confirm screen.
            shadowOf(c.get()).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
            confirm = shadowOf(c.get()).getNextStartedActivity();
        }
        try (ActivityController<RecycleConfirmActivity> c = Robolectric.buildActivity(RecycleConfirmActivity.class, confirm).setup()) {
            RecycleConfirmActivity a = c.get();
            waitFor(() -> user.getMobile().equals(text(a, R.id.tv_mobile)));
            // The two picture paths from the record appear as two grid tiles, and the points line
            // starts at the recorded amount of 2.
            assertEquals(2, ((GridView) a.findViewById(R.id.gv_images)).getAdapter().getCount());
            assertEquals("2", text(a, R.id.tv_point));
            // Changing the amount to 5 changes the points before commit.
            type(a, R.id.et_amount, "5");
            assertEquals("5", text(a, R.id.tv_point));
            a.findViewById(R.id.btn_commit).performClick();
            waitFor(a::isFinishing);
        }
        // After confirmation the record's Status is 1, and the new user's balance is exactly 5.
        assertEquals(1, record(id).get("Status").getAsInt());
        assertEquals(5, points(user));
    }

    static String jpeg(File file, int width) throws Exception {
        file.getParentFile().mkdirs();
        // Writes a JPEG of the given width and a height of 300, and returns its path.
        ImageIO.write(new java.awt.image.BufferedImage(width, 300, 1), "jpg", file);
        return file.getPath();
    }

    @Test public void photosByCameraAndPickerAreShrunkUploadedAndSent() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        saveUser(newUser());
        try (ActivityController<RecycleActivity> c = Robolectric.buildActivity(RecycleActivity.class).setup()) {
            RecycleActivity a = c.get();
            newView(a, R.id.container);   // the edit screen picks and sends with its new view
            GridView grid = a.findViewById(R.id.gv_images);
            ImageGridAdapter tiles = (ImageGridAdapter) grid.getAdapter();
            // Position 0 is the add tile; dialog item 0 takes the camera path.
            grid.performItemClick(null, 0, 0);   // the add tile
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
            // The 2000-pixel-wide photo is written before the camera result is returned, so the
            // activity finds it.
            jpeg(ImageCaptureUtil.photoFile, 2000);
            shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
            // The photo is rewritten in place at 1000 pixels wide.
            assertEquals(1000, BitmapFactory.decodeFile(ImageCaptureUtil.photoFile.getPath()).getWidth());   // shrunk
            // The tile counts as selected once its upload is done, and its loading view is then
            // hidden.
            waitFor(() -> tiles.isSelected(0));
            assertEquals(View.GONE, tiles.getView(0, null, grid).findViewById(R.id.loading).getVisibility());

            grid.performItemClick(null, 1, 1);
            // The add tile has moved to position 1; dialog item 1 opens the picker.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
            // With one photo already in, the picker is allowed 5 more.
            assertEquals(5, picker.intent.getIntExtra("maxCount", 0));
            ArrayList<String> picked = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                picked.add(jpeg(new File(a.getCacheDir(), i + ".jpg"), 400));
            }
            shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selectImages", picked));
            // Six photos fill the grid, so there is no add tile left.
            assertEquals(6, tiles.getCount());   // the add tile is gone
            // Right after the pick, tile 0 shows its loading view until the uploads finish.
            assertEquals(View.VISIBLE, tiles.getView(0, null, grid).findViewById(R.id.loading).getVisibility());
            waitFor(() -> tiles.isSelected(0) && tiles.isSelected(1) && tiles.isSelected(2) && tiles.isSelected(3)
                    && tiles.isSelected(4) && tiles.isSelected(5));

            type(a, R.id.et_amount, "6");
            RecycleEntity sent = committed(a);
            // All six uploaded paths are sent as one comma-separated arrayPic, and the server
            // stores the same string.
            assertEquals(6, sent.getArrayPic().split(",").length);
            assertEquals(sent.getArrayPic(), record(sent.getDrugRecycleId()).get("arrayPic").getAsString());
        }
    }
}
