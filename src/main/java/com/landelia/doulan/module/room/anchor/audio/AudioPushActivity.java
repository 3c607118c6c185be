/*
 * Runs the host side of an audio room: it publishes the host's audio through AgoraPublisher, whose
 * streamer is a KSYStreamer, joins the room's RTC channel, and drives the overlay of mic seats,
 * chat, gifts, games, red packets and user panels. afterOnCreate reads the user cache, configures
 * the streamer, initialises the child views, configures and connects roomHelper, and starts
 * pushing after a delay. The room callbacks inherited from AnchorActivity update fields and post
 * EventBus events, and main-thread subscribers redraw the views from those fields. Touches on a
 * transparent view are locked to one direction and turned into live translations, then snapped
 * animations on release, with boolean flags recording which panels are displaced. onStop pauses
 * the stream, onResumed resumes it, and onDestroy leaves the channel, stops the stream and frees
 * views, bitmaps and the publisher.
 */
package com.landelia.doulan.module.room.anchor.audio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.pushvideo.PushParamCache;
import com.landelia.doulan.cache.screen.ScreenCache;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.flavors.SvgaAssetResolver;
import com.landelia.doulan.module.message.TotalUnReadData;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.dialog.ManageUserDialog;
import com.landelia.doulan.module.room.dialog.hongbao.HongBaoQiangDialog;
import com.landelia.doulan.module.room.dialog.maiwei.MaiWeiManageDialog;
import com.landelia.doulan.module.room.dialog.game.GameItemListener;
import com.landelia.doulan.module.room.dialog.game.GameListDialog;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.module.room.extra.NotifyMicUserData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.module.room.roomconnection.event.RepushStatusData;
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
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtil;
import lib.util.ListUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;
import lib.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host activity for an audio room. It is its own touch listener for the gesture layer, Agora
 * listener for channel events and KSYStreamer info and error listener for the publish stream, so
 * every push status flows back into the methods below.
 */
public class AudioPushActivity extends AnchorActivity implements View.OnTouchListener, AgoraListener, KSYStreamer.OnErrorListener, KSYStreamer.OnInfoListener {

    /**
     * Opens this activity, reusing the caller's intent so its extras survive and only retargeting
     * the class; with a null intent a bare one is built. context must be able to start activities,
     * and a non-activity context would need a new-task flag, which this method never adds.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, AudioPushActivity.class);
        } else {
            intent.setClass(context, AudioPushActivity.class);
        }
        context.startActivity(intent);
    }

    private final static String RTMP_TAG = "RTMP_TAG";

    private ImageView iv_close;
    private ImageView iv_share;
    private ImageView iv_setting;
    private ImageView iv_bg;

    private TextView tv_roomname, tv_roomnumber, tv_haomapre, tv_viewnum, tv_point;

    private LinearLayout room_baseinfo_ll;
    private LinearLayout pointLL;

    private RoomGiftRL roomgiftRL;

    private RoomBottomIconView bottomIconView;
    private RoomEditView roomEditView;
    private EditParentView editParentView;
    private RoomWebRL roomWebRL;
    private RelativeLayout roomviewRL;
    private View touchView;

    private PeriscopeLayout heartPL;
    private RoomMsgRL roomMsgRL;
    private NormalFlyMsgView roomFlyMsgFL;
    private ShowingGiftRL showingGiftRL;
    private LuxGiftView luxGiftView;
    private RedPackFramLayout redpackFL;
    private ServiceRedPackFramLayout serviceredpackFL;

    //请求队麦
    private MicWaitUserRL micWaitUserRL;

    //管理单个用户
    private ManageUserDialog guanLiDialog;

    //抢红包
    private HongBaoQiangDialog hongBaoQiangTip;

    private GLSurfaceView mGLView;
    private FrameLayout glViewFL;

    private FaHongBaoRL faHongBaoRL;

    private boolean isStartPush = false;
    private boolean isStopPush = false;
    /**
     * True between a successful joinChannel in startRTC and leaveChannel in stopRTC. It gates the
     * volume keys and emoji sending, and it stops stopRTC from leaving a channel that was never
     * joined.
     */
    private boolean isRtcOn = false;
    /**
     * Whether the host's camera window is shown. The bottom bar's video button toggles it through
     * showSelfVideo and hideSelfVideo, and startRTC always resets it to hidden.
     */
    private boolean isVideoing = false;

    /**
     * Last red-packet result from onTakeRedPackResult. showHBQDialog and onRedPackShared read it
     * later, so a share result that arrives before any red-packet result has no packet to act on.
     */
    private HBQInfo mHoldHBQInfo;

    private PushParamCache mPushParam;
    private AgoraPublisher mPublisher;

    private RelativeLayout parentRL;
    private TextView tv_ready;

    /**
     * Stays 0 until mesurePushViewSize picks 1.5 or 1.125; half of it is the width-to-height ratio
     * of the video frame (0.75 or 0.5625). initPush divides the push width by that half, so the
     * measurement has to run first.
     */
    private double lianmaiWindowRate;

    private GameListDialog mGameDialog;

    private EmojiSvgaListDialog emojiSvgaListDialog;

    //管理麦位用户
    private MaiWeiManageDialog maiWeiManageDialog;

    //黑名单
    private BlackUserRL blackUserRL;

    /**
     * Duration passed to every animateX and animateY call for panel slides, so changing it retimes
     * all gesture and button-driven snaps together.
     */
    private long viewAniTime = 150;

    //触摸点集合
    private ArrayList<Touch> mTouches;
    //是否锁住XY
    private boolean lockXY = false;
    //下移的锁定
    private boolean moveDown = false;
    //上移的锁定
    private boolean moveUp = false;
    //左移下的锁定
    private boolean moveLeft = false;
    //右移下的锁定
    private boolean moveRight = false;

    //是否已经移动右侧已显示的界面
    private boolean hasTransViewRight = false;
    //是否已经移动游戏界面到右侧
    private boolean hasTransGameRight = false;
    //是否已经移动视图向下
    private boolean hasTransViewDown = true;

    /**
     * Distance thresholds for the gesture snaps. A horizontal swipe of at least 150 or a vertical
     * one of at least 150 completes its move whatever its speed; shorter swipes fall back to the
     * speed and backtrack checks in the doneTransView methods.
     */
    private float OFF_MOVE_X = 150f;
    private float OFF_MOVE_Y = 150f;

    //是否未静音
    private boolean isVoicing = true;

    private FloatAdvFL floatAdvFL;

    private AlertInfo mAlertInfo;

    private VerboseInfo mVerboseInfo;

    //当前登陆用户信息
    private UserCache mUserInfo;

    //麦位用户数据
    private ArrayList<MicStatusInfo.User> mOnMicUsers;

    //等待上麦用户
    private ArrayList<MicStatusInfo.User> mWaitMicUsers;

    private FirstMarqueeFlyView firstPaoDao;

    /**
     * A single reusable instance posted as a trigger only. notifyMicUserView ignores its contents
     * and redraws from mOnMicUsers, mMicStatus and mWaitMicUsers.
     */
    private NotifyMicUserData notifyMicUserData = new NotifyMicUserData();

    //管理列表
    private AdminUserRL adminUserRL;

    private AudioUserView audioUserView;
    private RoomUIInfoChangeData roomUIInfoChangeData;
    private UserCardRL userCardRL;
    private DianZanData dianZanData = new DianZanData();
    private SysInfoData sysInfoData;
    private SysTipDialog mSysTip;
    private NotifyUserData notifyUserData;
    private String mViewerCount;
    private String hbUid;

    private BeautyHelper beautyHelper;
    private AudioRoomUserListRL roomUserListRL;
    /**
     * Per-seat status strings, indexed in step with mOnMicUsers. The lock, mute and voice handlers
     * overwrite single entries in place, and notifyMicUserView pairs entry i with seat i.
     */
    private ArrayList<String> mMicStatus;

    /**
     * Holder for the decoded room background and user-list background. The same object is posted
     * to onLoadBitmap and is recycled and cleared by releaseBitmaps.
     */
    private BitmapData bitmapData;

    /**
     * Set from each repush event. When true, a later push disconnect only reports that the stream
     * is closed; when false, onPushDisconnected records the disconnect time and marks the push
     * state as repushing.
     */
    private boolean canShowPushClose = false;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_audiopush);
    }

    @Override
    protected void onLayoutShowed() {
        super.onLayoutShowed();
        mesureScreenHeight(editParentView);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

        // The user cache supplies the token, ids, nickname and push URL used by initPush and by
        // the roomHelper setup below, so it must be read first.
        mUserInfo = UserCache.getInstance().getCache();

        // Hands the chat input field to the keyboard-aware parent so that its keyboard listener
        // (set in onSetListener) can move the edit box and message list.
        editParentView.setEditView(roomEditView.getEt_content());

        loadBg();

        initPush();

        initRoomViews();

        // roomHelper needs identity, server and room values before connect(); the comment below
        // notes the order chosen here, signalling first and pushing second.
        roomHelper.setNickname(mUserInfo.nickname);
        roomHelper.setServerHost(AvatarUrls.SERVER_HOST);
        roomHelper.setRoomNumber(roomNumber);
        roomHelper.setToken(mUserInfo.token);
        roomHelper.setUserId(mUserInfo.userid);
        roomHelper.setUserNumber(mUserInfo.usernumber);

        //先开启通信，然后再开启推流
        roomHelper.connect();

        // startPush runs 1000 later through runAbsHandler rather than inline, so the stream and
        // RTC join start after connect() has been issued.
        runAbsHandler(new Runnable() {
            @Override
            public void run() {
                startPush();
            }
        },1000);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        glViewFL = (FrameLayout) findViewById(R.id.glViewFL);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_roomname = (TextView) findViewById(R.id.tv_roomname);
        tv_roomnumber = (TextView) findViewById(R.id.tv_roomnumber);
        tv_viewnum = (TextView) findViewById(R.id.tv_viewnum);
        tv_haomapre = (TextView) findViewById(R.id.tv_haomapre);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        roomgiftRL = (RoomGiftRL) findViewById(R.id.roomgiftRL);
        bottomIconView = (RoomBottomIconView) findViewById(R.id.bottomIconView);
        roomEditView = (RoomEditView) findViewById(R.id.roomEditView);
        editParentView = (EditParentView) findViewById(R.id.editParentView);
        roomWebRL = (RoomWebRL) findViewById(R.id.roomWebRL);
        roomviewRL = (RelativeLayout) findViewById(R.id.roomviewRL);
        touchView = (View) findViewById(R.id.touchView);
        heartPL = (PeriscopeLayout) findViewById(R.id.heartPL);
        roomMsgRL = (RoomMsgRL) findViewById(R.id.roomMsgRL);

        iv_setting = (ImageView) findViewById(R.id.iv_setting);

        room_baseinfo_ll = (LinearLayout) findViewById(R.id.room_baseinfo_ll);

        roomFlyMsgFL = (NormalFlyMsgView) findViewById(R.id.roomFlyMsgFL);

        showingGiftRL = (ShowingGiftRL) findViewById(R.id.showingGiftRL);

        luxGiftView = (LuxGiftView) findViewById(R.id.luxGiftView);

        parentRL = (RelativeLayout) this.findViewById(R.id.parentRL);
        audioUserView = (AudioUserView) findViewById(R.id.audioUserView);

        userCardRL = (UserCardRL) findViewById(R.id.userCardRL);

        micWaitUserRL = (MicWaitUserRL) findViewById(R.id.micWaitUserRL);
        adminUserRL = (AdminUserRL) findViewById(R.id.adminUserRL);
        firstPaoDao = (FirstMarqueeFlyView) findViewById(R.id.firstPaoDao);

        blackUserRL = (BlackUserRL) findViewById(R.id.blackUserRL);

        redpackFL = (RedPackFramLayout) findViewById(R.id.redpackFL);

        serviceredpackFL = (ServiceRedPackFramLayout) findViewById(R.id.serviceredpackFL);

        faHongBaoRL = (FaHongBaoRL) findViewById(R.id.faHongBaoRL);

        floatAdvFL = (FloatAdvFL) findViewById(R.id.floatAdvFL);

        pointLL = (LinearLayout) findViewById(R.id.pointLL);
        tv_point = (TextView) findViewById(R.id.tv_point);

        roomUserListRL = (AudioRoomUserListRL) findViewById(R.id.roomUserListRL);
    }

    /**
     * Inflates the ready prompt into parentRL; its click is handled in onClick under the readyLL
     * id, which removes it, reconnects and starts the push.
     */
    private void addReadyView() {
        tv_ready = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_ready_push_txt, parentRL, false);
        parentRL.addView(tv_ready);
        tv_ready.setOnClickListener(this);
    }

    @Override
    protected void onInitViews(Bundle mSavedInstanceState) {
        super.onInitViews(mSavedInstanceState);

        // With no title from AnchorActivity, the room name is the room_name format string filled
        // with the owner's nickname.
        if (StringUtil.isEmpty(mTitle)) {
            tv_roomname.setText(String.format(getResources().getString(R.string.audioroom_room_name), roomInfo.nickname));
        } else {
            tv_roomname.setText(mTitle);
        }

        // The label shown before the room number comes from the text cache's usernumber_name, so
        // its wording is server-configurable rather than a fixed resource.
        TxtCache cache = TxtCache.getCache(getApplication());
        tv_haomapre.setText(cache.usernumber_name);
        tv_roomnumber.setText(roomNumber);


    }

    @Override
    protected void onSetListener(Bundle mSavedInstanceState) {
        super.onSetListener(mSavedInstanceState);
        iv_close.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        pointLL.setOnClickListener(this);
        // Gestures are read only on touchView; onTouch always consumes them, so views beneath it
        // receive no events from this layer.
        touchView.setOnTouchListener(this);

        floatAdvFL.setListener(new FloatAdvFL.FloatAdvListener() {
            @Override
            public void onGameClick() {
                super.onGameClick();
                showGameList();
            }

            @Override
            public void onEmojiSvgaClick() {
                super.onEmojiSvgaClick();
                showEmojiSvgaList();
            }
        });

        // Picking a user in the online list opens their card and closes the list. Closing slides
        // the list back to x 0 and clears hasTransViewRight so the next right swipe can open it
        // again.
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
                animateRoomViewX(0, viewAniTime);
                hasTransViewRight = false;
            }
        });


        // Passes the red-packet form on to roomHelper, turning the service flag into the strings
        // "1" or "0" in the order sendRedPack takes them.
        faHongBaoRL.setListener(new FaHongBaoRL.SubmitListener() {
            @Override
            public void onSubmit(String hbLabel, String hbTotal, boolean isService, String hbNum) {
                super.onSubmit(hbLabel, hbTotal, isService, hbNum);
                roomHelper.sendRedPack(roomNumber, hbTotal, hbLabel, isService ? "1" : "0", hbNum);
            }
        });

        // Remembers which packet was opened in hbUid before asking roomHelper to open it. The
        // service red-pack layout below does the same with the same flag argument, false.
        redpackFL.setListener(new RedPackFramLayout.RedPackOpenListener() {
            @Override
            public void onOpened(String hbUId) {
                hbUid = hbUId;
                roomHelper.openRedPack(roomNumber, hbUId, false);
            }
        });

        serviceredpackFL.setListener(new ServiceRedPackFramLayout.ServiceOpenListener() {
            @Override
            public void onOpened(String hbUId) {
                hbUid = hbUId;
                roomHelper.openRedPack(roomNumber, hbUId, false);
            }
        });

        blackUserRL.setListener(new BlackUserRL.BlackUserListener() {
            @Override
            public void onRemove(String number) {
                super.onRemove(number);
                roomHelper.toggleBlack(roomNumber, number);
            }
        });

        adminUserRL.setListener(new AdminUserRL.AdminUserListener() {
            @Override
            public void onRemove(String usernumber) {
                super.onRemove(usernumber);
                roomHelper.toggleAdmin(roomNumber, usernumber);
            }
        });

        micWaitUserRL.setListener(new MicWaitUserRL.MicWaitUserListener() {
            @Override
            public void onAccept(String usernumber) {
                super.onAccept(usernumber);
                roomHelper.acceptMic(usernumber);
            }

            @Override
            public void onRefuse(String usernumber) {
                super.onRefuse(usernumber);
                roomHelper.refuseMic(usernumber);
            }
        });

        // Listener for the user card. Card actions go straight to roomHelper, and the others open
        // the manage dialog, pre-fill an @mention, start a private chat, or point the gift panel
        // at that user.
        userCardRL.setListener(new UserCardRL.UserCardListener() {
            @Override
            public void onCardAction(String number, String str1, String str2) {
                super.onCardAction(number, str1, str2);
                roomHelper.handleUserCardAction(str1, str2);
            }

            @Override
            public void onManage(final String userid, boolean adminvalide, boolean blackvalide, boolean forbidvalide) {
                super.onManage(userid, adminvalide, blackvalide, forbidvalide);
               showGuanLiDilaog(userid, adminvalide, blackvalide, forbidvalide);
            }

            @Override
            public void onAt(final String userid, String nickname) {
                super.onAt(userid, nickname);
                roomEditView.setText("@" + nickname + " ");
                roomEditView.show();
            }

            @Override
            public void onChat(String userid, String name) {
                super.onChat(userid, name);
                toChatActivity(userid, name);
            }

            @Override
            public void onSendGift(String userid, String userChar) {
                super.onSendGift(userid, userChar);
                //如果隐藏了，则显示礼物，否则关闭礼物
                roomgiftRL.setToUser(userid, userChar);
                iconGiftClick();
            }

            // Mic operations need the user number of the seat holder; when audioUserView has no
            // number for this id, nothing is sent.
            @Override
            public void onMicOperate(String userid) {
                super.onMicOperate(userid);
                String usernumber = audioUserView.getUserNumber(userid);
                if (StringUtil.isEmpty(usernumber))return;
                roomHelper.operateMicUser(usernumber);
            }

            // Toggles the seat: a user already on a mic is taken down, any other is brought up,
            // both by user number. No request goes out if the user number cannot be found.
            @Override
            public void onUpDownMic(String userid) {
                super.onUpDownMic(userid);

                boolean isOnMic = audioUserView.isOnMic(userid);

                String usernumber = audioUserView.getUserNumber(userid);
                if (StringUtil.isEmpty(usernumber))return;

                if (isOnMic) {
                    roomHelper.downMic(usernumber);
                }
                else {
                    roomHelper.upMic(usernumber);
                }

            }

        });

        audioUserView.setListener(new AudioUserView.AudioUserListener() {
            @Override
            public void onMicClick(String userId, String username, String tag) {
                super.onMicClick(userId, username, tag);
                if (StringUtil.isEmpty(userId) || "-".equals(userId) || "--".equals(userId)) {
                    showMaiWeiManage(tag);
                }else {
                    showUserInfo(userId, username, true);
                }
            }

            @Override
            public void onHostClick() {
                super.onHostClick();
                showUserInfo(roomInfo.userid, null, false);
            }
        });

        roomWebRL.setListener(new RoomWebRL.RoomWebListener() {
            @Override
            public void onCheckKeyBoard() {
                checkKeyBoard();
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onSendGift(String gameId) {
                super.onSendGift(gameId);
                roomHelper.sendGift(gameId, 1, 1, roomInfo.userid, "", mUserInfo.userid, mUserInfo.nickname, "", roomInfo.showid, roomNumber);
            }

            @Override
            public void onPlayLuxGift(String gameId) {
                super.onPlayLuxGift(gameId);
                //播放豪华礼物
                luxGiftView.playGift(gameId, true);
            }

            @Override
            public void onShowEdit() {
                roomEditView.show();
            }

            @Override
            public void onHideBottomPanel() {
                doneTransViewUp();
            }

            // A bottom game panel raises the bottom bar and message list by the game height,
            // pushes the gift panel below its own height when it has one, and marks the bottom
            // panel as open.
            @Override
            public void onGameOpened() {
                bottomIconView.selectGame();

                //移动下面列表
                bottomIconView.animateY(-roomWebRL.getGameHeight(), viewAniTime);
                roomMsgRL.animateY(-roomWebRL.getGameHeight(), viewAniTime);
                //礼物部分
                if(roomgiftRL.getViewHeight()!=0){
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(), viewAniTime);
                }
                showRoomView();
                hasTransViewDown = false;
            }

            // A full-screen game returns the bar and messages to 0, tucks the gift panel away and
            // hides the room chrome. It also clears hasTransGameRight so the game starts in place,
            // not swiped aside.
            @Override
            public void onFullScreenGameOpened() {
                bottomIconView.selectGame();

                bottomIconView.animateY(0, viewAniTime);
                roomMsgRL.animateY(0, viewAniTime);

                if(roomgiftRL.getViewHeight()!=0){
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(), viewAniTime);
                }
                hideRoomView();
                hasTransViewDown = true;

                hasTransGameRight = false;
            }

            // When the game closes the bar and messages return to 0 and the chrome comes back, and
            // hasTransViewDown is set so the next upward gesture can reopen a panel.
            @Override
            public void onGameClosed() {
                bottomIconView.selectGame();
                bottomIconView.animateY(0, viewAniTime);
                roomMsgRL.animateY(0, viewAniTime);
                showRoomView();
                hasTransViewDown = true;
            }

            // Drag callbacks from the game web view reuse the same translate and snap methods as
            // the local touch layer, so both input paths share state.
            @Override
            public void onTransDown(float y) {
                transViewDown(y);
            }

            @Override
            public void onTransUp(float y) {
                transViewUp(y);
            }

            @Override
            public void onDoneTransDown(float offsetY, float time, ArrayList<Touch> touches) {
                doneTransViewDown(offsetY, time, touches);
            }

            @Override
            public void onDoneTransUp(float offsetY, float time, ArrayList<Touch> touches) {
                doneTransViewUp(offsetY, time, touches);
            }

            @Override
            public void onDoneTransRight(float offsetX, float time, ArrayList<Touch> touches) {
                doneTransViewRight(offsetX, time, touches);

            }
        });

        bottomIconView.setListener(new RoomBottomIconView.RoomBottomIconListener() {
            @Override
            public void onMicWaitClick() {
                super.onMicWaitClick();
                showMicWaitUser();
            }

            // Opening chat first closes any open bottom panel so the edit box does not stack above
            // the gift or game panel.
            @Override
            public void onChatClick() {
                super.onChatClick();
                doneTransViewDown();
                roomEditView.show();
            }

            @Override
            public void onGiftClick() {
                super.onGiftClick();
                iconGiftClick();
            }

            @Override
            public void onGameClick() {
                super.onGameClick();
                iconGameClick();
            }

            @Override
            public void onMessageClick() {
                super.onMessageClick();
                showMessageActivity();
            }

            // isVoicing starts true, so the first press mutes. Both branches update the bottom
            // icon and both audio paths.
            @Override
            public void onMuteClick() {
                super.onMuteClick();
                if (isVoicing) {
                    muteSelf();
                } else {
                    unMuteSelf();
                }
            }

            // Toggles the host's camera window; the state is kept in isVideoing and shown again on
            // the bottom bar by the called method.
            @Override
            public void onVideoClick() {
                super.onVideoClick();
                //切换自己的视频显示
                if (isVideoing) {
                    hideSelfVideo();
                }else {
                    showSelfVideo();
                }

            }

            @Override
            public void onLabaClick() {
                super.onLabaClick();
                toLabaHall();
            }
        });

        roomMsgRL.setListener(new RoomMsgRL.RoomMsgListener() {
            @Override
            public void onUserClick(String userId) {
                showUserInfo(userId, null, false);
            }
        });

        roomgiftRL.setListener(new RoomGiftRL.GiftSendListener() {
            @Override
            public void onFaHongBaoClick() {
                super.onFaHongBaoClick();

                showFaHongBao();

            }

            // A blank recipient means the gift goes to the room owner: with userId empty the
            // owner's userid, and with nickname empty the owner's nickname, are filled in before
            // sending.
            @Override
            public void onSendGift(String userId, String nickname, String giftId, final int num, final int fense, String allowSpeak, String sub) {
                super.onSendGift(userId, nickname, giftId, num, fense, allowSpeak, sub);

                String touserid = StringUtil.isEmpty(userId) ? roomInfo.userid : userId;
                String touserchar = StringUtil.isEmpty(nickname) ? roomInfo.nickname : nickname;

                roomHelper.sendGift(giftId, num, fense, touserid, touserchar, mUserInfo.userid, mUserInfo.nickname, "", roomInfo.showid, roomNumber);


            }

        });

        editParentView.setEditListener(new EditLayoutListener() {
            // Lifts the message list above the keyboard, corrected for the edit box being taller
            // than the bottom bar. For a keyboard of 800 with an edit box of 120 and a bar of 100,
            // the list moves to -800 + 20 = -780.
            @Override
            public void onKeyBoardShow(int height) {
                super.onKeyBoardShow(height);
                roomEditView.setEditBottom(height);

                roomMsgRL.translateY(-height + (roomEditView.getViewHeight() - bottomIconView.getViewHeight()));
            }

            @Override
            public void onKeyBoardHide() {
                super.onKeyBoardHide();
                roomEditView.setEditBottom(0);
                roomMsgRL.translateY(0f);
            }
        });

        roomEditView.setListener(new RoomEditView.RoomEditListener() {

            @Override
            public void onSendMsg(String content) {
                super.onSendMsg(content);
                roomHelper.sendPublicMessage(roomInfo.userid, roomInfo.nickname, mUserInfo.userid, mUserInfo.nickname, content, roomInfo.showid, roomNumber);
            }

            @Override
            public void onSendFlyMsg(String content) {
                super.onSendFlyMsg(content);
                roomHelper.sendFlyMessage(roomInfo.userid, roomInfo.nickname, mUserInfo.userid, mUserInfo.nickname , content, roomInfo.showid, roomNumber);
            }

            @Override
            public void onSendEmoji(String type) {
                super.onSendEmoji(type);
                roomHelper.sendEmojiSvga(type);

            }

            @Override
            public void onSendServiceMsg(String content) {
                super.onSendServiceMsg(content);
                roomHelper.sendServiceMessage(roomInfo.userid, roomInfo.nickname, mUserInfo.userid, mUserInfo.nickname, content, roomInfo.showid, roomNumber);
            }
        });
    }

    /**
     * The ready prompt restarts the whole session: it removes the prompt, reconnects roomHelper
     * and starts the push and RTC again.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.readyLL:
                parentRL.removeView(tv_ready);
                roomHelper.connect();
                //开启推流
                startPush();

                break;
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

    /**
     * Only hides the chat editor when it is open; it is called on every touch-down so a tap
     * outside the editor dismisses it.
     */
    private void checkKeyBoard() {
        if (roomEditView.isShowing()) {
            roomEditView.hide();
        }
    }

    //初始化推流
    private void initPush() {
        // Sets up the publisher and the preview surface. The GL view must be attached and measured
        // before the resolutions are set, and the stream is left audio-only with video disabled
        // until the host turns the camera on.
        mPushParam = PushParamCache.getCache(getApplication());
        mPublisher = AgoraPublisher.getInstance(getApplicationContext());
        mPublisher.init("YOUR_AGORA_APP_ID");
        mGLView = new GLSurfaceView(this);
        mGLView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        glViewFL.addView(mGLView);

        // Sets lianmaiWindowRate, which the resolution lines below divide by; if this ran later
        // they would divide by zero.
        mesurePushViewSize();

        mPublisher.getStreamer().setDisplayPreview(mGLView);
        //设置预览分辨率
        mPublisher.getStreamer().setPreviewResolution(mPushParam.push_video_w, (int)(mPushParam.push_video_w / (lianmaiWindowRate / 2)));
        //设置推流分辨率
        mPublisher.getStreamer().setTargetResolution(mPushParam.push_video_w, (int)(mPushParam.push_video_w / (lianmaiWindowRate / 2)));
        //预览帧率（fps）
        mPublisher.getStreamer().setPreviewFps(mPushParam.push_video_fps);
        //推流帧率（fps）
        mPublisher.getStreamer().setTargetFps(mPushParam.push_video_fps);
        //设置视频码率（kbps）
        mPublisher.getStreamer().setVideoKBitrate(mPushParam.push_video_KBitrate_m, mPushParam.push_video_KBitrate_h, mPushParam.push_video_KBitrate_l);
        //设置音频采样率（Hz）
        mPublisher.getStreamer().setAudioSampleRate(44100);
        //设置音频码率（kbps）
        mPublisher.getStreamer().setAudioKBitrate(48);
        //设置编码方式
        mPublisher.getStreamer().setEncodeMethod(3);
        //设置推流的方向
        mPublisher.getStreamer().setRotateDegrees(0);
        //设置I 帧间隔，以秒为单位
        mPublisher.getStreamer().setIFrameInterval(mPushParam.push_video_IFrame);
        //设置摄像头方向（前置／后置）
        mPublisher.getStreamer().setCameraFacing(1);
        //清除图像滤镜
        mPublisher.getStreamer().getImgTexFilterMgt().setFilter((ImgFilterBase) null);
        //暂不使用音效
        mPublisher.getStreamer().getAudioFilterMgt().setFilter((List) null);
        //暂不加载BGM
        mPublisher.getStreamer().getBGMAudioFilterMgt().setFilter((List) null);

        mPublisher.getStreamer().setOnInfoListener(this);
        mPublisher.getStreamer().setOnErrorListener(this);

        // The streamer sends audio only and the Agora side starts with video disabled. Its
        // listener is set here so joinChannel callbacks reach this activity.
        mPublisher.getStreamer().setAudioOnly(true);
        mPublisher.setVideoEnabled(false);
        mPublisher.setAgoraListener(this);

        // The push destination is the per-user address from the user cache, so a stale cache means
        // pushing to a stale address.
        mPublisher.getStreamer().setUrl(mUserInfo.push_video_add);

        //美颜模块
        beautyHelper = new BeautyHelper(mPublisher.getStreamer());
        beautyHelper.initRoomBeauty(this);
        beautyHelper.initActivity(this);

    }

    //释放推流
    private void releasePush() {

        // Releases the publisher, then detaches the GL surface and drops the reference. A later
        // mesurePushViewSize call would then return at once because mGLView is null.
        if (mPublisher != null) {
            mPublisher.release();
        }

        if (glViewFL != null && mGLView != null) {
            glViewFL.removeView(mGLView);
            mGLView = null;
        }
    }

    //启动推流
    private void startPush() {
        // Starts the stream and then joins the RTC channel named by the room number. Both happen
        // only when the publisher exists, and the order means the channel is joined even before
        // the stream reports success.
        if (mPublisher != null) {
            this.isStartPush = true;
            mPublisher.getStreamer().startStream();
            startRTC(roomNumber);
        }
    }

    //停止推流
    private void stopPush() {
        // Stops only the stream; the RTC channel is left separately by stopRTC, so onDestroy calls
        // both.
        if (mPublisher != null) {
            isStopPush = true;
            mPublisher.getStreamer().stopStream();
        }
    }

    /**
     * Mirrors pausePush in reverse order: resume the streamer first, then turn off repeating the
     * last frame.
     */
    private void resumePush() {
        if (mPublisher != null) {
            mPublisher.getStreamer().onResume();
            mPublisher.getStreamer().setEnableRepeatLastFrame(false);
        }
    }

    /**
     * Repeating the last frame is turned on before the streamer pauses, so the outgoing stream
     * keeps carrying a frame while the activity is stopped.
     */
    private void pausePush() {
        if (mPublisher != null) {
            mPublisher.getStreamer().setEnableRepeatLastFrame(true);
            mPublisher.getStreamer().onPause();
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        resumePush();
        if (beautyHelper != null) {
            beautyHelper.onResume();
        }
        roomWebRL.resume();
        if (luxGiftView != null) {
            luxGiftView.resume();
        }
        if (hasStartShow) {
            roomHelper.resumeShow();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pausing happens in onStop rather than onPause, which only calls super, so the stream keeps
     * running while a dialog or partial overlay covers the activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (beautyHelper != null) {
            beautyHelper.onPause();
        }
        pausePush();
        if (luxGiftView != null) {
            luxGiftView.pause();
        }

        if (hasStartShow) {
            roomHelper.pauseShow();

        }



    }

    /**
     * Saves the beauty config before destroying the helper, then leaves RTC before stopping the
     * stream. Background work is cancelled before views and bitmaps are freed, and the publisher
     * is released last because the steps before it still use it.
     */
    @Override
    protected void onDestroy() {
        if (beautyHelper != null) {
            beautyHelper.saveRoomBeautyConfig(this);
        }
        if (beautyHelper != null) {
            beautyHelper.onDestory();
        }

        stopRTC();
        stopPush();

        // shutdownNow interrupts running decode or fly-message tasks, and clearing the field lets
        // thisExeService build a new pool if anything asks again.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        releaseRoomViews();

        releaseBitmaps();

        releasePush();
        super.onDestroy();
    }

    /**
     * Joins with the camera window hidden, so a rejoin after a repush always comes back in
     * audio-only mode. The channel name is the room number and the uid comes from the user cache.
     */
    private void startRTC(String roomNumber) {
        hideSelfVideo();
        mPublisher.joinChannel(roomNumber, mUserInfo.getAgoraUid());

        if (beautyHelper != null) {
            beautyHelper.updateFaceunitParams();
        }
        // Agora playback volume follows the media stream volume as a fraction: with a maximum of
        // 15 and a current level of 9 it is 0.6. onKeyDown repeats this after each step.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mPublisher.setVolume(currentVolume / maxVolume);
        // Seat views are labelled only after the join, marking the room owner as host with the
        // avatar URL built from the owner's update time.
        this.isRtcOn = true;

        //识别主持
        audioUserView.setZhuChi(roomInfo.userid);
        audioUserView.setHostInfo(AvatarUrls.getAvatarUrl(roomInfo.userid, roomInfo.update_avatar_time), roomInfo.nickname);

    }

    /**
     * Gives the host's local window the whole frame (0,0 to 1,1) and shrinks the remote window to
     * 0.01, then enables video and hides the static background so the preview shows through.
     */
    private void showSelfVideo() {
        this.isVideoing = true;

        //开启主播的视频窗口
        mPublisher.setLocalWindowRect(0, 0, 1f, 1f, 0);

        mPublisher.setRemoteWindowRect(0, 0, 0.01f, 0.01f, 0);

        mPublisher.setCameraFacing(1);
        mPublisher.setVideoEnabled(true);
        if (iv_bg != null) {
            iv_bg.setVisibility(View.INVISIBLE);
        }
        bottomIconView.setVideoState(isVideoing);
    }

    /**
     * Shrinks both windows to 0.01 of the frame and disables video, then shows the background
     * image again. This is also the state startRTC puts the stream in.
     */
    private void hideSelfVideo() {
        this.isVideoing = false;

        mPublisher.setLocalWindowRect(0, 0, 0.01f, 0.01f, 0);
        mPublisher.setRemoteWindowRect(0, 0, 0.01f, 0.01f, 0);
        mPublisher.setCameraFacing(1);
        mPublisher.setVideoEnabled(false);
        if (iv_bg != null) {
            iv_bg.setVisibility(View.VISIBLE);
        }
        bottomIconView.setVideoState(isVideoing);
    }

    /**
     * Guarded by isRtcOn so that onDestroy can call it even when startRTC never ran.
     */
    private void stopRTC() {
        if(isRtcOn) {
            mPublisher.leaveChannel();
            isRtcOn = false;
        }
    }

    /**
     * Volume keys are taken over only while RTC is on. Each press moves the media stream one step
     * and resends the 0..1 level to the publisher; other keys, or presses with RTC off, go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && mPublisher != null && isRtcOn) {

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mPublisher.setVolume(currentVolume / maxVolume);
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && mPublisher != null && isRtcOn) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mPublisher.setVolume(currentVolume / maxVolume);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showRankList() {
        Intent intent = new Intent();
        intent.putExtra("USERID", roomInfo.userid);
        ActivityRouter.build("ROOMRANKACTIVITY").navigate(this, intent);
    }

    /**
     * Starts loading the admin list for this room and shows the admin panel at once; the panel is
     * filled when the list arrives.
     */
    private void openAdminList() {
        roomHelper.loadAdminList(adminIds, roomNumber);
        adminUserRL.show(true);
    }

    private void openBlackList(){
        blackUserRL.setActivity(this);
        blackUserRL.setRoomNumber(roomNumber);
        blackUserRL.show();
    }

    private void showFaHongBao() {
        faHongBaoRL.show(this, mUserInfo);
    }

    /**
     * The dialog and its listener are built once. Later calls only refresh the room number and
     * show it again.
     */
    private void showGameList() {
        if (mGameDialog == null) {
            mGameDialog = new GameListDialog(this);
            mGameDialog.setListener(new GameItemListener() {
                @Override
                public void onGameSelected(GameItem gameItem) {
                    // A full-screen game sets game_url and clears bottom_url. A bottom game does
                    // the reverse and leaves touch_height untouched. roomWebRL then reloads from
                    // the changed roomInfo.
                    if (gameItem.isFullScreenGame()) {
                        roomInfo.game_url = gameItem.getRealGameUrl(mUserInfo.token, mUserInfo.userid, mUserInfo.usernumber, roomNumber);
                        roomInfo.bottom_url = "";
                        roomInfo.bottom_url_height = gameItem.height;
                        roomInfo.touch_height = gameItem.touch_height;
                    } else {
                        roomInfo.game_url = "";
                        roomInfo.bottom_url = gameItem.getRealGameUrl(mUserInfo.token, mUserInfo.userid, mUserInfo.usernumber, roomNumber);
                        roomInfo.bottom_url_height = gameItem.height;
                    }

                    roomWebRL.setRoomInfo(roomInfo);
                }
            });
        }

        mGameDialog.setRoomNumber(roomNumber);
        mGameDialog.show();

    }

    /**
     * Emoji animations are refused with a toast until the RTC channel has been joined, because
     * they play over the sender's seat.
     */
    private void showEmojiSvgaList() {
        if (emojiSvgaListDialog == null) {
            emojiSvgaListDialog = new EmojiSvgaListDialog(this);
            emojiSvgaListDialog.setListener(new EmojiSvgaListener() {
                @Override
                public void onItemClick(EmojiSvgaItem emojiSvgaItem) {
                    super.onItemClick(emojiSvgaItem);
                    if (!isRtcOn) {
                        showToastShort(getResources().getString(R.string.audioroom_emoji_svga_tip));
                        return;
                    }
                    roomHelper.sendEmojiSvga(emojiSvgaItem.tag);

                }
            });
        }

        emojiSvgaListDialog.show();
    }

    private void toChatActivity(String userid, String username) {
        Intent intent = new Intent();
        intent.putExtra("USERID", userid);
        intent.putExtra("NICKNAME", username);
        ActivityRouter.build("ROOMCHATACTIVITY").navigate(AudioPushActivity.this, intent);
    }

    private void toLabaHall() {
        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER", roomNumber);
        intent.putExtra("ISONMAI", true);
        ActivityRouter.build("LABALISTACTIVITY").navigate(AudioPushActivity.this, intent);
    }

    private void showMessageActivity() {
        ActivityRouter.build("ROOMPRIVATEACTIVITY").navigate(AudioPushActivity.this, null);
    }

    /**
     * Configures the shared user card for an audio room before showing it. userchar is passed as
     * the user number, and isOnMic controls the mic options on the card.
     */
    private void showUserInfo(String userid, String userchar, boolean isOnMic) {

        userCardRL.setUserId(userid);
        userCardRL.setUserNumber(userchar);
        userCardRL.setIsMicUser(isOnMic);
        userCardRL.setRoomNumber(roomNumber);
        userCardRL.setAdmins(adminIds);
        userCardRL.setActivity(this);
        userCardRL.setIsAudioRoom(true);
        // Anchor status is decided by userid when one is given, otherwise by comparing the user
        // number with the owner's. With neither, setIsAnchor is not called and the card keeps its
        // previous value.
        if (!StringUtil.isEmpty(userid)) {
            userCardRL.setIsAnchor(userid.equals(roomInfo.userid));
        } else if (!StringUtil.isEmpty(userchar)) {
            userCardRL.setIsAnchor(userchar.equals(roomInfo.usernumber));
        }
        userCardRL.show();
    }

    /**
     * The lock switch starts from the seat's current state in audioUserView. Toggling sends
     * lockMic or unlockMic with the value the dialog reports.
     */
    private void showMaiWeiManage(String tag){

        if (maiWeiManageDialog == null) {
            maiWeiManageDialog = new MaiWeiManageDialog(this);
            maiWeiManageDialog.setListener(new MaiWeiManageDialog.MaiWeiManageListener() {
                @Override
                public void onMicStateChange(String usernumber, boolean close) {
                    super.onMicStateChange(usernumber, close);
                    if (close) {
                        roomHelper.lockMic(usernumber);
                    }
                    else {
                        roomHelper.unlockMic(usernumber);
                    }

                }
            });
        }

        maiWeiManageDialog.setLocked(audioUserView.isMicLocked(tag));

        maiWeiManageDialog.setTag(tag);

        maiWeiManageDialog.setManageable(true);

        maiWeiManageDialog.show();
    }

    /**
     * Built once with its listener; each call refreshes the user id, the admin, black and forbid
     * flags and the admin ids before showing.
     */
    private void showGuanLiDilaog(final String userid, boolean adminvalide, boolean blackvalide, boolean forbidvalide) {

        if (guanLiDialog == null) {
            guanLiDialog = new ManageUserDialog(this);
            guanLiDialog.setListener(new ManageUserDialog.ManageUserListener() {
                @Override
                public void onAdminList() {
                    super.onAdminList();
                    openAdminList();
                }

                @Override
                public void onBlackList() {
                    super.onBlackList();
                    openBlackList();

                }

                @Override
                public void onForbid(String userid) {
                    super.onForbid(userid);
                    roomHelper.toggleForbid(roomNumber, userid);
                }

                @Override
                public void onBlack(String userid) {
                    roomHelper.toggleBlack(roomNumber, userid);
                }


                @Override
                public void onAdmin(String userid, boolean isFlag) {
                    roomHelper.toggleAdmin(roomNumber, userid);

                }
            });
        }

        guanLiDialog.setUserId(userid);
        guanLiDialog.setAdminValid(adminvalide);
        guanLiDialog.setBlackValid(blackvalide);
        guanLiDialog.setAdmins(adminIds);
        guanLiDialog.setForbidValid(forbidvalide);

        guanLiDialog.show();

    }

    /**
     * Direction is locked on the first move that leaves the 10-pixel dead zone. While the finger
     * moves, offsets from the first touch drive live translation, and on release the same offsets
     * plus elapsed time decide the final snap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.touchView) {
            // Without room data the game and panel state cannot be read, so events are swallowed
            // without effect.
            if (roomInfo == null) return true;
            switch (event.getAction()) {
                // Touch-down hides the editor and starts a new touch list; clearTouch at the end
                // of the previous gesture left it empty.
                case MotionEvent.ACTION_DOWN:
                    checkKeyBoard();
                    addTouch(event);
                    break;

                case MotionEvent.ACTION_MOVE:

                    addTouch(event);
                    //左右区分  上下区分
                    lockXY();

                    // Offsets are measured from the first recorded touch, not from the previous
                    // one, so each translation is absolute for the gesture.
                    if (mTouches.size() >= 2) {
                        Touch first = mTouches.get(0);
                        Touch last = mTouches.get(mTouches.size() - 1);

                        if (moveRight) {
                            float offsetX = last.x - first.x;
                            transViewRight(offsetX);
                        }
                        else if (moveLeft) {
                            float offsetX = last.x - first.x;
                            transViewLeft(offsetX);
                        }
                        else if (moveDown) {
                            float offsetY = last.y - first.y;
                            transViewDown(offsetY);
                        }
                        else if (moveUp) {
                            float offsetY = last.y - first.y;
                            transViewUp(offsetY);
                        }

                    }


                    break;

                case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like release: the end point is recorded, the locked
                // direction's snap method decides open or closed, and the touch list is cleared.
                case MotionEvent.ACTION_UP:
                    addTouch(event);
                    if (mTouches.size() >= 2) {
                        Touch first = mTouches.get(0);
                        Touch last = mTouches.get(mTouches.size() - 1);
                        if (moveRight) {
                            float offsetX = last.x - first.x;
                            float offseTime = last.time - first.time;
                            doneTransViewRight(offsetX, offseTime, mTouches);
                        }
                        else if (moveLeft) {
                            float offsetX = last.x - first.x;
                            float offseTime = last.time - first.time;
                            doneTransViewLeft(offsetX, offseTime, mTouches);
                        }
                        else if (moveDown) {
                            float offsetY = last.y - first.y;
                            float offseTime = last.time - first.time;
                            doneTransViewDown(offsetY, offseTime, mTouches);
                        }
                        else if (moveUp) {
                            float offsetY = last.y - first.y;
                            float offseTime = last.time - first.time;
                            doneTransViewUp(offsetY, offseTime, mTouches);
                        }

                        // A release within 10 pixels of the start on both axes counts as a tap:
                        // any open bottom panel closes and a heart floats up.
                        float offsetX = last.x - first.x;
                        float offsetY = last.y - first.y;
                        if (Math.abs(offsetX) < 10 && Math.abs(offsetY) < 10) {
                            //视为点击
                            doneTransViewDown();
                            heartPL.addHeart();
                        }
                    }
                    clearTouch();
                    break;

            }
            return true;
        }
        // Events from other views are consumed as well, since this listener is attached only to
        // touchView.
        return true;
    }


    /**
     * 初始化ViewS
     */
    private void initRoomViews() {

        // The gift panel starts with only the owner as a target; notifyMicUserView later passes
        // the seat users.
        roomgiftRL.init(this);
        roomgiftRL.setMicUsers(roomInfo.userid, roomInfo.nickname, null);

        roomWebRL.init(this, roomviewRL);
        roomWebRL.setRoomInfo(roomInfo);

        roomMsgRL.setRoomUerId(roomInfo.userid);
        roomMsgRL.init();
        roomMsgRL.setMarginBottom(bottomIconView.getViewHeight());
        // Message list sits above the bottom bar and is capped at one third of the screen height,
        // for example 640 on a 1920 screen.
        roomMsgRL.setMaxHeight(ScreenUtil.getScreenHeight(this) / 3);

        roomFlyMsgFL.init();
        // The fly-message band runs from the bottom of the room info row down to the top of the
        // message list, so the list is set up first.
        roomFlyMsgFL.setBottomY(roomMsgRL.getMsgTop());
        roomFlyMsgFL.setTopY((int) ScreenUtil.getViewBottom(room_baseinfo_ll));

        firstPaoDao.init();

        showingGiftRL.init();
        showingGiftRL.setGiftHeight(roomMsgRL.getMsgTop());

        serviceredpackFL.init();

        redpackFL.init();

        floatAdvFL.setActivity(this);
        floatAdvFL.setAdvList(roomInfo.img_list);

        tv_point.setText(roomInfo.totalpoint);

        roomUserListRL.init();
        roomUserListRL.setActivity(this);
        roomUserListRL.setRoomnumber(roomNumber);

        bottomIconView.setVoiceState(true);

        luxGiftView.init();
    }

    /**
     * 销毁Views
     */
    private void releaseRoomViews() {

        // Releases every child view that init or show set up. The red packet sender panel and the
        // ad view are not released here.
        roomgiftRL.release();

        roomWebRL.release();

        roomMsgRL.release();

        roomFlyMsgFL.release();

        firstPaoDao.release();

        showingGiftRL.release();

        luxGiftView.release();

        blackUserRL.release();

        adminUserRL.release();

        micWaitUserRL.release();

        userCardRL.release();

        serviceredpackFL.release();

        redpackFL.release();

        roomUserListRL.release();
    }

    /**
     * Each sample stores x, y and TimeUtil.now(), and the snap methods divide distance by the
     * difference of these times.
     */
    private void addTouch(MotionEvent event) {
        if (mTouches == null) {
            mTouches = new ArrayList<>();
        }

        mTouches.add(new Touch(event.getX(), event.getY(), TimeUtil.now()));
    }

    /**
     * Unlocks the direction so the next gesture can choose a new one. The list is emptied, not
     * dropped, so it is reused.
     */
    private void clearTouch() {
        lockXY = false;
        if (mTouches != null) {
            mTouches.clear();
        }
    }

    /**
     * Picks one direction from the first-to-last offset and keeps it until clearTouch. All four
     * flags are reset first so exactly one ends up set.
     */
    private void lockXY() {
        if (lockXY == false) {
            moveLeft = false;
            moveRight = false;

            moveUp = false;
            moveDown = false;

            if (mTouches == null) return;

            if (mTouches.size() < 2) return;

            float offsetX = mTouches.get(mTouches.size() - 1).x - mTouches.get(0).x;
            float offsetY = mTouches.get(mTouches.size() - 1).y - mTouches.get(0).y;

            // Inside the 10-pixel dead zone no direction is chosen and lockXY stays false, so the
            // check runs again on the next move.
            if (Math.abs(offsetX) < 10 && Math.abs(offsetY) < 10) return;

            // A purely vertical or horizontal offset maps straight to its axis. A diagonal one
            // goes to the larger axis, and equal sizes count as vertical: for dx 30 and dy -50 the
            // vertical side wins and, with dy negative, moveUp is set.
            if (offsetX == 0 && offsetY != 0) {
                //上下移动

                if (offsetY < 0) {
                    //向上移
                    moveDown = false;
                    moveUp = true;

                    moveLeft = false;
                    moveRight = false;
                }
                else {
                    //向下移
                    moveDown = true;
                    moveUp = false;

                    moveLeft = false;
                    moveRight = false;
                }

            }
            else if (offsetX != 0 && offsetY == 0) {
                //左右移动

                if (offsetX < 0) {
                    //向左移
                    moveDown = false;
                    moveUp = false;

                    moveLeft = true;
                    moveRight = false;
                }
                else {
                    //向右移
                    moveDown = false;
                    moveUp = false;

                    moveLeft = false;
                    moveRight = true;
                }

            }
            else if (offsetX != 0 && offsetY != 0) {
                //斜着移动

                if (Math.abs(offsetX) > Math.abs(offsetY)) {
                    //左右移
                    if (offsetX < 0) {
                        //向左移
                        moveDown = false;
                        moveUp = false;

                        moveLeft = true;
                        moveRight = false;
                    }
                    else {
                        //向右移
                        moveDown = false;
                        moveUp = false;

                        moveLeft = false;
                        moveRight = true;
                    }
                }
                else {
                    //上下移
                    if (offsetY < 0) {
                        //向上移
                        moveDown = false;
                        moveUp = true;

                        moveLeft = false;
                        moveRight = false;
                    }
                    else {
                        //向下移
                        moveDown = true;
                        moveUp = false;

                        moveLeft = false;
                        moveRight = false;
                    }
                }

            }
            // Set after the dead zone is passed, even if the branches above matched nothing.
            lockXY = true;
        }

    }

    /**
     * 右移
     *
     * @param offsetX
     */
    private void transViewRight(float offsetX) {
        // A right drag moves whatever is still in place. In bottom-game mode the user list and
        // game move together; in full-screen mode the game moves first and the user list once the
        // game is aside; with no game only the list moves.
        if (roomWebRL.isBottomGame()) {
            if (hasTransViewRight == false) {
                transRoomViewX(offsetX);
                roomWebRL.translateX(offsetX);
            }
        }
        else if (roomWebRL.isFullScreenGame()) {
            if (hasTransGameRight == false) {
                roomWebRL.translateX(offsetX);
            }
            else {
                if (hasTransViewRight == false) {
                    transRoomViewX(offsetX);
                }
            }
        }
        else if (roomWebRL.isGameClosed()) {
            if (hasTransViewRight == false) {
                transRoomViewX(offsetX);
            }
        }
    }

    /**
     * 左移
     *
     * @param offsetX
     */
    private void transViewLeft(float offsetX) {
        // Left drags only pull back what a right swipe displaced, so positions start from the full
        // width. With a width of 1080 and an offset of -200 the view sits at 880.
        if (roomWebRL.isBottomGame()) {
            if (hasTransViewRight == true) {
                transRoomViewX(touchView.getWidth() + offsetX);
                roomWebRL.translateX(touchView.getWidth() + offsetX);
            }
        }
        else if (roomWebRL.isFullScreenGame()) {
            if (hasTransViewRight == true) {
                transRoomViewX(touchView.getWidth() + offsetX);
            }
            else {
                if (hasTransGameRight == true) {
                    roomWebRL.translateX(touchView.getWidth() + offsetX);
                }
            }
        }
        else if (roomWebRL.isGameClosed()) {
            if (hasTransViewRight == true) {
                transRoomViewX(touchView.getWidth() + offsetX);
            }
        }

    }

    /**
     * 下移
     *
     * @param offsetY
     */
    private void transViewDown(float offsetY) {
        // Dragging down only acts while a panel is open. The bar and messages start at minus the
        // panel height and follow the finger: with a game height of 600 and a drag of 100 they sit
        // at -500 and the game at 100.
        if (roomWebRL.isBottomGame()) {
            if (hasTransViewDown == false) {
                if (bottomIconView.isGameSelected()) {
                    bottomIconView.translateY(offsetY - roomWebRL.getGameHeight());
                    roomMsgRL.translateY(offsetY - roomWebRL.getGameHeight());
                    roomWebRL.translateY(offsetY);
                }
                else if (bottomIconView.isGiftSelected()) {
                    bottomIconView.translateY(offsetY - roomgiftRL.getViewHeight());
                    roomMsgRL.translateY(offsetY - roomgiftRL.getViewHeight());
                    roomgiftRL.translateY(offsetY);
                }

            }
        }
        else if (roomWebRL.isFullScreenGame()) {
            if (hasTransViewDown == false) {
                bottomIconView.translateY(offsetY - roomgiftRL.getViewHeight());
                roomMsgRL.translateY(offsetY - roomgiftRL.getViewHeight());
                roomgiftRL.translateY(offsetY);
            }
        }
        else if (roomWebRL.isGameClosed()) {
            if (hasTransViewDown == false) {
                bottomIconView.translateY(offsetY - roomgiftRL.getViewHeight());
                roomMsgRL.translateY(offsetY - roomgiftRL.getViewHeight());
                roomgiftRL.translateY(offsetY );
            }
        }
    }

    /**
     * 上移
     *
     * @param offsetY
     */
    private void transViewUp(float offsetY) {
        // Dragging up only acts while the panel is tucked away. The bar and messages rise with the
        // finger and the panel comes up from its own height: with a gift height of 400 and an
        // offset of -150 the gift panel sits at 250.
        if (roomWebRL.isBottomGame()) {
            if (hasTransViewDown == true) {
                if (bottomIconView.isGameSelected()) {
                    bottomIconView.translateY(offsetY);
                    roomMsgRL.translateY(offsetY);
                    roomWebRL.translateY(roomWebRL.getGameHeight() + offsetY);
                }
                else if (bottomIconView.isGiftSelected()) {
                    bottomIconView.translateY(offsetY);
                    roomMsgRL.translateY(offsetY);
                    roomgiftRL.translateY(roomgiftRL.getViewHeight() + offsetY);
                }
            }
        }
        else if (roomWebRL.isFullScreenGame()) {
            if (hasTransViewDown == true) {
                bottomIconView.translateY(offsetY);
                roomMsgRL.translateY(offsetY);
                roomgiftRL.translateY(roomgiftRL.getViewHeight() + offsetY);
            }
        }
        else if (roomWebRL.isGameClosed()) {
            if (hasTransViewDown == true) {
                bottomIconView.translateY(offsetY);
                roomMsgRL.translateY(offsetY);
                roomgiftRL.translateY(roomgiftRL.getViewHeight() + offsetY);
            }
        }

    }

    /**
     * 右移结束
     *
     * @param offsetX
     */
    private void doneTransViewRight(float offsetX, float offsetTime, ArrayList<Touch> touches) {

        // showRight true means undo, snapping back to 0. Any swipe of 150 or more completes.
        // Shorter ones complete only if no step went left and the speed is above 4, so a 100-pixel
        // swipe over 20 time units (5 per unit) completes.
        boolean showRight = false;
        if (offsetX >= OFF_MOVE_X) {
            //不需要再判断速度
            showRight = false;
        }
        else {
            boolean leftTouch = false;
            // Any step from a sample to the next that moved left counts as backtracking, even a
            // single reversal.
            for (int i = 1; i < touches.size(); i++) {
                Touch preTouch = touches.get(i - 1);
                Touch currTouch = touches.get(i);
                if (currTouch.x < preTouch.x) {
                    leftTouch = true;
                }
            }

            if (leftTouch == false) {
                if ((double) offsetX / offsetTime > 4) {
                    showRight = false;
                }
                else {
                    showRight = true;
                }
            }
            else {
                showRight = true;
            }

        }

        // Snapping back returns what was being dragged to x 0 without changing any flag, because
        // the move never finished.
        if (showRight) {

            if (roomWebRL.isBottomGame()) {
                if (hasTransViewRight == false) {
                    animateRoomViewX(0, viewAniTime);
                    roomWebRL.animateX(0, viewAniTime);
                }
            }
            else if (roomWebRL.isFullScreenGame()) {
                if (hasTransGameRight == false) {
                    roomWebRL.animateX(0, viewAniTime);

                }
                else {
                    if (hasTransViewRight == false) {
                        animateRoomViewX(0, viewAniTime);

                    }
                }

            }
            else if (roomWebRL.isGameClosed()) {
                if (hasTransViewRight == false) {
                    animateRoomViewX(0, viewAniTime);
                }
            }

        }
        else {
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewRight == false) {
                    animateRoomViewX(touchView.getWidth(), viewAniTime);
                    roomWebRL.animateX(touchView.getWidth(), viewAniTime);
                    hasTransViewRight = true;
                }
            }
            else if (roomWebRL.isFullScreenGame()) {
                // The first completed right swipe in full-screen mode moves the game aside and
                // brings the room chrome back; a second one slides the user list out.
                if (hasTransGameRight == false) {
                    roomWebRL.animateX(touchView.getWidth(), viewAniTime);
                    hasTransGameRight = true;
                    showRoomView();
                }
                else {
                    if (hasTransViewRight == false) {
                        animateRoomViewX(touchView.getWidth(), viewAniTime);
                        hasTransViewRight = true;
                    }
                }

            }
            else if (roomWebRL.isGameClosed()) {
                if (hasTransViewRight == false) {
                    animateRoomViewX(touchView.getWidth(), viewAniTime);
                    hasTransViewRight = true;
                }
            }

        }
    }

    /**
     * 左移结束
     *
     * @param offsetX
     */
    private void doneTransViewLeft(float offsetX, float offsetTime, ArrayList<Touch> touches) {
        // hideRight true keeps the displaced view at full width. A left swipe of 150 or more
        // brings it back. Shorter ones bring it back only without rightward steps and with a speed
        // below -4.
        boolean hideRight = true;
        if (offsetX <= -OFF_MOVE_X) {
            //不需要判断移动速度
            hideRight = false;
        }
        else {
            boolean rightTouch = false;
            for (int i = 1; i < touches.size(); i++) {
                Touch preTouch = touches.get(i - 1);
                Touch currTouch = touches.get(i);
                if (currTouch.x > preTouch.x) {
                    rightTouch = true;
                }
            }

            if (rightTouch == false) {
                if ((double) offsetX / offsetTime < -4) {
                    hideRight = false;
                }
                else {
                    hideRight = true;
                }

            }
            else {
                hideRight = true;
            }

        }

        // Keeping the view aside re-animates it to the full width, undoing the partial translation
        // from the drag.
        if (hideRight) {
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewRight == true) {
                    animateRoomViewX(touchView.getWidth(), viewAniTime);
                    roomWebRL.animateX(touchView.getWidth(), viewAniTime);
                }
            }
            else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewRight == true) {
                    animateRoomViewX(touchView.getWidth(), viewAniTime);
                }
                else {
                    if (hasTransGameRight == true) {
                        roomWebRL.animateX(touchView.getWidth(), viewAniTime);
                    }
                }
            }
            else if (roomWebRL.isGameClosed()) {
                if (hasTransViewRight == true) {
                    animateRoomViewX(touchView.getWidth(), viewAniTime);
                }
            }



        }
        else {
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewRight == true) {
                    animateRoomViewX(0, viewAniTime);
                    roomWebRL.animateX(0, viewAniTime);

                    hasTransViewRight = false;
                }
            }
            else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewRight == true) {
                    animateRoomViewX(0, viewAniTime);
                    hasTransViewRight = false;
                }
                else {
                    // Bringing a full-screen game back to 0 hides the room chrome again, reversing
                    // the showRoomView done when it was swiped aside.
                    if (hasTransGameRight == true) {
                        roomWebRL.animateX(0, viewAniTime);
                        hasTransGameRight = false;

                        hideRoomView();
                    }
                }

            }
            else if (roomWebRL.isGameClosed()) {
                if (hasTransViewRight == true) {
                    animateRoomViewX(0, viewAniTime);
                    hasTransViewRight = false;
                }
            }

        }

    }

    /**
     * 上移结束
     */
    private void doneTransViewUp() {
        // The no-argument form, called from buttons, always opens the panel, because all-zero data
        // skips the gesture checks.
        doneTransViewUp(0, 0, null);
    }

    /**
     * 上移结束
     *
     * @param offsetY
     */
    private void doneTransViewUp(float offsetY, float offsetTime, ArrayList<Touch> touches) {
        // hideDown true leaves the panel tucked away. An upward swipe of 150 or more opens it, and
        // shorter ones open it only without downward steps and with a speed below -3, slightly
        // easier than the horizontal threshold of 4.
        boolean hideDown = true;
        /**
         * 如果不传数据了，则认为是点击返回
         */
        if (offsetY == 0 && offsetTime == 0 && touches == null) {
            hideDown = false;
        }
        else {
            if (offsetY <= -OFF_MOVE_Y) {
                hideDown = false;
            }
            else {

                boolean downTouch = false;
                for (int i = 1; i < touches.size(); i++) {
                    Touch preTouch = touches.get(i - 1);
                    Touch currTouch = touches.get(i);
                    if (currTouch.y > preTouch.y) {
                        downTouch = true;
                    }
                }

                if (downTouch == false) {
                    // Negative speed means upward; a 60-pixel rise in 15 time units is -4, below
                    // -3, so the panel opens.
                    if ((double) offsetY / offsetTime < -3) {
                        hideDown = false;
                    }
                    else {
                        hideDown = true;
                    }

                }
                else {
                    hideDown = true;
                }

            }

        }


        // Tucking away puts the bar and messages back at 0 and pushes the selected panel down by
        // its own height. In bottom-game mode the game panel wins if both are selected.
        if (hideDown) {
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewDown == true) {
                    if (bottomIconView.isGameSelected()) {
                        bottomIconView.animateY(0, viewAniTime);
                        roomMsgRL.animateY(0, viewAniTime);
                        roomWebRL.animateY(roomWebRL.getGameHeight(), viewAniTime);
                    }
                    else {
                        if (bottomIconView.isGiftSelected()) {
                            bottomIconView.animateY(0, viewAniTime);
                            roomMsgRL.animateY(0, viewAniTime);
                            roomgiftRL.animateY(roomgiftRL.getViewHeight(), viewAniTime);
                        }
                    }

                }

            }
            else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewDown == true) {
                    bottomIconView.animateY(0, viewAniTime);
                    roomMsgRL.animateY(0, viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(), viewAniTime);
                }
            }
            else if (roomWebRL.isGameClosed()) {
                if (hasTransViewDown == true) {
                    bottomIconView.animateY(0, viewAniTime);
                    roomMsgRL.animateY(0, viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(), viewAniTime);
                }
            }
        }
        else {

            // Opening the gift panel with no recipient chosen targets the room owner by default.
            if (StringUtil.isEmpty(roomgiftRL.getToId())) {

                roomgiftRL.setToUser(roomInfo.userid, roomInfo.nickname);

            }

            // Opening raises the bar and messages by the panel height, brings the panel to 0 and
            // clears hasTransViewDown. In bottom-game mode nothing opens unless game or gift is
            // selected.
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewDown == true) {
                    if (bottomIconView.isGameSelected()) {
                        bottomIconView.animateY(-roomWebRL.getGameHeight(), viewAniTime);
                        roomMsgRL.animateY(-roomWebRL.getGameHeight(), viewAniTime);
                        roomWebRL.animateY(0, viewAniTime);
                        hasTransViewDown = false;
                    }
                    else {
                        if (bottomIconView.isGiftSelected()) {
                            bottomIconView.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                            roomMsgRL.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                            roomgiftRL.animateY(0, viewAniTime);

                            hasTransViewDown = false;
                        }
                    }

                }

            }
            else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewDown == true) {
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomgiftRL.animateY(0, viewAniTime);
                    hasTransViewDown = false;

                }
            }
            else if (roomWebRL.isGameClosed()) {
                if (hasTransViewDown == true) {
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomgiftRL.animateY(0, viewAniTime);
                    hasTransViewDown = false;

                }
            }


        }
    }

    /**
     * 下移结束
     */
    private void doneTransViewDown() {
        // The no-argument form always closes any open panel; taps, chat and back use it.
        doneTransViewDown(0, 0, null);
    }

    /**
     * 下移结束
     *
     * @param offsetY
     * @param offsetTime
     */
    private void doneTransViewDown(float offsetY, float offsetTime, ArrayList<Touch> touches) {
        // showDown true keeps the panel open. A downward swipe of 150 or more closes it, and
        // shorter ones close only without upward steps and with a speed above 3.
        boolean showDown = false;
        /**
         * 如果不传数据了，则认为是点击返回
         */
        if (offsetY == 0 && offsetTime == 0 && touches == null) {
            showDown = false;
        }
        else {
            if (offsetY >= OFF_MOVE_Y) {
                showDown = false;
            }
            else {

                boolean upTouch = false;
                for (int i = 1; i < touches.size(); i++) {
                    Touch preTouch = touches.get(i - 1);
                    Touch currTouch = touches.get(i);
                    if (currTouch.y < preTouch.y) {
                        upTouch = true;
                    }
                }

                if (upTouch == false) {
                    // Positive speed means downward; a 40-pixel drop in 10 time units is 4, above
                    // 3, so the panel closes.
                    if ((double) offsetY / offsetTime > 3) {
                        showDown = false;
                    }
                    else {
                        showDown = true;
                    }

                }
                else {
                    showDown = true;
                }

            }

        }

        // Keeping the panel open re-animates it back to its open position, undoing the partial
        // drag without touching hasTransViewDown.
        if (showDown) {

            if (roomWebRL.isBottomGame()) {
                if (hasTransViewDown == false) {
                    if (bottomIconView.isGameSelected()) {
                        //游戏底部距离为-游戏高度
                        bottomIconView.animateY(-roomWebRL.getGameHeight(), viewAniTime);
                        roomMsgRL.animateY(-roomWebRL.getGameHeight(), viewAniTime);
                        roomWebRL.animateY(0, viewAniTime);
                    }
                    else {
                        if (bottomIconView.isGiftSelected()) {
                            bottomIconView.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                            roomMsgRL.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                            roomgiftRL.animateY(0, viewAniTime);
                        }
                    }
                }
            }
            else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewDown == false) {
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomgiftRL.animateY(0, viewAniTime);

                }
            }
            else if (roomWebRL.isGameClosed()) {
                if (hasTransViewDown == false) {
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(), viewAniTime);
                    roomgiftRL.animateY(0, viewAniTime);

                }
            }

        }
        else {


            // Closing sends the panel down by its height and returns the bar and messages to 0,
            // then sets hasTransViewDown.
            if (roomWebRL.isBottomGame()) {
                if (hasTransViewDown == false) {
                    if (bottomIconView.isGameSelected()) {
                        bottomIconView.animateY(0, viewAniTime);
                        roomMsgRL.animateY(0, viewAniTime);
                        roomWebRL.animateY(roomWebRL.getGameHeight(), viewAniTime);
                        hasTransViewDown = true;
                    }
                    else {
                        if (bottomIconView.isGiftSelected()) {
                            bottomIconView.animateY(0, viewAniTime);
                            roomMsgRL.animateY(0, viewAniTime);
                            roomgiftRL.animateY(roomgiftRL.getViewHeight(), viewAniTime);
                            hasTransViewDown = true;
                        }
                    }

                }

            }
            else if (roomWebRL.isFullScreenGame()) {
                if (hasTransViewDown == false) {
                    bottomIconView.animateY(0, viewAniTime);
                    roomMsgRL.animateY(0, viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(), viewAniTime);

                    hasTransViewDown = true;
                }
            }
            else if (roomWebRL.isGameClosed()) {
                if (hasTransViewDown == false) {
                    bottomIconView.animateY(0, viewAniTime);
                    roomMsgRL.animateY(0, viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(), viewAniTime);

                    hasTransViewDown = true;
                }
            }



        }
    }

    @Override
    public void onBackPressed() {


        // A one-element array holds the combined result; every panel is asked in turn, and the
        // default back runs only if all return true and no bottom panel is open.
        boolean[] flag = {true};

        if (adminUserRL != null) {
            // handleBack() is on the left of &&, so it runs on every panel even after an earlier
            // one returned false.
            flag[0] = adminUserRL.handleBack() && flag[0];
        }

        if (blackUserRL != null) {
            flag[0] = blackUserRL.handleBack() && flag[0];
        }

        if (userCardRL != null) {
            flag[0] = userCardRL.handleBack() && flag[0];
        }

        if (roomUserListRL != null) {
            flag[0] = roomUserListRL.handleBack() && flag[0];
        }

        if (faHongBaoRL != null) {
            flag[0] = faHongBaoRL.handleBack() && flag[0];
        }

        // An open bottom panel is closed first and the back press stops there.
        if (!hasTransViewDown) {
            doneTransViewDown();
            flag[0] = false;
        }

        if (flag[0]) {
            super.onBackPressed();
        }

    }

    /**
     * 显示所有ViewS
     */
    private void showRoomView() {
        // Restores the room chrome but leaves the user list and bottom panels where they are;
        // showRoomView and hideRoomView toggle the same views.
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

    /**
     * 隐藏所有Views 包含消息列表
     */
    private void hideRoomView() {
        // Uses INVISIBLE, not GONE, so layouts and positions that other views measured against
        // stay the same.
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

    /**
     * Horizontal gesture moves reach only the online user list; the other chrome is moved in and
     * out by visibility.
     */
    private void transRoomViewX(float value) {
        roomUserListRL.translateX(value);
    }

    private void animateRoomViewX(float value, long time) {
        roomUserListRL.animateX(value, time);
    }

    /**
     * Toggles the bottom panel by its current state.
     */
    private void iconArrowClick() {
        if (hasTransViewDown == true) {
            doneTransViewUp();
        }
        else {
            doneTransViewDown();
        }
    }

    /**
     * If the panel is closed, gift is selected (in bottom-game mode) and it opens. If open, it
     * closes, and in bottom-game mode it reopens on the gift tab, so a game panel is switched to
     * gifts rather than closed.
     */
    private void iconGiftClick() {
        if (hasTransViewDown == true) {
            if (roomWebRL.isBottomGame()) {
                //选中礼物
                bottomIconView.selectGift();
            }
            doneTransViewUp();
        }
        else {
            doneTransViewDown();
            if (roomWebRL.isBottomGame()) {
                //选中礼物
                bottomIconView.selectGift();
                doneTransViewUp();
            }
        }
    }

    /**
     * Same toggle as the gift icon with the game tab: closed opens it, and open closes it except
     * in bottom-game mode, where the game tab is selected and it reopens.
     */
    private void iconGameClick() {
        if (hasTransViewDown == true) {
            if (roomWebRL.isBottomGame()) {
                //选中游戏
                bottomIconView.selectGame();
            }
            doneTransViewUp();
        }
        else {
            doneTransViewDown();
            if (roomWebRL.isBottomGame()) {
                //选中游戏
                bottomIconView.selectGame();
                doneTransViewUp();
            }
        }

    }

    /**
     * Sizes the GL preview to cover the screen at the chosen aspect, centring it by translation so
     * the overflow is cropped equally on both sides.
     */
    private void mesurePushViewSize() {
        if (mGLView == null) return;
        //屏幕宽度
        int width = ScreenUtil.getDisplayMetrics(this).widthPixels;

        ScreenCache screenCache = ScreenCache.getCache(getApplication());

        //屏幕高度
        int height = screenCache.screenHeight;
        // The screen ratio picks the nearer of 3:4 and 9:16. With 1080 by 2340 the ratio is
        // 0.4615, 0.101 from 9/16 and 0.289 from 3/4, so the rate is 1.125.
        if (lianmaiWindowRate == 0) {

            float multi1 = (width + 0.0f) / height;
            //宽高比例
            float ratio1 = 3f / 4f;
            float ratio2 = 9f / 16f;

            if (Math.abs(ratio1 - multi1) <= Math.abs(ratio2 - multi1)) {
                //接近3/4
                lianmaiWindowRate = 1.5;
            }
            else {
                //接近9/16
                lianmaiWindowRate = 1.125;
            }

        }

        mGLView.setTranslationY(0);
        mGLView.setTranslationX(0);

        // With a rate of 1.125 on 1080 by 2340, the fitted height is (int)(2340 * 0.5625) = 1316,
        // not below 1080, so the view becomes 1316 wide and 2340 high and shifts left by (1316 -
        // 1080) / 2 = 118.
        int getWidth = width;
        int getHeight = (int) (height * (lianmaiWindowRate / 2));
        if (getHeight < width) {
            getWidth = width;
            getHeight = (int) (width / (lianmaiWindowRate / 2));
            //剪切高度
            mGLView.setTranslationY(-(getHeight - height) / 2);
        }
        else {
            getWidth = (int) (height * (lianmaiWindowRate / 2));
            getHeight = height;
            //剪切宽度
            mGLView.setTranslationX(-(getWidth - width) / 2);
        }

        ViewGroup.LayoutParams layoutParams = mGLView.getLayoutParams();
        layoutParams.width = getWidth;
        layoutParams.height = getHeight;
        mGLView.setLayoutParams(layoutParams);

    }

    private ExecutorService mExecutorService;

    /**
     * A cached pool is created lazily and rebuilt after onDestroy clears the field; background
     * decoding and fly-message formatting share it.
     */
    private ExecutorService thisExeService() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        return mExecutorService;
    }

    /**
     * Decodes both backgrounds off the main thread and reuses any that are still unrecycled, then
     * posts the holder so onLoadBitmap sets them on the main thread.
     */
    private void loadBg() {
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                if (bitmapData == null) {
                    bitmapData = new BitmapData();
                }
                if (bitmapData.bitmap == null || bitmapData.bitmap.isRecycled()) {
                    Bitmap bg = BitmapUtil.decodeResource(getResources(), R.drawable.audio_room_bg);
                    bitmapData.bitmap = bg;
                }

                if (bitmapData.bitmap1 == null || bitmapData.bitmap1.isRecycled()) {
                    Bitmap bg = BitmapUtil.decodeResource(getResources(), R.drawable.audio_userlist_bg);
                    bitmapData.bitmap1 = bg;
                }

                EventBus.getDefault().post(bitmapData);
            }
        });

    }

    /**
     * Recycles both bitmaps and drops the holder, so a later loadBg decodes them again.
     */
    private void releaseBitmaps() {
        if (bitmapData == null) return;

        Bitmap bitmap = bitmapData.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        Bitmap bitmap1 = bitmapData.bitmap1;
        if (bitmap1 != null && !bitmap1.isRecycled()) {
            bitmap1.recycle();
        }

        bitmapData = null;
    }

    /**
     * Runs on the main thread after loadBg; a bitmap recycled before delivery is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(BitmapData bitmapData) {
        if (bitmapData == null) return;

        Bitmap bitmap = bitmapData.bitmap;

        if (bitmap != null && !bitmap.isRecycled()) {
            iv_bg.setImageBitmap(bitmap);
        }

        Bitmap bitmap1 = bitmapData.bitmap1;

        if (bitmap1 != null && !bitmap1.isRecycled()) {
            roomUserListRL.setBgBm(bitmap1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUnReadChanged(TotalUnReadData totalUnReadData) {
        if (bottomIconView != null) {
            bottomIconView.setUnread(totalUnReadData.unread);
        }
    }

    /**
     * An empty viewer count shows as "0", but an empty room point leaves the old total in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomUIChange(RoomUIInfoChangeData roomUIInfoChangeData) {
        if (StringUtil.isEmpty(roomUIInfoChangeData.viewnum)) {
            tv_viewnum.setText("0");
        }else {
            tv_viewnum.setText(roomUIInfoChangeData.viewnum);
        }

        if (!StringUtil.isEmpty(roomUIInfoChangeData.roompoint)) {
            tv_point.setText(roomUIInfoChangeData.roompoint);
        }

    }

    /**
     * Likes can arrive on any callback thread, so the heart animation runs here on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHeart(DianZanData dianZanData) {
        heartPL.addHeart();
    }

    //显示等待队麦用户
    private void showMicWaitUser() {
        micWaitUserRL.setAdmin(true);

        micWaitUserRL.setAnchor(true);

        micWaitUserRL.show(mWaitMicUsers);

    }

    /**
     * Redraws from the fields that onMicStatusChange and the lock, mute and voice handlers set.
     * The seats are cleared and rebuilt in list order, and the wait count is 0 for a null or empty
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyMicUserView(NotifyMicUserData notifyMicUserData) {

        //更新等待用户条数
        if (ListUtil.isEmpty(mWaitMicUsers)) {
            bottomIconView.setMicWaitCount(0);
        } else {
            bottomIconView.setMicWaitCount(mWaitMicUsers.size());
        }

        micWaitUserRL.setUsers(mWaitMicUsers);

        audioUserView.clearMicUsers();

        roomgiftRL.setMicUsers(roomInfo.userid, roomInfo.nickname, mOnMicUsers);

        if (mOnMicUsers != null && mOnMicUsers.size() != 0) {
            int index = 0;
            for (MicStatusInfo.User user : mOnMicUsers) {
                String status = null;
                // Status entry index belongs to seat index; a missing entry becomes null and is
                // passed to MicStatusInfo's checks as null.
                try {
                    status = mMicStatus.get(index);
                } catch (Exception e) {
                    status = null;
                }

                // Seats with a user id show avatar, name, mute and speaking state; others become
                // empty seats showing only their lock state.
                if (user != null && !StringUtil.isEmpty(user.userid)) {
                    audioUserView.setMicUser(user.userid, user.usernumber, AvatarUrls.getAvatarUrl(user.userid, user.avatar_update_time), user.nickname);

                    if (MicStatusInfo.isMute(status)) {
                        audioUserView.setMute(user.userid);
                    } else {
                        audioUserView.setUnMute(user.userid);
                    }

                    if (MicStatusInfo.isVoice(status)) {

                        audioUserView.setVoicing(user.userid);
                    } else {
                        audioUserView.setSilent(user.userid);
                    }
                } else {
                    //空麦位，显示是否锁定
                    boolean isLock = MicStatusInfo.isLock(status);

                    audioUserView.addEmptyMic(isLock);
                }
                index++;
            }
        }

    }

    /**
     * Muting sets both the RTC local audio and the streamer audio, so neither the channel nor the
     * pushed stream carries the host's voice.
     */
    private void muteSelf() {
        isVoicing = false;
        bottomIconView.setVoiceState(isVoicing);
        if (mPublisher != null) {
            mPublisher.muteLocalAudio(true);
            mPublisher.getStreamer().setMuteAudio(true);
        }
    }

    private void unMuteSelf() {
        isVoicing = true;
        bottomIconView.setVoiceState(isVoicing);
        if (mPublisher != null) {
            mPublisher.muteLocalAudio(false);
            mPublisher.getStreamer().setMuteAudio(false);
        }
    }

    /**
     * Keeps the server lists by reference and posts the trigger so the seats are redrawn on the
     * main thread.
     */
    @Override
    public void onMicStatusChange(MicStatusInfo micStatusInfo) {
        super.onMicStatusChange(micStatusInfo);
        mOnMicUsers = micStatusInfo.users;
        mMicStatus = micStatusInfo.status;
        mWaitMicUsers = micStatusInfo.waitusers;

        EventBus.getDefault().post(notifyMicUserData);
    }

    /**
     * Overwrites one status entry in place; remove followed by add at the same index keeps the
     * list size and lines it up with the seats.
     */
    @Override
    public void onMicLock(String IntString) {
        super.onMicLock(IntString);

        if(!ListUtil.isEmpty(mMicStatus)) {
            // The position string is the zero-based index into mMicStatus; lock writes "1" and
            // unlock writes "".
            int i = Integer.valueOf(IntString);
            mMicStatus.remove(i);
            mMicStatus.add(i, "1");
            EventBus.getDefault().post(notifyMicUserData);
        }
    }

    @Override
    public void onMicUnLock(String IntString) {
        super.onMicUnLock(IntString);

        if(!ListUtil.isEmpty(mMicStatus)) {
            int i = Integer.valueOf(IntString);
            mMicStatus.remove(i);
            mMicStatus.add(i, "");
            EventBus.getDefault().post(notifyMicUserData);
        }
    }

    @Override
    public void onMicMute(String IntString, boolean muted) {
        super.onMicMute(IntString, muted);
        if (muted) {
            if(!ListUtil.isEmpty(mMicStatus)) {
                int i = Integer.valueOf(IntString);
                mMicStatus.remove(i);
                mMicStatus.add(i, "4");
                EventBus.getDefault().post(notifyMicUserData);
            }
        }
        else {
            if(!ListUtil.isEmpty(mMicStatus)) {
                int i = Integer.valueOf(IntString);
                mMicStatus.remove(i);
                mMicStatus.add(i, "");
                EventBus.getDefault().post(notifyMicUserData);
            }
        }
    }

    @Override
    public void onMicVoice(String micPosition, String userId, boolean voice) {
        // Speaking writes "2"; silence clears the entry but keeps "4", so a silence report does
        // not undo a mute set by onMicMute.
        super.onMicVoice(micPosition, userId, voice);

        if (voice) {
            if (!ListUtil.isEmpty(mMicStatus)) {
                int i = Integer.valueOf(micPosition);
                mMicStatus.remove(i);
                mMicStatus.add(i, "2");
                EventBus.getDefault().post(notifyMicUserData);
            }
        }else {
            if (!ListUtil.isEmpty(mMicStatus)) {
                int i = Integer.valueOf(micPosition);
                if (!"4".equals(mMicStatus.get(i))) {
                    mMicStatus.remove(i);
                    mMicStatus.add(i, "");
                }
                EventBus.getDefault().post(notifyMicUserData);
            }
        }
    }

    @Override
    public void onSomeOneConnected(WelcomInfo welcomInfo) {
        // A welcome for the current user carries a fresh balance; it is copied into the cache and
        // broadcast only when non-empty, and onSelfConnected runs either way.
        super.onSomeOneConnected(welcomInfo);

        if (mUserInfo.userid.equals(welcomInfo.getUserinfo().getUserid())) {
            if (!StringUtil.isEmpty(welcomInfo.getUserinfo().getBalance())) {
                mUserInfo.balance = welcomInfo.getUserinfo().getBalance();
                mUserInfo.balance2 = welcomInfo.getUserinfo().getBalance2();
                EventBus.getDefault().post(thisNotifyUserData());
            }
            onSelfConnected();
        }

        WelcomInfo.Car car = welcomInfo.getCar();
        // A welcome with a named car plays it as a luxury gift, and the welcome always goes into
        // the chat list.
        if (car != null && !StringUtil.isEmpty(car.getGiftname())) {
            //播放豪华礼物
            luxGiftView.playGift(car.getGiftid(), true);
        }

        roomMsgRL.addMsg(welcomInfo);
    }

    @Override
    public void onSomeOneDisConnected(ByeInfo byeInfo) {
        super.onSomeOneDisConnected(byeInfo);
        roomMsgRL.addMsg(byeInfo);
    }

    @Override
    public void onViewerCountChanged(String viewerCount) {
        // Stores the count, also in the inherited anchaor_viewer_count, and sends it through the
        // shared UI data, which onRoomUIChange turns into text.
        super.onViewerCountChanged(viewerCount);
        mViewerCount = viewerCount;
        anchaor_viewer_count = mViewerCount;
        thisRoomUIData().viewnum = mViewerCount;
        thisRoomUIData().post();
    }

    @Override
    public void onSomeOneDianZan(SKKInfo skkInfo) {
        // The like is added to chat here, while the heart animation is deferred to onShowHeart
        // through EventBus.
        super.onSomeOneDianZan(skkInfo);
        roomMsgRL.addMsg(skkInfo);
        EventBus.getDefault().post(dianZanData);
    }

    /**
     * One dialog is reused, so each new tip replaces the text of any tip still showing.
     */
    private void showSysTip(String tip) {

        if (mSysTip == null) {
            mSysTip = new SysTipDialog(this);
        }

        mSysTip.setTip(tip);

        mSysTip.show();

    }

    @Override
    public void onGetSysMsg(SYSInfo sysInfo) {
        // Messages that need a tip go to a main-thread dialog through EventBus; the rest are added
        // to the chat list.
        super.onGetSysMsg(sysInfo);
        if (sysInfo.isNeedTip()) {

            if (sysInfoData == null) {
                sysInfoData = new SysInfoData();
            }

            sysInfoData.tip = sysInfo.getMsg();

            EventBus.getDefault().post(sysInfoData);
        }
        else {
            roomMsgRL.addMsg(sysInfo);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysInfoData(SysInfoData sysInfoData) {
        showSysTip(sysInfoData.tip);
    }

    @Override
    public void onGetAlertMsg(AlertInfo alertInfo) {
        super.onGetAlertMsg(alertInfo);

        roomMsgRL.addMsg(alertInfo);
    }

    @Override
    public void onGetVerboseMsg(VerboseInfo verboseInfo) {
        super.onGetVerboseMsg(verboseInfo);

        roomMsgRL.addMsg(verboseInfo);
    }

    @Override
    public void onGetPublicMessage(PublicMsg publicMsg) {
        // Public messages flagged as emoji animations never enter chat; any animation on the
        // sender's seat is cleared and the asset resolved from the content plays there.
        super.onGetPublicMessage(publicMsg);

        if (publicMsg.isEmojiSvga()) {
            //播放表情
            String userId = publicMsg.getFromid();
            audioUserView.clearEmojiSvga(userId);
            publicMsg.svga_assets_path = SvgaAssetResolver.getAssetPath(getResources(), publicMsg.getContent());

            audioUserView.playEmojiSvga(userId, publicMsg.svga_assets_path);

        } else {
            roomMsgRL.addMsg(publicMsg);
        }


    }

    @Override
    public void onGetGift(SGGInfo sggInfo) {
        // Balances and points are refreshed for every gift message; display, the luxury animation
        // and the chat line follow only for messages that pass isValiedGift.
        super.onGetGift(sggInfo);

        checkRefreshInfo(sggInfo.getFromid(), sggInfo.getFromyue(), sggInfo.getFrombalance2(), sggInfo.getToid(), sggInfo.getToyue(), sggInfo.getTopoint());

        //判断是不是合法礼物消息
        if (sggInfo.isValiedGift()) {
            //显示在礼物榜上
            showingGiftRL.onGetGift(sggInfo);

            //是豪华礼物还需要处理礼物动画
            if (sggInfo.isLuxGift()) {
                luxGiftView.playGift(sggInfo);
            }

            roomMsgRL.addMsg(sggInfo);
        }
    }

    @Override
    public void onGetFlyMsg(SFMInfo sfmInfo) {
        super.onGetFlyMsg(sfmInfo);

        // The recipient counts as the room owner only when the fly message belongs to this room;
        // for other rooms it is blank, so the room total is not changed.
        String touUserid = roomNumber.equals(sfmInfo.getRoomnumber()) ? roomInfo.userid : "";

        checkRefreshInfo(sfmInfo.getFromid(), sfmInfo.getFromyue(), null, touUserid, sfmInfo.getToyue(), sfmInfo.getTopoint());

        operateSFMInfo(sfmInfo);

        roomMsgRL.addMsg(sfmInfo);
    }

    @Override
    public void onGetServiceMsg(SANInfo sanInfo) {

        // Service messages follow the fly-message path with type 1 for the fly item.
        super.onGetServiceMsg(sanInfo);

        String touUserid = roomNumber.equals(sanInfo.getRoomnumber()) ? roomInfo.userid : "";

        checkRefreshInfo(sanInfo.getFromid(), sanInfo.getFromyue(), null, touUserid, sanInfo.getToyue(), sanInfo.getTopoint());

        operateSANInfo(sanInfo);

        roomMsgRL.addMsg(sanInfo);

    }

    @Override
    public void onAddAdmin(AddAdmin addAdmin) {
        super.onAddAdmin(addAdmin);
        if(addAdmin.getUserid().equals(mUserInfo.userid)) {
            roomMsgRL.addSelfAdmin();
        }

    }

    @Override
    public void onDelAdmin(DelAdmin delAdmin) {
        super.onDelAdmin(delAdmin);
        if(delAdmin.getUserid().equals(mUserInfo.userid)) {
           roomMsgRL.removeSelfAdmin();
        }
    }

    @Override
    public void onGetRedPack(HBFInfo hbfInfo) {
        // A normal red packet updates the sender's balance, drops an openable packet into
        // redpackFL and adds a chat line.
        super.onGetRedPack(hbfInfo);

        checkRefreshInfo(hbfInfo.getFromid(), hbfInfo.getFromyue(), null, "", "", "");

        redpackFL.publishPack(hbfInfo);

        roomMsgRL.addMsg(hbfInfo);
    }

    @Override
    public void onGetServiceRedPack(HBFInfo hbfInfo) {
        // The fly banner is queued for every service red packet, but the openable packet and chat
        // line appear only when it belongs to this room.
        super.onGetServiceRedPack(hbfInfo);

        checkRefreshInfo(hbfInfo.getFromid(), hbfInfo.getFromyue(), null, "", "", "");


        operateHBFInfo(hbfInfo);


        if (roomNumber.equals(hbfInfo.getRoomnumber())) {
            serviceredpackFL.publishPack(hbfInfo);

            roomMsgRL.addMsg(hbfInfo);
        }


    }

    @Override
    public void onTakeRedPackResult(HBQInfo hbqInfo) {
        // Keeps the result for a later share or receive step, then reports it in chat.
        super.onTakeRedPackResult(hbqInfo);

        mHoldHBQInfo = hbqInfo;

        showHBQInfo(hbqInfo);

    }

    private void showHBQDialog() {

        // The dialog and its share listener are made once; sharing opens the share chooser in mode
        // 5 with this room's number, title and owner nickname.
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
                    ActivityRouter.build("SHARECHOOSEACTIVITY").navigate(AudioPushActivity.this, intent);
                }
            });
        }

        hongBaoQiangTip.setInfo(mHoldHBQInfo);

        hongBaoQiangTip.show();

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRedPackShared(RedPackShareResult event) {
        if (event.status == 0) {
            //领取红包
            roomHelper.receiveRedPack(mHoldHBQInfo.sid);

        }
        else if (event.status == 1) {
            //领取成功，显示领取成功
            showHBQInfo(mHoldHBQInfo);
        }
    }

    private void showHBQInfo(HBQInfo hbqInfo) {


        // Only the taker's own balance changes: the held balance plus the amount won, each 0 if
        // unparseable. Balance "120" and a take of "30" give "150".
        if (hbqInfo.getUserid().equals(mUserInfo.userid)) {
            long balance = 0;
            long get = 0;
            try {
                balance = Long.parseLong(mUserInfo.balance);
            } catch (Exception e) {

            }
            try {
                get = Long.parseLong(hbqInfo.getGet());
            } catch (Exception e) {

            }


            checkRefreshInfo(hbqInfo.getUserid(), String.valueOf(balance + get), null, "", "", "");
        }

        // The chat line shows the amount and the configured currency name, using the shared
        // verbose message object.
        thisVerboseInfo().setMsg(String.format(getResources().getString(R.string.qianghongbao_tip_format), hbqInfo.getGet(), TxtCache.getCache(getApplication()).balance_name));

        roomMsgRL.addMsg(thisVerboseInfo());
    }

    @Override
    public void onInfo(int what, int msg1, int msg2) {
        // Most info codes are only logged.
        switch (what) {
            case 1000:
                Log.d(RTMP_TAG, "KSY_STREAMER_CAMERA_INIT_DONE");
                break;
            case 0:
                // A stream open (code 0) posts a success line, starts the voice show, resumes it
                // on the server and clears the repushing flag set by onPushDisconnected.
                Log.d(RTMP_TAG, "KSY_STREAMER_OPEN_STREAM_SUCCESS");
                thisVerboseInfo().setMsg(getResources().getString(R.string.rtmp_connect_success));
                roomMsgRL.addMsg(thisVerboseInfo());

                startVoiceShow();

                roomHelper.resumeShow();
                roomHelper.getPushState().setRepushing(false);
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

        // On any streamer error the show is paused and the stream stopped before the code is
        // examined.
        roomHelper.pauseShow();

        stopPush();
        switch (what) {
            // Camera, recorder and encoder codes count as device failures and only post an alert.
            // The network codes and any unknown code go to onPushDisconnected, which may set up a
            // repush.
            case -2001:
                Log.d(RTMP_TAG, "KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                onDeviceError();
                break;
            case -2002:
                Log.d(RTMP_TAG, "KSY_STREAMER_CAMERA_ERROR_START_FAILED");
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
            case -2003:
                Log.d(RTMP_TAG, "KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                onDeviceError();
                break;
            case -2005:
                Log.d(RTMP_TAG, "KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                onDeviceError();
                break;
            case -1004:
                Log.d(RTMP_TAG, "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                onDeviceError();
                break;
            case -1003:
                Log.d(RTMP_TAG, "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                onDeviceError();
                break;
            case -1008:
                Log.d(RTMP_TAG, "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED");
                onDeviceError();
                break;
            case -1011:
                Log.d(RTMP_TAG, "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                onDeviceError();
                break;
            case -2004:
                Log.d(RTMP_TAG, "KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");

                onPushDisConnected();
                break;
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
            default:
                Log.d(RTMP_TAG, "what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
                onPushDisConnected();
                break;
        }
    }

    /**
     * One alert object is reused; setMsg replaces its text before each addMsg.
     */
    private AlertInfo thisAlertInfo() {
        if (mAlertInfo == null) {
            mAlertInfo = new AlertInfo();
        }
        return mAlertInfo;
    }

    /**
     * Same reuse as the alert object, for push status and red-packet lines.
     */
    private VerboseInfo thisVerboseInfo() {
        if (mVerboseInfo == null) {
            mVerboseInfo = new VerboseInfo();
        }
        return mVerboseInfo;
    }

    private void onPushDisConnected() {
        // If the last repush event allowed it, only a closed alert is shown. Otherwise the
        // disconnect time is recorded and the push state marked as repushing, and the message says
        // the connection failed.
        stopPush();

        if (canShowPushClose) {
            thisAlertInfo().setMsg(getResources().getString(R.string.rtmp_connect_close));
        } else {
            roomHelper.getPushState().setDisconnectTime(TimeUtil.now());
            roomHelper.getPushState().setRepushing(true);

            thisAlertInfo().setMsg(getResources().getString(R.string.rtmp_connect_error));
        }

        roomMsgRL.addMsg(thisAlertInfo());
    }

    //收到重推消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRepush(RepushStatusData repushStatusData) {
        // Takes the close permission from the event, resumes the streamer and calls startPush
        // again, which also rejoins the RTC channel through startRTC.
        canShowPushClose = repushStatusData.canShowClose;
        //重新推流
        mPublisher.getStreamer().onResume();
        startPush();
    }

    private void onDeviceError() {
        // Device failures post an alert but, unlike push disconnects, leave the repush state
        // untouched.
        thisAlertInfo().setMsg(getResources().getString(R.string.device_connect_error));
        roomMsgRL.addMsg(thisAlertInfo());
    }

    /**
     * Remote user video, join and leave and the host's own leave do nothing here; the seats are
     * driven by the room server's mic status instead.
     */
    @Override
    public void onUserEnableVideo(String user, boolean enabled) {

    }

    @Override
    public void onUserJoin(String user) {

    }

    @Override
    public void onUserLeave(String user) {

    }

    @Override
    public void onSelfLeave() {

    }

    private NotifyUserData thisNotifyUserData() {
        // One holder is reused, but it points at the current user cache each time before being
        // posted.
        if (notifyUserData == null) {
            notifyUserData = new NotifyUserData();
        }
        notifyUserData.userCache = mUserInfo;
        return notifyUserData;
    }

    private RoomUIInfoChangeData thisRoomUIData() {
        // One shared instance holds viewer count and room point, so each post carries both latest
        // values.
        if (roomUIInfoChangeData == null) {
            roomUIInfoChangeData = new RoomUIInfoChangeData();
        }
        return roomUIInfoChangeData;
    }

    /**
     * 刷新当前用户余额与房间总点数
     *
     * @param userId
     * @param fromyue
     * @param frombalance2
     * @param topointuserid
     * @param toYue
     * @param totalpoint
     */
    private void checkRefreshInfo(String userId, String fromyue, String frombalance2, String topointuserid, String toYue, String totalpoint) {
        // The sender's balance is updated when the current user sent it, otherwise the receiver's.
        // A user who is both only gets the sender update. userId and topointuserid must be
        // non-null; callers pass "" when there is no recipient.
        if (userId.equals(mUserInfo.userid)) {
            //当前用户为发送方
            mUserInfo.balance = fromyue;
            if (!StringUtil.isEmpty(frombalance2)) {
                mUserInfo.balance2 = frombalance2;
            }

            EventBus.getDefault().post(thisNotifyUserData());

            //如果在游戏中 刷新余额
            roomWebRL.refreshBalance();

            //如果打开礼物页，则刷新余额
            roomgiftRL.refreshBalance();
        }
        else if (topointuserid.equals(mUserInfo.userid)) {
            //当前用户为接收方
            mUserInfo.balance = toYue;
            EventBus.getDefault().post(thisNotifyUserData());

            //如果在游戏中 刷新余额
            roomWebRL.refreshBalance();
        }

        // The room total changes only for points sent to the owner with a non-empty total, and is
        // stored in roomInfo as well as shown.
        if (topointuserid.equals(roomInfo.userid) && !StringUtil.isEmpty(totalpoint)) {
            roomInfo.totalpoint = totalpoint;
            thisRoomUIData().roompoint = totalpoint;
            thisRoomUIData().post();
        }
    }

    /**
     * Red packet banners are built on the pool as fly type 2, with the packet's word as text and
     * no state.
     */
    private void operateHBFInfo(final HBFInfo hbfInfo) {
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                // Each fly-message task lowers its thread's priority so formatting competes less
                // with the UI thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                formatFlyItem(hbfInfo.getExtra(), 2, hbfInfo.getWord(), hbfInfo.getFromid(), "");
            }
        });

    }

    private void operateSFMInfo(final SFMInfo sfmInfo) {
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                formatFlyItem(sfmInfo.getExtra(), 0, sfmInfo.getMsg(), sfmInfo.getFromid(), sfmInfo.getState());
            }
        });

    }

    private void operateSANInfo(final SANInfo sanInfo) {
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                formatFlyItem(sanInfo.getExtra(), 1, sanInfo.getMsg(), sanInfo.getFromid(), sanInfo.getState());
            }
        });

    }

    //头像缓存
    private HashMap<String, String> mAvatars;

    /**
     * Builds the banner item and hands it to roomFlyMsgFL on the calling pool thread. A user id
     * that is not a positive number gets no avatar.
     */
    private void formatFlyItem(CostumFlyMsgExtra extra, int type, String msg, String userId, String state) {

        FlyMsgItem flyMsgItem = new FlyMsgItem();
        flyMsgItem.msg = msg;
        flyMsgItem.type = type;
        flyMsgItem.state = state;

        try {
            // "0", negative ids and unparseable ids all give a null avatar instead of a lookup.
            if (Long.valueOf(userId) <= 0) {
                flyMsgItem.avatar = null;
            } else {
                flyMsgItem.avatar = getUserAvatar(userId);
            }
        } catch (Exception e) {
            flyMsgItem.avatar = null;
        }

        roomFlyMsgFL.onGetFlyMsg(extra, flyMsgItem);
    }

    /**
     * The owner's URL uses the room's avatar update time. Other users' URLs are cached by id with
     * the time of their first lookup, so repeated banners reuse one URL.
     */
    private String getUserAvatar(String touserid) {
        String avatarUrl;
        if (roomInfo.userid.equals(touserid)) {
            avatarUrl = AvatarUrls.getAvatarUrl(touserid, roomInfo.update_avatar_time);
        }
        else {
            if (mAvatars == null) {
                mAvatars = new HashMap<>();
            }

            avatarUrl = mAvatars.get(touserid);
            if (StringUtil.isEmpty(avatarUrl)) {
                avatarUrl = AvatarUrls.getAvatarUrl(touserid, String.valueOf(TimeUtil.now()));
            }

            mAvatars.put(touserid, avatarUrl);
        }

        return avatarUrl;

    }


}
