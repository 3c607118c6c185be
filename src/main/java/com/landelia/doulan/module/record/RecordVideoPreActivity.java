/*
 * Requests camera and microphone permission as soon as it is created, and once both are granted
 * opens the recording screen through ActivityRouter. It sets no layout; all of its work starts in
 * afterOnCreate. If permission is refused it shows a long toast. Both the granted and the refused
 * outcome end by finishing this activity.
 */
package com.landelia.doulan.module.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 *
 * 描述：视频录制流程--预入口
 * <p>
 * 处理权限
 *
 */
public class RecordVideoPreActivity extends BaseTransActivity {

    private RxPermissions permissionHelper;


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Built with this activity as its host, just before the permission request is made.
        permissionHelper = new RxPermissions(this);
        requestCameraAudio();
    }

    private void startRecorder() {
        // Finishing right after the launch keeps this pre-entry screen out of the back stack, so
        // Back from the recorder does not return here.
        ActivityRouter.getLauncher("RECORDVIDEOACTIVITY").launch(this, null);
        this.finish();
    }

    @SuppressLint("AutoDispose")
    private void requestCameraAudio() {

        String[] permissionArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // RxPermissions emits one Boolean for the whole array. It is true only when both
        // permissions are granted, so a single refusal takes the else branch.
        permissionHelper.request(permissionArray)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 已授权
                            startRecorder();

                        } else {
                            showToastLong(getResources().getString(R.string.Permission_tip_camera_audio_failure));
                            RecordVideoPreActivity.this.finish();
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
     * A null intent is replaced by a new explicit one. A given intent is retargeted with setClass
     * and keeps its extras.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, RecordVideoPreActivity.class);
        } else {
            intent.setClass(context, RecordVideoPreActivity.class);
        }
        context.startActivity(intent);
    }
}
