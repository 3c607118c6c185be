/*
 * Plays a local video file on a full-width SurfaceView and restarts it each time it finishes; a
 * tap pauses or resumes it. The intent supplies the file path and the video's width and height,
 * which set the view's height so the aspect ratio is kept. The player lives only while the surface
 * does: surfaceCreated builds it through startPlayer, onCompletion rebuilds it, and
 * surfaceDestroyed releases it. isPlay is shared by onPrepared and the touch handler and holds the
 * state the next tap will flip.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView1;
import com.lornetec.live800lib.util.MResource;

import java.io.File;

public class ShowVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnClickListener {
    private final static String TAG = "ShowVideoActivity";
    private ActionbarView1 actionbarView = null;
    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer player;
    String path;
    /**
     * These defaults are always overwritten in onCreate, and become 0 when an intent extra is
     * missing.
     */
    private int videoWidth = 240;
    private int videoHeight = 320;
    private boolean isPlay = false;
    private LinearLayout ll;
    private SurfaceView surView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        // The extra key is read as "with", so the sender must use that exact key.
        videoWidth = intent.getIntExtra("with", 0);
        videoHeight = intent.getIntExtra("height", 0);

        setContentView(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_activity_show_video"));
        actionbarView = new ActionbarView1(this);
        actionbarView.titleTv.setText(getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "short_video")));
        actionbarView.userBtn.setVisibility(View.GONE);

        ll = (LinearLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "ll"));
        ll.addView(actionbarView, 0);

        surView = (SurfaceView) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "surview"));
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surView.getLayoutParams();
        layoutParams.width = getDisplayMetrics(this).widthPixels;
        // The height is scaled from the screen width, for example a 1080 px screen and a 480x640
        // video give 1080 * 640 / 480 = 1440 px.
        layoutParams.height = (int) ((layoutParams.width * 1.0 * videoHeight) / videoWidth);
        surView.setLayoutParams(layoutParams);
        surView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // isPlay records the intended state, and the tap flips it. If player is
                        // null here, for example before the surface exists or after it is
                        // destroyed, the tap is ignored.
                        if (player == null) {
                            break;
                        }
                        if (isPlay) {
                            if (player.isPlaying()) {
                                player.pause();
                            }
                        } else {
                            if (!player.isPlaying()) {
                                player.start();
                            }
                        }
                        isPlay = !isPlay;
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        mSurfaceHolder = surView.getHolder();
        mSurfaceHolder.setFixedSize(videoHeight, videoWidth);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 设置输送模式，需要原始的视频数据
        // Playback does not start here; it waits for the surfaceCreated callback, because the
        // player needs a surface to draw on.
        mSurfaceHolder.addCallback(this);// 设置Holder的回调接口
    }

    /* 设置视频文件路径 */
    private boolean startPlayer(String strPath) {
        File file = new File(strPath);

        // Any earlier player is stopped and released before a new one is built, so repeated calls
        // from onCompletion never leave two players holding the surface.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        // MediaPlayer.create returns null when the file cannot be opened. In that case nothing
        // plays and taps are ignored.
        player = MediaPlayer.create(ShowVideoActivity.this, Uri.fromFile(file));
        // 监听回调
        if (player == null) {
            return false;
        }
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        if (mSurfaceHolder != null)
            player.setDisplay(mSurfaceHolder);

        // create hands back a player that is already prepared, before the listeners below were
        // attached. stop followed by prepareAsync prepares it again, so onPrepared fires and
        // starts playback on the attached display.
        player.stop();
        player.prepareAsync(); // 准备要视频
        return true;
    }

    private void stopPlayer() {
        if (player != null && player.isPlaying()) {
            player.stop();
            player.reset();
            player.release();
            player = null;
            isPlay = false;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // reset puts the player back to its idle state. Returning false makes MediaPlayer call
        // onCompletion, which rebuilds the player through startPlayer.
        if (mp != null) {
            try {
                mp.reset();
                return false;
            } catch (IllegalStateException e) {
                Log.e(TAG, "stopRecord", e);
            } catch (Exception e) {
                Log.e(TAG, "stopRecord", e);
            }
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Looping works by building a fresh player for the same path rather than seeking back to
        // the start.
        startPlayer(path);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // isPlay becomes true here, so the first tap after playback begins pauses the video.
        player.start();
        isPlay = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is stored before startPlayer so that the new player gets it as its display.
        mSurfaceHolder = holder;
        startPlayer(path);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is released here because its surface is gone. With player set to null, later
        // taps do nothing until the surface is created again.
        if (player != null) {

            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    private DisplayMetrics getDisplayMetrics(Context context) {
        // The default display's metrics give the screen width that sizes the video view in
        // onCreate.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        return metric;
    }
}
