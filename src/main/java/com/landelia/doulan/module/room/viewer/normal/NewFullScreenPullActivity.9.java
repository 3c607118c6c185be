package com.landelia.doulan.module.room.viewer.normal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.ChatMsg;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.ChooseConnectTypeDialog;
import com.landelia.doulan.dialog.ConfirmQuitFansGroupDialog;
import com.landelia.doulan.dialog.FansRankDialog;
import com.landelia.doulan.dialog.LuckyDrawDetailDialog;
import com.landelia.doulan.dialog.LuckyDrawDialog;
import com.landelia.doulan.dialog.LuckyDrawResultDialog;
import com.landelia.doulan.dialog.LuckyDrawWinDayRankListDialog;
import com.landelia.doulan.dialog.LuckyDrawWinRecordListDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.UserWaitConnectDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.dynamic.activity.publish.PhotoDataItem;
import com.landelia.doulan.module.personalfunc.balance.BalanceListData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.guard.manage.GuardManageApi;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveMoreResponse;
import com.landelia.doulan.presenter.FansClubRequest;
import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.WatchTimeRequest;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomgame.RoomSelectGameView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.live.entity.AdminHow;
import com.landelia.live.entity.PKStartInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import dev.log.http.HttpLogger;
import java.util.ArrayList;
import java.util.Timer;
import lib.okhttp.simple.RequestParam;
import lib.util.AppUtil;
import lib.util.BitmapUtils;
import lib.util.ScreenUtil;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间拉流页面
 */
public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {
    MyRecyclerView recyclerView, giftRecyclerView;
    RoomEditView roomEditView;
    EditParentView editParentView;
    private TXCloudVideoView playerView;
    RoundedImageView exitHead;
    Adapter adapter;
    private UserWaitConnectDialog userWaitConnectDialog;
    private ViewerQuitDialog viewerQuitDialog;
    private ChooseConnectTypeDialog chooseConnectTypeDialog;
    private double aspectRatio;
    LiveMoreAdapter moreAdapter;
    private PKStartInfo pkStartInfo;
    PathImageTouchView giftView;
    RelativeLayout relativeLayout;
    GuardManageApi guardManageApi;
    RelativeLayout exitFollowLayout;
    private long stateTime;
    GuardApi guardApi;
    RelativeLayout closeLayout;
    private PkStartData pkStartData;
    NewRoomGiftRl giftRoomView;
    private String stateText;
    RoomSelectGameView gameSelectView;
    RoomVoteResultWindowView voteResultView;
    LivePKContributionRankDialog contributionRankDialog;
    View rootView;
    User currentUser;
    DanmakuContext danmakuContext;
    LiveRoomApi liveRoomApi;
    UserQueryHelper userQueryHelper;
    PagerSnapHelper pagerSnapHelper;
    private ReportDialog reportDialog;
    LiveFeedApi liveFeedApi;
    private V2TXLivePlayer livePlayer2;
    private FansClubRequest fansGroupHelper;
    int pageIndex3;
    V2TXLivePlayer livePlayer3;
    private FansRankDialog fansRankDialog;
    V2TXLivePusher livePusher;
    private CommonDialog commonDialog;
    private ConfirmQuitFansGroupDialog confirmQuitFansGroupDialog;
    long enterTime = 0L;
    long watchSeconds = 0L;
    int currentIndex = 0;
    ArrayList<LiveItem> liveItems = new ArrayList<>();
    ArrayList<LiveItem> initialLiveItems = new ArrayList<>();
    public ArrayList<LiveMoreResponse.More> combinedList = new ArrayList<>();
    private boolean stateFlag = false;
    String lastRoomId = "";
    int stateCount = 2;

    V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam;

    /**
     * The push encoder is set to 960x540 portrait at 13 fps with a target bitrate of 850.
     * livePusher must be created before this is called.
     */
    public void configureVideoEncoder() {
        // 推流视频编码参数
        encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(
                V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
        encoderParam.videoFps = 13;
        encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
        encoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        encoderParam.minVideoBitrate = 1;
        encoderParam.videoBitrate = 850;
        livePusher.setVideoQuality(encoderParam);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the photo pick request is handled. data.getData() is read
        // without a null check, so the picker must return a Uri.
        if (resultCode == RESULT_OK && requestCode == pickPhotoRequestCode) {
            //获取用户选择的图片的完整path
            String path = IntentUtils.getFilePath(this, data.getData());
            //图片名称
            String name = AppUtil.newFileName();
            PhotoDataItem photoItem = new PhotoDataItem();
            //压缩图片
            photoItem.path = StoragePaths.tempDir + name + ".jpg";
            try {
                // A failed compression is ignored, and the upload below goes on with the picked
                // path.
                BitmapUtils.compressFileToSizeKb(path, photoItem.path, 100, false);
            } catch (Exception e) {
            }
            //调用上传图片
            if (reportDialog != null) {
                reportDialog.setUploadImage(path);
            }
        }
    }

    private int pickPhotoRequestCode = 1;
    private LiveRoomRequest connectPresenter;
    private WatchTimeRequest watchTimeRequest;
    private TXLivePlayer livePlayer;
    BroadcastReceiver broadcastReceiver;
    private int connectType = 1;
    private Timer timer;
    LiveBalanceDialog balanceDialog;
    //抽奖
    private LuckyDrawDialog luckyDrawDialog;
    private LuckyDrawResultDialog luckyDrawResultDialog;
    private LuckyDrawDetailDialog luckyDrawDetailDialog;
    private LuckyDrawWinRecordListDialog luckyDrawWinRecordListDialog;
    private LuckyDrawWinDayRankListDialog luckyDrawWinDayRankListDialog;

    /**
     * 更新余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceResult(BalanceListData listData) {
        // This runs on the main thread, and balanceDialog must already exist when a balance event
        // is posted.
        balanceDialog.setBalanceData(listData);
    }

    /**
     * 设置或取消管理员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(AdminHow how) {
        // For "adminAdd", the user is added to adminIds and the matching top user is marked admin
        // "1". The method returns as soon as that user is found. Every other type is handled as a
        // removal, which marks the user "0" and removes only the first matching id from adminIds.
        if (TextUtils.equals(how.getType(), "adminAdd")) {
            adminIds.add(how.getUserid());
            // This reads adapter.holder, so it assumes the current page holder already exists when
            // the event arrives.
            for (int i = 0; i < adapter.holder.userListView.mTopUsers.size(); i++) {
                if (TextUtils.equals(how.getUserid(), adapter.holder.userListView.mTopUsers.get(i).userid)) {
                    adapter.holder.userListView.mTopUsers.get(i).admin = "1";
                    adapter.holder.userListView.refresh();
                    return;
                }
            }
        } else {
            for (int i = 0; i < adapter.holder.userListView.mTopUsers.size(); i++) {
                if (TextUtils.equals(how.getUserid(), adapter.holder.userListView.mTopUsers.get(i).userid)) {
                    adapter.holder.userListView.mTopUsers.get(i).admin = "0";
                    adapter.holder.userListView.refresh();

                    break;
                }
            }
            for (int i = 0; i < adminIds.size(); i++) {
                if (TextUtils.equals(how.getUserid(), adminIds.get(i))) {
                    adminIds.remove(i);
                    break;
                }
            }
            HttpLogger.e("设置3");

        }
    }

    boolean isPaused = false;
    private boolean hasTaskData = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsg(ChatMsg chatMsg) {
        // Chat messages received on the event bus are sent through the room helper on the main
        // thread.
        roomHelper.sendMsg(chatMsg.getContent());
    }

    @Override
    protected void onDestroy() {
        // Pending HTTP requests are cancelled first, so their callbacks do not reach views that
        // are released below. The watch-time post further down is sent after this cancel.
        HttpManager.getInstance(getApplication()).cancelAll();
        cancelTimers();
        // Both pull players are stopped before the room socket is closed and the pusher is
        // stopped.
        if (livePlayer3 != null) {
            livePlayer3.stopPlay();
        }
        if (livePlayer2 != null) {
            livePlayer2.stopPlay();
        }
        stopPkPlayer();
        if (roomHelper != null) {
            roomHelper.close();
            roomHelper.closeSocket();
        }
        if (livePusher != null) {
            livePusher.stopPush();
        }
        if (giftRoomView != null) {
            giftRoomView.release();
        }
        // The per-page views are released only when a current holder exists. Each entry in holders
        // is checked for null, and so is each view inside it.
        if (adapter != null && adapter.holder != null) {
            if (adapter.holders != null) {
                for (int i = 0; i < adapter.holders.size(); i++) {
                    Adapter.ItemHolder item = adapter.holders.get(i);
                    if (item == null) {
                        continue;
                    }
                    if (item.roomMsgView != null) {
                        item.roomMsgView.release();
                    }
                    if (item.flyMsgView != null) {
                        item.flyMsgView.release();
                    }
                    if (item.giftView != null) {
                        item.giftView.release();
                    }
                    if (item.luxGiftView != null) {
                        item.luxGiftView.release();
                    }
                    if (item.blackUserView != null) {
                        item.blackUserView.release();
                    }
                    if (item.adminUserView != null) {
                        item.adminUserView.release();
                    }
                    if (item.userCardView != null) {
                        item.userCardView.release();
                    }
                    if (item.userListView != null) {
                        item.userListView.release();
                    }
                    if (item.pkValueView != null) {
                        item.pkValueView.destroy();
                    }
                    if (item.danmakuView != null) {


                        // The danmaku callback is cleared before release, so no callback comes
                        // back into this activity during teardown.
                        item.danmakuView.setCallback(null);

                        item.danmakuView.release();

                    }
                    if (item.everyDayTaskView != null) {
                        item.everyDayTaskView.destroy();
                    }
                    if (item.stickerView != null) {
                        item.stickerView.destroy();
                    }
                    if (item.headlinesView != null) {
                        // The headlines listener is cleared before destroy for the same reason.
                        item.headlinesView.setListener(null);
                        item.headlinesView.destroy();
                    }
                    if (item.wishView != null) {
                        item.wishView.destroy();
                    }
                    if (item.rewardAnimView != null) {
                        item.rewardAnimView.stopAnimation();
                    }
                    if (item.rewardBoxMoveView != null) {
                        item.rewardBoxMoveView.stopAnimation();
                    }
                    if (item.bottomIconView != null) {
                        item.bottomIconView.stopAnimation();
                    }
                }
            }
        }

        if (broadcastReceiver != null) {
            // The receiver is unregistered only if one was created, since unregistering a receiver
            // that was never registered throws.
            unregisterReceiver(broadcastReceiver);
        }
        cancelAllTimers();
        // Watch time is counted in whole seconds since onInitViews. For example, 12,400 ms gives
        // 12. It is reported only when it is over 5 seconds and the user is logged in.
        watchSeconds = (System.currentTimeMillis() - enterTime) / 1000;
        if (watchSeconds > 5) {
            if (isLogin()) {
                RequestParam params = new HttpManager.CommonParam();
                params.add("time", watchSeconds + "");
                // roomInfo is read here, so it must still be set at destroy time.
                params.add("roomnumber", roomInfo.roomnumber + "");
                params.add("shower_userid", roomInfo.userid + "");
                HttpManager.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/user_watch_time", params, null);
            }
        }
        //抽奖
        luckyDrawDialog = null;
        luckyDrawDetailDialog = null;
        luckyDrawResultDialog = null;
        luckyDrawWinDayRankListDialog = null;
        luckyDrawWinRecordListDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        constraintLayout = findViewById(R.id.moreCL);
        moreMoveLayout = findViewById(R.id.more_moveLL);
        giftRecyclerView = findViewById(R.id.my_list);
        recyclerView = findViewById(R.id.more_list);
        controlGroup = findViewById(R.id.group_no_more);
        rootView = findViewById(R.id.view);
        giftView = findViewById(R.id.pathImageTouchView);
        roomEditView = findViewById(R.id.roomEditView);
        editParentView = findViewById(R.id.editParentView);
        relativeLayout = findViewById(R.id.exitRL);
        exitFollowLayout = findViewById(R.id.exit_followRL);
        closeLayout = findViewById(R.id.exit_okRL);
        exitHead = findViewById(R.id.exit_head);
        giftRoomView = findViewById(R.id.roomgiftRL);
        gameSelectView = findViewById(R.id.room_select_game);
        voteResultView = findViewById(R.id.room_vote_result_window);
    }

    ConstraintLayout constraintLayout;
    Group controlGroup;

    RedPackagePresenter dataHelper;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        enterTime = System.currentTimeMillis();
        fansGroupHelper = new FansClubRequest(this, this);
        watchTimeRequest = new WatchTimeRequest(this, this);
        connectPresenter = new LiveRoomRequest(this, this);
        //加载守护列表
        fansGroupHelper.loadFansClubTask(roomInfo.userid);
        userQueryHelper = new UserQueryHelper(getApplication());
        liveFeedApi = new LiveFeedApi(getApplication());
        liveRoomApi = new LiveRoomApi(getApplication());
        currentUser = UserCache.getInstance().getCache();
        int copyCount = 10;
        //加载更多列表
        if (liveItems != null) {
            int totalSize = liveItems.size();
            // 列表越短，复制的份数越多
            if (totalSize <=5) {
                copyCount = 25;
            } else if (liveItems.size() <=10) {
                copyCount = 20;
            } else if (liveItems.size() <=20) {
                copyCount = 15;
            } else if (liveItems.size() < 20) {
                copyCount = 0;
            }
            // Copies are made only when there is more than one room. A single room is searched
            // directly, without copies, in the branch below.
            if (liveItems.size() > 1) {
                // The selection flag is cleared on the source items first, so every copy made from
                // them starts unselected. Only the one match found below is marked.
                for (int i = 0; i < initialLiveItems.size(); i++) {

                    initialLiveItems.get(i).selItem = false;
                }
                for (int i = 0; i < copyCount; i++) {
                    // 将副本添加到列表中
                    Gson gson = new Gson();
                    String json = gson.toJson(initialLiveItems);
                    ArrayList<LiveItem> deepCopy = gson.fromJson(json, new TypeToken<ArrayList<LiveItem>>() {
                    }.getType());
                    liveItems.addAll(deepCopy);
                }
                // Scanning starts at the middle of the enlarged list, so the selected room lands
                // among the copies in the middle. The user can then swipe both up and down for a
                // long way before reaching an end. For example, 4 rooms with 25 copies gives 4 +
                // 100 = 104 items, and the search starts at index 52.
                for (int i = liveItems.size() / 2; i < liveItems.size(); i++) {
                    liveItems.get(i).selItem = false;
                    if (liveItems.get(i).roomnumber.equals(roomNumber)) {
                        liveItems.get(i).selItem = true;
                        currentIndex = i;
                        lastType = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < liveItems.size(); i++) {
                    liveItems.get(i).selItem = false;
                    if (liveItems.get(i).roomnumber.equals(roomNumber)) {
                        liveItems.get(i).selItem = true;
                        currentIndex = i;
                        lastType = i;
                        break;
                    }
                }
            }
        } else {
            liveItems = new ArrayList<>();
        }
        // An empty list gets one placeholder item built from the room number that was passed in.
        // The pager then always has a page to show, and currentIndex 0 points at it.
        if (liveItems.size() == 0) {
            LiveItem liveItem = new LiveItem();
            liveItem.selItem = true;
            liveItem.roomnumber = roomNumber;
            liveItems.add(liveItem);
            currentIndex = 0;
        }


        // The page root is sized to the full screen height, so each RecyclerView item fills one
        // screen. The PagerSnapHelper attached next then snaps one room per swipe.
        pageIndex3 = ScreenUtil.getHeight(this);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = pageIndex3;
        rootView.setLayoutParams(layoutParams);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(giftRecyclerView);
        moreAdapter = new LiveMoreAdapter(this, combinedList);

        recyclerView.setAdapter(moreAdapter);
        itemLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(itemLayoutManager);


        adapter = new Adapter(this, liveItems);
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // 是否允许上下滑动由开关决定
                return autoScrollEnabled;
            }
        });
        giftRecyclerView.setAdapter(adapter);
        // Only one off-screen item view is kept cached. Each page holds players and animated
        // views, so this limits how many stay alive at once.
        giftRecyclerView.setItemViewCacheSize(1);
        // The scroll is posted so it runs after the RecyclerView has its adapter and has been laid
        // out. lastType stays -1 when no item matched the room number, and then no scroll is done.
        if (lastType != -1) {
            giftRecyclerView.post(() -> giftRecyclerView.scrollToPosition(lastType));
        }

        // This runnable is posted after the scroll above on the same queue, so room info loads
        // once the pager is on the selected page.
        giftRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadRoomInfo();
            }
        });
        editParentView.setEditView(roomEditView.getEt_content());
        if (guardManageApi == null) {
            guardManageApi = new GuardManageApi(getApplication());
        }
        if (guardApi == null) {
            guardApi = new GuardApi(getApplication());
        }


        danmakuContext = DanmakuContext.create();
        livePlayer3 = new V2TXLivePlayerImpl(this);
        // The player cache is set to between 1 and 3 seconds of buffer.
        livePlayer3.setCacheParams(1f, 3f);
        startRefreshTimer();
        dataHelper = new RedPackagePresenter(this, this);
        // User info and the gift list load 200 ms later, not in the same pass as view setup.
        new Handler().postDelayed(() -> {
            refreshUserInfo();
            dataHelper.loadGiftList();
        }, 200);
        // lastRoomId is read from the "liveType" intent extra.
        lastRoomId = getIntent().getStringExtra("liveType");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the quit dialog instead of leaving at once. super is not called for this key,
        // so the default back handling in this method is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showViewerQuitDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onLayoutShowed() {
        super.onLayoutShowed();
        // The screen height is measured only after the layout is shown, so the edit view measures
        // real sizes.
        mesureScreenHeight(editParentView);
    }

    LinearLayoutManager itemLayoutManager;
    LinearLayout moreMoveLayout;
    int lastType = -1;
    boolean autoScrollEnabled = true;

    /**
     * This Runnable does nothing when run.
     */
    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {
            // 什么都不做
        }
    }
}
