/*
 * Records a short camera clip to a local MP4 with the KSY streamer and then hands the file path to
 * the publish screen. init builds the streamer with a GLSurfaceView preview and beauty filters.
 * The start button begins file recording and schedules a tick on a worker thread that adds
 * stepTime to currentTime and posts an event. The main thread handles that event by updating the
 * circular progress bar. Once currentTime passes maxTime, or the stop button is tapped, or the
 * activity pauses mid-recording, stopRecord ends the file, routes to the publish screen with the
 * path and finishes. Back and close do nothing while recording.
 */
package com.landelia.doulan.module.record;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelia.beauty.BeautyHelper;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.user.UserCache;
import com.ksyun.media.streamer.kit.KSYStreamer;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lib.progressbar.circleprogressbar.CircleProgressBar;
import lib.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//录制视频
public class RecordVideoActivity extends BaseRouterActivity implements KSYStreamer.OnErrorListener,
        KSYStreamer.OnInfoListener {

    /**
     * Preview surface created in init and added to glViewFL.
     */
    protected GLSurfaceView mGLView;
    /**
     * Single-thread scheduler for the recording tick, created on the first start and shut down by
     * stopTimeTask and onDestroy.
     */
    private ScheduledExecutorService mExecutorService;
    private String mFilePath;
    private KSYStreamer mPublisher;
    private ImageView iv_close;
    private ImageView iv_camera;
    private CircleProgressBar cpb_progress;
    private RelativeLayout stopRL;
    //开始录制的图片，和正在录制的图片
    private ImageView iv_start;
    private FrameLayout glViewFL;
    private ImageView iv_light;
    //是在正在录制
    private boolean isRecording = false;
    //最大录制的时间，毫秒为单位
    private int maxTime = 15000;
    //现在已经录制的时间
    private int currentTime = 0;
    /**
     * Tick interval in milliseconds, also the amount added to currentTime per tick: 15000 / 250
     * gives 60 ticks to fill the bar.
     */
    private int stepTime = 250;
    /**
     * Shared event instance with no fields; the subscriber reads currentTime from this activity
     * instead.
     */
    private ProgressData progressData = new ProgressData();
    private BeautyHelper beautyHelper;
    private boolean isLightOn;
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers for ProgressData events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // init adds the preview to glViewFL, so that view must already have been found.
        init();
    }
    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_light = (ImageView) findViewById(R.id.iv_light);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        cpb_progress = (CircleProgressBar) findViewById(R.id.cpb_progress);
        iv_start = (ImageView) findViewById(R.id.iv_start);
        stopRL = (RelativeLayout) findViewById(R.id.stopRL);
        glViewFL = (FrameLayout) findViewById(R.id.glViewFL);
    }
    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_start.setOnClickListener(this);
        stopRL.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_light.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_camera:
                //后置摄像头切换前先关闭闪光灯
                if (!mPublisher.isFrontCamera()) {
                    if (isLightOn) {
                        mPublisher.toggleTorch(false);
                        isLightOn = false;
                        iv_light.setImageResource(R.drawable.light_videorecord_no);
                    }
                    mPublisher.switchCamera();
                }
                //切换摄像头
                else {
                    mPublisher.switchCamera();
                }
                break;
            case R.id.iv_close:
                // Like onBackPressed, close is ignored while a clip is being recorded.
                if (!isRecording) {
                    finish();
                }
                break;
            case R.id.iv_light:
                checkLight();
                break;
            case R.id.iv_start:
                startRecord();
                break;
            case R.id.stopRL:
                stopRecord();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onResumed() {
        super.onResumed();
        // Restarts the camera preview on every resume; mPublisher is null only before init.
        if (mPublisher != null) {
            mPublisher.startCameraPreview();
            mPublisher.onResume();
        }
        if (beautyHelper != null) {
            beautyHelper.onResume();
        }

    }
    @Override
    public void onPause() {
        if (beautyHelper != null) {
            beautyHelper.onPause();
        }
        // Pausing mid-recording goes through the stop button's click handler, so the clip is
        // saved, the publish screen opens and this activity finishes.
        if (isRecording) {
            stopRL.callOnClick();
        }
        if (mPublisher != null) {
            mPublisher.onPause();
        }
        super.onPause();
    }

    private void init() {
        mPublisher = new KSYStreamer(this);
        mGLView = new GLSurfaceView(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mGLView.setLayoutParams(layoutParams);
        glViewFL.addView(mGLView);
        mPublisher.setDisplayPreview(mGLView);

        mPublisher.setUrl("rtmp://xxx.xxx.xx/xxx/xxx?xxx=xxx.xxx.xxx");
        mPublisher.setPreviewResolution(480, 0);
        mPublisher.setTargetResolution(480, 0);
        mPublisher.setPreviewFps(15);
        mPublisher.setTargetFps(15);
        mPublisher.setVideoKBitrate(600, 800, 400);
        mPublisher.setAudioSampleRate(44100);
        mPublisher.setAudioKBitrate(48);
        mPublisher.setEncodeMethod(3);
        mPublisher.setRotateDegrees(0);
        mPublisher.setCameraFacing(1);
        mPublisher.getAudioFilterMgt().setFilter((List) null);
        mPublisher.getBGMAudioFilterMgt().setFilter((List) null);

        mPublisher.setOnInfoListener(this);
        mPublisher.setOnErrorListener(this);
        // The beauty helper wraps the streamer, so it must be created after mPublisher; its
        // settings are saved back in onDestroy.
        beautyHelper = new BeautyHelper(mPublisher);
        beautyHelper.initRoomBeauty(this);
        beautyHelper.initActivity(this);
    }
    @Override
    protected void onDestroy() {

        // Beauty settings are saved before the helper is torn down, and the streamer is released
        // last.
        if (beautyHelper != null) {
            beautyHelper.saveBaseBeautyConfig(this);
        }
        if (beautyHelper != null) {
            beautyHelper.onDestory();
        }
        if (mExecutorService != null) {
            // shutdown stops new ticks from being scheduled and shutdownNow also interrupts a tick
            // that is running.
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        EventBus.getDefault().unregister(this);

        //释放rtmp

        if (mPublisher != null) {
            mPublisher.release();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        if (isRecording) {
            return;
        }
        super.onBackPressed();
    }

    private void startRecord() {
        File fileForder = new File(StoragePaths.videoDir);
        if (!fileForder.exists()) {
            // mkdir creates only the last directory, so the parent of videoDir must already exist.
            fileForder.mkdir();
        }
        UserCache userCache = UserCache.getInstance()
                .getCache();
        // The file name is the user id, an underscore and a timestamp, e.g. user 42 gives
        // <videoDir>/42_<timestamp>.mp4.
        mFilePath = fileForder + "/" + userCache.userid + "_" + TimeUtil.getTimestamp() + ".mp4";
        mPublisher.startRecord(mFilePath);
        iv_start.setVisibility(View.INVISIBLE);
        stopRL.setVisibility(View.VISIBLE);

        // isRecording becomes true inside startTimeTask, not here.
        startTimeTask();
    }

    private void stopRecord() {
        mPublisher.stopRecord();
        iv_start.setVisibility(View.VISIBLE);
        stopRL.setVisibility(View.INVISIBLE);
        isRecording = false;
        Intent intent = new Intent();
        intent.putExtra("VIDEOPATH", mFilePath);
        // The path travels under the "VIDEOPATH" extra; finishing then triggers onDestroy, which
        // releases the streamer.
        ActivityRouter.build("PUBLISHVIDEOACTIVITY").navigation(this, intent);
        finish();
    }

    private void checkLight() {
        if (mPublisher.isFrontCamera()) {
            //前置摄像头是不需要flash的
            iv_light.setImageResource(R.drawable.light_videorecord_no);
            return;
        }
        if (isLightOn) {
            mPublisher.toggleTorch(false);
            isLightOn = false;
            iv_light.setImageResource(R.drawable.light_videorecord_no);
        } else {
            mPublisher.toggleTorch(true);
            isLightOn = true;
            iv_light.setImageResource(R.drawable.light_videorecord_on);
        }
    }

    private void startTimeTask() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        // With an initial delay of zero, the first tick fires right away and adds 250 ms.
        mExecutorService.scheduleAtFixedRate(
                new TimeTickTask(),
                0,
                stepTime,
                TimeUnit.MILLISECONDS);
        isRecording = true;
        currentTime = 0;
        cpb_progress.setProgress(currentTime);
        // The bar's max is in milliseconds, so currentTime is used as the progress value directly.
        cpb_progress.setMax(maxTime);
    }

    private void stopTimeTask() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        isRecording = false;
        // Auto-stop reuses the stop button's click handler, so it follows the same
        // save-and-publish path as a tap.
        stopRL.callOnClick();
        currentTime = 0;
        cpb_progress.setProgress(currentTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressChange(ProgressData progressData) {
        // The check is strictly greater, so at 15000 the bar is full and the stop happens on the
        // next tick at 15250, about 61 ticks in.
        if (currentTime > maxTime) {
            stopTimeTask();
        } else {
            cpb_progress.setProgress(currentTime);
        }
    }

    @Override
    public void onError(int what, int msg1, int msg2) {

    }

    @Override
    public void onInfo(int what, int msg1, int msg2) {

    }

    private class TimeTickTask implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler thread; the main-thread subscriber reads currentTime after
            // each post.
            currentTime += stepTime;
            EventBus.getDefault().post(progressData);
        }
    }

    /**
     * Empty marker event; the subscriber is matched by its type alone.
     */
    private class ProgressData implements Serializable {

    }
}
