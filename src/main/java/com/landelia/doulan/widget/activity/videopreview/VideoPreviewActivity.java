/*
 * Plays one video from a path passed in the launch intent, with a tap-to-toggle play/pause
 * control, a seek bar and a time label. initVideoView sets the data source and starts asynchronous
 * preparation. The prepared listener then starts playback and sizes the seek bar to the duration
 * in milliseconds. A single-thread scheduler runs ProgressTask every 250 ms, posting one shared
 * ProgressData through EventBus to onProgressChange on the main thread. onDestroy unregisters from
 * EventBus, releases the player and shuts the scheduler down.
 */
package com.landelia.doulan.widget.activity.videopreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYHardwareDecodeWhiteList;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频预览
 *
 */

public class VideoPreviewActivity extends BaseRouterActivity {

    private KSYTextureView videoView;
    private TextView tv_progress;

    private RelativeLayout controlRL;
    private ImageView iv_status;
    private SeekBar sb_progress;

    private LinearLayout parentLL;// 跟布局
    private RelativeLayout coloseRL;// 返回按钮

    /**
     * Created lazily by startTimeTask and shut down in onDestroy; it is the thread that reads the
     * player's position.
     */
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * A single instance that every ProgressTask run overwrites and reposts, rather than a new
     * object per tick.
     */
    private ProgressData progressData = new ProgressData();


    private String mVideoPath;

    /**
     * Launches the preview for the given path under the extra key VIDEOPATH, which onGetIntent
     * reads back.
     */
    public static void startFrom(Context mContext, String mvideoPath) {
        Intent mIntent = new Intent(mContext, VideoPreviewActivity.class);
        mIntent.putExtra("VIDEOPATH", mvideoPath);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_preview);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        mVideoPath = intent.getStringExtra("VIDEOPATH");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onProgressChange only receives posts while
        // registered.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The player is set up before the progress task starts ticking.
        initVideoView();
        startTimeTask();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        videoView = (KSYTextureView) findViewById(R.id.videoview);
        tv_progress = findViewById(R.id.tv_progress);
        controlRL = findViewById(R.id.controlRL);
        iv_status = findViewById(R.id.iv_status);
        sb_progress = findViewById(R.id.sb_progress);
        parentLL = findViewById(R.id.parentLL);
        coloseRL = findViewById(R.id.coloseRL);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        coloseRL.setOnClickListener(this);
        controlRL.setOnClickListener(this);
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, so the programmatic setProgress calls from
                // onProgressChange and onPrepared do not loop back into seekTo.
                if (fromUser) {
                    // Progress is a position in milliseconds, because onPrepared sets the bar's
                    // max to the duration.
                    videoView.seekTo(progress);
                    // Dragging while paused also resumes playback and switches the icon to match.
                    if (!videoView.isPlaying()) {
                        videoView.start();
                        iv_status.setImageResource(R.drawable.preview_pause);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                videoView.setVideoScalingMode(1);
                videoView.start();
                // The bar stays disabled from initVideoView until here, so no seek is sent before
                // the duration is known.
                sb_progress.setEnabled(true);
                // The duration is in milliseconds and is cast to int to fit the seek bar's range.
                sb_progress.setMax((int) iMediaPlayer.getDuration());
                sb_progress.setProgress((int) iMediaPlayer.getCurrentPosition());
                // Closes the loading dialog opened in initVideoView.
                dismissProgress();// 隐藏加载框
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.coloseRL:
                finish();
                break;
            case R.id.controlRL:
                // The control toggles playback and keeps the status icon in step: the start icon
                // while paused, the pause icon while playing.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    iv_status.setImageResource(R.drawable.preview_start);
                } else {
                    videoView.start();
                    iv_status.setImageResource(R.drawable.preview_pause);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The player is stopped and released before the reference is dropped.
        videoView.stop();
        videoView.release();
        videoView = null;
        if (mScheduledExecutorService != null) {
            // shutdown stops new runs being scheduled, and shutdownNow also interrupts a run in
            // progress.
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoView() {
        // An empty or missing path closes the screen before any player setup.
        if (TextUtils.isEmpty(mVideoPath)) {
            finish();
            return;
        }
        showProgress();
        try {
            videoView.setDataSource(mVideoPath);
        } catch (IOException e) {
            // On a failed data source prepareAsync is never called, so the loading dialog is
            // dismissed and the screen closes.
            dismissProgress();
            finish();
            return;
        }
        // Hardware decoding is only requested when the whitelist reports status 12 and supports
        // H.264 or H.265; otherwise the player's default decode mode is kept.
        if (KSYHardwareDecodeWhiteList.getInstance().getCurrentStatus() == 12) {
            // 当前机型在白名单中，即硬解码可用时，将解码模式设置为硬解模式
            if (KSYHardwareDecodeWhiteList.getInstance().supportHardwareDecodeH264()) {
                videoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_HARDWARE);
            }
            if (KSYHardwareDecodeWhiteList.getInstance().supportHardwareDecodeH265()) {
                videoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_HARDWARE);
            }
        }
        // Preparation is asynchronous, and playback starts in the OnPreparedListener set in
        // onSetListener.
        videoView.prepareAsync();
        // The pause icon is shown up front because onPrepared starts playback on its own.
        iv_status.setImageResource(R.drawable.preview_pause);
        // Placeholder range until onPrepared replaces it with the real duration.
        sb_progress.setMax(100);
        sb_progress.setProgress(0);
        sb_progress.setEnabled(false);
    }


    /**
     * 开启更新进度/显示的任务
     */
    private void startTimeTask() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        // Runs immediately and then every 250 ms until the executor is shut down.
        mScheduledExecutorService.scheduleAtFixedRate(
                new ProgressTask(), 0, 250, TimeUnit.MILLISECONDS);
    }

    /**
     * 更新进度/显示 的任务
     */
    private class ProgressTask implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler thread, so the values are only handed to the main thread
            // through EventBus.
            int mDuration = (int) videoView.getDuration();
            int mCur = (int) videoView.getCurrentPosition();
            int mBuffering = videoView.getBufferPercentage();

            // For example, at 65,400 ms into a 3,725,000 ms video the label reads 01:05/01:02:05.
            String mTime = second2String(mCur) + '/' + second2String(mDuration);
            progressData.time = mTime;
            progressData.current = mCur;
            // The buffer percentage is stored, but onProgressChange only uses the time and current
            // fields.
            progressData.cache = mBuffering;
            EventBus.getDefault().post(progressData);
        }
    }

    /**
     * Delivered on the main thread, which makes it safe to touch the label and seek bar from ticks
     * posted on the scheduler thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressChange(ProgressData data) {
        tv_progress.setText(data.time);
        sb_progress.setProgress(data.current);
    }

    private class ProgressData implements Serializable {
        public String time;
        public int current;
        public int cache;
    }

    // 毫秒转字符串
    private String second2String(int m) {
        // 小时
        int hour = m / 3600000;
        // 小时之后剩余的毫秒
        int hourRemainder = m % 3600000;
        // 分钟
        int minute = hourRemainder / 60000;

        //分钟小于60的余数
        double minuteRemainder = hourRemainder % 60000;

        // 四舍五入得到秒
        int second = (int) Math.round(minuteRemainder / 1000);

        // The hour field appears only when it is non-zero, so short videos show mm:ss and longer
        // ones hh:mm:ss. Minutes and seconds are padded to two digits.
        StringBuilder sb = new StringBuilder();
        if (hour <= 0) {
            sb.append("").append("");
        } else if (hour > 0 && hour < 10) {
            sb.append(0).append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }

        if (minute <= 0) {
            sb.append("00:");
        } else if (minute > 0 && minute < 10) {
            sb.append(0).append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }


        if (second <= 0) {
            sb.append("00");
        } else if (second > 0 && second < 10) {
            sb.append(0).append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

}
