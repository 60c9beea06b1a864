/*
 * Runs the profile tab: it builds the header from the saved user, fades the large title block out
 * and the toolbar title in as the app bar collapses, and opens the other profile screens on
 * clicks. Edits go out through other screens or the uploader and come back as EventBus events
 * handled on the main thread; each handler changes the user field, stores the whole user as JSON
 * under the UserEntity class name in preferences, and refreshes the labels. The fragment registers
 * with the bus in onCreate, is unregistered in onDestroyView and registers again in onResume, and
 * it keeps one inflated root view across view recreations.
 */
package com.dorlevo.medicine.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.drugProduct.DrugProductBoxActivity;
import com.dorlevo.medicine.entity.ResultEntity;
import com.dorlevo.medicine.entity.UserEntity;
import com.dorlevo.medicine.login.LoginActivity;
import com.dorlevo.medicine.net.Uploader;
import com.dorlevo.medicine.profile.model.ProfileUpdateRequest;
import com.dorlevo.medicine.profile.model.SimpleEvent;
import com.dorlevo.medicine.profile.model.StringListEvent;
import com.dorlevo.medicine.profile.model.UpdateUserInfoEvent;
import com.dorlevo.medicine.profile.model.UpdateUserInfoRequest;
import com.dorlevo.medicine.profile.point.MyPointActivity;
import com.dorlevo.medicine.profile.setting.SettingActivity;
import com.dorlevo.medicine.util.ImageCaptureUtil;
import com.dorlevo.medicine.util.FileUtil;
import com.dorlevo.medicine.util.LoadingDialog;
import com.dorlevo.medicine.util.PreferenceUtil;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Profile screen. It shows the stored user's avatar, name, sex and mobile, and it updates them
 * from the events passed to its onEventMainThread methods. Scroll offsets of the app bar arrive in
 * onOffsetChanged(AppBarLayout, int).
 */
public class ProfileFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener {

    private LinearLayout titleLayout;
    private TextView titleView;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CircleImageView avatarView;
    private TextView usernameView;
    private TextView sexView;


    /**
     * Current state of the two fade targets, so a fade starts only when a threshold is crossed and
     * not on every offset callback; titleView starts hidden by the zero-length fade in
     * onCreateView, titleLayout starts visible.
     */
    private boolean titleShown = false;
    private boolean titleLayoutShown = true;

    private View rootView;
    @InjectView(R.id.tv_point)
    TextView mMyPointText;
    /**
     * Compared with "1" and "2" and parsed with Integer.parseInt by handleSexResult, so it must
     * hold a number by the time a successful sex update response arrives.
     */
    String sexCode;
    /**
     * In-memory copy of the saved user; every handler changes it here first and then saves the
     * whole object back to preferences.
     */
    UserEntity user;
    String photoUrl = "";

    /**
     * Shows the toolbar title once the bar is at least 90% collapsed and hides it below that;
     * titleShown makes each direction animate once per crossing, e.g. offsets giving 0.95 then
     * 0.97 animate only at 0.95.
     */
    private void fadeTitleView(float percentage) {
        if (percentage >= .9f) {
            if (!titleShown) {
                animateFade(titleView, 200, View.VISIBLE);
                titleShown = true;
            }
        } else {
            if (titleShown) {
                animateFade(titleView, 200, View.INVISIBLE);
                titleShown = false;
            }
        }
    }

    /**
     * The user comes from AppContext.getSavedUser each time the view is built, so the labels
     * show the stored copy. It must not be null.
     */
    private void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.main_toolbar);
        titleView = rootView.findViewById(R.id.main_textview_title);
        titleLayout = rootView.findViewById(R.id.main_linearlayout_title);
        appBarLayout = rootView.findViewById(R.id.main_appbar);

        //初始化头像
        avatarView = rootView.findViewById(R.id.avatar);
        // The user must be loaded before loadAvatar, which reads its small photo path.
        user = AppContext.getSavedUser(getActivity());
        loadAvatar();

        usernameView = rootView.findViewById(R.id.tv_username);
        usernameView.setText(user.getUserName());
        titleView.setText(user.getUserName());


        sexView = rootView.findViewById(R.id.tv_userSex);
        // Code 1 maps to 男, 2 to 女, and any other value, 0 included, to 未知.
        int sex = user.getUserSex();
        String userSexString="未知";
        if(sex==1){
            userSexString="男";
        }else if(sex==2){
            userSexString="女";
        }
        sexView.setText(userSexString);

        TextView userMobile = rootView.findViewById(R.id.tv_mobile);
        userMobile.setText(user.getMobile());


        // Both sides are compared as strings, TYPE_RECYCLER through String.valueOf and the user
        // type through toString; on a match the points and card rows are set to GONE so they take
        // no space in the layout.
        if(String.valueOf(UserEntity.TYPE_RECYCLER).equals(user.getUserType().toString())){
           LinearLayout myPoit = rootView.findViewById(R.id.btn_my_point);
            myPoit.setVisibility(View.GONE);

            LinearLayout cards = rootView.findViewById(R.id.btn_card);
            cards.setVisibility(View.GONE);
        }


    }


    /**
     * Fades by alpha only and never changes the view's visibility property, so a faded-out view
     * stays in the layout; setFillAfter keeps the end alpha after the animation, which is what
     * keeps a hidden view looking hidden.
     */
    public static void animateFade(View targetView, long duration, int visibility) {
        AlphaAnimation alpha;
        if (visibility == View.VISIBLE)
            alpha = new AlphaAnimation(0.0f, 1.0f);
        else
            alpha = new AlphaAnimation(1.0f, 0.0f);

        alpha.setDuration(duration);

        alpha.setFillAfter(true); // Tell it to persist after the animation
        // ends
        targetView.startAnimation(alpha);
    }

    //加载头像
    private void loadAvatar() {
        // The address is a fixed host prefix joined with the user's small photo path, so
        // getPhotoUrlSmall must be a path relative to that host; the shared ImageLoader loads it
        // asynchronously with the app-wide display options.
        avatarView.setBorderColor(Color.WHITE);
        avatarView.setBorderWidth(2);
        String photoUrl = "http://images.example" + user.getPhotoUrlSmall();
        ImageLoader.getInstance().displayImage(photoUrl, avatarView, AppContext.getDisplayOptions(), null);
    }

    /**
     * Mirrors fadeTitleView at a lower threshold and in the opposite direction: the title block
     * hides once the bar is 30% collapsed and returns below that, e.g. 0.35 hides it and a later
     * 0.2 shows it again.
     */
    private void fadeTitleLayout(float percentage) {
        if (percentage >= .3f) {
            if (titleLayoutShown) {
                animateFade(titleLayout, 200, View.INVISIBLE);
                titleLayoutShown = false;
            }
        } else {
            if (!titleLayoutShown) {
                animateFade(titleLayout, 200, View.VISIBLE);
                titleLayoutShown = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated only once and kept in the field, so a returning fragment
        // reuses the same view with its previous state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profile, container,
                    false);

        }

        // A kept root view can still be attached to the previous container; detaching it first is
        // needed because the framework refuses to add a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Injection runs on every onCreateView, after the detach, to rebind mMyPointText and the
        // click handlers that onDestroyView reset.
        ButterKnife.inject(this, rootView);

        // initViews reloads the saved user each time, so the labels show what is stored.
        initViews(rootView);

        // An empty toolbar title leaves the text to titleView, which is faded out at once with
        // zero duration so the first frame matches titleShown being false.
        toolbar.setTitle("");
        appBarLayout.addOnOffsetChangedListener(this);
        ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        animateFade(titleView, 0, View.INVISIBLE);

        return rootView;
    }

    @OnClick(R.id.avatar)
    public void onAvatarClicked(){
        ImageCaptureUtil.selectImage(getActivity(),1);
    }
    @OnClick(R.id.btn_setting)
    public void onSettingButtonClicked(){
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.btn_logout)
    public void onLogoutButtonClicked(){
        //注销本地账户
        String USERKEY = UserEntity.class.getName();
        PreferenceUtil.putString(getActivity(),USERKEY,"");

        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @OnClick(R.id.btn_card)
    public void onCardButtonClicked(){
        startActivity(new Intent(getActivity(), MyVipCardListActivity.class));
    }

    @OnClick(R.id.btn_drugproductbox)
    public void ondrugproductboxClicked(){
        startActivity(new Intent(getActivity(), DrugProductBoxActivity.class));
    }

    @OnClick(R.id.btn_my_point)
    public void onPoitButtonClicked(){
        startActivity(new Intent(getActivity(), MyPointActivity.class));
    }

    @OnClick(R.id.tv_username)
    public void onUserNameButtonClicked(){
        startActivity(new Intent(getActivity(), UpdateUserInfoActivity.class));
    }

    @OnClick(R.id.btn_sex)
    public void onUserSexButtonClicked(){
        showSexDialog();
    }

    @Override
    public void onDestroyView() {
        // Clears every sticky event on the default bus, not only this fragment's, before
        // unregistering; onResume registers again if the view comes back.
        ButterKnife.reset(this);
        de.greenrobot.event.EventBus.getDefault().removeAllStickyEvents();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Guards against registering twice, which EventBus rejects with an exception, since
        // onCreate has usually registered already.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    private void showToast(String message) {
        AppContext.showShortToast(message);
    }


    /**
     * Avatar upload result: codes -1 and 2 show a toast and stop, 1 parses the response body, and
     * any other code only closes the loading dialog.
     */
    public void onEventMainThread(ProfileUpdateRequest event){

        LoadingDialog.dismiss();

        switch (event.getCode()) {
            case -1:
                showToast(null);
                return;
            case 1:
               handleAvatarResult(event.getMessage());
                break;
            case 2:
                AppContext.showShortToast(getString(R.string.tip_network_error));
                return;
        }
    }


    /**
     * Parses the server answer; on state 200 it sets the user's small photo path, saves the user
     * and reloads the avatar, while a null body, another state or a parse error shows a toast and
     * leaves the user unchanged.
     */
    private void handleAvatarResult(String json){
        if (json != null) {
            try {
                ResultEntity ret = new Gson().fromJson(json,
                        new AvatarResultToken(this).getType());
                if (ret.getState() == 200) { //修改成功

                    // A non-empty photoUrl is split at dots and rebuilt from its first two parts,
                    // e.g. "a/b.jpg" becomes "a/b-150.jpg"; any parts after a second dot are
                    // dropped.
                    if(photoUrl!=""){
                        String photo= photoUrl.toString();
                        String[] urlParts= photo.split("\\.");
                        photo = urlParts[0].toString()+"-150."+urlParts[1].toString();
                        photoUrl = photo;
                    }
                    user.setPhotoUrlSmall(photoUrl);
                    //存入本地
                    String USERKEY = UserEntity.class.getName();
                    String userValue = new Gson().toJson(user,UserEntity.class);
                    if(!TextUtils.isEmpty(userValue)){
                        PreferenceUtil.putString(getActivity(),USERKEY,userValue);
                    }

                    // This local shadows the photoUrl field, so the field keeps the path without
                    // the host prefix.
                    String photoUrl = "http://images.example" + user.getPhotoUrlSmall();
                    ImageLoader.getInstance().displayImage(photoUrl, avatarView, AppContext.getDisplayOptions(), null);

                } else {
                    showToast("操作失败");
                }
            } catch (Exception e) {
                showToast(null);
                e.printStackTrace();
            }
        } else {
            showToast(null);
        }
    }


    /**
     * processFile runs on the same file first, so the upload reads the file after that step.
     */
    public void onEventMainThread(SimpleEvent event){
        // ImageCaptureUtil.photoFile must be set before this event is posted; its path is turned
        // into a file URI and read back as a path before the upload.
        Uri uri = Uri.fromFile(ImageCaptureUtil.photoFile);
        String photoPath = android.net.Uri.parse(uri.toString()).getPath();
        FileUtil.processFile(ImageCaptureUtil.photoFile.getPath());
        uploadAvatar(photoPath);
    }

    //上传头像
    protected void uploadAvatar(String uriString) {

        String file = Uri.parse(uriString).getPath();

        Uploader uploader = new Uploader();
        // A new Uploader is made for each file, each with its own ProfileUpdateCallback holding
        // this fragment.
        uploader.setListener(new ProfileUpdateCallback(this));
        uploader.upload(file);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // percentage is how far the bar has collapsed: verticalOffset is zero or negative, so -150
        // of a 300 range gives 0.5, which hides the title block but does not yet show the toolbar
        // title. A zero range with zero offset gives NaN, which fails both thresholds, so the
        // block shows and the toolbar title hides.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        fadeTitleLayout(percentage);
        fadeTitleView(percentage);
    }



    /**
     * Each path gets its own upload, so picking several images starts several uploads whose
     * results arrive as separate events; a null list does nothing.
     */
    public  void  onEventMainThread(StringListEvent event){
        ArrayList<String> list = event.getPaths();
        if(list!=null){
            for (String file :
                    list) {
               uploadAvatar("file://"+file);
            }
        }

    }



    //修改性别
    public void showSexDialog() {
        // Two choices, 男 at index 0 and 女 at index 1; SexDialogClickListener receives this
        // fragment along with the chosen index.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] items = {"男","女"};
        builder.setItems(items, new SexDialogClickListener(this));
        builder.show();
    }

    /**
     * Sex update result, handled with the same code rules as the avatar result.
     */
    public  void onEventMainThread(UpdateUserInfoRequest event){

        LoadingDialog.dismiss();

        switch (event.getCode()) {
            case -1:
                showMessage(null);
                return;
            case 1:
                handleSexResult(event.getMessage());
                break;
            case 2:
                AppContext.showShortToast(getString(R.string.tip_network_error));
                return;
        }
    }
    private void showMessage(String message) {
        AppContext.showShortToast(message);
    }

    /**
     * On state 200 the label is picked from sexCode, the user's sex is set and the user saved
     * before the label changes; a sexCode that is not a number makes parseInt throw, which the
     * catch turns into a toast without saving or changing the label.
     */
    private void handleSexResult(String json){

        if (json != null) {
            try {
                ResultEntity ret = new Gson().fromJson(json,
                        new SexResultToken(this).getType());
                if (ret.getState() == 200) { //修改成功

                    String userSexString="未知";
                    if("1".equals(sexCode)){
                        userSexString = "男";
                    }else if("2".equals(sexCode)){
                        userSexString = "女";
                    }

                    user.setUserSex(Integer.parseInt(sexCode));

                    //存入本地
                    String USERKEY = UserEntity.class.getName();
                    String userValue = new Gson().toJson(user,UserEntity.class);
                    if(!TextUtils.isEmpty(userValue)){
                        PreferenceUtil.putString(getActivity(),USERKEY,userValue);
                    }

                    sexView.setText(userSexString);

                } else {
                    showMessage("操作失败");

                }
            } catch (Exception e) {
                showMessage(null);
                e.printStackTrace();
            }
        } else {
            showMessage(null);
        }

    }


    /**
     * Applies a name change posted by UpdateUserInfoActivityFragment after the server accepted it,
     * saving the user and setting both the profile label and the collapsed toolbar title; the name
     * is not checked here because that sender rejects empty input.
     */
    public void onEventMainThread(UpdateUserInfoEvent event){
        String name = event.getData();

        user.setUserName(name);
        //存入本地
        String USERKEY = UserEntity.class.getName();
        String userValue = new Gson().toJson(user,UserEntity.class);
        if(!TextUtils.isEmpty(userValue)){
            PreferenceUtil.putString(getActivity(),USERKEY,userValue);
        }
        usernameView.setText(name);
        titleView.setText(name);
    }
}
