/*
 * Shows the user's current live cover and lets them replace it with a photo taken by the camera or
 * picked from the gallery. Either source is first passed to the crop screen. Only the cropped path
 * is kept and previewed, and it is uploaded when submit is pressed. Three request codes tie the
 * steps together: 3 is the camera, 2 is the gallery and 9 is the crop. onActivityResult dispatches
 * on these codes, so they must match the codes used when each screen is started. Submitting with
 * no cropped image closes the page without uploading anything.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.upload.FileUploader;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity;
import com.landelia.doulan.widget.dialog.PhotoTypeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import lib.util.TimeUtil;
import lib.util.StringUtil;
import lib.util.PhotoUtil;

/**
 * 编辑直播封面页面
 *
 */
public class EditLiveCoverActivity extends BaseTitleActivity {

    private RxPermissions rxPermissions;
    /**
     * Path the camera writes to. It is set before the camera starts and read back when request 3
     * returns, so it must still hold that value when the result arrives.
     */
    private String mTakePhoto;

    private ImageView iv_back;
    private ImageView iv_cover;
    private TextView tv_submit;
    private PhotoTypeDialog mPhotoTypeDialog;
    /**
     * Path of the cropped image. It is set only by a successful crop result (request 9). While it
     * is empty, submit just closes the page.
     */
    private String changedPath;
    /**
     * Created on the first upload and reused by later submits.
     */
    private FileUploader fileUpLoadHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_livecover);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        UserCache cache = UserCache.getInstance().getCache();
        // The current cover comes from the cached live_banner, turned into a full URL before
        // loading.
        ImageLoader.loadImage(this, iv_cover, AvatarUrls.fullUrl(cache.live_banner));
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        iv_cover.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cover:
                choosePhotoType();
                break;
            case R.id.tv_submit:
                saveCover();
                break;
            default:
                break;
        }
    }

    private void choosePhotoType() {
        // The dialog is built once and reused, so its listener is attached only on the first call.
        if (mPhotoTypeDialog == null) {
            mPhotoTypeDialog = new PhotoTypeDialog(this);
            mPhotoTypeDialog.setListener(new PhotoTypeDialog.Listener() {

                @Override
                public void onSelecteCamera() {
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

    private void requestPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // The camera opens only when the permission emits true. A denial or an error leaves the
        // page unchanged.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(
                        new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean o) {
                                handlePermissionResult(o);
                            }

                            public void handlePermissionResult(Boolean o) {
                                if (o) {
                                    takeCamera();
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

    /**
     * 拍照获取原图
     */
    private void takeCamera() {
        // The file name is built from the current time string, so each shot goes to its own file
        // in the picture directory.
        mTakePhoto = StoragePaths.pictureDir + TimeUtil.getTimeString() + ".jpg";
        // Request code 3 must match the camera branch in onActivityResult.
        PhotoUtil.takePhoto(this, new File(mTakePhoto),
                3);
    }

    /**
     * 选择图片
     */
    private void choosePic() {
        // Request code 2 must match the gallery branch in onActivityResult.
        PhotoUtil.pickImage(this, 2);
    }

    private void saveCover() {
        // With no cropped image there is nothing to upload, so the page just closes.
        if (StringUtil.isEmpty(changedPath)) {
            finish();
            return;
        }
        upLoadCover(changedPath);
    }


    private void upLoadCover(String path) {
        if (fileUpLoadHelper == null) {
            fileUpLoadHelper = new FileUploader(getApplication());
        }
        // The uploader runs the upload together with its own dialog. This method does not close
        // the page.
        fileUpLoadHelper.uploadCoverWithDialog(this, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so changedPath and the preview keep their earlier values.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                cropImage(mTakePhoto);
            } else if (requestCode == 2) {
                // The gallery returns a Uri, which is turned into a file path because the crop
                // screen takes a path under PICPATH.
                Uri uri = data.getData();
                cropImage(PhotoUtil.getPath(EditLiveCoverActivity.this, uri));
            } else if (requestCode == 9) {
                // The crop screen returns the cropped file under the same PICPATH key that was
                // used to send the source.
                changedPath = data.getStringExtra("PICPATH");
                ImageLoader.loadLocalImage(this, iv_cover, changedPath);
            }
        }
    }

    /**
     * Sends the source path and TYPE 0 to the crop screen. Its result comes back as request 9,
     * which sets changedPath.
     */
    private void cropImage(String filePath) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("PICPATH", filePath);
        intent.putExtra("TYPE", 0);
        startActivityForResult(intent, 9);
    }

}
