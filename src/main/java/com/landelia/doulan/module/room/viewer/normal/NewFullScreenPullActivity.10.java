package com.landelia.doulan.module.room.viewer.normal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.dialog.FansRankDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabSuccessDIalog;
import com.landelia.doulan.dialog.LuckyDrawResultDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.guard.manage.GuardManageApi;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.login.login.LoginData;
import com.landelia.doulan.module.room.extra.PkEndData;
import com.landelia.doulan.module.room.extra.PkOverData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.PkTimeDownData;
import com.landelia.doulan.module.room.extra.PkValueData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.activity.OrdinaryCloseActivity;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.LiveRankStarDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.LiveRankStarResponse;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKTimeFieldRankResponse;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveEvent;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveMoreResponse;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.config.ConfigData;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.live.entity.PKValueInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.live2.V2TXLivePlayer;
import java.util.ArrayList;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {

    private boolean isConnecting;

    private CountdownTimer countdownTimer;

    public CountdownTimer adTimer;

    MyRecyclerView giftRecyclerView;
    Adapter adapter;

    private double aspectRatio;

    private CommonDialog commonDialog;
    private String opponentId;

    private ReportDialog reportDialog;
    private long lastTime;
    private LuckyDrawResultDialog luckyDrawResultDialog;

    GrabSuccessDIalog grabSuccessDialog;
    GrabFaildDialog grabFailDialog;
    LivePKContributionRankDialog pkContributionDialog;
    private PKValueInfo pkValueInfo;
    private PkStartData pkStartData;
    private String pkTargetNumber;

    private FansRankDialog fansRankDialog;

    LiveRankStarDialog liveRankStarDialog;

    LiveRankStarResponse liveRankStarResponse;

    private int pageIndex = 1;
    private boolean hasTaskData = false;
    private int pendingCount = 0;
    boolean isJumpingToWatchLive = false;
    boolean firstLoad = true;

    int currentIndex = 0;
    ArrayList<LiveItem> liveItems = new ArrayList<>();
    int currentIndex2 = 0;
    ArrayList<LiveItem> initialLiveItems = new ArrayList<>();

    ArrayList<LiveMoreResponse.More> moreItems = new ArrayList<>();

    ArrayList<LiveMoreResponse.More> extraItems = new ArrayList<>();

    public ArrayList<LiveMoreResponse.More> combinedList = new ArrayList<>();
    String fansGroupId = "";
    private boolean isGuardShown = false;
    private boolean isLoading = false;
    private boolean isPortraitVideo = true;
    LiveRoomApi presenter;
    RelativeLayout relativeLayout;
    GuardApi chatHelper;
    GuardManageApi roomHelper2;
    NewRoomGiftRl giftRoomView;
    UserQueryHelper userQueryHelper;
    V2TXLivePlayer livePlayer3;

    User currentUser;

    TextView tipView;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginData loginResult) {

        currentUser = UserCache.getInstance().getCache();
        reportUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(adapter != null){
            if(adapter.holder != null){
                if(NewFullScreenPullActivity.this.adapter.holder.luxGiftView != null){
                    NewFullScreenPullActivity.this.adapter.holder.luxGiftView.onPause();
                }
                if(NewFullScreenPullActivity.this.adapter.holder.danmakuView != null){
                    NewFullScreenPullActivity.this.adapter.holder.danmakuView.pause();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkEnded(PkEndData pkEndData) {
        // A PK end keeps the target room number so the state refresh can still refer to the
        // opponent. A PK over, by contrast, resets everything.
        refreshPkState(pkTargetNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkOvered(PkOverData pkOverData) {
        resetPkState();
    }


    /**
     * PK start shows the small task layout only when task data exists and always hides the full
     * one. The rank dialog is created fresh for each PK. The initial PK state refresh is skipped
     * while the guard view is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkStarted(PkStartData pkStartData) {
        isLoading = true;
        runOnUiThread(() -> {
            if (hasTaskData) {
                adapter.holder.smallTaskLayout.setVisibility(View.VISIBLE);
                adapter.holder.taskLayout.setVisibility(View.GONE);
            } else {
                adapter.holder.smallTaskLayout.setVisibility(View.INVISIBLE);
                adapter.holder.taskLayout.setVisibility(View.GONE);
            }

        });
        pkContributionDialog = new LivePKContributionRankDialog(this);
        pkContributionDialog.setTabListener(new LivePKContributionRankDialog.TabListener() {
            @Override
            public void onTab1Selected() {
                // Both tabs load the same rank request; only the tab marker passed to the dialog
                // differs.
                presenter.loadPkRank(roomNumber, opponentId);
                pkContributionDialog.setCurrentTab("1");
            }

            @Override
            public void onTab2Selected() {
                presenter.loadPkRank(roomNumber, opponentId);
                pkContributionDialog.setCurrentTab("0");
            }
        });
        if (isGuardShown) {
            return;
        }
        refreshPkState(null);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkTimeDone(PkTimeDownData pkTimeDownData) {
        if (pkTimeDownData.isEndTime) {
            resetPkState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkTimeFieldListResult(LivePKTimeFieldRankResponse pkTimeListResponse) {
        if (pkContributionDialog != null) {
            pkContributionDialog.setRankResponse(pkTimeListResponse);
        }
    }

    /**
     * The values shown come from the stored pkValueInfo, not from the event. Nothing is drawn
     * until pkValueInfo has been set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkValueChange(PkValueData pkValueData) {
        if (pkValueInfo == null) {
            return;
        }
        runOnUiThread(() -> {
            try {
                adapter.holder.pkValueView.setPkValues(pkValueInfo.from, pkValueInfo.to);
                adapter.holder.pkValueView.setPkUsers(pkValueInfo.usersfrom, pkValueInfo.usersto);
            } catch (Exception e) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RoomInfo roomInfo) {

        // While a jump to another room is in progress, room updates are ignored so the old room's
        // data does not overwrite the new one.
        if (isJumpingToWatchLive) {
            return;
        }

        if (roomInfo != null) {
            if (roomInfo.nickname != null && roomInfo.nickname.length() > 6) {
                roomInfo.copyNickName = roomInfo.nickname;
                // Names longer than six characters are cut to the first five characters plus
                // "...", and the full name is kept in copyNickName. Example: "ABCDEFGH" becomes
                // "ABCDE...". A name of exactly six characters is left whole.
                roomInfo.nickname = roomInfo.nickname.substring(0, 5) + "...";
            }
        }
        // The incoming object is used without a null check from this line on, so a null RoomInfo
        // throws here even though the block above tolerated it.
        this.roomInfo= roomInfo;

        roomNumber = roomInfo.usernumber;
        if (initialLiveItems != null && initialLiveItems.size() > 0) {
            // When the room just received is the last entry of the list the activity was opened
            // with, the next page of rooms is requested, so the list grows as the viewer reaches
            // its end.
            if(initialLiveItems.get(initialLiveItems.size() - 1).roomnumber.equals(roomNumber)){
                loadRoomItems();
            }
        }
        MiscUtils.savePreference(NewFullScreenPullActivity.this, "sp_fans_name", roomInfo.fans_name);


        // 被封禁的直播间：等待3秒后滑到下一个
        if (roomInfo.blocklevel.equals("1")) {
            // For a blocked room, a background thread waits three one-second sleeps before
            // scrolling. An interrupt only skips the rest of that one second. The scroll itself is
            // posted back to the UI thread, because RecyclerView must be touched only from there.
            java.util.concurrent.Executors.newCachedThreadPool().execute(() -> {
                for (int i = 0; i < 3; i++) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
                runOnUiThread(() -> {
                    // Past the last item nothing scrolls, so a blocked last room stays on screen.
                    if (currentIndex + 1 < liveItems.size()) {
                        giftRecyclerView.smoothScrollToPosition(currentIndex + 1);
                    }
                });
            });

        }

        // Any value of m2 other than "-1" marks the stream as not portrait. The flag is only ever
        // cleared here, never set back to true for a later room.
        if (!roomInfo.m2.equals("-1")) {
            isPortraitVideo = false;
        }

        // Exactly the entries whose roomnumber equals the current room are marked selected. All
        // others are cleared, so switching rooms moves the highlight.
        for (int i = 0; i < liveItems.size(); i++) {
            liveItems.get(i).selItem = false;
            if (roomNumber.equals(liveItems.get(i).roomnumber)) {
                liveItems.get(i).selItem = true;
            }
        }
        adapter.notifyDataSetChanged();

        // A non-empty endtime means the broadcast has ended. With no list to fall back on, the
        // close screen is shown and this activity finishes; otherwise the list advances to the
        // next room.
        if (!TextUtils.isEmpty(roomInfo.endtime)) {
            if (liveItems == null || liveItems.size() == 0) {
                EventBus.getDefault().post(new LiveEvent());
                OrdinaryCloseActivity.start(this);
                finish();
            } else {
                if (currentIndex + 1 < liveItems.size()) {
                    giftRecyclerView.smoothScrollToPosition(currentIndex + 1);
                }
            }

        } else {
            if(adapter != null){
                if(adapter.holder != null){
                    if(adapter.holder.roomMsgView != null){
                        adapter.holder.roomMsgView.clearData();
                    }
                }
            }
            // The per-room lists are emptied before reloading task, paper, banner, follower and
            // guard data, so items from the previous room are not mixed in.
            combinedList.clear();
            moreItems.clear();
            extraItems.clear();

            reportUserInfo();
            presenter.loadZhiboTask(roomNumber);
            presenter.loadRoomPaper(roomNumber);
            presenter.loadRoomBanner(roomNumber);
            chatHelper.loadFollowers(roomInfo.userid);
            roomHelper2.loadLiveGuards(roomNumber);

            if (roomInfo.is_allow_lc.equals("1")) {
                if(adapter != null){
                    if(adapter.holder != null){
                        if(adapter.holder.bottomIconView != null){
                            adapter.holder.bottomIconView.setUserConnectMicIconVisible();
                        }
                    }
                }
            } else {
                if(adapter != null){
                    if(adapter.holder != null){
                        if(adapter.holder.bottomIconView != null){
                            adapter.holder.bottomIconView.setUserConnectMicIconGone();
                        }
                    }
                }
            }

            // This runs after a two-second delay, apparently so the holder views exist before they
            // are touched. Any exception, such as a holder that is not yet bound, is swallowed,
            // leaving the banner state unchanged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(()->{
                        try{
                            // lc_uid holding a real id (not null and not "0") means a
                            // connected-mic or PK session. In that case the sticker view is
                            // switched to PK mode and hidden as well. The banner is hidden in both
                            // branches.
                            if (NewFullScreenPullActivity.this.roomInfo.lc_uid != null && !NewFullScreenPullActivity.this.roomInfo.lc_uid.equals("0")) {
                                adapter.holder.bannerLayout.setVisibility(View.GONE);
                                if(adapter != null) {
                                    if (adapter.holder != null) {
                                        if (adapter.holder.stickerView != null) {
                                            adapter.holder.stickerView.setIsPk(true);
                                            adapter.holder.stickerView.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                adapter.holder.bannerLayout.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                        }
                    });
                }
            },2000);

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(LiveGuardResponse guardResponse) {
        try{
            // The type field decides the meaning of the list. Type 1 replaces the admin id set.
            // Type 2 is the guard list, and its size is shown as the guard count. An empty or
            // missing list leaves both untouched.
            if (guardResponse != null && guardResponse.data != null && guardResponse.data.list != null && guardResponse.data.list.size() > 0) {
                if (guardResponse.type == 1) {
                    adminIds.clear();
                    for (int i = 0; i < guardResponse.data.list.size(); i++) {
                        adminIds.add(guardResponse.data.list.get(i).userid);
                    }
                } else if (guardResponse.type == 2) {
                    if (adapter.holder.shouhuNumText != null) {
                        adapter.holder.shouhuNumText.setText("" + guardResponse.data.list.size());
                    }
                    for (int i = 0; i < guardResponse.data.list.size(); i++) {
                        if (currentUser.user_info.userid.equals(guardResponse.data.list.get(i).userid)) {
                        break;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiver(LiveRankStarResponse result) {
        this.liveRankStarResponse = result;
        // This assumes liveRankStarDialog was created before any rank response arrives. Otherwise
        // it throws here.
        liveRankStarDialog.bindRankData(result);
    }


    @Override
    protected void onResumed() {
        super.onResumed();
        if(adapter != null){
            if(adapter.holder != null){
                if(livePlayer3 != null){
                    livePlayer3.resumeAudio();
                    livePlayer3.resumeVideo();
                }
                if(NewFullScreenPullActivity.this.adapter.holder.luxGiftView != null){
                    NewFullScreenPullActivity.this.adapter.holder.luxGiftView.onResume();
                }
                if(NewFullScreenPullActivity.this.adapter.holder.danmakuView != null){
                    NewFullScreenPullActivity.this.adapter.holder.danmakuView.resume();
                }
            }
        }
        // The balance is refreshed on resume only while the gift panel is visible, which covers
        // coming back from a payment screen. The payStarted flag is cleared first.
        if (userQueryHelper != null) {
            RelativeLayout giftRoot = giftRoomView;
            if (giftRoot != null) {
                if(giftRoot.getVisibility() == View.VISIBLE){
                    LiveBalanceDialog.payStarted = false;
                    userQueryHelper.querySelfBalance();
                }
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomUIChange(RoomUIInfoChangeData roomUIInfoChangeData) {
        if (!StringUtil.isEmpty(roomUIInfoChangeData.roompoint)) {
            String starPoint = roomUIInfoChangeData.roompoint;
            if (!TextUtils.isEmpty(starPoint)) {
                fansGroupId = starPoint;
                adapter.holder.starPointText.setText(starPoint);
            }
        }
    }


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_full_screen_pull);
        ImmersionBar.with(this)
                .g1(R.color.main_nav_color)
                .P0();
        // Only one instance of this screen is kept. If the foreground activity is already this
        // screen, it is finished before the new one loads.
        Activity activity = App.getInstance().getTopActivity();//拿到前台的activity
        Log.e("-----------time",System.currentTimeMillis()+"");
        if (activity != null) {
            if (activity instanceof NewFullScreenPullActivity ) {
                activity.finish();
            }
        }
        liveItems = (ArrayList<LiveItem>) getIntent().getSerializableExtra("liveList");
        if (liveItems != null) {
            if(liveItems.size() > 0){
                // A copy of the passed list is kept as the starting list. Later changes to
                // liveItems do not alter it, and the end-of-list check above relies on that.
                initialLiveItems.addAll((ArrayList<LiveItem>) liveItems.clone());
            }
        }
        if(initialLiveItems.size() > 0){
            // currentIndex2 starts at the size of the initial list, so it points one past its last
            // entry.
            currentIndex2 = initialLiveItems.size();
        }

        MiscUtils.preloadMakeupResources();
        ConfigData config = ConfigCache.getCache(getApplication());
        // rotation_switch "1" turns on isConnecting and "2" turns it off. Any other value, or
        // none, leaves it false by default.
        if(config.list.rotation_switch != null && config.list.rotation_switch.equals("1")){
            isConnecting = true;
        }else if(config.list.rotation_switch != null && config.list.rotation_switch.equals("2")){
            isConnecting = false;
        }
        if(config.list.rotation_time != null){
            // rotation_time must be an integer string; anything else throws NumberFormatException
            // here during setup.
            pendingCount = Integer.parseInt(config.list.rotation_time);
        }

    }




}
