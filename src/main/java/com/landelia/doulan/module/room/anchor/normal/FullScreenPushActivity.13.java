package com.landelia.doulan.module.room.anchor.normal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.Event;
import com.landelia.doulan.bean.RemoveBlackList;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.dialog.AlertDialog;
import com.landelia.doulan.dialog.AllowanceDialog;
import com.landelia.doulan.dialog.ViewerSetDialog;
import com.landelia.doulan.live.anchor.mvp.follow.presenter.FollowPresenter;
import com.landelia.doulan.live.anchor.mvp.room.LiveRoomPresenter;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog;
import com.landelia.doulan.module.room.extra.LxgbResultData;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.room.extra.PkEndData;
import com.landelia.doulan.module.room.extra.PkOverData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.PkTimeDownData;
import com.landelia.doulan.module.room.extra.PkValueData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePkDialog;
import com.landelia.doulan.newpro.module.live.dialog.PkApplyDialog;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKAllResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKFriendResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKTimeFieldRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.PushState;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.view.WishView;
import com.landelia.doulan.presenter.BlackListPresenter;
import com.landelia.doulan.receiver.NetworkTrafficService;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.landelia.live.entity.PKValueInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.concurrent.ExecutorService;
import lib.util.AppUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Anchor-side full-screen push room. It reacts to PK, guard, blacklist and room UI events on the
 * main thread, and tears down the pusher, player, views and mic callback on destroy.
 */
public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener,
        ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback
{

    private LinearLayout contentLayout;
    private EditParentView editParentView;
    BroadcastReceiver broadcastReceiver;

    private TextView countdownText3;
    private TextView guardCountView; // 守护

    // 任务界面
    private LiveEveryDayTaskView everyDayTaskView;
    private FrameLayout taskContainer;
    private LinearLayout taskLayout;
    private boolean hasTaskData = false;

    private TXCloudVideoView cloudVideoView;
    private boolean isRunning = false;
    boolean connectOnHold = false;

    private AllowanceDialog allowanceDialog;
    String roomNumber2;
    /**
     * Static, so its value is shared by every instance and outlives this activity. The back key
     * reads it to decide whether to ask before ending the show.
     */
    public static boolean isLiving;
    private TextView addressText2;

    // 大表情
    private LiveStickerView stickerView;

    // 心愿单
    WishView wishView;
    // 头条
    private LiveHeadlinesView headlinesView;
    private boolean isMicConnected = false;

    private ExecutorService executorService2;
    private RoomFunctionDialog moreFunctionDialog2;
    private StartShowView startShowView;

    private PKValueView pkValueView;
    private PKValueInfo pkValueInfo;

    private RoomWebRL gameWebView;
    private RoomMsgRL roomMsgView;
    private NormalFlyMsgView flyMsgView;
    private ShowingGiftRL showingGiftView;
    private LuxGiftView luxGiftView;
    private UserCardRL userCardView;
    private AdminUserRL adminUserView;
    private BlackUserRL blackUserView;
    private RoomUserListRL roomUserListView;
    private NewRoomGiftRl giftView;
    private LianMaiIconView lianMaiIconView;
    private SVGAImageView rewardAnimView;
    private TextView viewNumText;
    LivePKContributionRankDialog contributionRankDialog;
    LivePkDialog forbidDialog;
    PkApplyDialog pkApplyDialog;
    ViewerSetDialog viewerSetDialog;
    V2TXLivePusher livePusher;
    private V2TXLivePlayer livePlayer;
    FollowPresenter presenter;
    LiveRoomPresenter presenter2;
    UserQueryHelper userQueryHelper;
    private BlackListPresenter blackListHelper;
    User currentUser;
    private String pkSessionId;
    private boolean isBusy = false;

    @Override
    protected void onDestroy() {
        // Posted before anything is released, so listeners hear that the live has finished while
        // this activity's views still exist.
        EventBus.getDefault().post(new Event("event_key_live_finish"));
        // Drops pending HTTP requests first, so their responses don't land in the views released
        // below.
        HttpManager.getInstance(this.getApplication()).cancelAll();
        if (giftView != null)
            giftView.destroy();
        if (roomMsgView != null)
            roomMsgView.release();
        if (flyMsgView != null)
            flyMsgView.release();
        if (showingGiftView != null)
            showingGiftView.release();
        if (luxGiftView != null)
            luxGiftView.release();
        if (blackUserView != null)
            blackUserView.release();
        if (adminUserView != null)
            adminUserView.release();
        if (userCardView != null)
            userCardView.release();
        if (roomUserListView != null)
            roomUserListView.release();

        if (pkValueView != null)
            pkValueView.reset();

        if (everyDayTaskView != null)
            everyDayTaskView.unregister();
        if (stickerView != null)
            stickerView.unregisterEvents();
        if (headlinesView != null)
        {
            headlinesView.setListener(null);
            headlinesView.reset();
        }

        if (wishView != null)
            wishView.unregisterEvents();

        if (rewardAnimView != null)
            rewardAnimView.stopAnimation();

        // The observer is cleared before stopping, so push callbacks raised by stopPush don't
        // reach a finishing activity.
        if (livePusher != null) {
            livePusher.setObserver(null);
            livePusher.stopPush();
        }

        stopPlayback();
        cancelTimers();
        // shutdown() stops new tasks from being accepted, and shutdownNow() then interrupts
        // running ones. The field is nulled so nothing submits to a dead pool.
        if (executorService2 != null) {
            executorService2.shutdown();
            executorService2.shutdownNow();
            executorService2 = null;
        }

        // Unbind, disable, then destroy the shared instance in that order. A later getInstance()
        // then starts from a fresh callback rather than this room's one.
        ConnectMicResponseCallback.getInstance().unbind(AppUtil.getContext());
        ConnectMicResponseCallback.getInstance().setEnabled(false);
        ConnectMicResponseCallback.destroyInstance();

        recycleCachedBitmap();
        releasePusher();

        // Pushing state 4 is also posted on resume.
        EventBus.getDefault().post(new PushState(4));

        releaseViews();

        if (livePlayer != null)
            livePlayer.stopPlay();

        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        // 停止流量监控
        Intent intent4 = new Intent(this, NetworkTrafficService.class);
        stopService(intent4);  //停止更新流量
        super.onDestroy();
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // While the start screen is still showing, nothing is live yet, so back simply
                // closes the activity.
                if (startShowView != null)
                {
                    finish();
                    break;
                }else if (FullScreenPushActivity.isLiving)
                {
                    // While live, back only opens a confirmation, and confirming ends the show
                    // through the presenter.
                    AlertDialog alertDialog = new AlertDialog(this, new AlertDialog.OkListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();

                                presenter2.endLiveShow();
                        }
                    });
                    alertDialog.show();
                    alertDialog.setContent("大批观众正在赶来，确定关闭直播吗？");
                }
                // Returns without calling super, so back never triggers the default finish here.
                // When neither branch applies, the key does nothing.
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLayoutShowed()
    {
        super.onLayoutShowed();

        mesureScreenHeight(editParentView);
    }

    /**
     * 专门用于某些状态下接收通知或者更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLxgbResult(LxgbResultData event)
    {
        // The chosen toast reflects the new state. The open function dialog is synced, and the
        // user list is reloaded from scratch.
        lxgbOn = event.isLxgbOn;
        if (lxgbOn)
            showToastShort(getResources().getString(R.string.Function_tip_lxgb_on));
        else
            showToastShort(getResources().getString(R.string.Function_tip_lxgb_off));

        if (moreFunctionDialog2 != null)
            this.moreFunctionDialog2.setLxgbOn(this.lxgbOn);

        if (roomUserListView != null)
            roomUserListView.firstGetUserList();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // State 2 marks the activity as paused for other listeners. Resume posts state 4.
        EventBus.getDefault().post(new PushState(2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkAllListResult(LivePKAllResponse pkAllResponse) {
        // Assumes forbidDialog was created before this response arrives. It is not null-checked.
        forbidDialog.setAllData(pkAllResponse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkEnded(PkEndData event)
    {
        // Uses the pkWinnerId field, not the event payload, so the winner must already be set when
        // this fires.
        updatePkState(pkWinnerId);

        if (gameWebView != null) {
            gameWebView.setPKYuYanJiaWinner(pkWinnerId);
        }
    }

    private String pkWinnerId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkFriendListResult(LivePKFriendResponse friendResponse) {
        // Like the all-list result, this needs forbidDialog to exist.
        forbidDialog.setFriendData(friendResponse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkOvered(PkOverData pkOverData)
    {
        finishPk();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkStarted(PkStartData event) {
        // Marks the mic as connected for the PK session and switches the sticker view to PK mode.
        isMicConnected = true;
        stickerView.setIsPk(true);
        // Already on the main thread. The post only defers the layout change to the next loop
        // pass.
        runOnUiThread(new NoOpRunnable() {
            @Override
            public void run() {
                super.run();
                if (hasTaskData)
                {
                    taskContainer.setVisibility(View.VISIBLE);
                    taskLayout.setVisibility(View.GONE);
                }else {
                    // INVISIBLE rather than GONE keeps the container's space reserved even without
                    // task data.
                    taskContainer.setVisibility(View.INVISIBLE);
                    taskLayout.setVisibility(View.GONE);
                }
            }
        });
        // Icon 1 is the PK state of the lianmai icon.
        lianMaiIconView.changeIcon(1);

        if (forbidDialog != null) {
            forbidDialog.dismiss();
        }

        if (pkApplyDialog != null) {
            pkApplyDialog.dismiss();
        }

        // A fresh rank dialog is built for each PK, so tabs always query the current pkSessionId.
        contributionRankDialog = new LivePKContributionRankDialog(this);
        contributionRankDialog.setTabListener(new LivePKContributionRankDialog.TabListener() {
            @Override
            public void onTab1Selected() {
                // Both tabs load the same rank request. Only the tab marker differs: tab 1 sets
                // "1" and tab 2 sets "0".
                presenter2.loadPkRank(roomNumber, pkSessionId);
                contributionRankDialog.setCurrentTab("1");
            }

            @Override
            public void onTab2Selected() {
                presenter2.loadPkRank(roomNumber, pkSessionId);
                contributionRankDialog.setCurrentTab("0");
            }
        });

        // null means no winner yet, which puts the UI into the in-progress PK state.
        updatePkState(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkTimeDone(PkTimeDownData event)
    {
        connectOnHold = false;

        // Both flags may be true in one event. The session is then resumed and the PK reset and
        // finished in that order.
        if (event.isStartTime)
            resumeLiveSession();

        if (event.isEndTime)
        {
            // State is reset before finishPk, so finishing sees a cleared PK.
            resetPkState();
            finishPk();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkTimeFieldListResult(LivePKTimeFieldRankResponse rankResponse)
    {
        if (contributionRankDialog != null)
            contributionRankDialog.setRankResponse(rankResponse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkValueChange(PkValueData event)
    {
        // The event payload is ignored. Scores come from the pkValueInfo field, and nothing is
        // drawn until it is set.
        if (pkValueInfo == null)
            return;

        pkValueView.updateScores(pkValueInfo.from, pkValueInfo.to);
        pkValueView.setTopUsers(pkValueInfo.usersfrom, pkValueInfo.usersto);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiveRankResponse.Data item)
    {
        showUserInfo(item.userid, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(LiveGuardResponse liveGuardResponse) {
        if (liveGuardResponse != null && liveGuardResponse.data != null && liveGuardResponse.data.list != null) {
            // Type 1 replaces the admin id list wholesale. The dialog is updated only when the
            // list is non-empty, so an empty response leaves its old list in place.
            if (liveGuardResponse.type == 1) {
                adminIds.clear();
                for (int i = 0; i < liveGuardResponse.data.list.size(); i++) {
                    adminIds.add(liveGuardResponse.data.list.get(i).userid);
                }

                if (adminIds != null && adminIds.size() > 0) {
                    if (viewerSetDialog != null) {
                        viewerSetDialog.replaceAdminList(adminIds);
                    }
                }
            } else if (liveGuardResponse.type == 2) {
                // Type 2 shows the guard count, for example a list of 3 shows "3".
                if (null != guardCountView) {
                    guardCountView.setText("" + liveGuardResponse.data.list.size());
                }
                // 查找当前用户在守护列表中的位置
                for (int i = 0; i < liveGuardResponse.data.list.size()
                        && !currentUser.user_info.userid.equals(liveGuardResponse.data.list.get(i).userid); i++) {
                }
            }
        }
    }

    /**
     * Sticky, so a removal posted before this activity registered is still delivered on
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRemoveBlackList(RemoveBlackList item) {
        String userid = item.getItem().getUserid();

        // Type 1 clears the connect-mic blacklist. Types 2 and 3 call the blacklist presenter with
        // "1" and "3". Any other type is ignored.
        if (item.getType() == 1) {
            ConnectMicResponseCallback.removeBlackUser(this.roomNumber, userid);
        }else if (item.getType() == 2) {
            blackListHelper.removeBlacklist(roomInfo.userid, userid, "1");
        }else if (item.getType() == 3) {
            blackListHelper.removeBlacklist(roomInfo.userid, userid, "3");
        }
    }

    @Override
    protected void onResumed()
    {
        super.onResumed();

        // After a busy interruption the render view is re-attached before resuming push, so the
        // preview shows again.
        if (isBusy) {
            isBusy = false;
            if (livePusher != null && cloudVideoView != null)
                livePusher.setRenderView(cloudVideoView);
        }

        resumePush();

        if (presenter != null && roomInfo != null) {
            presenter.loadFollowers(roomInfo.userid);
        }

        if (gameWebView != null)
            gameWebView.onResume();

        if (luxGiftView != null)
            luxGiftView.onResume();

        // The mic connection is resumed only once the show has started.
        if (showStarted)
            ConnectMicResponseCallback.resumeConnection();

        // The flag is cleared before posting, so a single pending refresh runs per set. The
        // balance is queried 1000 ms later.
        if (userQueryHelper != null && LiveBalanceDialog.needRefresh) {
            LiveBalanceDialog.needRefresh = false;
            // 延迟1秒后刷新余额
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                userQueryHelper.querySelfBalance();
            }, 1000);
        }

        EventBus.getDefault().post(new PushState(4));
    }

    /**
     * 专门用于某些状态下接收通知或者更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomUIChange(RoomUIInfoChangeData event)
    {
        // Empty fields keep the previous text instead of blanking it.
        if (!StringUtil.isEmpty(event.viewnum))
            viewNumText.setText(event.viewnum);

        if (!StringUtil.isEmpty(event.roompoint))
        {
            this.countdownText3.setText(event.roompoint);
            this.roomNumber2 = event.roompoint;
            if (allowanceDialog != null) {
                // The allowance dialog wants only the number, so "120星光" becomes "120".
                allowanceDialog.updatePoint(event.roompoint.replace("星光", ""));
            }
        }
    }

    /**
     * Its run() does nothing, so subclasses can call super.run() without side effects.
     */
    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {
        }
    }
}
