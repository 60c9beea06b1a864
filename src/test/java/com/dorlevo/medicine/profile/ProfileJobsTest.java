/*
 * Drives the profile area's screens under Robolectric and checks both what each screen shows and
 * what JobSupport's login and post helpers then read back from the server. Most tests register a
 * fresh user through newUser, open screens with open or start, act through the click, pick and
 * dialog helpers, and poll for results with waitFor. Every controller built by start is kept in
 * the static opened list. finished closes one controller as soon as its activity finishes, and
 * closeScreens closes all that remain after each test. Before each test, freshBus calls
 * JobSupport.freshEventBus.
 */
package com.dorlevo.medicine.profile;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.*;

import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.drugProduct.BoxAdd.DrugProductBoxAddActivity;
import com.dorlevo.medicine.drugProduct.DrugProductBoxActivity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.login.LoginActivity;
import com.dorlevo.medicine.main.MainActivity;
import com.dorlevo.medicine.net.*;
import com.dorlevo.medicine.profile.point.MyPointActivity;
import com.dorlevo.medicine.profile.setting.*;
import com.dorlevo.medicine.profile.suggestion.SuggestionActivity;
import com.dorlevo.medicine.ui.layout.EmptyLayout;
import com.dorlevo.medicine.util.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import stubs.server.MediaScanner;

import java.io.*;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.dorlevo.medicine.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-21: profile, name, settings, password, suggestion, about, drug box, points, cards. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Runs before every test in this class, so each test starts from the event bus that
     * JobSupport.freshEventBus prepares.
     */
    @org.junit.Before public void freshBus() throws Exception {
        com.dorlevo.medicine.JobSupport.freshEventBus();
    }
    /**
     * Static and shared by all tests in the class; it is emptied only by closeScreens, so a test
     * that skips that step would leave its screens open for the next test.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Registers a new mobile with the password "pw123456" and saves the user as the current one.
     * Later login(...) checks reuse that literal, so the two must stay equal.
     */
    static UserEntity newUser() throws Exception {
        UserEntity user = registerUser(newMobile(), "pw123456");
        saveUser(user);
        return user;
    }

    /**
     * setup takes the activity through Robolectric's lifecycle up to a resumed, visible state
     * before the controller is recorded for cleanup.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c;
    }

    /**
     * Returns only the activity; its controller stays in opened, so it is still closed after the
     * test.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** A finished screen is destroyed, as on a device, so it leaves the EventBus. */
    static void finished(Activity a) {
        // Waits until the activity has called finish, and only then destroys it.
        waitFor(a::isFinishing);
        // Matches by identity, so only the controller that holds this exact activity instance is
        // closed.
        opened.stream().filter(c -> c.get() == a).forEach(ActivityController::close);
    }

    @After
    public void closeScreens() {
        // Closes every controller recorded during the test, then empties the list so the next test
        // starts with none.
        opened.forEach(ActivityController::close);
        opened.clear();
    }

    static TextView tv(Object root, int id) {
        // Any root that is not an Activity is treated as a View, so list rows from row() work as
        // well; any other object fails the cast.
        return (TextView) (root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id));
    }

    static String text(Object root, int id) {
        return tv(root, id).getText().toString();
    }

    static void click(View v) {
        // Each click is followed by a waitFor on a condition that already holds, so the click
        // passes through the same wait step as the other checks without waiting on any particular
        // state.
        v.performClick();
        waitFor(() -> true);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static Intent next(Activity a) {
        // Robolectric removes the intent from its queue of started activities, so each call
        // returns the next one, or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    static void opens(Activity a, int[] ids, Class<?>... screens) {
        // ids and screens are paired by index, so screens needs at least as many entries as ids;
        // each click must start exactly the paired activity, compared by class name.
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
    }

    static AlertDialog dialog() {
        // Null until some AlertDialog has been shown, which is why callers sometimes wait for it
        // to become non-null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static View row(ListView list, int i) {
        // Builds a fresh row view from the adapter with no view to recycle, so rows can be read
        // without the ListView having laid out its children.
        return list.getAdapter().getView(i, null, list);
    }

    /** Avatar by camera and picker (uploaded, -150 shown); sex; entries; log out; operator. */
    @Test
    public void profile() throws Exception {
        UserEntity u = newUser();
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        MainActivity a = open(MainActivity.class, null);
        click(a, R.id.btn_profile);
        // A new user has no sex set yet, so the sex label must read "未知" right after the mobile
        // number.
        assertEquals(u.getMobile() + "未知", text(a, R.id.tv_mobile) + text(a, R.id.tv_userSex));
        // The JPEG is written where ImageCaptureUtil expects the camera photo, so it already
        // exists whichever way the avatar is chosen.
        File photo = ImageCaptureUtil.photoFile;
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // way 0 and way 1 are the two items of the avatar dialog. Both are answered with a result
        // whose selectImages list holds the same photo path.
        for (int way = 0; way < 2; way++) {
            // The "" + turns a missing URL into "null", so the wait below also works on the first
            // pass, before any avatar exists.
            String before = "" + AppContext.getSavedUser(a).getPhotoUrlSmall();
            click(a, R.id.avatar);
            shadowOf(dialog()).clickOnItem(way);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("selectImages", new ArrayList<>(List.of(photo.getPath()))));
            waitFor(() -> !before.equals(AppContext.getSavedUser(a).getPhotoUrlSmall()));
            String small = AppContext.getSavedUser(a).getPhotoUrlSmall();
            // Logging in again shows that the server now holds the same small-photo path that was
            // saved on the device.
            assertEquals(small, login(u.getMobile(), "pw123456").getPhotoUrlSmall());
            waitFor(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri("http://images.example" + small,
                    ImageLoader.getInstance().getMemoryCache()).isEmpty());
        }
        click(a, R.id.btn_sex);
        // Item 1 of the sex dialog shows "女" on screen and is stored as 2 on the server.
        shadowOf(dialog()).clickOnItem(1);
        waitFor(() -> "女".equals(text(a, R.id.tv_userSex)));
        assertEquals(2, (int) login(u.getMobile(), "pw123456").getUserSex());
        // Logout comes last in the list, because it has to open LoginActivity, clear the
        // saved-user preference and finish the main screen.
        opens(a, new int[]{R.id.btn_my_point, R.id.btn_card, R.id.btn_drugproductbox, R.id.btn_setting, R.id.btn_logout},
                MyPointActivity.class, MyVipCardListActivity.class, DrugProductBoxActivity.class, SettingActivity.class, LoginActivity.class);
        assertEquals("", PreferenceUtil.getString(a, UserEntity.class.getName()));
        assertTrue(a.isFinishing());

        // The fixed operator account sees its own name, while the points and card rows stay
        // hidden.
        saveUser(login("13800138006", "op123456"));
        MainActivity op = open(MainActivity.class, null);
        click(op, R.id.btn_profile);
        assertEquals("王药师", text(op, R.id.tv_username));
        assertEquals(View.GONE, op.findViewById(R.id.btn_my_point).getVisibility());
        assertEquals(View.GONE, op.findViewById(R.id.btn_card).getVisibility());
    }

    @Test
    public void editName() throws Exception {
        UserEntity u = newUser();
        MainActivity a = open(MainActivity.class, null);
        click(a, R.id.btn_profile);
        click(a, R.id.tv_username);
        UpdateUserInfoActivity e = open(UpdateUserInfoActivity.class, next(a));
        // Committing with the name field still empty is refused with the name_empty toast.
        click(e, R.id.btn_commit);
        assertEquals(string(R.string.name_empty), toast());
        tv(e, R.id.et_editusername).setText("李" + u.getMobile());
        click(e, R.id.btn_commit);
        // The edit screen must finish, and the name must then show on the profile screen and come
        // back from the server.
        finished(e);
        assertEquals("李" + u.getMobile(), text(a, R.id.tv_username));
        assertEquals("李" + u.getMobile(), login(u.getMobile(), "pw123456").getUserName());
    }

    @Test
    public void settingsOpenTheirScreens() {
        opens(open(SettingActivity.class, null), new int[]{R.id.btn_modify_password, R.id.btn_feedback, R.id.btn_about},
                ModifyPasswordActivity.class, SuggestionActivity.class, AboutActivity.class);
    }

    /** Empty, mismatch, wrong old password (the server's msg); then the new password logs in. */
    @Test
    public void modifyPassword() throws Exception {
        UserEntity u = newUser();
        ModifyPasswordActivity a = open(ModifyPasswordActivity.class, null);
        shadowOf(a).clickMenuItem(R.id.menu_commit);
        assertEquals(string(R.string.old_password_input_empty), toast());
        // Round 0 enters a confirmation that differs from the new password. Round 1 enters a wrong
        // old password and expects the server's message. Round 2 enters the right old password and
        // expects success.
        String[] old = {"bad12345", "bad12345", "pw123456"}, confirm = {"new00000", "new12345", "new12345"};
        String[] said = {string(R.string.password_not_consistent), "原密码不正确", string(R.string.modify_password_success)};
        for (int i = 0; i < 3; i++) {
            tv(a, R.id.et_old_password).setText(old[i]);
            tv(a, R.id.et_new_password).setText("new12345");
            tv(a, R.id.et_confirm_password).setText(confirm[i]);
            shadowOf(a).clickMenuItem(R.id.menu_commit);
            waitForToast(said[i]);
        }
        // After success the screen finishes, the new password logs in, and a login with the old
        // one is rejected with "密码错误".
        finished(a);
        assertNotNull(login(u.getMobile(), "new12345"));
        assertTrue(post("Login/loginForMobile", "loginId", u.getMobile(), "loginPwd", "pw123456").contains("密码错误"));
    }

    @Test
    public void suggestion() throws Exception {
        newUser();
        SuggestionActivity a = open(SuggestionActivity.class, null);
        // An empty remark is refused with the suggest_conent toast; a filled one gets the success
        // toast and closes the screen.
        click(a, R.id.btn_commit);
        assertEquals(string(R.string.suggest_conent), toast());
        tv(a, R.id.et_remark).setText("周末开放？");
        click(a, R.id.btn_commit);
        waitForToast("提交成功!");
        finished(a);
    }

    /** Server has 1.1: update for 1.0, none for 1.1, time-out when unreachable. */
    @Test
    public void aboutAndUpdateCheck() {
        AboutActivity a = open(AboutActivity.class, null);
        // The version label is built from the installed versionName, 1.0.
        assertEquals("版本 1.0", text(a, R.id.tv_version));
        click(a, R.id.btn_version);
        waitFor(() -> dialog() != null);
        assertEquals("发现新版本 1.1", shadowOf(dialog()).getTitle());
        // Raising the shadow package's versionName to 1.1 makes the same check report no update.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "1.1";
        click(a, R.id.btn_version);
        waitForToast("没有更新");
        // unreachable(false) in finally restores the server even if the time-out toast never
        // appears.
        unreachable(true);
        try {
            click(a, R.id.btn_version);
            waitForToast("超时");
        } finally {
            unreachable(false);
        }
    }

    static void pick(Activity a, int id, int year) {
        click(a, id);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based, so the date chosen is January 2 of the given year, for example
        // 2031-01-02.
        d.updateDate(year, 0, 2);
        click(d.getButton(BUTTON_POSITIVE));
    }

    /** Saves the looked-up drug; the add page then opens a new box list. */
    static Intent save(Activity a, String name) {
        // The name check waits for the code lookup to fill the form before commit is pressed.
        waitFor(() -> name.equals(text(a, R.id.et_GenericDrugName)));
        click(a, R.id.btn_commit);
        finished(a);
        // The intent read after the screen finishes is the box list that the add page starts.
        return next(a);
    }

    /** From the empty box: typed code (produce after validity refused), scanned code; days left; edit; delete. */
    @Test
    public void drugBox() throws Exception {
        newUser();
        DrugProductBoxActivity a = open(DrugProductBoxActivity.class, null);
        EmptyLayout empty = a.findViewById(R.id.error_layout);
        // The empty layout must reach state 3 before the tap; after it the code field and date
        // pickers are read through a itself.
        waitFor(() -> empty.getErrorState() == 3);
        click(empty);
        tv(a, R.id.et_Projectcode).setText("6901234560015");
        // Typing the code triggers a lookup that fills in the producer.
        waitFor(() -> "华康制药有限公司".equals(text(a, R.id.et_ProduceCompany)));
        pick(a, R.id.tv_ProduceDate, 2031);
        // With only the production date picked, commit is refused with the
        // drugbox_TermOfValidity_compare toast.
        click(a, R.id.btn_commit);
        assertEquals(string(R.string.drugbox_TermOfValidity_compare), toast());
        // Both dates are now 2031-01-02, and save succeeds with them.
        pick(a, R.id.tv_TermOfValidity, 2031);
        DrugProductBoxActivity b = open(DrugProductBoxActivity.class, save(a, "阿莫西林胶囊"));
        shadowOf(b).clickMenuItem(R.id.menu_drugbox_add);
        waitFor(() -> b.findViewById(R.id.btn_scan) != null);
        click(b, R.id.btn_scan);
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "6901234560022"));
        // start keeps the controller, because the list is later paused and resumed to reload it.
        ActivityController<DrugProductBoxActivity> c = start(DrugProductBoxActivity.class, save(b, "布洛芬缓释胶囊"));
        ListView list = c.get().findViewById(R.id.listview);
        // The list holds 3 entries. Row 0 reads "已过期" (expired), and row 1 shows the days from
        // today to 2031-01-02 followed by "天".
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("已过期", text(row(list, 0), R.id.tv_ExpiryDate));
        assertEquals(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2031, 1, 2)) + "天", text(row(list, 1), R.id.tv_ExpiryDate));
        click(row(list, 0).findViewById(R.id.btn_detail));
        DrugProductBoxAddActivity e = open(DrugProductBoxAddActivity.class, next(c.get()));
        tv(e, R.id.et_GenericDrugName).setText("布洛芬2");
        click(e, R.id.btn_commit);
        finished(e);
        // Pausing and resuming the list screen is what makes it reload and show the edited name.
        c.pause().resume();
        waitFor(() -> "布洛芬2".equals(text(row(list, 0), R.id.tv_GenericDrugName)));
        // Deleting row 1 leaves two entries, and the renamed entry stays first.
        click(row(list, 1).findViewById(R.id.btn_delete));
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("布洛芬2", text(row(list, 0), R.id.tv_GenericDrugName));
    }

    /** The add page with no code: nothing looked up; an unknown code hides the spinner; a scan looks up. */
    @Test
    public void addPageWithoutACode() throws Exception {
        newUser();
        DrugProductBoxAddActivity a = open(DrugProductBoxAddActivity.class, null);
        View spinner = a.findViewById(R.id.pb_loading);
        // With no code given, the loading spinner is not shown.
        assertFalse(spinner.isShown());
        tv(a, R.id.et_Projectcode).setText("6900000000000");
        waitForToast("没有找到该药品");
        // An unknown code produces the "没有找到该药品" toast and leaves the spinner hidden.
        assertFalse(spinner.isShown());
        click(a, R.id.btn_scan);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "6901234560015"));
        waitFor(() -> "华康制药有限公司".equals(text(a, R.id.et_ProduceCompany)));
    }

    /** A failed box list load shows the network error and ends the refresh; a tap retries. */
    @Test
    public void failedBoxListShowsErrorThenRetries() throws Exception {
        newUser();
        unreachable(true);
        try {
            DrugProductBoxActivity a = open(DrugProductBoxActivity.class, null);
            EmptyLayout empty = a.findViewById(R.id.error_layout);
            SwipeRefreshLayout swipe = a.findViewById(R.id.swiperefreshlayout);
            // The half-second floor keeps the wait from passing on the layout's state before the
            // failed load has happened.
            long settled = System.currentTimeMillis() + 500;
            // After a failed load the layout must be in state 1 and the pull-to-refresh must have
            // stopped.
            waitFor(() -> System.currentTimeMillis() > settled && empty.getErrorState() == 1 && !swipe.isRefreshing());
            // The server is reachable again before the tap, so the retry loads, and the layout
            // reaches state 3.
            unreachable(false);
            click(empty);
            waitFor(() -> empty.getErrorState() == 3);
        } finally {
            unreachable(false);
        }
    }

    /** Points from a confirmed recycle and from MedicineApi.changeUserPoints. */
    @Test
    public void myPoints() throws Exception {
        UserEntity u = newUser();
        String op = login("13800138006", "op123456").getSysUserInfoID();
        // The operator adds and confirms a recycle of 5 for the user in one call.
        post("DrugRecovery/DrugRecycleInfoAddandConfirm", "userId", u.getSysUserInfoID(), "operateUserId", op,
                "recycleNumber", "5", "remark", "", "arrayPic", "");
        RequestError change = new RequestError();
        MedicineApi.changeUserPoints(u.getSysUserInfoID(), op, "-2", "兑换口罩", change);
        // Waits until the points call has stored a nonzero code in change, which means it has
        // answered.
        waitFor(() -> change.getCode() != 0);
        ListView list = open(MyPointActivity.class, null).findViewById(R.id.lv_points);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // The list shows the newest entry first: the -2 exchange in row 0, then the +5 recycle in
        // row 1.
        assertEquals("-2兑换口罩", text(row(list, 0), R.id.tv_points) + text(row(list, 0), R.id.tv_remark));
        assertEquals("+5药品回收", text(row(list, 1), R.id.tv_points) + text(row(list, 1), R.id.tv_remark));
    }

    /** Empty-list dialog; empty number refused; two cards added, list refreshed; one deleted. */
    @Test
    public void memberCards() throws Exception {
        UserEntity u = newUser();
        MyVipCardListActivity a = open(MyVipCardListActivity.class, null);
        ListView list = a.findViewById(R.id.lv_cards);
        // With no cards yet, the screen opens a dialog with the no_vip_card message.
        waitFor(() -> dialog() != null);
        assertEquals(string(R.string.no_vip_card), shadowOf(dialog()).getMessage());
        for (int n = 1; n <= 2; n++) {
            click(a, R.id.btn_add_card);
            VipCardActivity v = open(VipCardActivity.class, next(a));
            newView(v, R.id.cardcontainer);   // the reply still reaches the page with its new view
            // Only the first round also checks that an empty card number is refused.
            if (n == 1) {
                click(v, R.id.btn_commit);
                assertEquals(string(R.string.card_empty), toast());
            }
            tv(v, R.id.et_addcard).setText("VC" + n + u.getMobile());
            click(v, R.id.btn_commit);
            finished(v);
            // count copies n into an effectively final variable, so the lambda can read it.
            int count = n;
            waitFor(() -> list.getAdapter().getCount() == count);
        }
        assertEquals("康宁大药房（中关村店）", text(row(list, 0), R.id.tvparentName));
        // Tapping a row asks for confirmation; deleting row 0 leaves the card "VC1…", so the newer
        // card was listed first.
        list.performItemClick(row(list, 0), 0, 0);
        click(dialog().getButton(BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getCount() == 1 && text(row(list, 0), R.id.tvCardNumber).equals("VC1" + u.getMobile()));
    }
}
