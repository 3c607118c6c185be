package com.landelia.doulan.module.room.viewer.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.config.AppConfig;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.cache.txt.TipCache;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.message.TotalUnReadData;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.dialog.ManageUserDialog;
import com.landelia.doulan.module.room.dialog.redpack.HongBaoQiangDialog;
import com.landelia.doulan.module.room.dialog.game.GameItemListener;
import com.landelia.doulan.module.room.dialog.game.GameListDialog;
import com.landelia.doulan.module.room.dialog.morefunction.MoreFunctionDialog;
import com.landelia.doulan.module.room.dialog.paymode.PayBeginTipDialog;
import com.landelia.doulan.module.room.dialog.paymode.PayBeginTipShowData;
import com.landelia.doulan.module.room.dialog.paymode.PayEndTipShowData;
import com.landelia.doulan.module.room.extra.AnchorLeaveData;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.extra.ScreenBgBitmapData;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.module.room.extra.wan.viewer.WanListView;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.pojo.game.GameItem;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.pojo.room.wan.WanItem;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.activity.share.RedPackShareResult;
import com.landelia.doulan.widget.dialog.SysTipDialog;
import com.landelia.doulan.widget.view.PeriscopeLayout;
import com.landelia.doulan.widget.view.edit.EditLayoutListener;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.redpack.FaHongBaoRL;
import com.landelia.doulan.widget.view.redpack.RedPackFramLayout;
import com.landelia.doulan.widget.view.redpack.ServiceRedPackFramLayout;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomflymsg.FlyMsgItem;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roomgift.GiftReceUser;
import com.landelia.doulan.widget.view.roomgift.RoomGiftRL;
import com.landelia.doulan.widget.view.roomguizu.GuiZuIconView;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.landelia.live.entity.AddAdmin;
import com.landelia.live.entity.AlertInfo;
import com.landelia.live.entity.BeginPayInfo;
import com.landelia.live.entity.ByeInfo;
import com.landelia.live.entity.CostumFlyMsgExtra;
import com.landelia.live.entity.DelAdmin;
import com.landelia.live.entity.HBFInfo;
import com.landelia.live.entity.HBQInfo;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.SANInfo;
import com.landelia.live.entity.SFMInfo;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SKKInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.VerboseInfo;
import com.landelia.live.entity.WelcomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.textview.AlwaysMarqueeTextView;
import lib.util.BitmapUtil;
import lib.util.StringUtil;
import lib.util.TimeUtil;
import lib.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRoomActivity extends ViewerActivity implements View.OnTouchListener {

    /**
     * Reuses the caller's intent when given, only retargeting its class, so any extras it carries
     * reach the new activity; a null intent is replaced by a fresh one with no extras.
     */
    public static void startFrom(Context ctx, Intent it){
        if(it == null)
            it = new Intent(ctx, GameRoomActivity.class);
        else
            it.setClass(ctx, GameRoomActivity.class);
        ctx.startActivity(it);
    }

    /*
     ************************************************* 私有变量 *************************************************
     */

    private Bitmap mCloseBitmap;

    /**
     * Root container of the room layout; mainPagerFindView looks up every widget below it, so it
     * must be set before that lookup runs.
     */
    private FrameLayout parentFL;
    private RelativeLayout parentRL;

    private RoomGiftRL roomgiftRL;
    private LuxGiftView luxGiftView;
    /**
     * iv_cover covers the screen until this client's own socket connection is confirmed;
     * iv_screenbg receives the bitmap decoded on a pool thread by loadScreenBgBitmap.
     */
    private ImageView iv_cover , iv_screenbg;
    /**
     * One shared instance handed out by thisRoomUIData; viewer count, guizu count and room point
     * are written into it field by field, so each post carries the latest value of every field,
     * not only the one that changed.
     */
    private RoomUIInfoChangeData roomUIInfoChangeData;
    /**
     * A single instance re-posted for every SKK event; onShowHeart ignores its contents and only
     * adds one heart per post.
     */
    private DianZanData dianZanData = new DianZanData();
    private RoomBottomIconView bottomIconView;
    private RoomEditView roomEditView;
    private EditParentView editParentView;

    // webview
    private RoomWebRL roomWebRL;

    /**
     * Container handed to roomWebRL.init in initRoomViews together with this activity.
     */
    private RelativeLayout roomviewRL;

    /**
     * Receives raw touches through onTouch, which records them into mTouches and locks a direction
     * per gesture.
     */
    private View touchView;
    private TextView tv_roomnumber,tv_viewnum,tv_haomapre; // 房间号
    private ImageView iv_close;
    private PeriscopeLayout heartPL;
    private RoomMsgRL roomMsgRL;
    private NormalFlyMsgView roomFlyMsgFL;
    private ShowingGiftRL showingGiftRL;


    // 主播信息
    private RelativeLayout anchorRL;  // 主播信息容器
    /**
     * 主播头像
     */
    private AvatarView avatarAnchor;
    /**
     * 主播昵称
     */
    private TextView tv_anchorname;

    // 积分区域
    private LinearLayout pointLL;
    private TextView tv_point,tv_pointname;

    /**
     * May be absent from the layout, so every use below checks it for null first.
     */
    private LinearLayout renqiLL;

    private UserCardRL userCardRL;
    private AdminUserRL adminUserRL;
    private BlackUserRL blackUserRL;

    private RoomUserListRL roomUserListRL;
    private ShouHuIconView shouhuIconView;
    private ShouHuListView shouhuListView;
    private GuiZuIconView guizuIconView;

    /**
     * Also optional in the layout; setMainViewListener, showWanList, releaseRoomViews and
     * onBackPressed all check it for null.
     */
    private WanListView wanListView;

    /**
     * faHongBaoRL collects the amount, count type, free flag and password for a new red pack;
     * redpackFL and serviceredpackFL show incoming ones, and opening either sends openRedPack for
     * this room.
     */
    private FaHongBaoRL faHongBaoRL;
    private RedPackFramLayout redpackFL;  // 抢红包
    private ServiceRedPackFramLayout serviceredpackFL;

    // 游戏、公告、守护
    private FloatAdvFL floatAdvFL;

    // pop
    private HongBaoQiangDialog hongBaoQiangTip;
    private SysTipDialog mSysTip;
    private ManageUserDialog guanLiDialog;
    private GameListDialog mGameDialog;
    private MoreFunctionDialog mRoomFunctionDialog;

    // pay begin
    private PayBeginTipDialog payBeginTip;
    /**
     * Reused carrier for the pay-mode price; onBeginPayMode fills it and onShowPayModeTipBegin
     * reads its price field on the main thread.
     */
    private PayBeginTipShowData payBeginTipShowData;

    /**
     * Loaded lazily in initRoomViews; onClick reads its marquee URL, and stays null if the marquee
     * view was missing from the layout.
     */
    private TipCache mTipCache;
    private AlwaysMarqueeTextView roomMarqueeMsgView;

    // pay end
    private SysTipDialog payEndTip;
    /**
     * Carries no data; posting it only moves the pay-end dialog onto the main thread.
     */
    private PayEndTipShowData payEndTipShowData;

    /**
     * Id of the red pack most recently opened from either the normal or the service layout; both
     * open listeners overwrite it.
     */
    private String hbUid;
    /**
     * Last red pack result whose user id matched this client; the share dialog and onRedPackShared
     * read it, so it must be set before either runs.
     */
    private HBQInfo mHoldHBQInfo;

    /**
     * Cached current user, read in afterOnCreate before any listener or socket callback can use
     * it; balances are overwritten in place as gift, fly, service and red pack events arrive.
     */
    private UserCache mUserInfo;
    /**
     * Created on first use by thisExeService and shut down and dropped in onDestroy; a call after
     * that would create a new pool.
     */
    private ExecutorService mExecutorService;
    /**
     * Lazily created single instances; the same VerboseInfo object is passed to roomMsgRL each
     * time showHBQInfo runs, with only its msg overwritten.
     */
    private AlertInfo mAlertInfo;
    private VerboseInfo mVerboseInfo;
    private NotifyUserData notifyUserData;
    private AnchorLeaveData anchorLeaveData;
    /**
     * Points of the current gesture from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, each with a
     * timestamp; lockXY compares the first point with the latest one.
     */
    private ArrayList<Touch> mTouches;
    /**
     * Avatar URL per non-anchor user id, filled by getUserAvatar; it is written from executor
     * threads because formatFlyItem runs inside pool tasks.
     */
    private HashMap<String, String> mAvatars;
    private SysInfoData sysInfoData;
    private String mViewerCount;

    /**
     * Duration passed to every slide animation of panels and overlay views.
     */
    private long viewAniTime = 150;

    /**
     * Set once lockXY has chosen a direction for the current gesture, and cleared by clearTouch at
     * the end of it, so a gesture is locked at most once.
     */
    private boolean lockXY = false;
    /**
     * After a successful lock at most one of these four flags is true; every lockXY attempt first
     * clears all of them.
     */
    private boolean moveDown = false;
    private boolean moveUp = false;
    private boolean moveLeft = false;
    private boolean moveRight = false;
    /**
     * True while the overlay views (anchor, icons, lists, bottom bar, messages) are shifted right
     * by touchView's width.
     */
    private boolean hasTransViewRight = false;
    /**
     * True while a full-screen game has been slid right by touchView's width, exposing the overlay
     * above it.
     */
    private boolean hasTransGameRight = false;
    /**
     * True when the bottom panels are collapsed: bottom bar and messages at 0 and the game or gift
     * panel pushed down by its own height. It starts true, so the first panel action opens.
     */
    private boolean hasTransViewDown = true;

    /**
     * Horizontal swipe distance in pixels at or beyond which a right or left swipe is committed
     * without the slope test.
     */
    private float OFF_MOVE_X = 150.0f;
    /**
     * Threshold used by doneTransViewUp and doneTransViewDown; both compare it against the dX
     * argument.
     */
    private float OFF_MOVE_Y = 150.0f;


    /*
    ************************************************* 生命周期 *************************************************
    */
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gameroom);
    }

    @Override
    protected void onLayoutShowed() {
        // Measuring is done once the layout has been shown, so editParentView has real dimensions
        // to measure.
        super.onLayoutShowed();
        mesureScreenHeight(editParentView);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The user cache must be loaded before oncreate, which reads its nickname, token, userid
        // and usernumber.
        mUserInfo = UserCache.getInstance().getCache();
        oncreate();
    }

    private void oncreate(){
        // Gives editParentView the text field whose keyboard it watches; its listener later
        // reports keyboard height through onEditHeight.
        editParentView.setEditView(roomEditView.getEt_content());
        // The cover is shown and the room views are initialised before connecting, so socket
        // callbacks find the widgets ready.
        showCover();
        initRoomViews();
        /*
           各个参数
         */
        roomHelper.setViewerSource(viewerSource);
        roomHelper.setNickname(mUserInfo.nickname);
        roomHelper.setSocketUrl(AvatarUrls.SOCKET_URL);
        roomHelper.setRoomNumber(roomNumber);
        roomHelper.setToken(mUserInfo.token);
        roomHelper.setUserId(mUserInfo.userid);
        roomHelper.setUserNumber(mUserInfo.usernumber);
        // connect comes last, after every parameter (source, nickname, URL, room, token, ids) has
        // been set on roomHelper.
        roomHelper.connect();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        parentFL = (FrameLayout) findViewById(R.id.parentFL);
        mainPagerFindView(parentFL);
    }

    /**
     * Casts each lookup to its widget type; an id missing from the layout leaves its field null,
     * which only wanListView, renqiLL, pathImageTouchView and roomMarqueeMsgView are later checked
     * for.
     */
    private void mainPagerFindView(FrameLayout mainPagerLayout) {
        this.parentFL = mainPagerLayout;
        iv_cover = (ImageView) this.parentFL.findViewById(R.id.iv_cover);
        iv_close = (ImageView) this.parentFL.findViewById(R.id.iv_close);
        tv_roomnumber = (TextView) this.parentFL.findViewById(R.id.tv_roomnumber);
        tv_viewnum = (TextView) this.parentFL.findViewById(R.id.tv_viewnum);
        tv_haomapre = (TextView) this.parentFL.findViewById(R.id.tv_haomapre);
        roomgiftRL = (RoomGiftRL) this.parentFL.findViewById(R.id.roomgiftRL);
        bottomIconView = (RoomBottomIconView) this.parentFL.findViewById(R.id.bottomIconView);
        roomEditView = (RoomEditView) this.parentFL.findViewById(R.id.roomEditView);
        editParentView = (EditParentView) this.parentFL.findViewById(R.id.editParentView);
        roomWebRL = (RoomWebRL) this.parentFL.findViewById(R.id.roomWebRL);
        roomviewRL = (RelativeLayout) this.parentFL.findViewById(R.id.roomviewRL);
        touchView = (View) this.parentFL.findViewById(R.id.touchView);
        heartPL = (PeriscopeLayout) this.parentFL.findViewById(R.id.heartPL);
        roomMsgRL = (RoomMsgRL) this.parentFL.findViewById(R.id.roomMsgRL);
        roomnumberLL = (LinearLayout) this.parentFL.findViewById(R.id.roomnumberLL);
        renqiLL = (LinearLayout) this.parentFL.findViewById(R.id.renqiLL);
        roomFlyMsgFL = (NormalFlyMsgView) this.parentFL.findViewById(R.id.roomFlyMsgFL);
        showingGiftRL = (ShowingGiftRL) this.parentFL.findViewById(R.id.showingGiftRL);
        luxGiftView = (LuxGiftView) this.parentFL.findViewById(R.id.luxGiftView);
        parentRL = (RelativeLayout) this.parentFL.findViewById(R.id.parentRL);
        userCardRL = (UserCardRL) this.parentFL.findViewById(R.id.userCardRL);
        adminUserRL = (AdminUserRL) this.parentFL.findViewById(R.id.adminUserRL);
        blackUserRL = (BlackUserRL) this.parentFL.findViewById(R.id.blackUserRL);
        redpackFL = (RedPackFramLayout) this.parentFL.findViewById(R.id.redpackFL);
        serviceredpackFL = (ServiceRedPackFramLayout) this.parentFL.findViewById(R.id.serviceredpackFL);
        faHongBaoRL = (FaHongBaoRL) this.parentFL.findViewById(R.id.faHongBaoRL);
        floatAdvFL = (FloatAdvFL) this.parentFL.findViewById(R.id.floatAdvFL);
        pointLL = (LinearLayout) this.parentFL.findViewById(R.id.pointLL);
        tv_point = (TextView) this.parentFL.findViewById(R.id.tv_point);
        tv_pointname = (TextView) this.parentFL.findViewById(R.id.tv_pointname);
        anchorRL = (RelativeLayout) this.parentFL.findViewById(R.id.anchorRL);
        tv_anchorname = (TextView) this.parentFL.findViewById(R.id.tv_anchorname);
        avatarAnchor = (AvatarView) this.parentFL.findViewById(R.id.avatarAnchor);
        roomUserListRL = (RoomUserListRL) this.parentFL.findViewById(R.id.roomUserListRL);
        guizuIconView = (GuiZuIconView) this.parentFL.findViewById(R.id.guizuIconView);
        shouhuIconView = (ShouHuIconView) this.parentFL.findViewById(R.id.shouhuIconView);
        shouhuListView = (ShouHuListView) this.parentFL.findViewById(R.id.shouhuListView);
        iv_screenbg = (ImageView) this.parentFL.findViewById(R.id.iv_screenbg);
        pathImageTouchView = (PathImageTouchView) this.parentFL.findViewById(R.id.pathImageTouchView);
        wanListView = (WanListView) this.parentFL.findViewById(R.id.wanListView);
        roomMarqueeMsgView = (AlwaysMarqueeTextView) this.parentFL.findViewById(R.id.roomMarqueeMsgView);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initMainView();
    }

    private void initMainView() {
        // Labels for the number prefix and point name come from the text cache rather than string
        // resources.
        TxtCache txtCache = TxtCache.getCache(getApplication());
        tv_haomapre.setText(txtCache.usernumber_name);
        tv_pointname.setText(txtCache.point_name);
        tv_roomnumber.setText(roomNumber);
        tv_anchorname.setText(roomInfo.nickname);
        // The avatar URL is built from the anchor's user id plus update_avatar_time, so a changed
        // avatar time produces a different URL.
        avatarAnchor.setAvatarUrl(AvatarUrls.getAvatarUrl(roomInfo.userid,roomInfo.update_avatar_time));
        avatarAnchor.setVip(roomInfo.vip_vailddate,roomInfo.viplevel);
        avatarAnchor.setGuiZuLevel(roomInfo.guizhu);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        setMainViewListener();
    }

    private void setMainViewListener() {
        // These three views route clicks to onClick; anchorRL has no case there, so its clicks
        // reach only super.onClick.
        iv_close.setOnClickListener(this);
        pointLL.setOnClickListener(this);
        anchorRL.setOnClickListener(this);

        // WanListView
        if (wanListView != null) {
            wanListView.setListener(new WanListView.Listener() {
                @Override
                public void onItemClick(WanItem item) {
                    super.onItemClick(item);
                    // Only the item id is sent; roomHelper supplies the rest of the request.
                    roomHelper.sendWanItem(item.id);
                }
            });
        }

        shouhuIconView.setOnClickListener(this);

        // All gestures on touchView are handled by onTouch in this class.
        touchView.setOnTouchListener(this);

        // path view 画板模式
        if (pathImageTouchView != null) {
            pathImageTouchView.setListener(new PathImageTouchView.PathListener() {
                @Override
                public void onPathDrawn(String toId, String toNickName, String giftId, int count, int width, ArrayList<ArrayList<Float>> list) {
                    super.onPathDrawn(toId, toNickName, giftId,count,width, list);
                    // Sends the drawn path as a gift, with the point lists, stroke width and
                    // count, from the cached user to the chosen receiver in this room's show.
                    roomHelper.sendPathGift(giftId,count,width,toId,toNickName,mUserInfo.userid,mUserInfo.nickname,"",roomInfo.showid,roomNumber,list);
                }

                @Override
                public void onPathCleared() {
                    super.onPathCleared();
                    // Clearing the path restores the overlay that showTuYaView hid before showing
                    // the canvas.
                    showRoomView();
                }
            });
        }

        if (renqiLL != null)
            renqiLL.setOnClickListener(this);

        floatAdvFL.setListener(new FloatAdvFL.FloatAdvListener() {
            @Override
            public void onGameClick() {
                super.onGameClick();
                // The float ad's game and shouhu entries open the same lists as the bottom bar and
                // icon do.
                showGameList();
            }

            @Override
            public void onAdvClose() {
                super.onAdvClose();
            }

            @Override
            public void onShouHuClick() {
                super.onShouHuClick();
                showShouHuList();
            }
        });

        shouhuListView.setListener(new ShouHuListView.ShouHuListener() {
            @Override
            public void onUserClick(String userid) {
                super.onUserClick(userid);
                // User id only; showUserInfo then decides the anchor flag from the id.
                showUserInfo(userid,null);
            }

            @Override
            public void onKaiShouHuClick() {
                super.onKaiShouHuClick();
                toKaiShouHu();
            }
        });

        guizuIconView.setListener(new GuiZuIconView.ClickListener() {
            @Override
            public void onSelected() {
                super.onSelected();
            }
        });

        roomUserListRL.setListener(new RoomUserListRL.RoomUserListener() {
            @Override
            public void onUserClick(String userid) {
                showUserInfo(userid,null);
            }
        });

        // 发红包
        faHongBaoRL.setListener(new FaHongBaoRL.SubmitListener() {
            @Override
            public void onSubmit(String nums, String countType, boolean isFree, String pwd) {
                super.onSubmit(nums, countType, isFree, pwd);
                // The free flag is sent as the string "1" or "0"; amount and count type pass
                // through unchanged.
                roomHelper.sendRedPack(roomNumber,countType,nums,isFree?"1":"0",pwd);
            }
        });

        // 普通红包
        redpackFL.setListener(new RedPackFramLayout.RedPackOpenListener() {
            @Override
            public void onOpened(String redPackId) {
                hbUid = redPackId;
                // Both red pack layouts open through the same call with false, differing only in
                // which layout raised the event.
                roomHelper.openRedPack(roomNumber,redPackId,false);
            }
        });

        // 服务红包
        serviceredpackFL.setListener(new ServiceRedPackFramLayout.ServiceOpenListener() {
            @Override
            public void onOpened(String redPackId) {
                hbUid = redPackId;
                roomHelper.openRedPack(roomNumber,redPackId,false);
            }
        });

        blackUserRL.setListener(new BlackUserRL.BlackUserListener() {
            @Override
            public void onUserClick(String userid) {
                super.onUserClick(userid);
                // Toggles the user's black-list state in this room; the same call serves the
                // manage dialog's ban action.
                roomHelper.toggleBlackUser(roomNumber,userid);
            }
        });

        adminUserRL.setListener(new AdminUserRL.AdminUserListener() {
            @Override
            public void onUserClick(String userid) {
                super.onUserClick(userid);
                roomHelper.toggleAdmin(roomNumber,userid);
            }
        });

        // 用户点击事件
        userCardRL.setListener(new UserCardRL.UserCardListener() {
            @Override
            public void onManageClick(String userid, boolean mute, boolean kick, boolean limittime) {
                super.onManageClick(userid, mute, kick, limittime);
                // Opens the shared manage dialog with the user's current mute, kick and limit-time
                // flags.
                showGuanLiDilaog(userid,mute,kick,limittime);
            }

            @Override
            public void onAtClick(String userid, String nickname) {
                super.onAtClick(userid, nickname);
                // Prefills the editor with an @ mention of the nickname plus a trailing space,
                // then opens it.
                roomEditView.setText("@" + nickname + " ");
                roomEditView.showEdit();
            }

            @Override
            public void onChatClick(String userid, String nickname) {
                super.onChatClick(userid, nickname);
                toChatActivity(userid,nickname);
            }

            @Override
            public void onOtherClick(String userid, String lable, String nickname) {
                super.onOtherClick(userid, lable, nickname);
            }

            @Override
            public void onBlockClick(String userid) {
                super.onBlockClick(userid);
            }

            @Override
            public void onGiftClick(String userid, String nickname) {
                super.onGiftClick(userid, nickname);
                // Sets the gift receiver first so iconGiftClick opens the gift panel already aimed
                // at this user.
                roomgiftRL.setReceiver(userid,nickname);
                iconGiftClick();
            }

            @Override
            public void onAdminClick(String userid) {
                super.onAdminClick(userid);
            }

            @Override
            public void onReportClick(String userid) {
                super.onReportClick(userid);
            }
        });

        roomFlyMsgFL.setListener(new NormalFlyMsgView.NormalFlyMsgListener() {
            @Override
            public void onItemClick(FlyMsgItem item) {
                // A fly message is followed only when it names a room and that room differs from
                // the current one.
                if (StringUtil.isEmpty(item.skiproomnumber))
                    return;
                if (roomNumber.equals(item.skiproomnumber))
                    return;
                skipToRoom(item.skiproomnumber);
            }
        });

        // roomWebRL reports keyboard, finish, gift and drag events from the web layer; most drag
        // callbacks are ignored while its touch lock is on.
        roomWebRL.setListener(new RoomWebRL.RoomWebListener() {
            @Override
            public void onCheckKeyboard() {
                checkKeyBoard();
            }

            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onSend(String giftId) {
                super.onSend(giftId);
                roomHelper.sendGift(giftId,1,1,roomInfo.userid,"",mUserInfo.userid,mUserInfo.nickname,"",roomInfo.showid,roomNumber);
            }

            @Override
            public void onGift(String giftid) {
                super.onGift(giftid);
                luxGiftView.playEffect(giftid,true);
            }

            @Override
            public void onHideEdit() {
                roomEditView.showEdit();
            }

            @Override
            public void onResetUp() {
                doneTransViewUp();
            }

            @Override
            public void onTransDownBegin() {

                // Opening from the bottom game: bottom bar and messages rise by the game height
                // while a measured gift panel is pushed down by its own height. With game height
                // 300 the bar and messages animate to -300.
                if(roomWebRL.isTouchLocked())
                    return;

                bottomIconView.showGame();
                bottomIconView.animateY(-roomWebRL.getGameHeight(),viewAniTime);
                roomMsgRL.animateY(-roomWebRL.getGameHeight(),viewAniTime);

                if(roomgiftRL.getViewHeight() != 0)
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);

                showRoomView();

                hasTransViewDown = false;
            }

            @Override
            public void onTransDownFull() {
                // Collapsing fully returns bar and messages to 0, hides the overlay, and clears
                // hasTransGameRight so the next right swipe moves the game again.
                bottomIconView.showGame();
                bottomIconView.animateY(0,viewAniTime);
                roomMsgRL.animateY(0,viewAniTime);

                if(roomgiftRL.getViewHeight() != 0)
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);

                hideRoomView();

                hasTransViewDown = true;

                hasTransGameRight = false;
            }

            @Override
            public void onTransUpFull() {
                // Unlike onTransDownFull, this keeps the overlay visible and leaves
                // hasTransGameRight as it was.
                bottomIconView.showGame();
                bottomIconView.animateY(0,viewAniTime);
                roomMsgRL.animateY(0,viewAniTime);

                showRoomView();

                hasTransViewDown = true;

            }

            @Override
            public void onTransDown(float dY) {

                // Live vertical drags are passed on only while the web layer is not touch-locked.
                if(roomWebRL.isTouchLocked())
                    return;

                transViewDown(dY);
            }

            @Override
            public void onTransUp(float dY) {

                if(roomWebRL.isTouchLocked())
                    return;

                transViewUp(dY);
            }

            @Override
            public void onDoneDown(float dX, float dY, ArrayList<Touch> list) {

                if(roomWebRL.isTouchLocked())
                    return;

                doneTransViewDown(dX,dY,list);
            }

            @Override
            public void onDoneUp(float dX, float dY, ArrayList<Touch> list) {

                if(roomWebRL.isTouchLocked())
                    return;

                doneTransViewUp(dX,dY,list);
            }

            @Override
            public void onDoneRight(float dX, float dY, ArrayList<Touch> list) {
                // Right-swipe completion is passed on without checking the touch lock.
                doneTransViewRight(dX,dY,list);
            }

        });

        bottomIconView.setListener(new RoomBottomIconView.RoomBottomIconListener() {
            @Override
            public void onHome() {
                super.onHome();
            }

            @Override
            public void onEditClose() {
                super.onEditClose();
                // Collapses the panels before showing the editor, so the keyboard opens over the
                // plain room view.
                doneTransViewDown();
                roomEditView.showEdit();
            }

            @Override
            public void onGift() {
                super.onGift();
                iconGiftClick();
            }

            @Override
            public void onGame() {
                super.onGame();
                // The bottom bar's gift and game icons call the toggles below, which open or swap
                // the panel depending on hasTransViewDown.
                iconGameClick();
            }

            @Override
            public void onMessage() {
                super.onMessage();
                showMessageActivity();
            }

            @Override
            public void onArrow() {
                super.onArrow();
                iconArrowClick();
            }

            @Override
            public void onShare() {
                super.onShare();
                showRoomShare();
            }

            @Override
            public void onMicClick() {
                super.onMicClick();
            }

            @Override
            public void onRecordClick() {
                super.onRecordClick();
            }

            @Override
            public void onMore() {
                super.onMore();
                showMoreFunction();
            }

            @Override
            public void onScreenshotClick() {
                super.onScreenshotClick();
            }

            @Override
            public void onWan() {
                super.onWan();
                showWanList();
            }
        });

        roomMsgRL.setListener(new RoomMsgRL.RoomMsgListener() {
            @Override
            public void onUserClick(String userid) {
                showUserInfo(userid,null);
            }
        });

        roomgiftRL.setListener(new RoomGiftRL.GiftSendListener() {
            @Override
            public void onFaHongBao() {
                super.onFaHongBao();
                showFaHongBao();
            }

            @Override
            public void onGiftSend(String toId, String toNickName, String giftId, int count, int width, String pwd, String packagePos) {
                super.onGiftSend(toId, toNickName, giftId, count, width,pwd,packagePos);
                // An empty receiver id or nickname falls back to the anchor, so a gift sent with
                // no explicit receiver goes to the host.
                toId = StringUtil.isEmpty(toId) ? roomInfo.userid : toId;
                toNickName = StringUtil.isEmpty(toNickName) ? roomInfo.nickname : toNickName;
                roomHelper.sendGift(giftId,count,width,toId,toNickName,mUserInfo.userid,mUserInfo.nickname,"",roomInfo.showid,roomNumber);
            }

            @Override
            public void onTuYa(Gift currentGift, String toId, String toNickName, ArrayList<GiftReceUser> dushenguizus) {
                super.onTuYa(currentGift, toId, toNickName,dushenguizus);
                showTuYaView(currentGift, toId, toNickName,dushenguizus);
            }
        });

        editParentView.setEditListener(new EditLayoutListener() {
            @Override
            public void onEditHeight(int height) {
                // Keeps the editor above the keyboard and lifts the messages by the keyboard
                // height less the editor/bottom-bar height difference. Keyboard 600, editor 120,
                // bar 100 gives translateY(-580).
                super.onEditHeight(height);
                roomEditView.setEditBottom(height);
                roomMsgRL.translateY(-height + (roomEditView.getViewHeight() - bottomIconView.getViewHeight()));
            }

            @Override
            public void onEditHide() {
                super.onEditHide();
                // Resetting to 0 undoes the lift from onEditHeight when the keyboard closes.
                roomEditView.setEditBottom(0);
                roomMsgRL.translateY(0);
                if(roomWebRL.isBottomGame()) {
                    if(roomWebRL.isTouchLocked())
                        return;
                    // With a bottom game and no touch lock, the no-argument doneTransViewUp
                    // reopens the game panel after typing.
                    doneTransViewUp();
                }
            }
        });

        roomEditView.setListener(new RoomEditView.RoomEditListener() {
            @Override
            public void onSend(String text) {
                super.onSend(text);
                // Each send variant targets the anchor and uses the cached user as sender, in this
                // room's show.
                roomHelper.sendChatMsg(roomInfo.userid,roomInfo.nickname,mUserInfo.userid,mUserInfo.nickname,text,roomInfo.showid,roomNumber);
            }

            @Override
            public void onSendAnchor(String text) {
                super.onSendAnchor(text);
                roomHelper.sendAnchorMsg(roomInfo.userid,roomInfo.nickname,mUserInfo.userid,mUserInfo.nickname,text,roomInfo.showid,roomNumber);
            }

            @Override
            public void onSendUser(String type) {
                super.onSendUser(type);
                // Only the type string is sent; roomHelper builds the rest.
                roomHelper.sendUserMsg(type);
            }

            @Override
            public void onSendRoom(String text) {
                super.onSendRoom(text);
                roomHelper.sendRoomMsg(roomInfo.userid,roomInfo.nickname,mUserInfo.userid,mUserInfo.nickname,text,roomInfo.showid,roomNumber);
            }
        });
    }


    /*
    ************************************************ 点击事件处理 ************************************************
    */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every view; only the cases below add behaviour here.
        switch (v.getId()){
            case R.id.pointLL:
                showRankList();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.shouhuIconView:
                showShouHuList();
                break;
            case R.id.roomMarqueeMsgView:
                // The marquee opens a web page only when a URL is cached, with the user's token
                // appended to it.
                if (mTipCache != null && !StringUtil.isEmpty(mTipCache.room_marquee_msg_url)) {
                    Intent it = new Intent();
                    it.putExtra("URL", AppConfig.appendToken(mTipCache.room_marquee_msg_url,mUserInfo.token));
                    ActivityRouter.build("WEBACTIVITY").navigate(this, it);
                }
                break;
        }
    }

    private void quickSkipPre() {
        // Marks the room as initialised and drops the socket before another room starts, so two
        // connections do not overlap.
        roomInitOK();
        roomHelper.disconnect();
    }

    private void skipToRoom(String roomNum) {
        quickSkipPre();
        // The new room receives its number, a quick-skip flag and a viewer source marking the fly
        // message as origin; this activity is not finished here.
        Intent it = new Intent();
        it.putExtra("ROOMNUMBER",roomNum);
        it.putExtra("ROOMQUICKSKIP",true);
        it.putExtra("VIEWERSOURCE",this.getResources().getString(R.string.viewer_source_flymsg));
        WatchLiveActivity.start(this, it);
    }

    private void checkKeyBoard() {
        // Closes the editor only if it is showing; used on every touch-down and by the web layer.
        if (roomEditView.isEditShowing())
            roomEditView.hideEdit();
    }

    /*
     ************************************************* into room *************************************************
     */


    private void showCover() {
        // Needs roomInfo already set, since the cover URL comes from its upload_cover field.
        ImageLoader.loadImage(this, iv_cover, AvatarUrls.getCoverUrl(roomInfo.upload_cover));
        iv_cover.setVisibility(View.VISIBLE);
    }

    private void hideCover(){
        // The hide is posted through runAbsHandler with a delay of 500, leaving the cover up
        // briefly after connecting.
        runAbsHandler(new Runnable() {
            @Override
            public void run() {
                iv_cover.setVisibility(View.GONE);
            }
        },500);
    }

    /*
     ************************************************* 底层方法 *************************************************
     */

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // The web layer and lux effects resume and the marquee restarts whenever the activity
        // returns to the front.
        if(roomWebRL != null){
            roomWebRL.resume();
        }
        if(luxGiftView != null){
            luxGiftView.resume();
        }
        if (roomMarqueeMsgView != null) {
            roomMarqueeMsgView.startMarquee();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the marquee is paused here; the web layer and lux view are handled in onResumed and
        // onStop.
        if (roomMarqueeMsgView != null) {
            roomMarqueeMsgView.pauseMarquee();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lux effects are stopped when the activity is no longer visible and resumed again in
        // onResumed.
        if(luxGiftView != null){
            luxGiftView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The pool is stopped and dropped before the widgets are released and mCloseBitmap is
        // recycled; super.onDestroy runs last.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        releaseRoomViews();
        releaseBitmaps();
        super.onDestroy();
    }

    /**
     * 显示守护列表
     */
    private void showShouHuList() {
        // Loads the list for the current room each time it is shown.
        shouhuListView.show(roomNumber);
    }

    private void showWanList() {
        if (wanListView != null)
            wanListView.show(false,roomNumber);
    }

    /**
     * 显示游戏界面
     */
    private void showGameList() {
        // The dialog and its listener are created once; the room number is set again before every
        // show.
        if(mGameDialog == null) {
            mGameDialog = new GameListDialog(this);
            mGameDialog.setListener(new GameItemListener() {
                @Override
                public void onGameSelected(GameItem item) {

                    // A full-screen game fills game_url and clears bottom_url, while any other
                    // game does the reverse. Both record the height, but only full-screen games
                    // update touch_height.
                    if(item.isFullScreenGame()){
                        roomInfo.game_url = item.getRealGameUrl(mUserInfo.token,mUserInfo.userid,mUserInfo.usernumber,roomNumber);
                        roomInfo.bottom_url = "";
                        roomInfo.bottom_url_height = item.height;
                        roomInfo.touch_height = item.touch_height;
                    }else{
                        roomInfo.game_url = "";
                        roomInfo.bottom_url = item.getRealGameUrl(mUserInfo.token,mUserInfo.userid,mUserInfo.usernumber,roomNumber);
                        roomInfo.bottom_url_height = item.height;
                    }
                    // 刷新页面显示
                    roomWebRL.setRoomInfo(roomInfo);
                }
            });
        }
        mGameDialog.setRoomNumber(roomNumber);
        mGameDialog.show();
    }

    /**
     * 显示更多功能界面
     */
    private void showMoreFunction() {
        // Created once as a non-anchor dialog; its listener stays the one set at creation.
        if(mRoomFunctionDialog == null) {
            mRoomFunctionDialog = new MoreFunctionDialog(this);
            mRoomFunctionDialog.setAnchor(false);
            mRoomFunctionDialog.setListener(new MoreFunctionDialog.MoreFunctionListener() {
                @Override
                public void onAdminList() {
                    super.onAdminList();
                    openAdminList();
                }

                @Override
                public void onGameList() {
                    super.onGameList();
                    showGameList();
                }

                @Override
                public void onNothing() {
                    super.onNothing();
                }

                @Override
                public void onToggleLux() {
                    super.onToggleLux();
                    /*
                     判断luxgiftview 是否开启
                     */
                    luxGiftView.setEffectOn(!luxGiftView.isEffectOn());
                    if(luxGiftView.isEffectOn()){
                        showToastShort(getResources().getString(R.string.ROOM_tip_13));
                    }else{
                        showToastShort(getResources().getString(R.string.ROOM_tip_14));
                    }
                    mRoomFunctionDialog.setEffectChecked(luxGiftView.isEffectOn());
                }

                @Override
                public void onToggleLuxSound() {
                    super.onToggleLuxSound();
                    /*
                     判断luxgiftview 是否开启
                     */
                    luxGiftView.setSoundOn(!luxGiftView.isSoundOn());
                    if(luxGiftView.isSoundOn()){
                        showToastShort(getResources().getString(R.string.ROOM_tip_11));
                    }else{
                        showToastShort(getResources().getString(R.string.ROOM_tip_12));
                    }
                    mRoomFunctionDialog.setSoundChecked(luxGiftView.isSoundOn());
                }

                @Override
                public void onSetVisible(boolean visible) {
                    super.onSetVisible(visible);
                }
            });
        }
        // Checkbox states are refreshed from luxGiftView before each show, so they match the
        // current flags.
        mRoomFunctionDialog.setSoundChecked(luxGiftView.isSoundOn());
        mRoomFunctionDialog.setEffectChecked(luxGiftView.isEffectOn());
        mRoomFunctionDialog.show();
    }

    private PathImageTouchView pathImageTouchView;

    private LinearLayout roomnumberLL;

    /**
     * Does nothing without a drawing view; otherwise it collapses the panels and hides the overlay
     * so the canvas has the screen, and onPathCleared brings the overlay back.
     */
    private void showTuYaView(Gift currentGift, String toId, String toNickName, ArrayList<GiftReceUser> dushenguizus) {
        if(pathImageTouchView == null)
            return;

        doneTransViewDown();
        hideRoomView();

        pathImageTouchView.show(currentGift, toId, toNickName,dushenguizus);
    }


    private void showRankList() {
        Intent it = new Intent();
        // Rankings are requested for the anchor's user id.
        it.putExtra("USERID",roomInfo.userid);
        ActivityRouter.build("ROOMRANKACTIVITY").navigate(this, it);
    }

    private void openAdminList() {
        // Loads the admin list for this room into adminIds before showing the list view.
        roomHelper.loadAdminList(adminIds,roomNumber);
        adminUserRL.show(false);
    }

    private void openBlackList() {
        // The black list gets this activity and room number before every show.
        blackUserRL.setActivity(this);
        blackUserRL.setRoomNumber(roomNumber);
        blackUserRL.show();
    }

    private void showFaHongBao() {
        // The red pack form receives the cached user, which holds the balances the form may show.
        faHongBaoRL.show(this,mUserInfo);
    }

    private void toChatActivity(String toId, String toNickName) {
        Intent intent = new Intent();
        intent.putExtra("USERID",toId);
        intent.putExtra("NICKNAME",toNickName);
        ActivityRouter.build("ROOMCHATACTIVITY").navigate(this, intent);
    }

    private void showMessageActivity() {
        // Opens the private message screen with no extras.
        ActivityRouter.build("ROOMPRIVATEACTIVITY").navigate(this, null);
    }

    private void toKaiGuiZu() {
        Intent it = new Intent();
        // Both purchase screens receive only the room number.
        it.putExtra("ROOMNUMBER",roomNumber);
        ActivityRouter.build("GUIZUACTIVITY").navigate(this, it);
    }

    private void toKaiShouHu() {
        Intent it = new Intent();
        it.putExtra("ROOMNUMBER",roomNumber);
        ActivityRouter.build("KAISHOUHUACTIVITY").navigate(this, it);
    }

    /**
     * Reconfigures the shared user card on every call, as a non-mic, non-audio-room user with the
     * current admin ids.
     */
    private void showUserInfo(String userid,String usernumber){
        userCardRL.setUserId(userid);
        userCardRL.setUserNumber(usernumber);
        userCardRL.setIsMicUser(false);
        userCardRL.setRoomNumber(roomNumber);
        userCardRL.setAdmins(adminIds);
        userCardRL.setActivity(this);
        userCardRL.setIsAudioRoom(false);
        // The anchor flag is decided by user id when present, otherwise by user number; with both
        // empty, setIsAnchor is not called at all.
        if(!StringUtil.isEmpty(userid)){
            userCardRL.setIsAnchor(userid.equals(roomInfo.userid));
        }else if(!StringUtil.isEmpty(usernumber)){
            userCardRL.setIsAnchor(usernumber.equals(roomInfo.usernumber));
        }
        userCardRL.show();
    }

    /**
     * The dialog and its listener are created once; each show then refreshes the target user,
     * flags and admin ids. Listener actions use the user id each callback receives.
     */
    private void showGuanLiDilaog(final String userid, boolean mute, boolean kick, boolean limittime) {
        if(guanLiDialog == null){
            guanLiDialog = new ManageUserDialog(this);
            guanLiDialog.setListener(new ManageUserDialog.ManageUserListener() {
                @Override
                public void onCancelMute() {
                    roomHelper.cancelMute();
                }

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
                public void onKick(String userid) {
                    super.onKick(userid);
                    roomHelper.kickUser(roomNumber,userid);
                }

                @Override
                public void onBanUser(String userid) {
                    // Ban reuses the black-list toggle, and set-admin ignores its mute argument
                    // and only toggles admin.
                    roomHelper.toggleBlackUser(roomNumber,userid);
                }

                @Override
                public void onSetAdmin(String userid, boolean mute) {
                    roomHelper.toggleAdmin(roomNumber,userid);
                }
            });
        }
        guanLiDialog.setUserId(userid);
        guanLiDialog.setMute(mute);
        guanLiDialog.setKick(kick);
        guanLiDialog.setAdmins(adminIds);
        guanLiDialog.setLimitTime(limittime);
        guanLiDialog.show();
    }

    /**
     *  加载一些需要用到的bitmap
     */
    private void loadScreenBgBitmap(){
        // Decodes the background off the main thread, then posts an event so onCloseBitmapData
        // sets it on the main thread.
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                mCloseBitmap = BitmapUtil.decodeResource(getResources(), R.drawable.room_common_bg);
                EventBus.getDefault().post(new ScreenBgBitmapData());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBitmapData(ScreenBgBitmapData data){
        iv_screenbg.setImageBitmap(mCloseBitmap);
    }

    /*
     ********************************** touchview 背景处理部分 **********************************
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only touchView is handled; any other view's touch is still consumed by the final return
        // true.
        switch (v.getId()){
            case R.id.touchView:

                // Touches are swallowed until room info exists, because every gesture handler
                // reads roomInfo.
                if(roomInfo == null){
                    return true;
                }

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Each new gesture closes the keyboard and starts a fresh point list.
                        checkKeyBoard();  // 判断键盘开启 则关闭键盘
                        /*
                        动作按下
                         */
                        addTouch(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        /*
                        动作移动 根据运动路线确定movedirection 方向
                         */
                        addTouch(event);
                        // The direction is locked during the move, once the first and latest
                        // points are at least 10 px apart on some axis.
                        lockXY();
                        if(mTouches.size() >= 2){
                            Touch dTouch = mTouches.get(0);
                            Touch moveTouch = mTouches.get(mTouches.size() -1);
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        /*
                        动作松开
                         */
                        addTouch(event);
                        clearTouch();
                        break;

                }
                return true;
        }
        return true;
    }

    /**
     * Order matters: roomMsgRL must be initialised and given its bottom margin before getMsgTop is
     * read for the fly-message and showing-gift bounds.
     */
    private void initRoomViews() {
        roomgiftRL.init(this);
        roomWebRL.init(this,roomviewRL);
        roomWebRL.setRoomInfo(roomInfo);
        roomMsgRL.setRoomUerId(roomInfo.userid);
        roomMsgRL.init();
        roomMsgRL.setMarginBottom(bottomIconView.getViewHeight());
        roomFlyMsgFL.init();
        roomFlyMsgFL.setBottomY(roomMsgRL.getMsgTop());
        // The fly messages are kept between pointLL's Y position and the top of the message list.
        roomFlyMsgFL.setTopY((int) ViewUtil.getY(pointLL));
        showingGiftRL.init();
        showingGiftRL.setGiftHeight(roomMsgRL.getMsgTop());
        serviceredpackFL.init();
        redpackFL.init();
        tv_point.setText(roomInfo.totalpoint);
        roomUserListRL.init();
        roomUserListRL.setRoomNumber(roomNumber);
        // Loads the current room's viewer list as soon as the view is initialised.
        roomUserListRL.loadUsers();

        shouhuListView.setActivity(this);
        shouhuListView.setAnchor(false);
        luxGiftView.init();
        if (roomMarqueeMsgView != null) {
            // The marquee is hidden and unclickable when no text is cached; otherwise it shows the
            // text and clicks go to onClick.
            if (mTipCache == null)
                mTipCache = TipCache.getCache(getApplication());
            if (StringUtil.isEmpty(mTipCache.room_marquee_msg)) {
                roomMarqueeMsgView.setVisibility(View.GONE);
                roomMarqueeMsgView.setOnClickListener(null);
            } else {
                roomMarqueeMsgView.setVisibility(View.VISIBLE);
                roomMarqueeMsgView.setOnClickListener(this);
                roomMarqueeMsgView.setText(mTipCache.room_marquee_msg);
            }
        }
        // roomInitOK runs after all room views are set up.
        roomInitOK();
    }

    /**
     * Each widget is released only if its field was found, since some may be absent from the
     * layout.
     */
    private void releaseRoomViews() {
        if (roomgiftRL != null) {
            roomgiftRL.release();
        }
        if (roomWebRL != null) {
            roomWebRL.release();
        }
        if (roomMsgRL != null) {
            roomMsgRL.release();
        }
        if (roomFlyMsgFL != null) {
            roomFlyMsgFL.release();
        }
        if (showingGiftRL != null) {
            showingGiftRL.release();
        }
        if (luxGiftView != null) {
            luxGiftView.release();
        }
        if (blackUserRL != null) {
            blackUserRL.release();
        }
        if (adminUserRL != null) {
            adminUserRL.release();
        }
        if (userCardRL != null) {
            userCardRL.release();
        }
        if (serviceredpackFL != null) {
            serviceredpackFL.release();
        }
        if (redpackFL != null) {
            redpackFL.release();
        }
        if (roomUserListRL != null) {
            roomUserListRL.release();
        }
        if (shouhuListView != null) {
            shouhuListView.release();
        }
        if (wanListView != null) {
            wanListView.release();
        }
        if (roomMarqueeMsgView != null) {
            roomMarqueeMsgView.release();
        }
    }

    private void releaseBitmaps() {
        // Recycles only a bitmap that is not already recycled, then drops the reference so it
        // cannot be reused.
        if(mCloseBitmap != null){
            if(!mCloseBitmap.isRecycled()){
                mCloseBitmap.recycle();
            }
            mCloseBitmap = null;
        }
    }

    private void addTouch(MotionEvent event){
        if(mTouches == null)
            mTouches = new ArrayList<>();
        // Each point stores raw x, y and the current time.
        mTouches.add(new Touch(event.getX(),event.getY(), TimeUtil.now()));
    }

    private void clearTouch(){
        // Unlocking here lets the next gesture choose its own direction.
        lockXY = false;
        if(mTouches != null)
            mTouches.clear();
    }

    /**
     * 锁定方向
     */
    private void lockXY(){

        // The direction of a gesture is chosen once; later moves return early until clearTouch
        // unlocks.
        if(lockXY){
            return;
        }

        moveLeft = false;
        moveRight = false;
        moveUp = false;
        moveDown = false;

        if(mTouches == null || mTouches.size() < 2){
            return;
        }

        float dX = mTouches.get(mTouches.size() -1).x - mTouches.get(0).x;
        float dY = mTouches.get(mTouches.size() -1).y - mTouches.get(0).y;

        // Under 10 px on both axes nothing is locked, so the next move retries with a longer path.
        if(Math.abs(dX) < 10 && Math.abs(dY) < 10)
            return;

        if(dX == 0.0f && dY != 0.0f){
            if(dY < 0){
                moveDown = false;
                moveUp = true;
                moveLeft = false;
                moveRight = false;
            }else{
                moveDown = true;
                moveUp = false;
                moveLeft = false;
                moveRight = false;
            }
        }else if(dX != 0.0f && dY == 0.0f){
            if(dX < 0){
                moveDown = false;
                moveUp = false;
                moveLeft = true;
                moveRight = false;
            }else{
                moveDown = false;
                moveUp = false;
                moveLeft = false;
                moveRight = true;
            }
        }else if(dX != 0.0f && dY != 0.0f){
            // The larger axis wins; equal non-zero distances count as vertical. For example dX
            // -40, dY 25 gives moveLeft, and dX 12, dY -12 gives moveUp.
            if(Math.abs(dX) > Math.abs(dY)){
                if(dX < 0){
                    moveDown = false;
                    moveUp = false;
                    moveLeft = true;
                    moveRight = false;
                }else{
                    moveDown = false;
                    moveUp = false;
                    moveLeft = false;
                    moveRight = true;
                }
            }else{
                if(dY < 0){
                    moveDown = false;
                    moveUp = true;
                    moveLeft = false;
                    moveRight = false;
                }else{
                    moveDown = true;
                    moveUp = false;
                    moveLeft = false;
                    moveRight = false;
                }
            }
        }

        // Reached only once some axis has moved at least 10 px, so one of the four flags is set.
        lockXY = true;
    }

    /**
     * Follows a live right drag. A bottom game moves with the overlay, a full-screen game moves
     * first and the overlay only after it, and with no game only the overlay moves. Views already
     * shifted stay put.
     */
    private void transViewRight(float vX){
        if(roomWebRL.isBottomGame()){
            if(!hasTransViewRight){
                transRoomViewX(vX);
                roomWebRL.translateX(vX);
            }
        }else if(roomWebRL.isFullScreenGame()){

            if(!hasTransGameRight){
                roomWebRL.translateX(vX);
            }else if(!hasTransViewRight){
                transRoomViewX(vX);
            }

        }else if(roomWebRL.isNoGame()){

            if(!hasTransViewRight){
                transRoomViewX(vX);
            }
        }
    }

    /**
     * Live left drag from a shifted position: the negative offset is added to touchView's width.
     * Width 1080 and vX -200 place the views at 880.
     */
    private void transViewLeft(float vX){

        if(roomWebRL.isBottomGame()){
            if(hasTransViewRight){
                transRoomViewX(vX + touchView.getWidth());
                roomWebRL.translateX(vX  + touchView.getWidth());
            }
        }else if(roomWebRL.isFullScreenGame()){
            if(hasTransViewRight){
                transRoomViewX(vX  + touchView.getWidth());
            }else if(hasTransGameRight){
                roomWebRL.translateX(vX  + touchView.getWidth());
            }
        }else if(roomWebRL.isNoGame()){
            if(hasTransViewRight){
                transRoomViewX(vX  + touchView.getWidth());
            }
        }
    }

    /**
     * Live drag down from the open state adds vY to the open positions. With game height 300 and
     * vY 100, bar and messages sit at -200 and the game panel at 100.
     */
    private void transViewDown(float vY){

        if(roomWebRL.isBottomGame()){

            if(!hasTransViewDown){

                if(bottomIconView.isGameShowing()){
                    // 游戏可见
                    bottomIconView.translateY(vY - roomWebRL.getGameHeight());
                    roomMsgRL.translateY(vY - roomWebRL.getGameHeight());
                    roomWebRL.translateY(vY);
                }else if(bottomIconView.isGiftShowing()){
                    // 礼物可见
                    bottomIconView.translateY(vY - roomgiftRL.getViewHeight());
                    roomMsgRL.translateY(vY - roomgiftRL.getViewHeight());
                    roomgiftRL.translateY(vY);
                }
            }

        }else if(roomWebRL.isFullScreenGame()){

            if(!hasTransViewDown){
                bottomIconView.translateY(vY - roomgiftRL.getViewHeight());
                roomMsgRL.translateY(vY - roomgiftRL.getViewHeight());
                roomgiftRL.translateY(vY);
            }

        }else if(roomWebRL.isNoGame()){
            if(!hasTransViewDown){
                bottomIconView.translateY(vY - roomgiftRL.getViewHeight());
                roomMsgRL.translateY(vY - roomgiftRL.getViewHeight());
                roomgiftRL.translateY(vY);
            }
        }

    }

    /**
     * Live drag up from the collapsed state. With vY -100 and game height 300, bar and messages go
     * to -100 and the game panel to 200, still partly below.
     */
    private void transViewUp(float vY){

        if(roomWebRL.isBottomGame()){

            if(hasTransViewDown){

                if(bottomIconView.isGameShowing()){
                    // 游戏可见

                    bottomIconView.translateY(vY);
                    roomMsgRL.translateY(vY);

                    roomWebRL.translateY(vY + roomWebRL.getGameHeight());
                }else if(bottomIconView.isGiftShowing()){
                    // 礼物可见

                    bottomIconView.translateY(vY);
                    roomMsgRL.translateY(vY);
                    roomgiftRL.translateY(vY + roomgiftRL.getViewHeight());
                }
            }
        }else if(roomWebRL.isFullScreenGame()){

            if(hasTransViewDown){
                bottomIconView.translateY(vY);
                roomMsgRL.translateY(vY);
                roomgiftRL.translateY(vY + roomgiftRL.getViewHeight());
            }

        }else if(roomWebRL.isNoGame()){
            if(hasTransViewDown){
                bottomIconView.translateY(vY);
                roomMsgRL.translateY(vY);
                roomgiftRL.translateY(vY + roomgiftRL.getViewHeight());
            }
        }

    }


    /**
     * doRight true snaps back and false commits the shift. dX of at least 150 commits. Otherwise
     * any step whose x decreased snaps back, else dX/dY above 4 commits. dX 100 with dY 20 gives 5
     * and commits; dY 0 gives infinity and commits.
     */
    private void doneTransViewRight(float dX, float dY,ArrayList<Touch> list){

        boolean doRight = false;

        if(dX >= OFF_MOVE_X){
            doRight = false;
        }else{
            boolean isRight = false;
            for(int i = 1;i < list.size();i++){
                if(list.get(i).x < list.get(i - 1).x){
                    isRight = true;
                }
            }
            if(!isRight){
                if((double) dX / dY > 4){
                    doRight = false;
                }else {
                    doRight = true;
                }
            }else {
                doRight = true;
            }
        }

        if(doRight){
            // 满足条件 回弹
            // 执行 回弹动画
            if(roomWebRL.isBottomGame()){
                // Snap-back returns whatever the current mode would have moved to translation 0,
                // leaving the flags unchanged.
                if(!hasTransViewRight){
                    animateRoomViewX(0,viewAniTime);
                    roomWebRL.animateX(0 ,viewAniTime);
                }
            }else if(roomWebRL.isFullScreenGame()){

                if(!hasTransGameRight){
                    roomWebRL.animateX(0 ,viewAniTime);
                }else if(!hasTransViewRight){
                    animateRoomViewX(0,viewAniTime);
                }

            }else if(roomWebRL.isNoGame()){

                if(!hasTransViewRight){
                    animateRoomViewX(0,viewAniTime);
                }
            }
        }else{
            // 去除右移动页面
            // 执行 右移动画
            if(roomWebRL.isBottomGame()){
                // Committing slides by touchView's width and sets the matching flag. For a
                // full-screen game, the first commit moves the game and shows the overlay; a
                // second commit moves the overlay.
                if(!hasTransViewRight){
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                    roomWebRL.animateX(touchView.getWidth(),viewAniTime);

                    hasTransViewRight = true;
                }
            }else if(roomWebRL.isFullScreenGame()){
                if(!hasTransGameRight){
                    roomWebRL.animateX(touchView.getWidth(),viewAniTime);
                    hasTransGameRight = true;
                    showRoomView();
                }else if(!hasTransViewRight){
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                    hasTransViewRight = true;
                }

            }else if(roomWebRL.isNoGame()){
                if(!hasTransViewRight){
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                    hasTransViewRight = true;
                }
            }
        }
    }

    /**
     * Mirror of the right case. dX at or below -150 commits the return to 0; otherwise any step
     * whose x increased snaps back to the shifted position, else dX/dY below -4 commits. dX -100
     * with dY 10 gives -10 and commits.
     */
    private void doneTransViewLeft(float dX, float dY,ArrayList<Touch> list){

        boolean doLeft = false;

        if(dX <= -OFF_MOVE_X){
            doLeft = false;
        }else{
            boolean isLeft = false;
            for(int i = 1;i < list.size();i++){
                if(list.get(i).x > list.get(i - 1).x){
                    isLeft = true;
                }
            }
            if(!isLeft){
                if((double) dX / dY < -4){
                    doLeft = false;
                }else {
                    doLeft = true;
                }
            }else {
                doLeft = true;
            }
        }

        if(doLeft){

            if(roomWebRL.isBottomGame()){
                if(hasTransViewRight){
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                    roomWebRL.animateX(touchView.getWidth(),viewAniTime);
                }
            }else if(roomWebRL.isFullScreenGame()){
                if(hasTransViewRight){
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                }else if(hasTransGameRight){
                    roomWebRL.animateX(touchView.getWidth() ,viewAniTime);
                }
            }else if(roomWebRL.isNoGame()){
                if(hasTransViewRight){
                    animateRoomViewX(touchView.getWidth(),viewAniTime);
                }
            }

        }else {

            if(roomWebRL.isBottomGame()){

                if(hasTransViewRight){
                    animateRoomViewX(0,viewAniTime);
                    roomWebRL.animateX(0 ,viewAniTime);
                    hasTransViewRight = false;
                }

            }else if(roomWebRL.isFullScreenGame()){
                if(hasTransViewRight){
                    animateRoomViewX(0,viewAniTime);
                    hasTransViewRight = false;
                }else if(hasTransGameRight){
                    roomWebRL.animateX(0 ,viewAniTime);
                    // Un-sliding a full-screen game hides the overlay again, undoing the
                    // showRoomView done when it was slid right.
                    hasTransGameRight = false;
                    hideRoomView();
                }
            }else if(roomWebRL.isNoGame()){
                if(hasTransViewRight){
                    animateRoomViewX(0,viewAniTime);
                    hasTransViewRight = false;
                }
            }

        }
    }

    /**
     * With no motion data doUp becomes false, so this opens the game or gift panel; it is the
     * programmatic open.
     */
    private void doneTransViewUp(){
        doneTransViewUp(0,0,null);
    }

    /**
     * doUp true snaps back to collapsed and false opens. The list must be non-null unless both
     * deltas are zero. dX at or below -150 opens; otherwise any step with y increasing snaps back,
     * else dX/dY below -3 opens. dX -40 with dY 10 gives -4 and opens.
     */
    private void doneTransViewUp(float dX, float dY,ArrayList<Touch> list){
        boolean doUp = true;

        if(dX == 0.0f && dY == 0.0f && list == null){
            doUp = false;
        }else{
            if(dX <= -OFF_MOVE_Y){
                doUp = false;
            }else{
                boolean isLeft = false;
                for(int i = 1;i < list.size();i++){
                    if(list.get(i).y > list.get(i - 1).y){
                        isLeft = true;
                    }
                }
                if(!isLeft){
                    if((double) dX / dY < -3){
                        doUp = false;
                    }else {
                        doUp = true;
                    }
                }else {
                    doUp = true;
                }
            }
        }

        if(doUp){
            // 回弹
            if(roomWebRL.isBottomGame()){

                if(hasTransViewDown){

                    if(bottomIconView.isGameShowing()){
                        // 游戏可见

                        bottomIconView.animateY(0,viewAniTime);
                        roomMsgRL.animateY(0,viewAniTime);
                        roomWebRL.animateY(roomWebRL.getGameHeight(),viewAniTime);
                    }else if(bottomIconView.isGiftShowing()){
                        // 礼物可见

                        bottomIconView.animateY(0,viewAniTime);
                        roomMsgRL.animateY(0,viewAniTime);
                        roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                    }
                }
            }else if(roomWebRL.isFullScreenGame()){
                if(hasTransViewDown){

                    bottomIconView.animateY(0,viewAniTime);
                    roomMsgRL.animateY(0,viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                }
            }else if(roomWebRL.isNoGame()){
                if(hasTransViewDown){
                    bottomIconView.animateY(0,viewAniTime);
                    roomMsgRL.animateY(0,viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                }
            }

        }else{

            // Before any panel opens, an empty gift receiver defaults to the anchor.
            if(StringUtil.isEmpty(roomgiftRL.getToId())){
                roomgiftRL.setReceiver(roomInfo.userid,roomInfo.nickname);
            }

            // 执行 上移动画
            if(roomWebRL.isBottomGame()){


                // Opening is only acted on from the collapsed state, and only when the bottom bar
                // shows the game or the gift panel.
                if(hasTransViewDown){


                    if(bottomIconView.isGameShowing()){
                        // 游戏可见
                        bottomIconView.animateY(-roomWebRL.getGameHeight(),viewAniTime);
                        roomMsgRL.animateY(-roomWebRL.getGameHeight(),viewAniTime);
                        roomWebRL.animateY(0,viewAniTime);
                        hasTransViewDown = false;
                    }else if(bottomIconView.isGiftShowing()){
                        // 礼物可见
                        bottomIconView.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                        roomMsgRL.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                        roomgiftRL.animateY(0,viewAniTime);
                        hasTransViewDown = false;
                    }
                }
            }else if(roomWebRL.isFullScreenGame()){
                if(hasTransViewDown){
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomgiftRL.animateY(0,viewAniTime);
                    hasTransViewDown = false;
                }
            }else if(roomWebRL.isNoGame()){

                if(hasTransViewDown){
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomgiftRL.animateY(0,viewAniTime);
                    hasTransViewDown = false;
                }
            }
        }
    }

    /**
     * With no motion data doDown becomes true, so this collapses the panels; it is the
     * programmatic close.
     */
    private void doneTransViewDown(){
        doneTransViewDown(0,0,null);
    }

    /**
     * doDown true collapses and false snaps back open. dX of at least 150 collapses; otherwise any
     * step with y decreasing snaps back, else dX/dY above 3 collapses. dX 50 with dY 10 gives 5
     * and collapses.
     */
    private void doneTransViewDown(float dX, float dY,ArrayList<Touch> list){

        boolean doDown = false;

        if(dX == 0.0f && dY == 0.0f && list == null){
            doDown = true;
        }else{
            if(dX >= OFF_MOVE_Y){
                doDown = true;
            }else{
                boolean isLeft = false;
                for(int i = 1;i < list.size();i++){
                    if(list.get(i).y < list.get(i - 1).y){
                        isLeft = true;
                    }
                }
                if(!isLeft){
                    if((double) dX / dY > 3){
                        doDown = true;
                    }else {
                        doDown = false;
                    }
                }else {
                    doDown = false;
                }
            }
        }

        if(doDown){
            // 执行 下移动画
            if(roomWebRL.isBottomGame()){
                if(!hasTransViewDown){
                    if(bottomIconView.isGameShowing()){
                        // 游戏可见
                        bottomIconView.animateY(0,viewAniTime);
                        roomMsgRL.animateY(0,viewAniTime);
                        roomWebRL.animateY(roomWebRL.getGameHeight(),viewAniTime);
                        hasTransViewDown = true;
                    }else if(bottomIconView.isGiftShowing()){
                        // 礼物可见
                        bottomIconView.animateY(0,viewAniTime);
                        roomMsgRL.animateY(0,viewAniTime);
                        roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                        hasTransViewDown = true;
                    }
                }
            }else if(roomWebRL.isFullScreenGame()){
                if(!hasTransViewDown){
                    bottomIconView.animateY(0,viewAniTime);
                    roomMsgRL.animateY(0,viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                    hasTransViewDown = true;
                }
            }else if(roomWebRL.isNoGame()){
                if(!hasTransViewDown){
                    bottomIconView.animateY(0,viewAniTime);
                    roomMsgRL.animateY(0,viewAniTime);
                    roomgiftRL.animateY(roomgiftRL.getViewHeight(),viewAniTime);
                    hasTransViewDown = true;
                }
            }

        }else{
            // 回弹
            if(roomWebRL.isBottomGame()){
                // Snap-back animates the panels back to their open positions and leaves
                // hasTransViewDown false.
                if(!hasTransViewDown){
                    if(bottomIconView.isGameShowing()){
                        // 游戏可见
                        bottomIconView.animateY(-roomWebRL.getGameHeight(),viewAniTime);
                        roomMsgRL.animateY(-roomWebRL.getGameHeight(),viewAniTime);
                        roomWebRL.animateY(0,viewAniTime);
                    }else if(bottomIconView.isGiftShowing()){
                        // 礼物可见
                        bottomIconView.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                        roomMsgRL.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                        roomgiftRL.animateY(0,viewAniTime);
                    }
                }
            }else if(roomWebRL.isFullScreenGame()){
                if(!hasTransViewDown){
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomgiftRL.animateY(0,viewAniTime);
                }
            }else if(roomWebRL.isNoGame()){

                if(!hasTransViewDown){
                    bottomIconView.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomMsgRL.animateY(-roomgiftRL.getViewHeight(),viewAniTime);
                    roomgiftRL.animateY(0,viewAniTime);
                }
            }
        }
    }

    /**
     * 退出操作需要动态监控
     */
    @Override
    public void onBackPressed() {

        /*
         判断
         */
        boolean canBack = true;

        // canGoBack() sits left of the && operator, so every present panel is asked even after an
        // earlier one returned false. Leaving the activity needs all of them to agree.
        if(shouhuListView != null)
            canBack = shouhuListView.canGoBack() && canBack;

        if(adminUserRL != null)
            canBack = adminUserRL.canGoBack() && canBack;

        if(blackUserRL != null)
            canBack = blackUserRL.canGoBack() && canBack;

        if(userCardRL != null)
            canBack = userCardRL.canGoBack() && canBack;

        if(faHongBaoRL != null)
            canBack = faHongBaoRL.canGoBack() && canBack;

        if (wanListView != null) {
            canBack = wanListView.canGoBack() && canBack;
        }


        if(canBack){
            super.onBackPressed();
        }

    }

    /**
     * showRoomView, hideRoomView, transRoomViewX and animateRoomViewX all act on the same overlay
     * views, so adding a view to one of them means adding it to all four.
     */
    private void showRoomView(){
        anchorRL.setVisibility(View.VISIBLE);
        shouhuIconView.setVisibility(View.VISIBLE);
        guizuIconView.setVisibility(View.VISIBLE);
        roomUserListRL.setVisibility(View.VISIBLE);
        bottomIconView.showIcons();
        roomMsgRL.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        roomnumberLL.setVisibility(View.VISIBLE);
        if(renqiLL != null)
            renqiLL.setVisibility(View.VISIBLE);
        floatAdvFL.setVisibility(View.VISIBLE);
        pointLL.setVisibility(View.VISIBLE);

    }

    private void hideRoomView(){
        // INVISIBLE keeps each view's layout space, so positions do not shift when the overlay
        // returns.
        anchorRL.setVisibility(View.INVISIBLE);
        shouhuIconView.setVisibility(View.INVISIBLE);
        guizuIconView.setVisibility(View.INVISIBLE);
        roomUserListRL.setVisibility(View.INVISIBLE);
        bottomIconView.hideIcons();
        roomMsgRL.setVisibility(View.INVISIBLE);
        iv_close.setVisibility(View.INVISIBLE);
        roomnumberLL.setVisibility(View.INVISIBLE);
        if(renqiLL != null)
            renqiLL.setVisibility(View.INVISIBLE);
        floatAdvFL.setVisibility(View.INVISIBLE);
        pointLL.setVisibility(View.INVISIBLE);
    }

    private void transRoomViewX(float vX){
        anchorRL.setTranslationX(vX);
        shouhuIconView.setTranslationX(vX);
        guizuIconView.setTranslationX(vX);
        roomUserListRL.setTranslationX(vX);
        // The bottom bar and message list move through their own methods, while plain views have
        // setTranslationX applied directly.
        bottomIconView.translateX(vX);
        roomMsgRL.translateX(vX);
        iv_close.setTranslationX(vX);
        roomnumberLL.setTranslationX(vX);
        if(renqiLL != null)
            renqiLL.setTranslationX(vX);
        floatAdvFL.setTranslationX(vX);
        pointLL.setTranslationX(vX);
    }

    private void animateRoomViewX(float vX,long time){
        // Each view gets its own ViewPropertyAnimator, started implicitly by the framework; there
        // is no completion callback here.
        anchorRL.animate().translationX(vX).setDuration(time);
        shouhuIconView.animate().translationX(vX).setDuration(time);
        guizuIconView.animate().translationX(vX).setDuration(time);
        roomUserListRL.animate().translationX(vX).setDuration(time);
        bottomIconView.animateX(vX,time);
        roomMsgRL.animateX(vX,time);
        iv_close.animate().translationX(vX).setDuration(time);
        roomnumberLL.animate().translationX(vX).setDuration(time);
        if(renqiLL != null)
            renqiLL.animate().translationX(vX).setDuration(time);
        floatAdvFL.animate().translationX(vX).setDuration(time);
        pointLL.animate().translationX(vX).setDuration(time);
    }

    private void iconArrowClick(){

        // The arrow collapses open panels and opens collapsed ones.
        if(!hasTransViewDown){
            doneTransViewDown();
        }else{
            doneTransViewUp();
        }

    }

    /**
     * When collapsed, a bottom game switches to the gift panel and then opens. When open, panels
     * collapse first, and a bottom game then switches to gift and reopens; other modes only
     * collapse.
     */
    private void iconGiftClick(){

        if(hasTransViewDown){
            if(roomWebRL.isBottomGame()){
                bottomIconView.showGift();
            }
            doneTransViewUp();
        }else{
            doneTransViewDown();
            if(roomWebRL.isBottomGame()){
                bottomIconView.showGift();
                doneTransViewUp();
            }
        }
    }

    /**
     * Same sequence as iconGiftClick, but switches the bottom bar to the game panel.
     */
    private void iconGameClick(){

        if(hasTransViewDown){
            if(roomWebRL.isBottomGame()){
                bottomIconView.showGame();
            }
            doneTransViewUp();
        }else{
            doneTransViewDown();
            if(roomWebRL.isBottomGame()){
                bottomIconView.showGame();
                doneTransViewUp();
            }
        }
    }

    /**
     * 获取线程池
     * @return
     */
    private ExecutorService thisExeService(){
        if(mExecutorService == null){
            // A cached pool grows threads on demand, so several fly-item tasks can run at once.
            mExecutorService = Executors.newCachedThreadPool();
        }
        return mExecutorService;
    }

    /*
    ************************************************ 总消息处理 ************************************************
    */

    /**
     * 新消息到来
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUnReadChanged(TotalUnReadData data){
        // Checked for null because the event can arrive before the view is found.
        if(bottomIconView != null)
            bottomIconView.setUnread(data.unread);
    }

    /*
      ************************************************ 房间UI ************************************************
      */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomUIChange(RoomUIInfoChangeData data){
        // An empty viewer count shows "0", the guizu count is always applied, and the room point
        // changes only when a value is present.
        if(StringUtil.isEmpty(data.viewnum))
            tv_viewnum.setText("0");
        else
            tv_viewnum.setText(data.viewnum);
        guizuIconView.setCount(data.guizunum);
        if(!StringUtil.isEmpty(data.roompoint))
            tv_point.setText(data.roompoint);
    }

    /**
     * 点赞消息到来 只做界面显示 不做数量处理
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHeart(DianZanData data){
        // One heart per event; like counts are not tracked here.
        heartPL.addHeart();
    }

    /*
        ************************************************ socket connection between ************************************************
        */
    /**
     * 连接Socket 成功
     */
    @Override
    protected void onSelfConnected() {
        super.onSelfConnected();
        // The cover is hidden only once this client's own connection is confirmed.
        hideCover();
    }

    /**
     * 观众进入房间
     * @param welcomInfo
     */
    @Override
    public void onSomeOneConnected(WelcomInfo welcomInfo) {
        super.onSomeOneConnected(welcomInfo);
        // A welcome for this user updates the cached balances only when a balance is present,
        // notifies listeners, and then runs onSelfConnected, which hides the cover.
        if(mUserInfo.userid.equals(welcomInfo.getUserinfo().getUserid())){
            /*
            更新自己的金额
             */
            if(!StringUtil.isEmpty(welcomInfo.getUserinfo().getBalance())){
                mUserInfo.balance = welcomInfo.getUserinfo().getBalance();
                mUserInfo.balance2 = welcomInfo.getUserinfo().getBalance2();
                EventBus.getDefault().post(thisNotifyUserData());
            }

            onSelfConnected();
        }

        WelcomInfo.Car car = welcomInfo.getCar();
        // An entrance car with a non-empty gift name plays its effect; the welcome message and
        // user-list entry are added for every arrival, including this user.
        if(car != null && !StringUtil.isEmpty(car.getGiftname())){
            luxGiftView.playEffect(car.getGiftid(),true);
        }

        roomMsgRL.addWelcomeMsg(welcomInfo);
        roomUserListRL.addUser(welcomInfo);
    }

    private AnchorLeaveData  thisAnchorLeaveData(){
        // Lazily created single instance, reused on each call.
        if(anchorLeaveData == null){
            anchorLeaveData = new AnchorLeaveData();
        }
        return anchorLeaveData;
    }


    @Override
    public void onSomeOneDisConnected(ByeInfo byeInfo) {
        super.onSomeOneDisConnected(byeInfo);

        roomMsgRL.addByeMsg(byeInfo);
        // The departing user is removed from the viewer list by id and a bye message is added.
        roomUserListRL.removeUser(byeInfo.getUserid());
    }

    @Override
    public void onViewerCountChanged(String viewernum) {
        super.onViewerCountChanged(viewernum);
        // The count is stored and posted through the shared UI data; the shouhu list is refreshed
        // too.
        mViewerCount = viewernum;
        thisRoomUIData().viewnum = mViewerCount;
        thisRoomUIData().post();
        shouhuListView.refresh();
    }

    @Override
    public void onGuiBinCountChanged(String guizunum) {
        super.onGuiBinCountChanged(guizunum);
        thisRoomUIData().guizunum = guizunum;
        // Only the guizu field changes; the other fields keep their last values in the shared
        // object.
        thisRoomUIData().post();
    }

    @Override
    public void onSomeOneKaiShouhu() {
        super.onSomeOneKaiShouhu();
        // Reloads the shouhu list whenever someone opens shouhu in the room.
        shouhuListView.refresh();
    }

    @Override
    public void onSomeOneDianZan(SKKInfo sKKInfo) {
        super.onSomeOneDianZan(sKKInfo);
        // Adds a message and posts the shared heart event for the animation.
        roomMsgRL.addDianZanMsg(sKKInfo);
        EventBus.getDefault().post(dianZanData);
    }

    private void showSysTip(String content) {
        // One dialog reused for all system tips; only its content changes per call.
        if(mSysTip == null){
            mSysTip = new SysTipDialog(this);
        }
        mSysTip.setContent(content);
        mSysTip.show();
    }

    @Override
    public void onGetSysMsg(SYSInfo sysInfo) {
        super.onGetSysMsg(sysInfo);
        // Messages flagged as needing a tip go to a dialog through EventBus on the main thread;
        // others appear inline in the message list.
        if(sysInfo.isNeedTip()){
            if(sysInfoData == null)
                sysInfoData = new SysInfoData();
            sysInfoData.tip = sysInfo.getMsg();
            EventBus.getDefault().post(sysInfoData);
        }else{
            roomMsgRL.addSysMsg(sysInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysInfoData(SysInfoData data){
        showSysTip(data.tip);
    }

    @Override
    public void onGetAlertMsg(AlertInfo alertInfo) {
        super.onGetAlertMsg(alertInfo);
        roomMsgRL.addAlertMsg(alertInfo);
    }

    @Override
    public void onGetVerboseMsg(VerboseInfo verboseInfo) {
        super.onGetVerboseMsg(verboseInfo);
        roomMsgRL.addVerboseMsg(verboseInfo);
    }

    @Override
    public void onGetPublicMessage(PublicMsg publicMessage) {
        super.onGetPublicMessage(publicMessage);
        roomMsgRL.addPublicMsg(publicMessage);
    }

    @Override
    public void onBeginPayMode(BeginPayInfo beginPlayInfo) {
        // The price is posted so the dialog is built on the main thread.
        super.onBeginPayMode(beginPlayInfo);
        if(payBeginTipShowData == null)
            payBeginTipShowData = new PayBeginTipShowData();
        payBeginTipShowData.price = beginPlayInfo.getPrice();
        EventBus.getDefault().post(payBeginTipShowData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPayModeTipBegin(PayBeginTipShowData data){
        if(payBeginTip == null){
            payBeginTip = new PayBeginTipDialog(this);
            payBeginTip.setListener(new PayBeginTipDialog.PayBeginTipListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onClose() {
                    super.onClose();
                    // Closing the pay tip leaves the room; cancelling does nothing beyond the
                    // default.
                    GameRoomActivity.this.finish();
                }
            });
        }
        // The text is built from payBeginTipShowData.price and the cached balance name; the event
        // argument is the same object.
        payBeginTip.setContent(String.format(getResources().getString(R.string.payroom_begin_tip),payBeginTipShowData.price,TxtCache.getCache(getApplication()).balance_name));
        payBeginTip.show();
    }

    @Override
    public void onEndPayMode() {
        super.onEndPayMode();
        // Lazily created and posted so onShowPayModeEnd shows the dialog on the main thread.
        if(payEndTipShowData == null)
            payEndTipShowData = new PayEndTipShowData();
        EventBus.getDefault().post(payEndTipShowData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPayModeEnd(PayEndTipShowData data){
        if(payEndTip == null){
            payEndTip = new SysTipDialog(this);
            // The end-tip content is set once, when the dialog is first created.
            payEndTip.setContent(getResources().getString(R.string.payroom_end_tip));
        }
        payEndTip.show();
    }

    /*
   ************************************************ socket connection api ************************************************
   */

    @Override
    public void onGetGift(SGGInfo sGGInfo) {
        super.onGetGift(sGGInfo);

        // Balances and points update for every gift event, valid or not, before the gift itself is
        // displayed.
        checkRefreshInfo(sGGInfo.getFromid(),sGGInfo.getFromyue(),sGGInfo.getFrombalance2(),
                sGGInfo.getToid(),sGGInfo.getToyue(),sGGInfo.getTopoint());


        // Only valid gifts reach the display; lux gifts also get the full-screen effect.
        if(sGGInfo.isValiedGift()){
            showingGiftRL.onGetGift(sGGInfo);

            if(sGGInfo.isLuxGift()){
                luxGiftView.addLuxGift(sGGInfo);
            }

            roomMsgRL.addGiftMsg(sGGInfo);
        }

    }

    @Override
    public void onGetFlyMsg(SFMInfo sFMInfo) {
        super.onGetFlyMsg(sFMInfo);

        // Fly messages from other rooms use an empty receiver id, so they never update this room's
        // anchor points.
        String touid = roomNumber.equals(sFMInfo.getRoomnumber()) ? roomInfo.userid : "";

        // No second balance is supplied, so checkRefreshInfo leaves balance2 unchanged for the
        // sender.
        checkRefreshInfo(sFMInfo.getFromid(),sFMInfo.getFromyue(),null,touid,sFMInfo.getToyue(),sFMInfo.getTopoint());

        operateSFMInfo(sFMInfo);

        roomMsgRL.addFlyMsg(sFMInfo);
    }

    @Override
    public void onGetServiceMsg(SANInfo sANInfo) {
        super.onGetServiceMsg(sANInfo);
        // Same room filter as for fly messages before checkRefreshInfo.
        String touid = roomNumber.equals(sANInfo.getRoomnumber()) ? roomInfo.userid : "";
        checkRefreshInfo(sANInfo.getFromid(),sANInfo.getFromyue(),null,touid,sANInfo.getToyue(),sANInfo.getTopoint());

        operateSANInfo(sANInfo);

        roomMsgRL.addServiceMsg(sANInfo);
    }

    @Override
    public void onAddAdmin(AddAdmin addAdmin) {
        super.onAddAdmin(addAdmin);
        // Only changes to this user's own admin status reach the message list.
        if(addAdmin.getUserid().equals(mUserInfo.userid)){
            roomMsgRL.onAdminAdded();
        }
    }

    @Override
    public void onDelAdmin(DelAdmin delAdmin) {
        super.onDelAdmin(delAdmin);
        if(delAdmin.getUserid().equals(mUserInfo.userid)){
            roomMsgRL.onAdminRemoved();
        }
    }

    @Override
    public void onGetRedPack(HBFInfo hBFInfo) {
        super.onGetRedPack(hBFInfo);

        // Only the sender's balance is updated; the empty receiver id skips receiver and anchor
        // updates.
        checkRefreshInfo(hBFInfo.getFromid(),hBFInfo.getFromyue(),null,"","","");

        redpackFL.addRedPack(hBFInfo);

        roomMsgRL.addRedPackMsg(hBFInfo);
    }

    @Override
    public void onGetServiceRedPack(HBFInfo hBFInfo) {
        super.onGetServiceRedPack(hBFInfo);

        checkRefreshInfo(hBFInfo.getFromid(),hBFInfo.getFromyue(),null,"","","");

        // The fly item is built for every service red pack, but the layout and message are added
        // only for this room.
        operateHBFInfo(hBFInfo);

        if(roomNumber.equals(hBFInfo.getRoomnumber())){
            serviceredpackFL.addRedPack(hBFInfo);

            roomMsgRL.addRedPackMsg(hBFInfo);
        }

    }


    @Override
    public void onTakeRedPackResult(HBQInfo hBQInfo) {
        super.onTakeRedPackResult(hBQInfo);
        // Results for other users are shown but not kept, so mHoldHBQInfo always belongs to this
        // client.
        if(hBQInfo.getUserid().equals(mUserInfo.userid))
            mHoldHBQInfo = hBQInfo;
        showHBQInfo(hBQInfo);
    }

    /**
     * The dialog shows the held result; sharing opens the share chooser with room details and mode
     * 5.
     */
    private void showHBQDialog() {
        if(hongBaoQiangTip == null) {
            hongBaoQiangTip = new HongBaoQiangDialog(this);
            hongBaoQiangTip.setListener(new HongBaoQiangDialog.HongBaoQiangListener() {
                @Override
                public void onShare() {
                    super.onShare();
                    Intent it = new Intent();
                    it.putExtra("ROOMNUMBER", roomNumber);
                    it.putExtra("SHOWTITLE", roomInfo.showtitle);
                    it.putExtra("NICKNAME", roomInfo.nickname);
                    it.putExtra("MODE", 5);
                    ActivityRouter.build("SHARECHOOSEACTIVITY").navigate(GameRoomActivity.this, it);
                }
            });
        }
        hongBaoQiangTip.setInfo(mHoldHBQInfo);
        hongBaoQiangTip.show();
    }

    /**
     * Runs on an EventBus background thread. Status 0 takes the shared red pack by the held sid,
     * status 1 shows the held result again, and other statuses do nothing; mHoldHBQInfo must
     * already be set.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRedPackShared(RedPackShareResult result) {
        if (result.status == 0) {
            roomHelper.takeSharedRedPack(mHoldHBQInfo.sid);
        } else if (result.status == 1){
            showHBQInfo(mHoldHBQInfo);
        }
    }

    private void showHBQInfo(HBQInfo hBQInfo) {
        // For this user's result the new balance is the old one plus the amount taken. "1200" plus
        // "50" gives "1250", and a value that fails to parse counts as 0.
        if(hBQInfo.getUserid().equals(mUserInfo.userid)){

            long balance = 0;
            long give = 0;
            try {
                balance = Long.parseLong(mUserInfo.balance);
            } catch (Exception e) {
            }
            try {
                give = Long.parseLong(hBQInfo.getGet());
            } catch (Exception e) {
            }
            String yue = String.valueOf(balance + give);

            checkRefreshInfo(hBQInfo.getUserid(),yue,null,"","","");
        }
        // Every result, this user's or another's, adds a verbose line with the amount taken and
        // the balance name.
        thisVerboseInfo().setMsg(String.format(getResources().getString(R.string.qianghongbao_tip_format),hBQInfo.getGet(),
                TxtCache.getCache(getApplication()).balance_name));
        roomMsgRL.addVerboseMsg(thisVerboseInfo());
    }

    private AlertInfo thisAlertInfo(){
        if(mAlertInfo == null){
            mAlertInfo = new AlertInfo();
        }
        return mAlertInfo;
    }

    private VerboseInfo thisVerboseInfo(){
        if(mVerboseInfo == null){
            mVerboseInfo = new VerboseInfo();
        }
        return mVerboseInfo;
    }

    private NotifyUserData thisNotifyUserData(){
        // userCache is reassigned on every call, so the posted event always carries the current
        // mUserInfo.
        if(notifyUserData==null){
            notifyUserData=new NotifyUserData();
        }
        notifyUserData.userCache=mUserInfo;
        return notifyUserData;
    }

    private RoomUIInfoChangeData thisRoomUIData(){
        // Lazily created single instance shared by all room UI updates.
        if(roomUIInfoChangeData == null){
            roomUIInfoChangeData = new RoomUIInfoChangeData();
        }
        return roomUIInfoChangeData;
    }

    /**
     * Both ids must be non-null, since equals is called on them. A sender match takes priority, so
     * a user who is both sender and receiver gets fromYue. The receiver path updates balance but
     * not balance2 and refreshes only the web layer.
     */
    private void checkRefreshInfo(String fromId,String fromYue,String fromBalance2,
                                  String toId,String toYue,String toPoint){

        if(fromId.equals(mUserInfo.userid)){

            //更新自己的余额
            mUserInfo.balance = fromYue;
            if(!StringUtil.isEmpty(fromBalance2))
                mUserInfo.balance2 = fromBalance2;
            EventBus.getDefault().post(thisNotifyUserData());
            roomWebRL.refreshBalance();
            roomgiftRL.refreshBalance();
        }else if(toId.equals(mUserInfo.userid)){
            // 更新自己的余额
            mUserInfo.balance = toYue;
            EventBus.getDefault().post(thisNotifyUserData());
            roomWebRL.refreshBalance();
        }

        // Anchor points change only when the anchor is the receiver and a point value is present;
        // the UI update goes through the shared data object.
        if(toId.equals(roomInfo.userid)){
            // 更新总印象  房间
            if(!StringUtil.isEmpty(toPoint)) {
                roomInfo.totalpoint = toPoint;
                thisRoomUIData().roompoint = roomInfo.totalpoint;
                thisRoomUIData().post();
            }
        }
    }


    /*
    ************************************************ 二级处理 ************************************************
    */
    private void operateHBFInfo(final HBFInfo info){


        // Type 2 marks red pack fly items, with an empty state; fly messages use 0 and service
        // messages 1.
        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                // 10 is Android's background thread priority, keeping item building below UI work.
                Process.setThreadPriority(10);
                formatFlyItem(info.getExtra(),2,info.getWord(),info.getFromid(),"");
            }
        });

    }

    private void operateSFMInfo(final SFMInfo sFMInfo){

        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(10);
                formatFlyItem(sFMInfo.getExtra(),0,sFMInfo.getMsg(),sFMInfo.getFromid(),sFMInfo.getState());
            }
        });

    }

    private void operateSANInfo(final SANInfo sANInfo){

        thisExeService().submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(10);
                formatFlyItem(sANInfo.getExtra(),1,sANInfo.getMsg(),sANInfo.getFromid(),sANInfo.getState());
            }
        });

    }

    /**
     * A sender id that parses to a positive long gets an avatar URL, while "0" or a non-number
     * gets null. For example "123" gets a URL and "abc" gets null.
     */
    private void formatFlyItem(CostumFlyMsgExtra extra,int type,String msg,String fromid,String state){

        FlyMsgItem flyMsgItem = new FlyMsgItem();
        flyMsgItem.msg = msg;
        flyMsgItem.type = type;
        flyMsgItem.state = state;

        // image avatar

        try{
            long uidNum = Long.valueOf(fromid);
            if(uidNum <= 0){
                flyMsgItem.avatar = null;
            }else{
                flyMsgItem.avatar = getUserAvatar(fromid);
            }
        }catch (Exception ex){
            flyMsgItem.avatar = null;
        }

        // The item is handed over from the pool thread that built it.
        roomFlyMsgFL.onGetFlyMsg(extra,flyMsgItem);
    }

    /**
     * The anchor's URL uses its update_avatar_time. Other users get a URL versioned with the
     * current time on first lookup, and later lookups reuse it, so the URL stays fixed while the
     * map lives.
     */
    private String getUserAvatar(String id){
        String ids = "";
        if(roomInfo.userid.equals(id)){
            ids = AvatarUrls.getAvatarUrl(id,roomInfo.update_avatar_time);
        }else {
            if (mAvatars == null) {
                mAvatars = new HashMap<>();
            }
            ids = mAvatars.get(id);
            if (StringUtil.isEmpty(ids)) {
                ids = AvatarUrls.getAvatarUrl(id, String.valueOf(TimeUtil.now()));
            }
            mAvatars.put(id, ids);
        }
        return ids;
    }
}
