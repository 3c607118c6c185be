/*
 * Runs a screen-capture live push behind a small draggable overlay window. Each start command
 * calls showFloatingWindow. Only on API 23+ with overlay permission granted, that method adds the
 * window, creates a TXLivePusher, wires an end button and a mute toggle, then pushes to the cached
 * user's push address. The end button ends the show through LiveRoomApi, stops capture and push,
 * removes the window, stops the service and closes a top FullScreenPushActivity. onDestroy does
 * the same stop-and-remove when the window is still attached. windowManager, layoutParams,
 * floatView and livePusher are shared by these paths and the drag listener.
 */
package com.landelia.doulan.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landelia.commonbase.application.base.BaseApp;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

public class FloatingService extends Service {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int unusedCounter;
    View floatView;
    public String logTag = "Floating_Service";
    TXLivePusher livePusher;
    /**
     * Created in onCreate, which runs before any start command, so the end button can rely on it.
     */
    LiveRoomApi pushManager;
    /**
     * Starts at 1 (sound on); only the voice button changes it, between 1 and 2.
     */
    int voiceState = 1; //1-开启 2-关闭

    private int getRotationAngle() {
        int rotation = this.windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    @SuppressLint("InflateParams")
    private void showFloatingWindow() {
        // On API levels below 23, or without overlay permission, no window is shown and no push
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                // 获得WindowManager对象
                windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                // 设置LayoutParams(全局变量）相关参数
                layoutParams = new WindowManager.LayoutParams();

                // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
                // TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //android8.0，系统兼容
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }

                layoutParams.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
                // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                // 设置悬浮窗的长得宽
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                // Initial offset of 300 pixels on each axis; the drag listener adds to these same
                // values.
                layoutParams.x = 300;
                layoutParams.y = 300;

                // The pusher is created before the buttons are wired, because their handlers and
                // startPushing all use it.
                livePusher = new TXLivePusher(this);
                TXLivePushConfig txconfig = new TXLivePushConfig();
                livePusher.setConfig(txconfig);
                // 设置悬浮窗布局为我们刚才定义的那个布局
                floatView = LayoutInflater.from(this).inflate(R.layout.float_window, null);
                // 设置悬浮窗的Touch监听
                floatView.setOnTouchListener(new DragTouchListener());
                // Attaching the view here gives it a parent, which onDestroy checks to decide
                // whether teardown is still needed.
                windowManager.addView(floatView, layoutParams);

                LinearLayout endLL = (LinearLayout) floatView.findViewById(R.id.endLL);
                endLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order of teardown: end the show on the server side, stop capture and
                        // push, detach the window, then stop the service.
                        pushManager.endLiveShow();
                        livePusher.stopScreenCapture();
                        livePusher.stopPusher();
                        windowManager.removeView(floatView);
                        stopService(new Intent(FloatingService.this, FloatingService.class));
                        // 关闭当前推流页面
                        if (App.getInstance().getTopActivity() instanceof FullScreenPushActivity) {
                            App.getInstance().getTopActivity().finish();
                        }
                    }
                });

                // Looked up once and captured by the toggle handler below.
                LinearLayout voiceLL = (LinearLayout) floatView.findViewById(R.id.voiceLL);
                ImageView voiceIcon = (ImageView) floatView.findViewById(R.id.iv_voice);
                TextView voiceText = (TextView) floatView.findViewById(R.id.tv_voice);
                voiceLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State 1 switches to 2 and the label to 关闭 while calling setMute(true);
                        // state 2 does the reverse. The button text and the mute call move
                        // together.
                        if (voiceState == 1) {
                            voiceState = 2;
                            voiceIcon.setImageDrawable(ContextCompat.getDrawable(FloatingService.this, R.drawable.voice_no));
                            voiceText.setText("关闭");
                            livePusher.setMute(true);
                        } else {
                            voiceState = 1;
                            voiceIcon.setImageDrawable(ContextCompat.getDrawable(FloatingService.this, R.drawable.voice_on));
                            voiceText.setText("开启");
                            livePusher.setMute(false);
                        }
                    }
                });

                // Pushing starts only after the window and both handlers are in place.
                startPushing();
            }
        }
    }

    /**
     * Reads the push address from the cached user; a null cached user or user_info throws
     * NullPointerException here.
     */
    private void startPushing() {
        User user = UserCache.getInstance().getCache();

        // 开始推流
        String url = user.user_info.push_video_add;
        // The push is started first, then screen capture is started as its video source.
        livePusher.startPusher(url);
        livePusher.startScreenCapture();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance; the end button depends on it.
        pushManager = new LiveRoomApi(BaseApp.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped other than by the end button (which removes the window itself): the capture,
        // the push and the window go with the service.
        if (floatView != null && floatView.getParent() != null) {
            livePusher.stopScreenCapture();
            livePusher.stopPusher();
            windowManager.removeView(floatView);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingWindow();
        // Defers to Service for the restart mode; the window is built again on every start
        // command.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start and
        // stop.
        return null;
    }

    /**
     * 悬浮窗拖动的Touch监听器
     */
    private class DragTouchListener implements View.OnTouchListener {
        // 最后落点
        private int lastX, lastY;

        /**
         * DOWN records the raw screen position. Each MOVE adds the change since the last recorded
         * point to the window offset and updates the layout, so moving from (500,500) to (520,490)
         * shifts the window by +20 and -10. Returning false leaves each event unconsumed by this
         * listener.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int curX, curY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastX = (int) event.getRawX();
                    this.lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    curX = (int) event.getRawX();
                    curY = (int) event.getRawY();

                    // dx and dy are measured from the previous accepted MOVE, or from the DOWN,
                    // not from where the drag began.
                    int dx = curX - lastX;
                    int dy = curY - lastY;
                    // The window moves, and the last point advances, only when the last recorded x
                    // or y is at least 3.
                    if (lastX >= 3 || lastY >= 3) {
                        lastX = curX;
                        lastY = curY;
                        layoutParams.x += dx;
                        layoutParams.y += dy;

                        // 更新悬浮窗
                        windowManager.updateViewLayout(view, layoutParams);
                    }
                    break;
            }
            return false;
        }
    }
}
