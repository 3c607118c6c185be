/*
 * Serves as the abstract base for live-room screens. onCreate registers with EventBus, keeps the
 * screen on, drops the title bar and builds the RoomConnectHelper and AnchorShowController, and
 * onGetIntent fills the room fields from intent extras. The public handler methods take room
 * events: a few act here (admin bookkeeping, bye, welcome, kick-out, live end) by comparing ids
 * with the logged-in user and the room number, while the long run of empty methods is left for
 * subclasses to override. The share helpers build a title, description, link and cover and hand
 * them to ShareRoomNewActivity, and onDestroy unregisters and closes the connection.
 */
package com.landelia.doulan.module.room.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.landelia.doulan.application.AppService;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.landelia.doulan.bean.ConnectMicInfo;
import com.landelia.doulan.bean.RedPackageGift;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.bean.ShowerInfo;
import com.landelia.doulan.bean.VoteCreateResponse;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.network.WifiStatusDialog;
import com.landelia.doulan.module.room.AnchorShowController;
import com.landelia.doulan.module.room.connect.RoomConnectHelper;
import com.landelia.doulan.module.room.extra.KickOutTipActivity;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.live.pojo.LiveSoketRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.SocketPaperResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskProgress;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.widget.activity.share.ShareRoomNewActivity;
import com.landelia.live.entity.AddAdmin;
import com.landelia.live.entity.AlertInfo;
import com.landelia.live.entity.BeginPayInfo;
import com.landelia.live.entity.ByeInfo;
import com.landelia.live.entity.DelAdmin;
import com.landelia.live.entity.GameWinInfo;
import com.landelia.live.entity.GetTopAllInfo;
import com.landelia.live.entity.HBFInfo;
import com.landelia.live.entity.HBQInfo;
import com.landelia.live.entity.KickOutInfo;
import com.landelia.live.entity.LianMaiRequestInfo;
import com.landelia.live.entity.MicApplyInfo;
import com.landelia.live.entity.MicStatusInfo;
import com.landelia.live.entity.OTOStartInfo;
import com.landelia.live.entity.PKApplyInfo;
import com.landelia.live.entity.PKEndInfo;
import com.landelia.live.entity.PKStartInfo;
import com.landelia.live.entity.PKValueInfo;
import com.landelia.live.entity.PkOverInfo;
import com.landelia.live.entity.PrivateMsg;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.RoomTopUser;
import com.landelia.live.entity.SANInfo;
import com.landelia.live.entity.SFMInfo;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SKKInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.ShangMaiInfo;
import com.landelia.live.entity.UAAInfo;
import com.landelia.live.entity.ULTInfo;
import com.landelia.live.entity.UserLianMaiApplyInfo;
import com.landelia.live.entity.VerboseInfo;
import com.landelia.live.entity.WanApplyInfo;
import com.landelia.live.entity.WanRefuseInfo;
import com.landelia.live.entity.WelcomInfo;
import com.landelia.live.entity.XiaMaiInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class RoomActivity extends BaseRouterActivity {

    /**
     * Passed to roomHelper.setMuted only once, in onCreate, so a subclass must have set it by
     * then; changing the field afterwards has no effect through that call.
     */
    protected boolean isMuted = false;

    /**
     * Created in onCreate and closed by handleKickOut and onLiveEnd as well as by onDestroy.
     * close() can therefore run twice on the same helper when one of those calls is followed by
     * the activity's destruction.
     */
    public RoomConnectHelper roomHelper;

    public RoomInfo roomInfo;
    public DynamicItem dynamicItem;

    protected boolean isActive = true;

    /**
     * 房间号
     */
    public String roomNumber;

    /**
     * 直播间类型
     */
    public String roomType = "1";

    /**
     * 观众来源
     */
    protected String viewerSource;

    /**
     * 座位号
     */
    public String seatNo = "-1";

    public int retryCount = 0;

    String sharePic; // 房间分享图片

    protected AnchorShowController messageHandler;
    /**
     * Filled only by onAddAdmin and emptied only by onDelAdmin. It is created after
     * super.onCreate, so anything running inside super.onCreate sees null, and the admin methods
     * each check for that.
     */
    protected ArrayList<String> adminIds;

    String extraText;

    /**
     * The window flag and feature request are set before super.onCreate because Android accepts
     * requestWindowFeature only before content is added. roomHelper and messageHandler are also
     * built first, so they already exist while the base class does its own setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        roomHelper = new RoomConnectHelper(this);
        roomHelper.setMuted(isMuted);
        messageHandler = new AnchorShowController(this);

        super.onCreate(savedInstanceState);
        initAdminList();
    }

    private void initAdminList() {
        adminIds = new ArrayList<>();
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // A missing ROOMINFO extra leaves roomInfo null, and both share methods then return
        // without doing anything.
        roomInfo = (RoomInfo) intent.getSerializableExtra("ROOMINFO");
        if (roomInfo != null) {
            // Nicknames longer than six characters are cut to five plus "...": the seven-character
            // "abcdefg" becomes "abcde...", while a six-character name is kept whole.
            if (roomInfo.nickname != null && roomInfo.nickname.length() > 6) {
                roomInfo.nickname = roomInfo.nickname.substring(0, 5) + "...";
            }
        }
        // handleBye and onWelcome call equals on roomNumber, so this extra must be present before
        // such events arrive.
        roomNumber = intent.getStringExtra("ROOMNUMBER");
        viewerSource = intent.getStringExtra("VIEWERSOURCE");
        sharePic = getIntent().getStringExtra("SHAREPIC");
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResumed() {
        super.onResumed();
    }

    /**
     * An id that is already present is ignored, so the list never holds duplicates and the single
     * remove in onDelAdmin drops the id entirely.
     */
    public void onAddAdmin(AddAdmin admin) {
        if (adminIds == null) {
            adminIds = new ArrayList<>();
        }
        if (!adminIds.contains(admin.getUserid())) {
            adminIds.add(admin.getUserid());
        }
    }

    public void onDelAdmin(DelAdmin admin) {
        if (adminIds != null && adminIds.contains(admin.getUserid())) {
            adminIds.remove(admin.getUserid());
        }
    }

    /**
     * Reads the userid from the cache in com.landelia.doulan.cache.user, whereas handleBye and
     * onWelcome compare against user_info from the cache in the newpro tab_four package.
     */
    protected final boolean isSelfAdmin() {
        return isAdmin(UserCache.getInstance().getCache().userid);
    }

    /**
     * Returns false when adminIds is null or testId was never added.
     */
    protected final boolean isAdmin(String testId) {
        return adminIds != null && adminIds.contains(testId);
    }


    @Override
    protected void onDestroy() {
        // The activity is unregistered from EventBus only if it is still registered, and the
        // connection is closed before the base class tears down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (roomHelper != null) {
            roomHelper.close();
        }
        super.onDestroy();
    }

    /**
     * Built on first use and then reused, so its listener is attached only once.
     */
    private WifiStatusDialog networkTipDialog;

    /**
     * The tip appears only when Wi-Fi is not connected and the user cache's shouldShow4GTip
     * returns true.
     */
    protected final void checkNetworkTip() {
        if (!IntentUtils.isWifiConnected(this)
                && UserCache.getInstance().getCache().shouldShow4GTip()) {
            show4GTipDialog();
        }
    }

    private void show4GTipDialog() {
        if (networkTipDialog == null) {
            networkTipDialog = new WifiStatusDialog(this);
            // Confirming records the tip time in the user cache through notify4GTipTime;
            // cancelling finishes the whole room activity.
            networkTipDialog.setListener(new WifiStatusDialog.WifiStatusListener() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    UserCache.getInstance().getCache().notify4GTipTime();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    RoomActivity.this.finish();
                }

            });
        }
        networkTipDialog.show();
    }


    /**
     * The self check runs first, so a bye naming the logged-in user calls onSelfBye even if its
     * usernumber also matches. Otherwise a usernumber equal to this room's number calls onKicked,
     * and any other bye is ignored. Both hooks are empty here.
     */
    public void handleBye(ByeInfo info) {
        if (com.landelia.doulan.newpro.module.tab_four.cache.UserCache.getInstance().getCache().user_info.userid
                .equals(info.getUserid())) {
            onSelfBye();
        } else if (roomNumber.equals(info.getUsernumber())) {
            onKicked();
        }
    }

    protected void onKicked() {

    }

    protected void onSelfBye() {

    }

    /**
     * The connection is closed and the activity finished in every case. A non-zero tag forwards
     * the whole KickOutInfo to KickOutTipActivity under the KICKOUTINFO key, while tag 0 only
     * shows its message as a long toast.
     */
    public void handleKickOut(KickOutInfo info) {
        roomHelper.close();
        if (info.getTag() != 0) {
            Intent intent = new Intent();
            intent.putExtra("KICKOUTINFO", info);
            KickOutTipActivity.startFrom(this, intent);
        } else {
            showToastLong(info.getMsg());
        }
        finish();
    }

    /**
     * 分享当前直播间
     */
    protected final void shareLiveRoom() {
        // Only roomType "1" produces a share; "2" and any other value do nothing.
        if (roomInfo == null) {
            return;
        }
        if (TextUtils.equals(roomType, "1")) {

            User cache = com.landelia.doulan.newpro.module.tab_four.cache.UserCache.getInstance().getCache();
            String[] shareTitles = new String[]{"墙裂推荐！太精彩了！", "也太猛了吧，这谁顶得住啊！", "快来围观直播间！"};
            String[] shareDescs = new String[]{"高颜值汇集，男神女神和你亲密互动，来不及解释了快上车!", "【" + roomInfo.nickname + "】正在直播：#直播标题#快来看看啊~", "好嗨哟！【" + roomInfo.nickname + "】太有意思了8！错过再等一年！"};

            //分享地址
            String shareUrl = AppService.configData.list.h5_share.live_room_address
                    + roomInfo.roomnumber;
            // nextInt(1) can only return 0, so the first title and the first description are the
            // ones sent, and the other entries are never picked.
            String shareTitle = shareTitles[new Random().nextInt(1)];
            String shareDes = shareDescs[new Random().nextInt(1)];

            // The cover comes from the logged-in user's upload_cover, not from roomInfo or the
            // sharePic field.
            String sharePic2 = cache.user_info.upload_cover;

            // The four values travel to ShareRoomNewActivity as the SHARETITLE, SHAREURL, SHAREDES
            // and SHAREPIC extras.
            Intent intent = new Intent(this, ShareRoomNewActivity.class);
            intent.putExtra("SHARETITLE", shareTitle);
            intent.putExtra("SHAREURL", shareUrl);
            intent.putExtra("SHAREDES", shareDes);
            intent.putExtra("SHAREPIC", sharePic2);
            startActivity(intent);
        } else if (TextUtils.equals(roomType, "2")) {
        }
    }

    /**
     * 分享直播间地址
     */
    protected final void shareMyRoom() {
        if (roomInfo == null) {
            return;
        }
        // Unlike shareLiveRoom, the link ends with the logged-in user's usernumber rather than
        // roomInfo.roomnumber. A null roomInfo still stops the share before this point.
        if (TextUtils.equals(roomType, "1")) {
            String[] shareTitles = new String[]{"朋友们，我开播了，你来了吗？", "段子一个接一个 玩的就是乐呵"};
            String[] shareDescs = new String[]{"想和我的距离在近一点，那我的直播你必须到场~？", "点开我的直播让你开心一整天，不信你试试~"};
            User cache = com.landelia.doulan.newpro.module.tab_four.cache.UserCache.getInstance().getCache();

            //分享地址
            String shareUrl = AppService.configData.list.h5_share.live_room_address
                    + cache.user_info.usernumber;
            // As in shareLiveRoom, nextInt(1) returns 0, so only the first entry of each array is
            // used.
            String shareTitle = shareTitles[new Random().nextInt(1)];
            String shareDes = shareDescs[new Random().nextInt(1)];

            String sharePic2 = cache.user_info.upload_cover;

            Intent intent = new Intent(this, ShareRoomNewActivity.class);
            intent.putExtra("SHARETITLE", shareTitle);
            intent.putExtra("SHAREURL", shareUrl);
            intent.putExtra("SHAREDES", shareDes);
            intent.putExtra("SHAREPIC", sharePic2);
            startActivity(intent);
        } else if (TextUtils.equals(roomType, "2")) {
        }
    }

    public void onLiveEnd() {
        showToastLong("直播已结束");
        roomHelper.close();
        finish();
    }

    /**
     * When logged in, a welcome for the current user calls onSelfWelcome, one whose usernumber
     * equals roomNumber calls onRoomWelcome, and any other is ignored. When not logged in, every
     * welcome goes to onRoomWelcome without any id check.
     */
    public void onWelcome(WelcomInfo info) {
        if (isLogin()) {
            if (com.landelia.doulan.newpro.module.tab_four.cache.UserCache.getInstance().getCache().user_info.userid
                    .equals(info.getUserinfo().getUserid())) {
                onSelfWelcome();
            } else if (roomNumber
                    .equals(info.getUserinfo().getUsernumber())) {
                onRoomWelcome();
            }
        } else {
            onRoomWelcome();
        }
    }

    protected void onRoomWelcome() {
    }

    protected void onSelfWelcome() {
    }

    /**
     * From here to the end of the class every handler has an empty body. A subclass overrides the
     * ones it needs, and events it does not override are dropped.
     */
    public void onEnd() {
    }

    public void onPublicMsg(PublicMsg msg) {
    }

    public void onHbq(HBQInfo info) {
    }

    public void onHbf(HBFInfo info) {
    }

    public void onHbfResult(HBFInfo info) {
    }

    public void onAlert(AlertInfo info) {
    }

    public void onPrivateMsg(PrivateMsg msg) {
    }

    public void onPkReset() {
    }

    public void onPkStart(PKStartInfo info) {
    }

    public void onPkValue(PKValueInfo info) {
    }

    public void onUaa(UAAInfo info) {
    }

    public void onSgg(SGGInfo info) {
    }

    public void onSggUpdate(SGGInfo info) {
    }

    public void onPkEnd(PKEndInfo info) {
    }

    public void onSys(SYSInfo info) {
    }

    public void onXiaMai2(XiaMaiInfo info) {
    }

    public void onShangMaiStart(ShangMaiInfo info) {
    }

    public void onGameWin(GameWinInfo info) {
    }

    public void onSendRedPackage(SendRedPackage redPackage) {
    }

    public void onPkApply(PKApplyInfo info) {
    }

    public void onCountChanged(final int count) {
    }

    public void onPkOver(PkOverInfo info) {
    }

    public void onShangMaiStop(ShangMaiInfo info) {
    }

    public void onPublicMsgHistory(PublicMsg msg) {
    }

    public void onTaskDay(TaskDayResponse res) { // 每日任务
    }

    public void onShangMaiAgree(ShangMaiInfo info) {
    }

    public void onConnectMic(ConnectMicInfo info) {
    }

    public void onLianMaiRequest(LianMaiRequestInfo info) {
    }

    public void onShangMaiResult(ShangMaiInfo info) {
    }

    public void onVoteCreated(VoteCreateResponse response) {
    }

    public void onVoteUpdated(VoteCreateResponse response) {
    }

    public void onSkkEvent(SKKInfo info) {
    }

    public void onTopAll(GetTopAllInfo info) {
    }

    public void onMicApply(MicApplyInfo info) {
    }

    public void onMicStatus(MicStatusInfo info) {
    }

    public void onTaskProgress(TaskProgress progress) { // 任务进度
    }

    public void onWanApply(WanApplyInfo info) {
    }

    public void onWanRefuse(WanRefuseInfo info) {
    }

    public void onSocketPaper(SocketPaperResponse paper) {
    }

    public void onBeginPay(BeginPayInfo info) {
    }

    public void onTrueLove(LiveTrueLove liveTrueLove) {
    }

    public void onOtoStart(OTOStartInfo info) {
    }

    public void onSfm(SFMInfo sfmInfo) {
    }

    public void onFansGroupMemberEnter(SFMInfo sfmInfo) {
    }

    public void onTaskDayResult(TaskDayResponse res) {
    }

    public void onSocketPaperResult(SocketPaperResponse paper) {
    }

    public void onUlt(ULTInfo info) {
    }

    public void onRoomRefresh() {
    }

    public void onSocketRank(LiveSoketRankResponse response) {
    }

    public void onLianMaiApply(UserLianMaiApplyInfo info) {
    }

    public void onFansGroupLevelUp(SFMInfo sfmInfo) {
    }

    public void onSan(SANInfo info) {
    }

    public void onFlyMsg(SFMInfo sfmInfo) {
    }

    public void onShangMaiEvent(ShangMaiInfo info) {
    }

    public void onSfmFifth(SFMInfo sfmInfo) {
    }

    public void onSysInfo(SYSInfo info) {
    }

    public void onSendGiftResult(SGGInfo info) {
    }

    public void onVerbose(VerboseInfo info) {
    }

    public void onShower(ShowerInfo info) {
    }

    public void onTopUsers(ArrayList<RoomTopUser> users, String
            roomnumber) {
    }

    public void onEventA() {

    }

    public void onLcUserAgreeShower() {

    }

    public void onLcShowerBreak() {

    }

    public void onEventD() {

    }

    public void onLcUserBreak() {

    }

    public void onEventF() {

    }

    public void onEventG() {

    }

    public void onEventH() {

    }

    public void onSocketClosed() {

    }

    public void onEventJ() {

    }

    public void onGiftError() {

    }

    public void onCloseRoom() {

    }

    public void onIntEvent(int n) {

    }

    public void onRedPackageFinish(String userNumber) {

    }

    public void onBanChat(String data) {

    }

    public void onLuckBoxInfo(String luckBoxCap, String totalBoxValue, String content) {

    }

    public void onSeasonTopThree(String userId, String userNumber, String nickname, String seasonId, String rank) {

    }

    public void onStringBool(String s1, boolean b1) {

    }

    public void onStateChanged(int n) {

    }

    public void onRedPackageList(List<RedPackageGift> redPackageGifts) {

    }

    public void onVideoStop() {

    }

    public void onStringPair(String s1, String s2) {

    }

    public void onFloatBar(String nickname, String multi) {

    }

    public void onStringTriple(String s1, String s2, boolean b1) {

    }

    public void onStringAlert(String s) {

    }

    public void onCountdown() {

    }

    public void onSocketReady() {

    }

    public void onStringUpdate(String s) {

    }

    public void onStringAdded(String s) {

    }

    public void onStringRemoved(String s) {

    }

    public void onIndexChanged(int n) {

    }

    public void onStringAction(String s) {

    }

    public void onStringNotice(String s) {

    }

    public void onLcUserApply(String userId, String num) {

    }

    public void onNoticeCleared() {

    }

    public void onStringLeft(String s) {

    }

    public void onPauseEvent() {

    }

    public void onUiRefresh() {

    }

    public void onSysNotice(SYSInfo info) {

    }

    public void onLcStatus() {

    }

    /**
     * This overloads onPkEnd(PKEndInfo). Which one runs depends on whether the caller passes an
     * info object, and a subclass that overrides only one leaves the other empty.
     */
    public void onPkEnd() {

    }

    public void onFailure(String msg) {

    }

    public void onRequestEnd() {

    }

    public void onFullScreenPlayStart() {

    }

    public void onFullScreenPlayStop() {

    }

    public void onLianMaiBreak() {

    }

    public void onLianMaiConfirm() {

    }
}
