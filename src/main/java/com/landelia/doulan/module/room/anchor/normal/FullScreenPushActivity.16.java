package com.landelia.doulan.module.room.anchor.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.ConnectMicApplyResponse;
import com.landelia.doulan.bean.GrabRecordResponse;
import com.landelia.doulan.bean.GrabUserResponse;
import com.landelia.doulan.bean.ReceiveRecordResponse;
import com.landelia.doulan.bean.RedPackageListResponse;
import com.landelia.doulan.bean.SendRedPackageUserResponse;
import com.landelia.doulan.bean.ShowingAbchorResponse;
import com.landelia.doulan.bean.SoftKeyBoard;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.beauty.dialog.HeadDecorationDialog;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.userlist.roomuser.RoomUserListLoader;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePkDialog;
import com.landelia.doulan.newpro.module.live.dialog.TrueLoveDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.LiveRankStarDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.LiveRankStarResponse;
import com.landelia.doulan.newpro.module.live.pojo.CreateEveryDayTaskEvent;
import com.landelia.doulan.newpro.module.live.pojo.EffectEvent;
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse;
import com.landelia.doulan.newpro.module.live.pojo.FilterEvent;
import com.landelia.doulan.newpro.module.live.pojo.LiveHideEvent;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.MakeUpEvent;
import com.landelia.doulan.newpro.module.live.pojo.RoomBannerResponse;
import com.landelia.doulan.newpro.module.live.pojo.RoomPaperAdvResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.pojo.TrueLoveResponse;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.live.view.LiveRankView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveNewBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.newpro.module.view.WishAnchorView;
import com.landelia.doulan.newpro.module.view.WishView;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.pojo.room.StartShowResult;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.WelcomInfo;
import com.google.gson.Gson;

import common.annotations.meta.NonNull;
import lib.util.AppUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Anchor-side live room screen. Most of its state arrives through EventBus handlers that run on
 * the main thread, plus the socket callbacks inherited from AnchorActivity.
 */
public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {
    /**
     * Static, so the last received effect list outlives this instance. It is overwritten on every
     * EffectResponse, even after the dialog has been built.
     */
    public static EffectResponse effectInfo;
    private NewRoomGiftRl giftView;
    GuardApi presenter;
    TrueLoveDialog rankDialog;
    private RoomEditView roomEditView;
    private EditParentView editParentView;
    LiveRankStarDialog rankStarDialog;
    private RelativeLayout eRelativeLayout;
    LivePkDialog forbidDialog;
    private ImageView imgVip;
    private boolean isBusy = false;
    private boolean isRunning = false;


    private LiveHeadlinesView headlinesView;

    int bottomY;
    HeadDecorationDialog headDecorationDialog;
    TaskDayResponse taskDayResponse;
    private boolean hasTaskData = false;
    WishView wishView;
    private PKValueView pkValueView;
    LiveRoomApi presenter2;
    CommonDialog commonDialog;
    RoomUserListLoader roomUserAdapter;
    User currentUser;

    LinearLayout connectMicLayout;
    private WishAnchorView wishAnchorView;
    private StartShowView startShowView;
    private LinearLayout taskLayout;
    private RoomMsgRL roomMsgView;
    private FrameLayout taskContainer;
    private ShowingGiftRL showingGiftView;
    private LuxGiftView luxGiftView;
    LiveBalanceDialog balanceDialog;
    private FloatAdvFL advFloatLayout;
    private FloatAdvFL floatAdvMiddleView;
    private FloatAdvFL floatAdvBottomView;
    LiveTrueLove trueLove;
    private TextView pointNameText;
    private RelativeLayout anchorLayout;
    private AvatarView avatarView;
    private TextView anchorNameText;
    private RoomUserListRL roomUserListView;
    private RedPackagePresenter dataHelper;
    private LinearLayout contentLayout;
    private LianMaiIconView lianMaiIconView;
    public View backgroundView;
    private LiveRankView rankView;
    private LiveStickerView stickerView;
    private TextView haomaText;
    private TextView infoText;
    private RelativeLayout newHeadLayout;
    private TencentBeautyManager beautyManager;

    /**
     * Handles a gift broadcast. The super call runs before the room-specific handling.
     */
    @Override
    public void onSggAlt(SGGInfo sggInfo) {
        super.onSggAlt(sggInfo);
        // This callback can arrive off the main thread, so hiding the gift panel is posted to the
        // UI thread.
        if (sggInfo.isTreasureBoxLuxGiftFromSelf()) {
            runOnUiThread(() -> giftView.setVisibility(View.GONE));
        }

        // The fans group name falls back to the anchor nickname when the room has no fans name
        // set.
        if (MiscUtils.isEmpty(roomInfo.fans_name)) {
            sggInfo.fansGroupName = roomInfo.nickname;
        } else {
            sggInfo.fansGroupName = roomInfo.fans_name;
        }
        // Only gifts addressed to this anchor update the star-point total, and only when the
        // message carries a point value. The raw value is stored on roomInfo, and the formatted
        // value is pushed to the header.
        if (sggInfo.getToid().equals(roomInfo.userid) && !StringUtil.isEmpty(sggInfo.getDpoint())) {
            roomInfo.totalpoint = sggInfo.getDpoint();
            getUIInfoChangeData().roompoint = formatPoint(sggInfo.getDpoint());
            getUIInfoChangeData().post();
        }
        if (sggInfo.isValiedGift()) {
            showingGiftView.onGetGift(sggInfo);
            //giftflash为2的礼物用美颜特效播放
            if (!TextUtils.isEmpty(sggInfo.getGiftflash()) && sggInfo.getGiftflash().equals("2")) {
                beautyManager.downEffect(sggInfo);
            } else if (sggInfo.isLuxGift()) {
                luxGiftView.onGetGift(sggInfo);
            }
            // Every valid gift gets a chat line, whichever animation path it took.
            roomMsgView.getGift(sggInfo);
        }
    }

    /**
     * Handles a user entering the room. A null message is dropped only after the super call has
     * seen it.
     */
    @Override
    public void onWelcome(WelcomInfo welcomInfo) {
        super.onWelcome(welcomInfo);
        if (welcomInfo == null) {
            return;
        }

        if (MiscUtils.isEmpty(roomInfo.fans_name)) {
            welcomInfo.fansGroupName = roomInfo.nickname;
        } else {
            welcomInfo.fansGroupName = roomInfo.fans_name;
        }

        if (welcomInfo != null) {
            if (welcomInfo.showers != null)
                updateDailyRank(welcomInfo.showers);
        }
        if (welcomInfo != null) {
            if (welcomInfo.true_love != null) {
                    trueLove = welcomInfo.true_love;
                    headlinesView.setData(trueLove);
            }
        }

        // The user's own entry refreshes the cached balance and rebroadcasts the User object on
        // the bus. onReceive(User) then refreshes the balance views.
        if (currentUser.user_info.userid.equals(welcomInfo.getUserinfo().getUserid())) {
            if (!StringUtil.isEmpty(welcomInfo.getUserinfo().getBalance())) {
                currentUser.user_info.balance = welcomInfo.getUserinfo().getBalance();
                EventBus.getDefault().q(currentUser);
            }
            onSelfWelcome();
        }
        WelcomInfo.Car car = welcomInfo.getCar();
        // An entry car is played only when it has a gift name.
        if (car != null && !StringUtil.isEmpty(car.getGiftname())) {
            luxGiftView.onGetGift(car.getGiftid(), true);
        }

        // Messages without a user id still produce a chat line but are not added to the user list.
        if (TextUtils.isEmpty(welcomInfo.getUserinfo().getUserid())) {

            roomMsgView.welcomUser(welcomInfo, false);
        } else {
            // The welcome flag is true only when the entering user is the anchor of this room.
            if (welcomInfo.getUserinfo().getUserid().equals(roomInfo.userid)) {
                roomMsgView.welcomUser(welcomInfo, true);//播主进个人欢迎
            } else {
                roomMsgView.welcomUser(welcomInfo, false);//欢迎其他进场人
            }
            roomUserListView.welcomUser(welcomInfo);
        }
    }


    /**
     * socket重连
     *
     * @param mAny
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsg(String mAny) {
        if (mAny.equals("live_restart")) {
            // The reconnector is reset and un-stopped before the closed-socket check, so automatic
            // retry resumes even when no reconnect happens here.
            roomHelper.getReconnector().init(AppUtil.getContext());
            roomHelper.getReconnector().setStopped(false);
            // Close and reconnect happen only when a socket exists and is already closed. A live
            // socket is left alone.
            if (roomHelper != null && roomHelper.socket != null && roomHelper.socket.isClosed()) {
                roomHelper.close();
                roomHelper.reconnect();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiveHideEvent liveHideEvent) {
        try {
            if (liveHideEvent.isHide) {
                backgroundView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_00000000));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point once room info has loaded. It copies the room into this screen, configures the
     * chat socket, then starts the push stream.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RoomInfo lMusicInfo) {
        // Nicknames longer than 6 characters are cut to their first 5 plus "...". For example,
        // "abcdefgh" becomes "abcde...". The cut value is what gets stored in roomInfo and shown.
        if (lMusicInfo != null && lMusicInfo.nickname != null && lMusicInfo.nickname.length() > 6) {
            lMusicInfo.nickname = lMusicInfo.nickname.substring(0, 5) + "...";
        }
        roomInfo = lMusicInfo;
        MiscUtils.savePreference(FullScreenPushActivity.this, "sp_fans_name", lMusicInfo.fans_name);
        // "1" means co-hosting is enabled. The anchor sees both a chat system line and a toast.
        if (roomInfo.is_allow_lc.equals("1")) {
            SYSInfo sYSInfo = new SYSInfo();
            sYSInfo.setMsg("已开启连线功能");
            roomMsgView.sysInfo(sYSInfo);

            MiscUtils.showErrorToast(FullScreenPushActivity.this, "已开启连线功能");
        }
        refreshConnectMicState();
        presenter.loadFollowers(lMusicInfo.userid);
        presenter2.loadZhiboTask(roomNumber);
        editParentView.setEditView(roomEditView.getEt_content());
        // All socket parameters must be set before reconnect() is called, or the connection would
        // use stale values.
        roomHelper.setNickname(currentUser.user_info.nickname);
        roomHelper.setSocketUrl(ApiUrls.chatSocketUrl);
        roomHelper.setRoomNumber(roomNumber);
        roomHelper.setToken(currentUser.user_info.token);
        roomHelper.setUserId(currentUser.user_info.userid);
        roomHelper.setUserNumber(currentUser.user_info.usernumber);

        roomHelper.reconnect();
        haomaText.setText(roomNumber);
        pointNameText.setText("星光");
        anchorNameText.setText(roomInfo.nickname);
        avatarView.setAvatarUrl(roomInfo.avatar);
        avatarView.setVip(roomInfo.vip_vailddate, roomInfo.viplevel);
        // The loader is recreated on each room info, so the user list is bound to the current room
        // number.
        roomUserAdapter = new RoomUserListLoader(getApplication());
        roomUserAdapter.resetRoom(roomNumber);
        rankView.show(FullScreenPushActivity.this, roomInfo);
        initRoomViews();
        initRoomData();
        // Room views and data are initialised before the stream starts pushing.
        startPushStream();
        dataHelper = new RedPackagePresenter(this, this);
        loadUserInfo();
        dataHelper.loadGiftList();
        // The width is copied after layout, because newHeadLayout has no measured width until
        // then.
        anchorLayout.post(() -> anchorLayout.getLayoutParams().width = newHeadLayout.getWidth());
    }

    /**
     * Opens the headline (true love) dialog. It is built once and reused. A response without data
     * opens the purchase flow instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TrueLoveResponse lMusicInfo) {
        if (rankDialog == null) {
            rankDialog = new TrueLoveDialog(this);
            rankDialog.setActivity(this);
            rankDialog.setListener(new TrueLoveDialog.Listener() {
                @Override
                public void onOpenGift() {
                    showGiftView();
                    rankDialog.dismiss();
                }

                @Override
                public void onGoToLive() {
                }

                @Override
                public void onQuestion() {
                    showHeadlinePurchase();
                }

                @Override
                public void end() {
                    // Ending the headline also clears the cached trueLove shown in the headline
                    // view.
                    rankDialog.dismiss();
                    trueLove=null;
                }

            });
        }
        if (lMusicInfo != null && lMusicInfo.data != null) {
            rankDialog.show();
            rankDialog.bind(lMusicInfo,true);
        } else {
            showHeadlinePurchase();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(EffectResponse eventEffect) {
        effectInfo = eventEffect;
        // The dialog is built once with the first effect list. Later responses update only
        // effectInfo.
        if (headDecorationDialog == null) {
            headDecorationDialog = new HeadDecorationDialog(this, R.style.CommonDialog_Style);
            headDecorationDialog.setData(effectInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(EffectEvent event) {
        Log.d("recieve_post", event.path);
        try {
            if (MiscUtils.isEmpty(event.path)) {
                // An empty path clears the current effect.
                beautyManager.setEffect("");
            } else {
                beautyManager.setEffect(event.path);
            }
        } catch (Exception e) {
            Log.d("recieve_post", "error:" + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(FilterEvent event) {
        try {
            beautyManager.setFilter(event.path, event.val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rankStarDialog must already exist when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiveRankStarResponse eventEffect) {
        rankStarDialog.bindRankData(eventEffect);
    }

    /**
     * Sends a daily wish task over the socket. With no task loaded it is an add. With a task
     * loaded it is an edit, and a null payload or event clears the local task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(CreateEveryDayTaskEvent eventEffect) {
        try {
            if (taskDayResponse != null) {
                if (eventEffect != null) {
                    String jsonData = new Gson().toJson(eventEffect.data);
                    // The edit is still sent, with JSON of null, before the local task is dropped.
                    if (eventEffect.data == null)
                        taskDayResponse = null;
                    //编辑
                    roomHelper.sendRtEdit(jsonData);
                } else {
                    roomHelper.sendRtEdit("");
                    taskDayResponse = null;
                }
            } else {
                //增加
                String jsonData = new Gson().toJson(eventEffect.data);
                roomHelper.sendRtAdd(jsonData);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A non-empty task list switches the wish views to type "2" and starts the flippers. An empty
     * or null list switches them to type "1" and hides the task area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TaskDayResponse eventEffect) {
        try {
            if (eventEffect != null && eventEffect.data != null && eventEffect.data.size() > 0) {
                hasTaskData = true;
                wishAnchorView.setData(eventEffect);
                wishView.setData(eventEffect);
                taskDayResponse = eventEffect;
                showTaskFlippers(eventEffect.data);
                wishAnchorView.setType("2");
            } else {
                //没有数据
                hasTaskData = false;
                taskDayResponse = null;
                wishAnchorView.setType("1");
                taskContainer.setVisibility(View.INVISIBLE);
                taskLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RoomPaperAdvResponse eventEffect) {
        if (eventEffect == null) return;
        if (eventEffect.data == null) return;
        if (eventEffect.data.paper != null) {//直播间贴图
            // A sticker id of "0" or an empty id means no sticker, so nothing is shown for it.
            if (!TextUtils.isEmpty(eventEffect.data.paper.img.paper_pic_id) && !eventEffect.data.paper.img.paper_pic_id.equals("0")) {
                stickerView.showImage(eventEffect.data.paper.img, true);
            }
            if (!TextUtils.isEmpty(eventEffect.data.paper.txt.paper_txt_id) && !eventEffect.data.paper.txt.paper_txt_id.equals("0")) {
                stickerView.showText(eventEffect.data.paper.txt, true);
            }
        }
        if (eventEffect.data.img_list != null) {
            floatAdvMiddleView.setActivity(FullScreenPushActivity.this);
            // Only the second and third banner slots are used here. They go to the middle and
            // bottom floats.
            floatAdvMiddleView.showAdvBanner(eventEffect.data.img_list.second);
            floatAdvBottomView.setActivity(FullScreenPushActivity.this);
            floatAdvBottomView.showAdvBanner(eventEffect.data.img_list.third);
        }
    }

    /**
     * A start-show result of 202 closes the live. Codes 201, 203 and 204 only show the server
     * message. Any other code, including an empty one, starts the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(StartShowResult result) {
        // Results that arrive after the start view is gone are ignored.
        if (startShowView == null)
            return;

        if (!TextUtils.isEmpty(result.code) && result.code.equals("202")) {
            showLiveClosed();
        } else if (!TextUtils.isEmpty(result.code) && (result.code.equals("201") || result.code.equals("203") || result.code.equals("204"))) {
            showToastShort(result.msg);
        } else {
            startCountdown();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(User event) {
        giftView.updateBalanceView();
        if (balanceDialog != null)
            balanceDialog.showBalance(event);
        if(forbidDialog!=null)
            forbidDialog.showRankLevel(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RoomBannerResponse event) {
        advFloatLayout.setType("");
        advFloatLayout.setActivity(FullScreenPushActivity.this);
        advFloatLayout.showAdvBanner(event.data.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(SoftKeyBoard softKeyBoard) {

        // The message list moves up by the keyboard height. A height of 0 restores it.
        roomMsgView.transRVY(-softKeyBoard.keyboardHeight);
    }

    private void clearRoomViews() {}

    private void updateRoomLayout() {}

    private void refreshLiveViews() {}

    private void initListeners() {}

    private void showLiveClosed() {}

    private boolean canStartLive() {
        return true;
    }

    @Override
    public void onLiveState(LiveStateEvent event, String msg) {}

    @Override
    public void onNewBroadcast(LiveNewBroadcastResponse response) {}

    @Override
    public void onReceiveRecord(@NonNull ReceiveRecordResponse response) {}

    @Override
    public void onShowingAnchor(ShowingAbchorResponse response) {}

    @Override
    public void onFailure(String msg) {}

    @Override
    public void onSendRedPackageUser(@NonNull SendRedPackageUserResponse response) {}

    @Override
    public void onRedPackageList(@NonNull RedPackageListResponse response) {}

    @Override
    public void onRequestEnd() {}

    @Override
    protected void onFindView(Bundle bundle) {}

    public void onLittleWindowsClick(View view) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MakeUpEvent event) {}

    @Override
    public void onConnectMicApply(ConnectMicApplyResponse response) {}

    @Override
    public void onGrabUser(@NonNull GrabUserResponse response) {}

    @Override
    public void onGrabRecord(@NonNull GrabRecordResponse response) {}

    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {}
    }

}
