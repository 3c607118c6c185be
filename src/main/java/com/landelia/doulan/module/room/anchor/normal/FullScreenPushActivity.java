package com.landelia.doulan.module.room.anchor.normal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.bean.BeforeStartShowResult;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.bean.VoteCreateResponse;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.beauty.dialog.BeautyOptionDialog;
import com.landelia.doulan.beauty.dialog.HeadDecorationDialog;
import com.landelia.doulan.cache.pushvideo.PushParamCache;
import com.landelia.doulan.cache.txt.TipCache;
import com.landelia.doulan.dialog.AllowanceDialog;
import com.landelia.doulan.dialog.AnchorFansGroupDialog;
import com.landelia.doulan.dialog.AnchorManagerDialog;
import com.landelia.doulan.dialog.ConfirmCloseConnectMicDialog;
import com.landelia.doulan.dialog.ConnectMicApplyDialog;
import com.landelia.doulan.dialog.EffectDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabRedPackageDialog;
import com.landelia.doulan.dialog.GrabSuccessDIalog;
import com.landelia.doulan.dialog.GrabUserDialog;
import com.landelia.doulan.dialog.RedPackageDialog;
import com.landelia.doulan.dialog.RedPackageRulesDialog;
import com.landelia.doulan.dialog.RenameFansGroupNameDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.SelectDialog;
import com.landelia.doulan.dialog.ViewerSetDialog;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.http.api.room.anchor.state.AnchorStateHelper;
import com.landelia.doulan.http.api.room.request.RoomRequest;
import com.landelia.doulan.presenter.ConnectMicPresenter;
import com.landelia.doulan.presenter.LiveDataPresenter;
import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.SpeekLevelPresenter;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.kotlin.view.FloatBarSeasonTopThreeView;
import com.landelia.doulan.kotlin.view.FloatBarView;
import com.landelia.doulan.kotlin.view.CustomDialog;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.module.room.extra.PKFromZhuBoData;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.room.extra.PkEndData;
import com.landelia.doulan.module.room.extra.PkOverData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.PkValueData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.extra.ShangMaiData;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.module.room.extra.XiaMaiData;
import com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog;
import com.landelia.doulan.module.userlist.roomuser.RoomUserListLoader;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.live.dialog.TrueLoveDialog;
import com.landelia.doulan.newpro.module.live.dialog.HeadlinesHelpDialog;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.dialog.EvenLineDialog;
import com.landelia.doulan.newpro.module.live.dialog.MoreDialog;
import com.landelia.doulan.newpro.module.live.dialog.PkApplyDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePkDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.LiveRankStarDialog;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveGuardActivity;
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.live.view.LiveRankView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.view.WishAnchorView;
import com.landelia.doulan.newpro.module.view.WishView;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo;
import com.landelia.doulan.widget.dialog.CommonTip;
import com.landelia.doulan.widget.view.PeriscopeLayout;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.live.IdeImageView;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgame.RoomGiftVote;
import com.landelia.doulan.widget.view.roomgame.RoomSelectGameView;
import com.landelia.doulan.widget.view.roomgame.RoomTwoSecondWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteProgressWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomgame.Touch;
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
import com.landelia.live.entity.AlertInfo;
import com.landelia.live.entity.PKEndInfo;
import com.landelia.live.entity.PKStartInfo;
import com.landelia.live.entity.PKValueInfo;
import com.landelia.live.entity.SANInfo;
import com.landelia.live.entity.SFMInfo;
import com.landelia.live.entity.UserLianMaiApplyInfo;
import com.landelia.live.entity.VerboseInfo;
import com.landelia.live.entity.WanApplyInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tmall.ultraviewpager.UltraViewPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener,
        ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback
{
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;

    public static final int REQUEST_DELAY = 1000;

    public static boolean isDebugOn;

    private static final String TAG = "RTMP_TAG";

    public static EffectResponse effectResponse;

    RenameFansGroupNameDialog renameFansGroupDialog;

    private RoomBottomIconView bottomIconView;

    private LinearLayout taskLayout;

    private RelativeLayout startShowLayout;

    private HashMap<String, String> extraParams;

    private ConnectMicPresenter connectMicPresenter;

    private RoomWebRL gameWebView; //游戏中的webview

    private ImageView wishIcon;

    private TextView startShowTip;

    private ArrayList<Touch> touchList;

    RoomInfoResponse roomInfo;

    private ConnectMicApplyDialog connectMicApplyDialog;

    private RelativeLayout gameLayout;

    private WishAnchorView wishAnchorView;

    private StartShowView startShowView;

    String streamUrl;

    private TXCloudVideoView localVideoView;

    private View gameCoverView;

    private LinearLayout marqueeLayout;

    TextView taskTitleText;

    private TXCloudVideoView remoteVideoView;

    private PeriscopeLayout periscopeLayout; //爱心特效

    //跑马灯
    private ViewFlipper marqueeFlipper;

    RoomUserListLoader roomUserListLoader;

    TextView taskProgressText;

    private RelativeLayout videoLayout;

    private RoomMsgRL roomMsgView;   //聊天

    private ViewFlipper activityFlipper;

    MoreDialog moreDialog;

    TaskDayResponse taskDayResponse;

    private ImageView closeMicImage;

    private NormalFlyMsgView flyMsgView; //飞屏

    private FrameLayout activityContainer;

    ExecutorService executorService;

    private ShowingGiftRL showingGiftView;//全局礼物

    WishView wishView;

    ImageView bigTaskIcon0;

    private LiveRoomRequest liveRoomRequest;

    private LuxGiftView luxGiftView;//豪华礼物

    private ConstraintLayout beautyTipsLayout;

    ImageView bigTaskIcon1;

    private ConfirmCloseConnectMicDialog closeConnectMicDialog; //确认关闭连麦弹窗

    private RelativeLayout luxGiftLayout;

    private RoomSelectGameView gameSelectView; //游戏选择

    ImageView bigTaskIcon2;

    private SpeekLevelPresenter speakLevelPresenter;

    private UserCardRL userCardView;

    private RoomGiftVote giftVoteView; //直播间礼物投票

    TextView bigTaskName0;

    private AdminUserRL adminUserView; //管理员列表

    private RoomVoteProgressWindowsView voteProgressView; //投票进度条

    LiveBalanceDialog balanceDialog;

    TextView bigTaskName1;

    private Intent intent;

    public CountdownTimer countDownTimer;

    private BlackUserRL blackUserView; //黑名单

    private RoomTwoSecondWindowsView twoSecondWindowView; //2s倍增

    LivePKContributionRankDialog contributionRankDialog;

    TextView bigTaskName2;

    private FloatAdvFL floatAdvTopView;

    private RoomVoteResultWindowView voteResultView; //投票结果

    TrueLoveDialog trueLoveDialog;

    private ExecutorService flyMsgExecutor;

    TextView bigTaskCount0;

    LinearLayout rootLayout;

    private FloatAdvFL floatAdvMiddleView;

    /**
     * 腾讯云参数
     */
    V2TXLivePusher livePusher;

    HeadlinesHelpDialog headlinesHelpDialog;

    TextView bigTaskCount1;

    AnchorStateHelper anchorStateHelper;

    private RelativeLayout redPackageLayout;

    private FloatAdvFL floatAdvBottomView;

    private RelativeLayout pkLayout;

    LiveRankStarDialog rankStarDialog;

    private PKStartInfo pkStartInfo;

    TextView bigTaskCount2;

    RoomRequest roomRequest;

    private RelativeLayout redPackageCountLayout;

    private LinearLayout statisticsLayout;

    private ImageView pkImageView;

    PushParamCache pushParamCache;

    private boolean isPkStarted;

    ImageView smallTaskIcon0;

    LiveTrueLove trueLove;

    private TextView redPackageCountText;

    private LinearLayout statisticsLayout2;

    AnchorFansGroupDialog fansGroupDialog;

    private long pkStartTime;    //pk开始时间

    ImageView smallTaskIcon1;

    UserQueryHelper userQueryHelper;

    private TextView redPackageTimeText;

    private TextView incomeText;

    private V2TXLivePlayer livePlayer;

    private String pkSessionId;

    ImageView smallTaskIcon2;

    int screenWidth;

    GrabRedPackageDialog grabRedPackageDialog;

    private TextView viewerCountText;

    private ImageView pkAvatarImage;

    private int pushWidth;

    private PkStartData pkStartData;

    IdeImageView senderAvatar1;

    int screenHeight;

    GrabSuccessDIalog grabSuccessDialog;

    private TextView fansCountText;

    private ImageView pkResultImage;

    private int pushHeight;

    private String pkWinnerId;

    IdeImageView senderAvatar2;

    String roomTitle;

    GrabUserDialog grabUserDialog;

    private RelativeLayout anchorInfoLayout;

    private TextView pkTimerText;

    private int previewWidth;

    private PkEndData pkEndData;

    IdeImageView senderAvatar3;

    GrabFaildDialog grabFailedDialog;

    private AvatarView avatarView;

    private ImageView pkOtherAvatarImage;

    private int previewHeight;

    private PKEndInfo pkEndInfo;

    TextView senderName1;

    private int pushMode;

    private LiveDataPresenter liveDataPresenter;

    private TextView nicknameText;

    private TextView pkOtherNameText;

    private int smallVideoLeft;

    private boolean isPkEnded;

    TextView senderName2;

    private EffectDialog effectDialog;

    private RoomUserListRL roomUserListView; //在线观众

    private RelativeLayout pkResultLayout;

    private int smallVideoTop;

    private long pkEndTime;   //pk结束时间

    TextView senderName3;

    private AnchorManagerDialog managerDialog;

    private boolean isMicOpened;

    private ShouHuListView shouHuListView;//守护列表

    private int smallVideoWidth;

    private String pkOtherRoomNumber;

    TextView senderPrice1;

    private ShouHuIconView shouHuIconView;

    private ImageView closePkImage;

    private int smallVideoHeight;

    private PkOverData pkOverData;

    TextView senderPrice2;

    private ImageView arrowImageView; //底部箭头图标

    private int remoteVideoLeft;

    private PKValueInfo pkValueInfo;

    TextView senderPrice3;

    private ReportDialog reportDialog;

    private PKValueView pkValueView;

    private SelectDialog selectDialog; //游戏选项弹窗

    private int remoteVideoTop;

    private PkValueData pkValueData;

    private TextView connectNumText;

    private RedPackageDialog redPackageDialog;

    private int remoteVideoWidth;

    private PKFromZhuBoData pkFromZhuBoData;

    //开秀前 获取配图
    BeforeStartShowResult beforeStartShowResult;

    private RelativeLayout connectNumLayout;

    private RedPackageRulesDialog redPackageRulesDialog;

    private int remoteVideoHeight;

    private ShangMaiData shangMaiData;

    private CustomDialog customDialog;

    User user;

    private TextView rankText;

    private RedPackagePresenter redPackagePresenter;

    private int statusBarHeight;

    private TextView timeText;

    BroadcastReceiver receiver;

    private LinearLayout rankLayout;

    private UltraViewPager bannerPager;

    private int navigationBarHeight;

    View xiaMaiView;

    private TextView timeText2;

    private LinearLayout headlinesLayout;

    private RecyclerView bannerDotRecyclerView;

    TextView xiaMaiText;

    private TextView countdownText;

    private TextView headlinesText;

    private RelativeLayout bannerLayout;

    V2TXLivePlayer pkPlayer;

    String xiaMaiUserId;

    private TextView countdownText2;

    private PathImageTouchView pathImageTouchView;

    private TextView bannerText;

    AnchorInfo anchorInfo;   //主播信息

    String xiaMaiNickname;

    private ImageView coverImageView;

    private MixUserListView mixUserListView;

    private LinearLayout coverLayout;

    private LianMaiIconView lianMaiIconView;

    private LinearLayout openTreasureLayout;

    CountdownTimer pkCountdownTimer;

    VoteCreateResponse voteCreateResponse;

    public View backgroundView;

    private View treasureView;

    private XiaMaiData xiaMaiData;

    V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam;

    private LiveRankView rankView;

    private TextView treasureText;

    private ArrayList<UserLianMaiApplyInfo> lianMaiApplyList;

    private FrameLayout superParentLayout;

    private LinearLayout headlinesContainer;

    private ImageView treasureImageView;

    private AllowanceDialog allowanceDialog;

    EvenLineDialog evenLineDialog;

    private LinearLayout contentLayout;

    private LiveHeadlinesView headlinesView;

    private TextView treasureCountText;

    private double aspectRatio;

    private String wanApplyId;

    private TXCloudVideoView previewVideoView;   //预览渲染图层

    private LiveStickerView stickerView;

    private FloatBarView floatBarView;

    private RoomFunctionDialog moreFunctionDialog;

    private ArrayList<WanApplyInfo> wanApplyList;

    private ImageView beautyImageView;

    private ImageView stickerImageView;

    private FloatBarSeasonTopThreeView seasonTopThreeView;

    HeadDecorationDialog headDecorationDialog;

    private TextView anchorNameText;

    private ImageView everyDayTaskImage;

    private SVGAImageView rewardAnimView;

    LivePkDialog livePkDialog;

    private TextView anchorIdText;

    private ConstraintLayout everyDayTaskLayout;

    private LinearLayout floatBarLayout;

    PkApplyDialog pkApplyDialog;

    private CommonTip commonTip;

    private TextView hotValueText;

    private ImageView everyDayTaskClose;

    private FrameLayout floatBarContainer;

    ViewerSetDialog viewerSetDialog;

    private SysInfoData sysInfoData;

    private LinearLayout anchorLayout;

    private TextView everyDayTaskText;

    private TextView floatBarText;

    private AlertInfo alertInfo;

    private LinearLayout bottomLayout;

    private LiveEveryDayTaskView everyDayTaskView;

    private TextView floatBarText2;

    private VerboseInfo verboseInfo;

    private NewRoomGiftRl giftView;  //礼物

    //活动推荐 魅力小时榜
    private ViewFlipper taskFlipper;

    private ImageView floatBarImage;

    private BeautyOptionDialog beautyDialog; //美颜

    private EditParentView editParentView;

    private RelativeLayout taskContainer;

    private RelativeLayout beautyLayout;

    private Bitmap coverBitmap;

    private CountdownTimer liveCountdownTimer;

    CommonDialog commonDialog;

    private RoomEditView roomEditView; //聊天键盘

    private TXCloudVideoView pkVideoView;

    private TencentBeautyManager beautyManager;

    private TipCache tipCache;

    private RoomUIInfoChangeData roomUIInfo;

    private boolean isPushStarted = false;

    boolean started = true;

    //是否前后台切换时，暂停推流
    boolean encoderPaused = false;

    /**
     * Starts at 1, the same value as MODE_ONE.
     */
    private int connectMode = 1;

    /**
     * The countdown starts at 60 seconds.
     */
    public int countdownSeconds = 60;

    private boolean isConnecting = false;

    List<SendRedPackage> redPackageList = new ArrayList<>();

    /**
     * Index of the next red packet to show from redPackageList, counted from 0.
     */
    private int redPackageIndex = 0;

    private boolean isRedPackageShowing = false;

    private boolean isFirstResume = true;

    private String pkId = "";

    private boolean isFirstLoad = true;

    private boolean isFirstConnect = true;

    private boolean isClosing = false;

    private boolean isInBackground = false;

    private boolean isPkMode = false;

    boolean isLiving = false;

    public long lastTimestamp = 0L;

    boolean isPkOpened = false;

    private List<Object> bannerList = new ArrayList<>();

    private boolean isTreasureOpened = false;

    int countNum = 3;

    int selectedGameIndex = 0;

    String gameId = "";

    int gameState = 0;

    String voteId = "0";

    private boolean isMirror = false;

    private boolean isBeautyInited = false;

    private boolean isPkPlaying = false;

    private long lastClickTime = 0L;

    private long lastLikeTime = 0L;

    private long lastGiftTime = 0L;

    private long lastMsgTime = 0L;

    boolean autoStartPush = false;

    private boolean isCoverChanged = false;

    /**
     * Minimum spacing in milliseconds between likes that are handled; 150 ms allows at most about
     * 6 or 7 per second.
     */
    private long likeInterval = 150L;

    private boolean isGiftPanelShowing = false;

    private boolean isEditShowing = false;

    private boolean isUserCardShowing = false;

    private boolean isAdminListShowing = false;

    private boolean isBlackListShowing = false;

    private boolean isShouHuListShowing = false;

    private boolean isUserListShowing = false;

    private boolean isGameShowing = false;

    /**
     * Starting touch position in pixels, used until the first touch event updates it.
     */
    private float touchX = 150.0F;

    private float touchY = 150.0F;

    private boolean isTouching = false;

    boolean isFlyMsgRunning = false;

    private boolean isShangMai = false;

    int xiaMaiCount = 0;

    private boolean isWanApplying = false;

    private DianZanData dianZanData = new DianZanData();

    private int countdownMax = 36;

    boolean isTaskShowing = false;

    private boolean isCoverSet = false;

    /**
     * The activity and the room number must be set before show(), so that the blacklist view loads
     * the list for this room.
     */
    private void showBlackUserList() {
        blackUserView.setActivity(this);
        blackUserView.setRoomNumber(roomNumber);
        blackUserView.show();
    }

    // 懒加载
    private VerboseInfo getVerboseInfo() {
        // The VerboseInfo is created once on first use and reused after that. This is not
        // synchronized, so it is meant to be called from a single thread.
        if (verboseInfo == null) {
            verboseInfo = new VerboseInfo();
        }
        return verboseInfo;
    }

    /**
     * Opens the private chat page through the router key "ROOMCHATACTIVITY". The target reads the
     * user by the "USERID" and "NICKNAME" extras, so those keys must match on both sides.
     */
    private void openRoomChat(String userId, String nickname) {
        Intent intent = new Intent();
        intent.putExtra("USERID", userId);
        intent.putExtra("NICKNAME", nickname);
        ActivityRouter.get("ROOMCHATACTIVITY").start(this, intent);
    }

    // 在后台线程处理飞屏消息，类型 1
    private void handleSanFlyMsg(SANInfo sanInfo) {
        // Both fly-message handlers submit to the same executor, so type 1 and type 0 messages
        // share one queue and its ordering.
        getFlyMsgExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Priority 10 is Android's background thread priority, so decoding and queueing
                // fly messages does not compete with the UI or the push encoder for CPU.
                android.os.Process.setThreadPriority(10);
                // The 1 passed here is the fly-message type that separates this path from the type
                // 0 one below; showFlyMsg receives it with the message's extra, text, sender id
                // and state.
                FullScreenPushActivity.this.showFlyMsg(sanInfo.getExtra(), 1, sanInfo.getMsg(), sanInfo.getFromid(), sanInfo.getState());
            }
        });
    }

    private void openGuardPage() {
        LiveGuardActivity.start(this, anchorId);
    }

    // 在后台线程处理飞屏消息，类型 0
    private void handleSfmFlyMsg(SFMInfo sfmInfo) {
        getFlyMsgExecutor().submit(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(10);
                // The type is 0 here. Apart from the type and its input class, this body is the
                // same as the type 1 handler.
                FullScreenPushActivity.this.showFlyMsg(sfmInfo.getExtra(), 0, sfmInfo.getMsg(), sfmInfo.getFromid(), sfmInfo.getState());
            }
        });
    }

    /**
     * Pauses video and audio without stopping the stream, so the same pusher can resume later. The
     * encoderPaused flag is set before the calls, and other code reads it to know that a
     * background switch paused the push.
     */
    private void pausePush() {
        V2TXLivePusher pusher = livePusher;
        // When no pusher has been created yet, nothing happens and encoderPaused stays unchanged.
        if (pusher != null) {
            encoderPaused = true;
            pusher.pauseVideo();
            livePusher.pauseAudio();
        }
    }

    /**
     * Refreshes the room locally first, then requests room info and room state again by the
     * current roomNumber. The two requests run independently, so their responses may arrive in
     * either order.
     */
    private void reloadRoom() {
        refreshRoom();
        roomRequest.requestRoomInfo(roomNumber);
        roomRequest.requestRoomState(roomNumber);
    }

    // 前后置摄像头切换
    private void switchCamera() {
        TXDeviceManager deviceManager = livePusher.getDeviceManager();
        if (deviceManager.isFrontCamera()) {
            deviceManager.switchCamera(false);
        } else {
            deviceManager.switchCamera(true);
        }
    }
}
