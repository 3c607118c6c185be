package com.landelia.doulan.module.room.viewer.normal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.callback.TextCallback;
import com.landelia.doulan.callback.TripleInputCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabRedPackageDialog;
import com.landelia.doulan.dialog.NoticeSendGiftDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.UserWaitConnectDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.guard.manage.GuardManageApi;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.dialog.confirm.SkipAnotherConfirmDialog;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.result.CommonResult;
import com.landelia.doulan.tab.listener.ConnectDialogListener;
import com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.dialog.CommonTip;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.google.gson.Gson;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import org.greenrobot.eventbus.EventBus;

/**
 * 新全屏拉流
 */

public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {

    LivePKContributionRankDialog pkContributionDialog;

    private int pickPhotoRequestCode = 1;
    CommonDialog fansRulesDialog;

    private TXCloudVideoView playerView;

    private V2TXLivePlayer livePlayer2;
    PagerSnapHelper pagerSnapHelper;

    Adapter adapter;
    List<SendRedPackage> redPackages = new ArrayList<>();
    NoticeSendGiftDialog noticeSendGiftDialog;

    private LiveRoomRequest connectPresenter;

    GrabFaildDialog grabFaildDialog;

    public boolean connectRequested = false;
    public int countDownSeconds = 60;
    private boolean countDownFinished = false;
    int countdownSeconds = 10;

    private boolean isNetworkGood = true;
    private boolean autoPlay = true;
    private ViewerQuitDialog viewerQuitDialog;
    boolean isJumpingToWatchLive = false;
    boolean autoScrollEnabled = true;

    private int contentHeight;
    private int lastVideoHeight;
    private boolean isLinkMicOn;
    private UserWaitConnectDialog userWaitConnectDialog;
    private int fullScreenWidth;
    private int fullHeight;
    boolean isPlayerReady = false;
    private PkStartData pkStartData;
    private boolean inPkPanel = false;
    private String opponentUserId;
    private CommonDialog commonDialog;
    private ReportDialog reportDialog;
    GuardManageApi roomHelper2;
    private boolean isGuardShown = false;
    private boolean closed = false;
    private boolean isCountingDown = false;
    private float horizontalThreshold = 150;
    private float smallHeight = 150;
    private long animDuration = 150;
    private Timer timer;
    public CountdownTimer adTimer;
    private TimerTask timerTask;
    AnchorInfo anchorInfo;
    V2TXLivePlayer livePlayer3;
    PathImageTouchView giftView;
    RelativeLayout relativeLayout;
    private GrabRedPackageDialog grabRedPackageDialog;
    DanmakuContext danmakuContext;
    SkipAnotherConfirmDialog skipAnotherConfirmDialog;
    private CommonTip commonTip;
    private double aspectRatio;
    private int halfScreenWidth;
    private boolean isTouchTracking = false;
    private ArrayList<Touch> touchList;
    private CountdownTimer cacheHelper;
    private CountdownTimer elapsedTimer;
    long elapsedSeconds = 0L;
    long startTimeSeconds = 0L;

    /**
     * Shows the mic close layout and hides sticker and float ads. The PK bar is sized from the
     * screen height minus the status bar, before the video layout is updated.
     */
    private void showMicLayout() {
        isGuardShown = true;
        adapter.holder.micCloseLayout.setVisibility(View.VISIBLE);
        adapter.holder.closeMicImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_mic_off));
        adapter.holder.stickerView.setVisibility(View.GONE);
        adapter.holder.pkValueView.updateLayout(fullHeight - ScreenUtil.getStatusBarHeight(this), contentHeight);
        adapter.holder.pkValueView.setStatusHeight(lastVideoHeight);
        adapter.holder.floatAdvView2.setVisibility(View.GONE);
        adapter.holder.floatAdvView3.setVisibility(View.GONE);
        updateVideoLayout();
    }

    /**
     * roomNumberOrId is used as both the user number and the room number. Admins are cleared
     * because this card is for a mic guest.
     */
    private void showMicUserPanel(String userNumberOrId, String roomNumberOrId) {
        adapter.holder.userCardView.setUserId(userNumberOrId);
        adapter.holder.userCardView.setUserNumber(roomNumberOrId);
        adapter.holder.userCardView.setIsMicUser(true);
        adapter.holder.userCardView.setRoomNumber(roomNumberOrId);
        adapter.holder.userCardView.setAdmins(null);
        adapter.holder.userCardView.setActivity(this);
        adapter.holder.userCardView.setIsAudioRoom(false);
        adapter.holder.userCardView.setIsAnchor(false);
        adapter.holder.userCardView.setIsRight(true);
        adapter.holder.userCardView.setReportBtnClickListener(new TextCallback() {
            @Override
            public void onText(String text) {
                // The text passed to the report callback is used as the reported user's id.
                reportDialog = new ReportDialog(NewFullScreenPullActivity.this, new TripleInputCallback() {

                    @Override
                    public void onInputComplete(String inputText, String content, String imgPath) {
                        reportUser(inputText, content, imgPath, text);
                    }

                    @Override
                    public void onInputReset() {
                        // The crop picker result comes back under pickPhotoRequestCode.
                        IntentUtils.pickCroppedImage(NewFullScreenPullActivity.this, pickPhotoRequestCode);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                reportDialog.show();
            }

            @Override
            public void onClear() {
                showConnectDialog();
            }
        });
        adapter.holder.userCardView.show();
    }

    /**
     * Points are applied only for the current anchor and only when totalpoint is non-empty. post()
     * pushes the new value to the room UI.
     */
    private void updateTotalPoint(String closetime, String addtime, String anchorpoint, String userid, String otherpoint, String totalpoint) {
        Log.e("------check-----", userid + "  -   " + roomInfo.userid);
        if (userid.equals(roomInfo.userid) && !StringUtil.isEmpty(totalpoint)) {
            Log.e("------topoint-----", "" + totalpoint);
            roomInfo.totalpoint = totalpoint;
            getRoomUiInfo().roompoint = totalpoint;
            getRoomUiInfo().post();
        }
    }

    private void showFansRules() {
        fansRulesDialog = new CommonDialog(this, R.layout.dialog_fans_rules, new ConnectDialogListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                fansRulesDialog.dismiss();
            }
        });
        fansRulesDialog.show();
    }

    // 连麦/PK 时点击右侧画面区域弹出连麦确认框
    private void handleBottomTap(MotionEvent event) {
        if (inPkPanel || isLinkMicOn) {
            float x = event.getX();
            float y = event.getY() + ScreenUtil.getStatusBarHeight(this);

            int top = fullHeight - ScreenUtil.getStatusBarHeight(this) + ScreenUtil.dp2px(20f, this);
            int bottom = fullHeight - ScreenUtil.getStatusBarHeight(this) + ScreenUtil.dp2px(20f, this) + contentHeight;

            if (x > halfScreenWidth && x < fullScreenWidth && y > top && y < bottom) {
                showConnectDialog();
            }
        }
    }

    /**
     * The connect dialog is blocked only when the network is bad and autoPlay is off at the same
     * time. The dialog and its listener are built once and reused on later taps.
     */
    private void showConnectDialog() {
        if (!isNetworkGood && !autoPlay) {
            ToastManager.getInstance(App.getInstance()).showToast("当前网络不稳定，重新连接中");
            return;
        }

        if (skipAnotherConfirmDialog == null) {
            skipAnotherConfirmDialog = new SkipAnotherConfirmDialog(this);
            skipAnotherConfirmDialog.setConfirmListener(new SkipAnotherConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    connectRequested = true;
                    startConnect(0);
                }
            });
        }
        skipAnotherConfirmDialog.show();
    }

    private void resetTouchState() {
        isTouchTracking = false;
        if (touchList != null) {
            touchList.clear();
        }
    }

    private void showTip(String content) {
        if (commonTip == null) {
            commonTip = new CommonTip(this);
        }
        commonTip.setTip(content);
        commonTip.show();
    }

    /**
     * Login is checked first, then report type, then reason. Each failure returns before the
     * progress indicator is shown.
     */
    private void reportUser(String why, String content, String reportImagePath, String userid) {
        if (!isLogin()) {
            login();
            return;
        }

        if (MiscUtils.isEmpty(why)) {
            MiscUtils.showErrorToast(this, "请选择举报类型");
            return;
        }
        if (MiscUtils.isEmpty(content)) {
            MiscUtils.showErrorToast(this, "请填写举报理由");
            return;
        }

        showProgress();
        RequestParam param = new HttpManager.ActionParams();
        param.add("content", content);
        param.add("why", why);

        if (!MiscUtils.isEmpty(reportImagePath)) {
            File file = new File(reportImagePath);
            param.add("image", file);
        }

        // With no user id from the card, the report targets the room's anchor.
        if (TextUtils.isEmpty(userid)) {
            param.add("userid", roomInfo.userid);
        } else {
            param.add("userid", userid);
        }

        String url = ApiUrls.apiHost + "v4/mine/report_to_user";
        HttpManager.getInstance(getApplication()).post(url, param, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                dismissProgress();
                showNetException();
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                dismissProgress();
                final CommonResult commonResult = new Gson().fromJson(s, CommonResult.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commonResult == null) return;

                        MiscUtils.showErrorToast(NewFullScreenPullActivity.this, commonResult.getMsg());
                        if (reportDialog != null && reportDialog.isShowing()) {
                            reportDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Clears isCountingDown and calls animateMsgVisibility with no gesture data, so the message
     * list slides back before the gift plays.
     */
    private void showGift(Gift gift) {
        isCountingDown = false;
        animateMsgVisibility(0, 0, null);
        giftView.show(gift);
    }

    private void showUserPanel(String userNumberOrId, String roomNumberOrId) {
        if (!isLogin()) {
            login();
            return;
        }

        if (roomHelper2 == null) {
            roomHelper2 = new GuardManageApi(getApplication());
        }
        roomHelper2.loadLiveGuards(roomNumber);

        adapter.holder.userCardView.setUserId(userNumberOrId);
        adapter.holder.userCardView.setUserNumber(roomNumberOrId);
        adapter.holder.userCardView.setIsMicUser(false);
        adapter.holder.userCardView.setRoomNumber(roomNumber);
        adapter.holder.userCardView.setAdmins(adminIds);
        adapter.holder.userCardView.setActivity(this);
        adapter.holder.userCardView.setIsAudioRoom(false);
        // Anchor status is decided by user id when given, else by user number. With both empty,
        // setIsAnchor is not called.
        if (!StringUtil.isEmpty(userNumberOrId)) {
            adapter.holder.userCardView.setIsAnchor(userNumberOrId.equals(roomInfo.userid));
        } else if (!StringUtil.isEmpty(roomNumberOrId)) {
            adapter.holder.userCardView.setIsAnchor(roomNumberOrId.equals(roomInfo.usernumber));
        }
        adapter.holder.userCardView.setIsRight(false);
        adapter.holder.userCardView.show();
    }

    // 根据滑动轨迹决定消息区域的动画
    private void animateMsgVisibility(float headX, float headY, ArrayList<Touch> touchList) {
        boolean isSwipeUp = false;
        if ((headX != 0 || headY != 0 || touchList != null)) {
            // Only moves whose horizontal distance is under smallHeight (150) are checked for an
            // upward swipe. Wider moves always fall through to the restore branch.
            if (headX < smallHeight) {
                for (int i = 1; i < touchList.size(); i++) {
                    if (touchList.get(i).y < touchList.get(i - 1).y) {
                        isSwipeUp = true;
                    }
                }
                if (!isSwipeUp) {
                    double rate = (double) headX / headY;
                    if (!(rate > 3)) {
                        isSwipeUp = true;
                    }
                }
            }
        }

        // The first non-upward gesture slides the message list back to y 0 and sets
        // isCountingDown. Later ones only fade it to full alpha over 300 ms until the flag is
        // cleared again.
        if (!isSwipeUp) {
            if (!isCountingDown) {
                if (adapter != null && adapter.holder != null && adapter.holder.roomMsgView != null) {
                    adapter.holder.roomMsgView.animateRVY(0, animDuration);
                }
                isCountingDown = true;
            } else {
                if (adapter != null && adapter.holder != null && adapter.holder.roomMsgView != null) {
                    adapter.holder.roomMsgView.animateALPHA(1, 300);
                }
            }
        }
    }

    /**
     * The current player is stopped and released before the next room starts. isJumpingToWatchLive
     * is set first so other code can tell this exit from a normal close.
     */
    private void jumpToWatchLive(String roomNumber, String viewerSource) {
        EventBus registerEventBus = EventBus.getDefault();
        registerEventBus.A(this);
        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER", roomNumber);
        intent.putExtra("ROOMQUICKSKIP", true);
        if (StringUtil.isEmpty(viewerSource)) {
            intent.putExtra("VIEWERSOURCE", getResources().getString(R.string.viewer_source_flymsg));
        } else {
            intent.putExtra("VIEWERSOURCE", viewerSource);
        }
        isJumpingToWatchLive = true;
        roomManager.stop();
        roomManager.release();
        WatchLiveActivity.start(NewFullScreenPullActivity.this, intent);
    }

    // 左滑足够距离或足够快时把已收起的界面移回
    private void handleSwipeLeft(float headX, float headY, ArrayList<Touch> touchList) {
        boolean isSwipeLeft = false;

        if (headX > -horizontalThreshold) {
            boolean movedRight = false;
            for (int i = 1; i < touchList.size(); i++) {
                if (touchList.get(i).x > touchList.get(i - 1).x) {
                    movedRight = true;
                }
            }
            if (!movedRight) {
                double rate = (double) headX / headY;
                if (rate < -4) {
                    isSwipeLeft = true;
                }
            }
        } else {
            isSwipeLeft = true;
        }

        // closed only changes when the animation actually moves the layout. A non-qualifying
        // gesture while closed re-animates it to the screen width.
        if (isSwipeLeft) {
            if (closed) {
                animateTranslationX(0, animDuration);
                closed = false;
            }
        } else {
            if (closed) {
                animateTranslationX(ScreenUtil.getScreenWidth(this), animDuration);
            }
        }
    }

    /**
     * Any earlier render view is removed before a new one is created, so glViewLayout never holds
     * two players. Both children take weight 1 to split the row evenly.
     */
    private void startPlayerView() {
        adapter.holder.glViewLayout.setVisibility(View.VISIBLE);
        if (playerView != null) {
            adapter.holder.glViewLayout.removeView(playerView);
        }
        playerView = new TXCloudVideoView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        playerView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adapter.holder.videoView.getLayoutParams();
        params.weight = 1;
        adapter.holder.videoView.setLayoutParams(params);

        // The player is created once and reused. Later calls only rebind the render view and start
        // a new URL.
        if (livePlayer2 == null) {
            livePlayer2 = new V2TXLivePlayerImpl(this);
            livePlayer2.setCacheParams(1f, 3);
        }
        livePlayer2.setRenderView(playerView);
        // The play URL comes from the anchor info when present, otherwise from the room's other
        // stream. String.replace swaps every "push" occurrence for "play", not just the first.
        if (anchorInfo != null) {
            String rtmpURL = anchorInfo.accelerateURL;
            rtmpURL = rtmpURL.replace("push", "play");
            livePlayer2.startPlay(rtmpURL);
        } else {
            String rtmpURL = roomInfo.other_download_video_add;
            rtmpURL = rtmpURL.replace("push", "play");
            livePlayer2.startPlay(rtmpURL);
        }
        adapter.holder.glViewLayout.addView(playerView);

        //开始计时
        adapter.holder.showerTimerLayout.setVisibility(View.VISIBLE);
        // startTimeSeconds is epoch seconds. With 0, the shown timer starts at 0. Otherwise it
        // resumes from elapsed time, for example a start 125 s ago shows 02:05 after the first
        // tick adds one.
        long startDateSecond = startTimeSeconds;
        if (startDateSecond == 0) {
            elapsedSeconds = 0;
        } else {
            elapsedSeconds = System.currentTimeMillis() / 1000 - startDateSecond;
        }

        // The callback runs off the UI thread, so only the formatted text is handed to
        // runOnUiThread.
        elapsedTimer = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                elapsedSeconds++;
                final String timerText = MiscUtils.formatSecondsToMinutes((int) elapsedSeconds);
                runOnUiThread(() -> adapter.holder.showerTimerText.setText(timerText));
            }
        });
        elapsedTimer.start();

        MiscUtils.logDebug("test_play", "添加对面主播");
    }

    // 右滑足够距离或足够快时把界面收起
    private void handleSwipeRight(float headX, float headY, ArrayList<Touch> touchList) {
        boolean isSwipeRight = false;

        if (headX < horizontalThreshold) {
            boolean movedLeft = false;
            for (int i = 1; i < touchList.size(); i++) {
                if (touchList.get(i).x < touchList.get(i - 1).x) {
                    movedLeft = true;
                }
            }
            if (!movedLeft) {
                double rate = (double) headX / headY;
                if (rate > 4) {
                    isSwipeRight = true;
                }
            }
        } else {
            isSwipeRight = true;
        }

        if (isSwipeRight) {
            if (!closed) {
                animateTranslationX(ScreenUtil.getScreenWidth(this), animDuration);
                closed = true;
            }
        } else {
            if (!closed) {
                animateTranslationX(0, animDuration);
            }
        }
    }

    /**
     * With a null intent a fresh one is created. Otherwise the caller's extras are kept and only
     * the target class is set.
     */
    public static void launch(Context caller, Intent intent) {
        if (intent == null) {
            intent = new Intent(caller, NewFullScreenPullActivity.class);
        } else {
            intent.setClass(caller, NewFullScreenPullActivity.class);
        }
        caller.startActivity(intent);
    }

    /**
     * The follow state is always passed to roomManager. The layout toggle only applies when the
     * followed number is this room's.
     */
    final void updateFavorite(String action, String userNumber, String isfav) {
        roomManager.updateFollowState(userNumber, isfav);
        //修改自己是否关注
        if (roomNumber.equals(userNumber)) {
            this.roomInfo.isfav = "1";
            if (roomInfo != null && roomInfo.isFav()) {
                adapter.holder.followStatusLayout.setVisibility(View.GONE);
                RelativeLayout followedLayout = adapter.holder.followedLayout;
                if (followedLayout != null) {
                    followedLayout.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.holder.followStatusLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs once a second. Each tick first shows the remaining seconds, then checks for zero, then
     * decrements. So with countDownSeconds at 60 the button reads 01:00, 00:59 … 00:00 before the
     * timer stops.
     */
    private void startCountDown() {
        adTimer = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                // Once countDownFinished is set, later ticks no longer write text. This matters
                // because countDownSeconds is still decremented past zero on the tick that stops
                // the timer.
                if (!countDownFinished) {
                    runOnUiThread(() -> {
                        // Text is only refreshed while the grab button is visible. The open grab
                        // dialog mirrors the same value so both stay in step.
                        if (adapter.holder.grabRedPackageButton.getVisibility() == View.VISIBLE) {
                            {
                                adapter.holder.grabRedPackageTimerText.setText("" + MiscUtils.formatSecondsToMinutes(countDownSeconds));
                                if (grabRedPackageDialog != null && grabRedPackageDialog.isShowing()) {
                                    grabRedPackageDialog.updateCountdown(MiscUtils.formatSecondsToMinutes(countDownSeconds));
                                }
                            }
                        }
                    });
                }

                // The stop, the finished flag and hiding the timer layout happen on the tick that
                // displayed 00:00. The decrement below still runs afterwards.
                if (countDownSeconds == 0) {
                    adTimer.stop();
                    countDownFinished = true;
                    runOnUiThread(() -> {
                        if (adapter.holder.grabRedPackageButton.getVisibility() == View.VISIBLE) {
                            adapter.holder.grabRedPackageTimerLayout.setVisibility(View.GONE);
                        }
                    });
                }
                countDownSeconds--;
            }
        });
        adTimer.start();
    }

    /**
     * First run after 3 s, then every 3 s. TimerTask runs on the Timer's thread, so playback is
     * restarted via runOnUiThread. That only happens once livePlayer3 exists and isPlayerReady is
     * set.
     */
    private void startRefreshTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (adapter != null && adapter.holder != null && adapter.holder.videoView != null) {
                    runOnUiThread(() -> {
                        if (livePlayer3 != null && isPlayerReady) {
                            startPlayback();
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask, 3000, 3000);
    }

    /**
     * The number is read from stored config under "fc_connect_mic_number". It is passed as is,
     * even if empty.
     */
    private void requestConnectMic() {
        String userNumber = ConfigStore.instance.getMmkvString("fc_connect_mic_number");
        connectPresenter.followRoom(userNumber, 1);
    }


}
