/*
 * Records a short portrait video clip with the back camera, lets the user play it back, and
 * returns the file path, thumbnail, size and duration to the caller as the result. The
 * SurfaceHolder callbacks open the camera preview when the surface appears and release the camera,
 * recorder, player and timers when it goes away. A single click listener on the record button
 * drives a three-state machine in type: READY starts MediaRecorder and a one-second Timer,
 * RECORDING stops and keeps or discards the clip, and END toggles playback. Timer tasks run off
 * the UI thread and post messages to the two Handlers, which are the only places that update the
 * time label and the finished-recording controls.
 */
package com.lornetec.live800lib.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornetec.live800lib.lib.imessage.util.DimensionUtil;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.util.FileCacheManager;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.view.mediaprogressbar.MediaProgressbar;
import com.lornetec.live800lib.util.FileUtil;
import com.lornetec.live800lib.util.ImageUtils;
import com.lornetec.live800lib.util.MResource;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录像页面
 *
 */
public class MediaActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    /**
     * Tag used for the log lines written when MediaRecorder.stop() throws.
     */
    private static final String TAG = "MediaActivity";
    private FrameLayout fl;
    private SurfaceView mSurfaceView;
    TextView timeTv;
    ImageView playIv;
    MediaProgressbar recordingBtn;
    LinearLayout operationPanel;
    /**
     * The two preview dimensions give the 4:3 ratio used to size the frame, and also the fixed
     * SurfaceHolder buffer size.
     */
    private int videoWidth = 320; //设置预览的宽
    private int videoHeight = 240;//设置预览的高
    /**
     * Screen width in pixels and the derived frame height, set in initView; startPreView passes
     * them swapped to getBestPreviewSize because the camera image is rotated 90 degrees.
     */
    private int width;
    private int height;
    MediaRecorder mMediaRecorder;
    SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private Toast mToast;
    /**
     * True only between a successful mMediaRecorder.start() and the next
     * stopRecordSave/stopRecordUnSave; both stop methods do nothing while it is false.
     */
    private boolean isRecording;
    /**
     * Path of the current .mp4, set in startRecord and read by playback, cancel and the result
     * intent.
     */
    String filePath;
    String thumbnailPhotoPath;
    /**
     * Elapsed playback time in milliseconds shown in the label; it advances by refreshUITime per
     * playTimer tick and never passes taskTime.
     */
    int playTime;
    Timer timer;
    Timer playTimer;
    GestureDetector mDetector;
    MediaPlayer player;
    /**
     * Playback offset in milliseconds saved when playback is paused; -1 means start from the
     * beginning, and every reset path sets it back to -1.
     */
    int position = -1;
    boolean isZoomIn = false;
    ImageView cancel = null;
    ImageView success = null;
    private ImageView back = null;


    //录制的状态
    //READY状态
    public final int READY = 0;
    //录制状态
    public final int RECORDING = 1;
    //录制完毕
    public final int END = 2;
    /**
     * Current state of the record button, always one of READY, RECORDING or END; written from both
     * the UI thread and the recording timer thread.
     */
    public int type = 0;
    //当前有一个timer定时器(任务)每秒执行1次
    long refreshUITime = 1000;
    //录制时间到达8.1秒时，结束录制
    long timeAnimationMillisecond = 8100;
    //录制的最小时间
    long timeAnimationMinMillisecond = 1000;
    //已录制的时间
    long taskTime;
    //是否正在播放
    boolean isPlay = false;
    //是否已经播放过了
    boolean isPlayed = false;
    /**
     * Message code the recording timer posts to handler when the time limit ends the recording.
     */
    private final int TASK_OVER = 0x00;


    /**
     * Forces a title-less portrait window before inflating the layout, whose id is looked up by
     * name through MResource.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置为竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_activity_media"));
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Marks in the shared ChatData that video recording is active; onDestroy clears the same
        // flag.
        super.onResume();
        ChatData.getInstance().setRecordingVideo(true);
    }

    /**
     * 获取最合适分辨率
     */
    private Camera.Size getBestPreviewSize(int width, int height, Camera.Parameters parameters) {
        // Picks, among supported preview sizes that fit inside width x height, the one with the
        // largest area. Example: a 1080 x 1440 limit with 1280x720, 1920x1080 and 640x480 offered
        // returns 1280x720, because 1920x1080 does not fit. Returns null when no size fits.
        Camera.Size result = null;
        for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
            if (s.width <= width && s.height <= height) {
                if (result == null) {
                    result = s;
                } else {
                    int resultArea = result.width * result.height;
                    int newArea = s.width * s.height;
                    if (newArea > resultArea) {
                        result = s;
                    }
                }
            }
        }
        return result;
    }

    private void initView() {
        // All views are resolved by name through MResource rather than generated R ids.
        fl = findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "fl"));
        timeTv = findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "timeTv"));
        playIv = findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "play_iv"));
        mSurfaceView = findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "main_surface_view"));
        recordingBtn = findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_recording"));
        operationPanel = findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "operation_panel_ll"));
        operationPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so it runs at most once.
                operationPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });

        recordingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click advances the state machine; a click in END only toggles playback of
                // the recorded file.
                switch (type) {
                    case READY:
                        type = RECORDING;
                        cancel.setVisibility(View.GONE);
                        success.setVisibility(View.GONE);
                        //重置计时器
                        taskTime = 0;
                        final TimerTask o = new TimerTask() {
                            @Override
                            public void run() {
                                //录制时长到达上限时自动结束录制
                                if (taskTime + refreshUITime >= timeAnimationMillisecond) {
                                    taskTime = timeAnimationMillisecond;
                                    handler.sendMessage(handler.obtainMessage(TASK_OVER));
                                    // Cancelling the timer from inside its own task stops further
                                    // ticks, so the auto-stop runs only once.
                                    resetTimer();
                                    type = END;
                                    //录制完毕
                                    stopRecordSave();
                                    stopPreView();
                                } else {
                                    taskTime += refreshUITime;
                                }
                                //刷新UI
                                refreshTimeUI();
                            }
                        };

                        //开始录制相关
                        startRecord();
                        recordingBtn.show(0);

                        timer = new Timer();
                        //每隔一秒处理一次
                        timer.schedule(o, refreshUITime, refreshUITime);

                        break;
                    case RECORDING:
                        // Stopping the tick timer first keeps the timer thread from changing
                        // taskTime or type while this branch decides what to do.
                        resetTimer();
                        // A clip shorter than timeAnimationMinMillisecond (1000 ms, i.e. no tick
                        // yet) is discarded: the file is deleted, the controls return to READY and
                        // the preview restarts.
                        if (taskTime < timeAnimationMinMillisecond) {
                            showToast(getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "media_time_too_short")));
                            type = READY;
                            timeTv.setText(getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "record_time_00_00")));
                            cancel.setVisibility(View.GONE);
                            success.setVisibility(View.GONE);
                            playIv.setBackgroundResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_playback"));
                            playIv.setVisibility(View.GONE);
                            recordingBtn.show(1);
                            // This call releases the recorder and deletes filePath; startPreView
                            // then creates a fresh MediaRecorder because the field is now null.
                            stopRecordUnSave();
                            //恢复预览
                            startPreView(mSurfaceHolder);
                            return;
                        }
                        // A long enough clip is kept: the file is finalized, the camera is
                        // released, and the play, cancel and confirm controls are shown.
                        type = END;
                        playIv.setVisibility(View.VISIBLE);
                        playIv.setBackgroundResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_playback"));
                        cancel.setVisibility(View.VISIBLE);
                        success.setVisibility(View.VISIBLE);
                        recordingBtn.show(2);
                        //录制完成
                        stopRecordSave();
                        stopPreView();
                        break;
                    case END:
                        // isPlayed blocks repeated clicks for 500 ms so a double tap cannot start
                        // and stop playback at once.
                        if (isPlayed) {
                            return;
                        }
                        isPlayed = true;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                isPlayed = false;
                            }
                        }, 500);
                        if (!isPlay) {
                            // If the file cannot be opened, the cancel handler is run
                            // programmatically, which resets to READY and deletes the file.
                            if (!startPlayer(filePath)) {
                                showToast(getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "file_error")));
                                cancel.callOnClick();
                                return;
                            }
                            isPlay = true;
                            playIv.setVisibility(View.VISIBLE);
                            playIv.setBackgroundResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_pause"));
                            // When resuming after a pause, the label continues from the saved
                            // offset; playTime is raised to position if it lags behind it.
                            if (position != -1) {
                                //这个时候证明已经有暂停过时间回到 播后的时间
                                if (playTime <= position) {
                                    playTime = position;
                                }

                            } else {
                                playTime = 0;
                            }

                            // What 2 is playtimeuicode, so mHandler shows playTime right away
                            // before the first timer tick.
                            mHandler.sendMessage(mHandler.obtainMessage(2));

                            TimerTask playTask = new TimerTask() {
                                @Override
                                public void run() {
                                    if (type == END) {
                                        // Adds one second per tick and clamps at taskTime.
                                        // Example: taskTime 3000 and playTime 2500 gives 3000, not
                                        // 3500. The type check stops updates once a cancel has
                                        // moved the state back to READY.
                                        playTime = (int) (playTime + refreshUITime > taskTime ? taskTime : playTime + refreshUITime);
                                        mHandler.sendMessage(mHandler.obtainMessage(2));
                                    }
                                }
                            };

                            playTimer = new Timer();
                            playTimer.schedule(playTask, refreshUITime, refreshUITime);

                        } else {

                            // Pausing saves the current playback offset into position, then
                            // releases the player entirely; the next click builds a new one and
                            // seeks back to that offset.
                            restPlayTimer();
                            if (player != null) {
                                position = player.getCurrentPosition();
                            }
                            stopPlayer();
                            playIv.setVisibility(View.VISIBLE);

                            playIv.setBackgroundResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_playback"));
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        back = findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "back"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the saved offset before finishing means no later callback resumes an
                // old playback position.
                position = -1;
                finish();
            }
        });

        cancel = findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "cancel"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to READY: stops playback, restarts the camera preview on the current
                // holder, and deletes the recorded file if it still exists.
                position = -1;
                type = READY;
                stopPlayer();
                startPreView(mSurfaceHolder);
                restPlayTimer();
                timeTv.setText(getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "record_time_00_00")));
                playIv.setBackgroundResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_playback"));
                playIv.setVisibility(View.GONE);
                recordingBtn.show(1);
                cancel.setVisibility(View.GONE);
                success.setVisibility(View.GONE);
                //删除文件
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        });

        success = findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "ok"));
        success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                position = -1;
                // Playback is stopped before the result is built so the file is no longer held
                // open by the player.
                if (player != null) {
                    if (player.isPlaying()) {
                        stopPlayer();
                    }
                }

                Intent intent = new Intent();
                // A thumbnail is required; if none can be made, or its saved image size cannot be
                // read, a failure toast is shown and the activity stays open.
                Bitmap videoThumbnail = getVideoThumbnail(filePath);
                if (videoThumbnail != null) {
                    thumbnailPhotoPath = ImageUtils.saveImage(videoThumbnail);
                    ImageUtils.Size imageWidthHeight = ImageUtils.getImageWidthHeight(thumbnailPhotoPath);
                    if (imageWidthHeight == null) {
                        Toast.makeText(MediaActivity.this, MediaActivity.this.getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "take_video_failed")), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.putExtra("SendVideoManager", filePath);
                    intent.putExtra("SendVideoManagerThumbnail", thumbnailPhotoPath);
                    intent.putExtra("with", imageWidthHeight.getWith());
                    intent.putExtra("height", imageWidthHeight.getHeight());
                    // Duration is sent in whole seconds with a minimum of 1, as a string. Example:
                    // taskTime 8100 gives "8"; the auto-stopped clip therefore reports 8 seconds.
                    int timeval = (int) (taskTime / 1000);
                    intent.putExtra("SendVideoManagerTime", (timeval >= 1 ? timeval : 1) + "");
                    // Result code 2 carries the video path, thumbnail path, thumbnail width and
                    // height, and duration back to the caller.
                    setResult(2, intent);
                    finish();
                } else {
                    Toast.makeText(MediaActivity.this, MediaActivity.this.getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "take_video_failed")), Toast.LENGTH_SHORT).show();
                }
            }
        });
        //设置小窗口的宽高。。。
        LinearLayout.LayoutParams flLayoutParams = (LinearLayout.LayoutParams) fl.getLayoutParams();
        DisplayMetrics displayMetrics = getDisplayMetrics(this);
        width = displayMetrics.widthPixels;
        flLayoutParams.width = width;
        flLayoutParams.height = (int) (1.0 * flLayoutParams.width * videoWidth / videoHeight);
        height = flLayoutParams.height;
        fl.setLayoutParams(flLayoutParams);

        // On screens up to 1800 pixels tall the record button is shrunk to 59 dp; post delays the
        // change until the button has been laid out.
        if (displayMetrics.heightPixels <= 1800) {//最下面的红点按钮的宽高。
            recordingBtn.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = recordingBtn.getLayoutParams();
                    layoutParams.width = DimensionUtil.dp2px(MediaActivity.this, 59);
                    layoutParams.height = DimensionUtil.dp2px(MediaActivity.this, 59);
                    recordingBtn.setLayoutParams(layoutParams);
                }
            });
        }
        mDetector = new GestureDetector(MediaActivity.this, new ZoomGestureListener());
        // Touches on the preview go only to the gesture detector, which reacts to double taps;
        // returning true consumes every touch.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                return true;
            }
        });

        mSurfaceHolder = mSurfaceView.getHolder();
        // The surface buffer is fixed at 320x240. SURFACE_TYPE_PUSH_BUFFERS is deprecated on
        // current platforms, where the buffer type is set automatically.
        mSurfaceHolder.setFixedSize(videoWidth, videoHeight);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering the activity as the callback makes surfaceCreated start the preview once the
        // surface exists.
        mSurfaceHolder.addCallback(MediaActivity.this);
        // This first recorder is used by the first recording; later ones are created in
        // startPreView after a stop has released and cleared the field.
        mMediaRecorder = new MediaRecorder();
    }

    @Nullable
    public Bitmap getVideoThumbnail(String videoPath) {
        // Delegates to ImageUtils; the result may be null, which the confirm handler treats as
        // failure.
        return ImageUtils.getVideoThumbnail(videoPath);
    }


    /**
     * 播放页面重置计时器
     */
    final void restPlayTimer() {
        // Cancels the playback label timer; safe to call repeatedly because the field is cleared.
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    /**
     * 播放页面停止播放
     */
    final void stopPlayer() {
        // Stops only if currently playing, then reset and release; clearing the field lets
        // startPlayer and the null checks elsewhere know no player exists.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            player.release();
            player = null;
            isPlay = false;
        }
    }

    /**
     * 暂停
     */
    private void pausePlayer() {
        // Pauses without releasing, so the player keeps its position; isPlay changes only if it
        // was actually playing.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                isPlay = false;
            }

        }
    }

    /**
     * 开始播放
     */
    final boolean startPlayer(String path) {
        // Builds a new player for path and starts it, seeking to position when a paused offset
        // exists; returns false if the player cannot be created or prepared.
        File file = new File(path);
        // Any earlier player is released first so two players never share the surface.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }

        // MediaPlayer.create returns an already prepared player, or null when the file cannot be
        // opened.
        player = MediaPlayer.create(MediaActivity.this, Uri.fromFile(file));


        if (player != null) {
        } else {
            return false;
        }

        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);

        // Video is drawn on the same SurfaceView that shows the camera preview, now free because
        // the camera was released.
        if (mSurfaceHolder != null) {
            player.setDisplay(mSurfaceHolder);
        }

        // stop() moves the already prepared player to the Stopped state, from which prepare() is
        // valid again; listeners set above then see this preparation.
        player.stop();
        try {
            player.prepare();
            if (!player.isPlaying()) {
                if (position != -1) {
                    // Resumes from the offset saved when playback was last paused.
                    player.seekTo(position);
                }
                player.start();
                isPlay = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //停止预览
    final void stopPreView() {
        // Stopping the preview and releasing the camera frees it for other apps; the field is
        // cleared so startPreView opens it again.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Each new surface puts the screen back in READY with a cleared label and hidden controls,
        // then opens the preview on it.
        position = -1;
        timeTv.setText(getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "record_time_00_00")));
        playIv.setBackgroundResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_playback"));
        playIv.setVisibility(View.GONE);
        recordingBtn.show(1);
        type = READY;
        cancel.setVisibility(View.GONE);
        success.setVisibility(View.GONE);
        mSurfaceHolder = surfaceHolder;
        startPreView(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Only the holder reference is refreshed; size and format changes are not handled here.
        mSurfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Tearing down the surface releases the camera, discards any unfinished recording
        // (deleting its file), releases the player and cancels both timers, so nothing keeps
        // drawing to a dead surface.
        taskTime = 0;
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

        stopRecordUnSave();

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        isPlay = false;
    }

    /**
     * 准备开始
     */
    final void startPreView(SurfaceHolder surfaceHolder) {

        // Camera 0 is opened lazily; if opening throws, a permissions message is shown and the
        // activity finishes.
        if (mCamera == null) {
            try {
                mCamera = Camera.open(0);
            } catch (Exception e) {
                Toast.makeText(this, getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "dialog_permissions_always_deny_content")), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // The recorder is released after each saved recording, so a new one is created here for
        // the next clip.
        if (mMediaRecorder == null)
            mMediaRecorder = new MediaRecorder();

        if (mCamera != null) {
            // Rotates the preview 90 degrees for the forced portrait orientation; startRecord
            // applies the same rotation to the file with setOrientationHint.
            mCamera.setDisplayOrientation(90);
            try {
                mCamera.setPreviewDisplay(surfaceHolder);
                Camera.Parameters params = mCamera.getParameters();
                // Height and width are swapped because preview sizes are landscape while the frame
                // is portrait.
                Camera.Size size = getBestPreviewSize(height, width, params);
                params.setPreviewSize(size.width, size.height);
                mCamera.setParameters(params);
                //自动对焦
                List<String> focusModes = params.getSupportedFocusModes();
                // Continuous-video focus is chosen when offered, and the parameters are applied a
                // second time so the focus mode takes effect.
                if (focusModes != null) {
                    for (String mode : focusModes) {

                        if (mode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        }
                    }
                }
                mCamera.setParameters(params);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 开始录制
     */
    final void startRecord() {

        // Recording needs a mounted external storage and an open camera; on any exception the
        // partial file is deleted and isRecording stays false, so the later stop calls do nothing.
        if (mMediaRecorder != null) {
            // 外部存储不可用时不录制
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            try {
                // The camera must be unlocked before MediaRecorder can take it over through
                // setCamera.
                mCamera.unlock();
                mMediaRecorder.setCamera(mCamera);
                // 视频源：相机
                mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                // 音频源：麦克风
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // 设置视频的输出格式
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                // 音频编码：AAC
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // 视频编码：H264
                mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                // 10 * 1024 * 1024 = 10,485,760 bits per second for the video track.
                mMediaRecorder.setVideoEncodingBitRate(10 * 1024 * 1024);
                mMediaRecorder.setOrientationHint(90);

                // 设置视频文件输出的路径
                filePath = FileCacheManager.getInstance().getCacheFilePath(".mp4");
                FileUtil.deleteFileOrDir(filePath);
                FileUtil.createFile(filePath);

                mMediaRecorder.setOutputFile(filePath);

                // 设置捕获视频图像的预览界面
                mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
                // 准备、开始
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                isRecording = true;

            } catch (Exception e) {
                e.printStackTrace();

                // 录制失败时删除文件
                FileUtil.deleteFileOrDir(filePath);
            }
        }
    }

    /**
     * 保存停止录制
     */
    final void stopRecordSave() {
        // Finalizes the clip: stop() can throw when too little data was recorded, so every
        // exception is logged and the recorder is still reset, released and cleared in finally.
        if (isRecording) {
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setPreviewDisplay(null);
            try {
                mMediaRecorder.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop异常IllegalStateException", e);
            } catch (RuntimeException e) {
                Log.e(TAG, "stop异常RuntimeException", e);
            } catch (Exception e) {
                Log.e(TAG, "stop异常Exception", e);
            } finally {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
                isRecording = false;
            }
        }
    }

    /**
     * 不保存停止录制
     */
    final void stopRecordUnSave() {
        // Discards the clip: a failing stop() is ignored, the recorder is reset and cleared
        // without release, and the file at filePath is deleted.
        if (isRecording) {
            if (mMediaRecorder != null) {

                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                try {
                    mMediaRecorder.stop();
                } catch (Exception ignored) {

                } finally {
                    mMediaRecorder.reset();
                    mMediaRecorder = null;
                }
            }
            isRecording = false;
            //删除文件
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the end of playback the saved offset and the label timer are cleared, so the next
        // click plays from the start with the label at zero.
        position = -1;
        isPlay = false;
        if (playTimer != null) {
            playTime = 0;
            playTimer.cancel();
            playTimer = null;
        }
        playIv.setVisibility(View.VISIBLE);
        playIv.setBackgroundResource(
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_playback")
        );
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // On a player error the player is reset and playback is restarted from the file; any
        // exception from that is swallowed.
        try {
            if (mp != null) {
                mp.reset();
            }
            startPlayer(filePath);
        } catch (Exception e) {

        }

        // Returning false makes MediaPlayer also call onCompletion, which resets the play
        // controls.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback when preparation finishes, resuming from the saved offset if one exists.
        if (!player.isPlaying()) {
            if (position != -1) {
                player.seekTo(position);
            }
            player.start();
            isPlay = true;
        }
    }

    /**
     * Double-tap toggles the camera zoom between 20 and 0, but only while a MediaRecorder object
     * exists; isZoomIn remembers which way the next tap goes.
     */
    class ZoomGestureListener
            extends GestureDetector.SimpleOnGestureListener {


        public boolean onDoubleTap(MotionEvent e) {
            super.onDoubleTap(e);
            if (mMediaRecorder != null) {

                if (isZoomIn == false) {
                    setZoom(20);
                    isZoomIn = true;
                } else {
                    setZoom(0);
                    isZoomIn = false;
                }
            }
            return true;
        }
    }

    /**
     * 设置焦点对焦
     */
    public void setZoom(int zoomRate) {
        // Applies zoomRate clamped to the camera's maximum. Example: maxZoom 10 and a request of
        // 20 sets 10. Cameras without zoom, or reporting a maximum of 0, are left unchanged.
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();//获取相机参数
            if (params.isZoomSupported()) {//判断是否支持焦距
                int maxZoom = params.getMaxZoom();
                if (maxZoom == 0) {
                    return;
                }
                if (zoomRate > maxZoom) {
                    zoomRate = maxZoom;
                }
                params.setZoom(zoomRate);//设置焦距
                mCamera.setParameters(params);//设置相机参数
            }

        }
    }

    public void showToast(String message) {
        // One Toast is reused so rapid messages replace each other instead of queuing up.
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    private android.util.DisplayMetrics getDisplayMetrics(Context cx) {
        // Reads the default display metrics through WindowManager; initView uses widthPixels and
        // heightPixels from it.
        WindowManager wm = (WindowManager) cx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ChatData recording flag set in onResume.
        ChatData.getInstance().setRecordingVideo(false);
    }

    /**
     * Message codes for mHandler: 1 shows taskTime, 2 shows playTime.
     */
    private final static int refreshtimeuicode = 0x001;
    private final static int playtimeuicode = 0x002;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String time;
            switch (msg.what) {
                case refreshtimeuicode:
                    // Formats whole seconds after a fixed "00:0" prefix. Example: taskTime 8100
                    // becomes "00:08".
                    time = "00:0" + taskTime / 1000;
                    timeTv.setText(time);
                    break;
                case playtimeuicode:
                    time = "00:0" + playTime / 1000;
                    timeTv.setText(time);
                    break;
            }
        }
    };


    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TASK_OVER:
                    // Runs on the UI thread after the recording timer hits the time limit, showing
                    // the same controls as a manual stop in the RECORDING branch.
                    playIv.setVisibility(View.VISIBLE);
                    playIv.setBackgroundResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_playback"));
                    cancel.setVisibility(View.VISIBLE);
                    success.setVisibility(View.VISIBLE);
                    recordingBtn.show(2);
                    break;
                default:
                    break;
            }

        }

        ;
    };


    /**
     * 刷新时间UI
     */
    final void refreshTimeUI() {
        //更新UI
        mHandler.sendMessage(mHandler.obtainMessage(refreshtimeuicode));
    }

    /**
     * 重置计时器
     */
    final void resetTimer() {
        // Cancels the recording tick timer; safe to call repeatedly because the field is cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
