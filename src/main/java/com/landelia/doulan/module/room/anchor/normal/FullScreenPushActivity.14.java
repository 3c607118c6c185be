package com.landelia.doulan.module.room.anchor.normal;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.event.ShareStatusData;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.Event;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.EffectDialog;
import com.landelia.doulan.dialog.RedPackageRulesDialog;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.module.room.extra.PKFromZhuBoData;
import com.landelia.doulan.module.room.extra.ShangMaiData;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.module.room.extra.XiaMaiData;
import com.landelia.doulan.module.userlist.roomuser.GuardListData;
import com.landelia.doulan.newpro.module.live.dialog.PkApplyDialog;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.config.ConfigData;
import com.landelia.doulan.presenter.ConnectMicRequest;
import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.SpeekLevelPresenter;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.PeriscopeLayout;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.live.entity.SFMInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;

import d.i.a.j_2;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executors;
import lib.okhttp.simple.HttpListener;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {

    V2TXLivePusher livePusher;

    private FrameLayout contentFrame;
    private LinearLayout bottomLeftLayout;

    private TencentBeautyManager beautyManager;


    private ConnectMicRequest giftHelper;
    private LiveRoomRequest contributionHelper;
    private SpeekLevelPresenter chatHelper;
    private RedPackagePresenter redPackagePresenter;
    private ArrayList<Touch> touchList;
    private LinearLayout chatLayout;
    private int cameraIndex;
    int screenWidth;
    int screenHeight;
    View linkMicView;
    private TextView countdownText;
    private RedPackageRulesDialog redPackageRulesDialog;
    private TextView timerText;
    private RelativeLayout giftLayout;
    private RelativeLayout micTimerLayout;
    private boolean isEffectShowing;
    private EffectDialog effectDialog;

    private int rotationTime = 0;

    private RelativeLayout countdownLayout;
    private TextView hintText;

    private LinearLayout bottomIconLayout;
    private RoomBottomIconView bottomIconView;
    private PeriscopeLayout periscopeLayout;
    private ShouHuIconView shouHuIconView;
    private LuxGiftView luxGiftView;

    private ImageView avatarImage;

    private int connectCount;

    private boolean isRunning = false;

    private boolean pushConnected = false;

    private LiveStickerView stickerView;

    PkApplyDialog pkApplyDialog;

    private ImageView previewImage;
    UserQueryHelper userQueryHelper;
    private TextView countText;

    GuardApi presenter;
    LiveRoomApi presenter2;
    LiveTrueLove liveTrueLove;
    User currentUser;
    BroadcastReceiver broadcastReceiver;
    CountdownTimer countdownTimer;
    int elapsedSeconds = 0;

    private boolean isPkOpened;
    private boolean isMicOpened;
    private boolean isAnchorOnline = false;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        cameraIndex = getIntent().getIntExtra("type", 0);
        screenWidth = ScreenUtil.getDisplayMetrics(this).widthPixels;
        screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;


        Log.e("----------", "push");

        setContentView(R.layout.activity_fullscreenpush_head);

        ImmersionBar.with(this).g1(R.color.main_nav_color).P0();

        currentUser = UserCache.getInstance().getCache();

        contentFrame = findViewById(R.id.parentFL);
        bottomLeftLayout = findViewById(R.id.glViewLL);

        // The pusher is created in RTMP mode with custom video processing on 2D textures. That is
        // what routes every frame through onProcessVideoFrame for beauty rendering.
        livePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);

        livePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);

        livePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualitySpeech);
        applyHighDefinitionEncoder();

        livePusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onCaptureFirstVideoFrame() {
                super.onCaptureFirstVideoFrame();
            }

            @Override
            public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
                super.onError(errorCode, errorMsg, extraInfo);
                Log.e("-----------", errorCode + "---" + errorMsg);
            }

            @Override
            public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {

                if (beautyManager == null) {
                    dstFrame.texture.textureId = srcFrame.texture.textureId;

                } else {
                    int loadFile = beautyManager.renderWithTexture(srcFrame.texture.textureId, srcFrame.width, srcFrame.height, true);
                    dstFrame.texture.textureId = loadFile;
                }
                return dstFrame.texture.textureId;
            }

            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);

                if (V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected == status) {

                    // 断开后等待2秒，重新打开采集并推流
                    Executors.newCachedThreadPool().execute(() -> {
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        TXDeviceManager mTXDeviceManager = livePusher.getDeviceManager();
                        // Reopens the camera that was last active (front or back), as reported by
                        // the device manager, so a reconnect does not flip the camera.
                        livePusher.startCamera(mTXDeviceManager.isFrontCamera());
                        livePusher.startMicrophone();

                        startPushStream();

                        // Pushing is only resumed when the encoder was not paused, for example by
                        // onStop, so a reconnect in the background does not restart the stream.
                        if (!encoderPaused)
                            startPushIfReady();
                    });

                } else if (V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess == status) {

                    // Set here when the push connects. Nothing in this class resets it on
                    // disconnect.
                    pushConnected = true;

                    onConnectRestored();

                }

            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                super.onWarning(warningCode, warningMsg, extraInfo);
                Log.e("-----------", warningCode + "---" + warningMsg);

            }
        });

        toggleEncoderMirror();
        initPushView();
        roomNumber = currentUser.user_info.usernumber;

        // The main room layout is inflated into parentFL after the pusher is set up. bindViews
        // runs after this because it looks up views from that inflated layout.
        contentFrame.addView(LayoutInflater.from(this).inflate(R.layout.activity_fullscreenpush, null, false));

        bindViews();

        initRoomViews();
        initRoomState();

        setStatusBar();
        showStartShow();

        presenter = new GuardApi(getApplication());
        presenter2 = new LiveRoomApi(getApplication());
        userQueryHelper = new UserQueryHelper(getApplication());

        giftHelper = new ConnectMicRequest(this, this);
        contributionHelper = new LiveRoomRequest(this, this);
        chatHelper = new SpeekLevelPresenter(this, this);
        effectDialog = new EffectDialog(this);

        ConfigData configData = ConfigCache.getCache(getApplication());

        // "1" turns the rotating effect on and "2" turns it off. Any other value, or null, leaves
        // the default of false.
        String rotation_switch = configData.list.rotation_switch;
        if (rotation_switch != null) {
            if (rotation_switch.equals("1")) {
                isEffectShowing = true;
            }
            if (rotation_switch.equals("2")) {
                isEffectShowing = false;
            }
        }

        String rotation_time = configData.list.rotation_time;
        if (rotation_time != null) {
            // Integer.parseInt throws NumberFormatException on a non-numeric or empty
            // rotation_time, and that aborts the activity setup. When the value is null,
            // rotationTime stays 0.
            rotationTime = Integer.parseInt(rotation_time);
        }

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShangMai(ShangMaiData event) {
        startPlayback(roomNumber);
        bottomIconView.setOverVisible(View.GONE);
        micTimerLayout.setVisibility(View.VISIBLE);
        stickerView.setVisibility(View.GONE);
        // Any running mic timer is cancelled before a new one is made, so each up-mic event has
        // only one ticking timer. elapsedSeconds is not reset here; onXiaMai resets it.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountdownTimer(1000L, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                // The timer fires once every 1000 ms, so elapsedSeconds counts whole seconds, for
                // example 75 gives the formatted duration for 1:15. The text is set on the UI
                // thread because the callback may come from another thread.
                elapsedSeconds += 1;
                String result = MiscUtils.formatDuration(elapsedSeconds);
                runOnUiThread(() -> {
                    timerText.setText(result);
                });
            }
        });
        countdownTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStatus(ShareStatusData event) {

        switch (event.status) {
            case 0:
                break;
            case 1:
                syncRoomSettings();
                break;
            case 2:
                syncRoomSettings();
                break;
            case 3:

                syncRoomSettings();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouHuListResult(GuardListData data) {
        if (data.roomnumber.equals(roomNumber)) {
            getRoomUIInfo().shouhunum = data.listNum();
            getRoomUIInfo().post();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHeart(DianZanData data) {
        periscopeLayout.addHeart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPkApply(PKFromZhuBoData data) {
        pkApplyDialog = new PkApplyDialog(this);
        pkApplyDialog.setListener(new PkApplyDialog.PkApplyListener() {
            @Override
            public void refuse() {
                roomHelper.refusePk(data.info.from, roomNumber, data.info.time);
                pkApplyDialog.dismiss();
            }

            @Override
            public void cancel() {
                roomHelper.recallPk(data.info.from, roomNumber, data.info.time);
                pkApplyDialog.dismiss();
            }

            // Accepting a PK while connected to mic only shows a toast and leaves the dialog open.
            // When a PK, mic or online anchor session is already active, the request is refused
            // instead of agreed. In every case except the toast, the dialog is dismissed.
            @Override
            public void accept() {
                if (inMicConnection) {
                    showToastLong("同意PK请先断开连麦");
                    return;
                } else if (isPkOpened || isMicOpened || isAnchorOnline) {
                    roomHelper.refusePk(data.info.from, roomNumber, data.info.time);
                } else {
                    roomHelper.agreePk(data.info.from, roomNumber, data.info.time,data.info.pk_type);
                }
                pkApplyDialog.dismiss();
            }
        });
        pkApplyDialog.setState(0);
        pkApplyDialog.setZhuboPkData(data);
        pkApplyDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserInfo(Event data) {
        if (data.getKey().equals("event_key_show_online_user_info")) {
            showUserInfoDialog(data.getValue(), "");
        } else if (data.getKey().equals("event_key_show_contribution_user_info")) {
            showUserInfoDialog(data.getValue(), "");
        }
    }
    @Override
    protected void onStop() {
        super.onStop();

        // The push is paused whenever the activity leaves the foreground. The video is only
        // stopped when the show has started and screenType is 1.
        pausePush();

        if (luxGiftView != null) {
            luxGiftView.onPause();
        }

        if (showStarted && StartShowView.screenType == 1) {
            roomHelper.stopVideo();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysInfoData(SysInfoData event) {
        showSystemTip(event.tip);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.touchView) {
            // Touches are consumed but ignored until roomInfo is loaded.
            if (roomInfo == null) return true;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    hideEditKeyboard();
                    addTouchPoint(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    addTouchPoint(event);
                    detectSwipeDirection();
                    // The x distance from the first to the latest point drives the content
                    // translation. The direction flags come from detectSwipeDirection.
                    if (touchList.size() >= 2) {
                        Touch start = touchList.get(0);
                        Touch end = touchList.get(touchList.size() - 1);
                        if (isSwipeRight) {
                            translateContentLeft(end.x - start.x);
                        } else if (isSwipeLeft) {
                            translateContentX(end.x - start.x);
                        }
                    }
                    break;
                // Falls through so that a cancelled gesture finishes the same way as a lift.
                case MotionEvent.ACTION_CANCEL:
                    // 取消与抬起按同样方式结束滑动
                case MotionEvent.ACTION_UP:
                    addTouchPoint(event);
                    if (touchList.size() >= 2) {
                        Touch start = touchList.get(0);
                        Touch end = touchList.get(touchList.size() - 1);
                        if (isSwipeRight) {
                            updateSidePanelOnSwipeRight(end.x - start.x, end.time - start.time, touchList);
                        } else if (isSwipeLeft) {
                            updateSidePanelOnSwipeLeft(end.x - start.x, end.time - start.time, touchList);
                        }

                        float x = end.x - start.x;
                        float y = end.y - start.y;

                        // A gesture that moved less than 10 px on both axes counts as a tap and
                        // adds a floating heart.
                        if (Math.abs(x) < 10 && Math.abs(y) < 10) {
                            j_2.e("关闭礼物" + "117");
                            periscopeLayout.addHeart();
                        }

                    }
                    // The list is always cleared at the end of a gesture, so the next ACTION_DOWN
                    // starts fresh.
                    clearTouchList();
                    break;
                default:
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiaMai(XiaMaiData event) {
        // Resets the mic timer count so the next up-mic session starts from zero.
        elapsedSeconds = 0;
        if (linkMicView != null) {
            linkMicView.setVisibility(View.GONE);
        }
        stopPlayback();
    }


    //粉丝团人物动画
    @Override
    public void onSfmAlt(SFMInfo info) {
        super.onSfmAlt(info);
        if (info == null || info.user == null) return;
        // The background name from the message is appended to the temp dir. It is only downloaded
        // when it resolves inside that dir and is not already cached.
        File file = new File(StoragePaths.tempDir + info.getExtra().getBg());
        if (isInsideTempDir(file) && !file.exists()) {
            HttpManager.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(info.getExtra().getBg()), StoragePaths.tempDir + info.getExtra().getBg(), new HttpListener());
        }
        runOnUiThread(() -> {
            View view = LayoutInflater.from(this).inflate(R.layout.view_fans_group_member_come_in, null, false);
            ConstraintLayout layoutCL = view.findViewById(R.id.layoutCL);
            // do-while(false) lets the catch use break to skip the remaining text setup. The
            // banner is still added even when that setup fails.
            do {
                TextView nicknameTV, contentTV;
                try {
                    nicknameTV = view.findViewById(R.id.userNicknameTV);
                    contentTV = view.findViewById(R.id.contentTV);
                    nicknameTV.setText(info.user.nickname);
                    contentTV.setText(info.content);

                    TextView fans_group_level = view.findViewById(R.id.fans_group_level);
                    fans_group_level.setText(info.getFansGroupLevel());
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            while (false);
            float originalTranslationX = ScreenUtil.getScreenWidth(this);
            float screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;
            // Random vertical position between 1/4 and 7/12 of the screen height. For example,
            // with a height of 1800 the offset is 450 plus a value from 0 to 599.
            layoutCL.setTranslationY(new Random().nextInt((int) (screenHeight / 3.0f)) + (int) (screenHeight / 4.0f));
            layoutCL.setTranslationX(originalTranslationX);
            contentFrame.addView(layoutCL);
            float radioWidth = ScreenUtil.dpToPx(264.0f, this);

            TopSlideAnimListener topSlideAnimListener = new TopSlideAnimListener(this, layoutCL, radioWidth);
            // The banner starts just off the right edge and slides over 3000 ms until a 264
            // dp-wide box is centred. For example, on a 1080-wide screen with a 792 px box, it
            // ends at x=144.
            layoutCL.animate().translationX(originalTranslationX / 2.0f - radioWidth / 2.0f).setDuration(3000L).setListener(topSlideAnimListener).start();
        });
    }

    boolean inMicConnection = false;

    private boolean isSwipeUp = false;
    private boolean isSwipeLeft = false;
    private boolean isSwipeRight = false;

    boolean encoderPaused = false;

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
        // Reconnects the room channel after a 2000 ms delay on a new background thread.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                roomHelper.connect();
            }
        });
    }

    //粉丝团升级动画
    @Override
    public void onSfmThird(SFMInfo info) {
        super.onSfmThird(info);
        if (info == null || info.user == null) return;

        File file = new File(StoragePaths.tempDir + info.getExtra().getBg());
        if (isInsideTempDir(file) && !file.exists()) {
            HttpManager.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(info.getExtra().getBg()), StoragePaths.tempDir + info.getExtra().getBg(), new HttpListener());
        }

        runOnUiThread(() -> {
            View view = LayoutInflater.from(this).inflate(R.layout.view_fans_group_level_up, null, false);
            ConstraintLayout vConstraintLayout = view.findViewById(R.id.layoutCL);

            do {
                TextView contentTV;
                ImageView level_bg;//背景
                try {

                    contentTV = view.findViewById(R.id.contentTV);
                    level_bg = view.findViewById(R.id.level_bg);

                    // Level bands: 1–8 and 15 and up use a 30 dp height, and 9–14 uses 50 dp. A
                    // level of 0, a negative level, or a non-numeric level keeps the layout
                    // defaults. A parse failure is caught here, so the content text is still set.
                    try {
                        int level = Integer.parseInt(info.getFansGroupLevel());
                        // 1-8   9-14   14级以上
                        if (level >= 1 && level <= 8) {
                            level_bg.setImageResource(R.mipmap.fans_group_level_up_type_1);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) level_bg.getLayoutParams();
                            layoutParams.height = (MiscUtils.dpToPx(this, 30.0f));
                            level_bg.setLayoutParams(layoutParams);

                            // The root banner's params are cast to FrameLayout params. This only
                            // works because layoutCL's parent in the inflated layout is a
                            // FrameLayout.
                            FrameLayout.LayoutParams layoutParams_CL = (FrameLayout.LayoutParams) vConstraintLayout.getLayoutParams();
                            layoutParams_CL.height = (MiscUtils.dpToPx(this, 30.0f));
                            vConstraintLayout.setLayoutParams(layoutParams_CL);

                        } else if (level >= 9 && level <= 14) {
                            level_bg.setImageResource(R.mipmap.fans_group_level_up_type_2);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) level_bg.getLayoutParams();
                            layoutParams.height = (MiscUtils.dpToPx(this, 50.0f));
                            level_bg.setLayoutParams(layoutParams);

                            FrameLayout.LayoutParams layoutParams_CL = (FrameLayout.LayoutParams) vConstraintLayout.getLayoutParams();
                            layoutParams_CL.height = (MiscUtils.dpToPx(this, 50.0f));
                            vConstraintLayout.setLayoutParams(layoutParams_CL);

                        } else if (level >= 15) {
                            level_bg.setImageResource(R.mipmap.fans_group_level_up_type_3);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) level_bg.getLayoutParams();
                            layoutParams.height = (MiscUtils.dpToPx(this, 30.0f));
                            level_bg.setLayoutParams(layoutParams);

                            FrameLayout.LayoutParams layoutParams_CL = (FrameLayout.LayoutParams) vConstraintLayout.getLayoutParams();
                            layoutParams_CL.height = (MiscUtils.dpToPx(this, 30.0f));
                            vConstraintLayout.setLayoutParams(layoutParams_CL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    contentTV.setText(info.content);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            while (false);

            float originalTranslationX = ScreenUtil.getScreenWidth(this);
            float screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;
            vConstraintLayout.setTranslationY(new Random().nextInt((int) (screenHeight / 3.0f)) + (int) (screenHeight / 4.0f));
            vConstraintLayout.setTranslationX(originalTranslationX);

            // layoutCL is added to contentFrame without being detached from its inflated parent
            // view.
            contentFrame.addView(vConstraintLayout);

            float radioWidth = ScreenUtil.dpToPx(264.0f, this);

            BottomSlideAnimListener topSlideAnimListener = new BottomSlideAnimListener(this, vConstraintLayout, radioWidth);

            vConstraintLayout.animate().translationX(originalTranslationX / 2.0f - radioWidth / 2.0f).setDuration(3000L).setListener(topSlideAnimListener).start();

        });
    }

    /**
     * Returns true only if the canonical path of file lies strictly under the temp dir. Canonical
     * paths resolve ".." and symlinks, so a background name like "../x.png" resolves outside the
     * temp dir and is rejected. If either path cannot be resolved, the answer is false and nothing
     * is downloaded.
     */
    private static boolean isInsideTempDir(File file) {
        try {
            String base = new File(StoragePaths.tempDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is appended so that a sibling such as "/cache/temp2/a.png" does not
            // match base "/cache/temp". The temp dir itself also fails the check, since it lacks
            // the trailing separator.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
