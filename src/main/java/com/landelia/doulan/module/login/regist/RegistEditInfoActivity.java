/*
 * Collects the profile after registration: avatar, nickname, birthday and gender. A UserSaveParams
 * made in afterOnCreate gathers the choices. The gender and date dialog callbacks write into it,
 * and the nickname is read when submit is tapped. It is then saved through
 * UserDataManager.saveUserProfile. The avatar goes from the camera, after the CAMERA permission,
 * or from the gallery to ImageCropActivity. The cropped file is shown and uploaded at once, apart
 * from submit. A NotifyUserData event closes the screen only after submit has been tapped.
 */
package com.landelia.doulan.module.login.regist;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.upload.FileUploader;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.module.user.UserSaveParams;
import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.DatePickDialog;
import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.GenderDialog;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity;
import com.landelia.doulan.widget.dialog.PhotoTypeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import lib.shapeview.xfer.XfermodeImageView;
import lib.util.FileNameUtil;
import lib.util.PhotoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistEditInfoActivity extends BaseTitleActivity {

    /**
     * Gates finishing on NotifyUserData, so such an event posted before submit is tapped leaves
     * the screen open; once set it is never cleared.
     */
    private boolean hasClickSubmit = false;

    private ImageView iv_back;

    private XfermodeImageView iv_avatar;
    private ImageView iv_addavatar;
    private RelativeLayout avatarRL;

    private TextView tv_submit;
    private EditText et_nick;

    private TextView tv_birth;
    private LinearLayout birthLL;

    private TextView tv_gender;
    private LinearLayout genderLL;

    private UserDataManager userHelper;
    private PhotoTypeDialog mPhotoTypeDialog;
    private DatePickDialog mDateDialog;
    private GenderDialog mGenderDialog;
    /**
     * Created on the first camera choice and reused.
     */
    private RxPermissions rxPermissions;

    /**
     * Absolute path of the camera output; set in takeCamera and read when request code 3 returns.
     */
    private String mTakePhoto;

    /**
     * Created in afterOnCreate; the dialog callbacks and saveUserInfo write into this one
     * instance.
     */
    private UserSaveParams saveParams;
    private FileUploader fileUpLoadHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate so the subscriber is active before any base-class setup
        // runs.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        saveParams = new UserSaveParams();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        iv_avatar = findViewById(R.id.iv_avatar);
        iv_addavatar = findViewById(R.id.iv_addavatar);
        avatarRL = findViewById(R.id.avatarRL);
        tv_submit = findViewById(R.id.tv_submit);
        tv_birth = findViewById(R.id.tv_birth);
        birthLL = findViewById(R.id.birthLL);
        tv_gender = findViewById(R.id.tv_gender);
        genderLL = findViewById(R.id.genderLL);
        et_nick = findViewById(R.id.et_nick);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        avatarRL.setOnClickListener(this);
        birthLL.setOnClickListener(this);
        genderLL.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.avatarRL:
                choosePhotoType();
                break;
            case R.id.birthLL:
                showDateDialog();
                break;
            case R.id.genderLL:
                showGenderDialog();
                break;
            case R.id.tv_submit:
                // The flag is set before saving so that the NotifyUserData from this save finishes
                // the screen.
                hasClickSubmit = true;
                saveUserInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoNotify(NotifyUserData data) {
        if (hasClickSubmit) {
            finish();
        }
    }

    private void choosePhotoType() {
        // The dialog and its listener are built once and shown again on later taps.
        if (mPhotoTypeDialog == null) {
            mPhotoTypeDialog = new PhotoTypeDialog(this);
            mPhotoTypeDialog.setListener(new PhotoTypeDialog.Listener() {
                @Override
                public void onSelecteCamera() {
                    // Only the camera route asks for a permission first; the gallery route opens
                    // the picker directly.
                    requestPermission();
                }

                @Override
                public void onSelecteDCIM() {
                    choosePic();
                }
            });
        }
        mPhotoTypeDialog.show();
    }

    private void showGenderDialog() {
        if (mGenderDialog == null) {
            mGenderDialog = new GenderDialog(this);
            mGenderDialog.setGenderSelectListener(new GenderDialog.GenderSelectListener() {
                @Override
                public void onGenderSelected(String gender) {
                    // "1" shows the boy label; any other value, null included, shows the girl
                    // label. The raw string is stored either way.
                    if ("1".equals(gender)) {
                        tv_gender.setText(getResources().getString(R.string.gender_boy));
                    } else {
                        tv_gender.setText(getResources().getString(R.string.gender_girl));
                    }
                    saveParams.gender = gender;
                }
            });
        }
        mGenderDialog.show();
    }

    private void showDateDialog() {
        if (mDateDialog == null) {
            mDateDialog = new DatePickDialog(this);
            mDateDialog.setOnDateSelectListener(new DatePickDialog.OnDateSelectListener() {
                @Override
                public void onDateSelected(long time, String date) {
                    tv_birth.setText(date);
                    // Only the formatted date string is kept; the time value from the dialog is
                    // not used.
                    saveParams.birthday = date;
                }
            });
        }
        mDateDialog.show();
    }

    private void requestPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean value) {
                onPermissionResult(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

            public void onPermissionResult(Boolean value) {
                // The photo is taken only when permission is granted; a denial or an error does
                // nothing.
                if (value) {
                    takeCamera();
                }
            }
        });
    }

    private void upLoadAvatar(String picPath) {
        if (fileUpLoadHelper == null) {
            fileUpLoadHelper = new FileUploader(getApplication());
        }
        // The upload starts right after cropping, apart from the profile save on submit.
        fileUpLoadHelper.uploadAvatar(this, picPath, false);
    }

    private void saveUserInfo() {
        if (userHelper == null) {
            userHelper = new UserDataManager(getApplication());
        }
        String nick = et_nick.getText().toString();
        // The nickname is taken as typed, even if empty, at the moment submit is tapped.
        saveParams.nickname = nick;
        userHelper.saveUserProfile(this, saveParams);
    }

    private void takeCamera() {
        // The path is built from the picture directory, a generated name and ".jpg"; the camera
        // writes the photo there.
        mTakePhoto = StoragePaths.pictureDir + FileNameUtil.createName() + ".jpg";
        File photo = new File(mTakePhoto);
        // Request code 3 routes the result to the camera branch of onActivityResult.
        PhotoUtil.takePhoto(this, photo, 3);
    }

    private void choosePic() {
        PhotoUtil.pickPhoto(this, 2);
    }

    // request codes: 3 camera, 2 album, 7 crop
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results for all three request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                cropImage(mTakePhoto);
            } else if (requestCode == 2) {
                // The gallery result's Uri is turned into a file path before cropping.
                String picPath = PhotoUtil.getPathFromUri(this, data.getData());
                cropImage(picPath);
            } else if (requestCode == 7) {
                // The cropped file path comes back in the "PICPATH" extra; the add placeholder is
                // hidden and the avatar view shows the image.
                String picPath = data.getStringExtra("PICPATH");
                iv_addavatar.setVisibility(View.INVISIBLE);
                iv_avatar.setVisibility(View.VISIBLE);
                ImageLoader.display(this, iv_avatar, picPath);
                upLoadAvatar(picPath);
            }
        }
    }

    private void cropImage(String picPath) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("PICPATH", picPath);
        intent.putExtra("TYPE", 0);
        // Request code 7 routes the crop result to the display and upload branch.
        startActivityForResult(intent, 7);
    }
}
