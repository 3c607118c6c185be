package com.landelia.doulan.module.room.viewer.normal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.bean.SendRedPackageResponse;
import com.landelia.doulan.bean.VoteCreateResponse;
import com.landelia.doulan.dialog.ChooseConnectTypeDialog;
import com.landelia.doulan.dialog.ConfirmQuitFansGroupDialog;
import com.landelia.doulan.dialog.FlyMsgSettingDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.JoinFansGroupDialog;
import com.landelia.doulan.dialog.LuckyDrawDetailDialog;
import com.landelia.doulan.dialog.LuckyDrawDialog;
import com.landelia.doulan.dialog.LuckyDrawWinRecordListDialog;
import com.landelia.doulan.dialog.UserApplyingDialog;
import com.landelia.doulan.dialog.UserConfirmConnectDialog;
import com.landelia.doulan.dialog.UserWaitConnectDialog;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.presenter.WatchTimeRequest;
import com.landelia.doulan.presenter.FansClubRequest;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.PkValueData;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.module.room.extra.LianMaiRequestDialog;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.module.room.dialog.apply.ConfirmDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.pojo.LiveSoketRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.RoomPaperAdvResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskProgress;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveMoreResponse;
import com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.UiRunnable;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.live.entity.PKStartInfo;
import com.landelia.live.entity.PKValueInfo;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.RoomTopUser;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SYSInfo;
import com.google.gson.Gson;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.TXLivePlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;
import lib.util.AppUtil;
import lib.util.ScreenUtil;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {
    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {

        }
    }

    private int connectType = 1;
    private ChooseConnectTypeDialog chooseConnectTypeDialog;
    private UserWaitConnectDialog userWaitConnectDialog;
    private UserApplyingDialog userApplyingDialog;

    CountdownTimer countdownTimer;
    private CountdownTimer roomCountdownTimer;
    private WatchTimeRequest watchTimeRequest;
    public int currentIndex;
    private TimerTask timerTask;
    LiveBalanceDialog liveBalanceDialog;
    private LuckyDrawDialog luckyDrawDialog;
    private LuckyDrawDetailDialog luckyDrawDetailDialog;
    GrabFaildDialog grabFaildDialog;
    private LuckyDrawWinRecordListDialog luckyDrawWinRecordListDialog;
    VoteCreateResponse voteResponse;
    RelativeLayout containerLayout;
    NewRoomGiftRl giftRoomView;
    private String extraInfo;
    RoomVoteResultWindowView voteResultView;
    LivePKContributionRankDialog pkContributionRankDialog;
    private PKValueInfo pkValueInfo;
    Adapter adapter;
    PagerSnapHelper snapHelper;
    private LianMaiRequestDialog lianMaiRequestDialog;
    private JoinFansGroupDialog joinFansGroupDialog;
    private ConfirmDialog confirmDialog;
    private FansClubRequest fansGroupHelper;
    V2TXLivePusher livePusher;
    private CommonDialog commonDialog;
    private ConfirmQuitFansGroupDialog confirmQuitFansGroupDialog;
    private boolean isFirstLoad = true;
    boolean autoScrollEnabled = true;
    ArrayList<LiveItem> liveList = new ArrayList<>();
    int pageIndex = 0;
    ArrayList<LiveItem> newLiveList = new ArrayList<>();
    boolean isLoading = false;
    ArrayList<LiveMoreResponse.More> moreItems = new ArrayList<>();
    ArrayList<LiveMoreResponse.More> allMoreItems = new ArrayList<>();
    private boolean inPkPanel = false;
    private boolean isReleased = false;

    @Override
    public void onSendRedPackage(@NotNull SendRedPackageResponse sendRedPackageResponse) {
        redPackages.addAll(sendRedPackageResponse.getData());
        updateRedPackageView();
    }

    List<SendRedPackage> redPackages = new ArrayList<>();
    private boolean hasTaskData = false;


    private int giftCountdown = 21;
    RoomPaperAdvResponse paperAdv;

    int countdownSeconds = 10;

    @Override
    public void onPkStart(PKStartInfo pkStartInfo) {
        super.onPkStart(pkStartInfo);
        if (roomNumber.equals(pkStartInfo.from) || roomNumber.equals(pkStartInfo.to)) {
            runOnUiThread(() -> {
                try {
                    if (pkStartInfo.from.equals(roomInfo.roomnumber)) {
                        adapter.holder.pkValueView.setPkUsers(pkStartInfo.fromAvatar, pkStartInfo.from_nickname, pkStartInfo.toAvatar, pkStartInfo.to_nickname,
                                pkStartInfo.toUserId, pkStartInfo.toUserNumber);
                        adapter.holder.pkValueView.setPkRankInfo(pkStartInfo.fromRankScore, pkStartInfo.fromRankLevel, pkStartInfo.toRankScore, pkStartInfo.toRankLevel);
                    } else {
                        adapter.holder.pkValueView.setPkUsers(pkStartInfo.toAvatar, pkStartInfo.to_nickname, pkStartInfo.fromAvatar, pkStartInfo.from_nickname,
                                pkStartInfo.fromUserId, pkStartInfo.fromUserNumber);
                        adapter.holder.pkValueView.setPkRankInfo(pkStartInfo.toRankScore, pkStartInfo.toRankLevel, pkStartInfo.fromRankScore, pkStartInfo.fromRankLevel);
                    }
                } catch (Exception e) {
                }
            });
            pkStartTime = AppUtil.currentTimeMillis();
            inPkPanel = true;
            isLinkMicOn = false;

            this.pkStartInfo = pkStartInfo;
            pkKey = pkStartInfo.from + "" + pkStartInfo.to;
            if (pkStartData == null) {
                pkStartData = new PkStartData();
            }
            if (pkStartInfo.from.equals(roomInfo.roomnumber)) {
                this.anchorInfo = new AnchorInfo(pkStartInfo.fromUserId, pkStartInfo.fromUserNumber, "", "",
                        pkStartInfo.toFlv, false);
            } else {
                anchorInfo = new AnchorInfo(pkStartInfo.toUserId, pkStartInfo.toUserNumber, "", "",
                        pkStartInfo.fromFlv, false);
            }

            EventBus.getDefault().q(pkStartData);
        }
    }

    private long pkStartTime;
    private boolean isLinkMicOn;
    private String pkKey;

    @Override
    public void onFansLoading() {
        MiscUtils.showErrorToast(this, "");
        joinFansGroupDialog.dismiss();
        fansGroupHelper.loadMyFansLevel(
                roomInfo.userid
        );

        fansGroupHelper.loadFansClubTask(
                roomInfo.userid
        );
    }

    private PkStartData pkStartData;
    private PkValueData pkValueData;

    @Override
    public void onPkValue(PKValueInfo pkValueInfo) {
        super.onPkValue(pkValueInfo);
        this.pkValueInfo = pkValueInfo;
        if (pkValueData == null) {
            pkValueData = new PkValueData();
        }
        EventBus.getDefault().q(pkValueData);
    }

    @Override
    public void onPublicMsg(PublicMsg publicMsg) {
        super.onPublicMsg(publicMsg);
        if (adapter != null && adapter.holder != null) {
            if (MiscUtils.isEmpty(roomInfo.fans_name)) {
                publicMsg.fansGroupName = roomInfo.nickname;
            } else {
                publicMsg.fansGroupName = roomInfo.fans_name;
            }

            runOnUiThread(() -> {
                if (adapter.holder.danmakuView != null) {
                    BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                    if (danmaku != null && adapter.holder.danmakuView != null) {
                        String fansClubName = ConfigStore.instance.getMmkvString(
                                ""
                        );
                        if (!MiscUtils.isEmpty(fansClubName)) {
                            if (fansClubName.equals("")) {
                                danmaku.text = publicMsg.getContent();
                                danmaku.padding = 5;
                                danmaku.priority = 0;
                                danmaku.isLive = true;
                                danmaku.setTime(adapter.holder.danmakuView.getCurrentTime() + 1200);
                                danmaku.textSize = ScreenUtil.dpToPx(15, this);
                                danmaku.textColor = Color.WHITE;
                                danmaku.textShadowColor = Color.BLACK;
                                if (!autoScrollEnabled) {
                                    adapter.holder.danmakuView.addDanmaku(danmaku);
                                }
                            }
                        }
                    }
                }
            });

            adapter.holder.roomMsgView.pubMsg(publicMsg);
        }
    }

    @Override
    public void onCountChanged(int count) {
        super.onCountChanged(count);
        if (count == 1) {
            roomInfo.is_allow_lc = "";
            runOnUiThread(() -> adapter.holder.bottomIconView.setUserConnectMicIconVisible());
        } else if (count == 0) {
            roomInfo.is_allow_lc = "";
            runOnUiThread(() -> adapter.holder.bottomIconView.setUserConnectMicIconGone());
        }
    }

    @Override
    public void onFansEmpty() {
        MiscUtils.showErrorToast(this, "");
    }

    @Override
    public void onPublicMsgHistory(PublicMsg publicMsg) {
        super.onPublicMsgHistory(publicMsg);
        if (adapter != null) {
            if (!(adapter == null || adapter.holder == null)) {
                if (MiscUtils.isEmpty(roomInfo.fans_name)) {
                    publicMsg.fansGroupName = roomInfo.nickname;
                } else {
                    publicMsg.fansGroupName = roomInfo.fans_name;
                }

                runOnUiThread(() -> {
                    if (adapter.holder.danmakuView != null) {
                        BaseDanmaku danmaku =
                                danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                        if (danmaku == null || adapter.holder.danmakuView == null) {
                            return;
                        }
                        String fansClubName = ConfigStore.instance.getMmkvString(
                                ""
                        );
                        if (!MiscUtils.isEmpty(fansClubName)) {
                            if (fansClubName.equals("")) {
                                danmaku.text = publicMsg.getContent();
                                danmaku.padding = 5;
                                danmaku.priority = 0;
                                danmaku.isLive = true;
                                danmaku.setTime(adapter.holder.danmakuView.getCurrentTime() + 1200);
                                danmaku.textSize = ScreenUtil.dpToPx(15, this);
                                danmaku.textColor = Color.WHITE;
                                danmaku.textShadowColor = Color.BLACK;
                                if (!autoScrollEnabled) {
                                    adapter.holder.danmakuView.addDanmaku(danmaku);
                                }
                            }
                        }
                    }

                    if (adapter.holder.roomMsgView != null) {
                        adapter.holder.roomMsgView.pubFans(publicMsg);
                    }
                });
            }
        }
    }

    TaskDayResponse taskDayResponse;

    @Override
    public void onTaskProgress(TaskProgress item) {
        super.onTaskProgress(item);
        runOnUiThread(() -> {
            if (item != null && item.task_info != null) {
                for (int i = 0; i < taskDayResponse.data.size(); i++) {
                    if (item.task_info.task_id.equals(taskDayResponse.data.get(i).id)) {
                        taskDayResponse.data.get(i).done_num = item.task_info.done_num;
                        taskDayResponse.data.get(i).num = item.task_info.num;
                        if (0 == i) {
                            taskOneView.setText(taskDayResponse.data.get(i).done_num + "" + taskDayResponse.data.get(i).num);
                        } else if (1 == i) {
                            taskTwoView.setText(taskDayResponse.data.get(i).done_num + "" + taskDayResponse.data.get(i).num);
                        } else if (2 == i) {
                            taskThreeView.setText(taskDayResponse.data.get(i).done_num + "" + taskDayResponse.data.get(i).num);
                        }
                        return;
                    }
                }
                showDayTasks(taskDayResponse.data);
            }
        });
    }

    TextView taskOneView;
    TextView taskTwoView;
    TextView taskThreeView;

    @Override
    public void onNoticeCleared() {
        super.onNoticeCleared();
        runOnUiThread(() -> {

        });
    }

    @Override
    public void onTopUsers(ArrayList<RoomTopUser> topUsers, String viewCount) {
        super.onTopUsers(topUsers, viewCount);
        MiscUtils.logDebug("", adapter.holder.userListView + "");
        if (adapter.holder.userListView != null) {
            runOnUiThread(new NoOpRunnable() {

                @Override
                public void run() {
                    super.run();
                    adapter.holder.userListView.onTopUserChange(topUsers);
                }
            });
        }

        if (adapter.holder.viewNumText != null) {
            runOnUiThread(new NoOpRunnable() {

                @Override
                public void run() {
                    super.run();
                    if (viewCount != null) {

                        adapter.holder.viewNumText.setText(formatCount(viewCount));
                    } else {
                        adapter.holder.viewNumText.setText("");
                    }
                }
            });
        }
    }

    private SysInfoData sysInfoData;

    @Override
    public void onSysNotice(SYSInfo info) {
        super.onSysNotice(info);
        if (info.isNeedTip()) {

            if (sysInfoData == null) {
                sysInfoData = new SysInfoData();
            }
            sysInfoData.tip = info.getMsg();
            EventBus.getDefault().q(sysInfoData);
        } else {
            runOnUiThread(new UiRunnable() {

                @Override
                public void run() {
                    if (adapter != null && adapter.holder != null) {
                        if (adapter.holder.roomMsgView != null)
                            adapter.holder.roomMsgView.sysInfo(info);
                    }
                }
            });
        }
    }

    private PKStartInfo pkStartInfo;

    private TXLivePlayer livePlayer;
    String rankText;
    LiveTrueLove trueLove;
    private FlyMsgSettingDialog flyMsgSettingDialog;
    com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo anchorInfo;
    TextView firstRankView;
    TextView marqueeText;
    View rootView;

    @Override
    public void onTrueLove(LiveTrueLove trueLove) {
        this.trueLove = trueLove;
        adapter.holder.headlinesView.setData(trueLove);
    }

    DanmakuContext danmakuContext;

    public void showRankMarquee(ArrayList<LiveSoketRankResponse.Data> rankList) {
        try {
            runOnUiThread(() -> {
                if (firstRankView == null) {
                    firstRankView = new TextView(this);
                    firstRankView.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                    firstRankView.setTextSize(11);
                    firstRankView.setGravity(17);
                }
                marqueeText = new ActivityAwareTextView(this, this);
                marqueeText.setSingleLine();
                marqueeText.setSingleLine(true);
                marqueeText.setFocusable(true);
                marqueeText.setFocusableInTouchMode(true);
                marqueeText.setMaxLines(1);
                marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                marqueeText.setTextColor(ContextCompat.getColor(NewFullScreenPullActivity.this, R.color.color_ffffff));
                marqueeText.setHorizontallyScrolling(true);
                marqueeText.setTextSize(11);
                marqueeText.setGravity(17);
                rankText = "";
                if (rankList != null) {
                    for (int i = 0; i < rankList.size(); i++) {
                        if (rankList.get(i).roomnumber.equals(roomNumber)) {
                            rankText = (i + 1) + "";
                        }
                    }
                    if (TextUtils.isEmpty(rankText)) {
                        rankText = "";
                    }
                } else {
                    rankText = "";
                }

                if (adapter != null && !(adapter.holder == null || adapter.holder.viewFlipper == null)) {
                    adapter.holder.liveRankText.setText(rankText);
                    if (adapter.holder.viewFlipper.isFlipping()) {
                        adapter.holder.viewFlipper.stopFlipping();
                    }
                    adapter.holder.viewFlipper.removeAllViews();
                    adapter.holder.viewFlipper.getOutAnimation().setAnimationListener(new SelectedAnimationListener(this));
                    marqueeText.setMarqueeRepeatLimit(-1);
                    marqueeText.setSelected(true);
                    marqueeText.setFocusable(true);
                    marqueeText.setText(rankText);
                    adapter.holder.viewFlipper.addView(marqueeText);
                }
            });
        } catch (Exception e) {
        }
    }

    User currentUser;

    @Override
    public void onSgg(SGGInfo info) {
        super.onSgg(info);
        try {
            float current = Float.parseFloat(info.current_level);
            float previou = Float.parseFloat(info.previou_level);
            float next = Float.parseFloat(info.next_level);
            User.Level level = new User.Level();
            level.next_level = ((int) (next - current)) + "";
            float percent = (current - previou) / (next - previou);
            level.percent = percent;
            currentUser.next_level = level;
            currentUser.user_info.level = info.level;
            currentUser.user_info.balance = info.frombalance;
            currentUser.user_info.totalcost = info.current_level;
            UserCache.getInstance().saveCache(new Gson().toJson(currentUser));
            runOnUiThread(() -> {
                giftRoomView.updateBalanceView();
                giftRoomView.updateLevelProgress();
            });
        } catch (Exception e) {
        }
    }

    UserConfirmConnectDialog userConfirmConnectDialog;

    @Override
    public void onNoticePair(String userId, String userNicknmae) {
        super.onNoticePair(userId, userNicknmae);
        if (currentUser.user_info.userid.equals(userId)) {
            runOnUiThread(() -> {

                userApplyingDialog = new UserApplyingDialog(this, roomInfo.nickname, roomInfo.avatar,
                        new RecallCancelListener(this));
                userApplyingDialog.show();
            });

        }
    }

    @Override
    public void onStateChanged(int newState) {
        super.onStateChanged(newState);
        if (livePusher != null) {
            livePusher.stopPush();
        }
    }

    @Override
    public void onVoteCreated(VoteCreateResponse data) {
        super.onVoteCreated(data);
        voteResponse = data;
        long now = new Date().getTime() / 1000;
        if (Long.parseLong(data.gift_vote_info.end_time) - now > 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && adapter.holder != null) {
                        adapter.holder.twoSecondWindow.setVisibility(View.VISIBLE);
                        adapter.holder.twoSecondWindow.setData(data);
                        voteResultView.setData(data);
                    }
                }
            });

            runAbsHandler(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.holder.voteProgressWindow.setData(data);
                            adapter.holder.voteProgressWindow.setVisibility(View.GONE);
                            adapter.holder.voteProgressWindow.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 2000);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.holder.voteProgressWindow.setVisibility(View.GONE);
                    voteResultView.setData(data);
                }
            });

        }
    }

    void reportUserInfo() {
        socketClient.reset();
        if (currentUser != null) {
            socketClient.setConfig(clientConfig);
            socketClient.setNickname(currentUser.user_info.nickname);
            socketClient.setRoomNumber(roomNumber);
            socketClient.setToken(currentUser.user_info.token);
            socketClient.setUserId(currentUser.user_info.userid);
            socketClient.setUserNumber(currentUser.user_info.usernumber);
        } else {
            socketClient.setRoomNumber(roomNumber);
            socketClient.setToken("");
        }
        socketClient.connect();

    }

    @Override
    public void onVoteUpdated(VoteCreateResponse data) {
        super.onVoteUpdated(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                voteResultView.setData(data);
                adapter.holder.voteProgressWindow.setData(data);
            }
        });
    }

    @Override
    public void onIndexChanged(int index) {
        super.onIndexChanged(index);
    }
}
