package com.landelia.doulan.module.room.viewer.normal;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.RedPackageGift;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.FansRankDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabSuccessDIalog;
import com.landelia.doulan.dialog.LiveNoticeDialog;
import com.landelia.doulan.dialog.LuckyDrawWinDayRankListDialog;
import com.landelia.doulan.dialog.NoticeSendGiftDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.UserApplyingDialog;
import com.landelia.doulan.dialog.UserConfirmConnectDialog;
import com.landelia.doulan.dialog.UserWaitConnectDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.guard.manage.GuardManageApi;
import com.landelia.doulan.helper.GiftDataHelper;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.extra.LianMaiApplyData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.PkValueData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.LiveRankStarDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.LiveRankStarResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.live.entity.KickOutInfo;
import com.landelia.live.entity.LianMaiRequestInfo;
import com.landelia.live.entity.PKStartInfo;
import com.landelia.live.entity.PKValueInfo;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.ShangMaiInfo;
import com.landelia.live.entity.WelcomInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.DeviceUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;
import org.greenrobot.eventbus.EventBus;

public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback,
        ResultCallback, LiveStateCallback, RedPackageResultCallback {

    /**
     * The default link-mic type. The active value is connectType, which starts at 1 and is passed
     * to the confirm dialog.
     */
    private static final int DEFAULT_CONNECT_TYPE = 2;
    private ViewerQuitDialog viewerQuitDialog;
    private UserApplyingDialog userApplyingDialog;
    private UserWaitConnectDialog userWaitConnectDialog;
    UserConfirmConnectDialog userConfirmConnectDialog;
    GrabSuccessDIalog grabSuccessDialog;
    GrabFaildDialog grabFaildDialog;
    private LuckyDrawWinDayRankListDialog luckyDrawWinDayRankListDialog;
    LiveRankStarDialog liveRankStarDialog;
    private ReportDialog reportDialog;
    private FansRankDialog fansRankDialog;
    private CommonDialog commonDialog;
    Adapter adapter;
    CountdownTimer connectTimer;
    LiveRankStarResponse liveRankStarResponse;
    WelcomInfo welcomInfo;
    TaskDayResponse taskDayResponse;
    GiftDataHelper dataHelper;
    Group actionGroup;
    RelativeLayout containerLayout;
    NewRoomGiftRl giftRoomView;
    View extraView;
    MyRecyclerView recyclerView;
    MyRecyclerView giftRecyclerView;
    PagerSnapHelper pagerSnapHelper;
    RoomInfoResponse roomInfoResponse;
    private PKStartInfo pkStartInfo;
    private PkStartData pkStartData;
    private PKValueInfo pkValueInfo;
    private PkValueData pkValueData;
    private RoomUIInfoChangeData roomUIInfoChangeData;
    private LianMaiApplyData lianMaiApplyData;
    private LianMaiRequestInfo lianMaiRequest;
    private String extraText;
    private int contentOffsetY;
    AnchorInfo anchorInfo;

    V2TXLivePusher livePusher;
    TXCloudVideoView localPreviewView;
    V2TXLiveDef.V2TXLiveVideoEncoderParam videoEncoderParam;

    private int connectType = 1;

    private User currentUser;
    private int pageIndex = 1;
    private boolean isFirstLoad = false;
    private CountdownTimer commonHelper, elapsedTimer, cacheHelper;
    private boolean countDownFinished = false;
    private int pendingCount = 0;
    private int giftCountdown = 21;
    GuardManageApi roomHelper2;
    int luxGiftTab = 1;
    boolean autoScrollEnabled = true;
    private boolean inPkPanel = false;
    NoticeSendGiftDialog noticeSendGiftDialog;
    private boolean isCountingDown = false;

    private boolean fullScreenPlay = false;//全屏播放

    /**
     * Has an empty run, so subclasses can call super.run() without side effects.
     */
    static class UiTask implements Runnable {
        @Override
        public void run() {
        }
    }

    @Override
    public void onRedPackageGrabFailed(String relPackageNo) {
        super.onRedPackageGrabFailed(relPackageNo);
        // The failure dialog is shown only when the package number matches the current user's
        // usernumber; other failures are ignored.
        if (!relPackageNo.equals(currentUser.user_info.usernumber)) {
            return;
        }
        runOnUiThread(() -> {
            grabFaildDialog = new GrabFaildDialog(NewFullScreenPullActivity.this);
            grabFaildDialog.show();
            grabFaildDialog.setListener(new RedPackageDialogCallback(this));
        });
    }

    @Override
    public void onShangMai(ShangMaiInfo shangMaiInfo) {
        super.onShangMai(shangMaiInfo);

        // Auto-scroll between rooms stays off while a link-mic session is active, and onLianMaiEnd
        // turns it back on.
        autoScrollEnabled = false;
        //是否自己
        if (shangMaiInfo.getUserid().equals(currentUser.user_info.userid)) {
            // A pageIndex of 1 marks this user as the one on mic, and onLianMaiBreak relies on it
            // to choose the user-break message.
            pageIndex = 1;
            ConfigStore.Companion.putMmkvString("fc_connect_mic_number", shangMaiInfo.getUsernumber());
            // Setting the shared countdown to 0 ends any link-mic countdown loop that is still
            // running from an earlier session.
            countdownSeconds2 = 0;

            runOnUiThread(() -> {
                adapter.holder.bottomIconView.setConnectingMic();
                adapter.holder.stickerView.setIsPk(true);
                adapter.holder.stickerView.setVisibility(View.GONE);
                adapter.holder.videoConnectMicLayout.setVisibility(View.GONE);
                adapter.holder.voiceConnectMicLayout.setVisibility(View.GONE);
                adjustVideoLayout();
                initPositions();
                // The 200 ms delay lets the layout changes above take effect before the anchor
                // video view is set up.
                mAbsHandler.postDelayed(new ShowerVideoRunnable(this, shangMaiInfo), 200);
            });
        } else {
            runOnUiThread(() -> {
                adapter.holder.stickerView.setIsPk(true);
                adapter.holder.stickerView.setVisibility(View.GONE);
                anchorInfo = new AnchorInfo(shangMaiInfo.getUserid(), shangMaiInfo.getUsernumber(), shangMaiInfo.getNickName(), shangMaiInfo.getAvatar(), shangMaiInfo.getFlv_add(), false);
                adjustVideoLayout();
                initPositions();
                preparePlayerView();
                startPlayerView();
            });
        }
    }

    @Override
    public void onRedPackageGrabSuccess(List<RedPackageGift> giftInfoList) {
        super.onRedPackageGrabSuccess(giftInfoList);
        giftRoomView.refreshBag();
        dataHelper.loadGiftList();
        runOnUiThread(() -> {
            grabSuccessDialog = new GrabSuccessDIalog(NewFullScreenPullActivity.this, giftInfoList);
            grabSuccessDialog.show();
            grabSuccessDialog.setListener(new RedPackageGrabCallback(this));
        });
    }

    @Override
    public void onFullScreenPlayStart() {
        super.onFullScreenPlayStart();
        fullScreenPlay = true;
        runOnUiThread(() -> {
            checkPlaybackState();
        });
    }

    @Override
    public void onFullScreenPlayStop() {
        super.onFullScreenPlayStop();
        fullScreenPlay = false;
        runOnUiThread(() -> {
            checkPlaybackState();
        });
    }

    @Override
    public void onSysInfo(SYSInfo sysInfo) {
        super.onSysInfo(sysInfo);
        runOnUiThread(() -> {
            try {
                // A popup value of "1" shows a modal notice. Any other value slides a banner in
                // from the right edge, a quarter of the screen height down.
                if (sysInfo.popup.equals("1")) {
                    new LiveNoticeDialog(NewFullScreenPullActivity.this, sysInfo.getMsg()).show();
                } else {
                    // Any failure while building the banner is swallowed, so a malformed system
                    // message never interrupts playback.
                    View view = LayoutInflater.from(this).inflate(R.layout.view_sys_msg, null, false);
                    ConstraintLayout layoutCL = view.findViewById(R.id.layoutCL);

                    try {
                        TextView textView = layoutCL.findViewById(R.id.tv_msg);
                        textView.setText(sysInfo.getMsg());
                    } catch (Exception e) {
                    }
                    float screenWidth = ScreenUtil.getScreenWidth(NewFullScreenPullActivity.this);
                    int param2h = (int) (ScreenUtil.getDisplayMetrics(this).heightPixels / 4f); // 屏幕高度的1/4
                    layoutCL.setTranslationY(param2h);
                    layoutCL.setTranslationX(screenWidth);
                    adapter.holder.parentLayout.addView(layoutCL);
                    float boxWidth = ScreenUtil.dp2px(264.0f, this);
                    // 目标位置为屏幕中央
                    layoutCL.animate()
                            .translationX((screenWidth / 2) - (boxWidth / 2))
                            .setDuration(3000)
                            .setListener(new ThirdSlideAnimListener(this, layoutCL, boxWidth))
                            .start();
                }
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void onKickOut(KickOutInfo kickOutInfo) {
        super.onKickOut(kickOutInfo);
        finish();
    }

    @Override
    public void onVoiceShangMai(ShangMaiInfo shangMaiInfo) {
        super.onVoiceShangMai(shangMaiInfo);
        autoScrollEnabled = false;
        if (shangMaiInfo.getUserid().equals(currentUser.user_info.userid)) {
            pageIndex = 1;
            ConfigStore.Companion.putMmkvString("fc_connect_mic_number", shangMaiInfo.getUsernumber());
            runOnUiThread(() -> {
                adapter.holder.bottomIconView.setConnectingMic();
                adapter.holder.stickerView.setIsPk(true);
                adapter.holder.stickerView.setVisibility(View.GONE);
                adapter.holder.videoConnectMicLayout.setVisibility(View.GONE);
                adapter.holder.voiceConnectMicLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(shangMaiInfo.getAvatar()).placeholder(R.drawable.place_loading).error(R.drawable.place_loading).into(adapter.holder.voiceHeadImage);
                adapter.holder.voiceNickNameText.setText(shangMaiInfo.getNickName());
                if (shangMaiInfo.getIsFollow() == 1) {
                    adapter.holder.voiceFocusImage.setVisibility(View.GONE);
                } else {
                    adapter.holder.voiceFocusImage.setVisibility(View.VISIBLE);
                }
                startAnchorPush(shangMaiInfo);
            });
        } else {
            runOnUiThread(() -> {
                anchorInfo = new AnchorInfo(shangMaiInfo.getUserid(), shangMaiInfo.getUsernumber(), shangMaiInfo.getNickName(), shangMaiInfo.getAvatar(), shangMaiInfo.getFlv_add(), false);
                startPkPlayer(shangMaiInfo);
            });
        }
    }


    @Override
    public void onLianMaiRequest(LianMaiRequestInfo lianMaiRequestInfo) {
        super.onLianMaiRequest(lianMaiRequestInfo);
        lianMaiRequest = lianMaiRequestInfo;
        // One LianMaiApplyData instance is reused and posted as a signal. The request details
        // themselves are kept in lianMaiRequest.
        if (lianMaiApplyData == null) {
            lianMaiApplyData = new LianMaiApplyData();
        }
        EventBus.getDefault().post(lianMaiApplyData);
    }

    @Override
    public void onLianMaiTime(ShangMaiInfo shangMaiInfo) {
        super.onLianMaiTime(shangMaiInfo);
        adjustVideoLayout();
        startLianMaiCountdown(shangMaiInfo);
    }

    View timerView;
    TextView timerText;

    public void startLianMaiCountdown(ShangMaiInfo shangMaiInfo) {
        runOnUiThread(() -> {
            if (MiscUtils.isEmpty(shangMaiInfo.time)) {
                return;
            }
            // The time field is a whole number of seconds; for example "305" shows as "05:05" once
            // both parts are padded to two digits. An empty value returns before the timer view is
            // created or shown.
            int countdownSecond = Integer.parseInt(shangMaiInfo.time);
            secondsText = (countdownSecond % 60) + "";
            minutesText = (countdownSecond / 60) + "";
            if (timerView == null) {
                timerView = LayoutInflater.from(this).inflate(R.layout.view_lianmai_second, null);
                timerText = timerView.findViewById(R.id.tv_timer);
                timerText.setText("05:00");
                timerView.setTranslationY(contentOffsetY - 0);
                timerView.setTranslationX(0);
                addContentView(timerView, new ViewGroup.LayoutParams(-1, -2));
            } else {
                timerText.setText("05:00");
                timerView.setVisibility(View.VISIBLE);
            }
            if (secondsText.length() == 1) {
                secondsText = "0" + secondsText;
            }
            if (minutesText.length() == 1) {
                minutesText = "0" + minutesText;
            }
            timerText.setText(minutesText + ":" + secondsText);
            ExecutorService threadPool = Executors.newCachedThreadPool();
            threadPool.execute(() -> {
                // The count lives in a shared field, not a local, so onShangMai can set it to 0
                // and end this loop at its next check. The 5 * 60 default is replaced straight
                // away by the value from the message.
                countdownSeconds2 = 5 * 60;
                countdownSeconds2 = Integer.parseInt(shangMaiInfo.time);
                // One-second steps on a worker thread; each tick pushes the new text back to the
                // UI thread, because timerText may only be touched there.
                while (countdownSeconds2 > 0) {
                    countdownSeconds2--;
                    try {
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                    }
                    // The same padding as above, redone every tick; for example 65 seconds left
                    // gives "01:05".
                    secondsText = (countdownSeconds2 % 60) + "";
                    minutesText = (countdownSeconds2 / 60) + "";
                    if (secondsText.length() == 1) {
                        secondsText = "0" + secondsText;
                    }
                    if (minutesText.length() == 1) {
                        minutesText = "0" + minutesText;
                    }
                    runOnUiThread(() -> {
                        timerText.setText(minutesText + ":" + secondsText);
                    });
                }
            });
        });
    }

    String minutesText;
    String secondsText;

    int countdownSeconds2;

    /**
     * Counts above 10000 are shown in units of 万 with one decimal, rounded half up; for example
     * "123456" gives "12.3万". Exactly 10000 or less comes back unchanged. Empty or non-numeric
     * text gives "0".
     */
    public String formatCount(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                int t = Integer.parseInt(text);
                float tfloat = t;
                if (10000 < tfloat) {
                    BigDecimal decimal = new BigDecimal(tfloat);
                    BigDecimal bigDecimal1 = new BigDecimal(10000);
                    BigDecimal newInt = decimal.divide(bigDecimal1);
                    BigDecimal bigDecimal = newInt.setScale(1, BigDecimal.ROUND_HALF_UP);
                    String amountStr = bigDecimal.toPlainString();
                    return amountStr + "万";
                } else {
                    return text;
                }
            } catch (Exception e) {
                return "0";
            }
        }
        return "0";
    }

    @Override
    public void onSggGift(SGGInfo sggInfo) {
        super.onSggGift(sggInfo);
        // The fans group label falls back to the anchor's nickname when the room has no fans name.
        if (MiscUtils.isEmpty(roomInfo.fans_name)) {
            sggInfo.fansGroupName = roomInfo.nickname;
        } else {
            sggInfo.fansGroupName = roomInfo.fans_name;
        }
        // Room points are updated only for gifts sent to this room's anchor, and only when the
        // message carries a point value.
        if (sggInfo.getToid().equals(roomInfo.userid)) {
            if (!StringUtil.isEmpty(sggInfo.getDpoint())) {
                roomInfo.totalpoint = sggInfo.getDpoint();
                getUiInfoChangeData().roompoint = formatPoint(sggInfo.getDpoint());
                getUiInfoChangeData().post();
            }
        }
        runOnUiThread(new UiTask() {
            @Override
            public void run() {
                super.run();
                adapter.holder.roomMsgView.getTuyaGift(sggInfo);
            }
        });
        // The graffiti animation plays only while luxGiftTab is 1.
        if (luxGiftTab == 1) {
            adapter.holder.luxGiftView.playTuYa(sggInfo);
        }
    }

    /**
     * Picks the adapter position whose view shows the most visible height. On a tie the earlier
     * position wins, and if no child is measured the first visible position is returned.
     */
    public int findMostVisiblePosition(RecyclerView recyclerView) {
        // 获取 RecyclerView 的布局管理器
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // 初始化必要变量
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int maxVisibleHeight = 0;
        int mostVisiblePosition = firstVisibleItem;

        // 遍历所有可见的 Item 来找到可见高度最大的一个
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            // Children are indexed from the first visible item, so the adapter position has to be
            // shifted down by firstVisibleItem.
            View view = layoutManager.getChildAt(i - firstVisibleItem);
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                Rect rect = new Rect();
                // The local visible rect covers only the part of the view on screen, so a partly
                // scrolled-out page has a smaller height.
                view.getLocalVisibleRect(rect);

                int visibleHeight = rect.bottom - rect.top;
                if (visibleHeight > maxVisibleHeight) {
                    maxVisibleHeight = visibleHeight;
                    mostVisiblePosition = i;
                }
            }
        }

        return mostVisiblePosition;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // 倒计时结束后弹出送礼提示框
        try {
            String showNoticeStatus = ConfigStore.Companion.getMmkvString("fc_is_send_gift");
            MiscUtils.logDebug("showNoticeStatus", showNoticeStatus);
            if (showNoticeStatus != null && showNoticeStatus.equals("2")) {
                // Runs only when the stored flag is "2". The timer ticks every 1000 ms and
                // giftCountdown starts at 21, so the send-gift prompt appears after about 21
                // seconds.
                commonHelper = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
                    @Override
                    public void onTimer() {
                        giftCountdown--;
                        if (giftCountdown == 0) {
                            // Cancelled at zero, so the prompt is shown only once per activity.
                            commonHelper.cancel();
                            runOnUiThread(() -> {
                                noticeSendGiftDialog = new NoticeSendGiftDialog(NewFullScreenPullActivity.this, roomInfo.nickname, roomInfo.avatar, new PopupCloseListener(this));
                                noticeSendGiftDialog.show();
                                connectTimer = new CountdownTimer(1000, new CountdownTimerTask(this));
                                connectTimer.start();
                            });
                        }
                    }
                });
                commonHelper.start();
            }
        } catch (Exception e) {

        }
    }


    public void loadRoomInfo() {
        RequestParam params = new HttpManager.ActionParams();
        params.add("room_number", roomNumber);
        params.add("from", "android");
        params.add("version", "" + DeviceUtil.getVersionCode(getApplication()));
        HttpManager.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/room_info", params,
                new HttpListener() {

                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        dismissProgress();
                        showNetException();
                        // A network failure retries the room info request every 500 ms, with no
                        // limit, until it succeeds.
                        mAbsHandler.postDelayed(() -> loadRoomInfo(), 500);
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String totalMsg) {
                        try {
                            roomInfoResponse = new Gson().fromJson(totalMsg, RoomInfoResponse.class);
                            JsonObject jsonObject = new Gson().fromJson(totalMsg, JsonObject.class);
                            //总的请求成功的回调
                            if (roomInfoResponse.getCode().equals("200")) {

                                RoomInfo roomInfo = roomInfoResponse.toRoomInfo();
                                EventBus.getDefault().post(roomInfo);
                            } else {
                                HttpManager.getInstance(getApplication()).handleErrorResponse(callMessage, totalMsg);
                            }
                        } catch (Exception e) {
                            showJsonError();
                            HttpManager.getInstance(getApplication()).handleErrorResponse(callMessage, totalMsg);
                        }
                    }
                }
        );
    }

    @Override
    public void onLianMaiBreak() {
        super.onLianMaiBreak();
        runOnUiThread(() -> {
            // The user-break message is sent when this user is on mic; otherwise the anchor-break
            // message is sent with the stored room number.
            if (pageIndex == 1) {
                Map<String, String> params = new HashMap<>();
                params.put("action", "lcAction");
                params.put("type", "lc_user_break");
                params.put("mix", "zego");
                liveClient.sendMessage(params);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("action", "lcAction");
                params.put("type", "lc_shower_break");
                params.put("mix", "zego");
                params.put("lc_roomnumber", ConfigStore.Companion.getMmkvString("fc_close_vedio_id"));
                liveClient.sendMessage(params);
            }
        });
    }

    public void stopLiveStream() {
        isFirstLoad = false;
        adapter.holder.bannerLayout.setVisibility(View.GONE);
        if (localPreviewView != null) {
            localPreviewView.setVisibility(View.GONE);
        }
        if (adapter != null && adapter.holder != null && adapter.holder.videoView != null) {
            adapter.holder.videoView.removeView(localPreviewView);
        }
        if (livePusher != null) {
            try {
                // The push is stopped before the camera is released. Errors from either call are
                // ignored, so the teardown always finishes.
                livePusher.stopPush();
                livePusher.stopCamera();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLianMaiConfirm() {
        super.onLianMaiConfirm();
        runOnUiThread(() -> {
            // Any applying or earlier confirm dialog is dismissed first, so only one confirm
            // dialog is on screen at a time.
            if (userApplyingDialog != null && userApplyingDialog.isShowing()) {
                userApplyingDialog.dismiss();
            }
            if (userConfirmConnectDialog != null && userConfirmConnectDialog.isShowing()) {
                userConfirmConnectDialog.dismiss();
            }
            userConfirmConnectDialog = new UserConfirmConnectDialog(this, roomInfo.avatar, connectType, new LcRequestCallback(this));
            userConfirmConnectDialog.show();
        });
    }

    @Override
    public void onLianMaiEnd() {
        super.onLianMaiEnd();
        // Ends the no-scroll state set when a link-mic session started.
        autoScrollEnabled = true;
        runOnUiThread(() -> {
            adapter.holder.stickerView.setIsPk(false);
            adapter.holder.stickerView.setVisibility(View.VISIBLE);
            adapter.holder.floatAdvView.setVisibility(View.VISIBLE);
            if (adapter.holder.showerTimerLayout != null) {
                adapter.holder.showerTimerLayout.setVisibility(View.GONE);
            }
            // The elapsed timer exists only if a session showed it, hence the null check.
            if (elapsedTimer != null) {
                elapsedTimer.cancel();
            }
            //布局初始化
            resetLayout();
        });
    }

}
