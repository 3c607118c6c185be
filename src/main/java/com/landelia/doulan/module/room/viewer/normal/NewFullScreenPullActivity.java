package com.landelia.doulan.module.room.viewer.normal;

import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.bean.VoteCreateResponse;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.beauty.dialog.BeautyOptionDialog;
import com.landelia.doulan.cache.pushvideo.PushParamCache;
import com.landelia.doulan.callback.CancelCallback;
import com.landelia.doulan.callback.LifecycleCallback;
import com.landelia.doulan.callback.PrimarySecondaryCallback;
import com.landelia.doulan.callback.SimpleCallback;
import com.landelia.doulan.dialog.AutoLightUpDialog;
import com.landelia.doulan.dialog.ChooseConnectTypeDialog;
import com.landelia.doulan.dialog.ConfirmCloseConnectMicDialog;
import com.landelia.doulan.dialog.ConfirmQuitFansGroupDialog;
import com.landelia.doulan.dialog.FansRankDialog;
import com.landelia.doulan.dialog.FlyMsgSettingDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabRedPackageDialog;
import com.landelia.doulan.dialog.GrabSuccessDIalog;
import com.landelia.doulan.dialog.GrabUserDialog;
import com.landelia.doulan.dialog.JoinFansGroupDialog;
import com.landelia.doulan.dialog.LuckyDrawDetailDialog;
import com.landelia.doulan.dialog.LuckyDrawDialog;
import com.landelia.doulan.dialog.LuckyDrawResultDialog;
import com.landelia.doulan.dialog.LuckyDrawWinDayRankListDialog;
import com.landelia.doulan.dialog.LuckyDrawWinRecordListDialog;
import com.landelia.doulan.dialog.MyFansGroupDialog;
import com.landelia.doulan.dialog.MyFansPrivilageDialog;
import com.landelia.doulan.dialog.NoticeSendGiftDialog;
import com.landelia.doulan.dialog.RedPackageDialog;
import com.landelia.doulan.dialog.RedPackageRulesDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.UserApplyingDialog;
import com.landelia.doulan.dialog.UserConfirmConnectDialog;
import com.landelia.doulan.dialog.UserWaitConnectDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.tab.listener.ConnectDialogListener;
import com.landelia.doulan.module.room.dialog.GuanLiDialog;
import com.landelia.doulan.module.room.dialog.common.RoomCommonDialog;
import com.landelia.doulan.module.room.dialog.confirm.SkipAnotherConfirmDialog;
import com.landelia.doulan.module.room.extra.LianMaiApplyData;
import com.landelia.doulan.module.room.extra.PkEndData;
import com.landelia.doulan.module.room.extra.PkOverData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.PkValueData;
import com.landelia.doulan.module.room.extra.RoomExtraData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.live.dialog.EvenLineDialog;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.live.dialog.TrueLoveDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.LiveRankStarDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.LiveRankStarResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.RoomPaperAdvResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveMoreResponse;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.presenter.FansClubRequest;
import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.presenter.WatchTimeRequest;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.util.RepositoryUtils;
import com.landelia.doulan.widget.dialog.CommonTip;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.live.IdeImageView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomgame.RoomSelectGameView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.live.entity.LianMaiRequestInfo;
import com.landelia.live.entity.PKEndInfo;
import com.landelia.live.entity.PKStartInfo;
import com.landelia.live.entity.PKValueInfo;
import com.landelia.live.entity.WelcomInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import lib.util.AppUtil;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import com.landelia.doulan.callback.OffsetCallback;
import com.landelia.doulan.callback.TripleInputCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.SetFontDialog;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.newpro.module.live.dialog.HeadlinesHelpDialog;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.ScreenUtil;
import android.content.Context;
import androidx.core.content.ContextCompat;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.application.App;
import com.landelia.doulan.callback.TextCallback;
import com.landelia.doulan.guard.manage.GuardManageApi;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.result.CommonResult;
import com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo;
import com.landelia.doulan.util.ConfigStore;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import java.io.File;
import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;
import org.greenrobot.eventbus.EventBus;
import android.media.AudioManager;
import com.landelia.doulan.cache.screen.ScreenCache;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.view.roomflymsg.FlyMsgItem;
import com.landelia.live.entity.CostumFlyMsgExtra;
import com.landelia.live.entity.ShangMaiInfo;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import com.landelia.commonbase.activity.abs.AbsActivity;
import com.landelia.doulan.dialog.SettingDialog;
import com.landelia.doulan.module.room.connect.RoomConnectHelper;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.ActivityNavigator;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.landelia.live.entity.PkOverInfo;
import com.landelia.live.entity.SFMInfo;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.Collection;
import lib.util.DeviceUtil;
import master.flame.danmaku.ui.widget.DanmakuView;
import android.graphics.Color;
import com.landelia.doulan.bean.SendRedPackageResponse;
import com.landelia.doulan.module.room.extra.LianMaiRequestDialog;
import com.landelia.doulan.module.room.dialog.apply.ConfirmDialog;
import com.landelia.doulan.newpro.module.live.pojo.LiveSoketRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskProgress;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.RoomTopUser;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SYSInfo;
import java.util.Date;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import org.jetbrains.annotations.NotNull;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.bumptech.glide.Glide;
import com.landelia.doulan.bean.RedPackageGift;
import com.landelia.doulan.dialog.LiveNoticeDialog;
import com.landelia.live.entity.KickOutInfo;
import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.widget.ViewFlipper;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.bean.FansLevelResponse;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.newpro.module.live.pojo.SocketPaperResponse;
import java.io.IOException;
import java.util.Random;
import android.os.Handler;
import android.view.KeyEvent;
import com.landelia.doulan.bean.ChatMsg;
import com.landelia.doulan.module.dynamic.activity.publish.PhotoDataItem;
import com.landelia.doulan.module.personalfunc.balance.BalanceListData;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.live.entity.AdminHow;
import lib.log.http.HttpLogger;
import lib.util.BitmapUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import com.landelia.doulan.module.login.login.LoginData;
import com.landelia.doulan.module.room.extra.PkTimeDownData;
import com.landelia.doulan.newpro.module.live.activity.OrdinaryCloseActivity;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKTimeFieldRankResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveEvent;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.config.ConfigData;
import com.gyf.immersionbar.ImmersionBar;
import android.animation.Animator;
import com.landelia.doulan.bean.FansTask;
import com.landelia.doulan.bean.FansTaskListResponse;
import com.landelia.doulan.callback.ProgressCallback;
import com.landelia.doulan.dialog.GrabRecordDialog;
import lib.util.ListUtil;
import android.widget.FrameLayout;
import com.landelia.doulan.bean.ConnectMicInfo;
import com.landelia.doulan.callback.ThreeStateCallback;
import com.landelia.doulan.pojo.gift.GiftListResponse;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.live.entity.AlertInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.bean.BeforeStartShowResult;
import com.landelia.doulan.bean.FansPrivilegeListResponse;
import com.landelia.doulan.bean.FansRankListResponse;
import com.landelia.doulan.bean.FansTaskProgressListResponse;
import com.landelia.doulan.bean.GrabRecordResponse;
import com.landelia.doulan.bean.GrabUserResponse;
import com.landelia.doulan.bean.ReceiveRecordResponse;
import com.landelia.doulan.bean.RedPackageListResponse;
import com.landelia.doulan.bean.SendRedPackageUserResponse;
import com.landelia.doulan.bean.SoftKeyBoard;
import com.landelia.doulan.callback.TriggerCallback;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.newpro.module.live.pojo.FilterEvent;
import com.landelia.doulan.newpro.module.live.pojo.MakeUpEvent;
import com.landelia.doulan.newpro.module.live.pojo.RoomBannerResponse;
import com.landelia.doulan.newpro.module.live.pojo.TrueLoveResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveNewBroadcastResponse;
import com.landelia.live.entity.UserLianMaiApplyInfo;
import android.content.pm.ActivityInfo;
import com.landelia.doulan.dialog.LiveAnchorContributionDialog;
import com.landelia.doulan.kotlin.activity.ChatEditDialog;
import com.landelia.doulan.newpro.module.live.dialog.MoreDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.FansGroupDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.GuardNameDialog;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveBuyGuardActivity;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveGuardActivity;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.widget.activity.web.WebActivity;
import com.landelia.doulan.widget.view.edit.EditListener;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.orhanobut.logger.Logger;
import io.reactivex.rxjava3.functions.Consumer;
import com.landelia.doulan.newpro.module.view.WishView;
import com.opensource.svgaplayer.SVGACallback;
import com.tencent.live2.V2TXLivePlayerObserver;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.controller.DrawHandler;
import android.graphics.Outline;
import android.view.ViewOutlineProvider;
import androidx.annotation.IdRes;
import com.landelia.doulan.kotlin.view.FloatBarSeasonTopThreeView;
import com.landelia.doulan.kotlin.view.FloatBarView;
import com.landelia.doulan.module.room.extra.VideoPauseView;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roomfollow.RoomFollowTipView;
import com.landelia.doulan.widget.view.roomgame.RoomTwoSecondWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteProgressWindowsView;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.tmall.ultraviewpager.UltraViewPager;

public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {

    /**
     * lc_type "0" maps to CONNECT_TYPE_SOLO and "1" to DEFAULT_CONNECT_TYPE. These are local
     * values only, not sent to the server.
     */
    private static final int CONNECT_TYPE_SOLO = 1;
    private static final int DEFAULT_CONNECT_TYPE = 2;
    /**
     * Request code for results returned to this Activity.
     */
    public static final int REQUEST_CODE = 1000;
    private ViewerQuitDialog viewerQuitDialog;
    private UserApplyingDialog userApplyingDialog;
    TrueLoveDialog trueLoveDialog;
    private TrueLoveResponse lastTrueLoveResponse;
    private int viewWidth;
    private ChooseConnectTypeDialog chooseConnectTypeDialog;
    private CountdownTimer countdownTimer;
    LiveMoreAdapter moreAdapter;
    LiveBalanceDialog liveBalanceDialog;
    private int viewHeight;
    private UserWaitConnectDialog userWaitConnectDialog;
    CountdownTimer anchorTimer;
    LinearLayoutManager layoutManager;
    String rankText;
    private int contentOffsetY;
    UserConfirmConnectDialog userConfirmConnectDialog;
    private LiveRoomRequest liveRoomRequest;
    TextView nickText;
    TextView timerText;
    private float touchDownX;
    NoticeSendGiftDialog noticeSendGiftDialog;
    ImageView closeImage;
    private float touchDownY;
    private WatchTimeRequest watchTimeRequest;
    private FlyMsgSettingDialog flyMsgSettingDialog;
	private float videoWidth = 0.0f;
    ImageView shareImage;
    private int screenWidth;
    private CountdownTimer commonHelper;
    private TXLivePlayer livePlayer;
    private float videoHeight = 0.0f;
    ImageView moreImage;
    private int screenHeight;
    private CountdownTimer cacheHelper;
    TextView noticeText;
    private int previewLeft;
    private ConfirmCloseConnectMicDialog confirmCloseConnectMicDialog;
    BroadcastReceiver broadcastReceiver;
    TextView firstRankView;
    private int previewTop;
    TextView fansCountText;
    private int previewWidth;
    RedPackageDialog redPackageDialog;
    TextView pkTimeText;
    private int previewHeight;
    private RedPackageRulesDialog redPackageRulesDialog;
    private Timer timer;
    RoomInfoResponse roomInfoResponse;
    TextView timeText;
    private int statusBarHeight;
    private TimerTask timerTask;
    EvenLineDialog evenLineDialog;
    TextView titleText;
    private GrabRedPackageDialog grabRedPackageDialog;
    private LuckyDrawDialog luckyDrawDialog;
    ImageView redPackageImage;
    GrabSuccessDIalog grabSuccessDIalog;
    private LuckyDrawResultDialog luckyDrawResultDialog;
    ImageView luckyDrawImage;
    private CommonTip commonTip;
    GrabUserDialog grabUserDialog;
    private LuckyDrawDetailDialog luckyDrawDetailDialog;
    ImageView voteImage;
    Runnable pkPanelRunnable;
    GrabFaildDialog grabFaildDialog;
    private LuckyDrawWinRecordListDialog luckyDrawWinRecordListDialog;
    RoomPaperAdvResponse roomPaperAdvResponse;
    IdeImageView levelImage;
    private HashMap<String, String> avatarUrlCache;
    private LuckyDrawWinDayRankListDialog winnerDialog;
    LiveRankStarDialog liveRankStarDialog;
    IdeImageView medalImage;
    LiveRankStarResponse liveRankStarResponse;
    IdeImageView badgeImage;
    private ArrayList<Touch> touchList;
    ConstraintLayout constraintLayout;
    WelcomInfo welcomInfo;
    TextView levelText;
    public CountdownTimer liveTimer;
    LinearLayout bottomLayout;
    private SysInfoData sysInfoData;
    TextView onlineCountText;
    SkipAnotherConfirmDialog skipAnotherConfirmDialog;
    MyRecyclerView recyclerView;
    TaskDayResponse taskDayResponse;
    TextView taskText;
    Group contentGroup;
    TextView contributionText;
    private BeautyOptionDialog beautyOptionDialog;
    MyRecyclerView giftRecyclerView;
    LiveTrueLove trueLove;
    TextView pkScoreText;
    TXCloudVideoView videoView;
    private boolean hasPlayed;
    PathImageTouchView pathImageTouchView;
    TextView hintText;
    VoteCreateResponse voteCreateResponse;
    RoomEditView roomEditView;
    private PKStartInfo pkStartInfo;
    V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam;
    EditParentView editParentView;
    private RoomUIInfoChangeData roomUiInfo;
    RepositoryUtils repositoryUtils;
    RelativeLayout relativeLayout;
    RelativeLayout anchorFanLayout;
    private long pkEndTime;
    GuardApi chatHelper;
    RelativeLayout topLayout;
    private String opponentId;
    private GuanLiDialog guanLiDialog;
    RoundedImageView exitHead;
    private PkStartData pkStartData;
    private boolean isPkShowing;
    NewRoomGiftRl giftRoomView;
    private String opponentUserId;
    private boolean isPkStarted;
    RoomSelectGameView roomSelectGameView;
    private String pkKey;
    /**
     * Distances in pixels a finger must travel before a horizontal or vertical swipe counts. For
     * example, a drag of 150 px or more on x is a slide.
     */
    private float slideDistanceX = 150.0F;
    RoomVoteResultWindowView voteResultView;
    LivePKContributionRankDialog pkContributionDialog;
    private float slideDistanceY = 150.0F;
    View contentView;
    private PkEndData pkEndData;
    /**
     * Animation length in milliseconds used for the slide transitions.
     */
    private long slideDuration = 150L;
    User user;
    private PKEndInfo pkEndInfo;
    private boolean isGameShowing;
    boolean isSwipeLocked = false;
    private boolean isPkEnded;
    private boolean isVoteShowing;
    DanmakuContext danmakuContext;
    private long lastTime;
    private boolean isEditing;
    int page = 1;
    private String secondsText;
    private boolean isRoomClosed;
    CommonDialog tipDialog;
    private PkOverData pkOverData;

	private com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog moreFunctionDialog;
    private PKValueInfo pkValueInfo;
    RxPermissions rxPermissions;
    UserQueryHelper userQueryHelper;
    private PkValueData pkValueData;
    private boolean isLinkMicOn;
    Adapter adapter;
    private LianMaiApplyData lianMaiApplyData;
    TXCloudVideoView localPreviewView;
    PagerSnapHelper pagerSnapHelper;
    private LianMaiRequestInfo lianMaiRequest;
    private TXCloudVideoView remoteVideoView;
    private ReportDialog reportDialog;
    private RoomExtraData roomExtraData;
    private V2TXLivePlayer linkMicPlayer;
    private JoinFansGroupDialog joinFansGroupDialog;
    private RoomCommonDialog roomCommonDialog;
    com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo anchorInfo;
    private FansClubRequest fansGroupHelper;
    int currentPosition;
    View pkView;
    PushParamCache pushParamCache;
    private MyFansGroupDialog myFansGroupDialog;
    V2TXLivePlayer pullPlayer;
    TextView rankListText;
    private TencentBeautyManager beautyManager;
    private FansRankDialog fansRankDialog;
    V2TXLivePusher livePusher;
    String minutesText;
    private double aspectRatio;
    private CommonDialog commonDialog;
    String hoursText;
    private int pkSeconds;
    private ConfirmQuitFansGroupDialog confirmQuitFansGroupDialog;
    int pkCountdown;
    private int pkPunishSeconds;
    /**
     * Status fields start at 1, not 0. Keep these defaults when the message handling compares
     * against them.
     */
    private int roomStatus = 1;
    private int connectType = CONNECT_TYPE_SOLO;
    boolean isPaused = false;
    private int lianMaiState = 1;
    private Boolean isMicMuted = Boolean.FALSE;
    List<SendRedPackage> sendRedPackages = new ArrayList<>();
    private boolean isFirstLoad = false;
    public boolean isFullScreen = false;
    /**
     * Countdown start in seconds.
     */
    public int remainingSeconds = 60;
    private boolean isFollowShown = false;
    private boolean isGiftShowing = false;
    private int retryCount = 0;
    /**
     * Upper bound on levels.
     */
    private int maxLevel = 21;
    int countdownSeconds = 10;
    private boolean isFirstResume = true;
    private boolean isFirstShow = true;
    int tabIndex = 1;
    boolean isKeyboardShown = false;
    int pageIndex = 1;
    int lastType = -1;
    boolean autoPlay = true;
    long startTimeMillis = 0L;
    long elapsedSeconds = 0L;
    int scrollDistance = 0;
    int lastScrollState = 0;
    ArrayList<LiveItem> initialLiveItems = new ArrayList<>();
    int loadedCount = 0;
    ArrayList<LiveItem> liveItems = new ArrayList<>();
    boolean isLoading = false;
    ArrayList<LiveMoreResponse.More> hotList = new ArrayList<>();
    ArrayList<LiveMoreResponse.More> moreList = new ArrayList<>();
    public ArrayList<LiveMoreResponse.More> combinedList = new ArrayList<>();
    boolean isJumpingToWatchLive = false;
    String lastRoomId = "";
    private boolean isPkRunning = false;
    private boolean isPkPunish = false;
    private boolean isVoteRunning = false;
    private boolean isLuckyDrawShowing = false;
    private boolean isRedPackageShowing = false;
    private boolean isSliding = false;
    private boolean isSlidOut = false;
    private boolean isPanelShowing = false;
    private boolean isMoreShowing = false;
    private boolean isPushing = false;
    private boolean canSlide = true;
    long lastClickTime = 0L;
    long lastTouchTime = 0L;
    private int touchCount = 0;
    private boolean isTouching = false;
    private boolean isBeautyOpened = false;
    String pkSource = "";
    public int mode;

    /**
     * Opens the anchor's profile from the room. The "liveRoom" extra of "1" tells the profile
     * screen it was opened from a live room. The transition slides the new screen in from the
     * right while this one stays in place.
     */
    private void openUserDetailActivity() {
        Intent intent = new Intent();
        intent.putExtra("USERID", roomInfo.userid);
        intent.putExtra("liveRoom", "1");
        ActivityRouter.getLauncher("UserDetailActivity1").launch(this, intent);
        overridePendingTransition(R.anim.activity_in_rtl, R.anim.activity_out_stay);
    }

    /**
     * The beauty dialog is created once and reused, so its settings survive between openings.
     * setActivity runs only on creation.
     */
    private void showBeautyOptionDialog() {
        if (beautyOptionDialog == null) {
            beautyOptionDialog = new BeautyOptionDialog(this, R.style.CommonDialog_Style);
            beautyOptionDialog.setActivity(this);
        }
        beautyOptionDialog.show();
    }

    /**
     * Records each touch with its position and a timestamp from AppUtil.getTime(). The list is
     * created on first use and grows with every call; nothing in this method trims it.
     */
    private void addTouchPoint(MotionEvent event) {
        if (touchList == null) {
            touchList = new ArrayList<>();
        }
        touchList.add(new Touch(event.getX(), event.getY(), AppUtil.getTime()));
    }

    private void updateFlipIcon() {
        adapter.holder.lianmaiIconView.changeIcon(1);
    }

    /**
     * Slides the current page's content sideways to targetX over duration ms. It does nothing when
     * the adapter, the current holder or its anchor layout is not there yet, such as before the
     * first page is bound.
     */
    private void animateTranslationX(float targetX, long duration) {
        if (adapter == null) return;
        Adapter.ItemHolder holder = adapter.holder;
        if (holder == null) return;
        if (holder.anchorLayout == null) return;
        holder.superParentLayout.animate().translationX(targetX).setDuration(duration);
    }

    private void showFansGroupDialog() {

        // A new MyFansGroupDialog is built on every call. Its LifecycleCallback slots are reused
        // as menu actions: onDetach opens the rank list, onResume opens the quit menu, onPause
        // lights the badge, onDestroy closes it, and onCreate shows privileges. None of them
        // relates to the Activity lifecycle.
        myFansGroupDialog = new MyFansGroupDialog(this, roomInfo.userid, roomInfo.nickname, new LifecycleCallback() {
            @Override
            public void onDetach() {
                showFansRankDialog();
            }

            @Override
            public void onResume() {
                // The quit menu is stored in a field so that the nested confirm dialog can dismiss
                // it too. Opening the menu again replaces the reference.
                commonDialog = new CommonDialog(NewFullScreenPullActivity.this, R.layout.dialog_quit_fans_group, new ConnectDialogListener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onNeutral() {
                        super.onNeutral();
                        showFansRules();
                    }

                    @Override
                    public void onExtra() {
                        super.onExtra();
                        //退出粉丝团
                        commonDialog.dismiss();
                        confirmQuitFansGroupDialog = new ConfirmQuitFansGroupDialog(NewFullScreenPullActivity.this, new ConnectDialogListener() {
                            @Override
                            public void onCancel() {
                                super.onCancel();
                                confirmQuitFansGroupDialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                // Dismisses the outer menu again in case it is still showing. The
                                // request is sent only after both dialogs are gone, and the result
                                // is delivered through FansCallback.
                                commonDialog.dismiss();
                                confirmQuitFansGroupDialog.dismiss();
                                fansGroupHelper.quitFansClub(roomInfo.userid);
                            }
                        });
                        confirmQuitFansGroupDialog.show();
                    }
                });
                commonDialog.show();
            }

            @Override
            public void onPause() {
                //点亮灯牌
                new AutoLightUpDialog(NewFullScreenPullActivity.this, roomInfo.avatar, roomInfo.nickname, roomInfo.userid).show();
            }

            @Override
            public void onDestroy() {
                // Restores the gift panel when the fans group dialog closes, since the panel can
                // be hidden while the dialog is up.
                giftRoomView.setVisibility(View.VISIBLE);
                myFansGroupDialog.dismiss();
            }

            @Override
            public void onCreate() {
                //show privilege
                new MyFansPrivilageDialog(NewFullScreenPullActivity.this, roomInfo.userid, roomInfo.nickname).show();
            }
        });
        myFansGroupDialog.show();
    }

    /**
     * Chooses one of three dialogs by state. isFirstLoad is treated as "already connected", so it
     * offers to hang up. isPaused is treated as "application pending", so it offers to withdraw.
     * Otherwise it offers a new application. Each branch returns so that only one dialog opens per
     * tap.
     */
    private void showConnectMicDialog() {
        if (isFirstLoad) {
            confirmCloseConnectMicDialog = new ConfirmCloseConnectMicDialog(this, new SimpleCallback() {
                @Override
                public void onComplete() {
                    //广播给服务器断开
                    Map<String, String> map = new HashMap<>();
                    map.put("action", "lcAction");
                    map.put("type", "lc_user_break");
                    map.put("mix", "zego");
                    roomHelper.sendParamMap(map);
                }
            });
            confirmCloseConnectMicDialog.show();
            return;
        }
        //观众已申请连麦，点击取消申请
        if (isPaused) {
            userApplyingDialog = new UserApplyingDialog(NewFullScreenPullActivity.this, roomInfo.nickname, roomInfo.avatar, new CancelCallback() {
                @Override
                public void onCancel() {
                    Map<String, String> map = new HashMap<>();
                    map.put("action", "lcAction");
                    map.put("type", "lc_user_recall");
                    roomHelper.sendParamMap(map);
                    // Clearing the flag only after the recall message is sent returns the next tap
                    // to the choose-type dialog.
                    isPaused = false;
                }
            });
            userApplyingDialog.show();
            return;
        }
        chooseConnectTypeDialog = new ChooseConnectTypeDialog(this, new PrimarySecondaryCallback() {
            @Override
            public void onPrimary() {
                chooseConnectTypeDialog.dismiss();

                Map<String, String> map = new HashMap<>();
                map.put("action", "lcAction");
                map.put("type", "lc_user_apply");
                map.put("lc_type", "1");
                // The wire value and the stored constant differ on purpose: choosing the primary
                // option sends lc_type "1" but records DEFAULT_CONNECT_TYPE (2). Keep this pairing
                // in step with the secondary branch if either value changes.
                connectType = DEFAULT_CONNECT_TYPE;
                // Setting isPaused before the message goes out means a second tap while the
                // request is in flight opens the cancel dialog, not a duplicate application.
                isPaused = true;
                roomHelper.sendParamMap(map);
            }

            @Override
            public void onSecondary() {
                chooseConnectTypeDialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("action", "lcAction");
                map.put("type", "lc_user_apply");
                map.put("lc_type", "0");
                // Secondary option: lc_type "0" pairs with CONNECT_TYPE_SOLO (1). connectType
                // starts at CONNECT_TYPE_SOLO, so a viewer who never applied reads as solo.
                connectType = CONNECT_TYPE_SOLO;
                isPaused = true;
                roomHelper.sendParamMap(map);
            }
        });
        chooseConnectTypeDialog.show();
    }

    private void showFansRankDialog() {
        fansRankDialog = new FansRankDialog(this, roomInfo.userid, roomInfo.nickname);
        fansRankDialog.show();
    }

    private void showViewerQuitDialog() {
        viewerQuitDialog = new ViewerQuitDialog(this, roomInfo.avatar, roomInfo.isFav(), new ConnectDialogListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                viewerQuitDialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                viewerQuitDialog.dismiss();
                // The dialog's leave button: finishing this Activity after the dialog closes.
                finish();
            }

            @Override
            public void onExtra() {
                super.onExtra();
                // Following requires a signed-in user. Without one, login() is called and nothing
                // is changed locally.
                if (isLogin()) {
                    // Marks the room as followed locally before the request returns, so isFav()
                    // reads true right away. This keeps the value consistent if the quit dialog
                    // opens again.
                    roomInfo.isfav = "1";
                    userQueryHelper.addFollow(roomNumber);
                    Adapter.ItemHolder holder = adapter.holder;
                    // Hides the follow button and shows the guard badge instead.
                    // anchorShouhuLayout may be absent from the current item layout, so it is
                    // null-checked. followStatusLayout and adapter.holder are used without a
                    // check.
                    holder.followStatusLayout.setVisibility(View.GONE);
                    RelativeLayout shouhuLayout = holder.anchorShouhuLayout;
                    if (shouhuLayout != null) {
                        shouhuLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    login();
                }
            }
        });
        viewerQuitDialog.show();
    }
    private int contentHeight;
    private int fullHeight = 0;
	User currentUser;
	// 控制器
	private WatchTimeRequest anchorController;
	private long pkStartTime;
	private boolean inPkPanel = false;
	LivePKContributionRankDialog livePKContributionRankDialog;

    RedPackagePresenter dataHelper;

	// 声音视频状态
	private Boolean isAudioMuted = false;

	long enterTime = 0;

	private int pickPhotoRequestCode = 1;
	private LuckyDrawWinDayRankListDialog luckyDrawWinDayRankListDialog;


	/**
	 * The dialog and its listener are created once and reused; target, chat, jinbo and admin state
	 * are pushed again on every call, so the dialog always shows the latest values.
	 */
	private void showGuanLiDialog(String targetUid, boolean isChatOn, boolean jinbo, boolean isAdminEnable) {
		if (guanLiDialog == null) {
			guanLiDialog = new GuanLiDialog(this);
			guanLiDialog.setListener(new GuanLiDialog.ActionListener() {
				@Override
				public void onKick(String targetUid) {
					super.onKick(targetUid);
					roomHelper.kickOut(roomNumber, targetUid);
				}

				@Override
				public void onBlockListClick() {
					super.onBlockListClick();
					showBlackUsers();
				}

				@Override
				public void onAdminListClick() {
					super.onAdminListClick();
					showAdminUsers();
				}

				@Override
				public void onSwitchChat(String targetUid) {
					roomHelper.banChat(roomNumber, targetUid);
				}

				@Override
				public void onRootClick() {
					roomHelper.forceOver();
				}

				@Override
				public void onSetAdmin(String targetUid, boolean isAdmin) {
					roomHelper.setAdminAdd(roomNumber, targetUid);
					com.orhanobut.logger.Logger.e("设置3");
				}
			});
		}
		guanLiDialog.setTargetUid(targetUid);
		guanLiDialog.setChatSwitchOn(isChatOn);
		guanLiDialog.setJinboOn(jinbo);
		guanLiDialog.setAdminList(adminIds);
		guanLiDialog.setAdminEnabled(isAdminEnable);
		guanLiDialog.show();
	}


	/**
	 * Cancels the task and then the timer; either may be null if it was never started.
	 */
	private void cancelTimers() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}


	/**
	 * 获取头条配置信息
	 */
	private void requestHeadlineConfig() {
		// The request carries no body. The dialog is shown only when the code field is the string
		// "200"; any parse or field error is swallowed and nothing is shown.
		HttpClient.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/headline_config", null, new HttpListener() {
			@Override
			public void onException(CallMessage msg, Throwable e) {
				super.onException(msg, e);
			}

			@Override
			public void onHttpSuccess(CallMessage msg, String response) {
				super.onHttpSuccess(msg, response);
				try {
					JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
					String code = jsonObject.get("code").getAsString();
					if (code.equals("200")) {
						JsonObject data = jsonObject.get("data").getAsJsonObject();

						// The network callback may run off the main thread, so the dialog is built
						// on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								HeadlinesHelpDialog headlinesDialog = new HeadlinesHelpDialog(NewFullScreenPullActivity.this, data.get("headline_money").getAsString(),
										data.get("headline_duration").getAsString());
								headlinesDialog.setListener(new HeadlinesHelpDialog.HeadlineDialogListener() {
									@Override
									public void onOpenGift() {
										// Opening the gift panel from the help dialog also closes
										// the help dialog.
										giftRoomView.setVisibility(View.VISIBLE);
										headlinesDialog.dismiss();
									}
								});
								headlinesDialog.show();

							}
						});

					}
				} catch (Exception e) {

				}


			}
		});
	}

	/**
	 * Lays out and fills the PK value view from pkStartInfo during a PK, or from pkEndInfo after
	 * it. Layout size is measured first so the PK layout uses the current dimensions.
	 */
	private void refreshPkState(String from) {
		try {
			measureLayoutSize();
			preparePkLayout();

			MiscUtils.logDebug("test_play", "->" + (inPkPanel));
			// While in the PK panel, pkStartInfo drives the layout. When this room is the from
			// side, colours keep the default order and the opponent is the to side; otherwise
			// colours are reversed and the opponent is the from side.
			if (inPkPanel) {
				if (roomNumber.equals(pkStartInfo.from)) {
					adapter.holder.pkValueView.setColorMode(PKValueView.COLOR_MODE_DEFAULT);
					opponentId = pkStartInfo.to;
					opponentUserId = pkStartInfo.toUserId;
				} else {
					adapter.holder.pkValueView.setColorMode(PKValueView.COLOR_MODE_REVERSED);
					opponentId = pkStartInfo.from;
					opponentUserId = pkStartInfo.fromUserId;
				}

				adapter.holder.pkValueView.setAvatarUrls(pkStartInfo.from, pkStartInfo.to);
				adapter.holder.pkValueView.setScores(pkStartInfo.from_nickname, pkStartInfo.to_nickname);
				adapter.holder.pkValueView.setDoubleTime(pkStartInfo.double_time);
				MiscUtils.logDebug("test_play", "111->开始pk");

				showPkLayout();
				updatePkStatus();
				requestPkData();

				long now = AppUtil.getCurrentTime();
				// Long.valueOf throws NumberFormatException on a non-numeric time; the catch
				// around this method swallows it, so every step after the failing line is skipped.
				Long time = Long.valueOf(pkStartInfo.time);
				long timePastS = now - pkStartTime;

				// Remaining countdown in milliseconds: the PK length in seconds is scaled by 1000,
				// then the time since pkStartTime is taken off. With a time of 300 and 20000 ms
				// already past, the bar counts down from 280000.
				adapter.holder.pkValueView.startCountDown(time * 1000 - timePastS);
			} else {
				// The PK layout is rebuilt here only when it is not already on screen, so an
				// ongoing panel keeps its state and only its scores, top users and countdown are
				// refreshed below.
				if (!adapter.holder.pkValueView.isShowing()) {
					// 根据数据设置同屏状态
					if (pkEndInfo != null && roomNumber.equals(pkEndInfo.from)) {
						adapter.holder.pkValueView.setColorMode(PKValueView.COLOR_MODE_DEFAULT);
						opponentId = pkEndInfo.to;
					} else {
						adapter.holder.pkValueView.setColorMode(PKValueView.COLOR_MODE_REVERSED);
						opponentId = pkEndInfo.from;
					}

					adapter.holder.pkValueView.setAvatarUrls(pkEndInfo.from, pkEndInfo.to);
					adapter.holder.pkValueView.setScores(pkEndInfo.from_nickname, pkEndInfo.to_nickname);
					MiscUtils.logDebug("test_play", "222->开始pk");

					showPkLayout();
					updatePkStatus();
					requestPkData();
				}

				adapter.holder.pkValueView.updateScores(pkEndInfo.fromvalue, pkEndInfo.tovalue);
				adapter.holder.pkValueView.setTopUsers(pkEndInfo.usersfrom, pkEndInfo.usersto);

				// The winner flags follow which side matches from: true for the first argument
				// when from is the from room, for the second when it is the to room, and neither
				// otherwise, including when from is null.
				if (from != null && from.equals(pkEndInfo.from)) {
					adapter.holder.pkValueView.showStatus(true, false);
				} else if (from != null && from.equals(pkEndInfo.to)) {
					adapter.holder.pkValueView.showStatus(false, true);
				} else {
					adapter.holder.pkValueView.showStatus(false, false);
				}

				// Two minutes in milliseconds (120000), used only when the server sends no time
				// for the end phase.
				long time = 2 * 60 * 1000;
				// 如果服务器返回了剩余时间 那替换两分钟
				if (!lib.util.TextUtil.isEmpty(pkEndInfo.time)) {
					long now = AppUtil.getCurrentTime();
					Long end = Long.valueOf(pkEndInfo.time);
					long pastS = lastTime;
					// leftMS is the server end value in seconds scaled to milliseconds, minus the
					// time elapsed since lastTime. An end of 120 with 30000 ms gone leaves 90000.
					long leftMS = end * 1000 - (now - pastS);

					adapter.holder.pkValueView.endCountDown(leftMS);
				} else {
					adapter.holder.pkValueView.endCountDown(time);
				}
			}
		} catch (NumberFormatException e) {

		}
	}
	private boolean canCloseRoom = false;

	V2TXLivePlayer livePlayer3;


	private TXCloudVideoView playerView;

	private void sendUserInfo() {
		// Sends the current user's number, id and nickname to the anchor's user id with a lian mai
		// request; the fourth argument is always null.
		roomHelper.applyLianmai(roomInfo.userid, currentUser.user_info.usernumber, currentUser.user_info.userid,  null, currentUser.user_info.nickname);
	}

	/**
	 * Sizes the video for the current mode. PK and linked-mic modes take priority over portrait
	 * and landscape and use the measured content area, shifted down by contentOffsetY.
	 */
	private void updateVideoLayout() {
		if (inPkPanel || isLinkMicOn) {
			measureLayoutSize();
			ViewGroup.LayoutParams params = adapter.holder.glViewLayout.getLayoutParams();
			params.width = screenWidth;
			params.height = screenHeight;
			adapter.holder.glViewLayout.setLayoutParams(params);

			adapter.holder.glViewLayout.setTranslationY(contentOffsetY);
			// The gift area is set to end 17 dp above the bottom of the shifted video area.
			adapter.holder.giftView.setGiftHeight(contentOffsetY + screenHeight - MiscUtils.dpToPx(this, 17));
			adapter.holder.pkValueView.post(new Runnable() {
				@Override
				public void run() {
					Log.e("---------", (float) contentHeight + "---" + (float) fullHeight + "---" + (float) ScreenUtil.getScreenHeight(NewFullScreenPullActivity.this) + "---" + (float) MiscUtils.dpToPx(NewFullScreenPullActivity.this, 48 + 46) + "---" + (float) ScreenUtil.getStatusBarHeight(NewFullScreenPullActivity.this));
				}
			});
		} else {
			if (isPortraitVideo) {
				adapter.holder.videoView.setTranslationY(0);
				ViewGroup.LayoutParams params = adapter.holder.videoView.getLayoutParams();
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				adapter.holder.videoView.setLayoutParams(params);

				livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
			} else {
				measureLayoutSize();
				ViewGroup.LayoutParams params = adapter.holder.videoView.getLayoutParams();
				// The height is derived from the screen width and aspectRatio. A 1080 px width at
				// a ratio of 16/9 gives 607 px. A zero aspectRatio makes the double result
				// infinite, and the int cast then clamps it to Integer.MAX_VALUE.
				int realHeight = (int) (screenWidth / aspectRatio);

				// videoWidth and videoHeight start at 0, so before updateVideoSize runs this ratio
				// is NaN, and so is correctHeight.
				float videoViewRatio = (float) videoWidth / (float) videoHeight;
				float g = ScreenUtil.getScreenWidth(this);
				// correctHeight divides the screen width by the width-to-height ratio. A 1920
				// by 1080 video on a 1080 px screen gives about 607 px.
				float correctHeight = g / videoViewRatio;

				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				params.height = realHeight;
				adapter.holder.videoView.setLayoutParams(params);

				adapter.holder.videoView.setTranslationY(contentOffsetY);
				// The rotation hint is placed just below the video's computed height.
				adapter.holder.rotationVideoText.setTranslationY(contentOffsetY + correctHeight);

				// show_type "1" overrides the height from aspectRatio with correctHeight and shows
				// the rotation hint. Every branch uses the fill render mode.
				if (roomInfo != null && !TextUtils.isEmpty(roomInfo.show_type) && roomInfo.show_type.equals("3")) {
					livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
				} else if (roomInfo != null && !TextUtils.isEmpty(roomInfo.show_type) && roomInfo.show_type.equals("1")) {
					ViewGroup.LayoutParams params3 = adapter.holder.videoView.getLayoutParams();
					params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
					params3.height = (int) correctHeight;
					adapter.holder.videoView.setLayoutParams(params3);

					livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);

					adapter.holder.rotationVideoText.setVisibility(View.VISIBLE);
				} else {
					livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
				}
			}
		}
	}

	/**
	 * The lucky draw dialog and its sub-dialogs are created on first use and then reused.
	 */
	private void showLuckyDrawDialog() {
		if (luckyDrawDialog == null) {
			luckyDrawDialog = new LuckyDrawDialog();
			luckyDrawDialog.setListener(new LuckyDrawDialog.LuckyDrawDialogListener() {
				@Override
				public void onCloseClick() {
					giftRoomView.showLastPage();
				}

				@Override
				public void onPlayClick() {
					if (luckyDrawDetailDialog == null) {
						luckyDrawDetailDialog = new LuckyDrawDetailDialog();
					}
					luckyDrawDetailDialog.show(getSupportFragmentManager(), "");
				}

				@Override
				public void onRecordsClick() {
					if (luckyDrawWinRecordListDialog == null) {
						luckyDrawWinRecordListDialog = new LuckyDrawWinRecordListDialog();
					}
					luckyDrawWinRecordListDialog.show(getSupportFragmentManager(), "");
				}

				@Override
				public void onRulesClick() {
					if (luckyDrawWinDayRankListDialog == null) {
						luckyDrawWinDayRankListDialog = new LuckyDrawWinDayRankListDialog();
					}
					luckyDrawWinDayRankListDialog.show(getSupportFragmentManager(), "");
				}

				@Override
				public void onDrawFinished() {
					if (luckyDrawResultDialog == null) {
						luckyDrawResultDialog = new LuckyDrawResultDialog();
					}
					luckyDrawResultDialog.show(getSupportFragmentManager(), "");
					// After a draw, the balance and the gift bag are refreshed, since the result
					// may change both.
					userQueryHelper.querySelfBalance();
					giftRoomView.refreshBag();
				}
			});
		}
		luckyDrawDialog.showLuckyDraw(getSupportFragmentManager(), roomNumber);
	}



	/**
	 * Stores the reported video size, picks the portrait or landscape layout, and applies it. For
	 * show_type "1" the room's game_type decides the layout; otherwise a frame at least as wide as
	 * tall counts as landscape, so a square frame is landscape.
	 */
	private void updateVideoSize(float width, float height) {
		videoWidth = width;
		videoHeight = height;

		// 依据房间类型或视频宽高确定是横屏还是竖屏
		if (roomInfo != null && roomInfo.show_type.equals("1")) {
			if (roomInfo.game_type.equals("1")) {
				isPortraitVideo = false;
			} else {
				isPortraitVideo = true;
			}
		} else {
			if (width >= height) {
				isPortraitVideo = false;
			} else {
				isPortraitVideo = true;
			}
		}

		updateVideoLayout();
	}

	// 是否是竖屏
	private boolean isPortraitVideo = true;

	private void showMoreFunctionDialog() {
		if (moreFunctionDialog == null) {
			moreFunctionDialog = new com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog(this, R.style.CommonDialog_Style);
			moreFunctionDialog.setAnchorMode(false);
			moreFunctionDialog.setListener(new com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog.FunctionListener() {
				@Override
				public void onAnimate() {
					super.onAnimate();
					// Each toggle flips the state, shows a toast for the new state, and writes it
					// back to the dialog so the switches match the view.
					adapter.holder.luxGiftView.enableLux(!adapter.holder.luxGiftView.isGiftLuxOn());
					if (adapter.holder.luxGiftView.isGiftLuxOn()) {
						showToastShort(getResources().getString(R.string.ROOM_tip_13));
					} else {
						showToastShort(getResources().getString(R.string.ROOM_tip_14));
					}
					moreFunctionDialog.setAnimateOn(adapter.holder.luxGiftView.isGiftLuxOn());
				}

				@Override
				public void onAdmin() {
					super.onAdmin();
					showAdminUsers();
				}

				@Override
				public void onGiftMusic() {
					super.onGiftMusic();
					adapter.holder.luxGiftView.enableLuxMusic(!adapter.holder.luxGiftView.isGiftMusicOn());
					if (adapter.holder.luxGiftView.isGiftMusicOn()) {
						showToastShort(getResources().getString(R.string.ROOM_tip_11));
					} else {
						showToastShort(getResources().getString(R.string.ROOM_tip_12));
					}

					moreFunctionDialog.setGiftMusicOn(adapter.holder.luxGiftView.isGiftMusicOn());
				}

				@Override
				public void onAnchorMicChanged(boolean isOn) {
					super.onAnchorMicChanged(isOn);
				}

				@Override
				public void onShare() {
					super.onShare();
					shareMyRoom();
				}

				@Override
				public void onAnchorVideo() {
					super.onAnchorVideo();

				}

				@Override
				public void onFont() {
					super.onFont();

					SetFontDialog setFontDialog = new SetFontDialog(NewFullScreenPullActivity.this, new OffsetCallback() {
						@Override
						public void onOffset(int offset) {
							try {
								// The chosen font offset is stored as a string preference and the
								// message list is redrawn if it exists.
								MiscUtils.savePreference(NewFullScreenPullActivity.this, "sp_font_size", String.valueOf(offset));

								if (adapter != null && adapter.holder != null && adapter.holder.roomMsgView != null) {
									adapter.holder.roomMsgView.refreshFont();
								}
							} catch (Exception e) {

							}
						}
					});
					setFontDialog.show();
				}

				@Override
				public void onBeautyOp() {
					super.onBeautyOp();
					// Beauty options need a beauty manager; without one, a tip is shown instead.
					if (beautyManager != null) {
						showBeautyOptionDialog();
					} else {
						showToastShort(getResources().getString(R.string.ROOM_tip_15));
					}
				}

				@Override
				public void onReport() {
					super.onReport();
					reportDialog = new ReportDialog(NewFullScreenPullActivity.this, new TripleInputCallback() {
						@Override
						public void onInputComplete(String why, String content, String reportImagePath) {
							reportUser(why, content, reportImagePath, "");
						}

						@Override
						public void onInputReset() {
							IntentUtils.pickPhoto(NewFullScreenPullActivity.this, pickPhotoRequestCode);
						}

						@Override
						public void onCancel() {

						}
					});
					reportDialog.show();
				}

				@Override
				public void onConnection() {
					super.onConnection();
					// Icon type 0 starts a mic link request. Type 1 breaks the link only when
					// canCloseRoom is set. Other types do nothing.
					if (adapter.holder.lianmaiIconView.type == 0) {
						requestConnectMic();
					} else if (adapter.holder.lianmaiIconView.type == 1) {
						if (canCloseRoom) {
							roomHelper.breakLianmai();
						}
					}
				}

				@Override
				public void onGame() {
					super.onGame();
				}
			});
		}

		// These switches are set again on every show so a reused dialog reflects the current
		// state.
		moreFunctionDialog.setAnchorVideoOn(true);
		moreFunctionDialog.setGiftMusicOn(adapter.holder.luxGiftView.isGiftMusicOn());
		moreFunctionDialog.setAnimateOn(adapter.holder.luxGiftView.isGiftLuxOn());
		moreFunctionDialog.show();
	}


	private void hideRoomEditKeyboard() {
		if (roomEditView.isEditShow()) {
			roomEditView.hideKeyBoard();
		}
	}
    CommonDialog fansRulesDialog;

    private V2TXLivePlayer livePlayer2;
    List<SendRedPackage> redPackages = new ArrayList<>();

    private LiveRoomRequest connectPresenter;

    public boolean connectRequested = false;
    public int countDownSeconds = 60;
    private boolean countDownFinished = false;

    private boolean isNetworkGood = true;
    boolean autoScrollEnabled = true;
    private int lastVideoHeight;
    private int fullScreenWidth;
    boolean isPlayerReady = false;
    GuardManageApi roomHelper2;
    private boolean isGuardShown = false;
    private boolean closed = false;
    private boolean isCountingDown = false;
    private float horizontalThreshold = 150;
    private float smallHeight = 150;
    private long animDuration = 150;
    public CountdownTimer adTimer;
    PathImageTouchView giftView;
    private int halfScreenWidth;
    private boolean isTouchTracking = false;
    private CountdownTimer elapsedTimer;
    long startTimeSeconds = 0L;

    /**
     * Shows the mic close layout and hides sticker and float ads. The PK bar is sized from the
     * screen height minus the status bar, before the video layout is updated.
     */
    private void showMicLayout() {
        isGuardShown = true;
        adapter.holder.micCloseLayout.setVisibility(View.VISIBLE);
        adapter.holder.closeMicImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_mic_off));
        adapter.holder.stickerView.setVisibility(View.GONE);
        adapter.holder.pkValueView.setLayoutOffset(fullHeight - ScreenUtil.getStatusBarHeight(this), contentHeight);
        adapter.holder.pkValueView.setStatusHeight(lastVideoHeight);
        adapter.holder.floatAdvView2.setVisibility(View.GONE);
        adapter.holder.floatAdvView3.setVisibility(View.GONE);
        updateVideoLayout();
    }

    /**
     * roomNumberOrId is used as both the user number and the room number. Admins are cleared
     * because this card is for a mic guest.
     */
    private void showMicUserPanel(String userNumberOrId, String roomNumberOrId) {
        adapter.holder.userCardView.setUserId(userNumberOrId);
        adapter.holder.userCardView.setUserNumber(roomNumberOrId);
        adapter.holder.userCardView.setIsMicUser(true);
        adapter.holder.userCardView.setRoomNumber(roomNumberOrId);
        adapter.holder.userCardView.setAdmins(null);
        adapter.holder.userCardView.setActivity(this);
        adapter.holder.userCardView.setIsAudioRoom(false);
        adapter.holder.userCardView.setIsAnchor(false);
        adapter.holder.userCardView.setIsRight(true);
        adapter.holder.userCardView.setReportBtnClickListener(new TextCallback() {
            @Override
            public void onText(String text) {
                // The text passed to the report callback is used as the reported user's id.
                reportDialog = new ReportDialog(NewFullScreenPullActivity.this, new TripleInputCallback() {

                    @Override
                    public void onInputComplete(String why, String content, String imgPath) {
                        reportUser(why, content, imgPath, text);
                    }

                    @Override
                    public void onInputReset() {
                        // The crop picker result comes back under pickPhotoRequestCode.
                        IntentUtils.pickCroppedImage(NewFullScreenPullActivity.this, pickPhotoRequestCode);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                reportDialog.show();
            }

            @Override
            public void onClear() {
                showConnectDialog();
            }
        });
        adapter.holder.userCardView.show();
    }

    /**
     * Points are applied only for the current anchor and only when totalpoint is non-empty. post()
     * pushes the new value to the room UI.
     */
    private void updateTotalPoint(String closetime, String addtime, String anchorpoint, String userid, String otherpoint, String totalpoint) {
        Log.e("------check-----", userid + "  -   " + roomInfo.userid);
        if (userid.equals(roomInfo.userid) && !StringUtil.isEmpty(totalpoint)) {
            Log.e("------topoint-----", "" + totalpoint);
            roomInfo.totalpoint = totalpoint;
            getRoomUiInfo().roompoint = totalpoint;
            getRoomUiInfo().post();
        }
    }

    private void showFansRules() {
        fansRulesDialog = new CommonDialog(this, R.layout.dialog_fans_rules, new ConnectDialogListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                fansRulesDialog.dismiss();
            }
        });
        fansRulesDialog.show();
    }

    // 连麦/PK 时点击右侧画面区域弹出连麦确认框
    private void handleBottomTap(MotionEvent event) {
        if (inPkPanel || isLinkMicOn) {
            float x = event.getX();
            float y = event.getY() + ScreenUtil.getStatusBarHeight(this);

            int top = fullHeight - ScreenUtil.getStatusBarHeight(this) + ScreenUtil.dp2px(20f, this);
            int bottom = fullHeight - ScreenUtil.getStatusBarHeight(this) + ScreenUtil.dp2px(20f, this) + contentHeight;

            if (x > halfScreenWidth && x < fullScreenWidth && y > top && y < bottom) {
                showConnectDialog();
            }
        }
    }

    /**
     * The connect dialog is blocked only when the network is bad and autoPlay is off at the same
     * time. The dialog and its listener are built once and reused on later taps.
     */
    private void showConnectDialog() {
        if (!isNetworkGood && !autoPlay) {
            ToastManager.getInstance(App.getInstance()).showToast("当前网络不稳定，重新连接中");
            return;
        }

        if (skipAnotherConfirmDialog == null) {
            skipAnotherConfirmDialog = new SkipAnotherConfirmDialog(this);
            skipAnotherConfirmDialog.setConfirmListener(new SkipAnotherConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    connectRequested = true;
                    startConnect(0);
                }
            });
        }
        skipAnotherConfirmDialog.show();
    }

    private void resetTouchState() {
        isTouchTracking = false;
        if (touchList != null) {
            touchList.clear();
        }
    }

    private void showTip(String content) {
        if (commonTip == null) {
            commonTip = new CommonTip(this);
        }
        commonTip.setTip(content);
        commonTip.show();
    }

    /**
     * Login is checked first, then report type, then reason. Each failure returns before the
     * progress indicator is shown.
     */
    private void reportUser(String why, String content, String reportImagePath, String userid) {
        if (!isLogin()) {
            login();
            return;
        }

        if (MiscUtils.isEmpty(why)) {
            MiscUtils.showErrorToast(this, "请选择举报类型");
            return;
        }
        if (MiscUtils.isEmpty(content)) {
            MiscUtils.showErrorToast(this, "请填写举报理由");
            return;
        }

        showProgress();
        RequestParam param = new HttpClient.ActionParams();
        param.add("content", content);
        param.add("why", why);

        if (!MiscUtils.isEmpty(reportImagePath)) {
            File file = new File(reportImagePath);
            param.add("image", file);
        }

        // With no user id from the card, the report targets the room's anchor.
        if (TextUtils.isEmpty(userid)) {
            param.add("userid", roomInfo.userid);
        } else {
            param.add("userid", userid);
        }

        String url = ApiUrls.apiHost + "v4/mine/report_to_user";
        HttpClient.getInstance(getApplication()).post(url, param, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                dismissProgress();
                showNetException();
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                dismissProgress();
                final CommonResult commonResult = new Gson().fromJson(s, CommonResult.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commonResult == null) return;

                        MiscUtils.showErrorToast(NewFullScreenPullActivity.this, commonResult.getMsg());
                        if (reportDialog != null && reportDialog.isShowing()) {
                            reportDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Clears isCountingDown and calls animateMsgVisibility with no gesture data, so the message
     * list slides back before the gift plays.
     */
    private void showGift(Gift gift) {
        isCountingDown = false;
        animateMsgVisibility(0, 0, null);
        giftView.show(gift);
    }

    private void showUserPanel(String userNumberOrId, String roomNumberOrId) {
        if (!isLogin()) {
            login();
            return;
        }

        if (roomHelper2 == null) {
            roomHelper2 = new GuardManageApi(getApplication());
        }
        roomHelper2.loadLiveGuards(roomNumber);

        adapter.holder.userCardView.setUserId(userNumberOrId);
        adapter.holder.userCardView.setUserNumber(roomNumberOrId);
        adapter.holder.userCardView.setIsMicUser(false);
        adapter.holder.userCardView.setRoomNumber(roomNumber);
        adapter.holder.userCardView.setAdmins(adminIds);
        adapter.holder.userCardView.setActivity(this);
        adapter.holder.userCardView.setIsAudioRoom(false);
        // Anchor status is decided by user id when given, else by user number. With both empty,
        // setIsAnchor is not called.
        if (!StringUtil.isEmpty(userNumberOrId)) {
            adapter.holder.userCardView.setIsAnchor(userNumberOrId.equals(roomInfo.userid));
        } else if (!StringUtil.isEmpty(roomNumberOrId)) {
            adapter.holder.userCardView.setIsAnchor(roomNumberOrId.equals(roomInfo.usernumber));
        }
        adapter.holder.userCardView.setIsRight(false);
        adapter.holder.userCardView.show();
    }

    // 根据滑动轨迹决定消息区域的动画
    private void animateMsgVisibility(float headX, float headY, ArrayList<Touch> touchList) {
        boolean isSwipeUp = false;
        if ((headX != 0 || headY != 0 || touchList != null)) {
            // Only moves whose horizontal distance is under smallHeight (150) are checked for an
            // upward swipe. Wider moves always fall through to the restore branch.
            if (headX < smallHeight) {
                for (int i = 1; i < touchList.size(); i++) {
                    if (touchList.get(i).y < touchList.get(i - 1).y) {
                        isSwipeUp = true;
                    }
                }
                if (!isSwipeUp) {
                    double rate = (double) headX / headY;
                    if (!(rate > 3)) {
                        isSwipeUp = true;
                    }
                }
            }
        }

        // The first non-upward gesture slides the message list back to y 0 and sets
        // isCountingDown. Later ones only fade it to full alpha over 300 ms until the flag is
        // cleared again.
        if (!isSwipeUp) {
            if (!isCountingDown) {
                if (adapter != null && adapter.holder != null && adapter.holder.roomMsgView != null) {
                    adapter.holder.roomMsgView.animateRVY(0, animDuration);
                }
                isCountingDown = true;
            } else {
                if (adapter != null && adapter.holder != null && adapter.holder.roomMsgView != null) {
                    adapter.holder.roomMsgView.animateALPHA(1, 300);
                }
            }
        }
    }

    /**
     * The current player is stopped and released before the next room starts. isJumpingToWatchLive
     * is set first so other code can tell this exit from a normal close.
     */
    private void jumpToWatchLive(String roomNumber, String viewerSource) {
        EventBus registerEventBus = EventBus.getDefault();
        registerEventBus.unregister(this);
        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER", roomNumber);
        intent.putExtra("ROOMQUICKSKIP", true);
        if (StringUtil.isEmpty(viewerSource)) {
            intent.putExtra("VIEWERSOURCE", getResources().getString(R.string.viewer_source_flymsg));
        } else {
            intent.putExtra("VIEWERSOURCE", viewerSource);
        }
        isJumpingToWatchLive = true;
        stopPlayback();
        roomHelper.close();
        WatchLiveActivity.start(NewFullScreenPullActivity.this, intent);
    }

    // 左滑足够距离或足够快时把已收起的界面移回
    private void handleSwipeLeft(float headX, float headY, ArrayList<Touch> touchList) {
        boolean isSwipeLeft = false;

        if (headX > -horizontalThreshold) {
            boolean movedRight = false;
            for (int i = 1; i < touchList.size(); i++) {
                if (touchList.get(i).x > touchList.get(i - 1).x) {
                    movedRight = true;
                }
            }
            if (!movedRight) {
                double rate = (double) headX / headY;
                if (rate < -4) {
                    isSwipeLeft = true;
                }
            }
        } else {
            isSwipeLeft = true;
        }

        // closed only changes when the animation actually moves the layout. A non-qualifying
        // gesture while closed re-animates it to the screen width.
        if (isSwipeLeft) {
            if (closed) {
                animateTranslationX(0, animDuration);
                closed = false;
            }
        } else {
            if (closed) {
                animateTranslationX(ScreenUtil.getScreenWidth(this), animDuration);
            }
        }
    }

    /**
     * Any earlier render view is removed before a new one is created, so glViewLayout never holds
     * two players. Both children take weight 1 to split the row evenly.
     */
    private void startPlayerView() {
        adapter.holder.glViewLayout.setVisibility(View.VISIBLE);
        if (playerView != null) {
            adapter.holder.glViewLayout.removeView(playerView);
        }
        playerView = new TXCloudVideoView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        playerView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adapter.holder.videoView.getLayoutParams();
        params.weight = 1;
        adapter.holder.videoView.setLayoutParams(params);

        // The player is created once and reused. Later calls only rebind the render view and start
        // a new URL.
        if (livePlayer2 == null) {
            livePlayer2 = new V2TXLivePlayerImpl(this);
            livePlayer2.setCacheParams(1f, 3);
        }
        livePlayer2.setRenderView(playerView);
        // The play URL comes from the anchor info when present, otherwise from the room's other
        // stream. String.replace swaps every "push" occurrence for "play", not just the first.
        if (anchorInfo != null) {
            String rtmpURL = anchorInfo.accelerateURL;
            rtmpURL = rtmpURL.replace("push", "play");
            livePlayer2.startPlay(rtmpURL);
        } else {
            String rtmpURL = roomInfo.other_download_video_add;
            rtmpURL = rtmpURL.replace("push", "play");
            livePlayer2.startPlay(rtmpURL);
        }
        adapter.holder.glViewLayout.addView(playerView);

        //开始计时
        adapter.holder.showerTimerLayout.setVisibility(View.VISIBLE);
        // startTimeSeconds is epoch seconds. With 0, the shown timer starts at 0. Otherwise it
        // resumes from elapsed time, for example a start 125 s ago shows 02:05 after the first
        // tick adds one.
        long startDateSecond = startTimeSeconds;
        if (startDateSecond == 0) {
            elapsedSeconds = 0;
        } else {
            elapsedSeconds = System.currentTimeMillis() / 1000 - startDateSecond;
        }

        if (elapsedTimer != null) {
            elapsedTimer.cancel();
        }
        // The callback runs off the UI thread, so only the formatted text is handed to
        // runOnUiThread.
        elapsedTimer = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                elapsedSeconds++;
                final String timerText = MiscUtils.formatSecondsToMinutes((int) elapsedSeconds);
                runOnUiThread(() -> adapter.holder.showerTimerText.setText(timerText));
            }
        });
        elapsedTimer.start();

        MiscUtils.logDebug("test_play", "添加对面主播");
    }

    // 右滑足够距离或足够快时把界面收起
    private void handleSwipeRight(float headX, float headY, ArrayList<Touch> touchList) {
        boolean isSwipeRight = false;

        if (headX < horizontalThreshold) {
            boolean movedLeft = false;
            for (int i = 1; i < touchList.size(); i++) {
                if (touchList.get(i).x < touchList.get(i - 1).x) {
                    movedLeft = true;
                }
            }
            if (!movedLeft) {
                double rate = (double) headX / headY;
                if (rate > 4) {
                    isSwipeRight = true;
                }
            }
        } else {
            isSwipeRight = true;
        }

        if (isSwipeRight) {
            if (!closed) {
                animateTranslationX(ScreenUtil.getScreenWidth(this), animDuration);
                closed = true;
            }
        } else {
            if (!closed) {
                animateTranslationX(0, animDuration);
            }
        }
    }

    /**
     * With a null intent a fresh one is created. Otherwise the caller's extras are kept and only
     * the target class is set.
     */
    public static void launch(Context caller, Intent intent) {
        if (intent == null) {
            intent = new Intent(caller, NewFullScreenPullActivity.class);
        } else {
            intent.setClass(caller, NewFullScreenPullActivity.class);
        }
        caller.startActivity(intent);
    }

    /**
     * The follow request is always sent. The layout toggle only applies when the
     * followed number is this room's.
     */
    final void updateFavorite(String action, String userNumber, String isfav) {
        connectPresenter.followRoom(userNumber, 0);
        //修改自己是否关注
        if (roomNumber.equals(userNumber)) {
            this.roomInfo.isfav = "1";
            if (roomInfo != null && roomInfo.isFav()) {
                adapter.holder.followStatusLayout.setVisibility(View.GONE);
                RelativeLayout followedLayout = adapter.holder.anchorShouhuLayout;
                if (followedLayout != null) {
                    followedLayout.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.holder.followStatusLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs once a second. Each tick first shows the remaining seconds, then checks for zero, then
     * decrements. So with countDownSeconds at 60 the button reads 01:00, 00:59 … 00:00 before the
     * timer stops.
     */
    private void startCountDown() {
        adTimer = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                // Once countDownFinished is set, later ticks no longer write text. This matters
                // because countDownSeconds is still decremented past zero on the tick that stops
                // the timer.
                if (!countDownFinished) {
                    runOnUiThread(() -> {
                        // Text is only refreshed while the grab button is visible. The open grab
                        // dialog mirrors the same value so both stay in step.
                        if (adapter.holder.grabRedPackageButton.getVisibility() == View.VISIBLE) {
                            {
                                adapter.holder.grabRedPackageTimerText.setText("" + MiscUtils.formatSecondsToMinutes(countDownSeconds));
                                if (grabRedPackageDialog != null && grabRedPackageDialog.isShowing()) {
                                    grabRedPackageDialog.updateCountdown(MiscUtils.formatSecondsToMinutes(countDownSeconds));
                                }
                            }
                        }
                    });
                }

                // The stop, the finished flag and hiding the timer layout happen on the tick that
                // displayed 00:00. The decrement below still runs afterwards.
                if (countDownSeconds == 0) {
                    adTimer.stop();
                    countDownFinished = true;
                    runOnUiThread(() -> {
                        if (adapter.holder.grabRedPackageButton.getVisibility() == View.VISIBLE) {
                            adapter.holder.grabRedPackageTimerLayout.setVisibility(View.GONE);
                        }
                    });
                }
                countDownSeconds--;
            }
        });
        adTimer.start();
    }

    /**
     * First run after 3 s, then every 3 s. TimerTask runs on the Timer's thread, so playback is
     * restarted via runOnUiThread. That only happens once livePlayer3 exists and isPlayerReady is
     * set.
     */
    private void startRefreshTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (adapter != null && adapter.holder != null && adapter.holder.videoView != null) {
                    runOnUiThread(() -> {
                        if (livePlayer3 != null && isPlayerReady) {
                            startPlayback();
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask, 3000, 3000);
    }

    /**
     * The number is read from stored config under "fc_connect_mic_number". It is passed as is,
     * even if empty.
     */
    private void requestConnectMic() {
        String userNumber = ConfigStore.instance.getMmkvString("fc_connect_mic_number");
        connectPresenter.followRoom(userNumber, 1);
    }
    CountdownTimer connectTimer;
    private int initialHeight;
    private boolean swipeDown = false;
    private boolean canSwipeLeft = false;
    private boolean canSwipeRight = false;
    private boolean isLandscape = false;
    private int playCount = 0;
    private boolean fullScreenPlay = false;
    private int initialTopY;
    TXCloudVideoView playerContainer;
    GrabSuccessDIalog grabSuccessDialog;
    LivePKContributionRankDialog contributionRankDialog;
    private int counter = 0;
    int countdownSeconds2;
    private boolean hasTaskData = false;

    /**
     * The anchor's avatar URL uses its own update time, so it changes when the anchor updates the
     * picture. Other users are cached by uid instead.
     */
    private String getAvatarUrl(String uid) {
        if (roomInfo.userid.equals(uid))
            return ApiUrls.getAvatarUrlByUid(uid, roomInfo.update_avatar_time);

        if (null == avatarUrlCache)
            avatarUrlCache = new HashMap<>();

        // A uid seen for the first time gets the current timestamp in its URL. The entry is then
        // kept, so that user's URL stays the same for the life of this map.
        String avatarUrl = avatarUrlCache.get(uid);

        if (StringUtil.isEmpty(avatarUrl))
            avatarUrl = ApiUrls.getAvatarUrlByUid(uid, String.valueOf(AppUtil.getTimestamp()));

        avatarUrlCache.put(uid, avatarUrl);

        return avatarUrl;
    }

    /**
     * Timers are created only on some paths, so each one is null-checked before it is cancelled.
     */
    private void closeAllTimers() {
        if (null != cacheHelper)
            cacheHelper.cancel();

        if (null != adTimer)
            adTimer.cancel();

        if (null != commonHelper)
            commonHelper.cancel();

        if (null != connectTimer)
            connectTimer.cancel();

        if (null != elapsedTimer)
            elapsedTimer.cancel();
    }

    private void loadConnectMicNumber() {
        String connectMicNumber = ConfigStore.instance.getMmkvString("fc_connect_mic_number");
        connectPresenter.followRoom(connectMicNumber, 0);
    }

    private void loadUserData() {
        dataHelper.loadSendRedPackages(roomInfo.userid);
    }

    private void openRoomChat(String user_id, String nick_name) {
        Intent i = new Intent();
        i.putExtra("USERID", user_id);
        i.putExtra("NICKNAME", nick_name);
        ActivityRouter.getLauncher("ROOMCHATACTIVITY").launch(this, i);
    }

    /**
     * Every link in the holder chain is checked first, so this is a no-op until the page view is
     * bound.
     */
    private void translateView(float x) {
        if (adapter == null)
            return;

        if (adapter.holder == null)
            return;

        if (adapter.holder.anchorLayout == null)
            return;

        adapter.holder.superParentLayout.setTranslationX(x);
    }

    private void translateIfUnlocked(float x) {
        if (!closed)
            translateView(x);
    }

    /**
     * Only when closed is the view shifted by one full screen width. For example, x = -200 on a
     * 1080 px screen gives a translation of 880.
     */
    private void translateWithOffset(float x) {
        if (closed)
            translateView(x + ScreenUtil.getScreenWidth(this));
    }

    private RoomUIInfoChangeData getRoomUiInfo() {
        if (null == roomUiInfo) {
            roomUiInfo = new RoomUIInfoChangeData();
        }

        return roomUiInfo;
    }

    /**
     * All top offsets and heights start from the same measured values. Half width is integer
     * division, so 1081 px gives 540.
     */
    private void initPositions() {
        fullHeight = initialTopY = contentOffsetY;
        contentHeight = initialHeight = lastVideoHeight = screenHeight;
        halfScreenWidth = (fullScreenWidth = ScreenUtil.getDisplayMetrics(this).widthPixels) / 2;
    }

    // 根据触摸轨迹判断滑动方向
    private void detectSwipeDirection() {
        // The direction is decided once per gesture. Further moves are ignored until
        // isTouchTracking is cleared elsewhere.
        if (isTouchTracking)
            return;

        // All four flags are cleared before deciding, so a short or ambiguous gesture leaves none
        // of them set.
        canSwipeLeft = canSwipeRight = swipeDown = isLandscape = false;

        // At least two touch points are needed to get a start and an end.
        if (null == touchList || touchList.size() < 2)
            return;

        float endX = touchList.get(touchList.size() - 1).x;
        float startX = touchList.get(0).x;
        float xDiff = endX - startX;

        float endY = touchList.get(touchList.size() - 1).y;
        float startY = touchList.get(0).y;
        float yDiff = endY - startY;

        // Moves under 10 px on both axes count as taps, not swipes.
        if (Math.abs(xDiff) < 10f && Math.abs(yDiff) < 10f)
            return;

        // A negative yDiff (finger moved up the screen) sets swipeDown. A positive yDiff sets
        // isLandscape.
        if (xDiff == 0 && yDiff != 0) {
            if (yDiff < 0) {
                isLandscape = false;
                swipeDown = true;
                canSwipeLeft = canSwipeRight = false;
            } else {
                isLandscape = true;
                swipeDown = canSwipeLeft = canSwipeRight = false;
            }
        } else if (xDiff != 0 && yDiff == 0) {
            if (xDiff < 0) {
                isLandscape = swipeDown = canSwipeRight = false;
                canSwipeLeft = true;
            } else {
                isLandscape = swipeDown = canSwipeLeft = false;
                canSwipeRight = true;
            }
        } else if (xDiff != 0 && yDiff != 0) {
            // When both axes move, the larger one wins. Equal magnitudes fall to the vertical
            // branch.
            if (Math.abs(xDiff) > Math.abs(yDiff)) {
                if (xDiff < 0) {
                    isLandscape = swipeDown = canSwipeRight = false;
                    canSwipeLeft = true;
                } else {
                    isLandscape = swipeDown = canSwipeLeft = false;
                    canSwipeRight = true;
                }
            } else {
                if (yDiff < 0) {
                    isLandscape = false;
                    swipeDown = true;
                    canSwipeLeft = canSwipeRight = false;
                } else {
                    isLandscape = true;
                    swipeDown = canSwipeLeft = canSwipeRight = false;
                }
            }
        }

        isTouchTracking = true;
    }

    private void startPlayback() {
        // Any running stream is stopped before restarting. stopPlayback decrements playCount, so
        // the count goes back to 0 before it is set to 1.
        if (playCount > 0) {
            stopPlayback();
        }
        livePlayer3.startPlay(roomInfo.download_video_add);
        //设置视频画面的填充模式为全屏铺满
        livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill );
        playCount = 1;
    }

    private void stopPlayback() {
        if (null != livePlayer3) {
            livePlayer3.stopPlay();
            playCount--;
        }
    }

    private void checkPlaybackState() {
        // Playback is left alone while the PK value bar is visible.
        if (adapter != null && adapter.holder != null && adapter.holder.pkValueView != null && adapter.holder.pkValueView.getVisibility() == View.VISIBLE)
            return;

        // Toggling only applies when no local push has started and the second player is absent or
        // not playing (isPlaying() != 1).
        if (!isFirstLoad && (livePlayer2 == null || livePlayer2.isPlaying() != 1)) {
            if (fullScreenPlay) {
                stopPlayback();
                adapter.holder.videoPauseView.setVisibility(View.VISIBLE);
            } else {
                startPlayback();
                adapter.holder.videoPauseView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void adjustVideoLayout() {
        // All three values are set to 0 here, so the block below always runs and recomputes the
        // sizes.
        int height = screenHeight = screenWidth = 0;

        if (screenWidth == height || screenHeight == height) {
            screenWidth = ScreenUtil.getDisplayMetrics(this).widthPixels;

            if (aspectRatio == 0)
                adjustPlayerAspect();

            // For example, a 1080 px width with a ratio of 1.3 gives a height of 830 px.
            screenHeight = (int) ((double) screenWidth / aspectRatio);

            if (adapter.holder.pkValueView.isShowing()) {
                // During PK the video is centred vertically. Otherwise it sits 7 dp below the
                // small task layout.
                contentOffsetY = (ScreenCache.getCache(getApplication()).screenHeight - screenHeight) / 2;
            } else {
                contentOffsetY = (int) ScreenUtil.getViewY(adapter.holder.smallTaskLayout) + MiscUtils.dpToPx(this, 7);

                // A Y of 0 means the layout has not been measured yet, so the read is repeated
                // after the next layout pass.
                if (contentOffsetY == 0)
                    adapter.holder.shouhuIconView.post(() -> {
                        contentOffsetY = (int) ScreenUtil.getViewY(adapter.holder.smallTaskLayout) + MiscUtils.dpToPx(this, 7);
                    });
            }

            // The timer layout sits 30 dp above the video's top edge.
            int topMargin = contentOffsetY - MiscUtils.dpToPx(this, 30);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adapter.holder.showerTimerLayout.getLayoutParams();
            params.topMargin = topMargin;
            adapter.holder.showerTimerLayout.setLayoutParams(params);
        }
    }

    // 根据屏幕宽高比选择视频宽高比，并调整播放器容器的尺寸
    private void adjustPlayerAspect() {
        int widthPixels = ScreenUtil.getDisplayMetrics(this).widthPixels;
        int displayHeight = ScreenCache.getCache(getApplication()).screenHeight;

        // The ratio is chosen once and kept while aspectRatio is non-zero. Screens closer to 9:16
        // (0.5625) than to 3:4 (0.75) get 1.3 (the float 1.3 widened to double). Others get 1.5.
        // For example, 1080x1920 gives a ratio of 0.5625, so 1.3 is used.
        if (aspectRatio == 0.0) {
            float ratio = (float) widthPixels / displayHeight;
            if (Math.abs(0.75F - ratio) > Math.abs(0.5625F - ratio)) {
                aspectRatio = 1.2999999523162842;
            } else {
                aspectRatio = 1.5;
            }
        }

        if (playerContainer == null)
            return;

        playerContainer.setTranslationY(0.0F);
        playerContainer.setTranslationX(0.0F);

        // If the container would be narrower than the screen, its height is enlarged and shifted
        // up by half the overflow. For example, 1200x1500 with 1.5: 1500*0.75 = 1125 < 1200, so
        // the height becomes 1600 and the translation is -50.
        double halfRatio = aspectRatio / 2.0;
        if ((int) (displayHeight * halfRatio) < widthPixels) {
            int scaledHeight = (int) (widthPixels / halfRatio);
            playerContainer.setTranslationY(-(scaledHeight - displayHeight) / 2);
            displayHeight = scaledHeight;
        }

        // Width 0 with weight 1 lets the LinearLayout share the row width between sibling video
        // views.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerContainer.getLayoutParams();
        layoutParams.weight = 1.0F;
        layoutParams.width = 0;
        layoutParams.height = displayHeight;
        playerContainer.setLayoutParams(layoutParams);
    }

    private void showFlyMsg(CostumFlyMsgExtra extra, int type, String msg, String userId, String state) {
        FlyMsgItem item = new FlyMsgItem();
        item.msg = msg;
        item.type = type;
        item.state = state;

        // A non-numeric or non-positive user id shows the message without an avatar.
        try {
            long value = Long.valueOf(userId);
            item.avatar = (value <= 0) ? null : getAvatarUrl(userId);
        } catch (Exception ex) {
            item.avatar = null;
        }

        adapter.holder.flyMsgView.onGetFlyMsg(extra, item);
    }

    private void resetPkState() {
        isGuardShown = false;

        // Task layout visibility is posted to the UI thread because this method may be called from
        // elsewhere.
        runOnUiThread(() -> {
            if (hasTaskData) {
                adapter.holder.smallTaskLayout.setVisibility(View.VISIBLE);
                adapter.holder.taskLayout.setVisibility(View.GONE);
            } else {
                adapter.holder.smallTaskLayout.setVisibility(View.INVISIBLE);
                adapter.holder.taskLayout.setVisibility(View.GONE);
            }
        });

        adapter.holder.pkValueView.reset();
        adapter.holder.micCloseLayout.setVisibility(View.GONE);
        adapter.holder.stickerView.setVisibility(View.VISIBLE);
        adapter.holder.floatAdvView.setVisibility(View.VISIBLE);

        resetLayout();

        // The link-mic flags are reset only when link mic was on, so a plain PK end leaves
        // isLoading untouched.
        if (isLinkMicOn) {
            isLoading = false;
            isLinkMicOn = false;
            isPortraitVideo = true;
        }
    }

    private void stopPkPlayer() {
        if (null != livePlayer)
            livePlayer.stopPlay(true);
    }

    private void startPkPlayer(final ShangMaiInfo info) {
        adapter.holder.stickerView.setIsPk(true);
        adapter.holder.stickerView.setVisibility(View.GONE);

        adapter.holder.videoConnectMicLayout.setVisibility(View.GONE);
        adapter.holder.voiceConnectMicLayout.setVisibility(View.VISIBLE);
        adapter.holder.voiceCloseButton.setVisibility(View.GONE);
        adapter.holder.voiceFocusImage.setVisibility(View.GONE);

        // This needs anchorInfo to be non-null before it is called.
        GlideImageLoader.loadPlaceholderImage(this, adapter.holder.voiceHeadImage, anchorInfo.userAvatar);
        adapter.holder.voiceNickNameText.setText(anchorInfo.userName);

        stopPkPlayer();
        livePlayer = new TXLivePlayer(this);
        livePlayer.startPlay(info.shower_video_add, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    final void startLocalPush(String pkRoomId, String streamUrl) {
        isFirstLoad = true;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
        params.weight = 1;

        // Any previous preview is removed so repeated calls do not stack views in glViewLayout.
        if (localPreviewView != null)
            adapter.holder.glViewLayout.removeView(localPreviewView);

        localPreviewView = new TXCloudVideoView(this);
        localPreviewView.setLayoutParams(params);
        adapter.holder.glViewLayout.addView(localPreviewView);

        // configureVideoEncoder must run after the pusher exists and before the push starts.
        livePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        configureVideoEncoder();
        livePusher.setRenderView(localPreviewView);
        livePusher.startCamera(true);
        livePusher.startMicrophone();
        livePusher.startPush(streamUrl);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) localPreviewView.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = screenHeight;
        localPreviewView.setLayoutParams(layoutParams);

        adapter.holder.videoView.setLayoutParams(layoutParams);
        adapter.holder.videoView.setTranslationX(0);

        // The offset is applied only when the container is not already shifted, so it is not
        // applied twice.
        if (adapter.holder.glViewLayout.getTranslationY() == 0) {
            localPreviewView.setTranslationY(contentOffsetY);
            adapter.holder.videoView.setTranslationY(contentOffsetY);
        }

        adapter.holder.videoView.bringToFront();
        localPreviewView.setTranslationX(0);

        adapter.holder.showerTimerLayout.setVisibility(View.VISIBLE);

        // This fires every 1000 ms and counts up. It keeps counting from any value
        // countdownSeconds2 already holds. The text update is posted to the UI thread.
        elapsedTimer = new CountdownTimer(1000L, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                countdownSeconds2++;

                String timeStr = MiscUtils.formatSecondsToMinutes(countdownSeconds2);

                runOnUiThread(() -> {
                    adapter.holder.showerTimerText.setText(timeStr);
                });
            }
        });

        elapsedTimer.start();
        // Marks that a stream is live so closing the room must tear it down.
        canCloseRoom = true;
    }

    private void resetLayout() {
        if (adapter != null && adapter.holder != null && adapter.holder.glViewLayout != null) {
            ViewGroup.LayoutParams params = adapter.holder.glViewLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            LinearLayout.LayoutParams localParams = (LinearLayout.LayoutParams) adapter.holder.videoView.getLayoutParams();
            localParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            localParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            adapter.holder.videoView.setLayoutParams(localParams);
            adapter.holder.videoView.setTranslationY(0);

            adapter.holder.glViewLayout.setLayoutParams(params);
            adapter.holder.glViewLayout.setTranslationY(0);
        }

        if (null != playerView)
            playerView.setVisibility(View.GONE);

        if (livePlayer2 != null)
            livePlayer2.stopPlay();
    }

    private void startOppositePlayer() {
        adapter.holder.videoView.setVisibility(View.VISIBLE);
        adapter.holder.glViewLayout.setVisibility(View.VISIBLE);

        // The old render view is removed before a new one is created, so only one opponent view is
        // in the layout.
        if (playerView != null)
            adapter.holder.glViewLayout.removeView(playerView);

        playerView = new TXCloudVideoView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1;
        playerView.setLayoutParams(params);

        LinearLayout.LayoutParams localParams = (LinearLayout.LayoutParams) adapter.holder.videoView.getLayoutParams();
        localParams.weight = 1;
        adapter.holder.videoView.setLayoutParams(localParams);

        // The second player is created once and reused. Its cache is auto-adjusted between 1 and 3
        // seconds.
        if (livePlayer2 == null) {
            livePlayer2 = new V2TXLivePlayerImpl(this);
            //自动调整缓存时间
            livePlayer2.setCacheParams(1,3);
        }

        livePlayer2.setRenderView(playerView);

        if (anchorInfo != null) {
            // Every "push" substring becomes "play", turning the push address into a playback
            // address.
            String replace = anchorInfo.accelerateURL.replace("push", "play");
            livePlayer2.startPlay(replace);
            // The main stream is started only if it is not already playing (isPlaying() == 0).
            if (livePlayer3.isPlaying() == 0) {

                String replace2 = roomInfo.download_video_add.replace("push", "play");
                livePlayer3.startPlay(replace2);
            }
        } else {
            String replace3 = roomInfo.other_download_video_add.replace("push", "play");
            livePlayer2.startPlay(replace3);
            if (livePlayer3.isPlaying() == 0) {

                String replace2 = roomInfo.download_video_add.replace("push", "play");
                livePlayer3.startPlay(replace2);
            }
        }
        adapter.currentText = roomInfo.download_video_add.replace("push", "play");

        adapter.holder.glViewLayout.addView(playerView);

        MiscUtils.logDebug("test_play", "添加对面主播");
    }

    private void startAnchorPush(final ShangMaiInfo info) {
        isFirstLoad = true;

        adapter.holder.bannerLayout.setVisibility(View.GONE);

        info.shower_video_add = info.shower_video_add.replace("push", "play");
        MiscUtils.logDebug("shower_video", info.shower_video_add);

        MiscUtils.preloadMakeupResources();

        // The pusher, camera and beauty hook are set up only once and reused on later calls.
        if (null == livePusher) {
            pushParamCache = PushParamCache.getCache(getApplication());
            livePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);

            // Camera or microphone start failures are swallowed, so the push below still runs.
            try {
                livePusher.setRenderView(adapter.holder.localVideoView);
                livePusher.startCamera(true);
                livePusher.startMicrophone();
            } catch (Exception ignored) {
            }

            if (null == beautyManager)
                beautyManager = new TencentBeautyManager(this);

            livePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
            livePusher.setObserver(new V2TXLivePusherObserver() {
                @Override
                public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame inFrame, V2TXLiveDef.V2TXLiveVideoFrame outFrame) {
                    // With no beauty manager the input texture is passed through unchanged.
                    if (beautyManager == null) {
                        outFrame.texture.textureId = inFrame.texture.textureId;
                    } else {
                        outFrame.texture.textureId = beautyManager.renderWithTexture(inFrame.texture.textureId, inFrame.width, inFrame.height, true);
                    }
                    return outFrame.texture.textureId;
                }
            });
        }

        livePusher.startPush(info.getVideourl());

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        canCloseRoom = true;
    }
    private int playerWidth;
    private int playerHeight;
    private int playerTranslationY;
    Runnable sfmRunnable;
    GrabFaildDialog grabFailedDialog;
    public CountdownTimer redPackageTimer;
    private String pkTargetNumber;
    RxPermissions permissionRequester;
    private View timerView;
    private boolean redPackageReady = false;

    // 当前列表的展示对象的索引
    int currentIndex = 0;
    int currentIndex2 = 0;

    /**
     * Driven by RecyclerView scroll-state changes: any non-idle state hides the gift panel, and
     * all room switching happens only once scrolling settles to SCROLL_STATE_IDLE.
     */
    private void handleScrollState(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            giftRoomView.setVisibility(View.GONE);
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (adapter == null) {
                return;
            }
            // The reset below touches many holder views, so nothing runs until the adapter has
            // bound a current holder.
            if (adapter.holder == null) {
                return;
            }
            // 重置倒计时 重置为0
            countdownSeconds2 = 0;

            // 更新位置
            int index = findMostVisiblePosition(giftRecyclerView);

            boolean changeDone = false;

            if (liveItems != null && liveItems.size() > 0 && index > -1 && adapter != null) {

                // 重排序列表直播
                if (currentIndex != index && currentIndex2 != initialLiveItems.size()) {
                    currentIndex2 = initialLiveItems.size();
                    liveItems.clear();
                    liveItems.addAll(initialLiveItems);

                    if (liveItems.size() > 1) {
                        // pushLen is how many extra copies of the source list are appended so
                        // swiping feels endless; e.g. 4 rooms with pushLen 25 gives 4 + 4*25 = 104
                        // items. The final branch tests size < 20, which the earlier <= 20 branch
                        // already covers, so lists over 20 keep the default of 10.
                        int pushLen = 10;
                        if (liveItems.size() <= 5) {
                            pushLen = 25;
                        } else if (liveItems.size() <= 10) {
                            pushLen = 20;
                        } else if (liveItems.size() <= 20) {
                            pushLen = 15;
                        } else if (liveItems.size() < 20) {
                            pushLen = 0;
                        }
                        // Clear the selection flag on the source items first, so the copies
                        // serialized from them start unselected and only the middle item gets
                        // marked below.
                        for (int x = 0; x < initialLiveItems.size(); x++) {
                            initialLiveItems.get(x).selItem = false;
                        }
                        for (int i = 0; i < pushLen; i++) {
                            // Each pass deep-copies the source through a Gson round trip, so every
                            // appended LiveItem is a distinct object and setting selItem on one
                            // does not mark the others.
                            String tempJson = new Gson().toJson(initialLiveItems);
                            liveItems.addAll((Collection) new Gson().fromJson(
                                    tempJson,
                                    new TypeToken<ArrayList<LiveItem>>() {
                                    }.getType()
                            ));
                        }
                        // Start at the middle of the padded list so there is room to swipe both
                        // ways; e.g. 104 items puts the start at index 52. Resetting currentIndex
                        // to NO_POSITION forces the switch block below to run.
                        liveItems.get(liveItems.size() / 2).selItem = true;
                        currentIndex = RecyclerView.NO_POSITION;
                        index = liveItems.size() / 2;
                    } else if (liveItems.size() == 1) {
                        liveItems.get(0).selItem = true;
                        currentIndex = RecyclerView.NO_POSITION;
                        index = 0;
                    }
                    adapter.holder.anchorViewPager.setVisibility(View.GONE);
                }

                // 首先判断是否是需要进行连麦逻辑
                if (connectRequested || currentIndex != index) {
                    if (adapter.holders != null) {
                        for (int i = 0; i < adapter.holders.size(); i++) {
                            adapter.holders.get(i).pkValueView.reset();
                            adapter.holders.get(i).finishLayout.setVisibility(View.GONE);
                            adapter.holders.get(i).floatBarView.setVisibility(View.GONE);
                        }
                    }

                    currentIndex = index;
                    // 开始销毁播放器资源，开始变更地址
                    changeDone = true;

                    if (adapter.holder.roomMsgView != null) {
                        adapter.holder.roomMsgView.msgCountGone();
                    }
                    if (adapter.holder.bottomIconView != null) {
                        adapter.holder.bottomIconView.setUserConnectMicIconGone();
                    }
                    if (adapter.holder.rewardAnimView != null) {
                        adapter.holder.rewardAnimView.stopAnimation(true);
                    }
                    if (adapter.holder.pkPlayLayout != null) {
                        adapter.holder.pkPlayLayout.setVisibility(View.GONE);
                    }
                    if (adapter.holder.roomMsgView != null) {
                        adapter.holder.roomMsgView.clearData();
                    }
                    if (adapter.holder.pkValueView != null) {
                        adapter.holder.pkValueView.reset();
                    }
                    if (adapter.holder.luxGiftView != null) {
                        adapter.holder.luxGiftView.clearLuxGift();
                    }
                    if (adapter.holder.rewardBoxMoveView != null) {
                        adapter.holder.rewardBoxMoveView.stopAnimation();
                    }

                    // lastType == -1 means no special layout was active, so the magic layout is
                    // shown; any other value is only reset here and the layout stays hidden for
                    // this switch.
                    if (lastType == -1) {
                        if (adapter.holder.magicLayout != null) {
                            adapter.holder.magicLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lastType = -1;
                    }
                    inPkPanel = false;

                    // Allow link-mic again in the new room and stop both link-mic players and the
                    // PK player before the new stream starts, so audio or video from the old room
                    // does not carry over.
                    isLinkMicOn = true;

                    // 停止连麦播放器
                    if (livePlayer3 != null) {
                        livePlayer3.stopPlay();
                    }
                    if (livePlayer2 != null) {
                        livePlayer2.stopPlay();
                    }
                    stopPkPlayer();

                    if (adapter != null && adapter.holder != null) {
                        RelativeLayout userCard = adapter.holder.userCardView;
                        if (userCard != null && userCard.getVisibility() == View.VISIBLE) {
                            adapter.holder.userCardView.setVisibility(View.GONE);
                        }
                    }

                    // 滑动到新的直播间需要重置
                    adapter.holder.finishLayout.setVisibility(View.GONE);
                    adapter.holder.bottomIconView.stopAnimation();

                    resetPkState();

                    // Move the content back to x = 0 with no animation in case the previous room
                    // left it shifted sideways.
                    animateTranslationX(0.0F, 0L);
                    adapter.holder.hiddenLayout.setVisibility(View.GONE);

                    if (elapsedTimer != null) {
                        elapsedTimer.cancel();
                    }

                    closed = false;
                    if (timerView != null) {
                        timerView.setVisibility(View.GONE);
                    }

                    // Jump straight to the chosen index; after a rebuild this moves the view onto
                    // the middle item of the padded list.
                    giftRecyclerView.scrollToPosition(index);
                }
            }

            // && binds tighter than ||, so this reads connectRequested || (changeDone && adapter
            // != null).
            boolean updateVideoPlayer = connectRequested || changeDone && adapter != null;
            if (updateVideoPlayer) {
                // Clear the reconnect flag and the sticker overlays before the next room's request
                // is sent.
                RoomConnectHelper.reconnectFlag = 0;
                if (adapter.holder.stickerView != null) {
                    adapter.holder.stickerView.hideSticker("image");
                    adapter.holder.stickerView.hideSticker("txt");
                }
                EventBus.clearCaches();
                EventBus.getDefault().removeAllStickyEvents();

                RequestParam params = new HttpClient.ActionParams();
                // A normal swipe enters the room at the current index, while a link-mic request
                // enters opponentId's room with opponentUserId; the flag is cleared right after so
                // the next idle state is treated as a normal swipe.
                if (!connectRequested) {
                    roomNumber = liveItems.get(index).roomnumber;
                    params.add("userid", liveItems.get(index).userid);
                } else {
                    roomNumber = opponentId;
                    params.add("userid", opponentUserId);
                }

                connectRequested = false;

                params.add("from", "android");

                params.add("version", "" + DeviceUtil.getVersionCode(this));

                HttpClient.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/before_into_room", params, new HttpListener() {
                    @Override
                    public void onException(CallMessage message, Throwable throwable) {
                        super.onException(message, throwable);
                    }

                    @Override
                    public void onHttpSuccess(CallMessage message, String json) {
                        super.onHttpSuccess(message, json);

                        LiveStateEvent liveStateEvent = new Gson().fromJson(
                                json,
                                LiveStateEvent.class
                        );

                        // Only code "200" loads the room; any other code makes the pager skip
                        // ahead and drop this room from the source list. A body that Gson reads as
                        // null, or that has no code, is not checked here.
                        if (liveStateEvent.getCode().equals("200")) {
                            canSwipeLeft = false;
                            canSwipeRight = false;
                            isJumpingToWatchLive = false;
                            isLandscape = false;

                            loadRoomInfo();
                        } else {
                            // The HTTP callback may not run on the main thread, so scrolling and
                            // list edits are posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (isLandscape) {
                                        if (currentIndex - 1 < liveItems.size()) {
                                            // With isLandscape set the pager moves back one page;
                                            // since the index must be above 0, it never scrolls
                                            // back to position 0.
                                            if (currentIndex - 1 > 0) {
                                                giftRecyclerView.smoothScrollToPosition(currentIndex - 1);
                                            }
                                        }
                                    } else if (isJumpingToWatchLive) {
                                        if (currentIndex + 1 < liveItems.size()) {
                                            giftRecyclerView.smoothScrollToPosition(currentIndex + 1);
                                        }
                                    } else {
                                        // 状态不正确，则下一个直播索引+1
                                        giftRecyclerView.smoothScrollToPosition(currentIndex + 1);
                                    }

                                    // 从列表中移除当前房间
                                    if (initialLiveItems != null && liveItems != null && initialLiveItems.size() != 1) {
                                        // Remove the first entry matching roomNumber, then set i
                                        // to the size to stop the loop. The removal is skipped
                                        // when only one room is left, so the list is never emptied
                                        // this way.
                                        for (int i = 0; i < initialLiveItems.size(); i++) {
                                            if (roomNumber.equals(
                                                    initialLiveItems.get(i).roomnumber
                                            )) {
                                                initialLiveItems.remove(i);
                                                i = initialLiveItems.size();
                                            }
                                        }
                                    }

                                    // With a single room left, that room is loaded directly
                                    // instead of being skipped again.
                                    if (initialLiveItems != null && initialLiveItems.size() == 1) {
                                        loadRoomInfo();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * isfav is set to "0" just before the check, so the not-followed layout is always the one
     * shown here. roomInfo is read before the null test, so a null roomInfo throws first.
     */
    private void refreshFavState() {
        RoomInfo info = roomInfo;
        info.isfav = "0";
        if (info != null && info.isFav()) {
            adapter.holder.followStatusLayout.setVisibility(View.GONE);
            if (adapter.holder.anchorShouhuLayout != null) {
                adapter.holder.anchorShouhuLayout.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.holder.followStatusLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showAdminUsers() {
        // The admin API helper is created on first use and reused afterwards.
        if (roomHelper2 == null) {
            roomHelper2 = new GuardManageApi(getApplication());
        }
        roomHelper2.loadLiveGuards(roomNumber);
        adapter.holder.adminUserView.show(false);
    }

    private void showBlackUsers() {
        adapter.holder.blackUserView.setActivity(this);
        adapter.holder.blackUserView.setRoomNumber(roomNumber);
        adapter.holder.blackUserView.show();
    }

    /**
     * 设置频控
     *
     * @param sfmInfo
     */
    private void setSfmEvent(SFMInfo sfmInfo) {
        // 删除上一个任务，2秒后执行下一个任务
        if (sfmRunnable != null) {
            // Cancel any pending fly message so that only the latest SFM event in a burst is
            // shown, 2 seconds after the last one arrives.
            mAbsHandler.removeCallbacks(sfmRunnable);
        }
        sfmRunnable = () -> showFlyMsg(sfmInfo.getExtra(), 0, sfmInfo.getMsg(), sfmInfo.getFromid(), sfmInfo.getState());

        runAbsHandler(sfmRunnable, 2000L);
    }

    /**
     * Shows the red-package entry for the first queued package. It resets the countdown text each
     * time and returns quietly if the holder or its countdown view is not ready yet.
     */
    final void refreshRedPackageEntry() {
        if (adapter == null) {
            return;
        }

        if (adapter.holder == null) {
            return;
        }

        if (adapter.holder.grabRedPackageTimerText == null) {
            return;
        }
        adapter.holder.grabRedPackageTimerText.setText("00:60");

        if (redPackages.size() > 0) {
            adapter.holder.grabRedPackageButton.setVisibility(View.VISIBLE);
            if (redPackages.size() > 1) {
                // The count badge is shown only when more than one package is queued.
                adapter.holder.redPackageCountText.setVisibility(View.VISIBLE);
            } else {
                adapter.holder.redPackageCountText.setVisibility(View.GONE);
            }
            adapter.holder.redPackageCountText.setText("" + redPackages.size());

            // 停留时间为0时不显示倒计时
            if (redPackages.get(0).getStay_time().equals("0")) {
                redPackageReady = true;
                adapter.holder.grabRedPackageTimerLayout.setVisibility(View.GONE);
            } else {
                adapter.holder.grabRedPackageTimerLayout.setVisibility(View.VISIBLE);
                countDownSeconds = Integer.parseInt(redPackages.get(0).getStay_time());

                // Cancel the running countdown before starting a new one, so two timers never
                // count down the same field.
                if (adTimer != null) {
                    adTimer.cancel();
                }

                countDownFinished = false;
                redPackageReady = false;
                startCountDown();
            }
        } else {
            adapter.holder.grabRedPackageButton.setVisibility(View.GONE);
            adapter.holder.redPackageCountText.setVisibility(View.GONE);
        }
    }

    /** Moves the red-package entry on to the next queued package. */
    void showNextRedPackage() {
        refreshRedPackageEntry();
    }

    private void refreshRedPackages() {
        refreshRedPackageEntry();
    }

    /** Measures the screen and the video area again before the PK or link-mic layout uses them. */
    private void measureLayoutSize() {
        adjustVideoLayout();
    }

    private void cancelAllTimers() {
        CountdownTimer[] timers = {countdownTimer, anchorTimer, commonHelper, cacheHelper, liveTimer, adTimer,
                elapsedTimer, connectTimer, redPackageTimer, roomCountdownTimer};
        for (CountdownTimer t : timers) {
            if (t != null) {
                t.cancel();
            }
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Releases every per-room view in the current holder. Apart from the holder views, each view
     * is released only if it is non-null; adapter.holder itself is not null-checked.
     */
    private void releaseRoomViews() {
        if (giftRoomView != null) {
            giftRoomView.release();
        }
        if (adapter.holder.roomMsgView != null) {
            adapter.holder.roomMsgView.release();
        }
        NormalFlyMsgView flyMsgView = adapter.holder.flyMsgView;
        if (flyMsgView != null) {
            flyMsgView.release();
        }
        ShowingGiftRL showingGiftRL = adapter.holder.giftView;
        if (showingGiftRL != null) {
            showingGiftRL.release();
        }
        LuxGiftView luxGiftView = adapter.holder.luxGiftView;
        if (luxGiftView != null) {
            luxGiftView.release();
        }
        BlackUserRL blackUserRL = adapter.holder.blackUserView;
        if (blackUserRL != null) {
            blackUserRL.release();
        }
        AdminUserRL adminUserRL = adapter.holder.adminUserView;
        if (adminUserRL != null) {
            adminUserRL.release();
        }
        UserCardRL userCardRL = adapter.holder.userCardView;
        if (userCardRL != null) {
            userCardRL.release();
        }
        RoomUserListRL roomUserListRL = adapter.holder.userListView;
        if (roomUserListRL != null) {
            roomUserListRL.release();
        }
        PKValueView pkValueView = adapter.holder.pkValueView;
        if (pkValueView != null) {
            pkValueView.stopAnimations();
        }
        DanmakuView danmakuView = adapter.holder.danmakuView;
        if (danmakuView != null) {
            danmakuView.release();
        }
        LiveEveryDayTaskView taskView = adapter.holder.everyDayTaskView;
        if (taskView != null) {
            taskView.unregister();
        }
        LiveStickerView stickerView = adapter.holder.stickerView;
        if (stickerView != null) {
            stickerView.unregisterEvents();
        }
    }

    @SuppressLint("AutoDispose")
    private void requestCameraAudioPermission() {
        if (permissionRequester == null) {
            permissionRequester = new RxPermissions(this);
        }
        permissionRequester.request(
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"
        ).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean granted) {
                // Sending user info needs both camera and audio; if either is denied, a long toast
                // is shown instead. Errors from the request are ignored.
                if (granted) {
                    sendUserInfo();
                } else {
                    AbsActivity activity = NewFullScreenPullActivity.this;
                    activity.showToastLong(activity.getResources()
                            .getString(com.landelia.doulan.R.string.Permission_tip_camera_audio_failure));
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Puts the player container back to its saved size and vertical offset and shows the message
     * list again.
     */
    private void resetPlayerLayout() {
        ViewGroup.LayoutParams layoutParams = adapter.holder.parentLayout.getLayoutParams();
        layoutParams.width = playerWidth;
        layoutParams.height = playerHeight;
        adapter.holder.parentLayout.setLayoutParams(layoutParams);
        adapter.holder.parentLayout.setTranslationY(playerTranslationY);
        adapter.holder.roomMsgView.setVisibility(View.VISIBLE);
        adapter.holder.pkValueView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void showSettingDialog(String shareUrl) {
        NewFullScreenPullActivity activity = this;
        SettingDialog settingDialog = new SettingDialog(this, new SimpleCallback() {
            @Override
            public void onComplete() {
                new ActivityNavigator((Context) activity).openSettings();
            }
        });
        settingDialog.show();
        // The share URL is set after show(), so the dialog has to handle getting it after it is
        // already displayed.
        settingDialog.setTitle(shareUrl);
    }

    @Override
    public void onLiveActionResult(ResponseResult result, int actionType) {
        // actionType 0 hides the follow tip and 1 hides the join tip; every result then switches
        // to the followed layout.
        if (actionType == 0) {
            adapter.holder.followTipView.setVisibility(View.GONE);
        } else if (actionType == 1) {
            adapter.holder.followTipView.setVisibility(View.GONE);
        }
        adapter.holder.followStatusLayout.setVisibility(View.GONE);
        if (adapter.holder.anchorShouhuLayout != null) {
            adapter.holder.anchorShouhuLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPkEnd(PKEndInfo pkEndInfo) {
        super.onPkEnd(pkEndInfo);
        // Record the end time and winner, and allow link-mic again once the PK ends.
        lastTime = AppUtil.currentTime();
        this.pkEndInfo = pkEndInfo;
        isLinkMicOn = true;
        inPkPanel = false;
        pkTargetNumber = pkEndInfo.winner;
        if (pkEndData == null) {
            pkEndData = new PkEndData();
        }
        // A single PkEndData instance is created lazily and reused for every post, so subscribers
        // get the same object each time.
        EventBus.getDefault().post(pkEndData);
    }

    @Override
    public void onPkOver(PkOverInfo pkOverInfo) {
        super.onPkOver(pkOverInfo);
        // Link-mic is re-enabled only if the PK panel was still active, so a late or repeated over
        // event changes nothing.
        if (inPkPanel) {
            inPkPanel = false;
            isLinkMicOn = true;
        }
        if (pkOverData == null) {
            pkOverData = new PkOverData();
        }
        EventBus.getDefault().post(pkOverData);
    }
    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {

        }
    }
    private CountdownTimer roomCountdownTimer;
    VoteCreateResponse voteResponse;
    RelativeLayout containerLayout;
    private String extraInfo;
    LivePKContributionRankDialog pkContributionRankDialog;
    PagerSnapHelper snapHelper;
    private LianMaiRequestDialog lianMaiRequestDialog;
    private ConfirmDialog confirmDialog;
    ArrayList<LiveItem> liveList = new ArrayList<>();
    ArrayList<LiveItem> newLiveList = new ArrayList<>();
    ArrayList<LiveMoreResponse.More> moreItems = new ArrayList<>();
    ArrayList<LiveMoreResponse.More> allMoreItems = new ArrayList<>();
    private boolean isReleased = false;

    @Override
    public void onSendRedPackage(@NotNull SendRedPackageResponse sendRedPackageResponse) {
        redPackages.addAll(sendRedPackageResponse.getData());
        updateRedPackageView();
    }


    private int giftCountdown = 21;
    RoomPaperAdvResponse paperAdv;

    @Override
    public void onPkStart(PKStartInfo pkStartInfo) {
        super.onPkStart(pkStartInfo);
        if (roomNumber.equals(pkStartInfo.from) || roomNumber.equals(pkStartInfo.to)) {
            runOnUiThread(() -> {
                try {
                    if (pkStartInfo.from.equals(roomInfo.roomnumber)) {
                        adapter.holder.pkValueView.setUserInfo(pkStartInfo.fromAvatar, pkStartInfo.from_nickname, pkStartInfo.toAvatar, pkStartInfo.to_nickname,
                                pkStartInfo.toUserId, pkStartInfo.toUserNumber);
                        adapter.holder.pkValueView.setRankLevels(pkStartInfo.fromRankScore, pkStartInfo.fromRankLevel, pkStartInfo.toRankScore, pkStartInfo.toRankLevel);
                    } else {
                        adapter.holder.pkValueView.setUserInfo(pkStartInfo.toAvatar, pkStartInfo.to_nickname, pkStartInfo.fromAvatar, pkStartInfo.from_nickname,
                                pkStartInfo.fromUserId, pkStartInfo.fromUserNumber);
                        adapter.holder.pkValueView.setRankLevels(pkStartInfo.toRankScore, pkStartInfo.toRankLevel, pkStartInfo.fromRankScore, pkStartInfo.fromRankLevel);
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

            EventBus.getDefault().post(pkStartData);
        }
    }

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

    @Override
    public void onPkValue(PKValueInfo pkValueInfo) {
        super.onPkValue(pkValueInfo);
        this.pkValueInfo = pkValueInfo;
        if (pkValueData == null) {
            pkValueData = new PkValueData();
        }
        EventBus.getDefault().post(pkValueData);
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
                showTaskList(taskDayResponse.data);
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

    @Override
    public void onSysNotice(SYSInfo info) {
        super.onSysNotice(info);
        if (info.isNeedTip()) {

            if (sysInfoData == null) {
                sysInfoData = new SysInfoData();
            }
            sysInfoData.tip = info.getMsg();
            EventBus.getDefault().post(sysInfoData);
        } else {
            runOnUiThread(new UiTask() {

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
    TextView marqueeText;
    View rootView;

    @Override
    public void onTrueLove(LiveTrueLove trueLove) {
        this.trueLove = trueLove;
        adapter.holder.headlinesView.setData(trueLove);
    }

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

    @Override
    public void onLcUserApply(String userId, String num) {
        super.onLcUserApply(userId, num);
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
        roomHelper.close();
        if (currentUser != null) {
            roomHelper.setSocketUrl(ApiUrls.chatSocketUrl);
            roomHelper.setNickname(currentUser.user_info.nickname);
            roomHelper.setRoomNumber(roomNumber);
            roomHelper.setToken(currentUser.user_info.token);
            roomHelper.setUserId(currentUser.user_info.userid);
            roomHelper.setUserNumber(currentUser.user_info.usernumber);
        } else {
            roomHelper.setRoomNumber(roomNumber);
            roomHelper.setToken("");
        }
        roomHelper.connect();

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
    Group actionGroup;
    View extraView;
    private RoomUIInfoChangeData roomUIInfoChangeData;
    private String extraText;
    V2TXLiveDef.V2TXLiveVideoEncoderParam videoEncoderParam;
    private int pendingCount = 0;
    int luxGiftTab = 1;//全屏播放

    /**
     * Has an empty run, so subclasses can call super.run() without side effects.
     */
    static class UiTask implements Runnable {
        @Override
        public void run() {
        }
    }

    @Override
    public void onRedPackageFinish(String userNumber) {
        super.onRedPackageFinish(userNumber);
        // The failure dialog is shown only when the user number matches the current user's
        // usernumber; other failures are ignored.
        if (!userNumber.equals(currentUser.user_info.usernumber)) {
            return;
        }
        runOnUiThread(() -> {
            grabFaildDialog = new GrabFaildDialog(NewFullScreenPullActivity.this);
            grabFaildDialog.show();
            grabFaildDialog.setListener(new RedPackageDialogCallback(this));
        });
    }

    @Override
    public void onShangMaiResult(ShangMaiInfo shangMaiInfo) {
        super.onShangMaiResult(shangMaiInfo);

        // Auto-scroll between rooms stays off while a link-mic session is active, and onLianMaiEnd
        // turns it back on.
        autoScrollEnabled = false;
        //是否自己
        if (shangMaiInfo.getUserid().equals(currentUser.user_info.userid)) {
            // A pageIndex of 1 marks this user as the one on mic, and onLianMaiBreak relies on it
            // to choose the user-break message.
            pageIndex = 1;
            ConfigStore.instance.putMmkvString("fc_connect_mic_number", shangMaiInfo.getUsernumber());
            // Setting the shared countdown to 0 ends any link-mic countdown loop that is still
            // running from an earlier session.
            countdownSeconds2 = 0;

            runOnUiThread(() -> {
                adapter.holder.bottomIconView.setConnectingMic();
                adapter.holder.stickerView.setIsPk(true);
                adapter.holder.stickerView.setVisibility(View.GONE);
                adapter.holder.videoConnectMicLayout.setVisibility(View.GONE);
                adapter.holder.voiceConnectMicLayout.setVisibility(View.GONE);
                adjustVideoLayout();
                initPositions();
                // The 200 ms delay lets the layout changes above take effect before the anchor
                // video view is set up.
                mAbsHandler.postDelayed(new ShowerVideoRunnable(this, shangMaiInfo), 200);
            });
        } else {
            runOnUiThread(() -> {
                adapter.holder.stickerView.setIsPk(true);
                adapter.holder.stickerView.setVisibility(View.GONE);
                anchorInfo = new AnchorInfo(shangMaiInfo.getUserid(), shangMaiInfo.getUsernumber(), shangMaiInfo.getNickName(), shangMaiInfo.getAvatar(), shangMaiInfo.getFlv_add(), false);
                adjustVideoLayout();
                initPositions();
                preparePlayerView();
                startPlayerView();
            });
        }
    }

    @Override
    public void onRedPackageList(List<RedPackageGift> giftInfoList) {
        super.onRedPackageList(giftInfoList);
        giftRoomView.refreshBag();
        dataHelper.loadGiftList();
        runOnUiThread(() -> {
            grabSuccessDialog = new GrabSuccessDIalog(NewFullScreenPullActivity.this, giftInfoList);
            grabSuccessDialog.show();
            grabSuccessDialog.setListener(new RedPackageGrabCallback(this));
        });
    }

    @Override
    public void onFullScreenPlayStart() {
        super.onFullScreenPlayStart();
        fullScreenPlay = true;
        runOnUiThread(() -> {
            checkPlaybackState();
        });
    }

    @Override
    public void onFullScreenPlayStop() {
        super.onFullScreenPlayStop();
        fullScreenPlay = false;
        runOnUiThread(() -> {
            checkPlaybackState();
        });
    }

    @Override
    public void onSysInfo(SYSInfo sysInfo) {
        super.onSysInfo(sysInfo);
        runOnUiThread(() -> {
            try {
                // A popup value of "1" shows a modal notice. Any other value slides a banner in
                // from the right edge, a quarter of the screen height down.
                if (sysInfo.popup.equals("1")) {
                    new LiveNoticeDialog(NewFullScreenPullActivity.this, sysInfo.getMsg()).show();
                } else {
                    // Any failure while building the banner is swallowed, so a malformed system
                    // message never interrupts playback.
                    View view = LayoutInflater.from(this).inflate(R.layout.view_sys_msg, null, false);
                    ConstraintLayout layoutCL = view.findViewById(R.id.layoutCL);

                    try {
                        TextView textView = layoutCL.findViewById(R.id.tv_msg);
                        textView.setText(sysInfo.getMsg());
                    } catch (Exception e) {
                    }
                    float screenWidth = ScreenUtil.getScreenWidth(NewFullScreenPullActivity.this);
                    int param2h = (int) (ScreenUtil.getDisplayMetrics(this).heightPixels / 4f); // 屏幕高度的1/4
                    layoutCL.setTranslationY(param2h);
                    layoutCL.setTranslationX(screenWidth);
                    adapter.holder.parentLayout.addView(layoutCL);
                    float boxWidth = ScreenUtil.dp2px(264.0f, this);
                    // 目标位置为屏幕中央
                    layoutCL.animate()
                            .translationX((screenWidth / 2) - (boxWidth / 2))
                            .setDuration(3000)
                            .setListener(new ThirdSlideAnimListener(this, layoutCL, boxWidth))
                            .start();
                }
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void handleKickOut(KickOutInfo kickOutInfo) {
        super.handleKickOut(kickOutInfo);
        finish();
    }

    @Override
    public void onShangMaiStop(ShangMaiInfo shangMaiInfo) {
        super.onShangMaiStop(shangMaiInfo);
        autoScrollEnabled = false;
        if (shangMaiInfo.getUserid().equals(currentUser.user_info.userid)) {
            pageIndex = 1;
            ConfigStore.instance.putMmkvString("fc_connect_mic_number", shangMaiInfo.getUsernumber());
            runOnUiThread(() -> {
                adapter.holder.bottomIconView.setConnectingMic();
                adapter.holder.stickerView.setIsPk(true);
                adapter.holder.stickerView.setVisibility(View.GONE);
                adapter.holder.videoConnectMicLayout.setVisibility(View.GONE);
                adapter.holder.voiceConnectMicLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(shangMaiInfo.getAvatar()).placeholder(R.drawable.place_loading).error(R.drawable.place_loading).into(adapter.holder.voiceHeadImage);
                adapter.holder.voiceNickNameText.setText(shangMaiInfo.getNickName());
                if (shangMaiInfo.getIsFollow() == 1) {
                    adapter.holder.voiceFocusImage.setVisibility(View.GONE);
                } else {
                    adapter.holder.voiceFocusImage.setVisibility(View.VISIBLE);
                }
                startAnchorPush(shangMaiInfo);
            });
        } else {
            runOnUiThread(() -> {
                anchorInfo = new AnchorInfo(shangMaiInfo.getUserid(), shangMaiInfo.getUsernumber(), shangMaiInfo.getNickName(), shangMaiInfo.getAvatar(), shangMaiInfo.getFlv_add(), false);
                startPkPlayer(shangMaiInfo);
            });
        }
    }


    @Override
    public void onLianMaiRequest(LianMaiRequestInfo lianMaiRequestInfo) {
        super.onLianMaiRequest(lianMaiRequestInfo);
        lianMaiRequest = lianMaiRequestInfo;
        // One LianMaiApplyData instance is reused and posted as a signal. The request details
        // themselves are kept in lianMaiRequest.
        if (lianMaiApplyData == null) {
            lianMaiApplyData = new LianMaiApplyData();
        }
        EventBus.getDefault().post(lianMaiApplyData);
    }

    @Override
    public void onShangMaiAgree(ShangMaiInfo shangMaiInfo) {
        super.onShangMaiAgree(shangMaiInfo);
        adjustVideoLayout();
        startLianMaiCountdown(shangMaiInfo);
    }

    public void startLianMaiCountdown(ShangMaiInfo shangMaiInfo) {
        runOnUiThread(() -> {
            if (MiscUtils.isEmpty(shangMaiInfo.time)) {
                return;
            }
            // The time field is a whole number of seconds; for example "305" shows as "05:05" once
            // both parts are padded to two digits. An empty value returns before the timer view is
            // created or shown.
            int countdownSecond = Integer.parseInt(shangMaiInfo.time);
            secondsText = (countdownSecond % 60) + "";
            minutesText = (countdownSecond / 60) + "";
            if (timerView == null) {
                timerView = LayoutInflater.from(this).inflate(R.layout.view_lianmai_second, null);
                timerText = timerView.findViewById(R.id.tv_timer);
                timerText.setText("05:00");
                timerView.setTranslationY(contentOffsetY - 0);
                timerView.setTranslationX(0);
                addContentView(timerView, new ViewGroup.LayoutParams(-1, -2));
            } else {
                timerText.setText("05:00");
                timerView.setVisibility(View.VISIBLE);
            }
            if (secondsText.length() == 1) {
                secondsText = "0" + secondsText;
            }
            if (minutesText.length() == 1) {
                minutesText = "0" + minutesText;
            }
            timerText.setText(minutesText + ":" + secondsText);
            ExecutorService threadPool = Executors.newCachedThreadPool();
            threadPool.execute(() -> {
                // The count lives in a shared field, not a local, so onShangMai can set it to 0
                // and end this loop at its next check. The 5 * 60 default is replaced straight
                // away by the value from the message.
                countdownSeconds2 = 5 * 60;
                countdownSeconds2 = Integer.parseInt(shangMaiInfo.time);
                // One-second steps on a worker thread; each tick pushes the new text back to the
                // UI thread, because timerText may only be touched there.
                while (countdownSeconds2 > 0) {
                    countdownSeconds2--;
                    try {
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                    }
                    // The same padding as above, redone every tick; for example 65 seconds left
                    // gives "01:05".
                    secondsText = (countdownSeconds2 % 60) + "";
                    minutesText = (countdownSeconds2 / 60) + "";
                    if (secondsText.length() == 1) {
                        secondsText = "0" + secondsText;
                    }
                    if (minutesText.length() == 1) {
                        minutesText = "0" + minutesText;
                    }
                    runOnUiThread(() -> {
                        timerText.setText(minutesText + ":" + secondsText);
                    });
                }
            });
        });
    }

    /**
     * Counts above 10000 are shown in units of 万 with one decimal, rounded half up; for example
     * "123456" gives "12.3万". Exactly 10000 or less comes back unchanged. Empty or non-numeric
     * text gives "0".
     */
    public String formatCount(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                int t = Integer.parseInt(text);
                float tfloat = t;
                if (10000 < tfloat) {
                    BigDecimal decimal = new BigDecimal(tfloat);
                    BigDecimal bigDecimal1 = new BigDecimal(10000);
                    BigDecimal newInt = decimal.divide(bigDecimal1);
                    BigDecimal bigDecimal = newInt.setScale(1, BigDecimal.ROUND_HALF_UP);
                    String amountStr = bigDecimal.toPlainString();
                    return amountStr + "万";
                } else {
                    return text;
                }
            } catch (Exception e) {
                return "0";
            }
        }
        return "0";
    }

    @Override
    public void onSggUpdate(SGGInfo sggInfo) {
        super.onSggUpdate(sggInfo);
        // The fans group label falls back to the anchor's nickname when the room has no fans name.
        if (MiscUtils.isEmpty(roomInfo.fans_name)) {
            sggInfo.fansGroupName = roomInfo.nickname;
        } else {
            sggInfo.fansGroupName = roomInfo.fans_name;
        }
        // Room points are updated only for gifts sent to this room's anchor, and only when the
        // message carries a point value.
        if (sggInfo.getToid().equals(roomInfo.userid)) {
            if (!StringUtil.isEmpty(sggInfo.getDpoint())) {
                roomInfo.totalpoint = sggInfo.getDpoint();
                getRoomUiInfo().roompoint = formatStarText(sggInfo.getDpoint());
                getRoomUiInfo().post();
            }
        }
        runOnUiThread(new UiTask() {
            @Override
            public void run() {
                super.run();
                adapter.holder.roomMsgView.getTuyaGift(sggInfo);
            }
        });
        // The graffiti animation plays only while luxGiftTab is 1.
        if (luxGiftTab == 1) {
            adapter.holder.luxGiftView.playTuYa(sggInfo);
        }
    }

    /**
     * Picks the adapter position whose view shows the most visible height. On a tie the earlier
     * position wins, and if no child is measured the first visible position is returned.
     */
    public int findMostVisiblePosition(RecyclerView recyclerView) {
        // 获取 RecyclerView 的布局管理器
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // 初始化必要变量
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int maxVisibleHeight = 0;
        int mostVisiblePosition = firstVisibleItem;

        // 遍历所有可见的 Item 来找到可见高度最大的一个
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            // Children are indexed from the first visible item, so the adapter position has to be
            // shifted down by firstVisibleItem.
            View view = layoutManager.getChildAt(i - firstVisibleItem);
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                Rect rect = new Rect();
                // The local visible rect covers only the part of the view on screen, so a partly
                // scrolled-out page has a smaller height.
                view.getLocalVisibleRect(rect);

                int visibleHeight = rect.bottom - rect.top;
                if (visibleHeight > maxVisibleHeight) {
                    maxVisibleHeight = visibleHeight;
                    mostVisiblePosition = i;
                }
            }
        }

        return mostVisiblePosition;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // 倒计时结束后弹出送礼提示框
        try {
            String showNoticeStatus = ConfigStore.instance.getMmkvString("fc_is_send_gift");
            MiscUtils.logDebug("showNoticeStatus", showNoticeStatus);
            if (showNoticeStatus != null && showNoticeStatus.equals("2")) {
                // Runs only when the stored flag is "2". The timer ticks every 1000 ms and
                // giftCountdown starts at 21, so the send-gift prompt appears after about 21
                // seconds.
                commonHelper = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
                    @Override
                    public void onTimer() {
                        giftCountdown--;
                        if (giftCountdown == 0) {
                            // Cancelled at zero, so the prompt is shown only once per activity.
                            commonHelper.cancel();
                            runOnUiThread(() -> {
                                noticeSendGiftDialog = new NoticeSendGiftDialog(NewFullScreenPullActivity.this, roomInfo.nickname, roomInfo.avatar, new PopupCloseListener(NewFullScreenPullActivity.this));
                                noticeSendGiftDialog.show();
                                connectTimer = new CountdownTimer(1000, new CountdownTimerTask(NewFullScreenPullActivity.this));
                                connectTimer.start();
                            });
                        }
                    }
                });
                commonHelper.start();
            }
        } catch (Exception e) {

        }
    }


    public void loadRoomInfo() {
        RequestParam params = new HttpClient.ActionParams();
        params.add("room_number", roomNumber);
        params.add("from", "android");
        params.add("version", "" + DeviceUtil.getVersionCode(getApplication()));
        HttpClient.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/room_info", params,
                new HttpListener() {

                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        dismissProgress();
                        showNetException();
                        // A network failure retries the room info request every 500 ms, with no
                        // limit, until it succeeds.
                        mAbsHandler.postDelayed(() -> loadRoomInfo(), 500);
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String totalMsg) {
                        try {
                            roomInfoResponse = new Gson().fromJson(totalMsg, RoomInfoResponse.class);
                            JsonObject jsonObject = new Gson().fromJson(totalMsg, JsonObject.class);
                            //总的请求成功的回调
                            if (roomInfoResponse.getCode().equals("200")) {

                                RoomInfo roomInfo = roomInfoResponse.toRoomInfo();
                                EventBus.getDefault().post(roomInfo);
                            } else {
                                HttpClient.getInstance(getApplication()).handleErrorResponse(callMessage, totalMsg);
                            }
                        } catch (Exception e) {
                            showJsonError();
                            HttpClient.getInstance(getApplication()).handleErrorResponse(callMessage, totalMsg);
                        }
                    }
                }
        );
    }

    @Override
    public void onLianMaiBreak() {
        super.onLianMaiBreak();
        runOnUiThread(() -> {
            // The user-break message is sent when this user is on mic; otherwise the anchor-break
            // message is sent with the stored room number.
            if (pageIndex == 1) {
                Map<String, String> params = new HashMap<>();
                params.put("action", "lcAction");
                params.put("type", "lc_user_break");
                params.put("mix", "zego");
                roomHelper.sendParamMap(params);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("action", "lcAction");
                params.put("type", "lc_shower_break");
                params.put("mix", "zego");
                params.put("lc_roomnumber", ConfigStore.instance.getMmkvString("fc_close_vedio_id"));
                roomHelper.sendParamMap(params);
            }
        });
    }

    public void stopLiveStream() {
        isFirstLoad = false;
        adapter.holder.bannerLayout.setVisibility(View.GONE);
        if (localPreviewView != null) {
            localPreviewView.setVisibility(View.GONE);
        }
        if (adapter != null && adapter.holder != null && adapter.holder.videoView != null) {
            adapter.holder.videoView.removeView(localPreviewView);
        }
        if (livePusher != null) {
            try {
                // The push is stopped before the camera is released. Errors from either call are
                // ignored, so the teardown always finishes.
                livePusher.stopPush();
                livePusher.stopCamera();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLianMaiConfirm() {
        super.onLianMaiConfirm();
        runOnUiThread(() -> {
            // Any applying or earlier confirm dialog is dismissed first, so only one confirm
            // dialog is on screen at a time.
            if (userApplyingDialog != null && userApplyingDialog.isShowing()) {
                userApplyingDialog.dismiss();
            }
            if (userConfirmConnectDialog != null && userConfirmConnectDialog.isShowing()) {
                userConfirmConnectDialog.dismiss();
            }
            userConfirmConnectDialog = new UserConfirmConnectDialog(this, roomInfo.avatar, connectType, new LcRequestCallback(this));
            userConfirmConnectDialog.show();
        });
    }

    @Override
    public void onLcShowerBreak() {
        super.onLcShowerBreak();
        // Ends the no-scroll state set when a link-mic session started.
        autoScrollEnabled = true;
        runOnUiThread(() -> {
            adapter.holder.stickerView.setIsPk(false);
            adapter.holder.stickerView.setVisibility(View.VISIBLE);
            adapter.holder.floatAdvView.setVisibility(View.VISIBLE);
            if (adapter.holder.showerTimerLayout != null) {
                adapter.holder.showerTimerLayout.setVisibility(View.GONE);
            }
            // The elapsed timer exists only if a session showed it, hence the null check.
            if (elapsedTimer != null) {
                elapsedTimer.cancel();
            }
            //布局初始化
            resetLayout();
        });
    }
    boolean taskRefreshed = false;
    ImageView taskOneIcon;
    ImageView taskTwoIcon;
    ImageView taskThreeIcon;
    TextView taskOneName;
    TextView taskTwoName;
    TextView taskThreeName;
    ImageView smallTaskOneIcon;
    ImageView smallTaskTwoIcon;
    ImageView smallTaskThreeIcon;
    IdeImageView smallTaskOneProgress;
    IdeImageView smallTaskTwoProgress;
    IdeImageView smallTaskThreeProgress;
    TextView smallTaskOneName;
    TextView smallTaskTwoName;
    TextView smallTaskThreeName;
    TextView smallTaskOneCount;
    TextView smallTaskTwoCount;
    TextView smallTaskThreeCount;
    private static final int TYPE_ONE = 1;

    @Override
    public void onSfm(SFMInfo data) {
        super.onSfm(data);
        //红包
        if (data != null && data.user != null) {
            File file = new File(StoragePaths.tempDir + data.getExtra().getBg());
            // The red-packet background is fetched only when not cached and only if its canonical
            // path stays under TEMP_DIR, so a name with ".." segments cannot make the download
            // write outside that directory.
            if (!file.exists() && isInsideDir(StoragePaths.tempDir, file)) {
                HttpClient.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(data.getExtra().getBg()), StoragePaths.tempDir + data.getExtra().getBg(), new HttpListener());
            }
            runOnUiThread(() -> {
                LayoutInflater inflater = LayoutInflater.from(NewFullScreenPullActivity.this);
                View view = inflater.inflate(R.layout.view_big_red_package, null, false);
                ConstraintLayout layoutCL = view.findViewById(R.id.layoutCL);
                // If the inflated layout lacks redTV, the packet is still shown, only without text
                // or click handling.
                try {
                    TextView redTV = view.findViewById(R.id.redTV);
                    redTV.setText(data.content);
                    redTV.setOnClickListener(new AnchorRoomClickListener(NewFullScreenPullActivity.this, data));
                } catch (Exception e) {
                }
                float windowWidth = ScreenUtil.getScreenWidth(NewFullScreenPullActivity.this);
                float windowHeight = ScreenUtil.getDisplayMetrics(NewFullScreenPullActivity.this).heightPixels;// 屏幕高度（像素）
                // Vertical start is random within the middle band of the screen: with a height of
                // 1200 px the offset is 300 plus 0..399, so 300..699 px.
                layoutCL.setTranslationY(new Random().nextInt((int) (windowHeight / 3)) + (int) (windowHeight / 4));
                // The packet starts just off the right edge and slides in to the horizontal
                // centre; 264 dp is its width, so the final X is half the screen minus half the
                // packet.
                layoutCL.setTranslationX(windowWidth);
                float rpHeight = ScreenUtil.dp2px(264, NewFullScreenPullActivity.this);
                // Must be added to the root layout before the animation starts so the translation
                // has a parent to move within.
                adapter.holder.rootLayout.addView(layoutCL);
                layoutCL.animate().translationX(windowWidth / 2 - rpHeight / 2).setDuration(3000).setListener(new SecondSlideAnimListener(NewFullScreenPullActivity.this, layoutCL, rpHeight)).start();
            });
        }
    }

    @Override
    public void onLcUserBreak() {
        super.onLcUserBreak();
        // Leaving PK or link mode resets the auto-scroll and first-load flags here, before the UI
        // work is queued.
        autoScrollEnabled = true;
        isFirstLoad = false;
        runOnUiThread(() -> {
            adapter.holder.bottomIconView.setConnectMicOpen();
            adapter.holder.stickerView.setIsPk(false);
            adapter.holder.stickerView.setVisibility(View.VISIBLE);
            adapter.holder.pkValueView.setVisibility(View.GONE);
            adapter.holder.pkPlayLayout.setVisibility(View.GONE);
            adapter.holder.showerTimerLayout.setVisibility(View.GONE);
            adapter.holder.anchorLayout.setVisibility(View.VISIBLE);
            adapter.holder.bottomIconView.setVisibility(View.VISIBLE);
            // Stops the stream, restores the layout and stops the PK player in that order, then
            // clears the countdown and stops the elapsed timer if one exists.
            stopLiveStream();
            resetLayout();
            stopPkPlayer();
            countdownSeconds2 = 0;
            if (adapter.holder.rewardLayout != null) {
                adapter.holder.rewardLayout.setVisibility(View.GONE);
            }
            if (elapsedTimer != null) {
                elapsedTimer.stop();
            }
        });
    }

    @Override
    public void onFansError(ResponseResult paper) {
        myFansGroupDialog.dismiss();
        MiscUtils.showErrorToast(this, "退出成功");
    }

    @Override
    public void onStringPair(String status, String seatId) {
        super.onStringPair(status, seatId);
        // Waits one second on a background thread before applying the mic state, then posts the
        // view changes back to the UI thread through the view; any failure, including an
        // interrupted sleep, is dropped.
        Executors.newCachedThreadPool().execute(() -> {
            try {
                Thread.sleep(1000);
                adapter.holder.micCloseLayout.post(() -> {
                    // Status "5" means the mic is shown closed and playout of the second player is
                    // muted; every other status restores full volume 100.
                    if (status.equals("5")) {
                        adapter.holder.micCloseLayout.setVisibility(View.VISIBLE);
                        adapter.holder.closeMicImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_mic_on));
                        // The second player exists only while it is running, so volume is changed
                        // only when it is non-null.
                        if (livePlayer2 != null)
                            livePlayer2.setPlayoutVolume(0);
                    } else {
                        adapter.holder.micCloseLayout.setVisibility(View.GONE);
                        adapter.holder.closeMicImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_mic_off));
                        if (livePlayer2 != null)
                            livePlayer2.setPlayoutVolume(100);
                    }
                });
            } catch (Exception e) {
            }
        });
    }

    /**
     * Rebuilds both the large and the small task flippers from scratch on the UI thread. Only the
     * first three entries get their views saved in fields, but every entry is added to the
     * flippers.
     */
    public void showTaskList(final ArrayList<TaskDayResponse.Data> data) {
        try {
            runOnUiThread(() -> {
                ViewFlipper viewFlipper = adapter.holder.taskViewFlipper;
                if (viewFlipper == null) {
                    return;
                }
                // Flipping is stopped before the children are removed so the flipper never
                // advances over views that are being replaced.
                if (viewFlipper.isFlipping()) {
                    viewFlipper.stopFlipping();
                }
                viewFlipper.removeAllViews();
                View viewTaskMessage = LayoutInflater.from(this).inflate(R.layout.view_task, null);
                for (int i = 0; i < data.size(); i++) {
                    View views = LayoutInflater.from(this).inflate(R.layout.view_task, null);
                    if (i == 0) {
                        taskOneIcon = views.findViewById(R.id.iv_icon);
                        taskOneName = views.findViewById(R.id.tv_name);
                        taskOneView = views.findViewById(R.id.viewTv);
                        GlideImageLoader.loadPlaceholderImage(this, taskOneIcon, data.get(i).gift_img);
                        taskOneName.setText(data.get(i).giftname);
                        taskOneView.setText(data.get(i).done_num + "/" + data.get(i).num);
                    } else if (i == 1) {
                        taskTwoIcon = views.findViewById(R.id.iv_icon);
                        taskTwoName = views.findViewById(R.id.tv_name);
                        taskTwoView = views.findViewById(R.id.viewTv);
                        GlideImageLoader.loadPlaceholderImage(this, taskTwoIcon, data.get(i).gift_img);
                        taskTwoName.setText(data.get(i).giftname);
                        taskTwoView.setText(data.get(i).done_num + "/" + data.get(i).num);

                    } else if (i == 2) {
                        taskThreeIcon = views.findViewById(R.id.iv_icon);
                        taskThreeName = views.findViewById(R.id.tv_name);
                        taskThreeView = views.findViewById(R.id.viewTv);
                        GlideImageLoader.loadPlaceholderImage(this, taskThreeIcon, data.get(i).gift_img);
                        taskThreeName.setText(data.get(i).giftname);
                        taskThreeView.setText(data.get(i).done_num + "/" + data.get(i).num);
                    }
                    viewFlipper.addView(views);
                }
                viewFlipper.setOnClickListener(new ShowPanelClickListener(this));
                //公告数量 如果等于1滚动无效
                if (data.size() == 1) {
                    // With a single item flipping has nothing to show, so the interval is set very
                    // long to keep that one view still instead of re-animating it.
                    viewFlipper.setFlipInterval(30000000);
                } else {
                    viewFlipper.setFlipInterval(3000);
                }
                //开始滚动
                viewFlipper.startFlipping();
                // 清理并添加新的任务项

                ViewFlipper taskFlipper = adapter.holder.smallTaskFlipper;
                if (taskFlipper == null) {
                    return;
                }
                if (taskFlipper.isFlipping()) {
                    taskFlipper.stopFlipping();
                }
                taskFlipper.removeAllViews();
                // 添加新的任务项，只添加存在的任务项
                int bindLiveCount = 0;
                for (int i = 0; i < data.size(); i++) {
                    View views1 = LayoutInflater.from(this).inflate(R.layout.small_view_task, null);
                    if (i == 0) {
                        smallTaskOneIcon = views1.findViewById(R.id.iv_icon);
                        smallTaskOneName = views1.findViewById(R.id.tv_name);
                        smallTaskOneCount = views1.findViewById(R.id.viewTv);
                        smallTaskOneProgress = views1.findViewById(R.id.iv_progress_bar);
                        smallTaskOneProgress.setTask(true);
                        GlideImageLoader.loadPlaceholderImage(this, smallTaskOneIcon, data.get(i).gift_img);
                        smallTaskOneName.setText(data.get(i).giftname);
                        cn.iwgang.simplifyspan.SimplifySpanBuild one = new cn.iwgang.simplifyspan.SimplifySpanBuild();
                        one.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit(data.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        one.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit("/" + data.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskOneCount.setText(one.build());
                        try {
                            // Progress is done over total as a fraction, e.g. "3" of "5" gives
                            // 0.6. Non-numeric counts leave the bar unchanged; a total of "0"
                            // gives an infinite or NaN fraction, not an exception.
                            float done_num1 = Float.parseFloat(data.get(i).done_num);
                            float num1 = Float.parseFloat(data.get(i).num);
                            float percentage = done_num1 / num1;

                            smallTaskOneProgress.setprogressNum(percentage);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // 统计已完成的任务
                        if (data.get(i).done_num != null && data.get(i).done_num.equals(data.get(i).num)) {
                            bindLiveCount++;
                        }
                    } else if (i == 1) {
                        smallTaskTwoIcon = views1.findViewById(R.id.iv_icon);
                        smallTaskTwoName = views1.findViewById(R.id.tv_name);
                        smallTaskTwoCount = views1.findViewById(R.id.viewTv);
                        smallTaskTwoProgress = views1.findViewById(R.id.iv_progress_bar);
                        smallTaskTwoProgress.setTask(true);
                        GlideImageLoader.loadPlaceholderImage(this, smallTaskTwoIcon, data.get(i).gift_img);
                        smallTaskTwoName.setText(data.get(i).giftname);
                        cn.iwgang.simplifyspan.SimplifySpanBuild two = new cn.iwgang.simplifyspan.SimplifySpanBuild();
                        two.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit(data.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        two.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit("/" + data.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskTwoCount.setText(two.build());
                        try {
                            float done_num1 = Float.parseFloat(data.get(i).done_num);
                            float num1 = Float.parseFloat(data.get(i).num);
                            float percentage = done_num1 / num1;
                            smallTaskTwoProgress.setprogressNum(percentage);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // 统计已完成的任务
                        if (data.get(i).done_num != null && data.get(i).done_num.equals(data.get(i).num)) {
                            bindLiveCount++;
                        }
                    } else if (i == 2) {
                        smallTaskThreeIcon = views1.findViewById(R.id.iv_icon);
                        smallTaskThreeName = views1.findViewById(R.id.tv_name);
                        smallTaskThreeCount = views1.findViewById(R.id.viewTv);
                        smallTaskThreeProgress = views1.findViewById(R.id.iv_progress_bar);
                        smallTaskThreeProgress.setTask(true);
                        GlideImageLoader.loadPlaceholderImage(this, smallTaskThreeIcon, data.get(i).gift_img);
                        smallTaskThreeName.setText(data.get(i).giftname);
                        cn.iwgang.simplifyspan.SimplifySpanBuild three = new cn.iwgang.simplifyspan.SimplifySpanBuild();
                        three.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit(data.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        three.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit("/" + data.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskThreeCount.setText(three.build());
                        try {
                            float done_num1 = Float.parseFloat(data.get(i).done_num);
                            float num1 = Float.parseFloat(data.get(i).num);
                            float percentage = done_num1 / num1;
                            smallTaskThreeProgress.setprogressNum(percentage);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // 统计已完成的任务
                        if (data.get(i).done_num != null && data.get(i).done_num.equals(data.get(i).num)) {
                            bindLiveCount++;
                        }
                    }
                    taskFlipper.addView(views1);
                }

                // 全部任务完成时弹出完成提示
                // 仅在任务刷新后才进行检查
                if (taskRefreshed) {
                    // An empty list also satisfies this, since 0 equals a size of 0.
                    boolean isAllTasksCompleted = bindLiveCount == data.size();
                    if (isAllTasksCompleted) {
                        LiveEveryDayTaskView.TaskCompleteDialog taskCompleteDialog = new LiveEveryDayTaskView.TaskCompleteDialog(this, R.style.CommonDialog_Style);
                        taskCompleteDialog.show();
                        taskCompleteDialog.showMessage(roomInfo.nickname);
                    }
                }

                //点击事件
                taskFlipper.setOnClickListener(new ShowPanelOnClickListener(this));
                //公告数量 如果等于1滚动无效
                if (data.size() == 1) {
                    taskFlipper.setFlipInterval(30000000);
                } else {
                    taskFlipper.setFlipInterval(3000);
                }
                //开始滚动
                taskFlipper.startFlipping();
                // Both branches do the same thing: the small panel is shown when there are tasks,
                // and the large panel is always hidden.
                if (isLoading) {
                    if (data.size() > 0) {
                        adapter.holder.smallTaskLayout.setVisibility(View.VISIBLE);
                    }
                    adapter.holder.taskLayout.setVisibility(View.GONE);
                } else {
                    if (data.size() > 0) {
                        adapter.holder.smallTaskLayout.setVisibility(View.VISIBLE);
                    }
                    adapter.holder.taskLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onTaskDay(TaskDayResponse bean) {
        super.onTaskDay(bean);
        if (bean != null && bean.data != null && bean.data.size() > 0) {
            // Only the first entry of the update is used; its done count is copied into the cached
            // list item with the same id, and the full cached list is then redrawn. This relies on
            // onTaskDayResult having filled taskDayResponse first.
            for (int i = 0; i < taskDayResponse.data.size(); i++) {
                if (bean.data.get(0).id.equals(taskDayResponse.data.get(i).id)) {
                    if (taskDayResponse.data.get(i).id.equals(bean.data.get(0).id)) {
                        taskDayResponse.data.get(i).done_num = bean.data.get(0).done_num;
                    }
                }
            }
            runOnUiThread(() -> {
                // Set before redrawing so that showTaskList checks for all tasks being complete on
                // this refresh.
                taskRefreshed = true;
                showTaskList(taskDayResponse.data);
                adapter.holder.everyDayTaskView.setData(bean);
            });
        }
    }

    @Override
    public void onTaskDayResult(TaskDayResponse bean) {
        super.onTaskDayResult(bean);
        runOnUiThread(() -> {
            if (bean != null && bean.data != null && bean.data.size() > 0) {
                hasTaskData = true;
                taskDayResponse = bean;
                showTaskList(bean.data);
            } else {
                // With no tasks the small panel is made INVISIBLE rather than GONE, so it still
                // takes up its space in the layout.
                hasTaskData = false;
                adapter.holder.taskLayout.setVisibility(View.GONE);
                adapter.holder.smallTaskLayout.setVisibility(View.INVISIBLE);
            }
        });
    }


    @Override
    public void onLuckBoxInfo(String luckBoxCap, String totalBoxValue, String openBoxStr) {
        super.onLuckBoxInfo(luckBoxCap, totalBoxValue, openBoxStr);
        runOnUiThread(() -> {
            try {
                // A reward text means a box was just opened: the counts are updated and the reward
                // animation plays. Without a reward, the counts change only when both values are
                // present.
                if (!TextUtils.isEmpty(openBoxStr)) {
                    adapter.holder.openRewardTxt.setText(luckBoxCap + "/" + totalBoxValue);
                    adapter.holder.openRewardText.setText(openBoxStr);
                    showOpenRewardAnimation();
                } else if (!TextUtils.isEmpty(totalBoxValue) && !TextUtils.isEmpty(luckBoxCap)) {
                    adapter.holder.openRewardTxt.setText(luckBoxCap + "/" + totalBoxValue);
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Returns values above 10000 in units of ten thousand with one decimal, e.g. "12345" gives
     * "星光：1.2万". Exactly 10000 and below are shown unchanged, and empty or non-integer input
     * returns null.
     */
    public String formatStarText(String starPoints) {
        if (!TextUtils.isEmpty(starPoints)) {
            try {
                float starCount = Integer.parseInt(starPoints);
                int laCountD = 10000;
                if (laCountD < starCount) {
                    BigDecimal bigDecimal1 = new BigDecimal(starCount);
                    BigDecimal bigDecimal2 = new BigDecimal(laCountD);
                    // Division by 10000 always ends, so the exact divide cannot throw; rounding to
                    // one place happens only afterwards.
                    return ("星光：" + bigDecimal1.divide(bigDecimal2).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()) + "万";
                } else {
                    return ("星光：" + starPoints);
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onStringLeft(String url) {
        runOnUiThread(() -> adapter.holder.stickerView.hideSticker(url));
    }

    @Override
    public void onSocketPaperResult(SocketPaperResponse bean) {
        runOnUiThread(() -> {
            // A paper id of "0" stands for none, so only non-empty ids other than "0" replace the
            // image or text paper.
            if (bean.data.img != null && !TextUtils.isEmpty(bean.data.img.paper_pic_id) && !bean.data.img.paper_pic_id.equals("0")) {
                adapter.holder.stickerView.showImage(bean.data.img, false);
            }
            if (bean.data.txt != null && !TextUtils.isEmpty(bean.data.txt.paper_txt_id) && !bean.data.txt.paper_txt_id.equals("0")) {
                adapter.holder.stickerView.showText(bean.data.txt, false);
            }
        });
    }

    @Override
    public void onLevelLoaded(FansLevelResponse response) {
        // The fans level data is stored in preferences, including the whole data object as JSON,
        // before the dialog opens, so the dialog can read it from there.
        MiscUtils.savePreference(this, "sp_is_light", response.data.getLight() + "");
        MiscUtils.savePreference(this, "sp_is_auto_light", response.data.getUser().getIs_auto());
        Gson gson = new Gson();
        String json2 = gson.toJson(response.data);
        MiscUtils.savePreference(this, "sp_fans_level", json2);
        showFansGroupDialog();
    }

    @Override
    public void onStringAdded(String msg) {
        super.onStringAdded(msg);
        runOnUiThread(() -> {
            showToastShort(msg);
            evenLineDialog.dismiss();
        });
    }

    @Override
    public void onStringRemoved(String text) {
        runOnUiThread(() -> {
            User user = UserCache.getInstance().getCache();
            // The dialog is created once and reused, and it is refreshed with the latest cached
            // user and room info each time it is shown.
            if (evenLineDialog == null) {
                evenLineDialog = new EvenLineDialog(this, R.style.CommonDialog_Style);
                evenLineDialog.setListener(new LiveDialogCallback(this));
            }
            evenLineDialog.setCallData(0, text, user, roomInfoResponse);
            evenLineDialog.show();
        });
    }

    @Override
    public void onSocketRank(LiveSoketRankResponse bean) {
        super.onSocketRank(bean);
        if (bean != null && bean.showers != null) {
            showRankMarquee(bean.showers);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test; any IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // A separator is appended to the base so that a sibling such as "/tmp/cache2/x" does
            // not match the base "/tmp/cache" by plain string prefix.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    GuardManageApi guardManageApi;
    RelativeLayout exitFollowLayout;
    private long stateTime;
    GuardApi guardApi;
    RelativeLayout closeLayout;
    private String stateText;
    RoomSelectGameView gameSelectView;
    LiveRoomApi liveRoomApi;
    LiveFeedApi liveFeedApi;
    int pageIndex3;
    long watchSeconds = 0L;
    private boolean stateFlag = false;
    int stateCount = 2;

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
    LiveBalanceDialog balanceDialog;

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsg(ChatMsg chatMsg) {
        // Chat messages received on the event bus are sent through the room helper on the main
        // thread.
        roomHelper.sendSendMsg(chatMsg.getContent());
    }

    @Override
    protected void onDestroy() {
        // Pending HTTP requests are cancelled first, so their callbacks do not reach views that
        // are released below. The watch-time post further down is sent after this cancel.
        HttpClient.getInstance(getApplication()).cancelAll();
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
            livePusher.stopCamera();
            livePusher.stopMicrophone();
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
                        item.pkValueView.stopAnimations();
                    }
                    if (item.danmakuView != null) {


                        // The danmaku callback is cleared before release, so no callback comes
                        // back into this activity during teardown.
                        item.danmakuView.setCallback(null);

                        item.danmakuView.release();

                    }
                    if (item.everyDayTaskView != null) {
                        item.everyDayTaskView.unregister();
                    }
                    if (item.stickerView != null) {
                        item.stickerView.unregisterEvents();
                    }
                    if (item.headlinesView != null) {
                        // The headlines listener is cleared before destroy for the same reason.
                        item.headlinesView.setListener(null);
                        item.headlinesView.reset();
                    }
                    if (item.wishView != null) {
                        item.wishView.unregisterEvents();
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
                RequestParam params = new HttpClient.ActionParams();
                params.add("time", watchSeconds + "");
                // roomInfo is read here, so it must still be set at destroy time.
                params.add("roomnumber", roomInfo.roomnumber + "");
                params.add("shower_userid", roomInfo.userid + "");
                HttpClient.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/user_watch_time", params, null);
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
        editParentView = findViewById(R.id.editParent);
        relativeLayout = findViewById(R.id.exitRL);
        exitFollowLayout = findViewById(R.id.exit_followRL);
        closeLayout = findViewById(R.id.exit_okRL);
        exitHead = findViewById(R.id.exit_head);
        giftRoomView = findViewById(R.id.roomgiftRL);
        gameSelectView = findViewById(R.id.room_select_game);
        voteResultView = findViewById(R.id.room_vote_result_window);
    }
    Group controlGroup;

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
        presenter = liveRoomApi = new LiveRoomApi(getApplication());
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
            roomHelper2 = guardManageApi = new GuardManageApi(getApplication());
        }
        if (guardApi == null) {
            chatHelper = guardApi = new GuardApi(getApplication());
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

    private boolean isConnecting;
    GrabFaildDialog grabFailDialog;
    boolean firstLoad = true;

    ArrayList<LiveMoreResponse.More> extraItems = new ArrayList<>();
    String fansGroupId = "";
    LiveRoomApi presenter;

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
                adapter.holder.pkValueView.updateScores(pkValueInfo.from, pkValueInfo.to);
                adapter.holder.pkValueView.setTopUsers(pkValueInfo.usersfrom, pkValueInfo.usersto);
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
                .navigationBarColor(R.color.main_nav_color)
                .init();
        // Only one instance of this screen is kept. If the foreground activity is already this
        // screen, it is finished before the new one loads.
        // AbsActivity pushed this screen onto the stack already, so the top one is this screen itself.
        Activity activity = App.getInstance().getTopActivity();//拿到前台的activity
        Log.e("-----------time",System.currentTimeMillis()+"");
        if (activity != null) {
            if (activity instanceof NewFullScreenPullActivity && activity != this) {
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
    int pageIndex2 = 1;
    int lastItemCount = 0;

    private int pkMode;





    /****************************************************************************************************************
     *                                                  主界面事件监听
     ********************************************************************************************************************* */

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

            //游戏的
            if (gameSelectView != null) {
                gameSelectView.setListener(new RoomSelectGameView.Listener() {
                    @Override
                    public void vote() {

                    }


                    @Override
                    public void luckDraw() {
                        showLuckyDrawDialog();
                    }


                    @Override
                    public void desire() {

                    }
                });
            }

            //礼物布局选中监听器
            giftRoomView.setListener(new NewRoomGiftRl.GiftListener() {
                @Override
                public void hide() {

                }

                @Override
                public void onPriceSelected(@NotNull String priceId, @NotNull String giftId) {

                    roomHelper.sendActivityBox(priceId, giftId);
                }

                @Override
                public void onRedPacketSelected() {

                    redPackageDialog = new RedPackageDialog(NewFullScreenPullActivity.this);
                    redPackageDialog.show();

                    //设置弹框回调
                    redPackageDialog.setDialogListener(new ProgressCallback() {

                        @Override
                        public void onItemStart() {

                            GrabRecordDialog dialog = new GrabRecordDialog(NewFullScreenPullActivity.this);
                            dialog.show();
                        }

                        @Override
                        public void onItemEnd() {

                            redPackageRulesDialog = new RedPackageRulesDialog(NewFullScreenPullActivity.this);
                            redPackageRulesDialog.show();

                        }

                        @Override
                        public void onItemAction(@NotNull String giftId, int actionTime) {

                            // Close the red packet dialog before sending the "re_give" action with
                            // the chosen id and stay time in seconds.
                            redPackageDialog.dismiss();
                            Map<String, String> ext = new HashMap<>();
                            ext.put("action", "reAction");
                            ext.put("type", "re_give");
                            ext.put("re_id", giftId);
                            ext.put("stay_time", String.valueOf(actionTime));
                            roomHelper.sendParamMap(ext);
                        }
                    });
                }

                @Override
                public void onGiftConfirmed(@NotNull Gift gift) {

                    showGift(gift);
                }

                @Override
                public void onSendGift(@NotNull String giftId, int nums, int nonce, boolean isStatic) {

                    // Sending needs a logged-in user. Otherwise the login flow starts and nothing
                    // is sent.
                    if (!isLogin()) {
                        login();
                        return;
                    }
                    boolean isVoteGift = false;
                    // A gift counts as a vote gift only when it matches one of the first two vote
                    // options. The size check keeps get(1) in range.
                    if (voteResponse != null && voteResponse.gift_vote_list != null && voteResponse.gift_vote_list.size() >= 2) {
                        if (voteResponse.gift_vote_list.get(0).gift_id.equals(giftId) ||
                                voteResponse.gift_vote_list.get(1).gift_id.equals(giftId)) {
                            isVoteGift = true;
                        }
                    }
                    roomHelper.sendGiftWithFlags(giftId, nums, nonce, "", isStatic, isVoteGift);
                }
            });


            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int lastVisibleItemPosition = itemLayoutManager.findLastCompletelyVisibleItemPosition();

                    // Load the next recommend page once the last fully visible item reaches the
                    // middle of the list. With 20 items that is position 9 or later. lastItemCount
                    // stops a second request for the same list size while the page is loading. An
                    // empty result leaves the count unchanged, so later scrolls do not request
                    // again.
                    if (lastVisibleItemPosition >= itemLayoutManager.getItemCount() / 2 - 1 && lastItemCount != itemLayoutManager.getItemCount()) {
                        lastItemCount = itemLayoutManager.getItemCount();
                        pageIndex2++;
                        // The page number goes up before the request, so the first load-more asks
                        // for page 2.
                        presenter.loadMoreRecommend(roomInfo.userid, pageIndex2 + "");
                    }
                }
            });

            giftRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    handleScrollState(newState);
                }
            });

            giftRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // A new gesture hides the keyboard and clears earlier points before
                        // recording the first one.
                        case MotionEvent.ACTION_DOWN:
                            hideRoomEditKeyboard();
                            resetTouchState();
                            //添加点
                            addTouchPoint(event);

                            break;
                        case MotionEvent.ACTION_MOVE:

                            //添加点
                            addTouchPoint(event);
                            detectSwipeDirection();
                            // At least two points are needed to measure movement from the first
                            // point to the latest.
                            if (touchList.size() >= 2) {

                                Touch first = touchList.get(0);
                                Touch last = touchList.get(touchList.size() - 1);

                                // 处理动画
                                if (canSwipeRight) {
                                    translateIfUnlocked(last.x - first.x);
                                } else if (canSwipeLeft) {
                                    translateWithOffset(last.x - first.x);
                                }

                                // 横向滑动或纵向位移较小时消费事件
                                return (Math.abs(last.y - first.y) < Math.abs(last.x - first.x) || Math.abs(last.y - first.y) < 80);
                            }

                            break;

                        // CANCEL falls through into UP on purpose, so an interrupted gesture is
                        // finished and reset the same way as a release.
                        case MotionEvent.ACTION_CANCEL:

                        case MotionEvent.ACTION_UP:

                            //添加点
                            addTouchPoint(event);
                            if (touchList.size() >= 2) {
                                Touch first = touchList.get(0);
                                Touch last = touchList.get(touchList.size() - 1);

                                float offsetX = last.x - first.x;
                                float offsetY = last.y - first.y;

                                // 位移很小时按点击处理
                                if (Math.abs(offsetX) < 10 && Math.abs(offsetY) < 10) {
                                    animateMsgVisibility(0, 0, null);
                                    //发送点亮事件
                                    roomHelper.sendLightUp(roomInfo.userid, roomNumber);
                                    handleBottomTap(event);
                                }

                                //处理滑动
                                if (canSwipeRight) {
                                    handleSwipeRight(last.x - first.x, last.time - first.time, touchList);
                                    resetTouchState();
                                } else if (canSwipeLeft) {
                                    handleSwipeLeft(last.x - first.x, last.time - first.time, touchList);
                                    resetTouchState();
                                }
                            }
                            // The state is reset on every release, even when no swipe applied, so
                            // the next gesture starts from an empty list.
                            resetTouchState();
                    }
                    // Events not consumed above go on to the RecyclerView as usual.
                    return false;
                }
            });

            //礼物布局
            giftView.setListener(new PathImageTouchView.Listener() {
                @Override
                public void onHide() {
                    super.onHide();
                }

                @Override
                public void onSendGift(String resUrl, String icon, String giftId, int status, int count, ArrayList<ArrayList<String>> trackList) {
                    super.onSendGift(resUrl, icon, giftId, status, count, trackList);

                    if (!isLogin()) {
                        login();
                        return;
                    }
                    // currentUser must be loaded here; its user_info supplies the sender id and
                    // nickname.
                    roomHelper.sendGift(giftId, status, count, resUrl, icon, currentUser.user_info.userid, currentUser.user_info.nickname, "", roomInfo.showid, roomNumber, trackList);
                }

                @Override
                public void onSendGift(ArrayList<PathImageTouchView.SendGift> sendGiftList, ArrayList<String> canvas) {
                    super.onSendGift(sendGiftList, canvas);

                    if (!isLogin()) {
                        login();
                        return;
                    }
                    roomHelper.sendGraffitiGift(sendGiftList, canvas);
                }
            });
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreMoveLayout.animate().translationX(moreMoveLayout.getWidth()).setDuration(300)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The layout is hidden only after the slide-out animation
                                    // ends, so the panel stays visible while it moves.
                                    runAbsHandler(() -> constraintLayout.setVisibility(View.GONE));
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                }
            });

            exitFollowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isLogin()) {
                        // Follow first, then close after 250 ms so the follow request can be sent
                        // before the activity finishes.
                        userQueryHelper.addFollow(roomNumber);
                        //退出直播界面
                        runAbsHandler(() -> finish(), 250);
                    } else {
                        login();
                    }
                }
            });

            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLianMaiApply(LianMaiApplyData data) {

        // Every link-mic apply event is agreed to at once. This relies on lianMaiRequest having
        // been set before the event arrives.
        roomHelper.agreeLianmai(roomNumber, lianMaiRequest.getUsernumber());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The danmaku view lives in the adapter's current holder, so each link in the chain is
        // checked before stopping it.
        if (adapter != null && adapter.holder != null && adapter.holder.danmakuView != null) {
            adapter.holder.danmakuView.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysInfoData(SysInfoData data) {

        showTip(data.tip);
    }

    @Override
    public void onTaskList(FansTaskListResponse response) {

        List<FansTask> list = response.getData();
        if (!ListUtil.isEmpty(list)) {
            try {
                // Only the second task in the list drives the timer. A list with one entry throws
                // here, and the catch below turns that into a log line.
                FansTask fansTask = list.get(1);
                String totalValue = fansTask.getIntimacy_tatal();
                // When the accumulated intimacy already equals the maximum, the task is done and
                // no timer is started.
                if (!MiscUtils.isEmpty(totalValue) && totalValue.equals(fansTask.getIntimacy_max())) {
                    return;
                }

                // unit_value is read as seconds and turned into milliseconds, so "60" gives 60000.
                // A non-numeric value throws and the catch below skips the timer.
                int duration = Integer.parseInt(list.get(1).getUnit_value()) * 1000;
                // Cancel any running countdown so that a repeated task list never leaves two
                // timers both reporting watch time.
                if (cacheHelper != null) {
                    cacheHelper.cancel();
                }

                MiscUtils.logDebug("start_timer", duration + "：开始粉丝团任务计时");
                cacheHelper = new CountdownTimer(duration, new CountdownTimer.OnTimerListener() {
                    @Override
                    public void onTimer() {
                        MiscUtils.logDebug("start_timer", duration + "：任务完成，发送完成指令");
                        watchTimeRequest.reportWatchTime(roomInfo.userid);
                    }
                });
                cacheHelper.start();
            } catch (Exception e) {
                MiscUtils.logDebug("error", "粉丝团任务遍历失败");
            }
        }
    }



    /**
     * 展示用户进场通知
     */
    @Override
    public void onFansGroupMemberEnter(SFMInfo sfmInfo) {
        super.onFansGroupMemberEnter(sfmInfo);
        if (sfmInfo != null && sfmInfo.user != null) {
            // The path is built by plain concatenation, so tempDir must end with a separator or
            // the name is glued onto the last directory's name.
            File file = new File(StoragePaths.tempDir + sfmInfo.getExtra().getBg());
            // The background file is downloaded only when it is absent and its resolved path stays
            // inside tempDir. A name from the message that climbs out of the directory is never
            // written.
            if (!file.exists() && isInsideDir(StoragePaths.tempDir, file)) {
                HttpClient manager = HttpClient.getInstance(App.getApp());
                manager.downloadFile(ApiUrls.getPublicImageUrl(sfmInfo.getExtra().getBg()),
                        StoragePaths.tempDir + sfmInfo.getExtra().getBg(), new HttpListener());
            }

            runOnUiThread(() -> {

                View inflate = LayoutInflater.from(NewFullScreenPullActivity.this).inflate(R.layout.view_fans_group_member_come_in, null, false);
                ConstraintLayout constraintLayout = inflate.findViewById(R.id.layoutCL);
                // Text binding failures are swallowed so that a malformed notice still animates in
                // with whatever fields were set.
                try {
                    TextView username = inflate.findViewById(R.id.user_name);
                    ImageView livelevel = inflate.findViewById(R.id.live_level);
                    TextView content = inflate.findViewById(R.id.content);
                    RoundedImageView profile = inflate.findViewById(R.id.profile);
                    username.setText(sfmInfo.user.nickname);
                    content.setText(sfmInfo.content);
                    ((TextView) inflate.findViewById(R.id.fans_group_level)).setText(sfmInfo.getFansGroupLevel());
                } catch (Exception e) {

                }

                float width = ScreenUtil.getScreenWidth(NewFullScreenPullActivity.this);
                float height = ScreenUtil.getDisplayMetrics(NewFullScreenPullActivity.this).heightPixels;
                // The banner starts off-screen to the right, at a random height between a quarter
                // and seven twelfths of the screen. For a 1200 px screen that is 300 to 699 px.
                constraintLayout.setTranslationY(new Random().nextInt((int) (height / 3)) + (int) (height / 4));
                constraintLayout.setTranslationX(width);
                // This assumes the adapter and its current holder already exist when a notice
                // arrives.
                adapter.holder.parentLayout.addView(constraintLayout);

                float constraintLayoutWidth = ScreenUtil.dpToPx(264, NewFullScreenPullActivity.this);
                // Slide in until the 264 dp banner is centred horizontally. The listener takes the
                // same width to drive the exit.
                constraintLayout.animate().
                        translationX(width / 2 - constraintLayoutWidth / 2)
                        .setDuration(3000)
                        .setListener(new ConstraintSlideOutAnimatorListener(NewFullScreenPullActivity.this, constraintLayout, constraintLayoutWidth)).start();

            });
        }

    }

    @Override
    public void onSocketClosed() {
        super.onSocketClosed();

        // Wait two seconds off the main thread, then reconnect through the activity handler, so
        // the retry does not block the UI or fire at once in a loop. Each reconnect creates a new
        // cached pool.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runAbsHandler(() -> {
                    roomHelper.connect();
                });
            }
        });
    }

    private PkStartData mPkStartData;


    int selectedPosition;

    int preloadCount = 2;

    /**
     * 主播收到礼物展示公告
     */
    @Override
    public void onSendGiftResult(SGGInfo sggInfo) {
        super.onSendGiftResult(sggInfo);
        // Lux gifts that come from the user's own treasure box do not show the room-wide gift
        // banner.
        if (sggInfo.isTreasureBoxLuxGiftFromSelf()) //开宝箱全服礼物不显示全服礼物滚轴
        {
            runOnUiThread(() -> {
                giftRoomView.setVisibility(View.GONE);
            });
        }
        // The fans group name falls back to the anchor's nickname when the room has no fans name.
        if (MiscUtils.isEmpty(roomInfo.fans_name))
            sggInfo.fansGroupName = roomInfo.nickname;
        else sggInfo.fansGroupName = roomInfo.fans_name;
        // The room's total is updated only when the gift targets this anchor and carries a point
        // value.
        if (sggInfo.getToid().equals(roomInfo.userid) && !lib.util.TextUtil.isEmpty(sggInfo.getDpoint())) {
            roomInfo.totalpoint = sggInfo.getDpoint();
            getRoomUiInfo().roompoint = formatStarText(sggInfo.getDpoint());
            getRoomUiInfo().post();
        }
        if (sggInfo.isValiedGift()) {
            //礼物
            runOnUiThread(new UiTask() {
                @Override
                public void run() {
                    adapter.holder.giftView.onGetGift(sggInfo);
                    if (sggInfo.isLuxGift()) {
                        // Lux gifts are also shown in the lux view only while tab 1 is selected.
                        if (luxGiftTab == 1) {
                            adapter.holder.luxGiftView.onGetGift(sggInfo);
                        }
                    }
                }
            });
            adapter.holder.roomMsgView.getGift(sggInfo);
        }
    }

    @Override
    public void onSfmFifth(SFMInfo sfmInfo) {
        super.onSfmFifth(sfmInfo);
        runOnUiThread(new UiTask() {
            @Override
            public void run() {
                Log.e("------la-----", roomNumber + "  -   " + sfmInfo.getRoomnumber());
                String roomId = "";
                // The anchor id is passed only when the event belongs to this room. Otherwise it
                // stays empty.
                if (roomNumber.equals(sfmInfo.getRoomnumber())) {
                    roomId = roomInfo.userid;
                }
                Log.e("------la-----", "222");
                updateTotalPoint(sfmInfo.getFromid(), sfmInfo.getFromyue(), null, roomId, sfmInfo.getToyue(), sfmInfo.getDpoint());
                applySfmInfo(sfmInfo);
                adapter.holder.roomMsgView.flyMsg(sfmInfo);
            }
        });
    }

    @Override
    public void onSeasonTopThree(String maUserId, String maRoomNo, String maNickName, String seasonId, String rank) {
        super.onSeasonTopThree(maUserId, maRoomNo, maNickName, seasonId, rank);
        runOnUiThread(() -> {
            adapter.holder.seasonTopThreeView.setVisibility(View.VISIBLE);
            adapter.holder.seasonTopThreeView.start(maNickName, seasonId, rank);
            // Clicking hides the banner, records the opponent from this event and marks a connect
            // request, then jumps to page 0.
            adapter.holder.seasonTopThreeView.setOnClickListener(v -> {
                adapter.holder.seasonTopThreeView.hide();
                opponentId = maRoomNo;
                opponentUserId = maUserId;
                connectRequested = true;
                switchToPage(0);
            });
        });
    }

    @Override
    public void onFlyMsg(SFMInfo sfmInfo) {
        super.onFlyMsg(sfmInfo);
        if (sfmInfo != null && sfmInfo.user != null) {
            runOnUiThread(() -> {
                View v1 = LayoutInflater.from(this).inflate(R.layout.view_fly_msg, null, false);
                ConstraintLayout constraintLayout = v1.findViewById(R.id.layoutCL);
                try {
                    TextView contentTV = v1.findViewById(R.id.nickTV);
                    LevelView levelView = v1.findViewById(R.id.lv_level);
                    RoundedImageView avatarRIV = v1.findViewById(R.id.avatarRIV);

                    contentTV.setText(sfmInfo.user.nickname);
                    levelView.setLevel(sfmInfo.user.level);
                    GlideImageLoader.loadPlaceholderImage(this, avatarRIV, sfmInfo.user.avatar);

                } catch (Exception e) {
                }
                float width = lib.util.ScreenUtil.getScreenWidth(this);
                // The vertical offset is random between 200 and 499px, so entries that arrive
                // together do not overlap exactly.
                constraintLayout.setTranslationY(new Random().nextInt(300) + 200);
                constraintLayout.setTranslationX(width);
                adapter.holder.parentLayout.addView(constraintLayout);
                float endL = lib.util.ScreenUtil.dpToPx(264.0F, this);

                // The end X centres a 264dp-wide view on screen. The listener takes endL so it can
                // continue the motion from that point.
                constraintLayout.animate().translationX(width / 2 - endL / 2).setDuration(3000)
                        .setListener(new ConstraintSlideAnimatorListener(this, constraintLayout, endL)).start();
            });
        }
    }

    @Override
    public void onFansGroupLevelUp(SFMInfo sfmInfo) {
        super.onFansGroupLevelUp(sfmInfo);
        if (sfmInfo != null && sfmInfo.user != null) {
            String bgPath = com.landelia.commonbase.config.StoragePaths.tempDir + sfmInfo.getExtra().getBg();
            File directoryPic = new File(bgPath);
            // The background file is named by the server, so it is downloaded only when the
            // resolved path stays inside TEMP_DIR and no cached copy exists yet. The banner below
            // is shown at once either way and does not wait for the download.
            if (isInsideDir(com.landelia.commonbase.config.StoragePaths.tempDir, bgPath) && !directoryPic.exists()) {
                HttpClient.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(sfmInfo.getExtra().getBg()), bgPath, new HttpListener());
            }
            runOnUiThread(() -> {
                View v1 = LayoutInflater.from(this).inflate(R.layout.view_fans_group_level_up, null, false);
                ConstraintLayout constraintLayout = v1.findViewById(R.id.layoutCL);
                try {
                    TextView contentTV = v1.findViewById(R.id.contentTV);
                    ImageView titleIV = v1.findViewById(R.id.titleIV);
                    try {
                        // Level decides the title art and banner height: 1–8 uses type 1 at 30dp,
                        // 9–14 uses type 2 at 50dp, and 15 and above uses type 3 at 30dp. A level
                        // of 0, a negative level or an unparsable one keeps the layout's default
                        // art and height.
                        int level = Integer.parseInt(sfmInfo.getFansGroupLevel());
                        if (level >= 1 && level <= 8) {
                            titleIV.setImageResource(R.mipmap.fans_group_level_up_type_1);
                            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleIV.getLayoutParams();
                            layoutParams.height = MiscUtils.dpToPx(this, 30.0F);
                            titleIV.setLayoutParams(layoutParams);
                            // The title and its container are resized together so the banner row
                            // matches the image height.
                            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) constraintLayout.getLayoutParams();
                            layoutParams1.height = MiscUtils.dpToPx(this, 30.0F);
                            constraintLayout.setLayoutParams(layoutParams1);
                        } else if (level >= 9 && level <= 14) {
                            titleIV.setImageResource(R.mipmap.fans_group_level_up_type_2);
                            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleIV.getLayoutParams();
                            layoutParams.height = MiscUtils.dpToPx(this, 50.0F);
                            titleIV.setLayoutParams(layoutParams);
                            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) constraintLayout.getLayoutParams();
                            layoutParams1.height = MiscUtils.dpToPx(this, 50.0F);
                            constraintLayout.setLayoutParams(layoutParams1);
                        } else if (level >= 15) {
                            titleIV.setImageResource(R.mipmap.fans_group_level_up_type_3);
                            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleIV.getLayoutParams();
                            layoutParams.height = MiscUtils.dpToPx(this, 30.0F);
                            titleIV.setLayoutParams(layoutParams);
                            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) constraintLayout.getLayoutParams();
                            layoutParams1.height = MiscUtils.dpToPx(this, 30.0F);
                            constraintLayout.setLayoutParams(layoutParams1);
                        }
                    } catch (Exception e) {
                    }
                    contentTV.setText(sfmInfo.content);

                } catch (Exception e) {
                }
                float width = lib.util.ScreenUtil.getScreenWidth(this);
                float height = lib.util.ScreenUtil.getDisplayMetrics(this).heightPixels;
                // The start height is random within the middle band of the screen, from a quarter
                // down to a quarter plus a third. For a 1920px screen that is 480 to 1119px.
                constraintLayout.setTranslationY(new Random().nextInt((int) (height / 3)) + (int) (height / 4));
                constraintLayout.setTranslationX(width);
                adapter.holder.parentLayout.addView(constraintLayout);
                float endL = lib.util.ScreenUtil.dpToPx(264.0F, this);
                // The banner starts just off the right edge and slides for 3s to the position that
                // centres a 264dp-wide view. With a 1080px screen and a density of 3, endL is
                // 792px, so it ends at 540 - 396 = 144px.
                constraintLayout.animate().translationX(width / 2 - endL / 2).setDuration(3000)
                        .setListener(new FirstSlideAnimListener(this, constraintLayout, endL)).start();
            });
        }
    }

    @Override
    public void onFloatBar(String nickname, String multi) {
        runOnUiThread(() -> {
            adapter.holder.floatBarView.setVisibility(View.VISIBLE);
            adapter.holder.floatBarView.start(nickname, multi);
        });
    }

    public void showOpenRewardAnimation() {
        SVGAParser svgaParser = new SVGAParser(this);

        svgaParser.parse("open_reward.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                //play your svga
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                // The animation plays once. The reward layout becomes visible only after parsing
                // succeeds. If parsing fails, nothing is shown.
                adapter.holder.rewardAnimView.setLoops(1);
                adapter.holder.rewardAnimView.setImageDrawable(drawable);
                adapter.holder.rewardAnimView.startAnimation();
                adapter.holder.rewardLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onFansAction(String userId) {
        MiscUtils.showErrorToast(this, userId);
    }

    @Override
    public void onGiftError() {
        super.onGiftError();

    }

    /**
     * 立即发送红包回掉
     *
     * @param sendRedPackage
     */
    @Override
    public void onSendRedPackage(SendRedPackage sendRedPackage) {
        super.onSendRedPackage(sendRedPackage);
        runOnUiThread(() -> {
            // Packages are added and the list is refreshed on the UI thread, so the list is only
            // changed from that thread.
            redPackages.add(sendRedPackage);
            refreshRedPackages();
        });


    }

    @Override
    public void onCloseRoom() {
        super.onCloseRoom();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ended room is dropped from the list only when other rooms remain. Setting i
                // to the size stops the loop after the first match, so only one entry is removed.
                if (initialLiveItems != null && liveItems != null && initialLiveItems.size() != 1) {
                    for (int i = 0; i < initialLiveItems.size(); i++) {
                        if (roomInfo.roomnumber.equals(initialLiveItems.get(i).roomnumber)) {
                            initialLiveItems.remove(i);
                            i = initialLiveItems.size();
                        }
                    }
                }
                // The live layers are hidden and the finish screen is shown with the anchor's
                // avatar.
                giftRoomView.setVisibility(View.GONE);
                adapter.holder.superParentLayout.setVisibility(View.GONE);
                GlideImageLoader.loadPlaceholderImage(NewFullScreenPullActivity.this, adapter.holder.headImageView, roomInfo.avatar);
                adapter.holder.finishConstraintLayout.setVisibility(View.VISIBLE);
            }

        });
    }

    public void loadRoomItems() {
        // With a single room there is nothing to swipe through, so the list is not rebuilt.
        if (initialLiveItems.size() == 1 || liveItems.size() == 1) {
            return;
        }
        // When fewer than 5 rooms are cached, a reload is skipped twice and only the third call
        // fetches. A fetch then resets the skip budget to 2.
        if (initialLiveItems.size() < 5 && preloadCount != 0) {
            preloadCount--;
            return;
        }
        preloadCount = 2;
        if (repositoryUtils == null) {
            repositoryUtils = new RepositoryUtils() {
                @Override
                public void onListLoaded(ArrayList<LiveItem> listIn) {
                    super.onListLoaded(listIn);
                    initialLiveItems.clear();
                    for (int i = 0; i < listIn.size(); i++) {
                        // Only rooms with no end time, meaning rooms still live, are kept.
                        if (TextUtils.isEmpty(listIn.get(i).endtime)) {
                            initialLiveItems.add(listIn.get(i));
                        }
                    }
                    liveItems.clear();
                    liveItems.addAll(initialLiveItems);
                    // The flags are cleared on the source items before they are serialized, so
                    // every copy made below starts unselected.
                    for (int i = 0; i < initialLiveItems.size(); i++) {
                        initialLiveItems.get(i).selItem = false;
                    }
                    // the fewer live rooms there are, the more copies of them are appended
                    int size = 10;
                    // Fewer live rooms mean more copies are appended, so the pager can be swiped a
                    // long way in both directions. For example, 4 rooms plus 25 copies give 104
                    // items.
                    if (liveItems.size() <= 5) {
                        size = 25;
                    } else if (liveItems.size() <= 10) {
                        size = 20;
                    } else if (liveItems.size() <= 20) {
                        size = 15;
                    } else if (liveItems.size() < 20) {
                        size = 0;
                    }
                    for (int i = 0; i < size; i++) {
                        // Each copy goes through a Gson round trip, so every appended item is a
                        // distinct object. Setting selItem on one entry does not mark its copies.
                        Gson gson = new Gson();
                        String content = gson.toJson(initialLiveItems);
                        ArrayList<LiveItem> list = gson.fromJson(content, new TypeToken<ArrayList<LiveItem>>() {
                        }.getType());
                        liveItems.addAll(list);
                    }
                    if (!liveItems.isEmpty()) {
                        // The middle entry is marked selected so that paging can start centred. In
                        // the 104-item example that is index 52.
                        liveItems.get(liveItems.size() / 2).selItem = true;
                    }
                    // -1 marks that no page has been bound yet from the rebuilt list.
                    currentIndex = -1;
                }
            };

        }
        // Rooms load only for a real previous room id. Empty, "0" and "1002" are excluded.
        if (!lastRoomId.equals("") && !lastRoomId.equals("0") && !lastRoomId.equals("1002")) {
            repositoryUtils.getLiveList(lastRoomId);
        }
    }


    @Override
    public void onAlert(AlertInfo alertInfo) {
        super.onAlert(alertInfo);
        if (alertInfo != null && alertInfo.getLianmai_result() != null && alertInfo.getLianmai_result().equals("false")) {
            showToastShort(alertInfo.getMsg());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
        runOnUiThread(new UiTask() {
            @Override
            public void run() {
                adapter.holder.roomMsgView.alertInfo(alertInfo);
            }
        });
    }


    @Override
    public void onConnectMic(ConnectMicInfo connectMicInfo) {
        super.onConnectMic(connectMicInfo);
        runOnUiThread(new NoOpRunnable() {
            @Override
            public void run() {
                roomInfo.other_download_video_add = connectMicInfo.getFlv_add();
                // The same start time feeds both the countdown and the elapsed-time base.
                countdownSeconds2 = connectMicInfo.getStarttime();
                startTimeMillis = connectMicInfo.getStarttime();
                // lc_usertype "0" with lc_type "1" ends the link: anchorInfo is cleared and the
                // single-stream layout is rebuilt. lc_type "0" starts the second stream in the PK
                // player. lc_usertype "1" sets up the linked anchor and rebuilds the layout. Any
                // other value changes nothing except the address and the start time.
                if (connectMicInfo.getLc_usertype().equals("0")) {
                    if (connectMicInfo.getLc_type().equals("1")) {
                        anchorInfo = null;
                        adjustVideoLayout();
                        initPositions();
                        updateAnchorViews();
                        startPlayerView();
                    } else if (connectMicInfo.getLc_type().equals("0")) {
                        anchorInfo = new com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo(connectMicInfo.getLc_uid(),
                                "",
                                connectMicInfo.getLc_nickname(), connectMicInfo.getLc_avatar(),
                                connectMicInfo.getFlv_add(), false);
                        ShangMaiInfo shangMaiInfo = new ShangMaiInfo();
                        shangMaiInfo.shower_video_add = anchorInfo.accelerateURL;
                        startPkPlayer(shangMaiInfo);
                    }
                } else if (connectMicInfo.getLc_usertype().equals("1")) {
                    anchorInfo = new com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo(connectMicInfo.getLc_uid(),
                            "",
                            connectMicInfo.getLc_nickname(), connectMicInfo.getLc_avatar(),
                            connectMicInfo.getFlv_add(), false);
                    adjustVideoLayout();
                    initPositions();
                    updateAnchorViews();
                    startPlayerView();
                }
            }
        });
    }

    @Override
    public void onFansRefresh() {
        // A new dialog is built on every refresh. Its three callbacks open the rules, open the
        // rank dialog or join the club.
        this.joinFansGroupDialog = new JoinFansGroupDialog(this, roomInfo.avatar, roomInfo.nickname, new ThreeStateCallback() {
            @Override
            public void onEnable() {
                NewFullScreenPullActivity.this.showFansRules();
            }

            @Override
            public void onDisable() {
                NewFullScreenPullActivity.this.showFansRankDialog();
            }

            @Override
            public void onSwitch() {
                fansGroupHelper.joinFansClub(roomInfo.userid, roomInfo.roomnumber);
            }
        });
        this.joinFansGroupDialog.show();
    }

    @Override
    public void onShangMaiEvent(ShangMaiInfo shangMaiInfo) {
        super.onShangMaiEvent(shangMaiInfo);
        runOnUiThread(() -> {
            // The sticker view is put into PK mode and hidden before the layout is rebuilt for two
            // streams.
            adapter.holder.stickerView.setIsPk(true);
            adapter.holder.stickerView.setVisibility(View.GONE);
            anchorInfo = new com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo(shangMaiInfo.getUserid(),
                    shangMaiInfo.getUsernumber(), shangMaiInfo.getNickName(),
                    shangMaiInfo.getAvatar(), shangMaiInfo.getFlv_add(), false);
            adjustVideoLayout();
            initPositions();
            updateAnchorViews();
            // An empty time keeps the earlier start time. A non-numeric one throws
            // NumberFormatException on the UI thread.
            if (!TextUtils.isEmpty(shangMaiInfo.time)) {
                startTimeMillis = Long.parseLong(shangMaiInfo.time);
            }
            startPlayerView();
        });
    }

    @Override
    public void onGiftList(@NotNull GiftListResponse giftListResponse) {
        ArrayList<Gift> rs = giftListResponse.data;
        if (rs == null) {
            return;
        }
        if (rs != null) {
            for (int i = 0; i < giftListResponse.data.size(); i++) {

            }
            runOnUiThread(() -> {

            });
        }
    }

    /**
     * Accepts a path only if, once resolved, it lies strictly below dir. Resolving first means
     * ".." segments and symlinks cannot lead outside. Adding the separator to the prefix keeps a
     * sibling such as "/tmp/abc" from matching base "/tmp/ab". The dir itself does not count as
     * inside, and any IOException while resolving gives false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The base may already end with the separator (for example a root path), so it is
            // appended only when missing, to avoid a doubled separator that no target would start
            // with.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    boolean isChangeBg = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(SoftKeyBoard softKeyBoard) {
        // The negative keyboard height moves the chat list up by that amount, for example a 600 px
        // keyboard shifts it by -600.
        adapter.holder.roomMsgView.transRVY(-softKeyBoard.keyboardHeight);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(FilterEvent filterEvent) {
        // The filter path and value are passed straight to the beauty manager.
        beautyManager.setFilter(filterEvent.path, filterEvent.val);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MakeUpEvent makeUpEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RoomBannerResponse roomBannerResponse) {
        adapter.holder.floatAdvView.setType("");
        adapter.holder.floatAdvView.setActivity(NewFullScreenPullActivity.this);
        adapter.holder.floatAdvView.showAdvBanner(roomBannerResponse.data.list);
    }

    @Override
    public void onWelcome(WelcomInfo welcomInfo) {
        super.onWelcome(welcomInfo);
        // The base class handles the event first; the null check comes after so it still sees a
        // null entry.
        if (welcomInfo == null) return;
        try {
            // The fans group name falls back to the anchor's nickname when the room has no fans
            // name, so welcome messages always carry a group label.
            if (MiscUtils.isEmpty(roomInfo.fans_name)) {
                welcomInfo.fansGroupName = roomInfo.nickname;
            } else {
                welcomInfo.fansGroupName = roomInfo.fans_name;
            }

            // The entry is stored before the views are updated, so it is kept even if a later step
            // throws and the outer catch drops the rest.
            this.welcomeInfo = welcomInfo;
            if (welcomInfo != null && welcomInfo.showers != null) {
                showRankMarquee(welcomInfo.showers);
            }
            if (welcomInfo != null && welcomInfo.true_love != null) {
                trueLove = welcomInfo.true_love;
                adapter.holder.headlinesView.setData(welcomInfo.true_love);
            }

            WelcomInfo.Car car = welcomInfo.getCar();
            // The entry effect plays only when a car is present with a non-empty gift name.
            if (car != null && !lib.util.StringUtil.isEmpty(car.getGiftname())) {
                adapter.holder.luxGiftView.onGetGift(car.getGiftid(), true);
            }

            // An entry with an empty user id goes to chat only and never reaches the welcome
            // banner view.
            if (TextUtils.isEmpty(welcomInfo.getUserinfo().getUserid())) {
                adapter.holder.roomMsgView.welcomUser(welcomInfo, false);
            } else {
                // the current user's own entry is shown after a short delay
                if (welcomInfo.getUserinfo().getUserid().equals(currentUser.user_info.userid)) {
                    // The viewer's own entry is shown in chat one second later, and any failure in
                    // that delayed call is swallowed so it cannot crash the activity.
                    runAbsHandler(() -> {
                        try {
                            adapter.holder.roomMsgView.welcomUser(welcomInfo, true);
                        } catch (Exception e) {

                        }
                    }, 1000);
                } else {
                    adapter.holder.roomMsgView.welcomUser(welcomInfo, false);
                }
                adapter.holder.userListView.welcomUser(welcomInfo);
            }
        } catch (Exception e) {
        }
    }
    WelcomInfo welcomeInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RoomPaperAdvResponse paper) {
        if (paper == null) return;
        if (paper.data == null) return;
        this.paperAdv = paper;
        try {
            if (paperAdv != null && paperAdv.data != null) {
                if (paperAdv.data.paper != null) {

                    // A paper id of "0" or an empty id means no paper of that kind, so that half
                    // is skipped rather than shown blank.
                    if (!TextUtils.isEmpty(paperAdv.data.paper.img.paper_pic_id) && !paperAdv.data.paper.img.paper_pic_id.equals("0")) {
                        adapter.holder.stickerView.showImage(paperAdv.data.paper.img, false);
                    }
                    if (!TextUtils.isEmpty(paperAdv.data.paper.txt.paper_txt_id) && !paperAdv.data.paper.txt.paper_txt_id.equals("0")) {
                        adapter.holder.stickerView.showText(paperAdv.data.paper.txt, false);
                    }
                } else {
                    // A response with no paper clears any paper shown earlier.
                    adapter.holder.stickerView.clearStickers();
                }
            }
            // paper.data is known to be non-null here because of the early returns above.
            if (paperAdv.data.img_list != null) {
                adapter.holder.floatAdvView2.setActivity(this);
                adapter.holder.floatAdvView2.showAdvBanner(paperAdv.data.img_list.second);
                adapter.holder.floatAdvView3.setActivity(this);
                adapter.holder.floatAdvView3.showAdvBanner(paperAdv.data.img_list.third);
            }

        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(User user) {
        // A User event refreshes the balance and level in the gift panel, and in the lucky draw
        // dialog when it is open.
        giftRoomView.updateBalanceView();
        giftRoomView.updateLevelProgress();
        if (luckyDrawDialog != null) {
            luckyDrawDialog.updateBalanceView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TaskDayResponse taskDayResponse) {
        try {
            // A null, missing or empty task list hides the task layout and its badge and marks the
            // room as having no task data; the previous response is kept.
            if (taskDayResponse == null || taskDayResponse.data == null || taskDayResponse.data.size() <= 0) {
                this.hasTaskData = false;
                adapter.holder.taskLayout.setVisibility(View.GONE);
                adapter.holder.smallTaskLayout.setVisibility(View.INVISIBLE);
                return;
            }
            this.hasTaskData = true;
            this.taskDayResponse = taskDayResponse;
            showTaskList(taskDayResponse.data);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TrueLoveResponse trueLoveResponse) {
        // The dialog and its listener are built on the first response only and reused for later
        // ones.
        if (trueLoveDialog == null) {
            trueLoveDialog = new TrueLoveDialog(this);
            trueLoveDialog.setActivity(this);
            trueLoveDialog.setListener(new TrueLoveDialog.TrueLoveListener() {
                @Override
                public void onOpenGift() {
                    giftRoomView.setVisibility(View.VISIBLE);
                    trueLoveDialog.dismiss();
                }

                @Override
                public void onQuestion() {
                    trueLoveDialog.dismiss();
                    requestHeadlineConfig();
                }

                @Override
                public void onGoToLive() {
                    // Choosing the room already being watched only shows a toast and stays.
                    if (lastTrueLoveResponse.data.shower_user_id.equals(roomInfo.userid)) {
                        ToastManager.getInstance(getApplication()).showToast("\u5df2\u5728\u5f53\u524d\u76f4\u64ad\u95f4");
                        return;
                    }
                    // The flag is set before leaving so teardown can tell a room switch from a
                    // normal exit; the current room is left and released before the next room is
                    // started.
                    isChangeBg = true;
                    roomHelper.close();
                    Intent intent = new Intent();
                    intent.putExtra("ROOMNUMBER", lastTrueLoveResponse.data.roomnumber);
                    WatchLiveActivity.start(NewFullScreenPullActivity.this, intent);
                }

                @Override
                public void end() {
                    trueLoveDialog.dismiss();
                    trueLove = null;
                }
            });
        }
        // With no usable data the dialog is not shown and the headline config is requested
        // instead, the same call made when the dialog is closed.
        if (trueLoveResponse != null && trueLoveResponse.data != null) {
            lastTrueLoveResponse = trueLoveResponse;
            trueLoveDialog.show();
            trueLoveDialog.bind(trueLoveResponse, false);
        } else {
            requestHeadlineConfig();
        }
    }

    private void updateFullScreenState(boolean isFullscreen) {
    }


    @Override
    public void onBeforeStartShow(BeforeStartShowResult result) {


    }

    @Override
    public void onReceiveRecord(@NotNull ReceiveRecordResponse response) {

    }

    @Override
    public void onLianMaiApply(UserLianMaiApplyInfo userLianMaiApplyInfo) {

    }

    @Override
    public void onNewBroadcast(LiveNewBroadcastResponse responseResult) {

    }

    @Override
    public void onQueryResult(ResponseResult responseResult) {

    }

    @Override
    public void onSendRedPackageUser(@NotNull SendRedPackageUserResponse response) {

    }

    @Override
    public void onRedPackageList(@NotNull RedPackageListResponse response) {

    }

    @Override
    public void onLiveRefresh() {

    }

    @Override
    public void onGiftResult(ResponseResult responseResult) {

    }


    @Override
    public void onTaskProgress(FansTaskProgressListResponse response) {

    }

    @Override
    public void onGrabUser(@NotNull GrabUserResponse response) {

    }

    @Override
    public void onGrabRecord(@NotNull GrabRecordResponse response) {

    }

    @Override
    public void onFansMessage(String message) {

    }

    @Override
    public void onFansToast(String message) {

    }

    @Override
    public void onPrivilegeList(FansPrivilegeListResponse response) {

    }

    @Override
    public void onRankList(FansRankListResponse response) {

    }

    @Override
    public void onFansFailed(ResponseResult responseResult) {

    }

    @Override
    public void onLiveMessage(String message) {

    }

    @Override
    public void onLiveStateEvent(LiveStateEvent event, String message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiveMoreResponse liveMoreResponse) {
        // Page 1 starts a fresh list; later pages append to what was loaded before.
        if (pageIndex2 == 1) {
            moreItems.clear();
            extraItems.clear();
        }

        moreItems.addAll(liveMoreResponse.data.more);
        extraItems.addAll(liveMoreResponse.data.org_shower);

        // The combined list is rebuilt each time with the extra items first, then the regular
        // ones.
        combinedList.clear();
        combinedList.addAll(extraItems);
        combinedList.addAll(moreItems);

        // The control group is shown only when both lists are empty.
        if (combinedList.size() <= 0) {
            controlGroup.setVisibility(View.VISIBLE);
        } else {
            controlGroup.setVisibility(View.GONE);
        }

        // The adapter may not exist yet; the lists are still filled so it sees them once created.
        if (moreAdapter != null) {
            moreAdapter.notifyDataSetChanged();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHeart(DianZanData dianZanData) {

    }

    public void onLittleWindowsClick(View view) {

    }

    private void resetPlayerState() {
    }

    private void preparePkLayout() {
        showMicLayout();
    }

    private void showPkLayout() {
        adapter.holder.pkValueView.setVisibility(View.VISIBLE);
    }

    /** During a PK the link icon offers ending the PK. */
    private void updatePkStatus() {
        updateFlipIcon();
    }

    private void requestPkData() {
        liveRoomApi.loadPkRank(roomNumber, opponentId);
    }

    /** Runs the idle-scroll handler, which enters opponentId's room while connectRequested is set. */
    private void startConnect(int scrollState) {
        handleScrollState(scrollState);
    }

    private void switchToPage(int scrollState) {
        handleScrollState(scrollState);
    }

    private void updateRedPackageView() {
        refreshRedPackageEntry();
    }

    private void preparePlayerView() {
        updateAnchorViews();
    }

    /** Shows the linked user's avatar in the video link-mic frame, or hides the frame when nobody is linked. */
    private void updateAnchorViews() {
        if (anchorInfo == null) {
            adapter.holder.videoConnectMicLayout.setVisibility(View.GONE);
            return;
        }
        adapter.holder.voiceConnectMicLayout.setVisibility(View.GONE);
        adapter.holder.videoConnectMicLayout.setVisibility(View.VISIBLE);
        GlideImageLoader.loadPlaceholderImage(this, adapter.holder.videoHeadImage, anchorInfo.userAvatar);
    }

    private void refreshUserInfo() {
        userQueryHelper.queryUserSaveCacheInfo();
    }

    private void applySfmInfo(SFMInfo sfmInfo) {
        setSfmEvent(sfmInfo);
    }

    private void refreshFollowState() {
        refreshFavState();
    }

    private void showSetupDialog() {
        showConnectMicDialog();
    }

    private void showConnectMicNumber() {
        loadConnectMicNumber();
    }

    private void toggleLikeByEvent() {
        updateFavorite(roomInfo.userid, roomNumber, roomInfo.nickname);
    }

    /**
     * Adapter whose holder field is the item view that all event handlers in the activity update.
     */
    public class Adapter extends BaseAdapter<Adapter.ItemHolder, LiveItem> {
        final NewFullScreenPullActivity activity = NewFullScreenPullActivity.this;
        public TXCloudVideoView videoView;
        public String currentText = "";
        public ItemHolder holder;
        public ArrayList<ItemHolder> holders = new ArrayList<>();
        ExecutorService executor;

        public Adapter(Context context, ArrayList<LiveItem> list) {
            super(context, list);
        }

        private boolean isClickLocked;

        private void showGrabRedPackage(boolean isReceive) {
            // The dialog always uses the first queued red package for sender, text and diamond
            // count.
            grabRedPackageDialog = new GrabRedPackageDialog(NewFullScreenPullActivity.this, redPackages.get(0).getUid(), isReceive, redPackages.get(0).getRe_content(), redPackages.get(0).getDiamond_num());
            grabRedPackageDialog.show();
            grabRedPackageDialog.setGrabListener(new TriggerCallback() {
                @Override
                public void onTrigger() {
                    // The dialog is closed before the receive request, so one tap sends one
                    // request.
                    grabRedPackageDialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    params.put("action", "reAction");
                    params.put("type", "re_receive");
                    // The request names the first package by its give id, the same one the dialog
                    // showed.
                    params.put("re_give_id", redPackages.get(0).getRe_give_id());
                    roomHelper.sendParamMap(params);
                }
            });
        }

        /**
         * A package with stay time "0", or one whose countdown has finished, opens as receivable;
         * otherwise it opens as not yet receivable. An empty queue shows nothing.
         */
        private void checkRedPackageGrab() {
            if (redPackages.size() > 0) {
                if (redPackages.get(0).getStay_time().equals("0")) {
                    showGrabRedPackage(true);
                } else {
                    if (countDownFinished) {
                        showGrabRedPackage(true);
                    } else {
                        showGrabRedPackage(false);
                    }
                }
            }
        }

        int countdown = 3;


        /**
         * Wires every click and listener on one page holder to the activity's room state. Many
         * handlers use adapter.holder rather than this holder argument.
         */
        public void bindViewHolder(final ItemHolder holder) {

            //投票进度窗口
            holder.voteProgressWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voteResultView.setVisibility(View.VISIBLE);
                }
            });

            holder.openTreasureLayout.setOnClickListener(view -> {
                ConfigData configData=ConfigCache.getCache(NewFullScreenPullActivity.this.getApplication());
                User user=UserCache.getInstance().getCache();
                // Appends the current token and userid as query parameters. This needs both the
                // config cache and a cached logged-in user.
                String url=configData.list.luck_box_address+"?token="+user.user_info.token+"&userid="+user.user_info.userid;
                Intent intent=new Intent(NewFullScreenPullActivity.this, WebActivity.class);
                intent.putExtra("URL",url);
                startActivity(intent);
            });

            holder.closeButton.setOnClickListener(view -> showViewerQuitDialog());

            holder.anchorAvatar.setOnClickListener(view -> {
                // Exceptions from opening the panel, for example when roomInfo is not loaded yet,
                // are swallowed so the tap does nothing.
                try {
                    showUserPanel(roomInfo.userid, roomNumber);
                } catch (Exception e) {

                }
            });

            holder.renqiLayout.setOnClickListener(view -> {
                // Only when is_operator is exactly "1" does the anchor contribution dialog open. A
                // null value or any other value opens the fans group dialog.
                if (roomInfo.is_operator != null && roomInfo.is_operator.equals("1")) {
                    String anchorName = "";
                    try {
                        // The fans name is preferred over the nickname when it is not empty.
                        // Exceptions while reading roomInfo are swallowed and leave the name
                        // empty.
                        anchorName = MiscUtils.isEmpty(roomInfo.fans_name) ? roomInfo.nickname : roomInfo.fans_name;
                    } catch (Exception e) {
                    }
                    LiveAnchorContributionDialog dialog = new LiveAnchorContributionDialog(roomInfo.roomnumber, roomInfo.userid, anchorName);
                    dialog.show(getSupportFragmentManager(), "");
                } else {
                    FansGroupDialog dialog = new FansGroupDialog();
                    dialog.setGroupInfo(roomInfo.usernumber, roomInfo.userid, fansGroupId);
                    dialog.setRoomInfo(roomInfo);                                               // 设置房间信息
                    dialog.setGroupListener(() -> {
                        giftRoomView.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }, () -> {
                        dialog.dismiss();
                        GuardNameDialog nameDialog = new GuardNameDialog(NewFullScreenPullActivity.this);
                        nameDialog.setOnDismissListener(new TipDismissListener(this, holder));
                        nameDialog.setRoomNumber(roomNumber);
                        nameDialog.show();
                    });
                    dialog.show(getSupportFragmentManager(), "");
                }
            });


            holder.pointLayout.setOnClickListener(view -> {
                liveRankStarDialog= new LiveRankStarDialog(getContext(),false);
                liveRankStarDialog.setListener(new RankStarRoomListener(this));
                liveRankStarDialog.setRoomInfo(roomInfo);
                liveRankStarDialog.setRoomId(roomInfo.usernumber);
                liveRankStarDialog.show();
            });

            holder.followStatusLayout.setOnClickListener(view -> {
                if (isLogin()) {
                    updateFavorite(roomInfo.userid, roomNumber, roomInfo.nickname);
                } else {
                    login();
                }
            });
            holder.anchorShouhuLayout.setOnClickListener(view -> fansGroupHelper.loadMyFansLevel(roomInfo.userid));
            holder.contentLayout.setOnClickListener(view -> {
                // The guard count is read back from the displayed text. Only the exact text "0"
                // leads to the purchase screen; any other text opens the guard list.
                if( holder.shouhuNumText.getText().toString().equals("0")){
                    LiveBuyGuardActivity.start(getContext(),roomInfo);
                }else {
                    LiveGuardActivity.start(getContext(),roomInfo);
                }
            });

            holder.userCardView.setReportBtnClickListener(new TextCallback() {
                @Override
                public void onText(String content) {
                    reportDialog = new ReportDialog(NewFullScreenPullActivity.this, new TripleInputCallback() {
                        @Override
                        public void onInputComplete(String title, String description, String proofPhotoUrl) {
                            reportUser(title, description, proofPhotoUrl, content);
                        }

                        @Override
                        public void onInputReset() {
                            IntentUtils.pickCroppedImage(NewFullScreenPullActivity.this, pickPhotoRequestCode);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    reportDialog.show();
                }

                @Override
                public void onClear() {
                    showConnectDialog();
                }
            });
            holder.userCardView.setListener(new UserCardRL.Listener() {
                @Override
                public void onFollowUser(String usernumber, String userid, String nickname) {
                    super.onFollowUser(usernumber, userid, nickname);
                    if (isLogin()) {
                        // The follow-state swap applies only when the followed id matches the
                        // anchor's userid. For other users, only the base behavior runs.
                        if (usernumber.equals(roomInfo.userid)) {
                            holder.anchorShouhuLayout.setVisibility(View.VISIBLE);
                            holder.followStatusLayout.setVisibility(View.GONE);
                        }
                    } else {
                        login();
                    }
                }

                @Override
                public void onAtTa(String nickname, String userNumber) {
                    super.onAtTa(nickname, userNumber);
                    Intent intent = new Intent(NewFullScreenPullActivity.this, ChatEditDialog.class);
                    intent.putExtra("TEXTCONTENT", "@" + userNumber + " ");
                    startActivity(intent);
                }

                @Override
                public void onPrivate(String usernumber, String nickname) {
                    super.onPrivate(usernumber, nickname);
                    openRoomChat(usernumber, nickname);
                }

                @Override
                public void onSendGift(String usernumber, String nickname) {
                    super.onSendGift(usernumber, nickname);
                }

                @Override
                public void onUnFollowUser(String usernumber) {
                    super.onUnFollowUser(usernumber);
                    if (isLogin()) {
                        if (usernumber.equals(roomInfo.userid)) {
                            holder.anchorShouhuLayout.setVisibility(View.GONE);
                            holder.followStatusLayout.setVisibility(View.VISIBLE);
                        }
                        // Unlike following, unfollowing also triggers a follow-state refresh.
                        refreshFollowState();
                    } else {
                        login();
                    }
                }

                @Override
                public void onGuanLi(String userNumber, boolean isAdmin, boolean isMuted, boolean isShown) {
                    super.onGuanLi(userNumber, isAdmin, isMuted, isShown);
                    showGuanLiDialog(userNumber, isAdmin, isMuted, isShown);
                }

                @Override
                public void onXiaMaiUser(String usernumber) {
                    super.onXiaMaiUser(usernumber);
                }

                @Override
                public void onMuteUser(String usernumber) {
                    super.onMuteUser(usernumber);
                }

                @Override
                public void onHide() {
                    super.onHide();
                }
            });

            holder.bottomIconView.setListener(new RoomBottomIconView.Listener() {
                @Override
                public void onClickArrow() {
                    super.onClickArrow();
                }

                @Override
                public void onClickLQAdv() {
                    super.onClickLQAdv();
                }

                @Override
                public void onClickEdit() {
                    super.onClickEdit();
                    if (!isLogin()) {
                        login();
                        return;
                    }

                    currentUser = UserCache.getInstance().getCache();
                    // Being logged in is not enough on its own. Without cached user_info, sending
                    // would fail later, so the user is sent to log in again.
                    if (currentUser.user_info == null) {
                        login();
                        MiscUtils.showErrorToast(NewFullScreenPullActivity.this, "请先登录");
                        return;
                    }

                    String phone = currentUser.user_info.mobile;
                    // Requires a bound phone number of exactly 11 characters. Anything else opens
                    // the binding screen instead of the chat input.
                    if (TextUtils.isEmpty(phone) || phone.length() != 11) {//未绑定手机弹出绑定弹窗
                        ActivityRouter.getLauncher("BINDMOBILEACTIVITY").launch(NewFullScreenPullActivity.this, new Intent());
                        return;
                    }


                    // The chat input screen opens 301 ms after the tap, on a background thread
                    // that sleeps first. The start itself is moved back onto the UI thread. If the
                    // sleep is interrupted, the screen is never opened.
                    new Thread(() -> {
                        try {
                            Thread.sleep(301);
                            runOnUiThread(() -> {
                                startActivity(new Intent(NewFullScreenPullActivity.this, ChatEditDialog.class));
                            });
                        } catch (InterruptedException ignored) {

                        }
                    }).start();
                }

                @Override
                public void onClickLaba() {
                    super.onClickLaba();
                }

                @Override
                public void onClickWan() {
                    super.onClickWan();
                }

                @Override
                public void onClickMic() {
                    super.onClickMic();
                    if (!isLogin()) {
                        login();
                        return;
                    }
                    if (permissionRequester == null) {
                        permissionRequester = new RxPermissions(NewFullScreenPullActivity.this);
                    }
                    // Both the camera and the microphone permission must be granted before the
                    // connect-mic dialog opens. If either is denied, an explanatory message is
                    // shown instead.
                    permissionRequester.request("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        showConnectMicDialog();
                                    } else {
                                        showTip("您未打开相机和录音权限，如果使用连麦功能，请前往设置打开相机和录音权限。");
                                    }
                                }
                            });
                }

                @Override
                public void onClickMicWait() {
                    super.onClickMicWait();
                }

                @Override
                public void onClickShare() {
                    super.onClickShare();
                    if (isLogin()) {
                        shareLiveRoom();
                    } else {
                        login();
                    }
                }

                @Override
                public void onClickClose() {
                    super.onClickClose();
                    showViewerQuitDialog();
                }

                @Override
                public void onClickFlyMsgSetting() {
                    super.onClickFlyMsgSetting();
                    flyMsgSettingDialog= new FlyMsgSettingDialog(new FlyMsgSettingDialog.FlyMsgSettingListener() {
                        @Override
                        public void onOpacityChanged(int opacity) {
                            super.onOpacityChanged(opacity);
                            DanmakuContext danmakuContext = adapter.holder.danmakuView.getConfig();
                            if (danmakuContext != null) {
                                // Converts the 0–255 opacity value to a 0–100 scale with integer
                                // division. For example, 255 gives 100 and 128 gives 50.
                                danmakuContext.setDanmakuTransparency(opacity * 100 / 255);
                            }
                        }

                        @Override
                        public void onSpeedChanged(int speed) {
                            super.onSpeedChanged(speed);
                            DanmakuContext danmakuContext = adapter.holder.danmakuView.getConfig();
                            if (danmakuContext != null) {
                                // Only speeds 0 to 3 are handled, mapped to 1.0 through 1.3. Any
                                // other value leaves the setting unchanged.
                                switch (speed) {
                                    case 0:
                                        danmakuContext.setScaleTextSize(1.0f);
                                        break;
                                    case 1:
                                        danmakuContext.setScaleTextSize(1.1f);
                                        break;
                                    case 2:
                                        danmakuContext.setScaleTextSize(1.2f);
                                        break;
                                    case 3:
                                        danmakuContext.setScaleTextSize(1.3f);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onDisplayAll() {
                            super.onDisplayAll();
                            DanmakuContext danmakuContext = adapter.holder.danmakuView.getConfig();
                            if (danmakuContext != null) {
                                danmakuContext.setMaximumVisibleSizeInScreen(0);
                            }
                        }

                        @Override
                        public void onHideTop() {
                            super.onHideTop();
                            DanmakuContext danmakuContext = adapter.holder.danmakuView.getConfig();
                            if (danmakuContext != null) {
                                danmakuContext.setMaximumVisibleSizeInScreen(-1);
                            }
                        }

                        @Override
                        public void onHideDanmaku() {
                            super.onHideDanmaku();
                            DanmakuContext danmakuContext = adapter.holder.danmakuView.getConfig();
                            if (danmakuContext != null) {
                                danmakuContext.setMaximumVisibleSizeInScreen(-1);
                            }
                        }
                    });
                    flyMsgSettingDialog.show(getSupportFragmentManager(), null);
                }

                @Override
                public void onClickFlyMsgSwicth() {
                    super.onClickFlyMsgSwicth();
                    String shouldShowFlyMsg = ConfigStore.instance.getMmkvString("fc_is_open_fly_msg");
                    // Only the stored value "1" counts as on. A missing, empty or any other value
                    // is treated as off, so the tap switches the setting on.
                    if (!MiscUtils.isEmpty(shouldShowFlyMsg) && shouldShowFlyMsg.equals("1")) {
                        ConfigStore.instance.putMmkvString("fc_is_open_fly_msg", "0");
                        adapter.holder.bottomIconView.setCloseFlyMsg();
                    } else {
                        ConfigStore.instance.putMmkvString("fc_is_open_fly_msg", "1");
                        adapter.holder.bottomIconView.setOpenFlyMsg();
                    }
                }

                @Override
                public void onClickGame() {
                    super.onClickGame();
                }

                @Override
                public void onClickVertical() {
                    super.onClickVertical();
                    // Reuses the rotation toggle's own click handler, so the click lock and the
                    // orientation state stay consistent.
                    if (holder != null && holder.rotationVideoText != null) {
                        holder.rotationVideoText.performClick();
                    }
                }

                @Override
                public void onClickGift() {
                    super.onClickGift();
                    Logger.e("打开礼物1111");
                    chatHelper.loadFollowers(roomInfo.userid);
                    giftRoomView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onClickMore() {
                    super.onClickMore();
                    showMoreFunctionDialog();
                }

                @Override
                public void onClickMore1() {
                    super.onClickMore1();
                    MoreDialog dialog = new MoreDialog(NewFullScreenPullActivity.this);
                    dialog.setListener(new MoreDialog.MoreListener() {
                        @Override
                        public void share() {
                            shareLiveRoom();
                        }

                        @Override
                        public void connectLine() {
                            // A lianmai icon type of 0 opens the setup dialog. A type of 1 ends
                            // the PK only when canCloseRoom is true. Any other type does nothing.
                            final int holderType = adapter.holder.lianmaiIconView.type;
                            if (holderType == 0) {
                                showSetupDialog();
                            } else if (holderType == 1) {
                                if (canCloseRoom) {
                                    roomHelper.breakPk();
                                }
                            }
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onClickPlayGmae() {
                    super.onClickPlayGmae();
                    if (gameSelectView != null) gameSelectView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onClickPrivate() {
                    super.onClickPrivate();
                }
            });

            editParentView.setEditListener(new EditListener() {
                @Override
                public void onShow(int editHeight) {
                    super.onShow(editHeight);

                    // Lifts the edit view and the message list by the keyboard height. Hiding the
                    // keyboard resets both to 0.
                    roomEditView.setEditBottom(editHeight);
                    roomEditView.getViewHeight();
                    adapter.holder.bottomIconView.getViewHeight();
                    holder.roomMsgView.transRVY(editHeight);
                }

                @Override
                public void onHide() {
                    super.onHide();
                    roomEditView.setEditBottom(0);
                    holder.roomMsgView.transRVY(0);
                }
            });

            roomEditView.setListener(new RoomEditView.Listener() {
                @Override
                public void onSendPub(String content) {
                    super.onSendPub(content);
                    roomHelper.sendSendMsg(content);
                }

                @Override
                public void onSendSKip(String content) {
                    super.onSendSKip(content);
                    // These three senders all pass the anchor and the current user. currentUser is
                    // only assigned after the edit button passes its login checks.
                    roomHelper.sendGift90(roomInfo.userid, roomInfo.nickname,
                            currentUser.user_info.userid, currentUser.user_info.nickname, content, roomInfo.showid, roomNumber);
                }

                @Override
                public void onSendDanMu(String content) {
                    super.onSendDanMu(content);
                    roomHelper.sendGift3(roomInfo.userid, roomInfo.nickname,
                            currentUser.user_info.userid, currentUser.user_info.nickname, content, roomInfo.showid, roomNumber);
                }

                @Override
                public void onSendLaBa(String content) {
                    super.onSendLaBa(content);
                    roomHelper.sendGift65(roomInfo.userid, roomInfo.nickname,
                            currentUser.user_info.userid, currentUser.user_info.nickname, content, roomInfo.showid, roomNumber);
                }
            });

            holder.floatAdvView.setListener(new FloatAdvFL.AdvClickListener() {
                @Override
                public void onClickCharge() {
                    super.onClickCharge();
                    if (!isLogin()) {
                        login();
                        return;
                    }

                    // The balance dialog is created once and reused by all three floating ad
                    // views.
                    if (balanceDialog == null) {
                        balanceDialog = new LiveBalanceDialog(NewFullScreenPullActivity.this);
                    }

                    balanceDialog.show();
                }

                @Override
                public void onClickToutiao() {
                    super.onClickToutiao();
                    // Without headline data loaded, the config is requested first. Otherwise the
                    // detail of the current headline is loaded.
                    if (trueLove == null) {
                        requestHeadlineConfig();
                    } else {
                        presenter.loadTrueLoveDetail(trueLove.id);
                    }
                }
            });

            holder.floatAdvView2.setListener(new FloatAdvFL.AdvClickListener() {
                @Override
                public void onClickCharge() {
                    super.onClickCharge();
                    if (!isLogin()) {
                        login();
                        return;
                    }

                    if (balanceDialog == null) {
                        balanceDialog = new LiveBalanceDialog(NewFullScreenPullActivity.this);
                    }

                    balanceDialog.show();
                }

                @Override
                public void onClickToutiao() {
                    super.onClickToutiao();
                    if (trueLove == null) {
                        requestHeadlineConfig();
                    } else {
                        presenter.loadTrueLoveDetail(trueLove.id);
                    }
                }
            });

            holder.floatAdvView3.setListener(new FloatAdvFL.AdvClickListener() {
                @Override
                public void onClickCharge() {
                    super.onClickCharge();
                    if (!isLogin()) {
                        login();
                        return;
                    }

                    if (balanceDialog == null) {
                        balanceDialog = new LiveBalanceDialog(NewFullScreenPullActivity.this);
                    }

                    balanceDialog.show();
                }

                @Override
                public void onClickToutiao() {
                    super.onClickToutiao();
                    if (trueLove == null) {
                        requestHeadlineConfig();
                    } else {
                        presenter.loadTrueLoveDetail(trueLove.id);
                    }
                }
            });

            holder.roomMsgView.setListener(new RoomMsgRL.Listener() {
                @Override
                public void onClickMsg(String usernumber) {
                    showUserPanel(usernumber, null);
                }
            });

            holder.pkValueView.setListener(new PKValueView.PkValueListener() {
                @Override
                public void onLeftUserClick() {
                    //PK房间信息
                    presenter.loadPkRank(roomNumber,opponentId);
                    // The left-side clicks open the contribution rank on tab "0", and the
                    // right-side top-3 click opens tab "1". Each click reloads the rank for this
                    // room against opponentId first.
                    pkContributionDialog.setCurrentTab("0");
                    pkContributionDialog.show();
                }

                @Override
                public void onLeftTop3Click() {
                    //PK房间信息
                    presenter.loadPkRank(roomNumber,opponentId);
                    pkContributionDialog.setCurrentTab("0");
                    pkContributionDialog.show();
                }

                @Override
                public void onRightUserClick(String content, String userNumber) {
                    showMicUserPanel(content, userNumber);
                }

                @Override
                public void onRightTop3Click() {
                    //PK房间信息
                    presenter.loadPkRank(roomNumber,opponentId);
                    pkContributionDialog.setCurrentTab("1");
                    pkContributionDialog.show();
                }


            });

            holder.finishCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            holder.finishFollowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        userQueryHelper.addFollow(roomNumber);
                        // Hides the follow button at once, without waiting for the follow request
                        // to finish.
                        adapter.holder.finishFollowImage.setVisibility(View.GONE);
                    } else {
                        login();
                    }
                }
            });

            holder.userListView.setListener(new RoomUserListRL.Listener() {
                @Override
                public void onClickUser(String usernumber) {
                    showUserPanel(usernumber, null);
                }
            });

            holder.headlinesView.setListener(new LiveHeadlinesView.HeadlinesListener() {
                @Override
                public void onClick() {
                    if (trueLove == null) {
                        requestHeadlineConfig();
                    } else {
                        presenter.loadTrueLoveDetail(trueLove.id);
                    }
                }

                @Override
                public void hide() {
                    // Clearing trueLove makes the next click request the headline config again.
                    trueLove = null;
                }
            });

            holder.rotationVideoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换全屏与竖屏模式
                    if (isClickLocked) {
                        return;
                    }
                    isClickLocked = true;

                    ViewGroup.LayoutParams layoutParams = holder.videoView.getLayoutParams();
                    MiscUtils.logDebug("hhhhhhhh", "" + luxGiftTab);
                    // luxGiftTab doubles as the orientation state here. A value of 1 means the
                    // portrait layout is showing, so this branch switches to landscape. Any other
                    // value takes the else branch and switches back to portrait, setting it to 1
                    // again.
                    if (luxGiftTab == 1) {
                        luxGiftTab = 0;
                        giftRoomView.setVisibility(View.GONE);
                        holder.rotationVideoText.setText("小屏");
                        holder.videoView.setTranslationY(0);
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        holder.videoView.setLayoutParams(layoutParams);

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        adapter.holder.floatAdvView.setVisibility(View.GONE);
                        adapter.holder.floatAdvView2.setVisibility(View.GONE);
                        adapter.holder.floatAdvView3.setVisibility(View.GONE);
                        adapter.holder.roomMsgView.setVisibility(View.GONE);
                        adapter.holder.rotationVideoText.setVisibility(View.GONE);
                        adapter.holder.pointLayout.setVisibility(View.GONE);
                        adapter.holder.moreLayout.setVisibility(View.GONE);
                        adapter.holder.renqiLayout.setVisibility(View.GONE);
                        adapter.holder.bannerLayout.setVisibility(View.GONE);
                        adapter.holder.userListView.setVisibility(View.GONE);
                        adapter.holder.bottomIconView.horizontall();

                        // In landscape the gift panel is set to the full display width in pixels,
                        // which at this point is the landscape width.
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) giftRoomView.getLayoutParams();
                        marginLayoutParams.width = ScreenUtil.getDisplayMetrics(NewFullScreenPullActivity.this).widthPixels;
                        giftRoomView.setLayoutParams(marginLayoutParams);

                        //开启自动隐藏工具栏逻辑
                        autoScrollEnabled = false;
                        // After 3000 ms in landscape, the top bar and the bottom icons slide off
                        // screen. Tapping the video brings them back, and the handler set just
                        // below hides them again.
                        runAbsHandler(() -> {
                            float ty;

                            if (adapter.holder.everyDayTaskView.getVisibility() == View.VISIBLE) {
                                // Same offset rule as the tap-to-show countdown. It is negative so
                                // the bar moves upward, and it is based on whichever of the
                                // daily-task view or pointLayout is the lower anchor.
                                ty = -(adapter.holder.everyDayTaskView.getBottom() + adapter.holder.pointLayout.getHeight());
                            } else {
                                ty = -(adapter.holder.pointLayout.getBottom() + adapter.holder.pointLayout.getHeight());
                            }

                            adapter.holder.rootLayout.animate().translationY(ty).setDuration(500);
                            adapter.holder.bottomIconView.animateIconsY(adapter.holder.bottomIconView.getViewHeight(), 500);
                        }, 3000);


                        //点击视频显示工具栏，3秒后再次隐藏
                        adapter.holder.videoView.setOnClickListener(view -> {
                            adapter.holder.rootLayout.animate().translationY(0).setDuration(500);
                            //bottomIconView位置重置
                            adapter.holder.bottomIconView.animateIconsY(0, 500);
                            // Every tap restarts the countdown at 3 seconds. If a worker is
                            // already running, it picks up the new value on its next tick, so no
                            // second worker is started.
                            Adapter.this.countdown = 3;
                            // At most one countdown worker exists at a time. The field stays
                            // non-null until the worker finishes and clears it itself.
                            if (Adapter.this.executor == null) {
                                Adapter.this.executor = Executors.newCachedThreadPool();
                                Adapter.this.executor.execute(() -> {
                                    int remaining;
                                    // The loop reads the shared countdown once per second. Leaving
                                    // landscape sets it to -1, which ends the loop without
                                    // reaching 0, so the toolbar is not hidden again after
                                    // returning to portrait.
                                    while ((remaining = Adapter.this.countdown) > 0) {
                                        try {
                                            Thread.sleep(1000);
                                            Adapter.this.countdown--;
                                        } catch (InterruptedException e) {

                                        }
                                    }
                                    // The bars are hidden only when the countdown ran down to
                                    // exactly 0. When the loop ended because the value was set to
                                    // -1, this step is skipped.
                                    if (remaining == 0) {
                                        // The offset is negative, so the top bar slides up out of
                                        // view. It moves by the bottom of the daily-task view when
                                        // that view is visible, otherwise by the bottom of
                                        // pointLayout. In both cases pointLayout's height is added
                                        // as extra margin.
                                        float ty;

                                        if (adapter.holder.everyDayTaskView.getVisibility() == View.VISIBLE) {
                                            ty = -(adapter.holder.everyDayTaskView.getBottom() + adapter.holder.pointLayout.getHeight());
                                        } else {
                                            ty = -(adapter.holder.pointLayout.getBottom() + adapter.holder.pointLayout.getHeight());
                                        }
                                        float finalTy = ty;
                                        // View animations must start on the main thread, while
                                        // this code runs on the executor thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.holder.rootLayout.animate().translationY(finalTy).setDuration(500);
                                                holder.bottomIconView.animateIconsY(holder.bottomIconView.getViewHeight(), 500);
                                            }
                                        });
                                    }
                                    // Clearing the field lets the next tap on the video start a
                                    // fresh worker.
                                    Adapter.this.executor = null;
                                });
                            }
                        });

                    } else {
                        giftRoomView.setVisibility(View.GONE);
                        // A value of -1 stops any running countdown worker without triggering the
                        // hide step.
                        Adapter.this.countdown = -1;
                        autoScrollEnabled = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        // A duration of 0 puts the bars back at once, so nothing is left half off
                        // screen after rotating.
                        adapter.holder.rootLayout.animate().translationY(0).setDuration(0);
                        //bottomIconView位置重置
                        adapter.holder.bottomIconView.animateIconsY(0, 0);

                        luxGiftTab = 1;

                        adapter.holder.roomMsgView.setVisibility(View.VISIBLE);
                        adapter.holder.moreLayout.setVisibility(View.VISIBLE);
                        adapter.holder.renqiLayout.setVisibility(View.VISIBLE);
                        adapter.holder.bannerLayout.setVisibility(View.GONE);
                        adapter.holder.userListView.setVisibility(View.VISIBLE);
                        adapter.holder.rotationVideoText.setVisibility(View.VISIBLE);
                        adapter.holder.pointLayout.setVisibility(View.VISIBLE);
                        adapter.holder.bottomIconView.vertical();

                        adapter.holder.giftView.setGiftHeight(adapter.holder.roomMsgView.getMsgTop() +
                                MiscUtils.dpToPx(NewFullScreenPullActivity.this, 80));

                        // Removes the landscape tap-to-show handler so taps on the video do
                        // nothing in portrait.
                        adapter.holder.videoView.setOnClickListener(null);

                        // Back in portrait, the gift panel width returns to MATCH_PARENT.
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) giftRoomView.getLayoutParams();
                        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        giftRoomView.setLayoutParams(marginLayoutParams);

                        ViewGroup.LayoutParams layoutParams1 = adapter.holder.videoView.getLayoutParams();
                        int sw = screenWidth;
                        double aspectRatio = NewFullScreenPullActivity.this.aspectRatio;
                        // Width over height of the stream. Dividing float fields gives Infinity or
                        // NaN if videoHeight is still 0.
                        double ratio = videoWidth / videoHeight;
                        //宽度直接全屏，高度按照比例动态计算
                        float sh =
                                ScreenUtil.getScreenWidth(NewFullScreenPullActivity.this) / ((float) ratio);
                        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams1.height = (int) sh;
                        adapter.holder.videoView.setLayoutParams(layoutParams1);
                        adapter.holder.videoView.setTranslationY(contentOffsetY);
                        holder.rotationVideoText.setText("全屏");
                        // Places the toggle text just below the video, offset by the same
                        // contentOffsetY as the video itself.
                        adapter.holder.rotationVideoText.setTranslationY(contentOffsetY + sh);
                    }

                    // Releases the click lock after 3000 ms. The base run() is empty, so only the
                    // flag reset has any effect.
                    new Handler().postDelayed(new NoOpRunnable() {
                        @Override
                        public void run() {
                            super.run();
                            isClickLocked = false;
                        }
                    }, 3000);
                }
            });

            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("dianji");
                    // Opening the recommendation panel always restarts paging at page 1 before the
                    // first load.
                    pageIndex2 = 1;
                    presenter.loadMoreRecommend(roomInfo.userid, "" + pageIndex2);
                    constraintLayout.setVisibility(View.VISIBLE);
                    // Slides the recommendation panel in to its resting position. The listener is
                    // cleared so that an earlier hide listener does not fire at the end of this
                    // animation.
                    moreMoveLayout.animate().translationX(0).setDuration(300).setListener(null);
                }
            });

            holder.videoCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCloseConnectMicDialog = new ConfirmCloseConnectMicDialog(NewFullScreenPullActivity.this, new SimpleCallback() {
                        @Override
                        public void onComplete() {
                            // The videoCloseButton path also resets the bottom mic icon before
                            // sending the break request. The voiceCloseButton path below sends the
                            // same request without resetting it.
                            adapter.holder.bottomIconView.setConnectMicOpen();
                            Map<String, String> map = new HashMap<>();
                            // The request carries action lcAction, type lc_user_break and mix zego
                            // as its parameters.
                            map.put("action", "lcAction");
                            map.put("type", "lc_user_break");
                            map.put("mix", "zego");
                            roomHelper.sendParamMap(map);
                        }
                    });
                    confirmCloseConnectMicDialog.show();

                }
            });

            holder.voiceCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCloseConnectMicDialog = new ConfirmCloseConnectMicDialog(NewFullScreenPullActivity.this, new SimpleCallback() {
                        @Override
                        public void onComplete() {
                            Map<String, String> map = new HashMap<>();
                            map.put("action", "lcAction");
                            map.put("type", "lc_user_break");
                            map.put("mix", "zego");
                            roomHelper.sendParamMap(map);

                        }
                    });
                    confirmCloseConnectMicDialog.show();

                }
            });


            holder.grabRedPackageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isLogin()) {
                        login();
                        return;
                    }
                    Adapter.this.checkRedPackageGrab();
                }
            });

            holder.videoFocusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConnectMicNumber();
                }
            });

            holder.voiceFocusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadConnectMicNumber();
                }
            });

        }
        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_new_full_screen_pull, parent, false);
        }

        @Override
        protected ItemHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new ItemHolder(view);
        }
        int cacheSize = 3;

        class ItemHolder extends RecyclerView.ViewHolder {
            public ShowingGiftRL giftView = findView(R.id.showingGiftRL);
            public LinearLayout connectMicLayout = findView(R.id.connect_mic_layout);
            public FrameLayout parentLayout = findView(R.id.parentFL);
            public TXCloudVideoView videoView = findView(R.id.videoView);
            public LinearLayout glViewLayout = findView(R.id.glViewLL);
            public UserCardRL userCardView = findView(R.id.userCardRL);
            public LinearLayout renqiLayout = findView(R.id.renqiLL);
            public RoomBottomIconView bottomIconView = findView(R.id.bottomIconView);
            public RelativeLayout rootLayout = findView(R.id.relativeLayout);
            public ImageView closeButton = (ImageView) findView(R.id.iv_close);
            public RelativeLayout anchorLayout = (RelativeLayout) findView(R.id.anchorRL);
            public AvatarView anchorAvatar = (AvatarView) findView(R.id.avatarAnchor);
            public TextView anchorNameText = (TextView) findView(R.id.tv_anchorname);
            public RelativeLayout followStatusLayout = (RelativeLayout) findView(R.id.tv_anchor_follow_status);
            public RelativeLayout anchorShouhuLayout = (RelativeLayout) findView(R.id.tv_anchor_shouhu);
            public TextView haomaText = (TextView) findView(R.id.tv_haomapre);
            public TextView shouhuNumText = (TextView) findView(R.id.tv_shouhunum);
            public TextView starPointText = (TextView) findView(R.id.tv_star_point);

            public RoomFollowTipView followTipView = (RoomFollowTipView) findView(R.id.roomFollowTipView);
            public LiveStickerView stickerView = (LiveStickerView) findView(R.id.lsv_view);
            public LiveHeadlinesView headlinesView = (LiveHeadlinesView) findView(R.id.lv_true_love);
            public FloatAdvFL floatAdvView = (FloatAdvFL) findView(R.id.floatAdvFL);
            public FloatAdvFL floatAdvView2 = (FloatAdvFL) findView(R.id.floatAdvFL1);
            public FloatAdvFL floatAdvView3 = (FloatAdvFL) findView(R.id.floatAdvFL2);
            public ViewFlipper viewFlipper = (ViewFlipper) findView(R.id.vf_view);
            public LinearLayout pointLayout = (LinearLayout) findView(R.id.pointLL);
            public LuxGiftView luxGiftView = (LuxGiftView) findView(R.id.luxGiftView);
            public RoomMsgRL roomMsgView = (RoomMsgRL) findView(R.id.roomMsgRL);
            public RoomUserListRL userListView = (RoomUserListRL) findView(R.id.roomUserListRL);
            public NormalFlyMsgView flyMsgView = (NormalFlyMsgView) findView(R.id.roomFlyMsgFL);
            public LiveEveryDayTaskView everyDayTaskView = (LiveEveryDayTaskView) findView(R.id.task_view);
            public AdminUserRL adminUserView = (AdminUserRL) findView(R.id.adminUserRL);
            public BlackUserRL blackUserView = (BlackUserRL) findView(R.id.blackUserRL);
            public PKValueView pkValueView = (PKValueView) findView(R.id.pkValueView);
            public ShouHuIconView shouhuIconView = (ShouHuIconView) findView(R.id.shouhuIconView);
            /**
             * This id comes from the com.landelia.tbs R class, not the app's own R. The view
             * must carry that module's id in the item layout.
             */
            public TextView tipText = (TextView) findView(com.landelia.tbs.R.id.tv_tip);
            public RelativeLayout contentLayout = (RelativeLayout) findView(R.id.contentRL);
            public LianMaiIconView lianmaiIconView = (LianMaiIconView) findView(R.id.lianmaiIconView);
            public LinearLayout roomNumberLayout = (LinearLayout) findView(R.id.roomnumberLL);

            public RelativeLayout loadLayout = (RelativeLayout) findView(R.id.loadRL);
            public ImageView loadBgImage = (ImageView) findView(R.id.img_load_bg);
            public ImageView loadAnimationImage = (ImageView) findView(R.id.img_load_animation);
            public RelativeLayout finishLayout = (RelativeLayout) findView(R.id.rv_finishRL);
            public ImageView finishCloseButton = (ImageView) findView(R.id.iv_finish_close);
            public RoundedImageView headImageView = (RoundedImageView) findView(R.id.iv_finish_head);
            public ImageView finishFollowImage = (ImageView) findView(R.id.iv_finish_follow);
            public TextView finishNameText = (TextView) findView(R.id.tv_finish_name);
            public VideoPauseView videoPauseView = (VideoPauseView) findView(R.id.videoPauseView);
            public LinearLayout micCloseLayout = (LinearLayout) findView(R.id.pk_mic_close_LL);
            public ImageView closeMicImage = (ImageView) findView(R.id.iv_close_mic);
            public TextView rotationVideoText = (TextView) findView(R.id.iv_rotation_video);

            public DanmakuView danmakuView = (DanmakuView) findView(R.id.danmaku);
            public LinearLayout taskLayout = (LinearLayout) findView(R.id.taskLL);
            public ViewFlipper taskViewFlipper = (ViewFlipper) findView(R.id.vf_task_view);

            public RelativeLayout moreLayout = (RelativeLayout) findView(R.id.live_moreRL);

            public WishView wishView = (WishView) findView(R.id.wish_view);
            public UltraViewPager anchorViewPager = findView(R.id.banner);
            public RelativeLayout magicLayout = findView(R.id.rl_room_gift);
            public LinearLayout hiddenLayout = findView(R.id.touchLL);
            public RelativeLayout pkPlayLayout = findView(R.id.pk_mic_RL);
            public RelativeLayout videoConnectMicLayout = (RelativeLayout) findView(R.id.vedio_connect_mic_layout);
            public RelativeLayout voiceConnectMicLayout = (RelativeLayout) findView(R.id.voice_connect_mic_layout);
            public TXCloudVideoView localVideoView;
            public ImageView videoCloseButton;
            public ImageView voiceCloseButton;

            //连麦
            private ImageView videoHeadImage;
    private ImageView voiceHeadImage;
    private ImageView videoFocusBg;
    private ImageView voiceFocusImage;
            private TextView videoFocusText;
    private TextView voiceNickNameText;
            private RelativeLayout videoFocusLayout;
            private RelativeLayout grabRedPackageButton;
    private RelativeLayout grabRedPackageTimerLayout;
            private TextView redPackageCountText;
    private TextView grabRedPackageTimerText;
            private TXCloudVideoView remoteVideoView;
            private UltraViewPager bannerPager;
            private RelativeLayout bannerLayout;
            private RecyclerView bannerDotRecyclerView;
            private ViewFlipper smallTaskFlipper;
            private RelativeLayout smallTaskLayout;
            private TextView liveRankText;
            private TextView viewNumText;
            private RelativeLayout showerTimerLayout;

            private TextView showerTimerText;
            public FloatBarView floatBarView;
            public FloatBarSeasonTopThreeView seasonTopThreeView;
            private LinearLayout openTreasureLayout;
            private SVGAImageView rewardAnimView;    //开宝箱动画
            private ConstraintLayout rewardLayout;   //宝箱盒子动画
            private RelativeLayout superParentLayout;
            private TextView openRewardTxt;
            public TextView openRewardText;
            public SVGAImageView rewardBoxMoveView;
            private RoomVoteProgressWindowsView voteProgressWindow;
            private RoomTwoSecondWindowsView twoSecondWindow;
            //新的结束页布局
            private ConstraintLayout finishConstraintLayout;
            private ImageView extraImage;
            private RoundedImageView headImageViewExtra;
            private RelativeLayout newHeadLayout;

            /**
             * Views declared with initializers are looked up before this body runs, because Java
             * runs field initializers right after super(view). Those fields may use findView,
             * since itemView is already set by then. Any field without an initializer must be
             * assigned here.
             */
            public ItemHolder(View view) {
                super(view);
                // localVideoView has no null check before setOutlineProvider. The item layout must
                // contain vedio_connect_mic_local_vedio, or construction throws.
                localVideoView = findView(R.id.vedio_connect_mic_local_vedio);
                localVideoView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Corner radius is 8 dp, converted per device. At density 2.0 that is 16
                        // px. The outline is rebuilt from the view's current width and height, so
                        // it follows resizes.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), MiscUtils.dpToPx(NewFullScreenPullActivity.this, 8.0F));
                    }
                });
                // Without clipping, the outline only shapes the shadow. The video surface would
                // still draw square corners.
                localVideoView.setClipToOutline(true);
                remoteVideoView = findView(R.id.vedio_connect_mic_remote_vedio);
                // The remote video starts hidden. Only the local preview frame is set up here.
                remoteVideoView.setVisibility(View.GONE);
                videoCloseButton = (ImageView) findView(R.id.vedio_connect_mic_close_btn);
                voiceCloseButton = (ImageView) findView(R.id.voice_connect_mic_close_btn);
                videoHeadImage = (ImageView) findView(R.id.vedio_connect_mic_header_img);
                videoFocusText = (TextView) findView(R.id.vedio_connect_mic_focuse_btn);

                voiceHeadImage = (ImageView) findView(R.id.voice_connect_mic_header_img);
                voiceNickNameText = (TextView) findView(R.id.voice_connect_mic_nick_name);
                voiceFocusImage = (ImageView) findView(R.id.voice_connect_mic_focuse_btn);


                videoFocusLayout = (RelativeLayout) findView(R.id.vedio_connect_mic_focuse_layout);

                videoFocusBg = (ImageView) findView(R.id.vedio_connect_mic_focuse_bg);

                grabRedPackageButton = (RelativeLayout) findView(R.id.grab_red_package_btn);
                grabRedPackageTimerLayout = (RelativeLayout) findView(R.id.grab_red_package_timer_layout);
                redPackageCountText = (TextView) findView(R.id.red_package_count);
                grabRedPackageTimerText = (TextView) findView(R.id.grab_red_package_timer);
                // The activity is the click listener for the grab button, so ViewerActivity must
                // handle R.id.grab_red_package_btn in its onClick.
                grabRedPackageButton.setOnClickListener(NewFullScreenPullActivity.this);

                //bannr
                bannerPager = (UltraViewPager) findView(R.id.banner_pager);
                bannerLayout = (RelativeLayout) findView(R.id.banner_layout);
                bannerDotRecyclerView = (RecyclerView) findView(R.id.banner_dot_recycler_view);
                smallTaskFlipper = (ViewFlipper) findView(R.id.small_task_View);
                smallTaskLayout = (RelativeLayout) findView(R.id.small_task_ll);
                liveRankText = (TextView) findView(R.id.live_rank_text);
                viewNumText = (TextView) findView(R.id.tv_viewnum);

                showerTimerLayout = (RelativeLayout) findView(R.id.shower_connect_timer);
                showerTimerText = (TextView) findView(R.id.shower_connect_timer_text);

                floatBarView = (FloatBarView) findView(R.id.fbv_bar);
                floatBarView.setActivity(NewFullScreenPullActivity.this);
                seasonTopThreeView = (FloatBarSeasonTopThreeView) findView(R.id.fbv_season_champion);
                openTreasureLayout = (LinearLayout) findView(R.id.ll_open_treasure);
                rewardAnimView = (SVGAImageView) findView(R.id.siv_reward_anim);
                rewardLayout = (ConstraintLayout) findView(R.id.rl_reward);
                superParentLayout = (RelativeLayout) findView(R.id.fl_super_parent);
                openRewardTxt = (TextView) findView(R.id.tv_open_reward_txt);
                openRewardText = (TextView) findView(R.id.tv_open_reward);
                rewardBoxMoveView = (SVGAImageView) findView(R.id.svga_reward_box_move);
                voteProgressWindow = (RoomVoteProgressWindowsView) findView(R.id.room_vote_progress_window);
                twoSecondWindow = (RoomTwoSecondWindowsView) findView(R.id.room_tow_second_windows);
                finishConstraintLayout = (ConstraintLayout) findView(R.id.finish_layout);
                extraImage = (ImageView) findView(R.id.iv_img);
                headImageViewExtra = (RoundedImageView) findView(R.id.img_head);
                newHeadLayout = (RelativeLayout) findView(R.id.new_head_rl);

            }

            /**
             * The generic return type lets callers assign the result without a cast. A wrong
             * target type still fails at runtime with ClassCastException.
             */
            public <T extends View> T findView(@IdRes int id) {
                return itemView.findViewById(id);
            }
    }

        public String formatCount(String s) {
            if (!TextUtils.isEmpty(s)) {
                try {
                    float count = Integer.parseInt(s);
                    if (10000 < count) {
                        return "" + new BigDecimal(count).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
                    } else {
                        return "" + s;
                    }
                } catch (Exception e) {

                }
            }
            return null;
        }

        @Override
        protected void afterBindViewHolder(ItemHolder holder, int position) {
            holders.add(holder);
            LiveItem item = getItem(position);
            Glide.with(getContext()).load(item.showcover).apply(GlideImageLoader.blurCenterCropOptions()).into(holder.loadBgImage);
            holder.finishConstraintLayout.setVisibility(View.GONE);
            holder.superParentLayout.setVisibility(View.GONE);
            holder.videoPauseView.setVisibility(View.INVISIBLE);

            holder.extraImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            if (position == 0 && liveItems.size() == 1 && roomInfo.roomnumber.equals(liveItems.get(position).roomnumber)) {
                if (!TextUtils.isEmpty(roomInfo.endtime)) {
                    GlideImageLoader.loadPlaceholderImage(NewFullScreenPullActivity.this, holder.headImageView, roomInfo.avatar);
                    holder.finishConstraintLayout.setVisibility(View.VISIBLE);
                    giftRoomView.setVisibility(View.GONE);
                    return;
                }
            }

            holder.superParentLayout.setVisibility(View.VISIBLE);

            // The current stream is already bound
            if (currentText.equals(roomInfo.download_video_add)) {
                return;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.newHeadLayout.getLayoutParams();
            params.topMargin = ScreenUtil.getStatusBarHeight(getContext()) + MiscUtils.dpToPx(getContext(), 10);
            params = (RelativeLayout.LayoutParams) holder.roomNumberLayout.getLayoutParams();
            params.topMargin = ScreenUtil.getStatusBarHeight(getContext()) + MiscUtils.dpToPx(getContext(), 57);
            holder.roomNumberLayout.setVisibility(View.VISIBLE);
            holder.bottomIconView.startAnimation();

            holder.floatBarView.setActivity(NewFullScreenPullActivity.this);
            if (currentIndex != position) {
                holder.loadLayout.setVisibility(View.VISIBLE);
                holder.loadBgImage.setVisibility(View.VISIBLE);
            }
            if (item.selItem) {
                this.holder = holder;
            } else {
                holder.viewFlipper.removeAllViews();
            }

            if (currentIndex == position) {
                if (holder.taskViewFlipper.getChildCount() > 0) {
                    holder.taskLayout.setVisibility(View.VISIBLE);

                } else {
                    holder.taskLayout.setVisibility(View.GONE);
                }
            } else {
                holder.taskLayout.setVisibility(View.GONE);
            }
            holder.rewardAnimView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    holder.rewardLayout.setVisibility(View.GONE);
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                }
            });
            holder.wishView.applyRoomMode(roomInfo.roomnumber, false);
            holder.wishView.setListener(new WishView.GiftSelectListener() {
                @Override
                public void onGiftSelected(String wishName) {
                    if (!isLogin()) {
                        login();
                        return;
                    }
                    roomHelper.sendGiftInternal(wishName, 1, 1, "", "", "", "", "", "", "", false);
                }
            });
            holder.headlinesView.setActivity(NewFullScreenPullActivity.this);
            holder.userListView.initViews();
            holder.userListView.setRoomNumber(roomNumber);
            holder.userListView.firstGetUserList();

            holder.finishLayout.setVisibility(View.GONE);

            if (getDatas().size() > 1)
                holder.roomMsgView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rootLayout.getLayoutParams();
            lp.topMargin = pageIndex3;
            holder.rootLayout.setLayoutParams(lp);

            Glide.with(getContext()).asGif().load(R.drawable.load).into(holder.loadAnimationImage);
            holder.everyDayTaskView.setRoominfo(roomInfo);
            holder.roomMsgView.setRoomUerId(roomInfo.userid);
            holder.roomMsgView.clearData();
            holder.roomMsgView.initView();
            holder.roomMsgView.setMarginBottom(holder.bottomIconView.getViewHeight());
            holder.flyMsgView.initView();
            holder.flyMsgView.setBottomY(holder.roomMsgView.getMsgTop());
            holder.flyMsgView.setTopY((int) ScreenUtil.getScreenY(holder.pointLayout));
            holder.luxGiftView.setVisibility(View.VISIBLE);
            holder.luxGiftView.initViews();
            holder.luxGiftView.onResume();
            holder.everyDayTaskView.setVisibility(View.GONE);
            holder.everyDayTaskView.setAnchor(false);
            holder.giftView.initView();
            holder.giftView.setGiftHeight(holder.roomMsgView.getMsgTop() + MiscUtils.dpToPx(NewFullScreenPullActivity.this, 80));

            holder.anchorAvatar.setAvatarUrl(roomInfo.avatar);
            holder.anchorNameText.setText(roomInfo.nickname);

            HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
            maxLinesPair.put(1, 5);
            HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
            overlappingEnablePair.put(1, true);
            overlappingEnablePair.put(5, true);
            danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);
            String kind = ConfigStore.instance.getMmkvString("");
            String fs = ConfigStore.instance.getMmkvString("");
            String mb = ConfigStore.instance.getMmkvString("");
            String jtd = ConfigStore.instance.getMmkvString("");
            String block = ConfigStore.instance.getMmkvString("");
            if (!MiscUtils.isEmpty(kind) && kind.equals("")) {
                danmakuContext.setMaximumVisibleSizeInScreen(-1);
            }
            if (!MiscUtils.isEmpty(fs) && fs.equals("")) {
                danmakuContext.setMaximumVisibleSizeInScreen(-1);
            }
            if (!MiscUtils.isEmpty(mb) && mb.equals("")) {
                danmakuContext.setMaximumVisibleSizeInScreen(0);
            }
            if (!MiscUtils.isEmpty(jtd)) {
                try {
                    int j = Integer.parseInt(jtd);
                    danmakuContext.setDanmakuTransparency((j * 100) / 255);
                } catch (Exception e) {
                }
            }

            if (!MiscUtils.isEmpty(block)) {
                try {
                    int fs1 = Integer.parseInt(block);

                    if (danmakuContext != null)
                        if (fs1 == 0) {
                            danmakuContext.setScaleTextSize(1.0f);
                        } else if (fs1 == 1) {
                            danmakuContext.setScaleTextSize(1.1f);
                        } else if (fs1 == 2) {
                            danmakuContext.setScaleTextSize(1.2f);
                        } else if (fs1 == 3) {
                            danmakuContext.setScaleTextSize(1.3f);
                        }
                } catch (Exception e) {
                }
            }
            if (holder.danmakuView != null) {
                holder.danmakuView.setCallback(new DrawHandler.Callback() {
                    @Override
                    public void prepared() {
                        holder.danmakuView.start();
                    }

                    @Override
                    public void drawingFinished() {
                    }

                    @Override
                    public void danmakuShown(BaseDanmaku danmaku) {
                    }

                    @Override
                    public void updateTimer(DanmakuTimer timer) {
                    }
                });

                holder.danmakuView.prepare(new BaseDanmakuParser() {
                    @Override
                    protected IDanmakus parse() {
                        return new Danmakus();
                    }
                }, danmakuContext);
                holder.danmakuView.enableDanmakuDrawingCache(true);
                holder.danmakuView.resume();
            }
            if (roomInfo.isFav()) {
                holder.finishFollowImage.setVisibility(View.GONE);
            } else {
                holder.finishFollowImage.setVisibility(View.VISIBLE);
            }
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.headImageView, roomInfo.avatar);
            if (roomInfo != null && roomInfo.isFav()) {
                holder.followStatusLayout.setVisibility(View.GONE);
                if (holder.anchorShouhuLayout != null) {
                    holder.anchorShouhuLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.followStatusLayout.setVisibility(View.VISIBLE);
                if (!currentText.equals(roomInfo.download_video_add)) {
                    runAbsHandler(() -> {
                        if (!item.selItem) {
                            return;
                        }
                        holder.followTipView.setListener(new RoomFollowTipView.Listener() {
                            @Override
                            public void onFollow() {
                                toggleLikeByEvent();
                                holder.followStatusLayout.setVisibility(View.GONE);
                                if (holder.anchorShouhuLayout != null) {
                                    holder.anchorShouhuLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        holder.followTipView.setVisibility(View.VISIBLE);
                        holder.followTipView.setInfo(roomInfo);

                        runAbsHandler(() -> {
                            holder.followTipView.setVisibility(View.GONE);
                            holder.followTipView.setInfo(roomInfo);
                        }, 10 * 1000);
                    }, 10 * 1000);
                }
                if (holder.anchorShouhuLayout != null) {
                    holder.anchorShouhuLayout.setVisibility(View.INVISIBLE);
                }
            }
            holder.anchorLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.shouhuNumText.setText(roomInfo.guard_num);
            holder.starPointText.setText(roomInfo.daypoint);
            holder.haomaText.setText(roomInfo.usernumber);
            bindViewHolder(holder);
            if (item.selItem) {
                if (currentText.equals(roomInfo.download_video_add)) {
                    return;
                }
                currentText = roomInfo.download_video_add;
                if (videoView != null) {
                    livePlayer3.stopPlay();
                }
                videoView = holder.videoView;
                livePlayer3.setRenderView(videoView);
                videoView.setVisibility(View.VISIBLE);
                HttpLogger.e("");
                livePlayer3.setObserver(new V2TXLivePlayerObserver() {
                    @Override
                    public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                        super.onVideoResolutionChanged(player, width, height);
                        if (width != mode || height != videoHeight2) {
                            if (isGuardShown)
                                return;
                            mode = width;
                            videoHeight2 = height;
                            HttpLogger.e(width + "" + height);
                            updateVideoSize(mode, videoHeight2);
                            if (inPkPanel)
                                refreshPkState(null);
                        }
                    }

                    @Override
                    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                        super.onError(player, code, msg, extraInfo);
                        if (code == -8) {
                            isPlayerReady = true;
                        }
                    }

                    @Override
                    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                        super.onWarning(player, code, msg, extraInfo);
                        if (code == -8) {
                            isPlayerReady = true;
                        }
                    }

                    @Override
                    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                        super.onConnected(player, extraInfo);
                        if ((mode != 0 || videoHeight2 != 0) && !isGuardShown) {
                            updateVideoSize(mode, videoHeight2);
                            if (inPkPanel)
                                refreshPkState(null);
                        }
                    }

                    @Override
                    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                        super.onVideoPlaying(player, firstPlay, extraInfo);
                        if (adapter.holder.tipText != null) {
                            adapter.holder.tipText.setVisibility(View.GONE);
                        }
                        runAbsHandler(() -> {
                            adapter.holder.loadLayout.setVisibility(View.GONE);
                        }, 300);
                        adapter.holder.finishConstraintLayout.setVisibility(View.GONE);
                        adapter.holder.roomMsgView.setVisibility(View.VISIBLE);
                        adapter.holder.superParentLayout.setVisibility(View.VISIBLE);
                        isPlayerReady = false;
                    }
                });
                livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
                livePlayer3.startPlay(roomInfo.download_video_add);
            } else {
                holder.videoView.setVisibility(View.GONE);
            }
        }
    }
    private boolean cacheLoaded = false;
    public int videoHeight2;
    private long delayMillis = 150L;
    private CommonDialog networkDisagreeDialog;
    int defaultCount = 10;
    RoomVoteResultWindowView voteResultWindowView;

    class LiveMoreAdapter extends BaseAdapter<LiveMoreAdapter.LiveMoreViewHolder, LiveMoreResponse.More> {
        public LiveMoreAdapter(Context context, ArrayList<LiveMoreResponse.More> mList) {
            super(context, mList);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            // The view is inflated with no parent, so the root's layout_* attributes from
            // item_live_more are dropped. The RecyclerView falls back to its default layout
            // params.
            return LayoutInflater.from(getContext()).inflate(R.layout.item_live_more, null, false);
        }

        @Override
        protected LiveMoreViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new LiveMoreViewHolder(view);
        }

        @Override
        protected void afterBindViewHolder(LiveMoreViewHolder holder, int position) {
            //把数据从集合中获取出来
            final LiveMoreResponse.More item = getItem(position);
            // The cover loads through the placeholder loader, so a recycled holder shows the
            // placeholder until item.showcover arrives.
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.coverImage, item.showcover);
            holder.nicknameText.setText(item.nickname);
            // A null location shows as an empty string, so a recycled holder never keeps the
            // previous item's text.
            holder.locationText.setText(item.location == null ? "" : item.location);
            // The viewer count is trimmed of surrounding whitespace. A null count shows as empty.
            holder.viewerCountText.setText(item.viewernum != null ? item.viewernum.trim() : "");
            // The PK badge shows only when pk_status is exactly "1". A null or any other value
            // hides it, which also resets recycled holders.
            if (item.pk_status != null && item.pk_status.equals("1")) {
                holder.pkStatusImage.setVisibility(View.VISIBLE);
            } else {
                holder.pkStatusImage.setVisibility(View.GONE);
            }
            //条目点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click on constraintLayout runs first, then the room helper is reset and
                    // released, then the new room is entered. Keep this order so the current room
                    // is closed out before liveFeedApi enters the chosen one.
                    constraintLayout.callOnClick();
                    roomHelper.close();
                    // item.userid and item.roomnumber go through unchecked. A null in either
                    // reaches enterLiveRoom as it is.
                    liveFeedApi.enterLiveRoom(item.userid, item.roomnumber);
                    // EventBus.A is called on the anonymous click listener, not on the activity.
                    // Any registration tied to the activity is not affected by this call.
                    EventBus.getDefault().unregister(this);
                    Intent intent = new Intent();
                    // The target room is passed only as the "ROOMNUMBER" extra. The receiving
                    // screen must read the same key.
                    intent.putExtra("ROOMNUMBER", item.roomnumber);
                    // Set before start() so code that runs as this activity leaves can see that
                    // the exit is a jump to another room, not a plain quit.
                    isJumpingToWatchLive = true;
                    WatchLiveActivity.start(NewFullScreenPullActivity.this, intent);
                }
            });
        }

        class LiveMoreViewHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            TextView nicknameText;
            TextView locationText;
            TextView viewerCountText;
            ImageView pkStatusImage;

            public LiveMoreViewHolder(View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.iv_cover);
                nicknameText = itemView.findViewById(R.id.tv_nickname);
                locationText = itemView.findViewById(R.id.location);
                viewerCountText = itemView.findViewById(R.id.viewer_count);
                pkStatusImage = itemView.findViewById(R.id.pk_status);
            }
        }
    }
}
