/*
 * Profile editing screen that shows the user cached in UserCache and lets each field be changed.
 * Avatar changes go through a cropping picker and are uploaded with UserQueryHelper, as is a
 * gender picked in a dialog; the other fields open their own editor activities. Setup happens in
 * base-class hooks: the content hook registers on EventBus, builds the helper and clears
 * cropped-image files. Later hooks reload the user from the cache and redraw, and onReceive
 * redraws when a User is posted. refreshUserInfo is the one place that pushes user data into the
 * views.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.callback.SimpleCallback;
import com.landelia.doulan.dialog.SettingDialog;
import com.landelia.doulan.module.user.UserSaveParams;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.GenderDialog;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.EditAddressActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.EditBirthdayActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.EditGenderActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.EditNickActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.EditSchoolActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.widget.EditSummaryActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.upload.PictureImageEngine;
import com.landelia.doulan.util.ActivityNavigator;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity;
import com.landelia.doulan.widget.dialog.PhotoTypeDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.util.AppUtil;
import lib.util.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑个人资料
 */
public class EditInfoActivity extends BaseTitleActivity {
    private ImageView backBtn,avatarImage;
    private TextView titleText;
    private TextView nicknameText,genderText,signText,birthText,addressText;
    private RelativeLayout avatarLayout;
    private LinearLayout birthLayout,nickLayout,genderLayout,summaryLayout,addressLayout,schoolLayout,tagLayout;
    private TextView changeHeaderBtn;
    private TextView userNumberText;
    private LinearLayout labelContainer;
    private TextView label1Text,label2Text,label3Text;
    private TextView schoolText;
    private PhotoTypeDialog photoTypeDialog;
    /**
     * Set by openCamera before capture and read again when request code 3 returns, so the crop
     * works on the same file.
     */
    private String photoPath;
    private User user;
    private UserSaveParams saveParams;
    private GenderDialog genderDialog;
    /**
     * Created in onSetContentView; onInitViews, onActivityResult and the gender dialog all rely on
     * it already existing.
     */
    UserQueryHelper userQueryHelper;

    /**
     * All setup is done in the overridden base-class hooks below, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering mirrors the register call in onSetContentView, so EventBus no longer
        // delivers to a destroyed activity.
        EventBus.getDefault().unregister(this);
        deleteCacheFiles();
        super.onDestroy();
    }

    @SuppressLint("AutoDispose")
    private void requestPhotoPermissions(){
        // RxPermissions emits true only when all three permissions are granted; otherwise the
        // settings prompt is shown instead of the photo chooser.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Throwable {
                if (aBoolean) {
                    showPhotoTypeDialog();
                } else {
                    showPermissionDeniedDialog("您未打开存储和相机权限，如果使用当前功能，请前往设置打开存储和相机权限。");
                }
            }
        });
    }

    //选择拍照、或从相册选取
    private void showPhotoTypeDialog() {
        // The dialog and its listener are created once and reused on later calls.
        if(photoTypeDialog == null){
            photoTypeDialog =new  PhotoTypeDialog(this);
            photoTypeDialog.setListener(new PhotoTypeDialog.Listener() {
                @Override
                public void onSelecteCamera() {
                    requestCameraPermission();
                }

                @Override
                public void onSelecteDCIM() {
                    openGallery3();
                }
            });
        }
        photoTypeDialog.show();
    }
    //调用照片
    private void openGallery3(){
        // Request code 2 is matched in onActivityResult, which turns the returned URI into a path
        // and crops it.
        IntentUtils.pickCroppedImage(this,2);
    }

    //清除裁剪后保存到本地缓存
    private void deleteCacheFiles(){
        // Files are deleted only while write permission is held; otherwise the permission is
        // requested under code 1 and the files stay.
        if (PermissionChecker
                .checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(getContext());
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    //裁剪图片
    private void cropImage(String picturePath) {
        // The crop screen returns under request code 7 with the cropped file path in the PICPATH
        // extra, which is then uploaded.
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("PICPATH", picturePath);
        intent.putExtra("TYPE",0);
        startActivityForResult(intent,7);
    }
    //请求相机权限
    @SuppressLint("AutoDispose")
    private void requestCameraPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Only a grant opens the camera; a denial or an error does nothing.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            openCamera();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //选择性别
    private void showGenderDialog(){
        // The dialog is built once; a selection uploads only the gender, passed as the third
        // argument with every other argument null.
        if(genderDialog == null){
            genderDialog = new GenderDialog(this);
            genderDialog.setListener(new GenderDialog.GenderSelectionListener() {
                @Override
                public void onGenderSelected(String gender) {
                    userQueryHelper.uploadUserInfo(null,null,gender,null,null,null,null);
                }
            });
        }
        genderDialog.show();
    }

    /**
     * Needs a non-null user with user_info, since each field is read directly; empty values leave
     * most views with their previous text.
     */
    private void refreshUserInfo(){
        GlideImageLoader.loadPlaceholderImage(this,avatarImage,user.user_info.avatar);
        nicknameText.setText(user.user_info.nickname);
        // Only "1" shows the boy string; any other value, null included, shows the girl string.
        if("1".equals(user.user_info.gender)){
            genderText.setText(getResources().getString(R.string.gender_boy));
        }else{
            genderText.setText(getResources().getString(R.string.gender_girl));
        }
        if(HttpClient.isEmpty(user.user_info.gxqm)){
            signText.setText("");
        }else{
            signText.setText(user.user_info.gxqm);
        }

        if(!HttpClient.isEmpty(user.user_info.birthday)){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            String string = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // The placeholder "0000-00-00" is displayed as January 1 of the current year minus 18,
            // so for year Y the text is (Y - 18) + "-01-01"; an empty birthday leaves the view
            // unchanged.
            if(TextUtils.equals(user.user_info.birthday,"0000-00-00")){
                birthText.setText(Integer.parseInt(string)-18+"-01-01");
            }else{
                birthText.setText(user.user_info.birthday);
            }
        }
        // Province and city are shown only as a pair joined by one space, the format the address
        // click handler splits apart again.
        if(!HttpClient.isEmpty(user.user_info.province)&&!HttpClient.isEmpty(user.user_info.city)){
            addressText.setText(user.user_info.province+" "+user.user_info.city);
        }
        if (!TextUtils.isEmpty(user.user_info.school)){
            schoolText.setText(user.user_info.school);
        }
        if(!MiscUtils.isEmpty(user.user_info.usernumber)){
            userNumberText.setText(user.user_info.usernumber);
        }
        // Null or empty hides the whole container; sizes 1 to 3 show that many labels. A larger
        // size matches no case, so the label views keep their earlier state.
        if(user.user_info.yinxiang == null || user.user_info.yinxiang.size() <= 0){
            labelContainer.setVisibility(View.GONE);
        }else{
            labelContainer.setVisibility(View.VISIBLE);
            switch (user.user_info.yinxiang.size()) {
                case 1:
                    label1Text.setVisibility(View.VISIBLE);
                    label2Text.setVisibility(View.GONE);
                    label3Text.setVisibility(View.GONE);
                    label1Text.setText(user.user_info.yinxiang.get(0));
                    break;
                case 2:
                    label1Text.setVisibility(View.VISIBLE);
                    label2Text.setVisibility(View.VISIBLE);
                    label3Text.setVisibility(View.GONE);
                    label1Text.setText(user.user_info.yinxiang.get(0));
                    label2Text.setText(user.user_info.yinxiang.get(1));
                    break;
                case 3:
                    label1Text.setVisibility(View.VISIBLE);
                    label2Text.setVisibility(View.VISIBLE);
                    label3Text.setVisibility(View.VISIBLE);
                    label1Text.setText(user.user_info.yinxiang.get(0));
                    label2Text.setText(user.user_info.yinxiang.get(1));
                    label3Text.setText(user.user_info.yinxiang.get(2));
                    break;
            }
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context,EditInfoActivity.class);
        context.startActivity(intent);
    }
    //打开照相机
    private void openCamera(){
        // A fresh file name in the temp directory for each capture; request code 3 leads to
        // cropping this path.
        photoPath = StoragePaths.tempDir + AppUtil.newFileName() + ".jpg";
        IntentUtils.captureImage(this,new File(photoPath),3);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        saveParams = new UserSaveParams();
        // Loads the cached user before the first draw; refreshUserInfo relies on the cache already
        // holding a user.
        user = UserCache.getInstance().getCache();
        refreshUserInfo();
    }

    public void showPermissionDeniedDialog(String string) {
        SettingDialog dialog = new SettingDialog(this, new SimpleCallback() {
            @Override
            public void onComplete() {
                new ActivityNavigator(EditInfoActivity.this).openSettings();
            }
        });
        // The title is set after show().
        dialog.show();
        dialog.setTitle(string);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 3 and 2 both lead to the crop screen, for a camera file or a gallery file, and
        // code 7 carries the cropped result, uploaded as the avatar through the first argument.
        // Codes 2 and 7 read from data.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                cropImage(photoPath);
            } else if (requestCode == 2){
                cropImage(IntentUtils.getFilePath(this, data.getData()));
            } else if (requestCode == 7) {
                String  mPhotoPath = data.getStringExtra("PICPATH");
                File file = new File(mPhotoPath);
                userQueryHelper.uploadUserInfo(file,null,null,null,null,null,null);
            }
        }
        // Result of the PictureSelector flow started from onClick: cropping is enabled there, so
        // the cut path of the first item is uploaded, and an empty list does nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList.size() > 0) {
                File file = new File(localMediaList.get(0).getCutPath());
                Logger.e(localMediaList.get(0).getCutPath());
                userQueryHelper.uploadUserInfo(file,null,null,null,null,null,null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            // The avatar row and the change button open the same single-image picker, with camera,
            // cropping, a 1:1 starting ratio and free-style cropping.
            case R.id.avatarLL:
            case R.id.change_header_btn:
                PictureSelector.create(EditInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.createGlideEngine())
                        .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                        .selectionMode(PictureConfig.SINGLE)
                        .maxSelectNum(1)
                        .isSingleDirectReturn(true)
                        .isWeChatStyle(true)
                        .isPageStrategy(true, true)
                        .isCamera(true)
                        .isDragFrame(false)
                        .rotateEnabled(false)
                        .showCropGrid(false)
                        .isEnableCrop(true)
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.nickLL:
                // Codes 4 and 6 have no branch in onActivityResult; changes made there reach this
                // screen when onResumed reloads the cache.
                startActivityForResult(new Intent(this,EditNickActivity.class),4);
                break;
            case R.id.genderLL:
                Intent intent = new Intent(this, EditGenderActivity.class);
                // Passes the current gender to the editor, which is started without expecting a
                // result.
                intent.putExtra("gender",user.user_info.gender);
                startActivity(intent);
                break;
            case R.id.summaryLL:
                startActivityForResult(new Intent(this,EditSummaryActivity.class),6);
                break;
            case R.id.birthLL:
                // Sends the displayed text, which may be the derived placeholder date rather than
                // the stored value.
                String newBirth = "";
                if(!MiscUtils.isEmpty(birthText.getText().toString())){
                    newBirth = birthText.getText().toString();
                }
                EditBirthdayActivity.start(this,newBirth);
                break;
            case R.id.bqLL:
                // The intent has no target; the router launcher for ADDYINXIANGACTIVITY starts it,
                // carrying the user number, id and, only when present, the current labels.
                Intent intent1 = new Intent();
                intent1.putExtra("ROOMNUMBER",user.user_info.usernumber);
                intent1.putExtra("USERID",user.user_info.userid);
                if(user.user_info.yinxiang!=null&&user.user_info.yinxiang.size()>0){
                    intent1.putStringArrayListExtra("label",user.user_info.yinxiang);
                }
                ActivityRouter.getLauncher("ADDYINXIANGACTIVITY").start(this,intent1);
                break;
            case R.id.schoolLL:
                EditSchoolActivity.start(this,new Intent());
                break;
            case R.id.addressLL:
                // Reverses the space join from refreshUserInfo; empty text splits into a single
                // empty element and takes the else branch with a blank province and city.
                String [] shengshi = addressText.getText().toString().split(" ");
                if(!TextUtils.isEmpty(shengshi[0])){
                    EditAddressActivity.start(this,shengshi[0],shengshi[1]);
                }else{
                    EditAddressActivity.start(this,"","");
                }
                break;
        }
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backBtn = (ImageView) findViewById(R.id.back_btn);
        titleText = (TextView) findViewById(R.id.txt_main_title);
        titleText.setText("编辑个人资料");
        avatarImage = (ImageView) findViewById(R.id.avatar_iv);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        genderText = (TextView) findViewById(R.id.tv_gender);
        signText = (TextView) findViewById(R.id.tv_sign);
        birthText = (TextView) findViewById(R.id.tv_birth);
        addressText = (TextView)findViewById(R.id.tv_address);
        avatarLayout = (RelativeLayout) findViewById(R.id.avatarLL);
        birthLayout = (LinearLayout) findViewById(R.id.birthLL);
        nickLayout = (LinearLayout) findViewById(R.id.nickLL);
        genderLayout = (LinearLayout)findViewById(R.id.genderLL);
        summaryLayout = (LinearLayout)findViewById(R.id.summaryLL);
        addressLayout = (LinearLayout)findViewById(R.id.addressLL);
        schoolText = (TextView)findViewById(R.id.tv_school);
        schoolLayout = (LinearLayout)findViewById(R.id.schoolLL);
        tagLayout = (LinearLayout)findViewById(R.id.bqLL);
        changeHeaderBtn = (TextView)findViewById(R.id.change_header_btn);
        userNumberText = (TextView)findViewById(R.id.tv_user_number);
        labelContainer = (LinearLayout)findViewById(R.id.ll_label);
        label1Text = (TextView)findViewById(R.id.tv_label_1);
        label2Text = (TextView)findViewById(R.id.tv_label_2);
        label3Text = (TextView)findViewById(R.id.tv_label_3);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editinfo);
        // Makes the status bar white with dark icons and fits content to the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
        // Registration requires the @Subscribe method onReceive; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        userQueryHelper = new UserQueryHelper(getApplication());
        // Cropped-image files are cleared only on a fresh start, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            deleteCacheFiles();
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Every row and button routes to onClick, which dispatches on the view id.
        backBtn.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        summaryLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        changeHeaderBtn.setOnClickListener(this);
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Reloading on every resume is what shows edits saved by the child editor activities.
        user = UserCache.getInstance().getCache();
        String gender = user.user_info.gender;
        refreshUserInfo();
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Any User posted on the EventBus afterwards is handled by onReceive.
        userQueryHelper.queryUserSaveCacheInfo();
    }

    /**
     * Runs on the main thread and ignores null. The received user is not written to UserCache, so
     * the next onResumed replaces it with the cached copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(User useFinalnfo) {
        if (useFinalnfo != null) {
            user = useFinalnfo;
            refreshUserInfo();
        }
    }
}
