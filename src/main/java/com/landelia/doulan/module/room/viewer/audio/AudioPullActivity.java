/*
 * Runs the viewer side of an audio room. It plays the room's pulled stream in vv_live, configures
 * and connects the inherited roomHelper, and turns room events (chat, gifts, red packs, mic seats,
 * anchor leave and pause) into updates of the room widgets. When the server's mic status puts the
 * current user on a seat, playback stops and the publisher joins a real-time audio channel named
 * by the room number; leaving the seat reverses this. Callbacks that touch views usually post an
 * object through EventBus, and the @Subscribe methods apply it on the main thread, while bitmap
 * decoding and fly-message building run on a lazily created thread pool. Swipes on touchView and
 * clicks on the bottom icons move the user list sideways and the gift or game panel up and down,
 * and they all read and write the same hasTrans flags.
 */
package com.landelia.doulan.module.room.viewer.audio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.agora.AgoraPublisher;
import com.landelia.beauty.BeautyHelper;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.pushvideo.PushParamCache;
import com.landelia.doulan.cache.screen.ScreenCache;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.flavors.SvgaAssetResolver;
import com.landelia.doulan.module.message.TotalUnReadData;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.anchor.audio.BitmapData;
import com.landelia.doulan.module.room.dialog.mic.XiaMaiConfirmDialog;
import com.landelia.doulan.module.room.dialog.mic.MaiWeiManageDialog;
import com.landelia.doulan.module.room.dialog.mic.ShangMaiConfirmDialog;
import com.landelia.doulan.module.room.dialog.ManageUserDialog;
import com.landelia.doulan.module.room.dialog.redpack.HongBaoQiangDialog;
import com.landelia.doulan.module.room.dialog.game.GameItemListener;
import com.landelia.doulan.module.room.dialog.game.GameListDialog;
import com.landelia.doulan.module.room.extra.AnchorLeaveBitmapData;
import com.landelia.doulan.module.room.extra.AnchorLeaveData;
import com.landelia.doulan.module.room.extra.AnchorPauseBitmapData;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.module.room.extra.NotifyMicUserData;
import com.landelia.doulan.module.room.extra.RoomCloseView;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.module.room.extra.VideoPauseData;
import com.landelia.doulan.module.room.extra.VideoPauseView;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.pojo.game.GameItem;
import com.landelia.doulan.widget.activity.share.RedPackShareResult;
import com.landelia.doulan.widget.dialog.SysTipDialog;
import com.landelia.doulan.widget.dialog.emoji.EmojiSvgaItem;
import com.landelia.doulan.widget.dialog.emoji.EmojiSvgaListDialog;
import com.landelia.doulan.widget.dialog.emoji.EmojiSvgaListener;
import com.landelia.doulan.widget.view.PeriscopeLayout;
import com.landelia.doulan.widget.view.audioroom.AudioUserView;
import com.landelia.doulan.widget.view.edit.EditLayoutListener;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.redpack.FaHongBaoRL;
import com.landelia.doulan.widget.view.redpack.RedPackFramLayout;
import com.landelia.doulan.widget.view.redpack.ServiceRedPackFramLayout;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomflymsg.FirstMarqueeFlyView;
import com.landelia.doulan.widget.view.roomflymsg.FlyMsgItem;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roomgift.RoomGiftRL;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.micwaituser.MicWaitUserRL;
import com.landelia.doulan.widget.view.roomuser.onlineuser.AudioRoomUserListListener;
import com.landelia.doulan.widget.view.roomuser.onlineuser.AudioRoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.landelia.live.entity.AddAdmin;
import com.landelia.live.entity.AlertInfo;
import com.landelia.live.entity.ByeInfo;
import com.landelia.live.entity.CostumFlyMsgExtra;
import com.landelia.live.entity.DelAdmin;
import com.landelia.live.entity.HBFInfo;
import com.landelia.live.entity.HBQInfo;
import com.landelia.live.entity.MicStatusInfo;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.SANInfo;
import com.landelia.live.entity.SFMInfo;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SKKInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.VerboseInfo;
import com.landelia.live.entity.WelcomInfo;
import com.ksyun.media.diversity.agorastreamer.agora.AgoraListener;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYHardwareDecodeWhiteList;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtil;
import lib.util.TimeUtil;
import lib.util.ScreenUtil;
import lib.util.ListUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播 定制界面  播放端
 * 连麦能用  声网   推流是KS
 */

public class AudioPullActivity extends ViewerActivity implements View.OnTouchListener, //
        AgoraListener,KSYStreamer.OnErrorListener,
        KSYStreamer.OnInfoListener{
    /**
     * Holds the GLSurfaceView that initPush creates in code and hands to the streamer as its
     * preview target.
     */
    private FrameLayout glViewFL;
    private KSYTextureView vv_live;
    /**
     * Set to 1 by each startVideo and lowered by each stopVideo; startVideo stops and resets the
     * player before setting a new source only while this is above zero.
     */
    private int playcount = 0;
    private ImageView iv_bg, iv_close;

    private RoomCloseView roomCloseView;
    private VideoPauseView videoPauseView;

    /**
     * Id of the last red pack the user opened, from either the normal or the service panel; each
     * opening overwrites it.
     */
    private String hbUid;//领取红包id

    /**
     * Created on the first thisExeService call and shut down and cleared in onDestroy; loadBg, the
     * leave and pause bitmap loaders and the fly-message builders all submit to it.
     */
    private ExecutorService mExecutorService;

    private TextView tv_roomname,//房间名称
            tv_viewnum,//观看人数
            tv_point,//萌豆数
            tv_haomapre,//号码前缀名称
            tv_roomnumber;//主播号码
    private ImageView iv_share, iv_setting;
    private PeriscopeLayout heartPL;
    private RoomGiftRL roomgiftRL;//礼物栏
    private RoomBottomIconView bottomIconView;//底部图标栏
    private RoomEditView roomEditView;//输入框
    private EditParentView editParentView;

    //游戏加载上来是一个view
    private RoomWebRL roomWebRL;
    private RelativeLayout roomviewRL, parentRL;
    private View touchView;//处理滑动手势

    private RoomMsgRL roomMsgRL;

    /**
     * Stays 0 until mesurePushViewSize picks 9/8 or 3/2 from the screen shape; initPush divides
     * the push width by half of it, so it must be set before the resolutions are computed.
     */
    private double lianmaiWindowRate;//连麦比例
    //KS
    private PushParamCache mPushParam;
    private AgoraPublisher mPublisher;
    private BeautyHelper beautyHelper;
    private UserCache mUserInfo;//用户信息实体


    private SysTipDialog mSysTip;//系统通知弹框

    private NormalFlyMsgView roomFlyMsgFL;//飞屏消息
    private ShowingGiftRL showingGiftRL;//礼物展示

    private LuxGiftView luxGiftView;//豪华礼物展示
    private LinearLayout room_baseinfo_ll;//房间基本信息
    private AudioUserView audioUserView;
    private UserCardRL userCardRL;//名片
    private MicWaitUserRL micWaitUserRL;//等待上麦列表
    private AdminUserRL adminUserRL;//管理员列表
    private FirstMarqueeFlyView firstPaoDao;//飘屏
    private BlackUserRL blackUserRL;//黑名单
    private RedPackFramLayout redpackFL;//普通红包
    private ServiceRedPackFramLayout serviceredpackFL;
    private FaHongBaoRL faHongBaoRL;//发红包

    private FloatAdvFL floatAdvFL;
    private LinearLayout pointLL;
    private AudioRoomUserListRL roomUserListRL;
    //游戏dialog
    private GameListDialog mGameDialog;

    private GLSurfaceView mGLView;

    /**
     * Filled on the pool thread by loadBg, then posted to onLoadBitmap; clearBitmap recycles both
     * of its bitmaps in onDestroy.
     */
    private BitmapData bitmapData;
    /**
     * Decoded lazily by loadLeaveBitmap the first time toggleAnchorLeave needs it; while it is
     * null the toggle only starts the decode.
     */
    private Bitmap mLeaveBitmap;
    private Bitmap mCloseBitmap;
    /**
     * Last viewer count from onViewerCountChanged, copied into the shared RoomUIInfoChangeData
     * before it is posted.
     */
    private String mViewerCount;
    /**
     * One shared instance posted unchanged for every like event; onShowHeart ignores its contents
     * and just adds a heart.
     */
    private DianZanData dianZanData = new DianZanData();


    /**
     * Reuses the caller's intent so its extras reach the new activity, only retargeting its class;
     * with a null intent an empty one is built.
     */
    public static void startFrom(Context context, Intent args) {
        if (args == null) {
            args = new Intent(context, AudioPullActivity.class);
        } else {
            args.setClass(context, AudioPullActivity.class);
        }
        context.startActivity(args);
    }

    @Override
    protected void onSetContentView(Bundle saveBundle) {
        setContentView(R.layout.activity_audiopull);
    }

    @Override
    protected void onLayoutShowed() {
        super.onLayoutShowed();
        mesureScreenHeight(editParentView);
    }

    @Override
    protected void afterOnCreate(Bundle saveBundle) {
        // Must come first: initPush reads the push address from mUserInfo, and the roomHelper
        // setup below reads the nickname, token, user id and number.
        mUserInfo = UserCache.getInstance().getCache();

        editParentView.setEditView(roomEditView.getEt_content());

        // Starts decoding the backgrounds on the pool thread; the images reach iv_bg and the user
        // list later through onLoadBitmap on the main thread.
        loadBg();

        // initPush runs before initRoomViews and before the connection, so the streamer and its GL
        // view exist before any mic event can call startRTC.
        initPush();
        initRoomViews();

        roomHelper.setNickname(mUserInfo.nickname);
        roomHelper.setServerAddress(AvatarUrls.ROOM_SERVER);
        roomHelper.setRoomNumber(roomNumber);
        roomHelper.setToken(mUserInfo.token);
        roomHelper.setUserId(mUserInfo.userid);
        roomHelper.setUserNumber(mUserInfo.usernumber);
        // The helper is given the server address, room number, token and user ids before connect
        // is called; room callbacks such as onMicStatusChange follow from this connection.
        roomHelper.connect();
        // Playback starts last; startVideo returns at once when the room has no download address,
        // so an empty address leaves only the background image.
        startVideo();
    }

    @Override
    protected void onFindView(Bundle saveBundle) {
        //界面成分
        glViewFL = findViewById(R.id.glViewFL);
        // Every view field used later is bound here; onInitViews, onSetListener and afterOnCreate
        // all read these fields, so an id renamed in the layout must be renamed here too.
        vv_live = findViewById(R.id.vv_live);
        iv_bg = findViewById(R.id.iv_bg);
        iv_close = findViewById(R.id.iv_close);
        tv_roomname = findViewById(R.id.tv_roomname);
        tv_roomnumber = findViewById(R.id.tv_roomnumber);
        tv_viewnum = findViewById(R.id.tv_viewnum);
        tv_haomapre = findViewById(R.id.tv_haomapre);
        iv_share = findViewById(R.id.iv_share);
        roomgiftRL = findViewById(R.id.roomgiftRL);
        bottomIconView = findViewById(R.id.bottomIconView);
        roomEditView = findViewById(R.id.roomEditView);
        editParentView = findViewById(R.id.editParentView);
        roomWebRL = findViewById(R.id.roomWebRL);
        roomviewRL = findViewById(R.id.roomviewRL);
        touchView = findViewById(R.id.touchView);
        heartPL = findViewById(R.id.heartPL);
        roomMsgRL = findViewById(R.id.roomMsgRL);
        iv_setting = findViewById(R.id.iv_setting);
        room_baseinfo_ll = findViewById(R.id.room_baseinfo_ll);
        roomFlyMsgFL = findViewById(R.id.roomFlyMsgFL);
        showingGiftRL = findViewById(R.id.showingGiftRL);
        luxGiftView = findViewById(R.id.luxGiftView);
        parentRL = findViewById(R.id.parentRL);
        audioUserView = findViewById(R.id.audioUserView);
        userCardRL = findViewById(R.id.userCardRL);
        micWaitUserRL = findViewById(R.id.micWaitUserRL);
        adminUserRL = findViewById(R.id.adminUserRL);
        firstPaoDao = findViewById(R.id.firstPaoDao);
        blackUserRL = findViewById(R.id.blackUserRL);
        redpackFL = findViewById(R.id.redpackFL);
        serviceredpackFL = findViewById(R.id.serviceredpackFL);
        faHongBaoRL = findViewById(R.id.faHongBaoRL);
        floatAdvFL = findViewById(R.id.floatAdvFL);
        pointLL= findViewById(R.id.pointLL);
        tv_point = findViewById(R.id.tv_point);
        roomUserListRL = findViewById(R.id.roomUserListRL);
        roomCloseView = findViewById(R.id.roomCloseView);
        videoPauseView = findViewById(R.id.videoPauseView);
    }

    @Override
    protected void onInitViews(Bundle saveBundle) {
        super.onInitViews(saveBundle);
        // An empty showtitle falls back to the audioroom_room_name format filled with the anchor's
        // nickname; any other title is shown as is.
        if(StringUtil.isEmpty(roomInfo.showtitle)){
            tv_roomname.setText(String.format(getResources().getString(R.string.audioroom_room_name),roomInfo.nickname));
        }else{
            tv_roomname.setText(roomInfo.showtitle);
        }
        TxtCache nameCache=TxtCache.getCache(getApplication());
        // The prefix text for the room number comes from TxtCache, next to the room number itself.
        tv_haomapre.setText(nameCache.usernumber_name);
        tv_roomnumber.setText(roomNumber);
    }

    @Override
    protected void onSetListener(Bundle saveBundle) {
        // Wires each room widget either to a roomHelper request or to local navigation; most
        // overrides call super first and then add the room-specific action.
        super.onSetListener(saveBundle);
        iv_close.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        pointLL.setOnClickListener(this);
        touchView.setOnTouchListener(this);
        // Closing the room-closed cover finishes the activity, the same as tapping iv_close.
        roomCloseView.setListener(new RoomCloseView.RoomCloseListener() {
            @Override
            public void onClose() {
                super.onClose();
                finish();
            }
        });
        floatAdvFL.setListener(new FloatAdvFL.FloatAdvListener() {
            @Override
            public void onGameClick() {
                super.onGameClick();
                showGameList();
            }

            @Override
            public void onEmojiClick() {
                super.onEmojiClick();
                showEmojiSvgaList();
            }
        });
        // Picking a user opens the card and then calls onClose, which slides roomUserListRL back
        // to x 0 and clears hasTransViewRight so the next right swipe can move it again.
        roomUserListRL.setListener(new AudioRoomUserListListener() {
            @Override
            public void onUserClick(String userid) {
                super.onUserClick(userid);
                showUserInfo(userid, null, false);
                onClose();
            }

            @Override
            public void onClose() {
                super.onClose();
                //关闭
                animateRoomViewX(0,viewAniTime);
                hasTransViewRight=false;
            }
        });
        faHongBaoRL.setListener(new FaHongBaoRL.SubmitListener() {
            @Override
            public void onSubmit(String amount, String psw, boolean isTeam, String num) {
                super.onSubmit(amount, psw, isTeam, num);
                // The team flag is sent as the string "1" or "0"; amount, password and count are
                // passed on as entered.
                roomHelper.sendRedPack(roomNumber, psw, amount, isTeam ? "1" : "0", num);
            }
        });
        // Both red pack panels store the opened id in hbUid and send the same takeRedPack request
        // with false as its last argument; the result arrives in onTakeRedPackResult.
        redpackFL.setListener(new RedPackFramLayout.RedPackOpenListener() {
            @Override
            public void onOpened(String hbid) {
                hbUid = hbid;
                roomHelper.takeRedPack(roomNumber, hbid, false);
            }
        });
        serviceredpackFL.setListener(new ServiceRedPackFramLayout.ServiceOpenListener() {
            @Override
            public void onOpened(String hbid) {
                hbUid = hbid;
                roomHelper.takeRedPack(roomNumber, hbid, false);
            }
        });
        // Removing a user from the black or admin list sends the same toggle request that adds
        // them, with the room number and the user's number.
        blackUserRL.setListener(new BlackUserRL.BlackUserListener() {
            @Override
            public void onUnBlack(String number) {
                super.onUnBlack(number);
                roomHelper.toggleBlack(roomNumber, number);//黑名单
            }
        });
        adminUserRL.setListener(new AdminUserRL.AdminUserListener() {
            @Override
            public void onRemoveAdmin(String usernumber) {
                super.onRemoveAdmin(usernumber);
                roomHelper.toggleAdmin(roomNumber, usernumber);
            }
        });
        // Applying and leaving use the current user's number; agree and refuse pass the usertxt
        // string from the wait list through untouched.
        micWaitUserRL.setListener(new MicWaitUserRL.MicWaitUserListener() {
            @Override
            public void onApplyMic() {
                super.onApplyMic();
                roomHelper.applyMic(mUserInfo.usernumber, mUserInfo.nickname);
            }

            @Override
            public void onLeaveMic() {
                super.onLeaveMic();
                roomHelper.leaveMic(mUserInfo.usernumber);
            }

            @Override
            public void onAgree(String usertxt) {
                super.onAgree(usertxt);
                roomHelper.agreeMic(usertxt);
            }

            @Override
            public void onRefuse(String usertxt) {
                super.onRefuse(usertxt);
                roomHelper.refuseMic(usertxt);
            }
        });
        userCardRL.setListener(new UserCardRL.UserCardListener() {
            @Override
            public void onManage(String userId, boolean isAdmin, boolean isBan, boolean ismaiguanli) {
                super.onManage(userId, isAdmin, isBan, ismaiguanli);
                showGuanLiDilaog(userId, isAdmin, isBan, ismaiguanli);
            }

            // Prefills the edit box with "@", the nickname and a trailing space, then opens the
            // box for typing.
            @Override
            public void onAt(String userid, String nickname) {
                super.onAt(userid, nickname);
                roomEditView.setText("@" + nickname + " ");
                roomEditView.showEdit();
            }

            @Override
            public void onChat(String userid, String nickname) {
                super.onChat(userid, nickname);
                toChatActivity(userid, nickname);
            }

            @Override
            public void onKick(String userId, String usernumber, String number) {
                super.onKick(userId, usernumber, number);
                roomHelper.kickUser(usernumber, number);
            }

            // Makes the clicked user the gift receiver, then iconGiftClick raises the gift bar or
            // switches to it.
            @Override
            public void onSendGift(String userid, String usernumber) {
                super.onSendGift(userid, usernumber);
                roomgiftRL.setToUser(userid, usernumber);
                iconGiftClick();
            }

            // The seat index is looked up by user id; an empty result means the user has no seat,
            // and no kick request is sent.
            @Override
            public void onKickMic(String userid) {
                super.onKickMic(userid);
                String userNumber = audioUserView.getMicIndex(userid);
                if (!StringUtil.isEmpty(userNumber))
                    roomHelper.kickOffMic(userNumber);
            }

            // When audioUserView reports the user as muted, an unmute request is sent, otherwise a
            // mute request; a user without a seat index is skipped before either.
            @Override
            public void onToggleMute(String userid) {
                super.onToggleMute(userid);
                boolean isSpeaking = audioUserView.isMuted(userid);
                String userNumber = audioUserView.getMicIndex(userid);
                if (StringUtil.isEmpty(userNumber))
                    return;
                if (isSpeaking)
                    roomHelper.unmuteMic(userNumber);
                else roomHelper.muteMic(userNumber);
            }
        });
        roomFlyMsgFL.setListener(new NormalFlyMsgView.NormalFlyMsgListener() {
            @Override
            public void onItemClick(FlyMsgItem flyMsgItem) {
                // Jumps only when the message names a room and that room differs from this one; a
                // message for this room is ignored.
                if (!StringUtil.isEmpty(flyMsgItem.skiproomnumber) && !roomNumber.equals(flyMsgItem.skiproomnumber))
                    skipToRoom(flyMsgItem.skiproomnumber);
            }
        });
        // prepareAsync in startVideo leads here; playback starts at once and roomInitOK marks the
        // room as loaded.
        vv_live.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                vv_live.start();//直接start
                roomInitOK();
            }
        });
        audioUserView.setListener(new AudioUserView.AudioUserListener() {
            @Override
            public void onSeatClick(String userid, String usernumber, String number) {
                super.onSeatClick(userid, usernumber, number);
                // An empty id or the "-" or "--" markers count as an empty seat and open seat
                // management; the user's own seat opens the XiaMai tip; any other seated user
                // opens their card with isMai true.
                if (StringUtil.isEmpty(userid) || "-".equals(userid) || "--".equals(userid))
                    showMaiWeiManage(number);
                else if (userid.equals(mUserInfo.userid))
                    showXiaMaiApplyTip();
                else showUserInfo(userid, usernumber, true);
            }

            @Override
            public void onToggleVideo() {
                super.onToggleVideo();
                toggleVideoVisiable();
            }
        });
        // Game panel events move the same views as the touch gestures and update the same hasTrans
        // flags, so both paths agree on where the panels are.
        roomWebRL.setListener(new RoomWebRL.RoomWebListener() {
            @Override
            public void onCheckKeyBoard() {
                checkKeyBoard();
            }

            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onSendGift(String msg) {
                super.onSendGift(msg);
                // A game gift is sent with count 1 and type 1 to the anchor, using the game
                // message as the gift id.
                roomHelper.sendGift(msg, 1, 1, roomInfo.userid, "", mUserInfo.userid, mUserInfo.nickname, "", roomInfo.showid, roomNumber);
            }

            @Override
            public void onShowLuxGift(String giftid) {
                super.onShowLuxGift(giftid);
                luxGiftView.playGift(giftid, true);
            }

            @Override
            public void onShowEdit() {
                roomEditView.showEdit();
            }

            @Override
            public void onRequestTransUp() {
                doneTransViewUp();
            }

            // Raises the icons and the message list by the game height, moves the gift bar down to
            // its hidden offset when it has a measured height, and clears hasTransViewDown because
            // a panel is now up.
            @Override
            public void onGameShown() {
                bottomIconView.selectGame();
                bottomIconView.animateY(-roomWebRL.getGameHeight(), viewAniTime);
                roomMsgRL.animateY(-roomWebRL.getGameHeight(), viewAniTime);
                if (roomgiftRL.getViewHeight() != 0) {
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                }
                showRoomView();
                hasTransViewDown = false;
            }

            // A full-screen game hides the room chrome and drops the icons to 0; hasTransGameRight
            // is cleared so the next right swipe moves the game first.
            @Override
            public void onFullScreenGameShown() {
                bottomIconView.selectGame();
                bottomIconView.animateY(0, viewAniTime);
                roomMsgRL.animateY(0, viewAniTime);
                if (roomgiftRL.getViewHeight() != 0) {
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                }
                hideRoomView();
                hasTransViewDown = true;
                hasTransGameRight = false;
            }

            // Brings icons and messages back to 0 and shows the chrome again; hasTransViewDown
            // becomes true because no panel is up.
            @Override
            public void onGameClosed() {
                bottomIconView.selectGame();
                bottomIconView.animateY(0,viewAniTime);
                roomMsgRL.animateY(0, viewAniTime);
                showRoomView();
                hasTransViewDown = true;
            }

            @Override
            public void onTransDown(float dis) {
                transViewDown(dis);
            }

            @Override
            public void onTransUp(float dis) {
                transViewUp(dis);
            }

            @Override
            public void onDoneTransDown(float dis, float dtime, ArrayList<Touch> dtouches) {
                doneTransViewDown(dis, dtime, dtouches);
            }

            @Override
            public void onDoneTransUp(float dis, float dtime, ArrayList<Touch> dtouches) {
                doneTransViewUp(dis, dtime, dtouches);
            }

            @Override
            public void onDoneTransRight(float dis, float dtime, ArrayList<Touch> dtouches) {
                doneTransViewRight(dis, dtime, dtouches);
            }
        });
        bottomIconView.setListener(new RoomBottomIconView.RoomBottomIconListener() {
            @Override
            public void onMicWaitClick() {
                super.onMicWaitClick();
                showMicWaitUser();
            }

            // Any open panel is lowered before the edit box opens, so the keyboard does not stack
            // on a raised bar.
            @Override
            public void onChatClick() {
                super.onChatClick();
                doneTransViewDown();
                roomEditView.showEdit();
            }

            @Override
            public void onGiftClick() {
                super.onGiftClick();
                iconGiftClick();//IconGift事件
            }

            @Override
            public void onGameClick() {
                super.onGameClick();
                iconGameClick();//IconGame事件
            }

            @Override
            public void onMessageClick() {
                super.onMessageClick();
                showMessageActivity();
            }

            // On a seat the mic button toggles the user's own voice; off a seat it opens the wait
            // list instead.
            @Override
            public void onMicClick() {
                super.onMicClick();
                if (isOnMic) {
                    if (isVoicing) muteSelf();
                    else unMuteSelf();
                } else showMicWaitUser();
            }

            @Override
            public void onLabaClick() {
                super.onLabaClick();
                toLabaHall();
            }
        });
        roomMsgRL.setListener(new RoomMsgRL.RoomMsgListener() {
            @Override
            public void onUserClick(String fromid) {
                showUserInfo(fromid, null, false);
            }
        });
        roomgiftRL.setListener(new RoomGiftRL.GiftSendListener() {
            @Override
            public void onSendRedPack() {
                super.onSendRedPack();
                showFaHongBao();
            }

            @Override
            public void onSendGift(String userid, String number, String sgid, int sgcou, int giftType, String idsStr, String costStr) {
                super.onSendGift(userid, number, sgid, sgcou, giftType, idsStr, costStr);
                // With no receiver picked the gift goes to the anchor; an empty number falls back
                // to roomInfo.nickname, as written.
                if (StringUtil.isEmpty(userid))
                    userid = roomInfo.userid;
                if (StringUtil.isEmpty(number))
                    number = roomInfo.nickname;
                roomHelper.sendGift(sgid, sgcou, giftType, userid, number,
                        mUserInfo.userid, mUserInfo.nickname, "", roomInfo.showid, roomNumber);//礼物
            }
        });
        editParentView.setEditListener(new EditLayoutListener() {
            @Override
            public void onKeyboardShown(int height) {
                // Moves the message list up by the keyboard height, less the edit box's extra
                // height over the icon bar; a keyboard of 800 with an edit view of 120 and icons
                // of 100 gives -780.
                super.onKeyboardShown(height);
                roomEditView.setEditBottom(height);
                roomMsgRL.translateY(-height + (roomEditView.getViewHeight() - bottomIconView.getViewHeight()));
            }

            @Override
            public void onKeyboardHidden() {
                super.onKeyboardHidden();
                roomEditView.setEditBottom(0);
                roomMsgRL.translateY(0);
            }
        });
        // All four send paths address the anchor and carry the room's showid and number; only the
        // emoji path sends the bare text.
        roomEditView.setListener(new RoomEditView.RoomEditListener() {
            @Override
            public void onSendMessage(String msg) {
                super.onSendMessage(msg);
                roomHelper.sendMessage(roomInfo.userid, roomInfo.nickname,
                        mUserInfo.userid, mUserInfo.nickname, msg, roomInfo.showid, roomNumber);
            }

            @Override
            public void onSendFlyMessage(String msg) {
                super.onSendFlyMessage(msg);
                roomHelper.sendFlyMessage(roomInfo.userid, roomInfo.nickname,
                        mUserInfo.userid, mUserInfo.nickname, msg, roomInfo.showid, roomNumber);
            }

            @Override
            public void onSendEmoji(String msg) {
                super.onSendEmoji(msg);
                roomHelper.sendEmoji(msg);
            }

            @Override
            public void onSendNoticeMessage(String msg) {
                super.onSendNoticeMessage(msg);
                roomHelper.sendNoticeMessage(roomInfo.userid, roomInfo.nickname,
                        mUserInfo.userid, mUserInfo.nickname, msg, roomInfo.showid, roomNumber);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_setting:
                openAdminList();
                break;
            case R.id.iv_share:
                showRoomShare();
                break;
            case R.id.pointLL:
                showRankList();
                break;
        }
    }

    private void skipToRoom(String newNumber) {
        // quickSkipPre runs first so playback and the room connection are released before the new
        // room starts; ROOMQUICKSKIP tells the target to take the quick path.
        quickSkipPre();
        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER", newNumber);
        intent.putExtra("ROOMQUICKSKIP", true);
        WatchLiveActivity.start(this, intent);
        //自定义动画
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }

    /**
     * Calls roomInitOK first so the loading state is cleared, then stops and releases the player
     * and disconnects the helper; vv_live is not used again after this.
     */
    private void quickSkipPre() {
        roomInitOK();
        stopVideo();
        vv_live.release();

        roomHelper.disconnect();
    }

    /**
     * Hides the edit box only when it is showing; touch and game callbacks call this before
     * handling a gesture.
     */
    private void checkKeyBoard() {
        if (roomEditView.isEditShowing()) {
            roomEditView.hideEdit();
        }
    }

    private void initPush() {
        // Configures the streamer for audio-only pushing: push parameters come from
        // PushParamCache, the preview goes to a GLSurfaceView added to glViewFL, and
        // mesurePushViewSize must run before the resolutions because it sets lianmaiWindowRate.
        mPushParam = PushParamCache.getCache(getApplication());
        mPublisher = AgoraPublisher.getInstance(getApplicationContext());
        mPublisher.setAppId("YOUR_AGORA_APP_ID");
        mGLView = new GLSurfaceView(this);
        mGLView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        glViewFL.addView(mGLView);
        mesurePushViewSize();
        mPublisher.getStreamer().setDisplayPreview(mGLView);
        //设置预览分辨率
        mPublisher.getStreamer().setPreviewResolution(
                mPushParam.push_video_w,
                (int) (mPushParam.push_video_w / (lianmaiWindowRate / 2)));
        mPublisher.getStreamer().setTargetResolution(
                mPushParam.push_video_w,
                (int) (mPushParam.push_video_w / (lianmaiWindowRate / 2)));
        //设置预览帧率
        mPublisher.getStreamer().setPreviewFps(mPushParam.push_video_fps);
        //设置推流帧率
        mPublisher.getStreamer().setTargetFps(mPushParam.push_video_fps);
        //设置码率
        mPublisher.getStreamer().setVideoKBitrate(
                mPushParam.push_video_KBitrate_m,
                mPushParam.push_video_KBitrate_h,
                mPushParam.push_video_KBitrate_l);
        // The audio sample rate of 44100 and audio bitrate of 48 are fixed here rather than taken
        // from PushParamCache.
        mPublisher.getStreamer().setAudioSampleRate(44100);
        //设置音频码率
        mPublisher.getStreamer().setAudioKBitrate(48);
        mPublisher.getStreamer().setEncodeMethod(3);
        //设置旋转角度
        mPublisher.getStreamer().setRotateDegrees(0);
        //设置IFrame间隔
        mPublisher.getStreamer().setIFrameInterval(mPushParam.push_video_IFrame);
        // 摄像头方向 0后置 1前置
        mPublisher.getStreamer().setCameraFacing(1);
        //此处置空一些不需要的滤镜
        mPublisher.getStreamer().getImgTexFilterMgt().setFilter((ImgFilterBase) null);
        mPublisher.getStreamer().getAudioFilterMgt().setFilter((List) null);
        mPublisher.getStreamer().getBGMAudioFilterMgt().setFilter((List) null);
        //响应事件
        mPublisher.getStreamer().setOnInfoListener(this);
        mPublisher.getStreamer().setOnErrorListener(this);
        // Audio-only mode is set on the streamer and video is turned off on the publisher, so
        // joining a channel sends only voice.
        mPublisher.getStreamer().setAudioOnly(true);

        mPublisher.enableVideo(false);
        mPublisher.setAgoraListener(this);

        // The push address comes from the user cache, so mUserInfo must be loaded before initPush
        // runs.
        mPublisher.getStreamer().setUrl(mUserInfo.push_video_add);
        // The beauty helper works on the same streamer instance, and onResumed, onStop and
        // onDestroy drive it alongside the streamer.
        beautyHelper = new BeautyHelper(mPublisher.getStreamer());
        beautyHelper.initRoomBeauty(this);
        beautyHelper.initActivity(this);
    }

    private void releasePush() {
        // Releases the publisher; onDestroy calls this after the RTC channel has been left.
        if (mPublisher != null) {
            mPublisher.release();
        }
    }

    private void resumePush() {
        // Resumes the streamer and turns off last-frame repeating, the reverse of pausePush.
        if (mPublisher != null) {
            mPublisher.getStreamer().onResume();
            mPublisher.getStreamer().setEnableRepeatLastFrame(false);
        }
    }

    private void pausePush() {
        if (mPublisher != null) {
            // Last-frame repeating is turned on before the streamer pauses, so the order of these
            // two calls is the mirror of resumePush.
            mPublisher.getStreamer().setEnableRepeatLastFrame(true);
            mPublisher.getStreamer().onPause();
        }
    }

    // 直播拉流
    private void startVideo() {
        // ks live
        if (StringUtil.isEmpty(roomInfo.download_video_add)) return;

        // A previous start, shown by playcount above 0, is stopped and reset first so the player
        // is idle before the new data source is set.
        if (playcount > 0) {
            stopVideo();
            vv_live.reset();
        }
        try {
            vv_live.setDataSource(roomInfo.download_video_add);
        } catch (IOException e) {
        }
        // Hardware decoding is chosen only when the whitelist status equals 12 and the device
        // supports H.264 or H.265; otherwise no decode mode is set here.
        if (KSYHardwareDecodeWhiteList.getInstance().getCurrentStatus() == 12) {
            if (KSYHardwareDecodeWhiteList.getInstance().supportHardwareDecodeH264()) {
                vv_live.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_HARDWARE); // use hardware decode when support.
            }
            if (KSYHardwareDecodeWhiteList.getInstance().supportHardwareDecodeH265()) {
                vv_live.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_HARDWARE); // use hardware decode when support.
            }
        }
        vv_live.setVideoScalingMode(2);
        vv_live.setTimeout(5, 30);
        // prepareAsync returns at once; playback begins in the OnPreparedListener set in
        // onSetListener, and playcount is raised now so the next call resets first.
        vv_live.prepareAsync();
        playcount = 1;
    }

    private void stopVideo() {
        if (vv_live != null) {
            vv_live.stop();
            vv_live.reset();
            // Each stop resets the player and lowers the counter. After one start and one stop it
            // is 0, so the next startVideo sets the new data source on the already reset player.
            playcount--;
        }
    }

    @Override
    protected void onResumed() {
        // Resumes the streamer, the beauty pipeline only while an RTC channel is joined, the game
        // web view, the luxury gift animation, and puts the player back in the foreground.
        super.onResumed();
        resumePush();
        if (beautyHelper != null && isRtcOn) {
            beautyHelper.onResume();
        }
        roomWebRL.resume();
        luxGiftView.resume();
        vv_live.runInForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (beautyHelper != null && isRtcOn) {
            beautyHelper.onPause();
        }
        pausePush();
        luxGiftView.pause();
        vv_live.runInBackground(true);
    }

    @Override
    protected void onDestroy() {
        // The beauty config is saved before the helper is destroyed, then the channel is left, the
        // player released, the pool shut down, bitmaps recycled and widgets released, with the
        // publisher released last before super.
        if (beautyHelper != null) {
            beautyHelper.saveRoomBeautyConfig(this);
        }
        if (beautyHelper != null) {
            beautyHelper.onDestory();
        }
        stopRTC();
        vv_live.release();
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService=null;
        }
        clearBitmap();
        releaseRoomViews();
        releasePush();
        super.onDestroy();

    }

    /**
     * True between startRTC and stopRTC; it gates beauty resume and pause, volume keys, emoji
     * sending and restarting playback after the anchor returns.
     */
    private boolean isRtcOn=false;

    private void startRTC(String channelStr) {
        // The remote layout is set before joining, then the channel named by the argument is
        // joined with the user's RTC uid; callers pass the room number.
        showRemoteVideo();
        mPublisher.joinChannel(channelStr, mUserInfo.getAgoraUid());
        if (beautyHelper != null) {
            beautyHelper.updateFaceunitParams();
        }
        // The publisher's volume follows the music stream level as a ratio; a current level of 9
        // out of a maximum of 15 gives 0.6.
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volumePercent = currentVolume / maxVolume;
        mPublisher.setVolume(volumePercent);
        isRtcOn=true;
    }

    private void showRemoteVideo() {
        // The local view is shrunk to a 0.01 square at the corner while the remote view fills the
        // whole frame.
        mPublisher.setLocalRect(0,0,0.01f,0.01f,0);
        mPublisher.setRemoteRect(0.0f, 0.0f, 1.0f, 1.0f, 0);
        mPublisher.setRenderMode(1);
    }

    private void hideRemoteVideo() {
        // Both the local and the remote view are shrunk to a 0.01 square, so nothing of either
        // shows.
        mPublisher.setLocalRect(0.0f, 0.0f, 0.01f, 0.01f, 0);
        mPublisher.setRemoteRect(0.0f, 0.0f, 0.01f, 0.01f, 0);
        mPublisher.setRenderMode(1);
    }

    private void stopRTC() {
        // Leaves the channel only if one was joined, but always makes iv_bg visible, so calling it
        // with no channel just shows the background.
        if (isRtcOn){
            mPublisher.leaveChannel();
            isRtcOn=false;
        }
        hideAnchorVideo();
    }

    private void toggleVideoVisiable() {
        // iv_bg works as the cover over the video: a visible cover is hidden to show the anchor's
        // video, and a hidden one is shown again.
        if (iv_bg.getVisibility() == View.VISIBLE) {
            showAnchorVideo();
        } else {
            hideAnchorVideo();
        }
    }

    private void showAnchorVideo() {
        iv_bg.setVisibility(View.INVISIBLE);
    }

    private void hideAnchorVideo() {
        iv_bg.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While in a channel the volume keys move the music stream one step, pass the new ratio to
        // the publisher and consume the key; a maximum of 15 raised from 7 to 8 gives about 0.533.
        // Other keys, or no channel, go to super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP&&mPublisher!=null&&isRtcOn){
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,0);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float volumePercent = currentVolume / maxVolume;
            mPublisher.setVolume(volumePercent);
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN&&mPublisher!=null&&isRtcOn){
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,0);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float volumePercent = currentVolume / maxVolume;
            mPublisher.setVolume(volumePercent);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showRankList() {
        // Routes by string key through ActivityRouter; the rank screen receives the anchor's user
        // id.
        Intent upIntent = new Intent();
        upIntent.putExtra("USERID", roomInfo.userid);
        ActivityRouter.build("ROOMRANKACTIVITY").start(this, upIntent);
    }

    private void openAdminList() {
        // The admin list is requested into the shared adminIds, and the panel is shown without
        // waiting for the reply.
        roomHelper.loadAdminList(adminIds, roomNumber);
        adminUserRL.showList(false);
    }

    private void openBlackList() {
        // The panel is given the activity and the room number before it is shown.
        blackUserRL.setActivity(this);
        blackUserRL.setRoomNumber(roomNumber);
        blackUserRL.showList();
    }

    private void showFaHongBao() {
        faHongBaoRL.show(this, mUserInfo);
    }

    private void toChatActivity(String userid, String userName) {
        Intent upIntent = new Intent();
        upIntent.putExtra("USERID", userid);
        upIntent.putExtra("NICKNAME", userName);
        ActivityRouter.build("ROOMCHATACTIVITY").start(this, upIntent);
    }

    private void toLabaHall() {
        Intent upIntent = new Intent();
        upIntent.putExtra("ROOMNUMBER", roomNumber);
        // The laba hall receives the room number and whether the user currently holds a seat.
        upIntent.putExtra("ISONMAI",isOnMic);
        ActivityRouter.build("LABALISTACTIVITY").start(this, upIntent);
    }

    private void showMessageActivity() {
        ActivityRouter.build("ROOMPRIVATEACTIVITY").start(this, null);
    }

    private void showUserInfo(String userid, String usernumber, boolean isMai) {
        // The card is refilled on every call; the anchor check compares the user id when one is
        // given, else the user number, and leaves the anchor flag unset when both are empty.
        userCardRL.setUserId(userid);
        userCardRL.setUserNumber(usernumber);
        userCardRL.setIsMicUser(isMai);
        userCardRL.setRoomNumber(roomNumber);
        userCardRL.setAdmins(adminIds);
        userCardRL.setActivity(this);
        userCardRL.setIsAudioRoom(true);
        if (!StringUtil.isEmpty(userid))
            userCardRL.setIsAnchor(userid.equals(roomInfo.userid));
        else if (!StringUtil.isEmpty(usernumber))
            userCardRL.setIsAnchor(usernumber.equals(roomInfo.usernumber));
        userCardRL.showCard();
    }


    private void showGameList() {
        // The dialog and its listener are built once and reused; a full-screen game fills game_url
        // and touch_height and clears bottom_url, and a bottom game does the opposite, both
        // followed by handing roomInfo to roomWebRL.
        if (mGameDialog == null) {
            mGameDialog = new GameListDialog(this);
            mGameDialog.setListener(new GameItemListener() {
                @Override
                public void onGameSelected(GameItem item) {
                    if (item.isFullScreenGame()) {
                        roomInfo.game_url = item.getRealGameUrl(mUserInfo.token, mUserInfo.userid, mUserInfo.usernumber, roomNumber);
                        roomInfo.bottom_url = "";
                        roomInfo.bottom_url_height = item.height;
                        roomInfo.touch_height = item.touch_height;
                    } else {
                        roomInfo.game_url = "";
                        roomInfo.bottom_url = item.getRealGameUrl(mUserInfo.token, mUserInfo.userid, mUserInfo.usernumber, roomNumber);
                        roomInfo.bottom_url_height = item.height;
                    }
                    roomWebRL.setRoomInfo(roomInfo);
                }
            });
        }
        mGameDialog.setRoomNumber(roomNumber);
        mGameDialog.show();
    }

    private EmojiSvgaListDialog emojiSvgaListDialog;

    private void showEmojiSvgaList() {
        // Built once; a chosen emoji is sent only while in an RTC channel, otherwise a toast
        // explains it cannot be sent.
        if (emojiSvgaListDialog == null) {
            emojiSvgaListDialog = new EmojiSvgaListDialog(this);
            emojiSvgaListDialog.setListener(new EmojiSvgaListener() {
                @Override
                public void onEmojiSelected(EmojiSvgaItem emojiSvgaItem) {
                    super.onEmojiSelected(emojiSvgaItem);
                    if (isRtcOn) roomHelper.sendEmoji(emojiSvgaItem.tag);
                    else showToastShort(getResources().getString(R.string.audioroom_emoji_svga_tip));
                }
            });
        }
        emojiSvgaListDialog.show();
    }

    private ManageUserDialog guanLiDialog;

    private void showGuanLiDilaog(String userid, boolean isAdmin, boolean isBan, boolean isMaiAdmin) {
        // Built once with a listener that always uses the current room number; the target user,
        // flags and admin list are set again before each show.
        if (guanLiDialog == null) {
            guanLiDialog = new ManageUserDialog(this);
            guanLiDialog.setListener(new ManageUserDialog.ManageUserListener() {
                @Override
                public void onOtherAction() {
                    roomHelper.sendManageAction();
                }

                @Override
                public void onOpenAdminList() {
                    super.onOpenAdminList();
                    openAdminList();
                }

                @Override
                public void onOpenBlackList() {
                    super.onOpenBlackList();
                    openBlackList();
                }

                @Override
                public void onBan(String userid) {
                    super.onBan(userid);
                    roomHelper.toggleBan(roomNumber, userid);
                }

                @Override
                public void onBlack(String userid) {
                    roomHelper.toggleBlack(roomNumber, userid);
                }

                @Override
                public void onSetAdmin(String userid, boolean pull) {
                    roomHelper.toggleAdmin(roomNumber, userid);
                }
            });
        }
        guanLiDialog.setUserId(userid);
        guanLiDialog.setIsAdmin(isAdmin);
        guanLiDialog.setIsBan(isBan);
        guanLiDialog.setAdmins(adminIds);
        guanLiDialog.setIsMaiAdmin(isMaiAdmin);
        guanLiDialog.show();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches outside touchView, and all touches before roomInfo exists, are consumed and
        // ignored.
        if (view.getId() == R.id.touchView) {
            if (roomInfo == null) return true;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    checkKeyBoard();//check键盘
                    addTouch(motionEvent);
                    break;
                case MotionEvent.ACTION_MOVE:
                    addTouch(motionEvent);
                    lockXY();
                    // The move is measured from the first to the last recorded point, and only the
                    // direction locked by lockXY is followed live.
                    if (mTouches.size() >= 2) {
                        Touch s = mTouches.get(0);
                        Touch e = mTouches.get(mTouches.size() - 1);
                        if (moveRight) {
                            transViewRight(e.x - s.x);
                        } else if (moveLeft) {
                            transViewLeft(e.x - s.x);
                        } else if (moveDown) {
                            transViewDown(e.y - s.y);
                        } else if (moveUp) {
                            transViewUp(e.y - s.y);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    addTouch(motionEvent);
                    // On release the same first-to-last offset and elapsed time decide through the
                    // doneTrans methods whether the move snaps forward or back.
                    if (mTouches.size() >= 2) {
                        Touch s = mTouches.get(0);
                        Touch e = mTouches.get(mTouches.size() - 1);
                        if (moveRight) {
                            doneTransViewRight(e.x - s.x, e.time - s.time, mTouches);
                        } else if (moveLeft) {
                            doneTransViewLeft(e.x - s.x, e.time - s.time, mTouches);
                        } else if (moveDown) {
                            doneTransViewDown(e.y - s.y, e.time - s.time, mTouches);
                        } else if (moveUp) {
                            doneTransViewUp(e.y - s.y, e.time - s.time, mTouches);
                        }
                        float offX = (e.x - s.x);
                        float offY = (e.y - s.y);
                        // A release within 10 of the start on both axes counts as a tap: any
                        // raised panel is lowered and a like is sent to the anchor; for example an
                        // offset of 4 by -6 qualifies.
                        if (Math.abs(offX) < 10 && Math.abs(offY) < 10) {//如果是点一个
                            doneTransViewDown();
                            roomHelper.sendDianZan(roomInfo.userid, roomNumber);
                        }
                    }
                    // The points and the lock are cleared so the next press starts a new gesture.
                    clearTouch();//clear touch
                    break;
            }
            return true;
        } else return true;
    }

    /**
     * Points of the current gesture in order; created on the first touch and cleared after each
     * release.
     */
    private ArrayList<Touch> mTouches;
    /**
     * Set once a direction is chosen, so later moves of the same gesture keep following it.
     */
    private boolean lockXY = false;
    private boolean moveDown = false;
    private boolean moveUp = false;
    private boolean moveLeft = false;
    private boolean moveRight = false;
    /**
     * True while roomUserListRL sits translated by touchView's width; swipes to the right set it
     * and swipes to the left or onClose clear it.
     */
    private boolean hasTransViewRight=false;
    /**
     * True while a full-screen game is translated right by touchView's width; only full-screen
     * mode sets it.
     */
    private boolean hasTransGameRight=false;
    /**
     * True while no bottom panel is raised; it starts true, and raising the gift or game panel
     * clears it.
     */
    private boolean hasTransViewDown = true;

    /**
     * Passed as the duration to every animate call in this activity.
     */
    private long viewAniTime = 150;//动画时长
    /**
     * Offsets at or beyond these distances complete a swipe no matter how fast it was.
     */
    private float OFF_MOVE_X = 150f;
    private float OFF_MOVE_Y = 150f;

    private void addTouch(MotionEvent e) {
        if (mTouches == null) {
            mTouches = new ArrayList<>();
        }
        // Each point records its coordinates and TimeUtil.currentTime, which the doneTrans methods
        // use for speed.
        Touch t = new Touch(e.getX(), e.getY(), TimeUtil.currentTime());
        mTouches.add(t);
    }

    private void clearTouch() {
        lockXY = false;
        // The move flags are not reset here; lockXY clears and sets them again on the next
        // gesture's first move.
        if (mTouches != null) {
            mTouches.clear();
        }
    }

    // 根据首尾触点的偏移锁定滑动方向
    private void lockXY() {
        if (!lockXY) {
            // All four flags are cleared before deciding, so at most one is set when the lock is
            // taken.
            moveLeft = false;
            moveRight = false;
            moveUp = false;
            moveDown = false;
            if (mTouches == null || mTouches.size() < 2) {
                return;
            }
            float offx = mTouches.get(mTouches.size() - 1).x - mTouches.get(0).x;
            float offy = mTouches.get(mTouches.size() - 1).y - mTouches.get(0).y;
            // Inside a 10 by 10 box no lock is taken, so the next move tries again with a longer
            // offset.
            if (Math.abs(offx)<10&&Math.abs(offy)<10) return;
            if (offx == 0 && offy != 0) {
                if (offy < 0) {
                    moveDown = false;
                    moveUp = true;
                    moveLeft = false;
                    moveRight = false;
                } else {
                    moveDown = true;
                    moveUp = false;
                    moveLeft = false;
                    moveRight = false;
                }
            } else if (offx != 0 && offy == 0) {
                if (offx < 0) {
                    moveDown = false;
                    moveUp = false;
                    moveLeft = true;
                    moveRight = false;
                } else {
                    moveDown = false;
                    moveUp = false;
                    moveLeft = false;
                    moveRight = true;
                }
            } else if (offx != 0 && offy != 0) {
                // On a diagonal the larger axis wins; an offset of 30 by -80 locks moveUp, and 80
                // by -30 locks moveRight.
                if (Math.abs(offx) > Math.abs(offy)) {
                    if (offx < 0) {
                        moveDown = false;
                        moveUp = false;
                        moveLeft = true;
                        moveRight = false;
                    } else {
                        moveDown = false;
                        moveUp = false;
                        moveLeft = false;
                        moveRight = true;
                    }
                } else {
                    if (offy < 0) {
                        moveDown = false;
                        moveUp = true;
                        moveLeft = false;
                        moveRight = false;
                    } else {
                        moveDown = true;
                        moveUp = false;
                        moveLeft = false;
                        moveRight = false;
                    }
                }
            }
            lockXY = true;
        }
    }

    private void transViewRight(float offValue) {
        // Follows a right drag live: with a bottom game the user list and the game move together,
        // with a full-screen game the game moves first and the user list only after it, and with
        // no game only the user list moves.
        if (roomWebRL.isBottomGame()) {
            if (!hasTransViewRight) {
                transRoomViewX(offValue);
                roomWebRL.translateX(offValue);
            }
        } else if (roomWebRL.isFullScreenGame()) {
            if (!hasTransGameRight) {
                roomWebRL.translateX(offValue);
            } else {
                if (!hasTransViewRight) {
                    transRoomViewX(offValue);
                }
            }
        } else if (roomWebRL.isNoGame()) {
            if (!hasTransViewRight) {
                transRoomViewX(offValue);
            }
        }
    }

    private void transViewLeft(float offValue) {
        // A left drag starts from a shifted position, so the view is placed at touchView's width
        // plus the negative offset; a width of 1080 and a drag of -200 gives 880.
        if (roomWebRL.isBottomGame()) {
            if (hasTransViewRight) {
                transRoomViewX(touchView.getWidth()+offValue);
                roomWebRL.translateX(offValue + touchView.getWidth());
            }
        } else if (roomWebRL.isFullScreenGame()) {
            if (hasTransViewRight) {
                transRoomViewX(offValue + touchView.getWidth());
            } else {
                if (hasTransGameRight) {
                    roomWebRL.translateX(offValue + touchView.getWidth());
                }
            }
        } else if (roomWebRL.isNoGame()) {
            if (hasTransViewRight) {
                transRoomViewX(offValue + touchView.getWidth());
            }
        }
    }

    private void transViewDown(float offValue) {
        // Only acts while a panel is raised; a downward offset moves the panel by the offset and
        // the icons and messages by the offset minus the panel height, so a 300 gift bar dragged
        // 100 puts the icons at -200 and the bar at 100.
        if (roomWebRL.isBottomGame()) {
            if (!hasTransViewDown) {
                if (bottomIconView.isGameSelected()) {
                    bottomIconView.translateY(offValue - roomWebRL.getGameHeight());
                    roomMsgRL.translateY(offValue - roomWebRL.getGameHeight());
                    roomWebRL.translateY(offValue);
                } else if (bottomIconView.isGiftSelected()) {
                    bottomIconView.translateY(offValue - roomgiftRL.getViewHeight());
                    roomMsgRL.translateY(offValue - roomgiftRL.getViewHeight());
                    roomgiftRL.translateY(offValue);
                }
            }
        } else if (roomWebRL.isFullScreenGame()) {
            if (!hasTransViewDown) {
                bottomIconView.translateY(offValue - roomgiftRL.getViewHeight());
                roomMsgRL.translateY(offValue - roomgiftRL.getViewHeight());
                roomgiftRL.translateY(offValue);
            }
        } else if (roomWebRL.isNoGame()) {
            if (!hasTransViewDown) {
                bottomIconView.translateY(offValue - roomgiftRL.getViewHeight());
                roomMsgRL.translateY(offValue - roomgiftRL.getViewHeight());
                roomgiftRL.translateY(offValue);
            }
        }
    }

    private void transViewUp(float offValue) {
        // Only acts while the panel is lowered; icons and messages follow the negative offset and
        // the panel starts from its own height, so a 300 gift bar dragged -100 sits at 200.
        if (roomWebRL.isBottomGame()) {
            if (hasTransViewDown) {
                if (bottomIconView.isGameSelected()) {
                    bottomIconView.translateY(offValue);
                    roomMsgRL.translateY(offValue);
                    roomWebRL.translateY(offValue + roomWebRL.getGameHeight());
                } else if (bottomIconView.isGiftSelected()) {
                    bottomIconView.translateY(offValue);
                    roomMsgRL.translateY(offValue);
                    roomgiftRL.translateY(offValue + roomgiftRL.getViewHeight());
                }
            }
        } else if (roomWebRL.isFullScreenGame()) {
            if (hasTransViewDown) {
                bottomIconView.translateY(offValue);
                roomMsgRL.translateY(offValue);
                roomgiftRL.translateY(offValue + roomgiftRL.getViewHeight());
            }
        } else if (roomWebRL.isNoGame()) {
            if (hasTransViewDown) {
                bottomIconView.translateY(offValue);
                roomMsgRL.translateY(offValue);
                roomgiftRL.translateY(offValue + roomgiftRL.getViewHeight());
            }
        }
    }

    private void doneTransViewRight(float offValue, float time, ArrayList<Touch> touches) {
        boolean rever = false;//反方向标记
        // A drag under OFF_MOVE_X is reverted if any step moved left or if its speed is not above
        // 4; 100 over a time of 20 gives 5 and completes, 100 over 50 gives 2 and snaps back.
        if (offValue<OFF_MOVE_X){
            int j = 0;
            for (int i = 1; i < touches.size(); i++) {
                Touch t1 = touches.get(i);
                Touch t2 = touches.get(i-1);
                if (t1.x < t2.x) j++;
            }
            rever = j != 0;
            if (!rever&&!((double) offValue/time>4)) rever = true;
        }
        // Reverting animates back to x 0 and leaves the flags as they were; completing animates to
        // touchView's width and sets the matching flag, which for a full-screen game also brings
        // the room chrome back.
        if (rever){
            if (roomWebRL.isBottomGame()) {
                if (!hasTransViewRight){
                    animateRoomViewX(0,viewAniTime);
                    roomWebRL.animateX(0,viewAniTime);
                }
            } else if (roomWebRL.isFullScreenGame()) {
                if (!hasTransGameRight) {
                    roomWebRL.animateX(0,viewAniTime);
                } else {
                    if (!hasTransViewRight)
                        animateRoomViewX(0,viewAniTime);
                }
            } else if (roomWebRL.isNoGame()) {
                if (!hasTransViewRight) {
                    animateRoomViewX(0,viewAniTime);
                }
            }
        }else {
            if (roomWebRL.isBottomGame()) {
                if (!hasTransViewRight){
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                    roomWebRL.animateX(touchView.getWidth(),viewAniTime);
                    hasTransViewRight=true;
                }
            } else if (roomWebRL.isFullScreenGame()) {
                if (!hasTransGameRight) {
                    roomWebRL.animateX(touchView.getWidth(),viewAniTime);
                    hasTransGameRight=true;
                    showRoomView();
                } else {
                    if (!hasTransViewRight) {
                        animateRoomViewX(touchView.getWidth(),viewAniTime);
                        hasTransViewRight=true;
                    }

                }
            } else if (roomWebRL.isNoGame()) {
                if (!hasTransViewRight) {
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                    hasTransViewRight=true;
                }
            }
        }
    }

    private void doneTransViewLeft(float offValue, float time, ArrayList<Touch> touches) {
        boolean rever = true;//反方向标记
        // A drag to -150 or further always completes; a shorter one completes only with no
        // rightward step and a speed below -4.
        if (offValue<=-OFF_MOVE_X){
            rever = false;
        }else {
            int j = 0;
            for (int i = 1; i < touches.size(); i++) {
                Touch t1 = touches.get(i);
                Touch t2 = touches.get(i-1);
                if (t1.x > t2.x) j++;
            }
            rever = j != 0;
            if (!rever&&!((double) offValue/time<-4)) rever = true;
        }
        // Reverting returns the moved view to touchView's width; completing brings it to x 0 and
        // clears the flag, and closing a full-screen game's slide also hides the chrome again.
        if (rever){
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewRight){
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                    roomWebRL.animateX(touchView.getWidth(),viewAniTime);
                }
            } else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewRight) {
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                } else {
                    if (hasTransGameRight)
                        roomWebRL.animateX(touchView.getWidth(),viewAniTime);
                }
            } else if (roomWebRL.isNoGame()) {
                if (hasTransViewRight) {
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                }
            }
        }else {
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewRight){
                    animateRoomViewX(0,viewAniTime);
                    roomWebRL.animateX(0,viewAniTime);
                    hasTransViewRight=false;
                }
            } else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewRight) {
                    animateRoomViewX(0,viewAniTime);
                    hasTransViewRight=false;
                } else {
                    if (hasTransGameRight){
                        roomWebRL.animateX(0,viewAniTime);
                        hasTransGameRight=false;
                        hideRoomView();
                    }
                }
            } else if (roomWebRL.isNoGame()) {
                if (hasTransViewRight) {
                    animateRoomViewX(0,viewAniTime);
                    hasTransViewRight=false;
                }
            }
        }
    }

    private void doneTransViewUp() {//点击事件
        // Passing all zeros and null is read as a click: the panel is raised without any speed
        // check.
        doneTransViewUp(0, 0, null);
    }

    private void doneTransViewUp(float offValue, float time, ArrayList<Touch> touches) {
        boolean doDown=true;
        // A drag to -150 or further raises the panel; a shorter one raises it only with no
        // downward step and speed below -3, so -90 over a time of 20 (-4.5) raises and -90 over 60
        // (-1.5) snaps back.
        if (offValue==0&&time==0&&touches==null) doDown = false;
        else {
            if (offValue<=-OFF_MOVE_Y){
                doDown=false;
            }else {
                int j=0;
                for (int i = 1; i < touches.size(); i++) {
                    Touch t1= touches.get(i);
                    Touch t2= touches.get(i-1);
                    if (t1.y>t2.y) j++;
                }
                doDown = j!=0;
                if (!doDown&&!((double) offValue/time<-3)) doDown=true;
            }



        }
        // doDown true means snap back to the lowered layout without touching hasTransViewDown.
        if (doDown){
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewDown){
                    if (bottomIconView.isGameSelected()) {
                        bottomIconView.animateY(0,viewAniTime);
                        roomMsgRL.animateY(0,viewAniTime);
                        roomWebRL.animateY(roomWebRL.getGameHeight(),viewAniTime);
                    } else if (bottomIconView.isGiftSelected())      {
                        bottomIconView.animateY(0,viewAniTime);
                        roomMsgRL.animateY(0,viewAniTime);
                        roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                    }
                }
            } else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewDown) {
                    bottomIconView.animateY(0,viewAniTime);
                    roomMsgRL.animateY(0,viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                }
            } else if (roomWebRL.isNoGame()) {
                if (hasTransViewDown) {
                    bottomIconView.animateY(0,viewAniTime);
                    roomMsgRL.animateY(0,viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                }
            }
        }else {
            // The first time a panel is raised with no receiver set, the anchor becomes the gift
            // receiver.
            if (StringUtil.isEmpty(roomgiftRL.getToId()))//初始化礼物赠给谁
                roomgiftRL.setToUser(roomInfo.userid, roomInfo.nickname);//添加主播为赠送对象

            // With a bottom game the panel that rises follows the icon bar's selection, game or
            // gift; any other mode always raises the gift bar.
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewDown){
                    if (bottomIconView.isGameSelected()) {
                        bottomIconView.animateY(-roomWebRL.getGameHeight(),viewAniTime);
                        roomMsgRL.animateY(-roomWebRL.getGameHeight(),viewAniTime);
                        roomWebRL.animateY(0,viewAniTime);
                        hasTransViewDown=false;
                    } else if (bottomIconView.isGiftSelected()) {
                        bottomIconView.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                        roomMsgRL.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                        roomgiftRL.animateY(0,viewAniTime);
                        hasTransViewDown=false;
                    }
                }
            } else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewDown) {
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomgiftRL.animateY(0,viewAniTime);
                    hasTransViewDown=false;
                }
            } else if (roomWebRL.isNoGame()) {
                if (hasTransViewDown) {
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomgiftRL.animateY(0,viewAniTime);
                    hasTransViewDown=false;
                }
            }
        }
    }

    private void doneTransViewDown() {
        // Passing all zeros and null is read as a click: the raised panel is lowered with no speed
        // check.
        doneTransViewDown(0, 0, null);
    }

    private void doneTransViewDown(float offValue, float time, ArrayList<Touch> touches) {
        boolean doDown = false;
        if (offValue==0&&time==0&&touches==null){
            doDown =false;
        }else {
            // A drag down of 150 or more lowers the panel; a shorter one lowers it only with no
            // upward step and speed above 3, otherwise the panel snaps back up.
            if (offValue>=OFF_MOVE_Y){
                doDown =false;
            }else {
                int j=0;
                for (int i = 1; i < touches.size(); i++) {
                    Touch t1= touches.get(i);
                    Touch t2= touches.get(i-1);
                    if (t1.y<t2.y) j++;
                }
                doDown = j!=0;
                if (!doDown&&!((double) offValue/time>3)) doDown=true;
            }
        }
        // doDown true means snap back to the raised layout; the else branch lowers the panel and
        // sets hasTransViewDown.
        if (doDown){
            if (roomWebRL.isBottomGame()) {
                if (!hasTransViewDown) {
                    if (bottomIconView.isGameSelected()) {
                        bottomIconView.animateY(-roomWebRL.getGameHeight(),viewAniTime);
                        roomMsgRL.animateY(-roomWebRL.getGameHeight(),viewAniTime);
                        roomWebRL.animateY(0, viewAniTime);
                    } else if (bottomIconView.isGiftSelected()) {
                        bottomIconView.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                        roomMsgRL.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                        roomgiftRL.animateY(0,viewAniTime);
                    }
                }
            } else if (roomWebRL.isFullScreenGame()) {
                if (!hasTransViewDown) {
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomgiftRL.animateY(0,viewAniTime);
                }
            } else if (roomWebRL.isNoGame()) {
                if (!hasTransViewDown) {
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomgiftRL.animateY(0,viewAniTime);
                }
            }
        }else {
            if (roomWebRL.isBottomGame()) {
                if (!hasTransViewDown) {
                    if (bottomIconView.isGameSelected()) {
                        bottomIconView.animateY(0,viewAniTime);
                        roomMsgRL.animateY(0,viewAniTime);
                        roomWebRL.animateY(roomWebRL.getGameHeight(),viewAniTime);
                        hasTransViewDown=true;
                    }else if (bottomIconView.isGiftSelected()) {
                        bottomIconView.animateY(0,viewAniTime);
                        roomMsgRL.animateY(0,viewAniTime);
                        roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                        hasTransViewDown=true;
                    }
                }
            } else if (roomWebRL.isFullScreenGame()) {
                if (!hasTransViewDown) {
                    bottomIconView.animateY(0,viewAniTime);
                    roomMsgRL.animateY(0,viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                    hasTransViewDown=true;
                }
            } else if (roomWebRL.isNoGame()) {
                if (!hasTransViewDown) {
                    bottomIconView.animateY(0,viewAniTime);
                    roomMsgRL.animateY(0,viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                    hasTransViewDown=true;
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each of the five panels gets handleBack in turn, even after one has returned false; any
        // false result, or a raised bottom panel that is lowered here, keeps the activity from
        // finishing.
        boolean back = true;
        if (adminUserRL != null) {
            if (adminUserRL.handleBack()) {
                back = true;
            } else {
                back = false;
            }
        }
        if (blackUserRL != null) {
            if (blackUserRL.handleBack()) {
                back = back && true;
            } else {
                back = false;
            }
        }
        if (userCardRL != null) {
            if (userCardRL.handleBack()) {
                back = back && true;
            } else {
                back = false;
            }
        }
        if (roomUserListRL != null) {
            if (roomUserListRL.handleBack()) back = back&&true;
            else back = false;
        }
        if (faHongBaoRL != null) {
            if (faHongBaoRL.handleBack()) back = back && true;//back键
            else back = false;
        }
        if (!hasTransViewDown) {
            doneTransViewDown();
            back = false;
        }
        if (back) {
            super.onBackPressed();
        }
    }

    private void showRoomView() {
        // Shows the icons, message list, title, buttons, info row, float ad and points again;
        // hideRoomView sets the same views to INVISIBLE.
        bottomIconView.showIcons();
        roomMsgRL.setVisibility(View.VISIBLE);
        tv_roomname.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        iv_setting.setVisibility(View.VISIBLE);
        room_baseinfo_ll.setVisibility(View.VISIBLE);
        floatAdvFL.setVisibility(View.VISIBLE);
        pointLL.setVisibility(View.VISIBLE);
    }

    private void hideRoomView() {
        bottomIconView.hideIcons();
        roomMsgRL.setVisibility(View.INVISIBLE);
        iv_close.setVisibility(View.INVISIBLE);
        tv_roomname.setVisibility(View.INVISIBLE);
        iv_share.setVisibility(View.INVISIBLE);
        iv_setting.setVisibility(View.INVISIBLE);
        room_baseinfo_ll.setVisibility(View.INVISIBLE);
        floatAdvFL.setVisibility(View.INVISIBLE);
        pointLL.setVisibility(View.INVISIBLE);
    }

    private void transRoomViewX(float dis) {
        // Only the user list moves sideways; game translation is handled separately through
        // roomWebRL.
        roomUserListRL.translateX(dis);
    }

    private void animateRoomViewX(float dis, long dur) {
        roomUserListRL.animateX(dis, dur);
    }

    //箭头事件
    private void iconArrowClick() {
        // Raises the panel when none is up and lowers it otherwise, as the click forms of the
        // doneTrans methods.
        if (hasTransViewDown) {
            doneTransViewUp();
        } else {
            doneTransViewDown();
        }
    }
    //礼物事件
    private void iconGiftClick() {
        // With no panel up the gift bar is selected (for bottom games) and raised; with one up it
        // is lowered, and for a bottom game the gift bar is then selected and raised, which swaps
        // the game for the gift bar.
        if (hasTransViewDown) {
            if (roomWebRL.isBottomGame())
                bottomIconView.selectGift();
            doneTransViewUp();
        } else {
            doneTransViewDown();
            if (roomWebRL.isBottomGame()){
                bottomIconView.selectGift();
                doneTransViewUp();
            }
        }
    }
    //IconGame事件
    private void iconGameClick() {
        // Same pattern as iconGiftClick with the game selected: a raised panel is lowered first,
        // then for a bottom game the game panel is raised in its place.
        if (hasTransViewDown) {
            if (roomWebRL.isBottomGame())
                bottomIconView.selectGame();
            doneTransViewUp();
        } else {
            doneTransViewDown();
            if (roomWebRL.isBottomGame()){
                bottomIconView.selectGame();
                doneTransViewUp();
            }

        }
    }



    /**
     * 计算并设置推流view的大小
     */
    private void mesurePushViewSize() {
        // Without a GL view there is nothing to size, and lianmaiWindowRate stays unset.
        if (mGLView == null) return;
        int scrW = ScreenUtil.getDisplayMetrics(this).widthPixels;
        int scrH = ScreenCache.getCache(getApplication()).screenHeight;
        // A screen closer to 0.5625 than to 0.75 gets 9/8, else 3/2; 1080 by 1920 (0.5625) gets
        // 9/8, and 1536 by 2048 (0.75) gets 3/2. The rate is chosen only once.
        if (lianmaiWindowRate == 0)
            if (Math.abs(0.75f - (float) scrW / scrH) > Math.abs(0.5625f - (float) scrW / scrH)) {
                lianmaiWindowRate = 9f / 8;
            } else {
                lianmaiWindowRate = 3f / 2;
            }
        int surW = scrW;
        int surH = scrH;
        mGLView.setTranslationY(0);
        mGLView.setTranslationX(0);
        // The view keeps the aspect of half the rate and overflows one side, centred: 1080 by 2340
        // gives a width of 1316 shifted by -118, and 1200 by 1920 gives a height of 2133 shifted
        // by -106.
        int surWByRate = (int) (surH * (lianmaiWindowRate / 2));
        if (surWByRate < scrW) {
            surH = (int) (surW / (lianmaiWindowRate / 2));
            mGLView.setTranslationY(-(surH - scrH) / 2);
        } else {
            surW = surWByRate;
            mGLView.setTranslationX(-(surW - scrW) / 2);
        }
        ViewGroup.LayoutParams params = mGLView.getLayoutParams();
        params.width = surW;
        params.height = surH;
        mGLView.setLayoutParams(params);
    }

    private ExecutorService thisExeService() {
        // One cached thread pool is shared by all background jobs and recreated on demand if it
        // was cleared.
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        return mExecutorService;
    }

    private void loadBg() {
        // Bitmaps already decoded and not recycled are reused; only missing ones are read again
        // before the same BitmapData object is posted.
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                Bitmap bm = bitmapData.bitmap;
                if (bm == null || bm.isRecycled()) {
                    bm = BitmapUtil.readBitmap(getResources(), R.drawable.audio_room_bg);
                    bitmapData.bitmap = bm;
                }
                bm = bitmapData.bitmap1;
                if (bm == null || bm.isRecycled()) {
                    bm = BitmapUtil.readBitmap(getResources(), R.drawable.audio_userlist_bg);
                    bitmapData.bitmap1 = bm;
                }
                EventBus.getDefault().post(bitmapData);
            }
        });
    }

    private void clearBitmap() {
        // Recycles both bitmaps and drops the holder, so a later loadBg would build a new one.
        if (bitmapData != null) {
            Bitmap bm = bitmapData.bitmap;
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
            bm = bitmapData.bitmap1;
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
            bitmapData = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData data) {
        // Runs on the main thread; recycled or missing bitmaps are skipped so a late post after
        // clearBitmap does not set them.
        if (data == null) return;
        Bitmap bm = data.bitmap;
        if (null != bm && !bm.isRecycled()) {
            iv_bg.setImageBitmap(bm);
        }
        bm = data.bitmap1;
        if (null != bm && !bm.isRecycled()) {
            roomUserListRL.setBgBm(bm);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUnReadChanged(TotalUnReadData d) {
        if(bottomIconView!=null){
            // The bar may be absent when an unread count arrives, so the call is guarded.
            bottomIconView.setUnread(d.unread);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomUIChange(RoomUIInfoChangeData roomUIInfoChangeData) {
        // An empty viewer count shows "0", while an empty point value leaves the old text in
        // place.
        if (StringUtil.isEmpty(roomUIInfoChangeData.viewnum)) {
            tv_viewnum.setText("0");
        } else {
            tv_viewnum.setText(roomUIInfoChangeData.viewnum);
        }
        if (!StringUtil.isEmpty(roomUIInfoChangeData.roompoint)) {
            tv_point.setText(roomUIInfoChangeData.roompoint);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHeart(DianZanData dianZanData) {
        heartPL.addHeart();
    }

    private void showMicWaitUser() {
        // A viewer is never shown as the anchor in the wait list; the admin flag comes from
        // isAdmin.
        micWaitUserRL.setAnchor(false);
        micWaitUserRL.setAdmin(isAdmin());
        micWaitUserRL.showList(mWaitMicUsers);
    }

    private ShangMaiConfirmDialog shangMaiConfirmTip;

    private void showShangMaiApplyTip() {
        // Built once; confirming sends the mic application with the user's number and nickname.
        if (shangMaiConfirmTip == null) {
            shangMaiConfirmTip = new ShangMaiConfirmDialog(this);
            shangMaiConfirmTip.setListener(new ShangMaiConfirmDialog.ShangMaiConfirmListener() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    roomHelper.applyMic(mUserInfo.usernumber, mUserInfo.nickname);
                }
            });
        }
        shangMaiConfirmTip.show();
    }

    private MaiWeiManageDialog maiWeiManageDialog;

    private void showMaiWeiManage(String number) {
        // Admins get the seat dialog with the seat's lock state and index; others not on a seat
        // see the wait list for a locked seat or the ShangMai tip for an open one, and seated
        // non-admins get nothing.
        if (isAdmin(mUserInfo.userid)) {
            if (maiWeiManageDialog == null) {
                maiWeiManageDialog = new MaiWeiManageDialog(this);
                maiWeiManageDialog.setListener(new MaiWeiManageDialog.MaiWeiManageListener() {
                    @Override
                    public void onLockChanged(String userid, boolean lock) {
                        super.onLockChanged(userid, lock);
                        if (lock) {
                            roomHelper.lockMic(userid);
                        } else {
                            roomHelper.unlockMic(userid);
                        }
                    }

                    @Override
                    public void onApplyMic() {
                        super.onApplyMic();
                        showShangMaiApplyTip();
                    }
                });
            }
            maiWeiManageDialog.setLocked(audioUserView.isSeatLocked(number));
            maiWeiManageDialog.setMicIndex(number);
            maiWeiManageDialog.setOnMic(isOnMic);
            maiWeiManageDialog.show();
        } else {
            if (!isOnMic) {
                if (audioUserView.isSeatLocked(number))
                    showMicWaitUser();
                else showShangMaiApplyTip();
            }
        }
    }

    private XiaMaiConfirmDialog xiaMaiConfirmTip;

    private void showXiaMaiApplyTip() {
        // Built once; confirming sets isSelfXiaMai before leaving, so the next mic update does not
        // add the notice shown when someone else takes the user off.
        if (xiaMaiConfirmTip == null) {
            xiaMaiConfirmTip = new XiaMaiConfirmDialog(this);
            xiaMaiConfirmTip.setListener(new XiaMaiConfirmDialog.XiaMaiConfirmListener() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    isSelfXiaMai = true;
                    roomHelper.leaveMic(mUserInfo.usernumber);
                }
            });
        }
        xiaMaiConfirmTip.show();
    }

    /**
     * Set when the user leaves by choice and cleared on the next mic update that finds them off
     * the seat.
     */
    private boolean isSelfXiaMai = false;
    /**
     * Whether the last mic update found the current user on a seat; notifyMicUserView compares the
     * new list with it to detect joining and leaving.
     */
    private boolean isOnMic = false;
    /**
     * False while the user's seat status reads as muted; unMuteSelf does nothing while it is
     * false.
     */
    private boolean isCanMic = true;
    /**
     * Whether the user's own mic is open; the mic button and the mute check read it.
     */
    private boolean isVoicing = false;
    /**
     * Shared instance posted by every mic callback so notifyMicUserView redraws the seats on the
     * main thread.
     */
    private NotifyMicUserData notifyMicUserData = new NotifyMicUserData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyMicUserView(NotifyMicUserData data) {
        // The wait count shows 0 for a null or empty list, else its size.
        if (ListUtil.isEmpty(mWaitMicUsers)) {
            bottomIconView.setMicWaitCount(0);
        } else {
            bottomIconView.setMicWaitCount(mWaitMicUsers.size());
        }
        micWaitUserRL.setUsers(mWaitMicUsers);

        // The seats are cleared and rebuilt on every update; gift receivers are reset to the
        // anchor plus everyone on a seat.
        audioUserView.clearMicUsers();
        roomgiftRL.setReceivers(roomInfo.userid, roomInfo.nickname, mOnMicUsers);
        boolean tmpOnMic = false;
        if (mOnMicUsers != null && mOnMicUsers.size() != 0) {
            String status = null;
            int i = 0;
            // Users and statuses are matched by index; a status missing for an index is read as
            // null, and a user entry without an id becomes an empty seat, locked or not by its
            // status.
            for (MicStatusInfo.User user : mOnMicUsers) {
                try {
                    status = mMicStatus.get(i);
                } catch (Exception e) {
                    status = null;
                }
                if (user != null && !StringUtil.isEmpty(user.userid)) {
                    audioUserView.setMicUser(user.userid, user.usernumber, AvatarUrls.buildAvatarUrl(user.userid, user.avatar_update_time), user.nickname);
                    if (MicStatusInfo.isMute(status)) {
                        audioUserView.showMute(user.userid);
                    } else {
                        audioUserView.hideMute(user.userid);
                    }
                    if (MicStatusInfo.isVoice(status)) {
                        audioUserView.showVoice(user.userid);
                    } else {
                        audioUserView.hideVoice(user.userid);
                    }
                    // Finding the user's own id marks them seated and takes isCanMic from their
                    // seat's mute status.
                    if (user.userid.equals(mUserInfo.userid)) {
                        tmpOnMic = true;
                        if (MicStatusInfo.isMute(status))
                            isCanMic = false;
                        else isCanMic = true;
                    }
                } else {
                    audioUserView.addEmptySeat(MicStatusInfo.isLock(status));
                }
                i++;
            }
        }
        // Joining a seat stops playback, joins the channel for this room and opens or mutes the
        // mic by isCanMic; staying seated only mutes when speaking became forbidden; leaving goes
        // back to playback and, unless the user chose to leave, adds the alert message.
        if (tmpOnMic && !isOnMic) {//自己上麦
            bottomIconView.setOnMic(true);
            stopVideo();
            startRTC(roomNumber);
            if (isCanMic) {
                unMuteSelf();
            } else {
                muteSelf();
            }
        } else if (tmpOnMic && isOnMic) {//是否禁麦
            if (!isCanMic && isVoicing) {
                muteSelf();
            }
        } else if (!tmpOnMic && isOnMic) {//自己下麦
            stopRTC();
            startVideo();
            if (!isSelfXiaMai) {
                thisAlertInfo().setMsg(getResources().getString(R.string.audioroom_beixiamai_tip));
                roomMsgRL.addMessage(thisAlertInfo());
            }
            isSelfXiaMai = false;
            bottomIconView.setOnMic(false);
        }
        isOnMic = tmpOnMic;
    }

    private void muteSelf() {
        // Marks the user silent, sends the close request with their seat index and mutes local
        // audio; the state is updated even if the publisher is missing.
        isVoicing = false;
        bottomIconView.setVoicing(false);
        roomHelper.closeMic(mUserInfo.usernumber, audioUserView.getMicIndex(mUserInfo.usernumber));
        if (mPublisher != null) {
            mPublisher.muteLocalAudio(true);
        }
    }

    private void unMuteSelf() {
        // Does nothing while the seat is muted; otherwise opens the mic on the server and locally,
        // mirroring muteSelf.
        if (isCanMic) {
            isVoicing = true;
            bottomIconView.setVoicing(true);
            roomHelper.openMic(mUserInfo.usernumber, audioUserView.getMicIndex(mUserInfo.usernumber));
            if (mPublisher != null) {
                mPublisher.muteLocalAudio(false);
            }
        }
    }

    private ArrayList<MicStatusInfo.User> mOnMicUsers;//在麦用户
    /**
     * Seat statuses by position, parallel to mOnMicUsers; the callbacks below write "1" on lock,
     * "4" on mute, "2" on voice and "" to clear.
     */
    private ArrayList<String> mMicStatus;//坑位状态 0 - n
    private ArrayList<MicStatusInfo.User> mWaitMicUsers;//等待上麦列表

    @Override
    public void onMicStatusChange(MicStatusInfo micStatus) {
        super.onMicStatusChange(micStatus);
        // The three lists are replaced together with the server's copies, then the shared notice
        // redraws the seats on the main thread.
        mOnMicUsers = micStatus.users;
        mMicStatus = micStatus.status;
        mWaitMicUsers = micStatus.waitusers;
        EventBus.getDefault().post(notifyMicUserData);
    }

    @Override
    public void onMicLock(String index) {
        super.onMicLock(index);
        // index must be a decimal seat position inside mMicStatus; removing and inserting at it
        // replaces that one status, and with an empty list nothing changes or is posted.
        if (!ListUtil.isEmpty(mMicStatus)) {
            int position = Integer.valueOf(index);
            mMicStatus.remove(position);
            mMicStatus.add(position, "1");
            EventBus.getDefault().post(notifyMicUserData);
        }
    }

    @Override
    public void onMicUnLock(String index) {
        super.onMicUnLock(index);
        if (!ListUtil.isEmpty(mMicStatus)) {
            int position = Integer.valueOf(index);
            mMicStatus.remove(position);
            mMicStatus.add(position, "");
            EventBus.getDefault().post(notifyMicUserData);
        }
    }

    @Override
    public void onMicMute(String index, boolean mute) {
        super.onMicMute(index, mute);
        // Muting writes "4" and unmuting clears the status to ""; both need a non-empty list and
        // post a redraw.
        if (mute) {
            if (!ListUtil.isEmpty(mMicStatus)) {
                int position = Integer.valueOf(index);
                mMicStatus.remove(position);
                mMicStatus.add(position, "4");
                EventBus.getDefault().post(notifyMicUserData);
            }
        } else {
            if (!ListUtil.isEmpty(mMicStatus)) {
                int position = Integer.valueOf(index);
                mMicStatus.remove(position);
                mMicStatus.add(position, "");
                EventBus.getDefault().post(notifyMicUserData);
            }
        }
    }

    @Override
    public void onMicVoice(String index, String from, boolean v) {
        super.onMicVoice(index, from, v);
        // Voice on writes "2"; voice off clears the status only when it is not "4", so a muted
        // seat stays muted, and the redraw is posted either way.
        if (v) {
            if (!ListUtil.isEmpty(mMicStatus)) {
                int position = Integer.valueOf(index);
                mMicStatus.remove(position);
                mMicStatus.add(position, "2");
                EventBus.getDefault().post(notifyMicUserData);
            }
        } else {
            if (!ListUtil.isEmpty(mMicStatus)) {
                int position = Integer.valueOf(index);
                //如果status是禁麦中，就不取消
                String s = mMicStatus.get(position);
                if (!"4".equals(s)) {
                    mMicStatus.remove(position);
                    mMicStatus.add(position, "");
                }
                EventBus.getDefault().post(notifyMicUserData);
            }
        }
    }

    @Override
    public void onUserJoin(String agoraUserId) {}

    @Override
    public void onUserLeave(String agoraUserId) {}

    @Override
    public void onSelfLeave() {}

    @Override
    public void onUserEnableVideo(String uid, boolean enabled) {
        // Only the video state of the uid equal to the room number changes the remote view layout;
        // other users are ignored.
        if (uid.equals(roomNumber)) {
            if (enabled) {
                showRemoteVideo();
            } else {
                hideRemoteVideo();
            }
        }
    }

    @Override
    protected void onSelfConnected() {
        super.onSelfConnected();
    }

    @Override
    public void onSomeOneConnected(WelcomInfo welcomInfo) {
        super.onSomeOneConnected(welcomInfo);
        // When the welcome is for the current user, a non-empty balance updates both balances and
        // is posted to other screens before onSelfConnected runs.
        if (mUserInfo.userid.equals(welcomInfo.getUserinfo().getUserid())) {
            if (!StringUtil.isEmpty(welcomInfo.getUserinfo().getBalance())) {
                mUserInfo.balance = welcomInfo.getUserinfo().getBalance();
                mUserInfo.balance2 = welcomInfo.getUserinfo().getBalance2();
                EventBus.getDefault().post(thisNotifyUserData());
            }
            onSelfConnected();
        }
        WelcomInfo.Car car = welcomInfo.getCar();
        // A welcome with a named car plays that car's luxury gift animation before the message is
        // added.
        if (car != null) {
            if (!StringUtil.isEmpty(car.getGiftname())) {
                luxGiftView.playGift(car.getGiftid(), true);
            }
        }
        roomMsgRL.addMessage(welcomInfo);
    }

    private AnchorLeaveData anchorLeaveData;
    private boolean isAnchorLeave = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorLeaveStatus(AnchorLeaveData data) {
        // Runs on the main thread with the shared leave flag and redraws the leave cover.
        isAnchorLeave = data.isLeave;
        toggleAnchorLeave();
    }

    private void toggleAnchorLeave() {
        // The first call only starts the bitmap decode; the decode's AnchorLeaveBitmapData post
        // calls this again once the bitmap exists.
        if (mLeaveBitmap != null) {
            if (isAnchorLeave) {
                stopVideo();
                roomCloseView.setVisibility(View.VISIBLE);
                roomCloseView.setImageBitmap(mLeaveBitmap);
            } else {
                // After the anchor returns, playback restarts only if the user is not in the RTC
                // channel.
                if (!isRtcOn) startVideo();
                roomCloseView.setImageBitmap(null);
                roomCloseView.setVisibility(View.INVISIBLE);
            }
        } else {
            loadLeaveBitmap();
        }
    }

    private void loadLeaveBitmap() {
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                // Decodes on the pool thread and writes the field there; the post brings the
                // follow-up onto the main thread.
                mLeaveBitmap = BitmapUtil.decodeBitmap(getResources(), R.drawable.playfinishbg);
                EventBus.getDefault().post(new AnchorLeaveBitmapData());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBitmapData(AnchorLeaveBitmapData data) {
        toggleAnchorLeave();
    }

    private AnchorLeaveData thisAnchorLeaveData() {
        // A single AnchorLeaveData is reused, so its isLeave flag always holds the last change.
        if (anchorLeaveData == null) {
            anchorLeaveData = new AnchorLeaveData();
        }
        return anchorLeaveData;
    }

    @Override
    protected void onAnchorEnter() {
        super.onAnchorEnter();
        thisAnchorLeaveData().isLeave = false;
        // The anchor-back notice is posted after a delay of 2000, while leaving is posted at once.
        runAbsHandler(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(thisAnchorLeaveData());
            }
        }, 2000);
    }

    @Override
    protected void onAnchorLeave() {
        super.onAnchorLeave();
        thisAnchorLeaveData().isLeave = true;
        EventBus.getDefault().post(thisAnchorLeaveData());
    }

    @Override
    public void onSomeOneDisConnected(ByeInfo byeInfo) {
        super.onSomeOneDisConnected(byeInfo);
        roomMsgRL.addMessage(byeInfo);
    }

    private VideoPauseData videoPauseData;
    private boolean isAnchorPause = false;

    private VideoPauseData thisVideoPauseData() {
        if (videoPauseData == null) {
            videoPauseData = new VideoPauseData();
        }
        return videoPauseData;
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // Pause sets isOn false and posts at once; restart sets it true and posts after a delay of
        // 2000 through the same shared object.
        thisVideoPauseData().isOn = false;
        EventBus.getDefault().post(thisVideoPauseData());
    }

    @Override
    public void onVideoRestart() {
        super.onVideoRestart();
        thisVideoPauseData().isOn = true;
        runAbsHandler(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(thisVideoPauseData());
            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorPauseStatus(VideoPauseData data) {
        // isOn false means the anchor paused; the toggle then stops playback and shows the pause
        // cover.
        isAnchorPause = !data.isOn;
        toggleAnchorPause();
    }

    private void toggleAnchorPause() {
        // Same lazy pattern as the leave cover: without the bitmap the call only starts its
        // decode, and the decoder's post calls back here.
        if (mCloseBitmap != null) {
            if (isAnchorPause) {
                stopVideo();
                videoPauseView.setVisibility(View.VISIBLE);
                videoPauseView.setImageBitmap(mCloseBitmap);
            } else {
                if (!isRtcOn) startVideo();
                videoPauseView.setImageBitmap(null);
                videoPauseView.setVisibility(View.INVISIBLE);
            }
        } else {
            loadPauseBitmap();
        }
    }

    private void loadPauseBitmap() {
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                mCloseBitmap = BitmapUtil.decodeBitmap(getResources(), R.drawable.room_common_bg);
                EventBus.getDefault().post(new AnchorPauseBitmapData());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBitmapData(AnchorPauseBitmapData data) {
        toggleAnchorPause();
    }

    @Override
    public void onViewerCountChanged(String count) {
        super.onViewerCountChanged(count);
        // The count is stored and sent through the shared UI data, which onRoomUIChange applies on
        // the main thread.
        mViewerCount = count;
        thisRoomUIData().viewnum = mViewerCount;
        thisRoomUIData().post();
    }

    @Override
    public void onSomeOneDianZan(SKKInfo skkInfo) {
        super.onSomeOneDianZan(skkInfo);
        roomMsgRL.addMessage(skkInfo);
        // Each like adds its message and posts the shared DianZanData, which draws one heart.
        EventBus.getDefault().post(dianZanData);
    }

    private void showSysTip(String msg) {
        // One dialog is reused; each message replaces the previous one before showing.
        if (mSysTip == null) {
            mSysTip = new SysTipDialog(this);
        }
        mSysTip.setMessage(msg);
        mSysTip.show();
    }

    private SysInfoData sysInfoData;

    @Override
    public void onGetSysMsg(SYSInfo systemInfo) {
        super.onGetSysMsg(systemInfo);
        // Messages that need a tip go to the dialog through EventBus on the main thread; others go
        // to the message list.
        if (systemInfo.isNeedTip()) {
            if (sysInfoData == null) {
                sysInfoData = new SysInfoData();
            }
            sysInfoData.tip = systemInfo.getMsg();
            EventBus.getDefault().post(sysInfoData);
        } else {
            roomMsgRL.addMessage(systemInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysInfoData(SysInfoData data) {
        showSysTip(data.tip);
    }

    @Override
    public void onGetAlertMsg(AlertInfo alertInfo) {
        super.onGetAlertMsg(alertInfo);
        roomMsgRL.addMessage(alertInfo);
    }

    @Override
    public void onGetVerboseMsg(VerboseInfo verboseInfo) {
        super.onGetVerboseMsg(verboseInfo);
        roomMsgRL.addMessage(verboseInfo);
    }

    @Override
    public void onGetPublicMessage(PublicMsg publicMsg) {
        super.onGetPublicMessage(publicMsg);
        // Emoji messages play on the sender's seat: any running emoji for that sender stops first,
        // then the asset path is resolved from the content and played; other messages go to the
        // list.
        if (publicMsg.isEmojiSvga()) {
            String key = publicMsg.getFromid();
            audioUserView.stopEmoji(key);
            publicMsg.svga_assets_path = SvgaAssetResolver.getAssetsPath(getResources(), publicMsg.getContent());
            audioUserView.playEmoji(key, publicMsg.svga_assets_path);
        } else {
            roomMsgRL.addMessage(publicMsg);
        }
    }

    @Override
    public void onGetGift(SGGInfo sggInfo) {
        super.onGetGift(sggInfo);
        // Balances are updated before the gift is checked, so an invalid gift still refreshes the
        // sender, receiver and room points.
        checkRefreshInfo(sggInfo.getFromid(), sggInfo.getFromyue(), sggInfo.getFrombalance2(),
                sggInfo.getToid(), sggInfo.getToyue(), sggInfo.getTopoint());
        if (sggInfo.isValiedGift()) {
            showingGiftRL.onGetGift(sggInfo);
            if (sggInfo.isLuxGift()) {
                luxGiftView.addGift(sggInfo);
            }
            roomMsgRL.addMessage(sggInfo);
        }
    }

    @Override
    public void onGetFlyMsg(SFMInfo sfmInfo) {
        super.onGetFlyMsg(sfmInfo);
        // The anchor counts as the receiver only when the fly message belongs to this room;
        // otherwise the receiver id is empty and no point update happens.
        String toid = roomNumber.equals(sfmInfo.getRoomnumber()) ? roomInfo.userid : "";
        checkRefreshInfo(sfmInfo.getFromid(), sfmInfo.getFromyue(), null, toid, sfmInfo.getToyue(), sfmInfo.getTopoint());

        operateSFMInfo(sfmInfo);
        roomMsgRL.addMessage(sfmInfo);
    }

    @Override
    public void onGetServiceMsg(SANInfo sanInfo) {
        super.onGetServiceMsg(sanInfo);
        String toid = roomNumber.equals(sanInfo.getRoomnumber()) ? roomInfo.userid : "";
        checkRefreshInfo(sanInfo.getFromid(), sanInfo.getFromyue(), null, toid, sanInfo.getToyue(), sanInfo.getTopoint());

        operateSANInfo(sanInfo);
        roomMsgRL.addMessage(sanInfo);
    }

    @Override
    public void onAddAdmin(AddAdmin addAdmin) {
        super.onAddAdmin(addAdmin);
        if (addAdmin.getUserid().equals(mUserInfo.userid)) {
            roomMsgRL.markAdmin();
        }
    }

    @Override
    public void onDelAdmin(DelAdmin delAdmin) {
        super.onDelAdmin(delAdmin);
        if (delAdmin.getUserid().equals(mUserInfo.userid)) {
            roomMsgRL.unmarkAdmin();
        }
    }

    @Override
    public void onGetRedPack(HBFInfo hbfInfo) {
        super.onGetRedPack(hbfInfo);
        // A plain red pack refreshes only the sender's balance, then shows in the panel and the
        // message list.
        checkRefreshInfo(hbfInfo.getFromid(), hbfInfo.getFromyue(), null, "", "", "");
        redpackFL.publishPack(hbfInfo);
        roomMsgRL.addMessage(hbfInfo);
    }

    @Override
    public void onGetServiceRedPack(HBFInfo hbfInfo) {
        super.onGetServiceRedPack(hbfInfo);
        checkRefreshInfo(hbfInfo.getFromid(), hbfInfo.getFromyue(), null, "", "", "");
        // The fly item is always built, but the panel and message are shown only when the red pack
        // belongs to this room.
        operateHBFInfo(hbfInfo);
        if (roomNumber.equals(hbfInfo.getRoomnumber())) {
            serviceredpackFL.publishPack(hbfInfo);
            roomMsgRL.addMessage(hbfInfo);
        }
    }

    @Override
    public void onTakeRedPackResult(HBQInfo hbqInfo) {
        super.onTakeRedPackResult(hbqInfo);
        // The result is kept in mHoldHBQInfo so the share flow can report or show it again.
        mHoldHBQInfo = hbqInfo;
        showHBQInfo(hbqInfo);
    }

    private HongBaoQiangDialog hongBaoQiangTip;
    private HBQInfo mHoldHBQInfo;

    private void showHBQDialog() {
        // Built once; sharing opens the share chooser with the room's number, title and anchor
        // nickname and MODE 5.
        if (hongBaoQiangTip == null) {
            hongBaoQiangTip = new HongBaoQiangDialog(this);
            hongBaoQiangTip.setListener(new HongBaoQiangDialog.HongBaoQiangListener() {
                @Override
                public void onShare() {
                    super.onShare();
                    Intent intent = new Intent();
                    intent.putExtra("ROOMNUMBER", roomNumber);
                    intent.putExtra("SHOWTITLE", roomInfo.showtitle);
                    intent.putExtra("NICKNAME", roomInfo.nickname);
                    intent.putExtra("MODE", 5);
                    ActivityRouter.build("SHARECHOOSEACTIVITY").start(AudioPullActivity.this, intent);
                }
            });
        }
        hongBaoQiangTip.setInfo(mHoldHBQInfo);
        hongBaoQiangTip.show();
    }

    /**
     * Runs on an EventBus background thread; status 0 reports the share for the held result, and
     * status 1 shows the held result's message again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRedPackShared(RedPackShareResult result) {
        if (result.status == 0) {
            roomHelper.reportRedPackShared(mHoldHBQInfo.sid);
        } else if (result.status == 1) {
            showHBQInfo(mHoldHBQInfo);
        }
    }

    private void showHBQInfo(HBQInfo hbqInfo) {
        // For the user's own result the new balance is old plus gained, each unparsable value read
        // as 0; a balance of "500" and a gain of "30" gives "530".
        if (hbqInfo.getUserid().equals(mUserInfo.userid)) {
            long before = 0;
            long get = 0;
            try {
                before = Long.parseLong(mUserInfo.balance);
            } catch (Exception e) {
                before = 0;
            }
            try {
                get = Long.parseLong(hbqInfo.getGet());
            } catch (Exception e) {
                get = 0;
            }
            checkRefreshInfo(hbqInfo.getUserid(), String.valueOf(before + get), null, "", "", "");
        }
        // The shared VerboseInfo is reused for each red pack message, with the gain and the
        // balance name from TxtCache.
        thisVerboseInfo().setMsg(String.format(getResources().getString(R.string.qianghongbao_tip_format),
                hbqInfo.getGet(), TxtCache.getCache(getApplication()).balance_name));
        roomMsgRL.addMessage(thisVerboseInfo());
    }

    private AlertInfo mAlertInfo;
    private VerboseInfo mVerboseInfo;

    /**
     * One AlertInfo and one VerboseInfo are created lazily and reused for every local notice.
     */
    private AlertInfo thisAlertInfo() {
        if (mAlertInfo == null) {
            mAlertInfo = new AlertInfo();
        }
        return mAlertInfo;
    }

    private VerboseInfo thisVerboseInfo() {
        if (mVerboseInfo == null) {
            mVerboseInfo = new VerboseInfo();
        }
        return mVerboseInfo;
    }

    // ks推流

    @Override
    public void onInfo(int what, int msg1, int msg2) {
        // Only logs: known codes under the labels in the strings, any other code with all three
        // values.
        switch (what) {
            case 1000:
                Log.d(RTMP_TAG, "KSY_STREAMER_CAMERA_INIT_DONE");
                break;
            case 3001:
                Log.d(RTMP_TAG, "KSY_STREAMER_FRAME_SEND_SLOW " + msg1 + "ms");
                break;
            case 3002:
                Log.d(RTMP_TAG, "BW raise to " + msg1 / 1000 + "kbps");
                break;
            case 3003:
                Log.d(RTMP_TAG, "BW drop to " + msg1 / 1000 + "kpbs");
                break;
            case 0:
                Log.d(RTMP_TAG, "KSY_STREAMER_OPEN_STREAM_SUCCESS");
                break;
            case 1:
                Log.d(RTMP_TAG, "KSY_STREAMER_OPEN_FILE_SUCCESS");
                break;
            default:
                Log.d(RTMP_TAG, "OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
                break;
        }
    }

    @Override
    public void onError(int what, int msg1, int msg2) {
        // Every error is first reported to roomHelper; network-type codes then go to
        // onPushDisConnected and encoder, camera and recorder codes to onDeviceError, while
        // unknown codes take the network path.
        roomHelper.notifyPushError();

        switch (what) {
            case -1009:
                Log.d(RTMP_TAG, "KSY_STREAMER_ERROR_DNS_PARSE_FAILED");
                onPushDisConnected();
                break;
            case -1006:
                Log.d(RTMP_TAG, "KSY_STREAMER_ERROR_CONNECT_FAILED");
                onPushDisConnected();
                break;
            case -1010:
                Log.d(RTMP_TAG, "KSY_STREAMER_ERROR_PUBLISH_FAILED");
                onPushDisConnected();
                break;
            case -1007:
                Log.d(RTMP_TAG, "KSY_STREAMER_ERROR_CONNECT_BREAKED");
                onPushDisConnected();
                break;
            case -2004:
                Log.d(RTMP_TAG, "KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
                onPushDisConnected();
                break;
            case -1003:
                Log.d(RTMP_TAG, "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                onDeviceError();
                break;
            case -1004:
                Log.d(RTMP_TAG, "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                onDeviceError();
                break;
            case -1011:
                Log.d(RTMP_TAG, "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                onDeviceError();
                break;
            case -1008:
                Log.d(RTMP_TAG, "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED");
                onDeviceError();
                break;
            case -2001:
                Log.d(RTMP_TAG, "KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                onDeviceError();
                break;
            case -2002:
                Log.d(RTMP_TAG, "KSY_STREAMER_CAMERA_ERROR_START_FAILED");
                onDeviceError();
                break;
            case -2003:
                Log.d(RTMP_TAG, "KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                onDeviceError();
                break;
            case -2006:
                Log.d(RTMP_TAG, "KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
                onDeviceError();
                break;
            case -2007:
                Log.d(RTMP_TAG, "KSY_STREAMER_CAMERA_ERROR_EVICTED");
                onDeviceError();
                break;
            case -2005:
                Log.d(RTMP_TAG, "KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                onDeviceError();
                break;
            default:
                Log.d(RTMP_TAG, "what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
                onPushDisConnected();
                break;
        }
    }

    private void onDeviceError() {
    }

    private void onPushDisConnected() {
    }

    private NotifyUserData notifyUserData;
    private RoomUIInfoChangeData roomUIInfoChangeData;

    //通知其他页面 金币数变化
    private NotifyUserData thisNotifyUserData() {
        if (notifyUserData == null) {
            notifyUserData = new NotifyUserData();
        }
        // The user cache is reattached on every call, so posts always carry the current mUserInfo.
        notifyUserData.userCache = mUserInfo;
        return notifyUserData;
    }

    private RoomUIInfoChangeData thisRoomUIData() {
        // One shared object keeps both viewnum and roompoint, so posting one change also resends
        // the other's last value; with no viewer count yet the view shows "0".
        if (null == roomUIInfoChangeData) {
            roomUIInfoChangeData = new RoomUIInfoChangeData();
        }
        return roomUIInfoChangeData;
    }

    private void checkRefreshInfo(String fromid, String frombalance, String fromgood, String toid, String tobalance, String topoint) {
        // fromid and toid must not be null; the sender's balance wins when the user is both, and
        // the second balance is updated only for the sender when a value is given.
        if (fromid.equals(mUserInfo.userid)) {
            mUserInfo.balance = frombalance;
            if (!StringUtil.isEmpty(fromgood)) {
                mUserInfo.balance2 = fromgood;
            }
            EventBus.getDefault().post(thisNotifyUserData());
            roomWebRL.refreshBalance();
            roomgiftRL.refreshBalance();
        } else if (toid.equals(mUserInfo.userid)) {
            mUserInfo.balance = tobalance;
            EventBus.getDefault().post(thisNotifyUserData());
            roomWebRL.refreshBalance();
        }

        // Room points change only when the receiver is the anchor and a point value is given, then
        // go to the UI through the shared data.
        if (toid.equals(roomInfo.userid) && !StringUtil.isEmpty(topoint)) {
            roomInfo.totalpoint = topoint;
            thisRoomUIData().roompoint = topoint;
            thisRoomUIData().post();
        }
    }

    private void operateHBFInfo(final HBFInfo info) {
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                // The job lowers its thread priority and builds the fly item with type 2; the SFM
                // and SAN jobs below use types 0 and 1.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                formatFlyItem(info.getExtra(), 2, info.getWord(), info.getFromid(), "");
            }
        });
    }

    private void operateSFMInfo(final SFMInfo info) {
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                formatFlyItem(info.getExtra(), 0, info.getMsg(), info.getFromid(), info.getState());
            }
        });
    }

    private void operateSANInfo(final SANInfo info) {
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                formatFlyItem(info.getExtra(), 1, info.getMsg(), info.getFromid(), info.getState());
            }
        });
    }

    private void formatFlyItem(CostumFlyMsgExtra extra, int type, String msgBody, String avatarKey, String state) {
        FlyMsgItem item = new FlyMsgItem();
        item.msg = msgBody;
        item.type = type;
        item.state = state;
        try {
            // avatarKey must parse as a positive long to get an avatar; zero, negatives and
            // unparsable keys leave it null.
            if (Long.valueOf(avatarKey) <= 0) {
                item.avatar = null;
            } else {
                item.avatar = getUserAvatar(avatarKey);
            }
        } catch (Exception e) {
            item.avatar = null;
        }
        // Both the normal fly view and the first marquee receive the same item, from this pool
        // thread.
        roomFlyMsgFL.onGetFlyMsg(extra, item);
        firstPaoDao.onGetFlyMsg(extra, item);
    }

    private HashMap<String, String> mAvatars;

    private String getUserAvatar(String userid) {
        String ava = null;
        // The anchor's URL uses the room's avatar time; other users get one built with the current
        // time on first lookup and cached by id, so later lookups return the same URL.
        if (roomInfo.userid.equals(userid)) {
            ava = AvatarUrls.buildAvatarUrl(userid, roomInfo.update_avatar_time);
        } else {
            if (mAvatars == null) {
                mAvatars = new HashMap<>();
            }
            ava = mAvatars.get(userid);
            if (StringUtil.isEmpty(ava)) {
                ava = AvatarUrls.buildAvatarUrl(userid, String.valueOf(TimeUtil.currentTime()));
            }
            mAvatars.put(userid, ava);
        }
        return ava;
    }

    private void initRoomViews() {
        // The anchor is set as host and first gift receiver; the message list is initialised and
        // given its margin before the fly view and gift display read getMsgTop.
        audioUserView.setZhuChi(roomInfo.userid);
        audioUserView.setHostInfo(AvatarUrls.buildAvatarUrl(roomInfo.userid, roomInfo.update_avatar_time), roomInfo.nickname);
        roomgiftRL.attachActivity(this);
        roomgiftRL.setReceivers(roomInfo.userid, roomInfo.nickname, null);
        roomWebRL.attach(this, roomviewRL);
        roomWebRL.setRoomInfo(roomInfo);
        roomMsgRL.setRoomUerId(roomInfo.userid);
        roomMsgRL.init();
        roomMsgRL.setMarginBottom(bottomIconView.getViewHeight());
        // The message list may use at most one third of the screen height.
        roomMsgRL.setMaxHeight(ScreenUtil.getScreenHeight(this) / 3);
        roomFlyMsgFL.init();
        roomFlyMsgFL.setBottomY(roomMsgRL.getMsgTop());
        roomFlyMsgFL.setTopY((int) ScreenUtil.getViewBottom(room_baseinfo_ll));
        firstPaoDao.init();
        showingGiftRL.init();
        showingGiftRL.setGiftHeight(roomMsgRL.getMsgTop());
        serviceredpackFL.init();
        redpackFL.init();
        floatAdvFL.setActivity(this);
        floatAdvFL.setImgList(roomInfo.img_list);
        tv_point.setText(roomInfo.totalpoint);
        roomUserListRL.init();
        roomUserListRL.setActivity(this);
        roomUserListRL.setRoomnumber(roomNumber);
        // The icon bar starts in the off-seat state until a mic update says otherwise.
        bottomIconView.setOnMic(false);
    }

    private void releaseRoomViews() {
        // Releases each widget with its own release call; the luxury gift view is cleared first
        // and released last.
        roomgiftRL.release();
        roomWebRL.release();
        roomMsgRL.release();
        roomFlyMsgFL.release();
        firstPaoDao.release();
        showingGiftRL.release();
        luxGiftView.clear();
        blackUserRL.release();
        adminUserRL.release();
        micWaitUserRL.release();
        userCardRL.release();
        serviceredpackFL.release();
        redpackFL.release();
        roomUserListRL.release();
        luxGiftView.release();
    }
    /**
     * Log tag for the streamer info and error callbacks.
     */
    private static final String RTMP_TAG = "RTMP_TAG";
}
