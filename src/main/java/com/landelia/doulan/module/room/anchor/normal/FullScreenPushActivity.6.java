package com.landelia.doulan.module.room.anchor.normal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.bean.SelectItem;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.bean.SendRedPackageResponse;
import com.landelia.doulan.bean.SpeekLevelListResponse;
import com.landelia.doulan.dialog.ConnectMicApplyDialog;
import com.landelia.doulan.dialog.RenameFansGroupNameDialog;
import com.landelia.doulan.dialog.SelectDialog;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.NullableObjectCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.guard.manage.GuardManageApi;
import com.landelia.doulan.presenter.LiveRoomPresenter;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.finish.FinishShowActivity;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.module.room.extra.PKFromZhuBoData;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.room.extra.PkEndData;
import com.landelia.doulan.module.room.extra.PkOverData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.PkValueData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.extra.ShangMaiData;
import com.landelia.doulan.module.room.extra.XiaMaiData;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.PeriscopeLayout;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.live.entity.ByeInfo;
import com.landelia.live.entity.PKApplyInfo;
import com.landelia.live.entity.PKEndInfo;
import com.landelia.live.entity.PKStartInfo;
import com.landelia.live.entity.PKValueInfo;
import com.landelia.live.entity.PkOverInfo;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.SKKInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.ShangMaiInfo;
import com.landelia.live.entity.XiaMaiInfo;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import jvm.annotation.nullness.NotNull;
import jvm.annotation.nullness.Nullable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.AppUtil;
import lib.util.DeviceUtil;
import org.greenrobot.eventbus.EventBus;

public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {

    private boolean bg = false;

    private boolean isMicOpened;

    private TXCloudVideoView localVideoView, remoteVideoView;

    private TXCloudVideoView previewVideoView;

    User currentUser;

    private String giftRoomId;

    private RoomWebRL gameWebView;

    private PeriscopeLayout periscopeLayout;


    private String pkWinnerId;
    private PkOverData pkOverInfo;
    private ImageView actionIconView, avatarImage;
    private ExecutorService executorService2;

    private PKFromZhuBoData pkFromZhuBoData;
    RenameFansGroupNameDialog renameFansGroupDialog;

    AnchorInfo anchorInfo;
    private RelativeLayout bottomLayout2;
    V2TXLivePlayer livePlayer2;
    private int cameraIndex;


    private int countdownMax = 36;


    private TextView countText, countdownTextView;

    private CountdownTimer pendingCallback;

    private ImageView coverImageView;

    private NormalFlyMsgView flyMsgView;


    private ImageView followImage;
    private SelectDialog selectDialog;

    List<SendRedPackage> redPackageList = new ArrayList<>();
    private ConnectMicApplyDialog connectMicApplyDialog;

    private RoomBottomIconView roomBottomIconView;

    private LiveRoomPresenter liveRoomPresenter;

    private boolean connectedA = true;

    private boolean connectedB = true;


    private RoomMsgRL roomMsgView;

    private RoomUserListRL roomUserListView;

    private RelativeLayout floatRelativeLayout;
    private View anchorPanelView;

    private AdminUserRL adminUserView;



    private ShouHuListView shouHuListView;

    private PKValueView pkValueView;

    private DianZanData dianZanData = new DianZanData();




    private PKValueInfo pkValueInfo;

    private ShangMaiData shangMaiData;
    private XiaMaiData xiaMaiData;

    @Override
    public void onLiveActionResult(ResponseResult response, int action) {
        // Action 0 hides the follow button. Action 1 hides the countdown text and action icon.
        // Other actions change nothing.
        if (action == 0) {
            followImage.setVisibility(View.GONE);
        } else if (action == 1) {
            countdownTextView.setVisibility(View.GONE);
            actionIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPkApply(PKApplyInfo bean) {
        super.onPkApply(bean);
        // A PK request is refused at once while a PK, a mic link or a co-host connection is
        // active. Only an idle room passes the request on.
        if (isPkOpened || isMicOpened || isAnchorOnline) {
            roomSocket.refusePk(bean.from, roomNumber, bean.time);
            return;
        }
        // Event objects are created once and reused for every post, so subscribers must not keep
        // state from them.
        if (pkFromZhuBoData == null) {
            pkFromZhuBoData = new PKFromZhuBoData();
        }
        pkFromZhuBoData.info = bean;
        EventBus.f().q(pkFromZhuBoData);
    }

    @Override
    public void onSkkEvent(SKKInfo info) {//点赞
        super.onSkkEvent(info);
        roomMsgView.dianZan(info);
       EventBus.f().q(dianZanData);
    }

    @Override
    @Deprecated
    public void onConnectMicCancel(ResponseResult response) {
        MiscUtils.showErrorToast(this, response.getMsg());
    }

    private long pkEndTime, pkStartTime;
    private boolean isPkOpened;
    private PKStartInfo pkStartInfo;
    private PKEndInfo pkEndInfo;

    private PkEndData pkOverData;

    @Override
    public void onPkEnd(PKEndInfo bean) {
        super.onPkEnd(bean);
        this.pkEndTime = AppUtil.currentTime();
        this.pkEndInfo = bean;
        // When a PK ends, the room goes back to the mic-linked state, and the winner is kept for
        // later display.
        isMicOpened = true;
        isPkOpened = false;
        pkWinnerId = bean.winner;
        if (pkOverData == null) {
            pkOverData = new PkEndData();
        }
        EventBus.f().q(pkOverData);
    }

    private boolean isAnchorOnline = false;
    @Override
    public void handleBye(ByeInfo bean) {
        super.handleBye(bean);
        // A leaving user is also removed from pending mic requests and from the online user list.
        removeLianMaiApply(bean.getUserid(),bean.getUsernumber());
        roomMsgView.byeUser(bean);
        roomUserListView.removeUser(bean.getUserid());
    }


    private SVGAImageView rewardAnimView;
    private ConstraintLayout constraintLayout;

    public void playOpenRewardAnim() {
        // 解析SVGA动画
        SVGAParser parser = new SVGAParser(this);
        parser.parse("open_reward.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                // The reward animation plays once. Its container is shown only after parsing
                // succeeds, so a parse error leaves it hidden.
                rewardAnimView.setLoops(1);
                rewardAnimView.setImageDrawable(drawable);
                rewardAnimView.startAnimation();
                constraintLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
    }



    private boolean autoStartPush = false;

    private boolean isClosing = false;

    private boolean connectedFlagL = false;

    // 每5秒计时一次：倒数结束后关闭直播，期间定时检查直播状态
    private void startFinishCountdown() {
        // The finish countdown runs only when cameraIndex is 0; any other value just clears
        // isClosing. Any earlier timer is cancelled first, so only one countdown ticks at a time.
        if (this.cameraIndex == 0) {
            if (pendingCallback != null) {
                pendingCallback.cancel();
            }
            // The timer ticks every 5 seconds. With countdownMax starting at 36, the live show is
            // closed after 36 × 5 = 180 seconds, which matches the 180 000 ms delay that clears
            // isClosing below.
            pendingCallback = new CountdownTimer(5 * 1000, new CountdownTimer.OnTimerListener() {
                @Override
                public void onTimer() {
                    super.onTimer();
                    countdownMax--;

                    // The null check stops a second close once the timer has been cleared. The
                    // timer is cancelled and dropped only after the finish screen is started and
                    // this activity is finished.
                    if (countdownMax <= 0 && pendingCallback != null) {
                        showStarted = false;
                        markStartPending();
                        long now = AppUtil.currentTime();
                        // Elapsed show time is measured from startTime to the moment the countdown
                        // runs out.
                        formatDuration(now - startTime);
                        Intent intent = new Intent();
                        intent.putExtra("showerUserId", roomInfo.userid);
                        FinishShowActivity.start(FullScreenPushActivity.this, intent);
                        FullScreenPushActivity.this.finish();
                        pendingCallback.cancel();
                        pendingCallback = null;
                    }

                    // retryCount must exceed 9, so the live state is rechecked on every 10th tick,
                    // about every 50 seconds. It is reset only when roomInfo is present.
                    retryCount += 1;
                    if (roomInfo != null && retryCount > 9) {
                        retryCount = 0;

                        RequestParam params = new HttpManager.ActionParams();
                        params.add("userid", roomInfo.userid);
                        params.add("from", "android");
                        params.add("version", DeviceUtil.getVersion(FullScreenPushActivity.this) + "");

                        HttpManager.getInstance(getApplication()).post(
                                ApiUrls.API_HOST + "v4/zhibo/before_into_room",
                                params,
                                new HttpListener() {
                                    @Override
                                    public void onHttpSuccess(CallMessage msg, String body) {
                                        super.onHttpSuccess(msg, body);
                                        LiveStateEvent resp = new Gson().fromJson(body, LiveStateEvent.class);
                                        // Any code other than "200" is treated as a lost live
                                        // state. Pushing stops, the message connection is dropped,
                                        // and local playback resumes if a player exists.
                                        if (!resp.getCode().equals("200")) {
                                            stopPush();
                                            messageHandler.disconnect();
                                            onConnectRestored();
                                            if (previewVideoView != null && livePlayer2 != null) {
                                                livePlayer2.resumeVideo();
                                                livePlayer2.resumeAudio();
                                            }
                                            // The toast is chosen by the two link flags: both down
                                            // means no network, otherwise the connection is
                                            // treated as unstable and reconnecting.
                                            if (!connectedA && !connectedB) {
                                                ToastManager.getInstance(getApplication()).showToast("当前无网络，请检查后重试");
                                            } else {
                                                ToastManager.getInstance(getApplication()).showToast("当前网络不稳定，重新连接中...");
                                            }
                                        }
                                    }
                                }
                        );
                    }

                    // This runs on every tick, not just every 10th. While auto push is off or not
                    // connected, the PK is forced over and a network toast is shown each time.
                    runOnUiThread(() -> {
                        if (!autoStartPush || !connectedFlagL) {
                            if (previewVideoView != null && livePlayer2 != null) {
                                livePlayer2.resumeVideo();
                                livePlayer2.resumeAudio();
                            }
                            onPkOver(new PkOverInfo());
                            if (!connectedA && !connectedB) {
                                ToastManager.getInstance(getApplication()).showToast("当前无网络，请检查后重试");
                            } else {
                                ToastManager.getInstance(getApplication()).showToast("当前网络不稳定，重新连接中...");
                            }
                        }
                    });
                }
            });
            pendingCallback.start();
            // isClosing is cleared after 180 seconds whether or not the countdown has finished.
            runAbsHandler(() -> {
                isClosing = false;
            }, 180 * 1000L);
        } else {
            isClosing = false;
        }
    }
    /**
     * The pool is created lazily on first use and then reused.
     */
    private ExecutorService getExecutorService() {
        if (executorService2 == null) {
            executorService2 = Executors.newCachedThreadPool();
        }
        return executorService2;
    }

    private void loadGuardsAndShowAdmins() {
        GuardManageApi guardApi = new GuardManageApi(getApplication());
        // The admin panel is shown before guards are requested, so it can appear before the guard
        // data arrives.
        adminUserView.show(true);
        guardApi.loadLiveGuards(roomNumber);
    }

    private RoomUIInfoChangeData roomUIInfo;

    private RoomUIInfoChangeData getRoomUIInfoChangeData() {
        if (roomUIInfo == null) {
            roomUIInfo = new RoomUIInfoChangeData();
        }
        return roomUIInfo;
    }

    private MixUserListView mixUserListView;

    private LinearLayout contentLayout;

    @Override
    public void onSpeechLevelList(@NotNull SpeekLevelListResponse info) {
        List<Integer> data = info.getData();
        // An empty level list shows no dialog. A level of 0 is labelled as unrestricted.
        if (data.size() > 0) {
            selectItems.clear();
            int pos = 0;
            for (int i = 0; i < data.size(); i++) {
                SelectItem selectItem = (data.get(i) == 0) ? new SelectItem(data.get(i) + "", "无限制") : new SelectItem(data.get(i) + "", data.get(i) + "级");
                // The dialog preselects the entry matching the room's current speech level. If
                // none matches, the first entry is used.
                if (roomInfo.fayan != null && roomInfo.fayan.equals(data.get(i) + "")) {
                    pos = i;
                }
                selectItems.add(selectItem);
            }
            selectDialog = new SelectDialog(this, pos, selectItems);
            selectDialog.show();
            selectDialog.setSelectListener(new NullableObjectCallback() {
                @Override
                public void onNullableObject(@Nullable Object object) {
                    // A null choice means cancel: the level is left as it was, and the dialog is
                    // closed either way.
                    if (object != null) {
                        SelectItem selectItem = (SelectItem) object;
                        roomInfo.fayan = selectItem.getKey();
                        sendChatMessage();
                    }
                    // The dialog closes after any choice. Only a real choice updates fayan and
                    // sends it as a chat message.
                    selectDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onPkOver(PkOverInfo bean) {
        super.onPkOver(bean);
        // Any pending connection hold is released whenever a PK is over, including the forced call
        // from the countdown.
        this.connectOnHold = false;
        // The mic state is restored only if a PK was actually running. This avoids marking a mic
        // link when the PK was never opened.
        if (isPkOpened) {
            isPkOpened = false;
            isMicOpened = true;
        }
        if (pkOverInfo == null) {
            pkOverInfo = new PkOverData();
        }
        EventBus.f().q(pkOverInfo);
    }

    @Override
    public void onPkReset() {
        super.onPkReset();
        if (shouHuListView != null) {
            shouHuListView.refresh();
        }
        if (mixUserListView != null) {
            mixUserListView.onVisibleRefresh();
        }
    }

    @Override
    public void onSendRedPackage(@NotNull SendRedPackageResponse redPackageInfo) {
        // New red packets are added to the existing list, not swapped in, before the view is
        // refreshed.
        redPackageList.addAll(redPackageInfo.getData());
        updateRedPackageView();
    }

    boolean connectOnHold = false;
    private RedPackagePresenter dataHelper;
    private LinearLayout activityContentLayout;
    private List<Object> selectItems = new ArrayList<>();

    private PkStartData pkStartData;
    private PkValueData pkValueData;

    @Override
    public void onPkStart(PKStartInfo b) {
        super.onPkStart(b);
        // PK start messages for other rooms are ignored. Only a PK where this room is either side
        // goes on.
        if (!roomNumber.equals(b.from) && !roomNumber.equals(b.to)) {
            return;
        }
        pkValueView.setPkRooms(b.from, b.to);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The local anchor is always shown on the left. When this room is the receiver,
                // the from/to fields are swapped so the opponent's info and rank go on the right.
                if (b.from.equals(roomInfo.roomnumber)) {
                    pkValueView.setUserInfo(b.fromAvatar, b.from_nickname, b.toAvatar, b.to_nickname, b.toUserId,b.toUserNumber);
                    pkValueView.setRankLevels(b.fromRankScore, b.fromRankLevel, b.toRankScore, b.toRankLevel);
                } else {
                    pkValueView.setUserInfo(b.toAvatar, b.to_nickname, b.fromAvatar, b.from_nickname, b.fromUserId,b.fromUserNumber);
                    pkValueView.setRankLevels(b.toRankScore, b.toRankLevel, b.fromRankScore, b.fromRankLevel);
                }
            }
        });
        this.pkStartTime = AppUtil.currentTime();
        this.isPkOpened = true;
        this.isMicOpened = false;
        this.pkStartInfo = b;
        // Gifts during a PK go to a combined room id, for example rooms "100" and "200" give
        // "100pk200".
        this.giftRoomId = b.from + "pk" + b.to;
        if (pkStartData == null) {
            pkStartData = new PkStartData();
        }
        // The opponent is whichever side is not the current user. Its push URL is turned into a
        // play URL by replacing every "push" with "play". Note that replaceAll takes a regex.
        if (this.currentUser.user_info.usernumber.equals(pkStartInfo.from)) {
            String from = pkStartInfo.to;
            String playUrl = pkStartInfo.to_video.replaceAll("push", "play");
            // The platform counts as PC only when it is exactly "pc". A null platform means not
            // PC.
            boolean isPc = pkStartInfo.jieshouren_platform != null && pkStartInfo.jieshouren_platform.equals("pc");
            anchorInfo = new AnchorInfo(from, pkStartInfo.toUserNumber, "", "", playUrl, isPc);
        } else {
            String from = pkStartInfo.from;
            String playUrl = pkStartInfo.from_video.replaceAll("push", "play");
            boolean isPc = pkStartInfo.faqiren_platform != null && pkStartInfo.faqiren_platform.equals("pc");
            anchorInfo = new AnchorInfo(from, pkStartInfo.fromUserNumber, "", "", playUrl, isPc);
        }
        EventBus.f().q(pkStartData);
    }

    @Override
    public void onShangMaiStart(ShangMaiInfo bean) {
        super.onShangMaiStart(bean);
        // A mic-up notice about the current user is ignored. For another anchor, the connection is
        // marked online and their play URL becomes the remote stream.
        if (!bean.getUsernumber().equals(currentUser.user_info.usernumber)) {
            isAnchorOnline = true;
            if (shangMaiData == null) {
                shangMaiData = new ShangMaiData();
            }
            shangMaiData.time = bean.time;

            String formusernumber = bean.getUsernumber();
            String playUrl = bean.getVideourl().replaceAll("push", "play");
            anchorInfo = new AnchorInfo(formusernumber, bean.getUsernumber(), "", "", playUrl, false);
            EventBus.f().q(shangMaiData);
        }
    }
    /**
     * Values above 10000 are shown in units of 10 000, rounded half up to one decimal. For
     * example, "25000" gives "星光:2.5万" and "10000" gives "星光10000", because the test is strictly
     * greater. Empty or non-numeric input returns null.
     */
    public String formatStarlight(String starlight) {
        if (!TextUtils.isEmpty(starlight)) {
            try {
                int from = Integer.parseInt(starlight);
                float f = from;
                if (10000 < f) {
                    // The divisor is exact, so this BigDecimal division cannot throw for a
                    // non-terminating result.
                    BigDecimal formatData = (new BigDecimal(f)).divide(new BigDecimal(10000));
                    return "星光:" + formatData.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
                }
                return "星光" + starlight;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onPkValue(PKValueInfo b) {
        super.onPkValue(b);
        this.pkValueInfo = b;
        if (this.pkValueData == null) {
            this.pkValueData = new PkValueData();
        }
        EventBus.f().q(this.pkValueData);


    }

    @Override
    public void onXiaMai2(XiaMaiInfo bean) {
        super.onXiaMai2(bean);
        // Mic-down events matter only while another anchor is connected.
        if (!isAnchorOnline) {
            return;
        }
        if (xiaMaiData == null) {
            xiaMaiData = new XiaMaiData();
        }
        EventBus.f().q(xiaMaiData);
    }

    @Override
    public void onPublicMsg(PublicMsg b) {
        super.onPublicMsg(b);
        // When the room has no fan group name, the anchor nickname is used instead, so messages
        // always carry a group label.
        if (MiscUtils.isEmpty(roomInfo.fans_name)) {
            b.fansGroupName = roomInfo.nickname;
        } else {
            b.fansGroupName = roomInfo.fans_name;
        }
        roomMsgView.pubMsg(b);
    }

    @Override
    public void onCountChanged(int count) {
        super.onCountChanged(count);

        runOnUiThread(() -> {
            // Only a count of exactly 1 turns linking on. Every other value, including 0 and
            // negatives, turns it off.
            if (count == 1) {
                roomInfo.is_allow_lc = "1";
                SYSInfo sysInfo = new SYSInfo();
                sysInfo.setMsg("已开启连线功能");
                roomMsgView.sysInfo(sysInfo);
                connectMicApplyDialog.setSwitch(true);
                MiscUtils.showErrorToast(this, "已开启连线功能");
            } else {
                roomInfo.is_allow_lc = "0";
                SYSInfo sysInfo = new SYSInfo();
                sysInfo.setMsg("已关闭连线功能");
                roomMsgView.sysInfo(sysInfo);
                connectMicApplyDialog.setSwitch(false);
                MiscUtils.showErrorToast(this, "已关闭连线功能");
            }
        });

        // This runs right away on the calling thread, possibly before the UI block above has
        // updated is_allow_lc.
        refreshConnectMicState();
    }

}
