package com.landelia.doulan.module.room.anchor.normal;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.cache.pushvideo.PushParamCache;
import com.landelia.doulan.cache.screen.ScreenCache;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.AllowanceDialog;
import com.landelia.doulan.dialog.GrabRedPackageDialog;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.kotlin.view.CustomDialog;
import com.landelia.doulan.kotlin.view.DialogHelper;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.room.extra.ScreenBgBitmapData;
import com.landelia.doulan.newpro.module.live.dialog.TrueLoveDialog;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomAdv;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.live.entity.AlertInfo;
import com.landelia.live.entity.ShangMaiInfo;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import debug.log.core.HttpLogger;

import java.util.ArrayList;
import java.util.List;
import lib.util.BitmapUtils;
import lib.util.ScreenUtil;
import org.greenrobot.eventbus.EventBus;

public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {
    PushParamCache pushParamCache;
    private int pkEndSeconds;
    LiveTrueLove liveTrueLove;
    V2TXLivePusher livePusher;
    private TXCloudVideoView previewVideoView;
    private TXCloudVideoView cloudVideoView;
    private TXCloudVideoView remoteVideoView;
    private V2TXLivePlayer livePlayer;
    V2TXLivePlayer livePlayer2;
    private boolean isPkOpened;
    private boolean isMicOpened;
    boolean connectOnHold = false;
    private boolean isCountdownDone = false;
    private RoomBottomIconView bottomIconView;
    private RelativeLayout bottomLayout2;
    //游戏布局
    private RoomWebRL gameWebView;
    //礼物布局
    private NewRoomGiftRl giftView;
    private boolean giftPanelOpen = false;
    //PK对象
    AnchorInfo anchorInfo;
    private ArrayList<Touch> touchList;
    private GrabRedPackageDialog grabRedPackageDialog;
    User currentUser;
    //房间消息布局
    private RoomMsgRL roomMsgView;
    //直播间列表
    private RoomUserListRL roomUserListView;
    /**
     * 飞屏消息
     */
    private NormalFlyMsgView flyMsgView;
    /**
     * 展示中的礼物
     */
    private ShowingGiftRL showingGiftView;
    /**
     * 大的广播
     */
    private LuxGiftView luxGiftView;
    /**
     * 守护列表
     */
    private ShouHuListView shouHuListView;

    /**
     * 连麦列表
     */
    private MixUserListView mixUserListView;
    //展示守护
    private ShouHuIconView shouHuIconView;
    private LianMaiIconView lianMaiIconView;
    private int pkValueSeconds;
    private int pkDurationSeconds;
    private double aspectRatio;
    private boolean isCameraFront = false;
    private boolean isLocked = false;
    private int connectCount;
    private int aCount;
    private int bCount;
    private int cCount;
    private int dCount;
    private int eCount;
    private int fullWidth;
    private RelativeLayout countdownLayout2;
    private RelativeLayout bottomContainer;
    private TextView countdownText2;
    public CountdownTimer countDownTimer;
    public int countdownSeconds2 = 60;
    private boolean isAnchorOnline = false;
    private PKValueView pkValueView;
    private FrameLayout taskContainer;
    private LinearLayout leftBottomLayout;
    private ImageView advImageView;
    private ImageView loveHeadlineImageView;
    private TextView dayPointText;
    String dayPoint;
    TrueLoveDialog trueLoveDialog;
    private RedPackagePresenter dataHelper;
    List<SendRedPackage> redPackageList = new ArrayList<>();
    private AllowanceDialog allowanceDialog;
    private AlertInfo alertInfo;
    private boolean isRunning = false;
    private int bottomOffset;
    private boolean isPushing = false;
    private boolean isPushStopped = false;
    private boolean isSwipeHandled = false;
    private boolean isSwipeUp = false;
    private boolean isSwipeDown = false;
    private boolean isSwipeLeft = false;
    private boolean isSwipeRight = false;
    private TextView bottomLayout;
    private LinearLayout bottomLeftLayout;
    private CustomDialog dialogHolder3;
    private TextView fTextView2;
    private TextView iTextView2;
    private TextView gTextView;
    private TextView hTextView2;
    private RelativeLayout floatRelativeLayout;
    private Bitmap blurBitmap;
    private ImageView closeRemindIcon;
    private LinearLayout kLinearLayout;
    private RelativeLayout eRelativeLayout;
    private CountdownTimer pendingCallback;

    private void closeGiftWindow() {
        // With the panel open, the panel is reset regardless; otherwise the gift dialog is closed
        // and the panel reset only when a bottom game is shown.
        if (giftPanelOpen) {
            if (gameWebView.isBottomGame()) {
                bottomIconView.showGift();
            }
            resetBottomPanel();
        } else {
            closeGiftDialog();
            HttpLogger.e("关闭礼物1111");
            if (gameWebView.isBottomGame()) {
                bottomIconView.showGift();
                resetBottomPanel();
            }
        }
    }

    private LiveEveryDayTaskView everyDayTaskView;
    CountdownTimer countdownTimer;
    private TextView timerText;
    int elapsedSeconds = 0;

    private void startCountdown2() {
        // Ticks every 1000 ms from a background thread, so all view updates go through
        // runOnUiThread.
        countDownTimer = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                // 倒计时未结束时才刷新界面上的倒计时
                if (!isCountdownDone) {
                    runOnUiThread(() -> {
                        // 仅在倒计时布局可见时更新
                        if (countdownLayout2.getVisibility() == View.VISIBLE) {
                            // 更新倒计时文本
                            countdownText2.setText(MiscUtils.formatSecondsToMinutes(countdownSeconds2) + "");
                            // 同步更新抢红包弹窗的倒计时
                            if (grabRedPackageDialog != null && grabRedPackageDialog.isShowing()) {
                                grabRedPackageDialog.updateCountdown(MiscUtils.formatSecondsToMinutes(countdownSeconds2));
                            }
                        }
                    });
                }
                // Checked before the decrement, so the tick that shows 0 also cancels; starting
                // from 60 the timer runs 61 ticks, and countdownSeconds2 ends at -1.
                if (countdownSeconds2 == 0) {
                    // 倒计时已完成，停止计时器
                    countDownTimer.cancel();
                    // 标记倒计时已完成
                    isCountdownDone = true;
                    // 倒计时结束后隐藏容器
                    runOnUiThread(() -> {
                        // The container is hidden only if the countdown layout is still visible at
                        // the moment the UI runnable runs.
                        if (countdownLayout2.getVisibility() == View.VISIBLE) {
                            bottomContainer.setVisibility(View.GONE);
                        }
                    });
                }
                // 每次计时器触发时，倒计时都会减少一秒
                countdownSeconds2--;
            }
        });
        // 启动计时器
        countDownTimer.start();
    }

    private void showGiftView() {
        giftView.setVisibility(View.VISIBLE);
    }

    private void startPushStream() {
        isPushing = true;  // 标记推流已开始
        // isPushing is set even when the screen type is not 1 and nothing is pushed.
        if (StartShowView.screenType == 1) {
            livePusher.startPush(currentUser.user_info.push_video_add);
        }
    }

    private void initRemindDialog() {
        dialogHolder3 = DialogHelper.INSTANCE.createWithParams(this, R.layout.dialog_started_to_remind, R.style.Theme_Dialog_Black, Gravity.CENTER);
        fTextView2 = dialogHolder3.findViewById(R.id.ll_ahchor_avatar);
        iTextView2 = dialogHolder3.findViewById(R.id.ll_anchor_name);
        gTextView = dialogHolder3.findViewById(R.id.tv_goto_family);
        hTextView2 = dialogHolder3.findViewById(R.id.tv_remind);
        closeRemindIcon = dialogHolder3.findViewById(R.id.iv_close_remind);
        kLinearLayout = dialogHolder3.findViewById(R.id.ll_to);
        closeRemindIcon.setOnClickListener(this);
    }

    private void loadScreenBackground() {
        backgroundExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Decoded off the main thread; the event tells subscribers that blurBitmap is
                // ready.
                blurBitmap = BitmapUtils.decodeResourceRgb565(getResources(), R.drawable.room_common_bg);
                EventBus.getDefault().post(new ScreenBgBitmapData());
            }
        });
    }

    private void startPlayback(String videoUrl) {
        if (!isRunning) {
            bottomIconView.setOverVisible(View.VISIBLE);
        }

        // 调整布局位置
        adjustLayoutPosition();

        // 修改LinearLayout的宽度和高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cloudVideoView.getLayoutParams();
        // Zero width with weight 1 lets the local view and the second player split the row
        // equally.
        layoutParams.width = 0;  // 设置新的宽度
        layoutParams.height = pkValueSeconds;

        layoutParams.weight = 1;  // 设置新的权重

        cloudVideoView.setLayoutParams(layoutParams);
        // pkEndSeconds holds a pixel offset from adjustLayoutPosition, not seconds; it aligns the
        // local video with the top of the split area.
        cloudVideoView.setTranslationY(pkEndSeconds);
        cloudVideoView.setTranslationX(0);  // 设置新的x偏移位置

        // The second video view is created once and reused, hidden with GONE in stopPlayback and
        // made visible again here.
        if (previewVideoView == null) {
            previewVideoView = new TXCloudVideoView(this);
            // The same LayoutParams object is shared with cloudVideoView, so later changes to it
            // through one view also affect the other.
            previewVideoView.setLayoutParams(layoutParams);
            previewVideoView.setTranslationY(pkEndSeconds);
            previewVideoView.setTranslationX(0);
            bottomLeftLayout.addView(previewVideoView);
        }
        if (previewVideoView.getVisibility() == View.GONE) {
            previewVideoView.setVisibility(View.VISIBLE);
        }
        if (livePlayer2 == null) {
            livePlayer2 = new V2TXLivePlayerImpl(this);
        }
        livePlayer2.setCacheParams(1, 1);
        livePlayer2.setRenderView(previewVideoView);
        livePlayer2.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        // Every branch plays the same accelerate URL, so isPc and seatNo currently do not change
        // the stream.
        if (anchorInfo.isPc) {
            if (seatNo.equals("3")) {
                livePlayer2.startPlay(anchorInfo.accelerateURL);
            } else {
                livePlayer2.startPlay(anchorInfo.accelerateURL);
            }
        } else {
            if (seatNo.equals("3")) {
                livePlayer2.startPlay(anchorInfo.accelerateURL);
            } else {
                livePlayer2.startPlay(anchorInfo.accelerateURL);
            }
        }
        // The result of this check is discarded and has no effect.
        videoUrl.contains("pk");
        // isCameraFront is used as the flag that a second player is running; stopPlayback only
        // tears it down while this is true.
        isCameraFront = true;
    }

    private void initPushView() {
        pushParamCache = PushParamCache.getCache(getApplication());

        cloudVideoView = new TXCloudVideoView(this);
        cloudVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bottomLeftLayout.addView(cloudVideoView);
        livePusher.setRenderView(cloudVideoView);
        // The camera starts with true and the microphone before the layout is fitted.
        livePusher.startCamera(true);
        //启动mic
        livePusher.startMicrophone();
        updatePushVideoLayout();
    }

    private void loadUserInfo() {
        dataHelper.loadSendRedPackages(roomInfo.userid);
    }

    private void startPlayFromVideoUrl(ShangMaiInfo shangMaiInfo) {
        bottomLayout2.setVisibility(View.INVISIBLE);
        livePlayer = new V2TXLivePlayerImpl(this);
        livePlayer.setCacheParams(1, 1);
        livePlayer.setRenderView(remoteVideoView);
        livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        // The play address is derived by replacing "push" with "play" in the pushed URL; every
        // occurrence is replaced, not just the path segment.
        String videourl = shangMaiInfo.getVideourl().replace("push", "play");
        if (seatNo.equals("3")) {
            livePlayer.startPlay(videourl);
        } else {
            livePlayer.startPlay(videourl);
        }
    }

    private void initRoomViews() {
        initBaseViews();

        gameWebView.setRoomView(this, floatRelativeLayout);
        gameWebView.setRoomInfo(roomInfo);

        // 聊天消息布局
        roomMsgView.setRoomUerId(roomInfo.userid);
        roomMsgView.initView();
        roomMsgView.setMarginBottom(bottomIconView.getViewHeight());

        // 飞屏消息布局
        flyMsgView.initView();
        flyMsgView.setBottomY(roomMsgView.getMsgTop());
        flyMsgView.setTopY((int) ScreenUtil.getScreenY(leftBottomLayout));

        // 展示中礼物布局
        showingGiftView.initView();
        showingGiftView.setGiftHeight(roomMsgView.getMsgTop() + MiscUtils.dpToPx(this, 140));
        everyDayTaskView.setRoominfo(roomInfo);
        if (roomInfo != null) {
            ArrayList<RoomAdv> imgList = roomInfo.img_list;
            if (imgList != null && !imgList.isEmpty()) {
                GlideImageLoader.loadImage(this, advImageView, imgList.get(0).img);
            }
        }
        GlideImageLoader.loadImage(this, loveHeadlineImageView, ApiUrls.BASE_URL + "public/imgs/love_toutiao.png");
        // roomInfo is dereferenced here without the null check used above for img_list.
        String daypoint = roomInfo.daypoint;
        if (daypoint != null) {
            dayPointText.setText(daypoint);
            dayPoint = daypoint;
            try {
                if (allowanceDialog != null) {
                    // The day point text is passed without its "星光" label.
                    allowanceDialog.setDayPoint(daypoint.replace("星光", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //设置房间号
        roomUserListView.initViews();
        roomUserListView.setRoomNumber(roomNumber);
        roomUserListView.firstGetUserList();
        if (shouHuListView != null) {
            shouHuListView.setActivity(this);
            shouHuListView.setAnchor(true);
        }
        if (mixUserListView != null) {
            mixUserListView.setActivity(this);
            mixUserListView.setAnchor(true);
        }
        luxGiftView.initViews();
        roomUiInfo().shouhunum = roomInfo.allGuardNum();
        roomUiInfo().post();

    }

    private void detectSwipeDirection() {
        // A gesture is classified once; isSwipeHandled must be reset elsewhere before the next
        // gesture is evaluated.
        if (!isSwipeHandled) {
            isSwipeLeft = false;
            isSwipeRight = false;
            isSwipeDown = false;
            isSwipeUp = false;

            // Direction comes only from the first and last recorded touch points, ignoring the
            // path in between.
            if (touchList != null && touchList.size() >= 2) {
                float xDistance = touchList.get(touchList.size() - 1).x - touchList.get(0).x;
                float yDistance = touchList.get(touchList.size() - 1).y - touchList.get(0).y;
                // 横向和纵向位移都小于10像素时不算滑动
                if (Math.abs(xDistance) < 10 && Math.abs(yDistance) < 10) {
                    return;
                }

                if (xDistance == 0 && yDistance != 0) {
                    // A negative Y distance (finger moving toward the top) is reported as swipe
                    // down, and positive as up, which is the reverse of screen coordinates.
                    if (yDistance < 0) {
                        isSwipeUp = false;
                        isSwipeDown = true;
                        isSwipeLeft = false;
                        isSwipeRight = false;
                    } else {
                        isSwipeUp = true;
                        isSwipeDown = false;
                        isSwipeLeft = false;
                        isSwipeRight = false;
                    }
                } else if (xDistance != 0 && yDistance == 0) {
                    if (xDistance < 0) {
                        isSwipeUp = false;
                        isSwipeDown = false;
                        isSwipeLeft = true;
                        isSwipeRight = false;
                    } else {
                        isSwipeUp = false;
                        isSwipeDown = false;
                        isSwipeLeft = false;
                        isSwipeRight = true;
                    }
                } else if (xDistance != 0 && yDistance != 0) {
                    // 以位移较大的方向为准
                    if (Math.abs(xDistance) > Math.abs(yDistance)) {
                        if (xDistance < 0) {
                            isSwipeUp = false;
                            isSwipeDown = false;
                            isSwipeLeft = true;
                            isSwipeRight = false;
                        } else {
                            isSwipeUp = false;
                            isSwipeDown = false;
                            isSwipeLeft = false;
                            isSwipeRight = true;
                        }
                    } else {
                        if (yDistance < 0) {
                            isSwipeUp = false;
                            isSwipeDown = true;
                            isSwipeLeft = false;
                            isSwipeRight = false;
                        } else {
                            isSwipeUp = true;
                            isSwipeDown = false;
                            isSwipeLeft = false;
                            isSwipeRight = false;
                        }
                    }
                }

                isSwipeHandled = true;
            }
        }
    }

    private void startPlayerWithUrl(String pushUrl) {
        // 修改LinearLayout的宽度和高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cloudVideoView.getLayoutParams();
        layoutParams.width = 0;  // 设置新的宽度
        layoutParams.height = pkValueSeconds;

        layoutParams.weight = 1;  // 设置新的权重

        cloudVideoView.setLayoutParams(layoutParams);
        cloudVideoView.setTranslationY(pkEndSeconds);
        cloudVideoView.setTranslationX(0);  // 设置新的x偏移位置

        if (previewVideoView == null) {
            previewVideoView = new TXCloudVideoView(this);
            previewVideoView.setLayoutParams(layoutParams);
            previewVideoView.setTranslationY(pkEndSeconds);
            previewVideoView.setTranslationX(0);
            bottomLeftLayout.addView(previewVideoView);
        }
        if (previewVideoView.getVisibility() == View.GONE) {
            previewVideoView.setVisibility(View.VISIBLE);
        }
        if (livePlayer2 == null) {
            livePlayer2 = new V2TXLivePlayerImpl(this);
        }
        livePlayer2.setCacheParams(1, 1);
        livePlayer2.setRenderView(previewVideoView);
        livePlayer2.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        // Same push-to-play rewrite as startPlayFromVideoUrl.
        String str = pushUrl.replace("push", "play");
        if (seatNo.equals("3")) {
            livePlayer2.startPlay(str);
        } else {
            livePlayer2.startPlay(str);
        }

        eRelativeLayout.setVisibility(View.VISIBLE);
        // 每秒累加并显示已进行的时长
        countdownTimer = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                // Pre-increment so the first tick shows one second instead of zero.
                String formattedTime = MiscUtils.formatSecondsToMinutes(++elapsedSeconds);
                runOnUiThread(() -> timerText.setText(formattedTime));
            }
        });

        countdownTimer.start();
        isCameraFront = true;
    }

    private void stopPush() {
        if (livePusher != null) {
            isPushStopped = true;  // 标记推流已停止
            isPushing = false;  // 标记推流不在进行
            livePusher.stopPush();
        }
    }

    private boolean isRoomLocked() {
        return isLocked;
    }

    private void adjustLayoutPosition() {
        // These sizes are computed only once, while either is still zero; later calls reuse them,
        // so a rotation or screen change does not recompute them.
        if (pkDurationSeconds == 0 || pkValueSeconds == 0) {
            pkDurationSeconds = ScreenUtil.getDisplayMetrics(this).widthPixels;
            // Height of each split video from the screen width and aspectRatio; with width 1080
            // and ratio 1.3 this gives 830.
            pkValueSeconds = (int) (pkDurationSeconds / aspectRatio);
            if (pkValueView.isStyleB()) {
                // In style B the split videos are vertically centered, e.g. (1920-830)/2 = 545
                // from the top.
                pkEndSeconds = (ScreenCache.getCache(getApplication()).screenHeight - pkValueSeconds) / 2;
            } else {
                pkEndSeconds = (int) ScreenUtil.getScreenY(taskContainer) + MiscUtils.dpToPx(this, 7F);
                // 布局尚未完成时等视图就绪后再取位置
                if (pkEndSeconds == 0) {
                    shouHuIconView.post(() -> {
                        pkEndSeconds = (int) ScreenUtil.getScreenY(taskContainer) + MiscUtils.dpToPx(this, 7F);
                    });
                }
            }
            // Negative when the bottom bar would end above the screen bottom, so translating by it
            // moves the bar up to sit under the videos.
            bottomOffset = pkEndSeconds + bottomLayout.getHeight() - ScreenCache.getCache(App.getInstance()).screenHeight;
        }

        bottomLayout.setTranslationY(bottomOffset);
        MiscUtils.logDebug("hhhhhnnn", bottomOffset + "");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) eRelativeLayout.getLayoutParams();
        // Places eRelativeLayout at the bar's current Y, which already includes the translation
        // applied just above.
        layoutParams.topMargin = (int) bottomLayout.getY();
        eRelativeLayout.setLayoutParams(layoutParams);
    }

    private void stopPlayback() {
        // Guarded by isCameraFront so the player and preview view, which exist only after a
        // playback start, are not touched otherwise.
        if (isCameraFront) {

            previewVideoView.setVisibility(View.GONE);

            livePlayer2.stopPlay();
            // Restores the full-screen single-camera layout that the split playback replaced.
            updatePushVideoLayout();

            clearPendingState();

            isCameraFront = false;
            isAnchorOnline = false;
            isPkOpened = false;
            isMicOpened = false;
            connectOnHold = false;
            bottomIconView.setOverVisible(View.GONE);
            lianMaiIconView.changeIcon(0);

        }
    }

    private void handleRedPackageStay() {
        if (redPackageList.size() > 0) {
            // A stay_time of "0" means the first red package can always be grabbed; otherwise only
            // after the countdown has finished.
            if (redPackageList.get(0).getStay_time().equals("0")) {
                setRedPackageStay(true);
            } else {
                if (isCountdownDone) {
                    setRedPackageStay(true);
                } else {
                    setRedPackageStay(false);
                }
            }
        }
    }

    private void saveLayoutMetrics() {
        aCount = pkEndSeconds;

        dCount = pkEndSeconds;

        bCount = pkValueSeconds;

        // Bottom edge of the split video area, its top offset plus its height.
        eCount = pkEndSeconds + pkValueSeconds;

        cCount = pkValueSeconds;

        fullWidth = ScreenUtil.getDisplayMetrics(this).widthPixels;//屏幕宽度

        // Half the screen width, integer division, so an odd width drops the remainder.
        connectCount = fullWidth / 2;//一半宽度
    }

    private void updatePushVideoLayout() {
        if (cloudVideoView == null) {
            return;
        }


        int screenWidth = ScreenUtil.getDisplayMetrics(this).widthPixels;
        int screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;
        // aspectRatio stays 0.0 until first computed here, so the choice between 1.3 and 1.5 is
        // made once per activity and later calls reuse it; adjustLayoutPosition divides by it, so
        // it must run after this method has set it.
        if (aspectRatio == 0.0) {
            float currentAspectRatio = (float) screenWidth / screenHeight;

            // 如果当前的宽高比更接近9:16，就使用1.3，否则使用1.5
            if (Math.abs(0.75F - currentAspectRatio) > Math.abs(0.5625F - currentAspectRatio)) {
                aspectRatio = 1.3F;
            } else {
                aspectRatio = 1.5;
            }
        }
        cloudVideoView.setTranslationY(0);

        // Half the ratio is used as a width/height factor; with 1.3 this is 0.65, so a 1080x1920
        // screen checks 1920*0.65=1248, which is not below 1080, and keeps its height.
        double actualAspectRatio = (aspectRatio / 2);

        // When the height scaled by the factor is narrower than the screen, the height is
        // stretched so the width-derived box still covers the screen horizontally.
        if ((int) (screenHeight * actualAspectRatio) < screenWidth) {
            screenHeight = (int) (screenWidth / actualAspectRatio);
        }
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) cloudVideoView.getLayoutParams();

        // The view is sized to 9:16 of the (possibly stretched) height, so on a 1080x1920 screen
        // width becomes 1080 and no horizontal shift is needed.
        int width = (int) (screenHeight * (9f / 16f));//最大的宽度

        // 计算实际内容需要平移的距离
        float translationX = -(width - screenWidth) / 2.0f;

        // 设置实际内容向左平移
        cloudVideoView.setTranslationX(translationX);

        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Weight must be cleared, otherwise the LinearLayout would redistribute space and ignore
        // the fixed width set above.
        layoutParams.weight = 0;

        cloudVideoView.setLayoutParams(layoutParams);
        Log.e("-----aa", width + "");
        Log.e("-----aa", cloudVideoView.getHeight() + "");
    }

    private void cancelTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (pendingCallback != null) {
            pendingCallback.cancel();
        }
    }

    private void showDeviceConnectError() {
        getAlertInfo().setMsg(getResources().getString(R.string.device_connect_error));
        roomMsgView.alertInfo(getAlertInfo());
    }

    private AlertInfo getAlertInfo() {
        // A single AlertInfo is created lazily and reused, so each alert overwrites the previous
        // message.
        if (alertInfo == null) {
            alertInfo = new AlertInfo();
        }
        return alertInfo;
    }
}
