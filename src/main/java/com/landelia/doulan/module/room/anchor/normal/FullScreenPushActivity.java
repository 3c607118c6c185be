package com.landelia.doulan.module.room.anchor.normal;

import androidx.annotation.NonNull;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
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
import com.landelia.doulan.callback.ConnectMicResponseCallback;



import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.SpeekLevelPresenter;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.kotlin.view.FloatBarSeasonTopThreeView;
import com.landelia.doulan.kotlin.view.FloatBarView;
import com.landelia.doulan.kotlin.view.CustomDialog;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.result.CommonResult;
import com.landelia.doulan.upload.PictureImageEngine;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import lib.log.http.HttpLogger;
import java.io.File;
import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.AppUtil;
import lib.util.TextUtil;
import com.landelia.doulan.R;
import com.landelia.doulan.dialog.AlertDialog;
import com.landelia.doulan.presenter.BlackListPresenter;
import com.landelia.doulan.util.ConfigStore;
import com.google.gson.JsonObject;
import org.jetbrains.annotations.NotNull;
import android.content.Context;
import androidx.core.content.ContextCompat;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.callback.OffsetCallback;
import com.landelia.doulan.callback.TextCallback;
import com.landelia.doulan.callback.TriggerCallback;
import com.landelia.doulan.callback.TripleInputCallback;
import com.landelia.doulan.dialog.LiveManagerDialog;
import com.landelia.doulan.dialog.SetFontDialog;
import com.landelia.doulan.kotlin.activity.ChatEditDialog;
import com.landelia.doulan.kotlin.activity.SensitiveWordsAcitity;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.widget.view.roomflymsg.FlyMsgItem;
import com.landelia.doulan.widget.view.roomgift.GiftReceUser;
import com.landelia.live.entity.CostumFlyMsgExtra;
import java.util.Map;
import lib.util.EffectPlayer;
import lib.util.ScreenUtil;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.screen.ScreenCache;
import com.landelia.doulan.kotlin.view.DialogHelper;
import com.landelia.doulan.module.room.extra.ScreenBgBitmapData;
import com.landelia.doulan.pojo.room.RoomAdv;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.live.entity.ShangMaiInfo;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import lib.util.BitmapUtils;
import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;
import com.landelia.doulan.bean.SelectItem;
import com.landelia.doulan.bean.SendRedPackageResponse;
import com.landelia.doulan.bean.SpeekLevelListResponse;
import com.landelia.doulan.callback.NullableObjectCallback;
import com.landelia.doulan.guard.manage.GuardManageApi;

import com.landelia.doulan.module.room.anchor.finish.FinishShowActivity;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.live.entity.ByeInfo;
import com.landelia.live.entity.PKApplyInfo;
import com.landelia.live.entity.PkOverInfo;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.SKKInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.XiaMaiInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import androidx.annotation.Nullable;
import java.math.BigDecimal;
import java.util.concurrent.Executors;
import lib.util.DeviceUtil;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.animation.Animation;
import com.landelia.doulan.bean.BeforeStartShow;
import com.landelia.doulan.kotlin.module.verify.VerifyAnchorIdentityActivity;
import com.landelia.doulan.newpro.module.live.pojo.LiveSoketRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskProgress;
import com.landelia.doulan.service.FloatingService;
import com.landelia.live.entity.RoomTopUser;
import com.landelia.live.entity.SGGInfo;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import com.landelia.doulan.bean.ConnectMicApply;
import com.landelia.doulan.bean.ShowingAnchor;
import com.landelia.doulan.callback.ConfirmDialogCallback;
import com.landelia.doulan.callback.ConnectMicCallback;
import com.landelia.doulan.callback.InputDialogCallback;
import com.landelia.doulan.callback.ProgressCallback;
import com.landelia.doulan.callback.ResponseCallback;
import com.landelia.doulan.callback.SimpleCallback;
import com.landelia.doulan.dialog.ConfirmCloseCmFuctionDialog;
import com.landelia.doulan.dialog.GrabRecordDialog;
import com.landelia.doulan.dialog.ModifyRemarkDialog;

import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.config.ConfigData;
import com.landelia.doulan.presenter.RemarkPresenter;
import com.landelia.doulan.widget.activity.web.WebActivity;
import com.landelia.doulan.widget.view.edit.EditListener;
import com.landelia.doulan.widget.view.roomuser.onlineuser.UserClickListener;
import com.opensource.svgaplayer.SVGACallback;
import com.bumptech.glide.Glide;
import com.landelia.doulan.bean.RedPackageGift;
import com.landelia.doulan.dialog.LiveNoticeDialog;
import android.graphics.Outline;
import android.view.ViewOutlineProvider;
import com.landelia.doulan.bean.BlackListResponse;
import com.landelia.doulan.bean.BlackListStatusResponse;
import com.landelia.doulan.callback.BlackListCallback;
import org.jetbrains.annotations.NotNull;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.newpro.module.live.cache.PkSettingConfigCache;
import com.landelia.doulan.newpro.module.live.pojo.LivePKAllResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKFriendResponse;
import com.landelia.doulan.newpro.module.live.pojo.PKSettingConfigResponse;
import com.landelia.doulan.pojo.room.RoomInfo;

import com.landelia.doulan.presenter.ConnectMicRequest;
import com.landelia.doulan.receiver.NetworkTrafficService;
import com.landelia.live.entity.AddAdmin;
import com.gyf.immersionbar.ImmersionBar;
import java.util.Random;
import lib.util.StringUtil;
import android.os.Parcelable;
import com.landelia.doulan.bean.ChatMsg;
import com.landelia.doulan.bean.Event;
import com.landelia.doulan.dialog.LiveAnchorContributionDialog;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.kotlin.activity.PublishDynamicActivity;
import com.landelia.doulan.module.dynamic.activity.publish.PhotoDataItem;
import com.landelia.doulan.module.personalfunc.balance.BalanceListData;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveBuyGuardActivity;
import com.landelia.doulan.newpro.module.live.pojo.SocketPaperResponse;
import com.landelia.doulan.pojo.room.RoomInfoPaper;
import com.landelia.doulan.util.DeviceInfoReporter;
import com.landelia.live.entity.AdminHow;
import com.landelia.live.entity.DelAdmin;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.orhanobut.logger.Logger;
import java.io.FileNotFoundException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Handler;
import android.view.KeyEvent;
import com.landelia.doulan.bean.RemoveBlackList;
import com.landelia.doulan.module.room.extra.LxgbResultData;
import com.landelia.doulan.module.room.extra.PkTimeDownData;
import com.landelia.doulan.newpro.module.live.guard.pojo.LiveGuardResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKTimeFieldRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.PushState;
import com.landelia.commonbase.event.ShareStatusData;
import com.landelia.doulan.module.userlist.roomuser.GuardListData;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.landelia.doulan.bean.ShowerInfo;
import com.landelia.doulan.dialog.ShowerInviteDialog;
import com.landelia.doulan.pojo.gift.GiftListResponse;
import com.landelia.doulan.widget.view.user.LevelView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.landelia.doulan.bean.ConnectMicApplyResponse;
import com.landelia.doulan.bean.GrabRecordResponse;
import com.landelia.doulan.bean.GrabUserResponse;
import com.landelia.doulan.bean.ReceiveRecordResponse;
import com.landelia.doulan.bean.RedPackageListResponse;
import com.landelia.doulan.bean.SendRedPackageUserResponse;
import com.landelia.doulan.bean.ShowingAbchorResponse;
import com.landelia.doulan.bean.SoftKeyBoard;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.LiveRankStarResponse;
import com.landelia.doulan.newpro.module.live.pojo.CreateEveryDayTaskEvent;
import com.landelia.doulan.newpro.module.live.pojo.EffectEvent;
import com.landelia.doulan.newpro.module.live.pojo.FilterEvent;
import com.landelia.doulan.newpro.module.live.pojo.LiveHideEvent;
import com.landelia.doulan.newpro.module.live.pojo.MakeUpEvent;
import com.landelia.doulan.newpro.module.live.pojo.RoomBannerResponse;
import com.landelia.doulan.newpro.module.live.pojo.RoomPaperAdvResponse;
import com.landelia.doulan.newpro.module.live.pojo.TrueLoveResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveNewBroadcastResponse;
import com.landelia.doulan.pojo.room.StartShowResult;
import com.landelia.live.entity.WelcomInfo;
import androidx.annotation.NonNull;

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


    private RoomWebRL gameWebView; //游戏中的webview

    private ImageView wishIcon;

    private TextView startShowTip;

    private ArrayList<Touch> touchList;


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


    private RelativeLayout redPackageLayout;

    private FloatAdvFL floatAdvBottomView;

    private RelativeLayout pkLayout;

    LiveRankStarDialog rankStarDialog;

    private PKStartInfo pkStartInfo;

    TextView bigTaskCount2;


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

    private PkEndData pkOverData;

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
    MoreDialog moreFunctionDialog;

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
    private RelativeLayout anchorLayout;

    private TextView everyDayTaskText;

    private TextView floatBarText;

    private AlertInfo alertInfo;
    private TextView bottomLayout;

    private LiveEveryDayTaskView everyDayTaskView;

    private TextView floatBarText2;

    private VerboseInfo verboseInfo;

    private NewRoomGiftRl giftView;  //礼物

    //活动推荐 魅力小时榜
    private ViewFlipper taskFlipper;

    private ImageView floatBarImage;

    private BeautyOptionDialog beautyDialog; //美颜

    private EditParentView editParentView;
    private LinearLayout taskContainer;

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
    int countdownSeconds = 3;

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
    /**
     * Static, so its value is shared by every instance and outlives this activity. The back key
     * reads it to decide whether to ask before ending the show.
     */
    public static boolean isLiving;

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
                FullScreenPushActivity.this.addFlyMessage(sanInfo.getExtra(), 1, sanInfo.getMsg(), sanInfo.getFromid(), sanInfo.getState());
            }
        });
    }

    private void openGuardPage() {
        LiveGuardActivity.start(this, roomInfo);
    }

    // 在后台线程处理飞屏消息，类型 0
    private void handleSfmFlyMsg(SFMInfo sfmInfo) {
        getFlyMsgExecutor().submit(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(10);
                // The type is 0 here. Apart from the type and its input class, this body is the
                // same as the type 1 handler.
                FullScreenPushActivity.this.addFlyMessage(sfmInfo.getExtra(), 0, sfmInfo.getMsg(), sfmInfo.getFromid(), sfmInfo.getState());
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
        loadRoomInfo();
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

    private RelativeLayout containerLayout;
    private View anchorPanelView;
    private FrameLayout videoFrameLayout;
    private LinearLayout bottomLeftLayout;
    private RelativeLayout bottomContainer;
    private RelativeLayout countdownLayout;
    private RelativeLayout countdownLayout2;
    private RelativeLayout eRelativeLayout;
    private TextView countText;

    private ImageView leftArrowIcon;
    private ImageView avatarImage;
    private ImageView iconImageView;

    private TXCloudVideoView cloudVideoView;
    private CountdownTimer pendingCallback;
    private String giftRoomId;

    private Bitmap blurBitmap;
    User currentUser;
    LiveTrueLove liveTrueLove;

    private boolean isBusy = false;

    // countdown
    public int countdownSeconds2 = 60;
    private boolean isCountdownDone = false;
    private boolean isRunning = false;
    private boolean startShowEnabled = true;
    private boolean connectedA = true;
    private boolean connectedB = true;
    private boolean connectedFlagL = false;

    private int cameraIndex;
    boolean encoderMirror = false;

    private LiveRoomRequest contributionHelper;
    private RedPackagePresenter dataHelper;
    private SpeekLevelPresenter chatHelper;

    private boolean isLocked = false;
    private boolean isSwipeHandled = false;
    private boolean isRightPanelShown = false;
    private boolean gameFullOpen = false;
    private boolean giftPanelOpen = false;
    private boolean hasPendingStart = false;

    private void G7() {
        // When start-show is enabled, the setup screen is built and location is requested.
        // Otherwise only the ready layout is added, and this activity handles its clicks.
        if (startShowEnabled) {
            hasPendingStart = true;
            prepareStartShow();

            startShowView = new StartShowView(this, cameraIndex);
            startShowView.setActivity(this);
            startShowView.setListener(new StartShowView.StartShowListener() {
                @Override
                public void showBeautyPanel() {
                    super.showBeautyPanel();
                    FullScreenPushActivity.this.showBeautyDialog();
                }

                @Override
                public void setDefinition(int definition) {
                    super.setDefinition(definition);
                }

                @Override
                public void switchCamera() {
                    super.switchCamera();
                    FullScreenPushActivity.this.showEffectDialog();
                }

                @Override
                public void selectPhoto() {
                    super.selectPhoto();
                    PictureSelector.create(FullScreenPushActivity.this)
                            .openGallery(PictureMimeType.ofAll())
                            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                            .maxSelectNum(6)
                            .isPageStrategy(true, true)
                            .isCamera(false)
                            .recordVideoMinSecond(5)
                            .imageEngine(PictureImageEngine.createGlideEngine())
                            .forResult(188);
                }

                @Override
                public void toggleMirror() {
                    super.toggleMirror();
                    FullScreenPushActivity.this.switchCamera();
                }

                @Override
                public void startPush(Intent intent) {
                    super.startPush(intent);
                    FullScreenPushActivity.this.intent = intent;
                    // The intent is stored before the check so it is available once
                    // checkBeforeStartShow finishes.
                    FullScreenPushActivity.this.contributionHelper.checkBeforeStartShow();
                }

                @Override
                public void pauseLive() {
                    super.pauseLive();
                }

                @Override
                public void setMuted(boolean b) {
                    super.setMuted(b);
                }
            });
            containerLayout.addView(startShowView);
            startShowView.requestLocation();
        } else {
            countdownLayout = (RelativeLayout) LayoutInflater.from(this)
                    .inflate(com.landelia.doulan.R.layout.layout_ready_push_txt, containerLayout, false);
            containerLayout.addView(countdownLayout);
            countdownLayout.setOnClickListener(this);
        }
    }

    private void toggleStateW4() {
        isLocked = !isLocked;
    }

    private void addTouchPoint(MotionEvent event) {
        if (touchList == null) {
            touchList = new ArrayList<>();
        }
        // Each point records its position and time so later swipe handling can work out direction
        // and speed.
        touchList.add(new Touch(event.getX(), event.getY(), AppUtil.getCurrentTime()));
    }

    private void toggleEncoderMirror() {
        if (encoderMirror) {
            livePusher.setEncoderMirror(false);
            encoderMirror = false;
        } else {
            livePusher.setEncoderMirror(true);
            encoderMirror = true;
        }
    }

    private void animateFrameTranslationX(float x, long duration) {
        videoFrameLayout.animate().translationX(x).setDuration(duration);
    }

    final void updateRedPackageView() {
        // The label is reset to "00:60" on every refresh before the first queued packet decides
        // the real countdown.
        countdownText2.setText("00:60");
        if (redPackageList.size() > 0) {
            countdownLayout2.setVisibility(View.VISIBLE);
            // The count badge appears only when more than one packet is queued; a single packet
            // shows no number.
            if (redPackageList.size() > 1) {
                redPackageCountText.setVisibility(View.VISIBLE);
            } else {
                redPackageCountText.setVisibility(View.GONE);
            }
            redPackageCountText.setText(redPackageList.size() + "");
            // Only the first packet in the list drives the timer. Its stay time of "0" means there
            // is nothing to count down, so the bottom container is hidden. Any other value must
            // parse as an int, or parseInt throws.
            if (redPackageList.get(0).getStay_time().equals("0")) {
                isCountdownDone = true;
                bottomContainer.setVisibility(View.GONE);
            } else {
                bottomContainer.setVisibility(View.VISIBLE);
                countdownSeconds2 = Integer.parseInt(redPackageList.get(0).getStay_time());
                // A running timer is cancelled before the next one starts, so two countdowns never
                // tick against countdownSeconds2 at once.
                CountdownTimer timer = countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                isCountdownDone = false;
                startCountdown2();
            }
        } else {
            countdownLayout2.setVisibility(View.GONE);
            redPackageCountText.setVisibility(View.GONE);
        }
    }

    private boolean isAudioMuted;
    private boolean sysMsgOn;
    private String currentViewNum;

    private void toggleMicrophone() {
        if (!isPushStarted) {
            return;
        }
        // The assignment flips isAudioMuted first and then branches on the new value, so each call
        // alternates between mute and unmute. It does nothing before the push has started.
        if (isAudioMuted = !isAudioMuted) {
            livePusher.pauseAudio();
        } else {
            livePusher.resumeAudio();
        }
    }

    private void updatePkState(String userId) {
        adjustLayoutPosition();
        saveLayoutMetrics();
        // The PK branch always starts the other room's playback with giftRoomId and hides the
        // arrow and avatar before pkValueView is filled.
        if (isPkOpened) {
            leftArrowIcon.setVisibility(View.GONE);
            avatarImage.setVisibility(View.GONE);
            headlinesWord.setVisibility(View.GONE);
            startPlayback(giftRoomId);

            // The colour mode and pkSessionId depend on which side this room is on: as initiator
            // the session points at "to", otherwise at "from".
            if (roomNumber.equals(pkStartInfo.from)) {
                pkValueView.setColorMode(PKValueView.COLOR_MODE_DEFAULT);
                pkSessionId = pkStartInfo.to;
            } else {
                pkValueView.setColorMode(PKValueView.COLOR_MODE_REVERSED);
                pkSessionId = pkStartInfo.from;
            }
            pkValueView.setAvatarUrls(pkStartInfo.from, pkStartInfo.to);
            pkValueView.setScores(pkStartInfo.from_nickname, pkStartInfo.to_nickname);
            pkValueView.setDoubleTime(pkStartInfo.double_time);
            showPkView();
            // pkStartInfo.time is read as whole seconds, so Long.valueOf throws if it is null or
            // not numeric; pkStartInfo must already be set when isPkOpened is true.
            long endTime = AppUtil.getCurrentTime();
            Long startTime = Long.valueOf(pkStartInfo.time);

            if (!pkStartInfo.from.equals(roomInfo.usernumber)) {
                // Remaining PK time in ms is the server's duration minus the time passed since
                // pkStartTime was recorded; for time "300" and 2,000 ms elapsed this gives
                // 298,000. Only the side whose number differs from pkStartInfo.from adds 500 ms.
                pkValueView.startCountDown(startTime * 1000L - (endTime - pkStartTime) + 500L);
            } else {
                pkValueView.startCountDown(startTime * 1000L - (endTime - pkStartTime));
            }
        } else {
            // Sides and names are set here only when pkValueView is not already shown; otherwise
            // the values from the start event stay in place.
            if (!pkValueView.isShowing()) {
                if (roomNumber.equals(pkEndInfo.from)) {
                    pkValueView.setColorMode(PKValueView.COLOR_MODE_DEFAULT);
                    pkSessionId = pkEndInfo.to;
                } else {
                    pkValueView.setColorMode(PKValueView.COLOR_MODE_REVERSED);
                    pkSessionId = pkEndInfo.from;
                }
                pkValueView.setAvatarUrls(pkEndInfo.from, pkEndInfo.to);
                pkValueView.setScores(pkEndInfo.from_nickname, pkEndInfo.to_nickname);
            }

            pkValueView.updateScores(pkEndInfo.fromvalue, pkEndInfo.tovalue);
            pkValueView.setTopUsers(pkEndInfo.usersfrom, pkEndInfo.usersto);

            // The winner flag goes to whichever side matches userId; any other id shows neither
            // side as winner.
            if (userId.equals(pkEndInfo.from)) {
                pkValueView.showStatus(true, false);
            } else if (userId.equals(pkEndInfo.to)) {
                pkValueView.showStatus(false, true);
            } else {
                pkValueView.showStatus(false, false);
            }
            // When pkEndInfo.time is empty the end phase falls back to 120,000 ms (two minutes).
            // Otherwise it is time in seconds minus the ms passed since pkEndTime; for "60" and
            // 1,500 ms elapsed this gives 58,500.
            long duration = 120000L;
            if (!TextUtil.isEmpty(pkEndInfo.time)) {
                long endTime = AppUtil.getCurrentTime();
                duration = Long.valueOf(pkEndInfo.time) * 1000L - (endTime - pkEndTime);
            }

            // This branch reads pkStartInfo, so it must not be null even when only an end event
            // has arrived.
            if (!pkStartInfo.from.equals(roomInfo.userid)) {
                pkValueView.endCountDown(duration + 500L);
            } else {
                pkValueView.endCountDown(duration);
            }
        }
    }

    private void recycleCachedBitmap() {
        if (blurBitmap != null) {
            // recycle is skipped on an already recycled bitmap, and the field is nulled so the
            // bitmap is never used again after recycling.
            if (!blurBitmap.isRecycled()) {
                blurBitmap.recycle();
            }
            blurBitmap = null;
        }
    }

    private void setVideoFrameX(float x) {
        videoFrameLayout.setTranslationX(x);
    }

    private void onConnectRestored() {
        MiscUtils.logDebug("connect_info", autoStartPush + "*" + connectedFlagL);
        // Recovery counts only when both autoStartPush and connectedFlagL are set. It then clears
        // the closing state, restores countdownMax to 36 and cancels any pending timeout, so the
        // close countdown does not fire after the stream is back.
        if (autoStartPush && connectedFlagL) {
            if (isClosing) {
                isClosing = false;
                countdownMax = 36;
                // The toast is posted to the UI thread because this path may run from a callback
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MiscUtils.showErrorToast(FullScreenPushActivity.this, "直播已恢复");
                    }
                });
            }
            if (pendingCallback != null) {
                pendingCallback.cancel();
                pendingCallback = null;
            }
        }
    }

    private void releasePusher() {
        // Pushing stops before the preview view is detached. cloudVideoView is cleared so a second
        // call skips the removal.
        if (livePusher != null) {
            livePusher.stopPush();
        }
        if (bottomLeftLayout != null && cloudVideoView != null) {
            bottomLeftLayout.removeView(cloudVideoView);
            cloudVideoView = null;
        }
    }

    private void adjustGameBottomLayout(float y) {
        // While the gift panel is open, the message list and bottom game keep their current
        // position.
        if (gameWebView.isBottomGame()) {
            if (giftPanelOpen) return;
            if (bottomIconView.isGiftIcon()) {
                // The message list sits above the game, so its offset is y minus the game's
                // height.
                roomMsgView.transRVY(y - gameWebView.getGameHeight());
                gameWebView.transGameY(y);
            } else if (bottomIconView.isGameIcon()) {
            }
        } else if (gameWebView.isFullGame()) {
            if (giftPanelOpen) return;
        } else {
            gameWebView.isNoGame();
        }
    }

    private void releaseViews() {
        if (gameWebView != null) gameWebView.release();
        if (roomMsgView != null) roomMsgView.release();
        if (flyMsgView != null) flyMsgView.release();
        if (showingGiftView != null) showingGiftView.release();
        if (luxGiftView != null) luxGiftView.release();
        if (blackUserView != null) blackUserView.release();
        if (adminUserView != null) adminUserView.release();
        if (userCardView != null) userCardView.release();
        if (roomUserListView != null) roomUserListView.release();
        if (shouHuListView != null) shouHuListView.release();
        if (mixUserListView != null) mixUserListView.unregister();
        if (pkValueView != null) pkValueView.reset();
        if (startShowView != null) startShowView.unregisterEvents();
        if (beautyDialog != null) beautyDialog.release();
        if (wishAnchorView != null) wishAnchorView.unregister();
        if (wishView != null) wishView.unregisterEvents();
    }

    private void translateContentX(float x) {
        if (gameWebView.isBottomGame()) {
            if (isRightPanelShown) {
                // With the right panel open, the anchor panel's width is added so the video and
                // game move together with the swipe offset x.
                setVideoFrameX(anchorPanelView.getWidth() + x);
                gameWebView.transGameX(x + (float) anchorPanelView.getWidth());
            }
        } else if (gameWebView.isFullGame()) {
            if (isRightPanelShown) {
                setVideoFrameX(x + (float) anchorPanelView.getWidth());
            } else if (gameFullOpen) {
                gameWebView.transGameX(x + (float) anchorPanelView.getWidth());
            }
        } else if (gameWebView.isNoGame() && isRightPanelShown) {
            setVideoFrameX(x + (float) anchorPanelView.getWidth());
        }
    }

    private void hideEditKeyboard() {
        if (roomEditView.isEditShow()) {
            roomEditView.hideKeyBoard();
        }
    }

    private void removeLianMaiApply(String userId, String lastlong) {
        if (lianMaiApplyList != null) {
            for (UserLianMaiApplyInfo user : lianMaiApplyList) {
                if (user.userid.equals(userId)) {
                    // Removing inside a for-each is allowed here only because the loop breaks
                    // straight away; carrying on would throw ConcurrentModificationException. At
                    // most the first entry with a matching userid is removed.
                    lianMaiApplyList.remove(user);
                    break;
                }
            }
        }
    }

    /**
     * This is the mirror of translateContentX for the closed panel: the raw offset is used with no
     * panel width added.
     */
    private void translateContentLeft(float x) {
        if (gameWebView.isBottomGame()) {
            if (!isRightPanelShown) {
                setVideoFrameX(x);
                gameWebView.transGameX(x);
            }
        } else if (gameWebView.isFullGame()) {
            if (!gameFullOpen) {
                gameWebView.transGameX(x);
            } else if (!isRightPanelShown) {
                setVideoFrameX(x);
            }
        } else if (gameWebView.isNoGame() && !isRightPanelShown) {
            setVideoFrameX(x);
        }
    }

    private void startPushIfReady() {
        // isClosing guards against re-entry: a second call while a reconnect is pending returns at
        // once. The reconnect runs only when both connectedA and connectedB are false; otherwise
        // the flag is cleared again.
        if (isClosing) return;
        isClosing = true;
        autoStartPush = false;
        autoStartPush = false;
        if (!connectedA && !connectedB) {
            reconnectPush();
        } else {
            isClosing = false;
        }
    }

    private void resumePush() {
        if (livePusher != null) {
            // Video and audio resume only when StartShowView.screenType is 1; other screen types
            // leave the pusher paused.
            if (StartShowView.screenType == 1) {
                encoderPaused = false;
                livePusher.resumeVideo();
                livePusher.resumeAudio();
            }
        }
    }

    private void translateMsgListY(float y) {
        if (gameWebView.isBottomGame()) {
            if (giftPanelOpen) {
                if (bottomIconView.isGiftIcon()) {
                    roomMsgView.transRVY(y);
                    // With the gift icon active, the game is pushed below the list by its own
                    // height.
                    gameWebView.transGameY(y + gameWebView.getGameHeight());
                } else if (bottomIconView.isGameIcon()) {
                    roomMsgView.transRVY(y);
                }
            }
        } else if (gameWebView.isFullGame()) {
            if (giftPanelOpen) {
                roomMsgView.transRVY(y);
            }
        } else if (gameWebView.isNoGame() && giftPanelOpen) {
            roomMsgView.transRVY(y);
        }
    }

    private void updateUserBalance(String senderId, String senderBalance, String senderBalance2, String receiverId, String receiverBalance, String roomTotalPoint) {
        // The sender gets the new balance, and the cache is rewritten so other screens read the
        // updated value. balance2 is kept when the new value is empty. A receiver only gets its
        // balance field updated in memory.
        if (senderId.equals(currentUser.user_info.userid)) {
            currentUser.user_info.balance = senderBalance;
            if (!TextUtil.isEmpty(senderBalance2)) {
                currentUser.user_info.balance2 = senderBalance2;
            }
            try {
                UserCache.getInstance().saveCache(new Gson().toJson(currentUser));
                runOnUiThread(() -> giftView.updateBalanceView());
            } catch (Exception e) {
                e.printStackTrace();
            }
            gameWebView.callGameRefreshBalance();
        } else if (receiverId.equals(currentUser.user_info.userid)) {
            currentUser.user_info.balance = receiverBalance;
            gameWebView.callGameRefreshBalance();
        }
        // The room total is replaced only when the gift went to this room's owner and a total was
        // sent, so an empty value never overwrites the shown score.
        if (receiverId.equals(roomInfo.userid) && !TextUtil.isEmpty(roomTotalPoint)) {
            roomInfo.totalpoint = roomTotalPoint;
            getRoomUIInfoChangeData().roompoint = formatStarlight(roomTotalPoint);
            getRoomUIInfoChangeData().post();
        }
    }

    private void resumeLiveSession() {
        roomHelper.sendVideoStart();
    }

    private void clearTouchList() {
        // Clearing resets isSwipeHandled as well, so the next gesture is judged from scratch.
        isSwipeHandled = false;
        if (touchList != null) {
            touchList.clear();
        }
    }
    private void resetPkState() {
        // Ending a PK turns the mic flag back on only if a PK was open, but endPk is always sent.
        if (isPkOpened) {
            isPkOpened = false;
            isMicOpened = true;
        }
        roomHelper.overPk();

        // The PK view may be null here, so its animations are stopped only when it exists.
        if (pkValueView != null) {
            pkValueView.stopAnimations();
        }
        isMicConnected = false;
        stickerView.setIsPk(false);
        // Task visibility changes are posted to the UI thread, so this method can be called from a
        // non-UI callback. The other view calls in this method are not posted.
        runOnUiThread(() -> {
            // In both branches taskLayout stays invisible; only taskContainer depends on whether
            // task data has arrived.
            if (hasTaskData) {
                taskContainer.setVisibility(View.VISIBLE);
                taskLayout.setVisibility(View.INVISIBLE);
            } else {
                taskContainer.setVisibility(View.INVISIBLE);
                taskLayout.setVisibility(View.INVISIBLE);
            }
        });

        if (isMicOpened) {
            stopPlayback();
            bottomLinearLayout.setVisibility(View.GONE);
            stickerView.setVisibility(View.VISIBLE);
            advFloatLayout.setVisibility(View.VISIBLE);
            isMicOpened = false;
        }
    }


    private void reportUser(String why, String content, String reportImagePath, String userId) {
        if (!isLogin()) {
            login();
            return;
        }
        // Checks run in order: login first, then report type, then reason. Each failure returns
        // before the progress dialog is shown.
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
        // An image is attached only when a path was given; that path is sent as a File part named
        // "image".
        if (!MiscUtils.isEmpty(reportImagePath)) {
            param.add("image", new File(reportImagePath));
        }
        param.add("userid", userId);
        (HttpClient.getInstance(this.getApplication()))
                .post(ApiUrls.apiHost + "v4/mine/report_to_user", param, new HttpListener() {
                    @Override
                    public void onException(CallMessage message, Throwable t) {
                        dismissProgress();
                        showNetException();
                    }

                    @Override
                    public void onHttpSuccess(CallMessage message, String jsonStr) {
                        dismissProgress();
                        CommonResult result = (new Gson()).fromJson(jsonStr, CommonResult.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null parse result leaves the dialog open and shows no toast.
                                if (result == null) return;
                                MiscUtils.showErrorToast(FullScreenPushActivity.this, result.getMsg());
                                if (reportDialog != null && reportDialog.isShowing()) {
                                    reportDialog.dismiss();
                                }
                            }
                        });
                    }
                });
    }

    private void closeGiftDialog() {
        // Passing zero offsets and null moves the bottom panel back to its rest position.
        updateBottomPanelOnSwipeUp(0.0F, 0.0F, null);
        HttpLogger.e("关闭礼物118");
    }

    private void sendChatMessage() {
        chatHelper.setRoomSpeakLevel(roomInfo.fayan);
    }
    private RelativeLayout bottomLayout2;
    private boolean isAnchorOnline = false;
    private long mTimer = 0;
    private long nTimer = 0;
    private long animDuration = 150;
    private float sideSwipeThreshold = 150;
    private float verticalSwipeThreshold = 150;
    V2TXLivePlayer livePlayer2;
    private BlackListPresenter blackListHelper;

    // 上滑：距离不足阈值或轨迹有反向时恢复原位，否则打开底部面板
    private void updateBottomPanelOnSwipeUp(float deltaY, float deltaX, ArrayList<Touch> touchCoordinate) {
        boolean cancelSwipe = false;
        // When both deltas are zero and the list is null, this block is skipped and cancelSwipe
        // stays false, so the panel opens.
        if ((deltaY != 0 || deltaX != 0 || touchCoordinate != null) && !(deltaY >= verticalSwipeThreshold)) {
            boolean isSwipeListReversed = false;
            // Any single step whose y is below the previous point counts as a reversal, even if
            // the overall deltaY is large but under the threshold.
            for (int i = 1; i < touchCoordinate.size(); i++) {
                if (touchCoordinate.get(i).y < touchCoordinate.get(i - 1).y) {
                    isSwipeListReversed = true;
                }
            }
            if (!isSwipeListReversed) {
                // The cast to double keeps this a floating ratio. With deltaX of 0 the ratio
                // becomes infinite and passes the test, and 0/0 gives NaN, which fails it and
                // cancels the swipe.
                if (!((double) deltaY / deltaX > 3)) {
                    cancelSwipe = true;
                }
            } else {
                cancelSwipe = true;
            }
        }
        if (cancelSwipe) {
            if (gameWebView.isBottomGame()) {
                if (!giftPanelOpen) {
                    if (bottomIconView.isGiftIcon()) {
                        roomMsgView.animateRVY(-gameWebView.getGameHeight(), animDuration);
                        gameWebView.animateGameY(0, animDuration);
                    } else {
                        bottomIconView.isGameIcon();
                    }
                }
            } else if (!gameWebView.isFullGame()) {
                gameWebView.isNoGame();
            }
        } else if (gameWebView.isBottomGame()) {
            if (!giftPanelOpen) {
                if (bottomIconView.isGiftIcon()) {
                    roomMsgView.animateRVY(0, animDuration);
                    gameWebView.animateGameY(gameWebView.getGameHeight(), animDuration);
                    giftPanelOpen = true;
                } else if (bottomIconView.isGameIcon()) {
                    roomMsgView.animateRVY(0, animDuration);
                    giftPanelOpen = true;
                }
            }
        } else if (gameWebView.isFullGame()) {
            if (!giftPanelOpen) {
                roomMsgView.animateRVY(0, animDuration);
                giftPanelOpen = true;
            }
        } else if (gameWebView.isNoGame()) {
            if (!giftPanelOpen) {
                roomMsgView.animateRVY(0, animDuration);
                roomMsgView.animateALPHA(1, 300);
                giftPanelOpen = true;
            } else {
                roomMsgView.animateALPHA(1, 300);
            }
        }
    }

    /**
     * The dialog is built once and reused, so later opens show the same instance wired to the same
     * beautyManager.
     */
    private void showBeautyDialog() {
        if (beautyDialog == null) {
            beautyDialog = new BeautyOptionDialog(this, R.style.CommonDialog_Style);
            beautyDialog.setActivity(this);
            beautyDialog.setBeautyManager(beautyManager);
        }
        beautyDialog.show();
    }

    // 左滑：距离不足阈值或轨迹有反向时恢复原位，否则收回侧边面板或游戏
    private void updateSidePanelOnSwipeLeft(float deltaX, float deltaY, ArrayList<Touch> touchCoordinate) {
        boolean cancelSwipe = true;
        // A leftward travel of at least sideSwipeThreshold (150 px) completes regardless of the
        // path shape.
        if (!(deltaX <= -sideSwipeThreshold)) {
            boolean isSwipeListReversed = false;
            for (int i = 1; i < touchCoordinate.size(); i++) {
                if (touchCoordinate.get(i).x > touchCoordinate.get(i - 1).x) {
                    isSwipeListReversed = true;
                }
            }
            if (isSwipeListReversed) {
                cancelSwipe = true;
            } else if ((double) deltaX / deltaY < -4) {
                cancelSwipe = false;
            }
        } else {
            cancelSwipe = false;
        }

        // When the swipe is cancelled, elements go back to the width offset, which is where they
        // sit while shown aside.
        if (cancelSwipe) {
            if (gameWebView.isBottomGame()) {
                if (isRightPanelShown) {
                    animateFrameTranslationX(anchorPanelView.getWidth(), animDuration);
                    gameWebView.animateGameX(anchorPanelView.getWidth(), animDuration);
                }
            } else if (gameWebView.isFullGame()) {
                if (isRightPanelShown) {
                    animateFrameTranslationX(anchorPanelView.getWidth(), animDuration);
                } else if (gameFullOpen) {
                    gameWebView.animateGameX(anchorPanelView.getWidth(), animDuration);
                }
            } else if (gameWebView.isNoGame() && isRightPanelShown) {
                animateFrameTranslationX(anchorPanelView.getWidth(), animDuration);
            }
        } else if (gameWebView.isBottomGame()) {
            if (isRightPanelShown) {
                animateFrameTranslationX(0, animDuration);
                gameWebView.animateGameX(0, animDuration);
                isRightPanelShown = false;
            }
        } else if (gameWebView.isFullGame()) {
            if (isRightPanelShown) {
                animateFrameTranslationX(0, animDuration);
                isRightPanelShown = false;
            } else if (gameFullOpen) {
                gameWebView.animateGameX(0, animDuration);
                gameFullOpen = false;
                onFullGameMovedBack();
            }
        } else if (gameWebView.isNoGame() && isRightPanelShown) {
            animateFrameTranslationX(0, animDuration);
            isRightPanelShown = false;
        }
    }

    private void showHeaderView() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    // 右滑：距离不足阈值或轨迹有反向时恢复原位，否则移出侧边面板或游戏
    private void updateSidePanelOnSwipeRight(float deltaX, float deltaY, ArrayList<Touch> touchCoordinate) {
        // A short swipe completes only if x never decreases between samples and deltaX/deltaY
        // exceeds 4. For example, 100/20 = 5 completes.
        boolean cancelSwipe = false;
        if (!(deltaX >= sideSwipeThreshold)) {
            boolean isSwipeListReversed = false;
            for (int i = 1; i < touchCoordinate.size(); i++) {
                if (touchCoordinate.get(i).x < touchCoordinate.get(i - 1).x) {
                    isSwipeListReversed = true;
                }
            }
            if (!isSwipeListReversed) {
                if (!((double) deltaX / deltaY > 4)) {
                    cancelSwipe = true;
                }
            } else {
                cancelSwipe = true;
            }
        }

        if (cancelSwipe) {
            if (gameWebView.isBottomGame()) {
                if (!isRightPanelShown) {
                    animateFrameTranslationX(0, animDuration);
                    gameWebView.animateGameX(0, animDuration);
                }
            } else if (gameWebView.isFullGame()) {
                if (!gameFullOpen) {
                    gameWebView.animateGameX(0, animDuration);
                } else if (!isRightPanelShown) {
                    animateFrameTranslationX(0, animDuration);
                }
            } else if (gameWebView.isNoGame() && !isRightPanelShown) {
                animateFrameTranslationX(0, animDuration);
            }
        } else if (gameWebView.isBottomGame()) {
            if (!isRightPanelShown) {
                animateFrameTranslationX(anchorPanelView.getWidth(), animDuration);
                gameWebView.animateGameX(anchorPanelView.getWidth(), animDuration);
                isRightPanelShown = true;
            }
        } else if (gameWebView.isFullGame()) {
            if (!gameFullOpen) {
                gameWebView.animateGameX(anchorPanelView.getWidth(), animDuration);
                gameFullOpen = true;
                // Called only after gameFullOpen has been set, so the hook sees the new state.
                onFullGameMovedAside();
            } else if (!isRightPanelShown) {
                animateFrameTranslationX(anchorPanelView.getWidth(), animDuration);
                isRightPanelShown = true;
            }
        } else if (gameWebView.isNoGame() && !isRightPanelShown) {
            animateFrameTranslationX(anchorPanelView.getWidth(), animDuration);
            isRightPanelShown = true;
        }
    }

    private void showEffectDialog() {
        effectDialog.show(getSupportFragmentManager(), "");
    }

    // 上下滑动 松手后将底部面板恢复到原位的公共方法
    private void resetBottomPanel() {
        updateBottomPanelOnSwipeDown(0, 0, null);
    }

    // 下滑：距离不足阈值或轨迹有反向时恢复原位，否则关闭底部面板
    private void updateBottomPanelOnSwipeDown(float deltaY, float deltaX, ArrayList<Touch> touchCoordinate) {
        boolean cancelSwipe = true;
        if ((deltaY != 0 || deltaX != 0 || touchCoordinate != null) && !(deltaY <= -verticalSwipeThreshold)) {
            boolean isSwipeListReversed = false;
            for (int i = 1; i < touchCoordinate.size(); i++) {
                if (touchCoordinate.get(i).y > touchCoordinate.get(i - 1).y) {
                    isSwipeListReversed = true;
                }
            }
            if (isSwipeListReversed) {
                cancelSwipe = true;
            } else if ((double) deltaY / deltaX < -3) {
                cancelSwipe = false;
            }
        } else {
            cancelSwipe = false;
        }

        if (cancelSwipe) {
            if (gameWebView.isBottomGame()) {
                if (giftPanelOpen) {
                    if (bottomIconView.isGiftIcon()) {
                        roomMsgView.animateRVY(0, animDuration);
                        gameWebView.animateGameY(gameWebView.getGameHeight(), animDuration);
                    } else if (bottomIconView.isGameIcon()) {
                        bottomIconView.animateIconsY(0, animDuration);
                        roomMsgView.animateRVY(0, animDuration);
                    }
                }
            } else if (gameWebView.isFullGame()) {
                if (giftPanelOpen) {
                    roomMsgView.animateRVY(0, animDuration);
                }
            } else if (gameWebView.isNoGame() && giftPanelOpen) {
                roomMsgView.animateRVY(0, animDuration);
            }
        } else if (gameWebView.isBottomGame()) {
            // With the game icon active, only the flag is cleared and no animation runs in this
            // branch.
            if (giftPanelOpen) {
                if (bottomIconView.isGiftIcon()) {
                    roomMsgView.animateRVY(-gameWebView.getGameHeight(), animDuration);
                    gameWebView.animateGameY(0, animDuration);
                    giftPanelOpen = false;
                } else if (bottomIconView.isGameIcon()) {
                    giftPanelOpen = false;
                }
            }
        } else if (gameWebView.isFullGame()) {
            if (giftPanelOpen) {
                giftPanelOpen = false;
            }
        } else if (gameWebView.isNoGame() && giftPanelOpen) {
            giftPanelOpen = false;
        }
    }

    /**
     * Each call builds a new dialog and replaces the previous reference. The admin list is copied
     * in only when adminIds is non-null.
     */
    private void showViewerSetDialog(String userid, boolean isAdmin, boolean show_add_admin, boolean show_kick_room) {
        viewerSetDialog = new ViewerSetDialog(this, userid, new ViewerSetDialog.ViewerActionListener() {
            @Override
            public void onKickOut(@NotNull String targetUserId) {
                super.onKickOut(targetUserId);
                AlertDialog alertDialog = new AlertDialog(FullScreenPushActivity.this, new AlertDialog.OkListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        roomHelper.kickOut(roomNumber, userid);
                    }
                });
                alertDialog.show();
                alertDialog.setContent("该用户将无法进入本场直播");
            }

            @Override
            public void onMuteSpeak(@NotNull String targetUserId) {
                super.onMuteSpeak(targetUserId);
                blackListHelper.kickUser(roomInfo.userid, targetUserId);
            }

            @Override
            public void onSetAdmin(@NotNull String targetUserId, boolean isAdmin) {
                super.onSetAdmin(targetUserId, isAdmin);
                AlertDialog alertDialog = new AlertDialog(FullScreenPushActivity.this, new AlertDialog.OkListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        if (isAdmin) {
                            roomHelper.delAdmin(roomNumber, userid);
                        } else {
                            roomHelper.setAdminAdd(roomNumber, userid);
                        }
                    }
                });
                alertDialog.show();
                if (isAdmin) {
                    alertDialog.setContent("该用户将被取消管理员");
                } else {
                    alertDialog.setContent("该用户将被设为管理员");
                }
            }

            @Override
            public void onBlackList(@NotNull String targetUserId) {
                super.onBlackList(targetUserId);
                AlertDialog alertDialog = new AlertDialog(FullScreenPushActivity.this, new AlertDialog.OkListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        roomHelper.addBlacklist(roomNumber, userid);
                    }
                });
                alertDialog.show();
                alertDialog.setContent("该用户将无法进入当前主播所有直播间");
            }

        });
        if (adminIds != null) {
            viewerSetDialog.replaceAdminList(adminIds);
        }
        viewerSetDialog.show();
    }

    /**
     * The try block covers only issuing the request. Exceptions thrown later inside the response
     * callback are not caught here.
     */
    private void showHeadlinePurchase() {
        try {
            HttpClient.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/headline_config", null, new HttpListener() {
                @Override
                public void onException(CallMessage res, Throwable e) {
                    super.onException(res, e);
                }

                @Override
                public void onHttpSuccess(CallMessage cm, final String err) {
                    super.onHttpSuccess(cm, err);
                    Gson gs = new Gson();
                    JsonObject jo = gs.fromJson(err, JsonObject.class);
                    if (jo.get("code").getAsString().equals("200")) {
                        final JsonObject data = jo.get("data").getAsJsonObject();
                        // The dialog is created through runOnUiThread, so it is built on the main
                        // thread whatever thread delivers the response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final HeadlinesHelpDialog mHeadlinesHelpDialog = new HeadlinesHelpDialog(FullScreenPushActivity.this, data.get("headline_money").getAsString(), data.get("headline_duration").getAsString());
                                mHeadlinesHelpDialog.setListener(new HeadlinesHelpDialog.HeadlineDialogListener() {
                                    @Override
                                    public void onOpenGift() {
                                        // Opening the gift view dismisses the help dialog so the
                                        // two are not shown together.
                                        giftView.setVisibility(View.VISIBLE);
                                        mHeadlinesHelpDialog.dismiss();
                                    }
                                });
                                mHeadlinesHelpDialog.show();
                            }
                        });

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing is scheduled unless the anchor is online at call time, and the state is checked
     * again when the task runs.
     */
    private void scheduleOnlineCheck() {
        if (isAnchorOnline) {
            runAbsHandler(new Runnable() {
                @Override
                public void run() {
                    // Every run increments nTimer. The refresh fires only when nTimer equals
                    // mTimer - 1 at that moment and the anchor is still online.
                    if (nTimer == mTimer - 1 && isAnchorOnline) {
                        loadRoomInfo();

                    }
                    nTimer++;
                }
            }, 3000 * 100);
        }
    }

    private void onRoomCommand(String type, String key, String value) {
        Map<String, String> data = new HashMap<>();
        data.put(key, value);
        roomHelper.sendParamMap(data);
    }

    private void enableConnectMic() {
        // Both connect-mic toggles read the same stored room number and differ only in the 1 or 0
        // passed to followRoom.
        String roomNumber = ConfigStore.instance.getMmkvString("fc_connect_mic_number");
        contributionHelper.followRoom(roomNumber, 1);
    }

    private void openPrivateRoom() {
        ActivityRouter.getLauncher("ROOMPRIVATEACTIVITY").launch(this, null);
    }

    private void disableConnectMic() {
        String roomNumber = ConfigStore.instance.getMmkvString("fc_connect_mic_number");
        contributionHelper.followRoom(roomNumber, 0);
    }
    private LinearLayout bottomLinearLayout;
    private HashMap<String, String> extraParamsMap;
    RoomInfoResponse roomInfo2;
    private FloatAdvFL advFloatLayout;
    LiveRoomApi presenter2;
    private LinearLayout leftBottomLayout;
    private LinearLayout rightLinearLayout;
    private AnchorManagerDialog anchorManagerDialog;
    private int aCount;
    private ImageView bImageView;
    private int bCount;
    private LinearLayout bottomBar;
    private LinearLayout activityContentLayout;
    EvenLineDialog connectMicApplyDialog2;
    private RoomFunctionDialog moreFunctionDialog2;
    private ImageView closeButton;
    private LinearLayout bottomLayout4;
    private LinearLayout chatLayout;
    private RelativeLayout newHeadLayout;
    private boolean isActive = true;
    private boolean hasTaskData = false;
    String mic = "0";
    boolean connectOnHold = false;
    private boolean isMicConnected = false;

    private void showMoreFunctionDialog() {
        // The function dialog and its listeners are built once; later calls only resync the
        // switches and show it.
        if (moreFunctionDialog2 == null) {
            moreFunctionDialog2 = new RoomFunctionDialog(this, R.style.CommonDialog_Style);
            moreFunctionDialog2.setAnchorMode(true);

            moreFunctionDialog2.setListener(new RoomFunctionDialog.FunctionListener() {
                @Override
                public void onAllowance() {
                    super.onAllowance();
                    allowanceDialog = new AllowanceDialog();
                    allowanceDialog.show(getSupportFragmentManager(), null);
                }

                @Override
                public void onAnchorHeart() {
                    super.onAnchorHeart();
                    wishAnchorView.setData(taskDayResponse);
                    wishAnchorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBeautyAr() {
                    super.onBeautyAr();
                }

                @Override
                public void onAdmin() {
                    super.onAdmin();
                    anchorManagerDialog = new AnchorManagerDialog(FullScreenPushActivity.this, new AnchorManagerDialog.ManagerListener() {
                        @Override
                        public void onSensitiveClick() {
                            super.onSensitiveClick();
                            showSensitiveWordsDialog();
                            anchorManagerDialog.dismiss();
                        }

                        @Override
                        public void onRoomManagerClick() {
                            super.onRoomManagerClick();
                            new LiveManagerDialog(roomInfo.usernumber).show(getSupportFragmentManager(), "");
                            anchorManagerDialog.dismiss();
                        }

                        @Override
                        public void onSpeekLevelClick() {
                            super.onSpeekLevelClick();
                            Intent intent = new Intent(FullScreenPushActivity.this, SensitiveWordsAcitity.class);

                            FullScreenPushActivity.this.startActivity(intent);
                            anchorManagerDialog.dismiss();
                        }

                        @Override
                        public void onSetAdminClick() {
                            super.onSetAdminClick();
                            chatHelper.loadSpeekLevel();
                            anchorManagerDialog.dismiss();
                        }
                    });
                    anchorManagerDialog.show();
                }

                @Override
                public void onAnchorMicChanged(boolean value) {
                    super.onAnchorMicChanged(value);
                }

                @Override
                public void onAnimate() {
                    super.onAnimate();
                    // Lux is toggled first, and the state is read back afterward, so the toast and
                    // the dialog switch show the new state.
                    luxGiftView.enableLux(!luxGiftView.isGiftLuxOn());
                    // Any effect that is playing is stopped on every toggle, whether lux is being
                    // turned on or off.
                    EffectPlayer.getInstance().stop();
                    if (luxGiftView.isGiftLuxOn()){

                        showToastShort(getResources().getString(R.string.ROOM_tip_13));
                    }else {

                        showToastShort(getResources().getString(R.string.ROOM_tip_14));
                    }

                    moreFunctionDialog2.setAnimateOn(luxGiftView.isGiftLuxOn());
                }

                @Override
                public void onBeauty() {
                    super.onBeauty();
                    resetPanels();
                }

                @Override
                public void onBeautyOp() {
                    super.onBeautyOp();
                    showBeautyDialog();
                }

                @Override
                public void onCamera() {
                    super.onCamera();
                    switchCamera();
                }

                @Override
                public void onConnection() {
                    super.onConnection();
                    // The MoreDialog is created only on first use, so its listener keeps referring
                    // to this activity for its whole lifetime.
                    if (moreFunctionDialog == null) {
                        moreFunctionDialog = new MoreDialog(FullScreenPushActivity.this);
                        moreFunctionDialog.setListener(new MoreDialog.MoreListener() {
                            @Override
                            public void share() {
                                shareMyRoom();
                            }

                            @Override
                            public void connectLine() {
                                // The apply dialog and its listener are built once and reused on
                                // later taps.
                                if (connectMicApplyDialog2 == null) {
                                    connectMicApplyDialog2 = new EvenLineDialog(FullScreenPushActivity.this, R.style.CommonDialog_Style);

                                    connectMicApplyDialog2.setListener(new EvenLineDialog.EvenLineListener() {
                                        @Override
                                        public void accept() {

                                        }

                                        @Override
                                        public void refuse() {

                                        }


                                        @Override
                                        public void cancel() {

                                        }

                                        @Override
                                        public void onLianmaiChanged(String status) {

                                            presenter2.setLianmaiAllowed(roomNumber, status);

                                        }

                                    });
                                }
                                // Call data is refreshed each time before the dialog is shown or
                                // the connection is stopped, using roomInfo2 as it stands at tap
                                // time.
                                connectMicApplyDialog2.setCallData(3, "10", null, roomInfo2);
                                // Icon type 1 is treated as an active connection. Tapping the
                                // entry then ends the connection and resets PK state instead of
                                // opening the apply dialog.
                                if (lianMaiIconView.type == 1) {
                                    roomHelper.sendShowerBreak();
                                    connectOnHold = false;
                                    // isMicOpened is set just before resetPkState() so that its
                                    // branch runs: playback stops, the bottom layout hides and the
                                    // flag is cleared again.
                                    isMicOpened = true;
                                    resetPkState();
                                } else {
                                    connectMicApplyDialog2.show();
                                }
                            }
                        });
                    }
                    moreFunctionDialog.show();
                }

                @Override
                public void onEffect() {
                    super.onEffect();
                    showEffectDialog();
                }

                @Override
                public void onGame() {
                    super.onGame();

                }

                @Override
                public void onGiftMusic() {
                    super.onGiftMusic();
                    // The same read-after-toggle order keeps the music toast and dialog switch in
                    // line with the new state.
                    luxGiftView.enableLuxMusic(!luxGiftView.isGiftMusicOn());
                    if (luxGiftView.isGiftMusicOn()){

                        showToastShort(getResources().getString(R.string.ROOM_tip_11));
                    }else {
                        showToastShort(getResources().getString(R.string.ROOM_tip_12));

                    }
                    moreFunctionDialog2.setGiftMusicOn(luxGiftView.isGiftMusicOn());
                }

                @Override
                public void onLight() {
                    super.onLight();

                    toggleLight();


                    // After toggling the light, the switch is refreshed from the room lock and
                    // gift display state, not from a separate light flag.
                    moreFunctionDialog2.setLightOn(isRoomLocked(), canShowGift());
                }

                @Override
                public void onLxgbChanged(boolean isOn) {
                    super.onLxgbChanged(isOn);
                    lxgbOn = isOn;
                    updateLxgbRanking();
                }

                @Override
                public void onMirror() {
                    super.onMirror();
                    toggleEncoderMirror();
                    moreFunctionDialog2.setMirrorOn(encoderMirror);
                }

                @Override
                public void onPk() {
                    super.onPk();
                    showPkPickDialog();
                }

                @Override
                public void onPaper() {
                    super.onPaper();
                    stickerView.showSticker();
                }

                @Override
                public void onPayMode() {
                    super.onPayMode();
                    toggleMicrophone();
                    // This entry toggles the microphone, and the pay mode switch is then refreshed
                    // from payMode.
                    moreFunctionDialog2.setPayModeOn(payMode);
                }

                @Override
                public void onRedpack() {
                    super.onRedpack();

                }

                @Override
                public void onShare() {
                    super.onShare();
                    shareMyRoom();
                }

                @Override
                public void onSysMsgChanged(boolean isOn) {
                    super.onSysMsgChanged(isOn);
                    sysMsgOn = isOn;

                }

                @Override
                public void onComment() {
                    super.onComment();
                    HttpLogger.e("关闭礼物115");
                    startActivity(new Intent(FullScreenPushActivity.this, ChatEditDialog.class));

                }

                @Override
                public void onFont() {
                    super.onFont();
                    SetFontDialog setFontDialog = new SetFontDialog(FullScreenPushActivity.this, new OffsetCallback() {
                        @Override
                        public void onOffset(int offset) {
                            // The font offset is stored as a string preference before the message
                            // view reloads it, so the refresh picks up the new size.
                            MiscUtils.savePreference(FullScreenPushActivity.this, "sp_font_size", String.valueOf(offset));

                            roomMsgView.refreshFont();

                        }
                    });
                    setFontDialog.show();
                }

                @Override
                public void onGift() {
                    super.onGift();


                    // The gift view is made visible before showGiftView() runs.
                    giftView.setVisibility(View.VISIBLE);
                    showGiftView();

                }
            });
        }


        // Every switch is synced from current state before each show, so changes made outside the
        // dialog are reflected.
        moreFunctionDialog2.setLightOn(isRoomLocked(), canShowGift());
        moreFunctionDialog2.setGiftMusicOn(luxGiftView.isGiftMusicOn());
        moreFunctionDialog2.setAnimateOn(luxGiftView.isGiftLuxOn());
        moreFunctionDialog2.setPayModeOn(payMode);
        moreFunctionDialog2.setSysMsgOn(sysMsgOn);
        moreFunctionDialog2.setLxgbOn(lxgbOn);
        moreFunctionDialog2.show();


    }

    private void addFlyMessage(CostumFlyMsgExtra extra, int type, String content, String userId, String state) {
        FlyMsgItem item = new FlyMsgItem();
        item.msg = content;
        item.type = type;
        item.state = state;
        try {
            // A user id that parses to zero or less, or that is not a number at all, gets no
            // avatar; the parse failure is caught below rather than passed on.
            if (Long.valueOf(userId) <= 0) {
                item.avatar = null;
            } else {
                item.avatar = getAvatarUrl(userId);
            }
        } catch (Exception e) {
            item.avatar = null;
        }
        flyMsgView.onGetFlyMsg(extra, item);
    }

    private void resetMicState() {
        // "0" marks the microphone as off; the off icon set next keeps the view in line with this
        // state.
        mic = "0";
        closeMicImage.setImageDrawable(ContextCompat.getDrawable(FullScreenPushActivity.this, R.drawable.close_mic_off));
        bottomLinearLayout.setVisibility(View.VISIBLE);
        // The PK view offset subtracts the status bar height from aCount, so aCount is measured
        // from the top of the screen including the status bar.
        pkValueView.setLayoutOffset(aCount - ScreenUtil.getStatusBarHeight(FullScreenPushActivity.this), bCount);
        advFloatLayout.setVisibility(View.VISIBLE);

        // After the reset only the top float ad stays visible; the middle and bottom ad views and
        // the sticker view are hidden.
        floatAdvMiddleView.setVisibility(View.GONE);
        floatAdvBottomView.setVisibility(View.GONE);

        stickerView.setVisibility(View.GONE);

    }

    private void showMicUserCard(String id, String number) {

        userCardView.setUserId(id);
        userCardView.setUserNumber(number);
        userCardView.setIsMicUser(true);
        // For a mic user the card's room number is the user's own number, not this room's number.
        userCardView.setRoomNumber(number);
        // No admin list is passed for a mic user, unlike showOtherUserCard, which passes this
        // room's admins.
        userCardView.setAdmins(null);
        userCardView.setActivity(this);
        userCardView.setIsAudioRoom(false);
        userCardView.setIsAnchor(false);
        userCardView.setIsRight(true);
        userCardView.setReportBtnClickListener(new TextCallback() {
            @Override
            public void onText(final String txt) {
                reportDialog = new ReportDialog(FullScreenPushActivity.this, new TripleInputCallback() {

                    @Override
                    public void onInputComplete(String why, String content, String reportImagePath) {
                        reportUser(why, content, reportImagePath, txt);
                    }

                    @Override
                    public void onInputReset() {
                        IntentUtils.openPage(FullScreenPushActivity.this,12);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                reportDialog.show();
            }

            @Override
            public void onClear() {
                // Clearing from the card only shows a toast, because the anchor is live and cannot
                // move to the other room.
                ToastManager.getInstance(getApplication()).showToast("当前是在直播，无法跳转对面直播间");
            }
        });
        userCardView.show();
    }

    private void showPanels() {
        // While a start is pending the panels stay hidden. This check makes showPanels() do
        // nothing until that flag is cleared.
        if (hasPendingStart) {
            return;
        }
        activityContentLayout.setVisibility(View.VISIBLE);
        newHeadLayout.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        shouHuIconView.setVisibility(View.VISIBLE);
        roomUserListView.setVisibility(View.VISIBLE);
        bottomIconView.showIcons();
        roomMsgView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        bottomLayout4.setVisibility(View.VISIBLE);
        // chatLayout may be absent from the layout, so it is null-checked, as it is in
        // hidePanels().
        if (chatLayout != null) {
            chatLayout.setVisibility(View.VISIBLE);
        }
        leftBottomLayout.setVisibility(View.VISIBLE);

        openTreasureLayout.setVisibility(View.VISIBLE);

        // Stickers are restored last, once their containers are visible again.
        stickerView.showSticker();

    }

    // Other users' avatar URLs are cached per user id
    private String getAvatarUrl(String userId) {
        String avatarUrl;
        // The anchor's own avatar URL is built from the room's stored avatar update time, so it
        // changes only when that value changes.
        if (roomInfo.userid.equals(userId)) {
            avatarUrl = ApiUrls.getAvatarUrlByUid(userId, roomInfo.update_avatar_time);
        } else {
            // The cache map is created lazily on the first lookup for a user other than the
            // anchor.
            if (extraParamsMap == null) {
                extraParamsMap = new HashMap<>();
            }
            avatarUrl = extraParamsMap.get(userId);
            // A cache miss builds the URL with the current time, and the result is stored, so
            // later calls for the same user reuse that first URL instead of building a new one
            // each time.
            if (TextUtil.isEmpty(avatarUrl)) {
                avatarUrl = ApiUrls.getAvatarUrlByUid(userId, String.valueOf(AppUtil.getCurrentTime()));
            }
            extraParamsMap.put(userId, avatarUrl);
        }
        return avatarUrl;
    }

    private void refreshBlurBackground() {
        // A blur bitmap that already exists only gets a fixed background color; the screen
        // background is loaded only when there is no bitmap yet.
        if (blurBitmap != null) {
            bImageView.setBackgroundColor(ContextCompat.getColor(FullScreenPushActivity.this, R.color.color_313242));
        } else {
            loadScreenBackground();
        }
    }

    private void showGrabRedPackageDialog(boolean canGrab) {
        // Only the first queued red package is shown and claimed. The list must hold at least one
        // entry here, otherwise get(0) throws.
        grabRedPackageDialog = new GrabRedPackageDialog(this, redPackageList.get(0).getUid(), canGrab,
                redPackageList.get(0).getRe_content(), redPackageList.get(0).getDiamond_num());
        grabRedPackageDialog.show();
        // The listener is attached after show(), so it is in place only once the dialog is already
        // visible.
        grabRedPackageDialog.setGrabListener(new TriggerCallback() {
            @Override
            public void onTrigger() {
                // The dialog is dismissed before the claim request goes out, so the result arrives
                // through the red-package result callback rather than through this dialog.
                grabRedPackageDialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("action", "reAction");
                map.put("type", "re_receive");
                // The claim request reads the first entry again when the trigger fires. If the
                // list changed while the dialog was open, the id sent can differ from the one
                // displayed.
                map.put("re_give_id", redPackageList.get(0).getRe_give_id());
                roomHelper.sendParamMap(map);
            }
        });
    }

    private void showShouHuList() {
        // The guard list is shown only when its view exists.
        if (shouHuListView != null) {
            shouHuListView.show(roomNumber);
        }
    }

    private void hideBottomLayout() {
        bottomLayout.setVisibility(View.INVISIBLE);
    }

    private void showCommonTip(String msg) {
        // A single tip instance is reused, and its text is replaced on each call.
        if (commonTip == null) {
            commonTip = new CommonTip(this);
        }
        commonTip.setTip(msg);
        commonTip.show();
    }

    private void showPathGift(Gift gift, String sender, String sendNum, ArrayList<GiftReceUser> receUsers) {
        // Path gifts are skipped without error when the touch view is not present.
        if (pathImageTouchView == null) {
            return;
        }
        pathImageTouchView.show(gift, sender, sendNum, receUsers);
    }

    private void showOtherUserCard(String userId, String userNumber) {
        userCardView.setUserId(userId);
        userCardView.setUserNumber(userNumber);
        userCardView.setIsMicUser(false);
        userCardView.setRoomNumber(roomNumber);
        userCardView.setAdmins(adminIds);
        userCardView.setActivity(this);
        userCardView.setIsAudioRoom(false);
        userCardView.setIsRight(false);
        // 判断是不是主播
        if (!TextUtil.isEmpty(userId)) {
            userCardView.setIsAnchor(userId.equals(roomInfo.userid));
        } else if (!TextUtil.isEmpty(userNumber)) {
            userCardView.setIsAnchor(userNumber.equals(roomInfo.usernumber));
        }
        userCardView.show();
    }

    /**
     * This is the reverse of showPanels(), except that activityContentLayout and closeButton stay
     * as they are, and the right layout and daily task view are hidden here but are not brought
     * back there.
     */
    private void hidePanels() {
        newHeadLayout.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.INVISIBLE);
        shouHuIconView.setVisibility(View.INVISIBLE);
        roomUserListView.setVisibility(View.INVISIBLE);
        bottomIconView.hideIcons();
        roomMsgView.setVisibility(View.INVISIBLE);
        bottomLayout4.setVisibility(View.INVISIBLE);
        if (chatLayout != null) {
            chatLayout.setVisibility(View.INVISIBLE);
        }
        leftBottomLayout.setVisibility(View.INVISIBLE);
        openTreasureLayout.setVisibility(View.INVISIBLE);
        if (rightLinearLayout != null) {
            rightLinearLayout.setVisibility(View.INVISIBLE);
        }
        everyDayTaskView.setVisibility(View.INVISIBLE);
    }

    private void handleGiftClose() {
        // With the gift panel open, only the bottom panel is reset; otherwise the gift dialog is
        // closed.
        if (giftPanelOpen) {
            resetBottomPanel();
        } else {
            closeGiftDialog();
            HttpLogger.e("关闭礼物1110");
        }
    }

    public static void start(Context context, Intent intent) {
        // A caller's intent is retargeted to this activity, so any extras it carries are kept; a
        // null intent gets a new empty one.
        if (intent == null)
            intent = new Intent(context, FullScreenPushActivity.class);
        else
            intent.setClass(context, FullScreenPushActivity.class);
        // The context passed in must be able to start an activity; a non-activity context needs a
        // new-task flag on the intent.
        context.startActivity(intent);
    }
    private int pkEndSeconds;
    private int pkValueSeconds;
    private int pkDurationSeconds;
    private boolean isCameraFront = false;
    private int connectCount;
    private int cCount;
    private int dCount;
    private int eCount;
    private int fullWidth;
    private ImageView advImageView;
    private ImageView loveHeadlineImageView;
    private TextView dayPointText;
    String dayPoint;
    private int bottomOffset;
    private boolean isPushing = false;
    private boolean isPushStopped = false;
    private boolean isSwipeUp = false;
    private boolean isSwipeDown = false;
    private boolean isSwipeLeft = false;
    private boolean isSwipeRight = false;
    private CustomDialog dialogHolder3;
    private TextView fTextView2;
    private TextView iTextView2;
    private TextView gotoFamilyText;
    private TextView hTextView2;
    private RelativeLayout floatRelativeLayout;
    private ImageView closeRemindIcon;
    private LinearLayout kLinearLayout;

    private void closeGiftWindow() {
        // With the panel open, the panel is reset regardless; otherwise the gift dialog is closed
        // and the panel reset only when a bottom game is shown.
        if (giftPanelOpen) {
            if (gameWebView.isBottomGame()) {
                bottomIconView.showGift();
            }
            resetBottomPanel();
        } else {
            closeGiftDialog();
            HttpLogger.e("关闭礼物1111");
            if (gameWebView.isBottomGame()) {
                bottomIconView.showGift();
                resetBottomPanel();
            }
        }
    }
    CountdownTimer countdownTimer;
    private TextView timerText;
    int elapsedSeconds = 0;

    private void startCountdown2() {
        // Ticks every 1000 ms from a background thread, so all view updates go through
        // runOnUiThread.
        countDownTimer = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                // 倒计时未结束时才刷新界面上的倒计时
                if (!isCountdownDone) {
                    runOnUiThread(() -> {
                        // 仅在倒计时布局可见时更新
                        if (countdownLayout2.getVisibility() == View.VISIBLE) {
                            // 更新倒计时文本
                            countdownText2.setText(MiscUtils.formatSecondsToMinutes(countdownSeconds2) + "");
                            // 同步更新抢红包弹窗的倒计时
                            if (grabRedPackageDialog != null && grabRedPackageDialog.isShowing()) {
                                grabRedPackageDialog.updateCountdown(MiscUtils.formatSecondsToMinutes(countdownSeconds2));
                            }
                        }
                    });
                }
                // Checked before the decrement, so the tick that shows 0 also cancels; starting
                // from 60 the timer runs 61 ticks, and countdownSeconds2 ends at -1.
                if (countdownSeconds2 == 0) {
                    // 倒计时已完成，停止计时器
                    countDownTimer.cancel();
                    // 标记倒计时已完成
                    isCountdownDone = true;
                    // 倒计时结束后隐藏容器
                    runOnUiThread(() -> {
                        // The container is hidden only if the countdown layout is still visible at
                        // the moment the UI runnable runs.
                        if (countdownLayout2.getVisibility() == View.VISIBLE) {
                            bottomContainer.setVisibility(View.GONE);
                        }
                    });
                }
                // 每次计时器触发时，倒计时都会减少一秒
                countdownSeconds2--;
            }
        });
        // 启动计时器
        countDownTimer.start();
    }

    private void showGiftView() {
        giftView.setVisibility(View.VISIBLE);
    }

    private void startPushStream() {
        isPushing = true;  // 标记推流已开始
        // isPushing is set even when the screen type is not 1 and nothing is pushed.
        if (StartShowView.screenType == 1) {
            livePusher.startPush(currentUser.user_info.push_video_add);
        }
    }

    private void initRemindDialog() {
        dialogHolder3 = DialogHelper.createWithParams(this, R.layout.dialog_started_to_remind, R.style.Theme_Dialog_Black, Gravity.CENTER);
        fTextView2 = dialogHolder3.findViewById(R.id.ll_ahchor_avatar);
        iTextView2 = dialogHolder3.findViewById(R.id.ll_anchor_name);
        gotoFamilyText = dialogHolder3.findViewById(R.id.tv_goto_family);
        hTextView2 = dialogHolder3.findViewById(R.id.tv_remind);
        closeRemindIcon = dialogHolder3.findViewById(R.id.iv_close_remind);
        kLinearLayout = dialogHolder3.findViewById(R.id.ll_to);
        closeRemindIcon.setOnClickListener(this);
    }

    private void loadScreenBackground() {
        backgroundExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Decoded off the main thread; the event tells subscribers that blurBitmap is
                // ready.
                blurBitmap = BitmapUtils.decodeResourceRgb565(getResources(), R.drawable.room_common_bg);
                EventBus.getDefault().post(new ScreenBgBitmapData());
            }
        });
    }

    private void startPlayback(String videoUrl) {
        if (!isRunning) {
            setOverIconVisible(View.VISIBLE);
        }

        // 调整布局位置
        adjustLayoutPosition();

        // 修改LinearLayout的宽度和高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cloudVideoView.getLayoutParams();
        // Zero width with weight 1 lets the local view and the second player split the row
        // equally.
        layoutParams.width = 0;  // 设置新的宽度
        layoutParams.height = pkValueSeconds;

        layoutParams.weight = 1;  // 设置新的权重

        cloudVideoView.setLayoutParams(layoutParams);
        // pkEndSeconds holds a pixel offset from adjustLayoutPosition, not seconds; it aligns the
        // local video with the top of the split area.
        cloudVideoView.setTranslationY(pkEndSeconds);
        cloudVideoView.setTranslationX(0);  // 设置新的x偏移位置

        // The second video view is created once and reused, hidden with GONE in stopPlayback and
        // made visible again here.
        if (previewVideoView == null) {
            previewVideoView = new TXCloudVideoView(this);
            // The same LayoutParams object is shared with cloudVideoView, so later changes to it
            // through one view also affect the other.
            previewVideoView.setLayoutParams(layoutParams);
            previewVideoView.setTranslationY(pkEndSeconds);
            previewVideoView.setTranslationX(0);
            bottomLeftLayout.addView(previewVideoView);
        }
        if (previewVideoView.getVisibility() == View.GONE) {
            previewVideoView.setVisibility(View.VISIBLE);
        }
        if (livePlayer2 == null) {
            livePlayer2 = new V2TXLivePlayerImpl(this);
        }
        livePlayer2.setCacheParams(1, 1);
        livePlayer2.setRenderView(previewVideoView);
        livePlayer2.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        // Every branch plays the same accelerate URL, so isPc and seatNo currently do not change
        // the stream.
        if (anchorInfo.isPc) {
            if (seatNo.equals("3")) {
                livePlayer2.startPlay(anchorInfo.accelerateURL);
            } else {
                livePlayer2.startPlay(anchorInfo.accelerateURL);
            }
        } else {
            if (seatNo.equals("3")) {
                livePlayer2.startPlay(anchorInfo.accelerateURL);
            } else {
                livePlayer2.startPlay(anchorInfo.accelerateURL);
            }
        }
        // The result of this check is discarded and has no effect.
        videoUrl.contains("pk");
        // isCameraFront is used as the flag that a second player is running; stopPlayback only
        // tears it down while this is true.
        isCameraFront = true;
    }

    private void initPushView() {
        pushParamCache = PushParamCache.getCache(getApplication());

        cloudVideoView = new TXCloudVideoView(this);
        cloudVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bottomLeftLayout.addView(cloudVideoView);
        livePusher.setRenderView(cloudVideoView);
        // The camera starts with true and the microphone before the layout is fitted.
        livePusher.startCamera(true);
        //启动mic
        livePusher.startMicrophone();
        updatePushVideoLayout();
    }

    private void loadUserInfo() {
        dataHelper.loadSendRedPackages(roomInfo.userid);
    }

    private void startPlayFromVideoUrl(ShangMaiInfo shangMaiInfo) {
        bottomLayout2.setVisibility(View.INVISIBLE);
        livePlayer = new V2TXLivePlayerImpl(this);
        livePlayer.setCacheParams(1, 1);
        livePlayer.setRenderView(remoteVideoView);
        livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        // The play address is derived by replacing "push" with "play" in the pushed URL; every
        // occurrence is replaced, not just the path segment.
        String videourl = shangMaiInfo.getVideourl().replace("push", "play");
        if (seatNo.equals("3")) {
            livePlayer.startPlay(videourl);
        } else {
            livePlayer.startPlay(videourl);
        }
    }

    private void initRoomViews() {
        initBaseViews();

        gameWebView.setRoomView(this, floatRelativeLayout);
        gameWebView.setRoomInfo(roomInfo);

        // 聊天消息布局
        roomMsgView.setRoomUerId(roomInfo.userid);
        roomMsgView.initView();
        roomMsgView.setMarginBottom(bottomIconView.getViewHeight());

        // 飞屏消息布局
        flyMsgView.initView();
        flyMsgView.setBottomY(roomMsgView.getMsgTop());
        flyMsgView.setTopY((int) ScreenUtil.getScreenY(leftBottomLayout));

        // 展示中礼物布局
        showingGiftView.initView();
        showingGiftView.setGiftHeight(roomMsgView.getMsgTop() + MiscUtils.dpToPx(this, 140));
        everyDayTaskView.setRoominfo(roomInfo);
        if (roomInfo != null) {
            ArrayList<RoomAdv> imgList = roomInfo.img_list;
            if (imgList != null && !imgList.isEmpty()) {
                GlideImageLoader.loadImage(this, advImageView, imgList.get(0).img);
            }
        }
        GlideImageLoader.loadImage(this, loveHeadlineImageView, ApiUrls.apiHost + "public/imgs/love_toutiao.png");
        // roomInfo is dereferenced here without the null check used above for img_list.
        String daypoint = roomInfo.daypoint;
        if (daypoint != null) {
            dayPointText.setText(daypoint);
            dayPoint = daypoint;
            try {
                if (allowanceDialog != null) {
                    // The day point text is passed without its "星光" label.
                    allowanceDialog.updatePoint(daypoint.replace("星光", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //设置房间号
        roomUserListView.initViews();
        roomUserListView.setRoomNumber(roomNumber);
        roomUserListView.firstGetUserList();
        if (shouHuListView != null) {
            shouHuListView.setActivity(this);
            shouHuListView.setAnchor(true);
        }
        if (mixUserListView != null) {
            mixUserListView.setActivity(this);
            mixUserListView.setAnchor(true);
        }
        luxGiftView.initViews();
        getRoomUIInfoChangeData().shouhunum = roomInfo.allGuardNum();
        getRoomUIInfoChangeData().post();

    }

    private void detectSwipeDirection() {
        // A gesture is classified once; isSwipeHandled must be reset elsewhere before the next
        // gesture is evaluated.
        if (!isSwipeHandled) {
            isSwipeLeft = false;
            isSwipeRight = false;
            isSwipeDown = false;
            isSwipeUp = false;

            // Direction comes only from the first and last recorded touch points, ignoring the
            // path in between.
            if (touchList != null && touchList.size() >= 2) {
                float xDistance = touchList.get(touchList.size() - 1).x - touchList.get(0).x;
                float yDistance = touchList.get(touchList.size() - 1).y - touchList.get(0).y;
                // 横向和纵向位移都小于10像素时不算滑动
                if (Math.abs(xDistance) < 10 && Math.abs(yDistance) < 10) {
                    return;
                }

                if (xDistance == 0 && yDistance != 0) {
                    // A negative Y distance (finger moving toward the top) is reported as swipe
                    // down, and positive as up, which is the reverse of screen coordinates.
                    if (yDistance < 0) {
                        isSwipeUp = false;
                        isSwipeDown = true;
                        isSwipeLeft = false;
                        isSwipeRight = false;
                    } else {
                        isSwipeUp = true;
                        isSwipeDown = false;
                        isSwipeLeft = false;
                        isSwipeRight = false;
                    }
                } else if (xDistance != 0 && yDistance == 0) {
                    if (xDistance < 0) {
                        isSwipeUp = false;
                        isSwipeDown = false;
                        isSwipeLeft = true;
                        isSwipeRight = false;
                    } else {
                        isSwipeUp = false;
                        isSwipeDown = false;
                        isSwipeLeft = false;
                        isSwipeRight = true;
                    }
                } else if (xDistance != 0 && yDistance != 0) {
                    // 以位移较大的方向为准
                    if (Math.abs(xDistance) > Math.abs(yDistance)) {
                        if (xDistance < 0) {
                            isSwipeUp = false;
                            isSwipeDown = false;
                            isSwipeLeft = true;
                            isSwipeRight = false;
                        } else {
                            isSwipeUp = false;
                            isSwipeDown = false;
                            isSwipeLeft = false;
                            isSwipeRight = true;
                        }
                    } else {
                        if (yDistance < 0) {
                            isSwipeUp = false;
                            isSwipeDown = true;
                            isSwipeLeft = false;
                            isSwipeRight = false;
                        } else {
                            isSwipeUp = true;
                            isSwipeDown = false;
                            isSwipeLeft = false;
                            isSwipeRight = false;
                        }
                    }
                }

                isSwipeHandled = true;
            }
        }
    }

    private void startPlayerWithUrl(String pushUrl) {
        // 修改LinearLayout的宽度和高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cloudVideoView.getLayoutParams();
        layoutParams.width = 0;  // 设置新的宽度
        layoutParams.height = pkValueSeconds;

        layoutParams.weight = 1;  // 设置新的权重

        cloudVideoView.setLayoutParams(layoutParams);
        cloudVideoView.setTranslationY(pkEndSeconds);
        cloudVideoView.setTranslationX(0);  // 设置新的x偏移位置

        if (previewVideoView == null) {
            previewVideoView = new TXCloudVideoView(this);
            previewVideoView.setLayoutParams(layoutParams);
            previewVideoView.setTranslationY(pkEndSeconds);
            previewVideoView.setTranslationX(0);
            bottomLeftLayout.addView(previewVideoView);
        }
        if (previewVideoView.getVisibility() == View.GONE) {
            previewVideoView.setVisibility(View.VISIBLE);
        }
        if (livePlayer2 == null) {
            livePlayer2 = new V2TXLivePlayerImpl(this);
        }
        livePlayer2.setCacheParams(1, 1);
        livePlayer2.setRenderView(previewVideoView);
        livePlayer2.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        // Same push-to-play rewrite as startPlayFromVideoUrl.
        String playUrl = pushUrl.replace("push", "play");
        if (seatNo.equals("3")) {
            livePlayer2.startPlay(playUrl);
        } else {
            livePlayer2.startPlay(playUrl);
        }

        eRelativeLayout.setVisibility(View.VISIBLE);
        // 每秒累加并显示已进行的时长
        countdownTimer = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                // Pre-increment so the first tick shows one second instead of zero.
                String formattedTime = MiscUtils.formatSecondsToMinutes(++elapsedSeconds);
                runOnUiThread(() -> timerText.setText(formattedTime));
            }
        });

        countdownTimer.start();
        isCameraFront = true;
    }

    private void stopPush() {
        if (livePusher != null) {
            isPushStopped = true;  // 标记推流已停止
            isPushing = false;  // 标记推流不在进行
            livePusher.stopPush();
        }
    }

    /** The show has been closed: the push stops and the room hears that it ended. */
    private void stopLiveShow() {
        stopPush();
        if (roomHelper != null) {
            roomHelper.sendEndMessage();
        }
    }

    /** Stops playing the mic guest's stream started by startPlayFromVideoUrl. */
    private void stopConnectMicPlay() {
        if (livePlayer != null) {
            livePlayer.stopPlay();
        }
    }

    private void showInfoText() {
        infoText.setVisibility(View.VISIBLE);
    }

    /** One thread, so fly messages of both kinds keep their order. */
    private ExecutorService getFlyMsgExecutor() {
        if (flyMsgExecutor == null) {
            flyMsgExecutor = Executors.newSingleThreadExecutor();
        }
        return flyMsgExecutor;
    }

    private ExecutorService backgroundExecutor() {
        return getExecutorService();
    }

    /** Ends the anchor's current link (PK or mic) through the room socket. */
    private void stopLink() {
        roomHelper.sendShowerBreak();
    }

    /** Takes the PK views down once the PK is over. */
    private void finishPk() {
        onPkEnd();
    }

    private boolean isRoomLocked() {
        return isLocked;
    }

    private void adjustLayoutPosition() {
        // These sizes are computed only once, while either is still zero; later calls reuse them,
        // so a rotation or screen change does not recompute them.
        if (pkDurationSeconds == 0 || pkValueSeconds == 0) {
            pkDurationSeconds = ScreenUtil.getDisplayMetrics(this).widthPixels;
            // Height of each split video from the screen width and aspectRatio; with width 1080
            // and ratio 1.3 this gives 830.
            pkValueSeconds = (int) (pkDurationSeconds / aspectRatio);
            if (pkValueView.isStyleB()) {
                // In style B the split videos are vertically centered, e.g. (1920-830)/2 = 545
                // from the top.
                pkEndSeconds = (ScreenCache.getCache(getApplication()).screenHeight - pkValueSeconds) / 2;
            } else {
                pkEndSeconds = (int) ScreenUtil.getScreenY(taskContainer) + MiscUtils.dpToPx(this, 7F);
                // 布局尚未完成时等视图就绪后再取位置
                if (pkEndSeconds == 0) {
                    shouHuIconView.post(() -> {
                        pkEndSeconds = (int) ScreenUtil.getScreenY(taskContainer) + MiscUtils.dpToPx(this, 7F);
                    });
                }
            }
            // Negative when the bottom bar would end above the screen bottom, so translating by it
            // moves the bar up to sit under the videos.
            bottomOffset = pkEndSeconds + bottomLayout.getHeight() - ScreenCache.getCache(App.getInstance()).screenHeight;
        }

        bottomLayout.setTranslationY(bottomOffset);
        MiscUtils.logDebug("hhhhhnnn", bottomOffset + "");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) eRelativeLayout.getLayoutParams();
        // Places eRelativeLayout at the bar's current Y, which already includes the translation
        // applied just above.
        layoutParams.topMargin = (int) bottomLayout.getY();
        eRelativeLayout.setLayoutParams(layoutParams);
    }

    private void stopPlayback() {
        // Guarded by isCameraFront so the player and preview view, which exist only after a
        // playback start, are not touched otherwise.
        if (isCameraFront) {

            previewVideoView.setVisibility(View.GONE);

            livePlayer2.stopPlay();
            // Restores the full-screen single-camera layout that the split playback replaced.
            updatePushVideoLayout();

            clearPendingState();

            isCameraFront = false;
            isAnchorOnline = false;
            isPkOpened = false;
            isMicOpened = false;
            connectOnHold = false;
            setOverIconVisible(View.GONE);
            setLianMaiIcon(0);

        }
    }

    private void handleRedPackageStay() {
        if (redPackageList.size() > 0) {
            // A stay_time of "0" means the first red package can always be grabbed; otherwise only
            // after the countdown has finished.
            if (redPackageList.get(0).getStay_time().equals("0")) {
                showGrabRedPackageDialog(true);
            } else {
                if (isCountdownDone) {
                    showGrabRedPackageDialog(true);
                } else {
                    showGrabRedPackageDialog(false);
                }
            }
        }
    }

    private void saveLayoutMetrics() {
        aCount = pkEndSeconds;

        dCount = pkEndSeconds;

        bCount = pkValueSeconds;

        // Bottom edge of the split video area, its top offset plus its height.
        eCount = pkEndSeconds + pkValueSeconds;

        cCount = pkValueSeconds;

        fullWidth = ScreenUtil.getDisplayMetrics(this).widthPixels;//屏幕宽度

        // Half the screen width, integer division, so an odd width drops the remainder.
        connectCount = fullWidth / 2;//一半宽度
    }

    private void updatePushVideoLayout() {
        if (cloudVideoView == null) {
            return;
        }


        int screenWidth = ScreenUtil.getDisplayMetrics(this).widthPixels;
        int screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;
        // aspectRatio stays 0.0 until first computed here, so the choice between 1.3 and 1.5 is
        // made once per activity and later calls reuse it; adjustLayoutPosition divides by it, so
        // it must run after this method has set it.
        if (aspectRatio == 0.0) {
            float currentAspectRatio = (float) screenWidth / screenHeight;

            // 如果当前的宽高比更接近9:16，就使用1.3，否则使用1.5
            if (Math.abs(0.75F - currentAspectRatio) > Math.abs(0.5625F - currentAspectRatio)) {
                aspectRatio = 1.3F;
            } else {
                aspectRatio = 1.5;
            }
        }
        cloudVideoView.setTranslationY(0);

        // Half the ratio is used as a width/height factor; with 1.3 this is 0.65, so a 1080x1920
        // screen checks 1920*0.65=1248, which is not below 1080, and keeps its height.
        double actualAspectRatio = (aspectRatio / 2);

        // When the height scaled by the factor is narrower than the screen, the height is
        // stretched so the width-derived box still covers the screen horizontally.
        if ((int) (screenHeight * actualAspectRatio) < screenWidth) {
            screenHeight = (int) (screenWidth / actualAspectRatio);
        }
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) cloudVideoView.getLayoutParams();

        // The view is sized to 9:16 of the (possibly stretched) height, so on a 1080x1920 screen
        // width becomes 1080 and no horizontal shift is needed.
        int width = (int) (screenHeight * (9f / 16f));//最大的宽度

        // 计算实际内容需要平移的距离
        float translationX = -(width - screenWidth) / 2.0f;

        // 设置实际内容向左平移
        cloudVideoView.setTranslationX(translationX);

        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Weight must be cleared, otherwise the LinearLayout would redistribute space and ignore
        // the fixed width set above.
        layoutParams.weight = 0;

        cloudVideoView.setLayoutParams(layoutParams);
        Log.e("-----aa", width + "");
        Log.e("-----aa", cloudVideoView.getHeight() + "");
    }

    private void cancelTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (pendingCallback != null) {
            pendingCallback.cancel();
        }
    }

    private void showDeviceConnectError() {
        getAlertInfo().setMsg(getResources().getString(R.string.device_connect_error));
        roomMsgView.alertInfo(getAlertInfo());
    }

    private AlertInfo getAlertInfo() {
        // A single AlertInfo is created lazily and reused, so each alert overwrites the previous
        // message.
        if (alertInfo == null) {
            alertInfo = new AlertInfo();
        }
        return alertInfo;
    }

    private boolean bg = false;
    private PkOverData pkOverInfo;
    private ImageView actionIconView;
    private ExecutorService executorService2;
    private TextView countdownTextView;


    private ImageView followImage;

    private RoomBottomIconView roomBottomIconView;


    @Override
    public void onLiveActionResult(ResponseResult response, int action) {
        // Action 0 hides the follow button. Action 1 hides the countdown text and action icon.
        // Other actions change nothing.
        if (action == 0) {
            followImage.setVisibility(View.GONE);
        } else if (action == 1) {
            countdownTextView.setVisibility(View.GONE);
            actionIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPkApply(PKApplyInfo bean) {
        super.onPkApply(bean);
        // A PK request is refused at once while a PK, a mic link or a co-host connection is
        // active. Only an idle room passes the request on.
        if (isPkOpened || isMicOpened || isAnchorOnline) {
            roomHelper.refusePk(bean.from, roomNumber, bean.time);
            return;
        }
        // Event objects are created once and reused for every post, so subscribers must not keep
        // state from them.
        if (pkFromZhuBoData == null) {
            pkFromZhuBoData = new PKFromZhuBoData();
        }
        pkFromZhuBoData.info = bean;
        EventBus.getDefault().post(pkFromZhuBoData);
    }

    @Override
    public void onSkkEvent(SKKInfo info) {//点赞
        super.onSkkEvent(info);
        roomMsgView.dianZan(info);
       EventBus.getDefault().post(dianZanData);
    }

    @Override
    @Deprecated
    public void onConnectMicCancel(ResponseResult response) {
        MiscUtils.showErrorToast(this, response.getMsg());
    }

    @Override
    public void onPkEnd(PKEndInfo bean) {
        super.onPkEnd(bean);
        this.pkEndTime = AppUtil.currentTime();
        this.pkEndInfo = bean;
        // When a PK ends, the room goes back to the mic-linked state, and the winner is kept for
        // later display.
        isMicOpened = true;
        isPkOpened = false;
        pkWinnerId = bean.winner;
        if (pkOverData == null) {
            pkOverData = new PkEndData();
        }
        EventBus.getDefault().post(pkOverData);
    }
    @Override
    public void handleBye(ByeInfo bean) {
        super.handleBye(bean);
        // A leaving user is also removed from pending mic requests and from the online user list.
        removeLianMaiApply(bean.getUserid(),bean.getUsernumber());
        roomMsgView.byeUser(bean);
        roomUserListView.removeUser(bean.getUserid());
    }
    private ConstraintLayout constraintLayout;

    public void playOpenRewardAnim() {
        // 解析SVGA动画
        SVGAParser parser = new SVGAParser(this);
        parser.parse("open_reward.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                // The reward animation plays once. Its container is shown only after parsing
                // succeeds, so a parse error leaves it hidden.
                rewardAnimView.setLoops(1);
                rewardAnimView.setImageDrawable(drawable);
                rewardAnimView.startAnimation();
                constraintLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
    }

    // 每5秒计时一次：倒数结束后关闭直播，期间定时检查直播状态
    private void startFinishCountdown() {
        // The finish countdown runs only when cameraIndex is 0; any other value just clears
        // isClosing. Any earlier timer is cancelled first, so only one countdown ticks at a time.
        if (this.cameraIndex == 0) {
            if (pendingCallback != null) {
                pendingCallback.cancel();
            }
            // The timer ticks every 5 seconds. With countdownMax starting at 36, the live show is
            // closed after 36 × 5 = 180 seconds, which matches the 180 000 ms delay that clears
            // isClosing below.
            pendingCallback = new CountdownTimer(5 * 1000, new CountdownTimer.OnTimerListener() {
                @Override
                public void onTimer() {
                    super.onTimer();
                    countdownMax--;

                    // The null check stops a second close once the timer has been cleared. The
                    // timer is cancelled and dropped only after the finish screen is started and
                    // this activity is finished.
                    if (countdownMax <= 0 && pendingCallback != null) {
                        showStarted = false;
                        markStartPending();
                        long now = AppUtil.currentTime();
                        // Elapsed show time is measured from startTime to the moment the countdown
                        // runs out.
                        formatDuration(now - startTime);
                        Intent intent = new Intent();
                        intent.putExtra("showerUserId", roomInfo.userid);
                        FinishShowActivity.start(FullScreenPushActivity.this, intent);
                        FullScreenPushActivity.this.finish();
                        pendingCallback.cancel();
                        pendingCallback = null;
                    }

                    // retryCount must exceed 9, so the live state is rechecked on every 10th tick,
                    // about every 50 seconds. It is reset only when roomInfo is present.
                    retryCount += 1;
                    if (roomInfo != null && retryCount > 9) {
                        retryCount = 0;

                        RequestParam params = new HttpClient.ActionParams();
                        params.add("userid", roomInfo.userid);
                        params.add("from", "android");
                        params.add("version", DeviceUtil.getVersion(FullScreenPushActivity.this) + "");

                        HttpClient.getInstance(getApplication()).post(
                                ApiUrls.apiHost + "v4/zhibo/before_into_room",
                                params,
                                new HttpListener() {
                                    @Override
                                    public void onHttpSuccess(CallMessage msg, String body) {
                                        super.onHttpSuccess(msg, body);
                                        LiveStateEvent resp = new Gson().fromJson(body, LiveStateEvent.class);
                                        // Any code other than "200" is treated as a lost live
                                        // state. Pushing stops, the message connection is dropped,
                                        // and local playback resumes if a player exists.
                                        if (!resp.getCode().equals("200")) {
                                            stopPush();
                                            roomHelper.close();
                                            onConnectRestored();
                                            if (previewVideoView != null && livePlayer2 != null) {
                                                livePlayer2.resumeVideo();
                                                livePlayer2.resumeAudio();
                                            }
                                            // The toast is chosen by the two link flags: both down
                                            // means no network, otherwise the connection is
                                            // treated as unstable and reconnecting.
                                            if (!connectedA && !connectedB) {
                                                ToastManager.getInstance(getApplication()).showToast("当前无网络，请检查后重试");
                                            } else {
                                                ToastManager.getInstance(getApplication()).showToast("当前网络不稳定，重新连接中...");
                                            }
                                        }
                                    }
                                }
                        );
                    }

                    // This runs on every tick, not just every 10th. While auto push is off or not
                    // connected, the PK is forced over and a network toast is shown each time.
                    runOnUiThread(() -> {
                        if (!autoStartPush || !connectedFlagL) {
                            if (previewVideoView != null && livePlayer2 != null) {
                                livePlayer2.resumeVideo();
                                livePlayer2.resumeAudio();
                            }
                            onPkOver(new PkOverInfo());
                            if (!connectedA && !connectedB) {
                                ToastManager.getInstance(getApplication()).showToast("当前无网络，请检查后重试");
                            } else {
                                ToastManager.getInstance(getApplication()).showToast("当前网络不稳定，重新连接中...");
                            }
                        }
                    });
                }
            });
            pendingCallback.start();
            // isClosing is cleared after 180 seconds whether or not the countdown has finished.
            runAbsHandler(() -> {
                isClosing = false;
            }, 180 * 1000L);
        } else {
            isClosing = false;
        }
    }
    /**
     * The pool is created lazily on first use and then reused.
     */
    private ExecutorService getExecutorService() {
        if (executorService2 == null) {
            executorService2 = Executors.newCachedThreadPool();
        }
        return executorService2;
    }

    private void loadGuardsAndShowAdmins() {
        GuardManageApi guardApi = new GuardManageApi(getApplication());
        // The admin panel is shown before guards are requested, so it can appear before the guard
        // data arrives.
        adminUserView.show(true);
        guardApi.loadLiveGuards(roomNumber);
    }

    private RoomUIInfoChangeData getRoomUIInfoChangeData() {
        if (roomUIInfo == null) {
            roomUIInfo = new RoomUIInfoChangeData();
        }
        return roomUIInfo;
    }

    @Override
    public void onSpeechLevelList(@NotNull SpeekLevelListResponse info) {
        List<Integer> data = info.getData();
        // An empty level list shows no dialog. A level of 0 is labelled as unrestricted.
        if (data.size() > 0) {
            selectItems.clear();
            int pos = 0;
            for (int i = 0; i < data.size(); i++) {
                SelectItem selectItem = (data.get(i) == 0) ? new SelectItem(data.get(i) + "", "无限制") : new SelectItem(data.get(i) + "", data.get(i) + "级");
                // The dialog preselects the entry matching the room's current speech level. If
                // none matches, the first entry is used.
                if (roomInfo.fayan != null && roomInfo.fayan.equals(data.get(i) + "")) {
                    pos = i;
                }
                selectItems.add(selectItem);
            }
            selectDialog = new SelectDialog(this, pos, selectItems);
            selectDialog.show();
            selectDialog.setSelectListener(new NullableObjectCallback() {
                @Override
                public void onNullableObject(@Nullable Object object) {
                    // A null choice means cancel: the level is left as it was, and the dialog is
                    // closed either way.
                    if (object != null) {
                        SelectItem selectItem = (SelectItem) object;
                        roomInfo.fayan = selectItem.getKey();
                        sendChatMessage();
                    }
                    // The dialog closes after any choice. Only a real choice updates fayan and
                    // sends it as a chat message.
                    selectDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onPkOver(PkOverInfo bean) {
        super.onPkOver(bean);
        // Any pending connection hold is released whenever a PK is over, including the forced call
        // from the countdown.
        this.connectOnHold = false;
        // The mic state is restored only if a PK was actually running. This avoids marking a mic
        // link when the PK was never opened.
        if (isPkOpened) {
            isPkOpened = false;
            isMicOpened = true;
        }
        if (pkOverInfo == null) {
            pkOverInfo = new PkOverData();
        }
        EventBus.getDefault().post(pkOverInfo);
    }

    @Override
    public void onPkReset() {
        super.onPkReset();
        if (shouHuListView != null) {
            shouHuListView.refresh();
        }
        if (mixUserListView != null) {
            mixUserListView.onVisibleRefresh();
        }
    }

    @Override
    public void onSendRedPackage(@NotNull SendRedPackageResponse redPackageInfo) {
        // New red packets are added to the existing list, not swapped in, before the view is
        // refreshed.
        redPackageList.addAll(redPackageInfo.getData());
        updateRedPackageView();
    }
    private List<Object> selectItems = new ArrayList<>();

    @Override
    public void onPkStart(PKStartInfo b) {
        super.onPkStart(b);
        // PK start messages for other rooms are ignored. Only a PK where this room is either side
        // goes on.
        if (!roomNumber.equals(b.from) && !roomNumber.equals(b.to)) {
            return;
        }
        pkValueView.setUserIds(b.from, b.to);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The local anchor is always shown on the left. When this room is the receiver,
                // the from/to fields are swapped so the opponent's info and rank go on the right.
                if (b.from.equals(roomInfo.roomnumber)) {
                    pkValueView.setUserInfo(b.fromAvatar, b.from_nickname, b.toAvatar, b.to_nickname, b.toUserId,b.toUserNumber);
                    pkValueView.setRankLevels(b.fromRankScore, b.fromRankLevel, b.toRankScore, b.toRankLevel);
                } else {
                    pkValueView.setUserInfo(b.toAvatar, b.to_nickname, b.fromAvatar, b.from_nickname, b.fromUserId,b.fromUserNumber);
                    pkValueView.setRankLevels(b.toRankScore, b.toRankLevel, b.fromRankScore, b.fromRankLevel);
                }
            }
        });
        this.pkStartTime = AppUtil.currentTime();
        this.isPkOpened = true;
        this.isMicOpened = false;
        this.pkStartInfo = b;
        // Gifts during a PK go to a combined room id, for example rooms "100" and "200" give
        // "100pk200".
        this.giftRoomId = b.from + "pk" + b.to;
        if (pkStartData == null) {
            pkStartData = new PkStartData();
        }
        // The opponent is whichever side is not the current user. Its push URL is turned into a
        // play URL by replacing every "push" with "play". Note that replaceAll takes a regex.
        if (this.currentUser.user_info.usernumber.equals(pkStartInfo.from)) {
            String from = pkStartInfo.to;
            String playUrl = pkStartInfo.to_video.replaceAll("push", "play");
            // The platform counts as PC only when it is exactly "pc". A null platform means not
            // PC.
            boolean isPc = pkStartInfo.jieshouren_platform != null && pkStartInfo.jieshouren_platform.equals("pc");
            anchorInfo = new AnchorInfo(from, pkStartInfo.toUserNumber, "", "", playUrl, isPc);
        } else {
            String from = pkStartInfo.from;
            String playUrl = pkStartInfo.from_video.replaceAll("push", "play");
            boolean isPc = pkStartInfo.faqiren_platform != null && pkStartInfo.faqiren_platform.equals("pc");
            anchorInfo = new AnchorInfo(from, pkStartInfo.fromUserNumber, "", "", playUrl, isPc);
        }
        EventBus.getDefault().post(pkStartData);
    }

    @Override
    public void onShangMaiStart(ShangMaiInfo bean) {
        super.onShangMaiStart(bean);
        // A mic-up notice about the current user is ignored. For another anchor, the connection is
        // marked online and their play URL becomes the remote stream.
        if (!bean.getUsernumber().equals(currentUser.user_info.usernumber)) {
            isAnchorOnline = true;
            if (shangMaiData == null) {
                shangMaiData = new ShangMaiData();
            }
            shangMaiData.time = bean.time;

            String formusernumber = bean.getUsernumber();
            String playUrl = bean.getVideourl().replaceAll("push", "play");
            anchorInfo = new AnchorInfo(formusernumber, bean.getUsernumber(), "", "", playUrl, false);
            EventBus.getDefault().post(shangMaiData);
        }
    }
    /**
     * Values above 10000 are shown in units of 10 000, rounded half up to one decimal. For
     * example, "25000" gives "星光:2.5万" and "10000" gives "星光10000", because the test is strictly
     * greater. Empty or non-numeric input returns null.
     */
    public String formatStarlight(String starlight) {
        if (!TextUtils.isEmpty(starlight)) {
            try {
                int from = Integer.parseInt(starlight);
                float f = from;
                if (10000 < f) {
                    // The divisor is exact, so this BigDecimal division cannot throw for a
                    // non-terminating result.
                    BigDecimal formatData = (new BigDecimal(f)).divide(new BigDecimal(10000));
                    return "星光:" + formatData.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
                }
                return "星光" + starlight;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onPkValue(PKValueInfo b) {
        super.onPkValue(b);
        this.pkValueInfo = b;
        if (this.pkValueData == null) {
            this.pkValueData = new PkValueData();
        }
        EventBus.getDefault().post(this.pkValueData);


    }

    @Override
    public void onXiaMai2(XiaMaiInfo bean) {
        super.onXiaMai2(bean);
        // Mic-down events matter only while another anchor is connected.
        if (!isAnchorOnline) {
            return;
        }
        if (xiaMaiData == null) {
            xiaMaiData = new XiaMaiData();
        }
        EventBus.getDefault().post(xiaMaiData);
    }

    @Override
    public void onPublicMsg(PublicMsg b) {
        super.onPublicMsg(b);
        // When the room has no fan group name, the anchor nickname is used instead, so messages
        // always carry a group label.
        if (MiscUtils.isEmpty(roomInfo.fans_name)) {
            b.fansGroupName = roomInfo.nickname;
        } else {
            b.fansGroupName = roomInfo.fans_name;
        }
        roomMsgView.pubMsg(b);
    }

    @Override
    public void onCountChanged(int count) {
        super.onCountChanged(count);

        runOnUiThread(() -> {
            // Only a count of exactly 1 turns linking on. Every other value, including 0 and
            // negatives, turns it off.
            if (count == 1) {
                roomInfo.is_allow_lc = "1";
                SYSInfo sysInfo = new SYSInfo();
                sysInfo.setMsg("已开启连线功能");
                roomMsgView.sysInfo(sysInfo);
                connectMicApplyDialog.setSwitch(true);
                MiscUtils.showErrorToast(this, "已开启连线功能");
            } else {
                roomInfo.is_allow_lc = "0";
                SYSInfo sysInfo = new SYSInfo();
                sysInfo.setMsg("已关闭连线功能");
                roomMsgView.sysInfo(sysInfo);
                connectMicApplyDialog.setSwitch(false);
                MiscUtils.showErrorToast(this, "已关闭连线功能");
            }
        });

        // This runs right away on the calling thread, possibly before the UI block above has
        // updated is_allow_lc.
        refreshConnectMicState();
    }
    public static boolean bigAudienceComing = false;


    private TextView viewNumText;
    private LinearLayout bottomLayout3;
    TextView countTextView;
    TextView rankBadgeText;
    String anchorNickname;
    private int connectMicType = 1;

    static class NoOpRunnable implements java.lang.Runnable {
        @Override
        public void run() {

        }
    }

    private FrameLayout contentFrame;


    // 开播前倒计时，结束后触发倒计时布局的点击
    public void startCountdown() {
        startShowView.unregisterEvents();
        containerLayout.removeView(startShowView);
        startShowView = null;
        // The countdown layout takes the place of the start-show view in the same container; the
        // start view's events are unregistered first so it stops receiving them once removed.
        countdownLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_ready_push_txt, containerLayout, false);
        countdownText = countdownLayout.findViewById(R.id.tv_second);
        containerLayout.addView(countdownLayout);

        // Starting at 4 with the loop running while the value is above 1 gives three ticks,
        // showing 4, 3 and 2 one second apart, before the start is triggered.
        countdownSeconds = 4;

        // Counts down on a pooled background thread so the one-second sleeps never block the UI
        // thread; every view change is posted back with runOnUiThread.
        Executors.newCachedThreadPool().submit(() -> {
            while (countdownSeconds > 1) {
                runOnUiThread(() -> {
                    if (countdownLayout != null) {
                        countdownText.setText(countdownSeconds + "");
                    }
                });
                countdownSeconds--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Set before the click is posted, so it is already true when the countdown layout's
            // click handler runs.
            bigAudienceComing = true;
            runOnUiThread(() -> {
                if (countdownLayout != null) {
                    // The click listener is attached only now, so a tap during the countdown does
                    // nothing, and callOnClick then runs the same path as a real tap.
                    countdownLayout.setOnClickListener(FullScreenPushActivity.this);
                    countdownLayout.callOnClick();
                }
                if (bottomLayout3 != null) {
                    bottomLayout3.setVisibility(View.VISIBLE);
                }
            });
        });
    }

    @Override
    public void onPublicMsgHistory(PublicMsg msg) {
        super.onPublicMsgHistory(msg);
        // 未设置粉丝团名称时使用主播昵称
        if (MiscUtils.isEmpty(roomInfo.fans_name)) {
            msg.fansGroupName = roomInfo.nickname;
        } else {
            msg.fansGroupName = roomInfo.fans_name;
        }
        roomMsgView.pubFans(msg);
    }

    //设置是否开启连麦
    public void refreshConnectMicState() {
        runOnUiThread(() -> {
            // Only the exact string "1" turns connect-mic on; any other value shows it as closed.
            if (roomInfo.is_allow_lc.equals("1")) {
                if (bottomIconView != null) {
                    bottomIconView.setConnectMicOpen();
                }
            } else {
                if (bottomIconView != null) {
                    bottomIconView.setConnectMicClose();
                }
            }
        });
    }

    @Override
    public void onTaskProgress(TaskProgress data) {
        super.onTaskProgress(data);
        runOnUiThread(() -> {
            // Null checks sit inside the posted runnable, so they run on the UI thread before any
            // field is read.
            if (data == null) {
                return;
            }
            if (data.task_info == null) {
                return;
            }
            // Only the first three tasks have counter views. A match updates the stored counts and
            // returns early, so showTaskFlippers runs only when no task id matches.
            for (int i = 0; i < taskDayResponse.data.size(); i++) {
                if (data.task_info.task_id.equals(taskDayResponse.data.get(i).id)) {
                    taskDayResponse.data.get(i).done_num = data.task_info.done_num;
                    taskDayResponse.data.get(i).num = data.task_info.num;
                    if (i == 0) {
                        bigTaskCount0.setText(taskDayResponse.data.get(i).done_num + "/" + taskDayResponse.data.get(i).num);
                    } else if (i == 1) {
                        bigTaskCount1.setText(taskDayResponse.data.get(i).done_num + "/" + taskDayResponse.data.get(i).num);
                    } else if (i == 2) {
                        bigTaskCount2.setText(taskDayResponse.data.get(i).done_num + "/" + taskDayResponse.data.get(i).num);
                    }
                    return;
                }
            }
            showTaskFlippers(taskDayResponse.data);
        });
    }

    @Override
    public void onSan(SANInfo info) {
        super.onSan(info);
        if (roomNumber.equals(info.getRoomnumber())) {
            String userid = roomInfo.userid;
        }
        handleSanFlyMsg(info);
        roomMsgView.flyMsg(info);
    }

    @Override
    public void onTopUsers(final ArrayList<RoomTopUser> data, final String onlinecount) {
        super.onTopUsers(data, onlinecount);

        runOnUiThread(new NoOpRunnable() {
            @Override
            public void run() {
                super.run();
                if (roomUserListView != null && data != null) {
                    roomUserListView.onTopUserChange(data);
                    // The online count is formatted by formatCountWan only when the data list is
                    // present; otherwise the count shows as "0".
                    viewNumText.setText(formatCountWan(onlinecount));
                } else {
                    roomUserListView.onTopUserChange(data);
                    viewNumText.setText("0");
                }
            }
        });
    }

    /**
     * 直播间主播开播设置
     */
    @Override
    public void onBeforeStartShow(BeforeStartShowResult bssr) {
        if (bssr == null) {
            return;
        }
        // Any exception in this setup is only printed, so a partly applied start is possible.
        try {
            beforeStartShowResult = bssr;
            ConfigStore.instance.putMmkvString("fc_is_show_allowance", bssr.getData().shower_task_display + "");
            Intent intent = new Intent();
            BeforeStartShow data = bssr.getData();
            User currentUser = UserCache.getInstance().getCache();
            // Unless both the real-name flag and the anchor flag are exactly "1", the anchor is
            // sent to identity verification instead of going live; an empty or missing value
            // counts as not verified.
            if (TextUtils.isEmpty(currentUser.user_info.is_real_auth) || !currentUser.user_info.is_real_auth.equals("1") || TextUtils.isEmpty(currentUser.user_info.is_shower_auth) || !currentUser.user_info.is_shower_auth.equals("1")) {
                // Marks the activity busy while the verification screen is open.
                isBusy = true;
                intent.setClass(this, VerifyAnchorIdentityActivity.class);
                intent.putExtra("data", data);
                runOnUiThread(() -> startActivity(intent));
            } else {
                // A cover is required before going live; the method returns here without clearing
                // hasPendingStart.
                if (TextUtils.isEmpty(startShowView.coverUrl)) {
                    ToastManager.getInstance(App.getInstance()).showToast("请上传封面");
                    return;
                }
                readIntentExtras(this.intent);
                // Each tab maps to its own share mode: tab 0 to 0, tab 1 to 2, tab 2 to 3 and tab
                // 3 to 1. Tabs 0 and 3 (QQ, QQ Zone) need QQ installed and tabs 1 and 2 (WeChat,
                // Moments) need WeChat. When the app is missing, the room settings are synced instead.
                if (startShowView.binding.liveTypeView.getSelected() == 0) {
                    if (startShowView.shareUtils.isQqInstalled()) {
                        startShowView.share(0);
                    } else {
                        syncRoomSettings();
                    }
                } else if (startShowView.binding.liveTypeView.getSelected() == 1) {
                    if (startShowView.shareUtils.isWxInstalled()) {
                        startShowView.share(2);
                    } else {
                        syncRoomSettings();
                    }
                } else if (startShowView.binding.liveTypeView.getSelected() == 2) {
                    if (startShowView.shareUtils.isWxInstalled()) {
                        startShowView.share(3);
                    } else {
                        syncRoomSettings();
                    }
                } else if (startShowView.binding.liveTypeView.getSelected() == 3) {
                    if (startShowView.shareUtils.isQqInstalled()) {
                        startShowView.share(1);
                    } else {
                        syncRoomSettings();
                    }
                } else {
                    syncRoomSettings();
                }
                // Screen type 2 also needs the floating window service.
                if (StartShowView.screenType == 2) {
                    startFloatingService();
                }
                hasPendingStart = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSysNotice(SYSInfo info) {
        super.onSysNotice(info);
        // Notices are dropped while the activity is inactive. Tip notices go out over EventBus in
        // one reused SysInfoData, and all other notices are shown in the message list.
        if (!isActive) {
            return;
        }
        if (info.isNeedTip()) {
            if (sysInfoData == null) {
                sysInfoData = new SysInfoData();
            }
            sysInfoData.tip = info.getMsg();
            EventBus.getDefault().post(sysInfoData);
        } else {
            roomMsgView.sysInfo(info);
        }
    }

    @Override
    public void onTrueLove(LiveTrueLove trueLove) {
        this.trueLove = trueLove;
        headlinesView.setData(trueLove);
    }

    public void startFloatingService() {
        // From API 23 on, drawing over other apps needs a runtime grant. Without it, the system
        // settings page for this package is opened and the service is not started.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            showToastLong("当前无权限，请授权");
            Intent intent = new Intent();
            intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            this.startActivityForResult(intent, 0);
        } else {
            showToastLong("授权成功");
            startService(new Intent(this, FloatingService.class));
        }
    }

    @Override
    public void onVerbose(VerboseInfo info) {
        super.onVerbose(info);
        roomMsgView.verboseInfo(info);
    }

    @Override
    public void onSgg(SGGInfo sggInfo) {
        super.onSgg(sggInfo);
        // Any unparsable level string throws before the cached user is touched, so a bad message
        // leaves both the cache and the balance view unchanged.
        try {
            // Example: previous 100, current 150 and next 300 give next_level "150" (300 - 150)
            // and percent 0.25 ((150 - 100) / 200).
            float currentBalance = Float.parseFloat(sggInfo.current_level);
            float lastPreviousBalance = Float.parseFloat(sggInfo.previou_level);
            float nextLevelBalance = Float.parseFloat(sggInfo.next_level);
            User.Level level = new User.Level();
            level.next_level = (int) (nextLevelBalance - currentBalance) + "";
            float total = nextLevelBalance - lastPreviousBalance;
            float percent = (currentBalance - lastPreviousBalance) / total;
            level.percent = percent;
            currentUser.next_level = level;
            currentUser.user_info.level = sggInfo.level;
            currentUser.user_info.balance = sggInfo.frombalance;

            // The whole user is written back to the cache as JSON so the new level and balance
            // outlive this screen.
            String userJson = new Gson().toJson(currentUser);
            UserCache.getInstance().saveCache(userJson);
            runOnUiThread(() -> giftView.updateBalanceView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLcUserApply(final String userId, final String num) {
        super.onLcUserApply(userId, num);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The counter shows the raw second argument followed by a people suffix; it is
                // made visible on the first notice.
                connectNumText.setVisibility(View.VISIBLE);
                connectNumText.setText(num + "人");
            }
        });
    }

    //主播端日榜
    public void updateDailyRank(ArrayList<LiveSoketRankResponse.Data> dailyData) {
        runOnUiThread(() -> {
            // 初始化排名名称
            if (rankBadgeText == null) {
                // Both text views are created once and reused on later calls; the flipper is
                // emptied and refilled each time.
                rankBadgeText = new TextView(this);
                rankBadgeText.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                rankBadgeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                rankBadgeText.setGravity(Gravity.CENTER);
            }
            if (countTextView == null) {
                countTextView = new ActivityTextView(this, this);
                countTextView.setSingleLine();
                countTextView.setSingleLine(true);
                countTextView.setFocusable(true);
                countTextView.setFocusableInTouchMode(true);
                countTextView.setMaxLines(1);
                countTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                countTextView.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                countTextView.setHorizontallyScrolling(true);
                countTextView.setTextSize(11);
                countTextView.setGravity(Gravity.CENTER);
            }
            anchorNickname = "";
            if (dailyData != null) {
                // The loop does not stop at the first match, so the last matching entry sets the
                // rank. The position is 1-based: index 0 reads as first place.
                for (int i = 0; i < dailyData.size(); i++) {
                    if (dailyData.get(i).roomnumber.equals(roomNumber)) {
                        anchorNickname = "日榜第" + (i + 1) + "名";
                    }
                }
                // An empty list, no match or a null list all give the not-ranked text.
                if (TextUtils.isEmpty(anchorNickname)) {
                    anchorNickname = "日榜未上榜";
                }
            } else {
                anchorNickname = "日榜未上榜";
            }
            rankText.setText(anchorNickname);
            marqueeFlipper.stopFlipping();
            marqueeFlipper.removeAllViews();

            Animation outAnimation = marqueeFlipper.getOutAnimation();
            outAnimation.setAnimationListener(new SelectedToggleAnimListener(this));
            // A repeat limit of -1 with the view selected keeps the marquee scrolling without end;
            // marquee text scrolls only while selected.
            countTextView.setMarqueeRepeatLimit(-1);
            countTextView.setSelected(true);
            countTextView.setFocusable(true);
            countTextView.setText(anchorNickname);
            marqueeFlipper.addView(countTextView);
        });
    }

    //YuvImage 转 bitmap
    public Bitmap yuvToBitmap(byte[] data, int width, int height) {
        // The data must be NV21, i.e. width*height*3/2 bytes. The frame is compressed to JPEG at
        // quality 100 and then decoded, so the returned bitmap has the full frame size.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onStateChanged(int stateCode) {
        super.onStateChanged(stateCode);
    }

    @Override
    public void onVoteCreated(VoteCreateResponse data) {
        super.onVoteCreated(data);
        voteCreateResponse = data;
        // Both sides are in seconds: milliseconds are divided by 1000 to match end_time.
        long currentTimestamp = new Date().getTime() / 1000;
        // With more than two seconds left, the two-second window is shown first and the progress
        // view follows after 2000 ms; otherwise the existing views are only refreshed with the new
        // data.
        if (Long.parseLong(data.gift_vote_info.end_time) - currentTimestamp > 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    voteProgressView.setVisibility(View.GONE);
                    giftVoteView.setVisibility(View.GONE);

                    twoSecondWindowView.setVisibility(View.VISIBLE);
                    twoSecondWindowView.setData(data);
                    voteResultView.setData(data);
                }
            });
            // 两秒后显示投票进度
            runAbsHandler(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            voteProgressView.setVisibility(View.VISIBLE);
                            voteProgressView.setData(data);
                        }
                    });
                }
            }, 2000);

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    voteProgressView.setData(data);
                    voteResultView.setData(data);
                }
            });
        }
    }

    @Override
    public void onLianMaiApply(UserLianMaiApplyInfo data) {
        super.onLianMaiApply(data);
        runOnUiThread(() -> {
            // One dialog is created and reused, but every apply gets a new listener bound to that
            // apply's data, so the dialog always answers the latest request.
            if (connectMicApplyDialog2 == null) {
                connectMicApplyDialog2 = new EvenLineDialog(FullScreenPushActivity.this, R.style.CommonDialog_Style);
            }
            connectMicApplyDialog2.setListener(new LianMaiApplyListener(FullScreenPushActivity.this, data));
            User user = new User();
            // UserInfo is an inner class, so it needs an enclosing User instance to be created.
            User.UserInfo info = new User().new UserInfo();
            info.userid = data.userid;
            info.nickname = data.nickname;
            user.user_info = info;
            connectMicApplyDialog2.setCallData(1, "10", user, roomInfo2);
            connectMicApplyDialog2.show();
        });
    }

    @Override
    public void onVoteUpdated(VoteCreateResponse data) {
        super.onVoteUpdated(data);
        voteCreateResponse = data;
        long currentTimestamp = new Date().getTime() / 1000;
        // Updates that arrive with two seconds or less left are ignored.
        if (Long.parseLong(data.gift_vote_info.end_time) - currentTimestamp > 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    voteProgressView.setData(data);
                    voteResultView.setData(data);
                }
            });
        }
    }

    @Override
    public void onIndexChanged(int index) {
        super.onIndexChanged(index);
    } // 1 与观众连麦，2 与主播连麦

    private int rotationTime = 0;

    private RelativeLayout peopleNumberLayout;

    boolean inMicConnection = false;

    /**
     * Toggles only between "0" and "5" in the closeMicImage handler. "5" pairs with playout volume
     * 0 and "0" pairs with volume 100. The same string is forwarded to roomHelper.setMicState.
     */
    String micState = "0";

    LivePkDialog forbidDialog;

    private Intent launchIntent;


    private int counter;

    View elapsedTimeView;

    private TextView infoText;

    private TXCloudVideoView videoView;


    /**
     * Wires every child view and dialog to its handler. It dereferences most views without a null
     * check, so it must run after they are bound. Only the views guarded below may be absent from
     * the layout.
     */
    public void initListeners() {


        voteResultView.setListener(new RoomVoteResultWindowView.Listener() {
            @Override
            public void finishVote() {
                // Empty names and ids with false ends the running vote. oneMore resends the
                // current picker values with true to start another round.
                roomHelper.sendGiftVote("", "", "", "", "", false);
            }

            @Override
            public void oneMore() {
                roomHelper.sendGiftVote(giftVoteView.getTime(), giftVoteView.getLeftName(), giftVoteView.getRightName(),
                        giftVoteView.getLeftID(), giftVoteView.getRightID(), true);
            }
        });


        voteProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voteResultView.setVisibility(View.VISIBLE);
            }
        });


        giftVoteView.setListener(new RoomGiftVote.Listener() {
            @Override
            public void createVote(@NotNull String time, @NotNull String leftName, @NotNull String rightName, @NotNull String leftId, @NotNull String rightId) {
                roomHelper.sendGiftVote(time, leftName, rightName, leftId, rightId, true);
            }
        });


        rewardAnimView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Hides the whole reward container once the SVGA animation ends, so it does not
                // stay over the stream showing the last frame.
                constraintLayout.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });

        openTreasureLayout.setOnClickListener(v -> {
            // Both caches are dereferenced without a check. This assumes config and a logged-in
            // user were loaded before the box can be tapped.
            ConfigData configData = ConfigCache.getCache(getApplication());
            User user = UserCache.getInstance().getCache();

            // The token and user id go in as query parameters without URL encoding. For example,
            // address "X", token "t" and userid "9" give "X?token=t&userid=9".
            String url = configData.list.luck_box_address + "?token="
                    + user.user_info.token + "&userid=" + user.user_info.userid;

            Intent intent = new Intent(FullScreenPushActivity.this, WebActivity.class);

            intent.putExtra("URL", url);
            startActivity(intent);
        });


        closeButton.setOnClickListener(this);
        leftBottomLayout.setOnClickListener(this);

        // These views are optional in the layout, so each listener is attached only when the view
        // exists.
        if (rightLinearLayout != null) {
            rightLinearLayout.setOnClickListener(this);
        }

        if (lianMaiIconView != null) {
            lianMaiIconView.setOnClickListener(this);
        }

        bottomLayout2.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        if (leftArrowIcon != null) {
            leftArrowIcon.setOnClickListener(this);
        }


        shouHuIconView.setOnClickListener(this);

        // Touches on the anchor panel are handled by this activity's onTouch.
        anchorPanelView.setOnTouchListener(this);


        if (pathImageTouchView != null) {
            pathImageTouchView.setListener(new PathImageTouchView.Listener() {
                @Override
                public void onDraw() {
                    super.onDraw();
                }


                @Override
                public void onHide() {
                    super.onHide();

                    closeGiftDialog();
                    HttpLogger.e("关闭礼物1112");

                }

                @Override
                public void onRecharge() {
                    super.onRecharge();
                    if (balanceDialog == null) {
                        balanceDialog = new LiveBalanceDialog(FullScreenPushActivity.this);
                    }

                    balanceDialog.show();
                }

                @Override
                public void onSendGift(String name, String icon, String precent, int id, int count, ArrayList<ArrayList<String>> paths) {
                    super.onSendGift(name, icon, precent, id, count, paths);
                    roomHelper.sendGift(precent, id, count, name, icon, currentUser.user_info.userid, currentUser.user_info.nickname,
                            "", roomInfo.showid, roomNumber, paths);
                }

                @Override
                public void onSendGift(ArrayList<PathImageTouchView.SendGift> sendGift, ArrayList<String> userIds) {
                    super.onSendGift(sendGift, userIds);
                    roomHelper.sendGraffitiGift(sendGift, userIds);
                }
            });
        }


        if (chatLayout != null) {
            chatLayout.setOnClickListener(this);
        }

        if (mixUserListView != null) {
            mixUserListView.setListener(new UserClickListener() {
                @Override
                public void onClickKaiShouHu() {
                    super.onClickKaiShouHu();
                    openGuardPage();
                }

                @Override
                public void onClickUser(String userID) {
                    super.onClickUser(userID);
                    showOtherUserCard(userID, null);
                }

                @Override
                public void onHide() {
                    super.onHide();
                    // Resets the dimmed backdrop to transparent when the list closes. The shouhu
                    // list and the user card repeat this for the same reason.
                    backgroundView.setBackgroundColor(ContextCompat.getColor(FullScreenPushActivity.this, R.color.color_00000000));
                }
            });
        }


        if (shouHuListView != null) {
            shouHuListView.setListener(new ShouHuListView.Listener() {

                @Override
                public void onClickKaiTong() {
                    super.onClickKaiTong();
                    openGuardPage();
                }

                @Override
                public void onClickUser(String userID) {
                    super.onClickUser(userID);
                    showOtherUserCard(userID, null);
                }

                @Override
                public void onHide() {
                    super.onHide();
                    backgroundView.setBackgroundColor(ContextCompat.getColor(FullScreenPushActivity.this, R.color.color_00000000));
                }
            });
        }


        roomUserListView.setListener(new RoomUserListRL.Listener() {
            @Override
            public void onClickUser(String userID) {
                showOtherUserCard(userID, null);

            }


        });

        blackUserView.setListener(new BlackUserRL.Listener() {
            @Override
            public void onRemoveBan(String userID) {
                super.onRemoveBan(userID);
                roomHelper.banChat(roomNumber, userID);
            }
        });

        adminUserView.setListener(new AdminUserRL.Listener() {


            @Override
            public void onRemoveAdmin(String userID) {
                super.onRemoveAdmin(userID);
                roomHelper.delAdmin(roomNumber, userID);

                // Removes only the first matching id, then stops. The list is expected to hold
                // each admin once.
                for (int i = 0; i < adminIds.size(); i++) {
                    if (adminIds.get(i).equals(userID)) {
                        adminIds.remove(i);
                        break;

                    }
                }
                if (viewerSetDialog != null) {
                    viewerSetDialog.replaceAdminList(adminIds);
                }


                // Updates the cached top-user row in place so the list stops showing the admin
                // mark without a reload. Only the first match is changed.
                for (int i = 0; i < roomUserListView.mTopUsers.size(); i++) {
                    if (TextUtils.equals(userID, roomUserListView.mTopUsers.get(i).userid)) {
                        roomUserListView.mTopUsers.get(i).admin = "0";
                        roomUserListView.refresh();
                        break;
                    }
                }
            }
        });


        userCardView.setListener(new UserCardRL.Listener() {
            @Override
            public void onAtTa(String userID, String name) {
                super.onAtTa(userID, name);

                Intent intent = new Intent(FullScreenPushActivity.this, ChatEditDialog.class);
                String in = "@" + name + " ";
                intent.putExtra("TEXTCONTENT", in);
                startActivity(intent);
            }

            @Override
            public void onEditName(String userID, String mark) {
                super.onEditName(userID, mark);
                // The remark dialog is given "" rather than null when the user has no remark yet.
                if (mark == null) {
                    mark = "";
                }
                final ModifyRemarkDialog dialog = new ModifyRemarkDialog(FullScreenPushActivity.this, userID, mark);
                dialog.setListener(new InputDialogCallback() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onInput(@NotNull String userID, @NotNull String remark) {
                        RemarkPresenter presenter = new RemarkPresenter(FullScreenPushActivity.this, new ResponseCallback() {
                            @Override
                            public void onSuccess(@NotNull ResponseResult result) {
                                showToastShort("修改成功！");
                            }

                            @Override
                            public void onFailure(@NotNull ResponseResult result) {
                                showToastShort("修改失败！");
                            }
                        });
                        // The dialog closes before the request is sent, so the result arrives only
                        // as a toast.
                        dialog.dismiss();
                        presenter.addUserMark(userID, remark);
                    }
                });
                dialog.show();
            }

            @Override
            public void onFollowUser(String userID, String nickname, String avatar) {
                super.onFollowUser(userID, nickname, avatar);
                followUser(userID, nickname, avatar);
            }

            @Override
            public void onGuanLi(String userID, boolean isAdmin, boolean isForbidden, boolean isBlack) {
                super.onGuanLi(userID, isAdmin, isForbidden, isBlack);
                showManageDialog(userID, isAdmin, isForbidden, isBlack);
            }

            @Override
            public void onHide() {
                super.onHide();
                backgroundView.setBackgroundColor(ContextCompat.getColor(FullScreenPushActivity.this, R.color.color_00000000));
            }

            @Override
            public void onLianMai(String username, String userID) {
                super.onLianMai(username, userID);
                Map<String, String> data = new HashMap<>();
                data.put("action", "lcAction");
                data.put("type", "lc_shower_invite");
                data.put("lc_uid", userID);
                roomHelper.sendParamMap(data);
            }

            @Override
            public void onMuteUser(String userID) {
                super.onMuteUser(userID);
            }

            @Override
            public void onPrivate(String userID, String name) {
                super.onPrivate(userID, name);
                openPrivateChat(userID, name);

            }

            @Override
            public void onSendGift(String userID, String name) {
                super.onSendGift(userID, name);
                showGiftView();
            }

            @Override
            public void onUnFollowUser(String userID) {
                super.onUnFollowUser(userID);
                unfollowUser();
            }

            @Override
            public void onXiaMaiUser(String userID) {
                super.onXiaMaiUser(userID);
            }
        });


        gameWebView.setListener(new RoomWebRL.Listener() {
            @Override
            public void onActionDown() {
                onGameActionDown();
            }

            @Override
            public void onCallSendGift(String gift) {
                super.onCallSendGift(gift);
                roomHelper.sendGiftInternal(gift, 1, 1, roomInfo.userid, "", currentUser.user_info.userid,
                        currentUser.user_info.nickname, "", roomInfo.showid, roomNumber, false);
            }

            @Override
            public void onCallShowGift(String gift) {
                super.onCallShowGift(gift);
                luxGiftView.onGetGift(gift, true);
            }

            @Override
            public void onChatClick() {
                roomEditView.showKeyBoard();
            }

            @Override
            public void onCheckedBottom() {
                bottomIconView.showGift();
                // Shifts the icons and message list up by the game panel height, so they sit above
                // it while the panel is docked at the bottom. The full and no-game modes move them
                // back to 0.
                bottomIconView.animateIconsY(-gameWebView.getGameHeight(), animDuration);
                roomMsgView.animateRVY(-gameWebView.getGameHeight(), animDuration);
                exitGameFull();
                giftPanelOpen = false;
            }

            @Override
            public void onCheckedFull() {
                bottomIconView.showGift();
                bottomIconView.animateIconsY(0, animDuration);
                roomMsgView.animateRVY(0, animDuration);
                enterGameFull();
                giftPanelOpen = true;
                // Full mode sets giftPanelOpen and also clears gameFullOpen.
                gameFullOpen = false;
            }

            @Override
            public void onCheckedNoGame() {
                bottomIconView.showGift();
                bottomIconView.animateIconsY(0, animDuration);
                roomMsgView.animateRVY(0, animDuration);
                exitGameFull();
                giftPanelOpen = true;
            }

            @Override
            public void onCloseClick() {
                finish();
            }

            @Override
            public void onDoneDown(float time, float width, ArrayList<Touch> touches) {

                onGameDoneDown(time, width, touches);

                HttpLogger.e("关闭礼物11");

            }

            @Override
            public void onDoneRight(float time, float width, ArrayList<Touch> touches) {
                onGameDoneRight(time, width, touches);
            }

            @Override
            public void onDoneUp(float time, float width, ArrayList<Touch> touches) {
                onGameDoneUp(time, width, touches);
            }

            @Override
            public void onGiftClick() {
                showGiftView();
            }

            @Override
            public void onMoveDown(float height) {
                moveGameDown(height);
            }

            @Override
            public void onMoveUp(float height) {
                moveGameUp(height);
            }
        });

        bottomIconView.setListener(new RoomBottomIconView.Listener() {
            @Override
            public void onClickArrow() {
                super.onClickArrow();
                onArrowClick();
            }

            @Override
            public void onClickClose() {
                super.onClickClose();
                AlertDialog dialog = new AlertDialog(FullScreenPushActivity.this, new AlertDialog.OkListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        presenter2.endLiveShow();
                    }
                });
                dialog.show();
                dialog.setContent("大批观众正在赶来，确定关闭直播吗？");
            }

            @Override
            public void onClickConnectSwitch() {
                super.onClickConnectSwitch();
                connectNumText.setVisibility(View.GONE);
                // The same button has two roles: while connected it confirms a disconnect,
                // otherwise it opens the apply and invite dialog.
                if (inMicConnection) {
                    closeConnectMicDialog = new ConfirmCloseConnectMicDialog(FullScreenPushActivity.this, new SimpleCallback() {
                        @Override
                        public void onComplete() {
                            inMicConnection = false;
                            bottomIconView.setConnectMicOpen();
                            if (connectMicType == 1) {
                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcAction");
                                data.put("type", "lc_user_break");
                                // The peer id is read from MMKV, not from this activity's state. A
                                // break message carries whatever id or room number was stored
                                // under that key last.
                                String id = ConfigStore.instance.getMmkvString("fc_close_vedio_id");
                                data.put("lc_uid", id);
                                roomHelper.sendParamMap(data);


                            } else if (connectMicType == 2) {

                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcAction");
                                data.put("type", "lc_shower_break");
                                String no = ConfigStore.instance.getMmkvString("fc_close_vedio_id");
                                data.put("lc_roomnumber", no);
                                roomHelper.sendParamMap(data);

                            }
                        }
                    });
                    closeConnectMicDialog.show();

                } else {
                    connectMicApplyDialog = new ConnectMicApplyDialog(FullScreenPushActivity.this, roomInfo.is_allow_lc, new ConnectMicCallback() {
                        @Override
                        public void onAnchorShowing(ShowingAnchor showingAnchor) {

                            Map<String, String> data = new HashMap<>();
                            data.put("action", "lcAction");
                            data.put("type", "lc_shower_invite2");
                            String number = showingAnchor.getUsernumber();
                            data.put("lc_roomnumber", number);
                            roomHelper.sendParamMap(data);
                            connectMicApplyDialog.dismiss();
                        }

                        @Override
                        public void onConnectMicApply(ConnectMicApply connectMicApply) {
                            // isshowing "1" means the applicant is a live anchor, so the agree is
                            // sent by room number. "0" means a viewer, agreed by user id. Any
                            // other value only closes the dialog.
                            if (connectMicApply.getIsshowing().equals("1")) {
                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcAction");
                                data.put("type", "lc_shower_agree2");
                                String number = connectMicApply.getUsernumber();
                                data.put("lc_roomnumber", number);
                                roomHelper.sendParamMap(data);

                            } else if (connectMicApply.getIsshowing().equals("0")) {

                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcAction");
                                data.put("type", "lc_user_agree");
                                String number = connectMicApply.getUserid();
                                data.put("lc_uid", number);
                                roomHelper.sendParamMap(data);

                            }


                            connectMicApplyDialog.dismiss();
                        }


                        @Override
                        public void onMicStateChanged(boolean a) {

                            // Turning the switch off asks for confirmation first. Cancel flips the
                            // switch back on, and confirm sends the same lcSwitch message that
                            // turning it on sends directly.
                            if (!a) {
                                ConfirmCloseCmFuctionDialog dialog = new ConfirmCloseCmFuctionDialog(FullScreenPushActivity.this, new ConfirmDialogCallback() {
                                    @Override
                                    public void onCancel() {
                                        connectMicApplyDialog.turnOnSwitch();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        Map<String, String> data = new HashMap<>();
                                        data.put("action", "lcSwitch");
                                        roomHelper.sendParamMap(data);

                                    }
                                });
                                dialog.show();
                            } else {
                                Map<String, String> data = new HashMap<>();
                                data.put("action", "lcSwitch");
                                roomHelper.sendParamMap(data);
                            }

                        }
                    });
                    connectMicApplyDialog.show();
                }
            }

            @Override
            public void onClickEdit() {
                super.onClickEdit();
                startActivity(new Intent(FullScreenPushActivity.this, ChatEditDialog.class));
            }

            @Override
            public void onClickFinishConnect() {
                super.onClickFinishConnect();
                // Same break logic as the connect switch above, except the bottom icon is not
                // reset to the open state here.
                closeConnectMicDialog = new ConfirmCloseConnectMicDialog(FullScreenPushActivity.this, new SimpleCallback() {
                    @Override
                    public void onComplete() {
                        inMicConnection = false;
                        if (connectMicType == 1) {
                            Map<String, String> data = new HashMap<>();
                            data.put("action", "lcAction");
                            data.put("type", "lc_user_break");
                            String id = ConfigStore.instance.getMmkvString("fc_close_vedio_id");
                            data.put("lc_uid", id);
                            roomHelper.sendParamMap(data);


                        } else if (connectMicType == 2) {

                            Map<String, String> data = new HashMap<>();
                            data.put("action", "lcAction");
                            data.put("type", "lc_shower_break");
                            String no = ConfigStore.instance.getMmkvString("fc_close_vedio_id");
                            data.put("lc_roomnumber", no);
                            roomHelper.sendParamMap(data);

                        }
                    }
                });
                closeConnectMicDialog.show();

            }

            @Override
            public void onClickGame() {
                super.onClickGame();
                showGameList();
            }

            @Override
            public void onClickGift() {
                super.onClickGift();
                showGiftView();
            }

            @Override
            public void onClickLQAdv() {
                super.onClickLQAdv();

            }

            @Override
            public void onClickLaba() {
                super.onClickLaba();

            }

            @Override
            public void onClickMic() {
                super.onClickMic();
            }

            @Override
            public void onClickMicWait() {
                super.onClickMicWait();

            }

            @Override
            public void onClickMore1() {
                super.onClickMore1();
                anchorPanelView.setVisibility(View.GONE);
            }

            @Override
            public void onClickMore() {
                super.onClickMore();
                showMoreFunctionDialog();
            }

            @Override
            public void onClickOver() {
                super.onClickOver();
                // The elapsed-time counter is reset only when its view exists.
                if (elapsedTimeView != null) {
                    elapsedSeconds = 0;
                    elapsedTimeView.setVisibility(View.GONE);
                }

                Map<String, String> data = new HashMap<>();
                data.put("action", "lcAction");
                data.put("type", "lc_shower_break2");
                String no = ConfigStore.instance.getMmkvString("fc_close_vedio_id");
                data.put("lc_roomnumber", no);
                roomHelper.sendParamMap(data);

                // Order matters: the break message goes out first, then the local connection
                // stops, then state resets and onConnectOver runs.
                stopConnectMicPlay();
                connectOnHold = false;
                isMicOpened = true;
                onConnectOver();
            }

            @Override
            public void onClickPK() {
                super.onClickPK();

                showPkDialog();
            }

            @Override
            public void onClickPlayGmae() {
                super.onClickPlayGmae();
                gameSelectView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickPrivate() {
                super.onClickPrivate();
                showPrivateMessages();
            }

            @Override
            public void onClickShare() {
                super.onClickShare();
                shareMyRoom();
            }

            @Override
            public void onClickSound(String mix) {
                super.onClickSound(mix);


                // While started is false, a tap returns before any volume or state change, so
                // rapid taps cannot desync the player volume from the sent state.
                if (!started) {
                    return;
                }


                // 2 秒内忽略重复点击
                started = false;
                // The re-enable is posted on closeMicImage. It fires only while that view is
                // attached.
                closeMicImage.postDelayed(() -> started = true, 2000);

                // Mute is "5". Any other mix value restores playout volume to 100.
                if (mix.equals("5")) {
                    livePlayer2.setPlayoutVolume(0);

                } else {
                    livePlayer2.setPlayoutVolume(100);

                }
                roomHelper.sendPkMic(mix);
            }

            @Override
            public void onClickTask() {
                super.onClickTask();

                wishAnchorView.setData(taskDayResponse);
                wishAnchorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickWan() {
                super.onClickWan();

            }
        });


        roomMsgView.setListener(new RoomMsgRL.Listener() {
            @Override
            public void onClickMsg(String userID) {
                showOtherUserCard(userID, null);
            }
        });

        giftView.setListener(new NewRoomGiftRl.GiftListener() {

            @Override
            public void hide() {

            }

            @Override
            public void onPriceSelected(@NotNull String price, @NotNull String type) {
                roomHelper.sendActivityBox(price, type);
            }

            @Override
            public void onRedPacketSelected() {
                closeGiftDialog();

                HttpLogger.e("关闭礼物113");

                redPackageDialog = new RedPackageDialog(FullScreenPushActivity.this);
                redPackageDialog.show();
                redPackageDialog.setDialogListener(new ProgressCallback() {
                    @Override
                    public void onItemAction(@NotNull String value, int p) {
                        redPackageDialog.dismiss();

                        Map<String, String> data = new HashMap<>();
                        data.put("action", "reAction");
                        data.put("type", "re_give");
                        data.put("re_id", value);
                        data.put("stay_time", String.valueOf(p));
                        // A send failure is logged and dropped. The dialog has already been
                        // dismissed, so the user gets no feedback.
                        try {
                            roomHelper.sendParamMap(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onItemStart() {
                        GrabRecordDialog dialog = new GrabRecordDialog(FullScreenPushActivity.this);
                        dialog.show();
                    }

                    @Override
                    public void onItemEnd() {
                        redPackageRulesDialog = new RedPackageRulesDialog(FullScreenPushActivity.this);
                        redPackageRulesDialog.show();
                    }
                });
            }


            @Override
            public void onSendGift(@NotNull String gid, int giftPrice, int count, boolean isBackPack) {
                if (!isLogin()) {
                    login();
                    return;
                }
                boolean isVote = false;
                // The gift counts as a vote only when a vote exists with at least two entries and
                // gid matches the first or second one. Entries after index 1 are never checked.
                if (voteCreateResponse != null &&
                        voteCreateResponse.gift_vote_list != null &&
                        voteCreateResponse.gift_vote_list.size() >= 2 &&
                        (voteCreateResponse.gift_vote_list.get(0).gift_id.equals(gid) || voteCreateResponse.gift_vote_list.get(1).gift_id.equals(gid))) {
                    isVote = true;
                }
                roomHelper.sendGiftWithFlags(gid, giftPrice, count, "", isBackPack, isVote);
            }

            @Override
            public void onGiftConfirmed(@NotNull Gift gift) {
                // Places the gift animation 140 dp above the top of the message list.
                showingGiftView.setGiftHeight(roomMsgView.getMsgTop() + MiscUtils.dpToPx(FullScreenPushActivity.this, 140.0F));

                playGiftEffect(gift, "", "", null);


            }
        });


        editParentView.setEditListener(new EditListener() {
            @Override
            public void onHide() {
                super.onHide();
                roomEditView.setEditBottom(0);
                roomMsgView.transRVY(0);

                if (stickerView != null) {
                    stickerView.setEditBottom(0);
                }
            }

            @Override
            public void onShow(int show) {
                super.onShow(show);
                roomEditView.setEditBottom(show);
                // Lifts the message list by the keyboard height, less the edit bar height, plus
                // the bottom icon bar height. For example, keyboard 800, edit bar 120 and icon bar
                // 100 give -780.
                roomMsgView.transRVY(-show + roomEditView.getViewHeight() - bottomIconView.getViewHeight());

            }
        });


        roomEditView.setListener(new RoomEditView.Listener() {
            @Override
            public void onSendDanMu(String content) {
                super.onSendDanMu(content);
                roomHelper.sendGift3(roomInfo.userid, roomInfo.nickname, currentUser.user_info.userid, currentUser.user_info.nickname,
                        content, roomInfo.showid, roomNumber);
            }

            @Override
            public void onSendLaBa(String content) {
                super.onSendLaBa(content);
                roomHelper.sendGift65(roomInfo.userid, roomInfo.nickname, currentUser.user_info.userid, currentUser.user_info.nickname,
                        content, roomInfo.showid, roomNumber);
            }

            @Override
            public void onSendPub(String content) {
                super.onSendPub(content);
                roomHelper.sendSendMsg(content);
            }

            @Override
            public void onSendSKip(String content) {
                super.onSendSKip(content);
                roomHelper.sendGift90(roomInfo.userid, roomInfo.nickname, currentUser.user_info.userid, currentUser.user_info.nickname,
                        content, roomInfo.showid, roomNumber);
            }
        });

        avatarImage.setOnClickListener(this);

        pkValueView.setListener(new PKValueView.PkValueListener() {
            @Override
            public void onRightTop3Click() {
                // Every rank tap reloads the PK rank for the current session before showing the
                // dialog. The right-side top3 opens tab "1", and the left side opens tab "0".
                presenter2.loadPkRank(roomNumber, pkSessionId);
                contributionRankDialog.setCurrentTab("1");
                contributionRankDialog.show();
            }

            @Override
            public void onRightUserClick(String userid, String showid) {
                onPkUserClick(userid, showid);
            }

            @Override
            public void onLeftUserClick() {
                presenter2.loadPkRank(roomNumber, pkSessionId);
                contributionRankDialog.setCurrentTab("0");
                contributionRankDialog.show();

            }

            @Override
            public void onLeftTop3Click() {
                presenter2.loadPkRank(roomNumber, pkSessionId);
                contributionRankDialog.setCurrentTab("0");
                contributionRankDialog.show();
            }
        });

        advFloatLayout.setListener(new FloatAdvFL.AdvClickListener() {
            @Override
            public void onClickCharge() {
                super.onClickCharge();

                if (balanceDialog == null) {
                    balanceDialog = new LiveBalanceDialog(FullScreenPushActivity.this);
                }

                balanceDialog.show();
            }

            @Override
            public void onClickToutiao() {
                super.onClickToutiao();
                // With no current headline the tap offers to buy one, otherwise it loads the
                // existing one's details. All three float ad views and the headlines view share
                // this rule.
                if (trueLove == null) {
                    showHeadlinePurchase();
                } else {
                    presenter2.loadTrueLoveDetail(trueLove.id);
                }
            }
        });
        floatAdvMiddleView.setListener(new FloatAdvFL.AdvClickListener() {
            @Override
            public void onClickCharge() {
                super.onClickCharge();

                if (balanceDialog == null) {
                    balanceDialog = new LiveBalanceDialog(FullScreenPushActivity.this);
                }

                balanceDialog.show();
            }

            @Override
            public void onClickToutiao() {
                super.onClickToutiao();
                if (trueLove == null) {
                    showHeadlinePurchase();
                } else {
                    presenter2.loadTrueLoveDetail(trueLove.id);
                }
            }
        });

        floatAdvBottomView.setListener(new FloatAdvFL.AdvClickListener() {
            @Override
            public void onClickCharge() {
                super.onClickCharge();
                if (balanceDialog == null) {
                    balanceDialog = new LiveBalanceDialog(FullScreenPushActivity.this);
                }
                balanceDialog.show();
            }

            @Override
            public void onClickToutiao() {
                super.onClickToutiao();
                if (trueLove == null) {
                    showHeadlinePurchase();
                } else {
                    presenter2.loadTrueLoveDetail(trueLove.id);
                }
            }
        });

        headlinesView.setListener(new LiveHeadlinesView.HeadlinesListener() {

            @Override
            public void hide() {
                // Clearing trueLove when the headline hides makes the next tap open the purchase
                // flow.
                trueLove = null;
            }

            @Override
            public void onClick() {
                if (trueLove == null) {
                    showHeadlinePurchase();
                } else {
                    presenter2.loadTrueLoveDetail(trueLove.id);
                }
            }
        });

        peopleNumberLayout.setOnClickListener(v -> {
            fansGroupDialog = new AnchorFansGroupDialog(this, roomInfo.userid, roomInfo.nickname,
                    roomInfo.avatar, new FansDialogListener(this));
            fansGroupDialog.show();
        });


        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a room with a password opens the password share.
                if (showResult != null && showResult.hasPwd()) {
                    openPwdShare("" + showResult.roompwd);


                }
            }
        });


        closeMicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!started) {
                    return;
                }


                // 2 秒内忽略重复点击
                started = false;
                closeMicImage.postDelayed(() -> started = true, 2000);

                // Switches between "0" (volume 100, mic_off icon) and "5" (volume 0, mic_on icon),
                // then sends the new state.
                if (micState.equals("0")) {
                    micState = "5";
                    livePlayer2.setPlayoutVolume(0);
                    closeMicImage.setImageDrawable(ContextCompat.getDrawable(FullScreenPushActivity.this, R.drawable.close_mic_on));

                } else {
                    micState = "0";
                    livePlayer2.setPlayoutVolume(100);
                    closeMicImage.setImageDrawable(ContextCompat.getDrawable(FullScreenPushActivity.this, R.drawable.close_mic_off));

                }
                roomHelper.sendPkMic(micState);
            }
        });
    }
    private RelativeLayout panelLayout;
    private ImageView closeUserConnectMicButton;
    private TextView noticeText;
    private RelativeLayout anchorPanelLayout;
    private RelativeLayout avatarLayout;
    private String viewNum;

    @Override
    public void onRedPackageFinish(String userNumber) {
        super.onRedPackageFinish(userNumber);
        if (!userNumber.equals(currentUser.user_info.usernumber))
            return;
        // The callback may arrive off the main thread, so dialogs are created on the UI thread;
        // the message is shown only when it equals this user's usernumber, and currentUser must be
        // set first or the comparison throws.
        runOnUiThread(() -> {
            grabFailedDialog = new GrabFaildDialog(FullScreenPushActivity.this);
            grabFailedDialog.show();
            grabFailedDialog.setListener(new RedPacketGrabListener(FullScreenPushActivity.this));
        });
    }

    @Override
    public void onShangMaiResult(ShangMaiInfo info) {
        super.onShangMaiResult(info);
        // Both flags are set before the UI work is posted, so code running on other threads sees
        // the connection state at once.
        isRunning = true;
        inMicConnection = true;
        connectMicType = 1;
        // Both ids are stored in MMKV under fixed keys that must match wherever the connect-mic
        // session is read later.
        ConfigStore.instance.putMmkvString("fc_close_vedio_id", info.getClose_id());
        ConfigStore.instance.putMmkvString("fc_connect_mic_number", info.getUsernumber());
        runOnUiThread(() -> {
            bottomIconView.setConnectingMic();
            closeUserConnectMicButton.setVisibility(View.GONE);
            isMicConnected = true;
            stickerView.setVisibility(View.GONE);
            stickerView.setIsPk(true);
            // Layout is adjusted and measured before the player starts, so the stream opens in its
            // final position.
            adjustLayoutPosition();
            saveLayoutMetrics();
            startPlayerWithUrl(info.getVideourl());
        });
    }

    @Override
    public void onRedPackageList(List<RedPackageGift> list) {
        super.onRedPackageList(list);
        // Bag and gift list refresh here, before the success dialog is posted to the UI thread.
        giftView.refreshBag();
        dataHelper.loadGiftList();
        runOnUiThread(() -> {
            grabSuccessDialog = new GrabSuccessDIalog(FullScreenPushActivity.this, list);
            grabSuccessDialog.show();
            grabSuccessDialog.setListener(new RedPacketDialogListener(FullScreenPushActivity.this));
        });
    }

    @Override
    public void onStringNotice(String guizunum) {
        super.onStringNotice(guizunum);
        // The count is stored and posted before the list view is updated; the view may be null if
        // it was never created.
        getRoomUIInfoChangeData().guizunum = guizunum;
        getRoomUIInfoChangeData().post();
        if (mixUserListView != null) {
            mixUserListView.setGuiZuNum(guizunum);
        }
        // 贵族人数变化回调
    }

    @Override
    public void onPauseEvent() {
        super.onPauseEvent();
    }

    @Override
    public void onStringAlert(String viewnum) {
        super.onStringAlert(viewnum);
        //人数变化
        viewNum = viewnum;
        currentViewNum = viewNum;
        getRoomUIInfoChangeData().viewnum = viewNum;
        getRoomUIInfoChangeData().post();
        if (shouHuListView != null) {
            shouHuListView.refresh();
        }
        if (mixUserListView != null) {
            mixUserListView.onResumeRefresh();
            mixUserListView.setUserNum(viewnum);
        }
    }

    /**
     * 系统消息：弹窗或从右侧滑入的提示条
     */
    @Override
    public void onSysInfo(SYSInfo info) {
        super.onSysInfo(info);
        runOnUiThread(() -> {
            // Any failure while building the notice, such as a null popup or a missing layout
            // view, is caught here so the UI-thread task never crashes the room.
            try {
                // Only the value "1" shows a modal dialog; any other value, including an empty
                // one, takes the sliding-bar path.
                if (info.popup.equals("1")) {
                    LiveNoticeDialog dialog = new LiveNoticeDialog(FullScreenPushActivity.this, info.getMsg());
                    dialog.show();
                } else {
                    ConstraintLayout layout = LayoutInflater.from(FullScreenPushActivity.this).
                            inflate(R.layout.view_sys_msg, null, false).findViewById(R.id.layoutCL);
                    try {
                        TextView tv = layout.findViewById(R.id.tvStr);
                        tv.setText(info.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    float startLocation = ScreenUtil.getScreenWidth(FullScreenPushActivity.this);
                    // Example: on a 1920-pixel-tall screen the bar sits 480 pixels down, one
                    // quarter of the height, and starts just past the right edge at screen width.
                    layout.setTranslationY((int) (ScreenUtil.getDisplayMetrics(this).heightPixels / 4.0f));
                    layout.setTranslationX(startLocation);
                    contentFrame.addView(layout);
                    float contentWidth = ScreenUtil.dp2px(264.0f, FullScreenPushActivity.this);
                    // Slides the bar until it is centred: on a 1080-pixel screen with a 264dp bar
                    // of 792 pixels, the target X is 540 - 396 = 144.
                    layout.animate().translationX(startLocation / 2.0f - contentWidth / 2.0f)
                            .setDuration(3000).setListener(new LeftSlideAnimListener(FullScreenPushActivity.this, layout, contentWidth)).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onShangMaiStop(ShangMaiInfo info) {
        super.onShangMaiStop(info);
        // A stop event puts the same connected flags and stored ids in place as a start, then
        // shows the guest's avatar, name and follow state instead of the anchor panel.
        inMicConnection = true;
        isRunning = true;
        connectMicType = 1;
        ConfigStore.instance.putMmkvString("fc_close_vedio_id", info.getClose_id());
        ConfigStore.instance.putMmkvString("fc_connect_mic_number", info.getUsernumber());
        runOnUiThread(() -> {
            bottomIconView.setConnectingMic();
            closeUserConnectMicButton.setVisibility(View.GONE);
            stickerView.setVisibility(View.GONE);
            stickerView.setIsPk(true);
            anchorPanelLayout.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.VISIBLE);
            Glide.with(FullScreenPushActivity.this).load(info.getAvatar())
                    .placeholder(R.drawable.place_loading).error(R.drawable.place_loading)
                    .into(arrowImageView);
            nicknameText.setText(info.getNickName());
            // Only an isFollow value of exactly 1 hides the follow button; every other value
            // leaves it visible.
            if (info.getIsFollow() == 1) {
                followImage.setVisibility(View.GONE);
            } else {
                followImage.setVisibility(View.VISIBLE);
            }
            startPlayFromVideoUrl(info);
        });
    }

    @Override
    public void onCountdown() {
        super.onCountdown();
        // The flag is set before startPushStream so that the push is marked as automatic once the
        // countdown ends.
        autoStartPush = true;
        startPushStream();
        roomHelper.sendVideoStart();
        onConnectRestored();
    }
    private LinearLayout pkMicCloseLayout;
    private ViewFlipper smallTaskFlipper;
    private FrameLayout smallTaskLayout;
    LinearLayout connectMicLayout;
    private RelativeLayout voiceConnectLayout;
    private ImageView coinImageView;
    private TextView guardCountView;
    private TextView pointText;
    private ImageView tagImageView;
    private TextView pointNameText;
    private RelativeLayout focusLayout;
    private ImageView focusBgImage;
    private ImageView screenBgImage;
    private RelativeLayout connectTimerLayout;
    private TextView liveRankText;
    private View netWorkDot;
    private TextView netWorkText;
    private ImageView twinkleImage;
    private TextView haomaText;
    private TextView roomNumberText;
    private ImageView beautyTipImage;
    private TextView beautyTipText;
    private TextView openTreasureText;
    private ImageView imgView;
    private View lianMaiCell;
    private TextView lianMaiWord;
    private View headlinesWord;

    /**
     * Binds every view under contentFrame and wires their listeners, so contentFrame must already
     * hold the inflated room layout before this runs. Each cast assumes the layout's view type for
     * that id; a different type throws ClassCastException here rather than later.
     */
    public void bindViews() {
        this.infoText = (TextView) this.contentFrame.findViewById(R.id.tv_open_reward_txt);
        this.superParentLayout = (FrameLayout) this.contentFrame.findViewById(R.id.fl_super_parent);
        this.constraintLayout = (ConstraintLayout) this.contentFrame.findViewById(R.id.rl_reward);
        this.rewardAnimView = (SVGAImageView) this.contentFrame.findViewById(R.id.siv_reward_anim);
        this.openTreasureLayout = (LinearLayout) this.contentFrame.findViewById(R.id.ll_open_treasure);
        this.backgroundView = this.contentFrame.findViewById(R.id.v_b_status);
        this.closeButton = (ImageView) this.contentFrame.findViewById(R.id.new_head_rl).findViewById(R.id.iv_close);
        this.roomNumberText = (TextView) this.contentFrame.findViewById(R.id.tv_roomnumber);
        this.viewNumText = (TextView) this.contentFrame.findViewById(R.id.tv_viewnum);
        this.haomaText = (TextView) this.contentFrame.findViewById(R.id.tv_haomapre);
        this.giftView = (NewRoomGiftRl) this.contentFrame.findViewById(R.id.roomgiftRL);
        this.bottomIconView = (RoomBottomIconView) this.contentFrame.findViewById(R.id.bottomIconView);
        this.roomEditView = (RoomEditView) this.contentFrame.findViewById(R.id.roomEditView);
        this.editParentView = (EditParentView) this.contentFrame.findViewById(R.id.editParentView);
        this.gameWebView = (RoomWebRL) this.contentFrame.findViewById(R.id.roomWebRL);
        this.floatRelativeLayout = (RelativeLayout) this.contentFrame.findViewById(R.id.roomviewRL);
        this.anchorPanelView = this.contentFrame.findViewById(R.id.touchView);
        this.periscopeLayout = (PeriscopeLayout) this.contentFrame.findViewById(R.id.heartPL);
        this.roomMsgView = (RoomMsgRL) this.contentFrame.findViewById(R.id.roomMsgRL);
        this.taskLayout = (LinearLayout) this.contentFrame.findViewById(R.id.roomnumberLL);
        this.bottomLinearLayout = (LinearLayout) this.contentFrame.findViewById(R.id.renqiLL);
        this.flyMsgView = (NormalFlyMsgView) this.contentFrame.findViewById(R.id.roomFlyMsgFL);
        this.showingGiftView = (ShowingGiftRL) this.contentFrame.findViewById(R.id.showingGiftRL);
        this.luxGiftView = (LuxGiftView) this.contentFrame.findViewById(R.id.luxGiftView);
        // containerLayout must be bound before the two connect-mic panels below, because those are
        // looked up inside it, not inside contentFrame.
        this.containerLayout = (RelativeLayout) this.contentFrame.findViewById(R.id.roomviewRL);
        this.userCardView = (UserCardRL) this.contentFrame.findViewById(R.id.userCardRL);
        this.adminUserView = (AdminUserRL) this.contentFrame.findViewById(R.id.adminUserRL);
        this.blackUserView = (BlackUserRL) this.contentFrame.findViewById(R.id.blackUserRL);
        this.advFloatLayout = (FloatAdvFL) this.contentFrame.findViewById(R.id.floatAdvFL);
        this.floatAdvMiddleView = (FloatAdvFL) this.contentFrame.findViewById(R.id.floatAdvFL1);
        this.floatAdvBottomView = (FloatAdvFL) this.contentFrame.findViewById(R.id.floatAdvFL2);
        this.leftBottomLayout = (LinearLayout) this.contentFrame.findViewById(R.id.pointLL);
        this.rightLinearLayout = (LinearLayout) this.contentFrame.findViewById(R.id.shouhuLL);
        this.guardCountView = (TextView) this.contentFrame.findViewById(R.id.tv_shouhunum);
        this.pointText = (TextView) this.contentFrame.findViewById(R.id.tv_point);
        this.pointNameText = (TextView) this.contentFrame.findViewById(R.id.tv_pointname);
        this.anchorLayout = (RelativeLayout) this.contentFrame.findViewById(R.id.anchorRL);
        this.anchorNameText = (TextView) this.contentFrame.findViewById(R.id.tv_anchorname);
        this.avatarView = (AvatarView) this.contentFrame.findViewById(R.id.avatarAnchor);
        this.roomUserListView = (RoomUserListRL) this.contentFrame.findViewById(R.id.roomUserListRL);
        this.shouHuIconView = (ShouHuIconView) this.contentFrame.findViewById(R.id.shouhuIconView);
        this.shouHuListView = (ShouHuListView) this.contentFrame.findViewById(R.id.shouhuListView);
        this.screenBgImage = (ImageView) this.contentFrame.findViewById(R.id.iv_screenbg);
        this.pkValueView = (PKValueView) this.contentFrame.findViewById(R.id.pkValueView);
        this.bottomLayout = (TextView) this.contentFrame.findViewById(R.id.tv_duankai);
        this.connectTimerLayout = (RelativeLayout) this.contentFrame.findViewById(R.id.shower_connect_timer);
        this.timerText = (TextView) this.contentFrame.findViewById(R.id.shower_connect_timer_text);
        this.bottomBar = (LinearLayout) this.contentFrame.findViewById(R.id.roompwdLL);
        this.contentLayout = (LinearLayout) this.contentFrame.findViewById(R.id.roompwdinLL);
        this.countText = (TextView) this.contentFrame.findViewById(R.id.tv_roompwd);
        this.pathImageTouchView = (PathImageTouchView) this.contentFrame.findViewById(R.id.pathImageTouchView);
        this.mixUserListView = (MixUserListView) this.contentFrame.findViewById(R.id.mixuserListView);
        this.lianMaiIconView = (LianMaiIconView) this.contentFrame.findViewById(R.id.lianmaiIconView);
        this.lianMaiCell = this.contentFrame.findViewById(R.id.push_lianmai_LL);
        this.lianMaiWord = (TextView) this.contentFrame.findViewById(R.id.push_tv_lianmai);
        // A tap on the word under the lianmai icon does what a tap on the icon does.
        this.lianMaiCell.setOnClickListener(v -> lianMaiIconView.performClick());
        this.headlinesWord = this.contentFrame.findViewById(R.id.push_tv_headlines);
        this.rankView = (LiveRankView) this.contentFrame.findViewById(R.id.upadteRankLayout);
        this.twinkleImage = (ImageView) this.contentFrame.findViewById(R.id.img_twinkle);
        this.avatarImage = (ImageView) this.contentFrame.findViewById(R.id.img_headlines);
        this.activityContentLayout = (LinearLayout) this.contentFrame.findViewById(R.id.activityLL);
        this.headlinesView = (LiveHeadlinesView) this.contentFrame.findViewById(R.id.lv_true_love);
        this.beautyTipImage = (ImageView) this.contentFrame.findViewById(R.id.iv_beauty_tip_img);
        this.beautyTipText = (TextView) this.contentFrame.findViewById(R.id.tv_beauty_tip_txt);
        this.beautyTipsLayout = (ConstraintLayout) this.contentFrame.findViewById(R.id.beautyTipsLL);
        this.everyDayTaskView = (LiveEveryDayTaskView) this.contentFrame.findViewById(R.id.task_view);
        this.marqueeFlipper = (ViewFlipper) this.contentFrame.findViewById(R.id.vf_view);
        this.peopleNumberLayout = (RelativeLayout) this.contentFrame.findViewById(R.id.tv_people_number);
        this.pkMicCloseLayout = (LinearLayout) this.contentFrame.findViewById(R.id.pk_mic_close_LL);
        this.closeMicImage = (ImageView) this.contentFrame.findViewById(R.id.iv_close_mic);
        this.wishAnchorView = (WishAnchorView) this.contentFrame.findViewById(R.id.wish_anchor_view);
        this.wishView = (WishView) this.contentFrame.findViewById(R.id.wish_view);
        this.taskContainer = (LinearLayout) this.contentFrame.findViewById(R.id.taskLL);
        this.taskFlipper = (ViewFlipper) this.contentFrame.findViewById(R.id.vf_task_view);
        this.smallTaskFlipper = (ViewFlipper) this.contentFrame.findViewById(R.id.small_task_View);
        this.smallTaskLayout = (FrameLayout) this.contentFrame.findViewById(R.id.small_task_ll);
        this.stickerView = (LiveStickerView) this.contentFrame.findViewById(R.id.lsv_view);
        // These setup calls come after all lookups above because they touch the views just found;
        // moving them earlier would call methods on still-null fields.
        this.headlinesView.setActivity(this);
        // The sticker view gets the same roomHelper the activity uses, so both act on one room
        // session.
        this.stickerView.setHelper(roomHelper);
        // Selecting the point text lets a TextView set to marquee actually scroll; unselected it
        // stays still.
        this.pointText.setSelected(true);
        // initViews comes first because onResume and getMediaPlayer act on what it sets up.
        this.luxGiftView.initViews();
        this.luxGiftView.onResume();
        this.luxGiftView.getMediaPlayer();
        // The wish view is put into this room's mode with the flag set to true.
        this.wishView.applyRoomMode(this.roomNumber,true);
        connectMicLayout = (LinearLayout) contentFrame.findViewById(R.id.connect_mic_layout);
        // The video and voice connect-mic panels are searched only inside containerLayout, so they
        // must be its descendants in the layout.
        anchorPanelLayout = (RelativeLayout) this.containerLayout.findViewById(R.id.vedio_connect_mic_layout);
        voiceConnectLayout = (RelativeLayout) this.containerLayout.findViewById(R.id.voice_connect_mic_layout);
        this.gameSelectView = (RoomSelectGameView) contentFrame.findViewById(R.id.room_select_game);
        this.gameSelectView.setIsAnchor();
        this.giftVoteView = contentFrame.findViewById(R.id.room_gift_vote);
        this.twoSecondWindowView=contentFrame.findViewById(R.id.room_tow_second_windows);
        this.voteResultView=contentFrame.findViewById(R.id.room_vote_result_window);
        this.voteResultView.setAnchor(true);
        remoteVideoView = (TXCloudVideoView) contentFrame.findViewById(R.id.vedio_connect_mic_remote_vedio);
        localVideoView = (TXCloudVideoView) contentFrame.findViewById(R.id.vedio_connect_mic_local_vedio);
        // Gives the remote co-host video rounded corners through its outline instead of a drawable
        // mask.
        this.remoteVideoView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is recomputed from the view's current size, so it follows any
                // resize. The corner radius is 8dp, for example 24px on a screen with density 3.0.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), MiscUtils.dpToPx(FullScreenPushActivity.this, 8));
            }
        });
        // Without clipToOutline the rounded outline would only shape shadows; the video would
        // still draw square corners.
        this.remoteVideoView.setClipToOutline(true);
        // The local preview inside the connect-mic panel starts hidden and is shown only when a
        // session needs it.
        localVideoView.setVisibility(View.GONE);
        coverImageView = (ImageView) contentFrame.findViewById(R.id.vedio_connect_mic_close_btn);
        this.coinImageView = (ImageView) contentFrame.findViewById(R.id.voice_connect_mic_close_btn);
        // Clicks on these views go to the activity's own click handler, which tells them apart by
        // view.
        this.coverImageView.setOnClickListener(this);
        this.coinImageView.setOnClickListener(this);
        this.tagImageView = (ImageView) contentFrame.findViewById(R.id.vedio_connect_mic_header_img);
        this.arrowImageView = (ImageView) contentFrame.findViewById(R.id.voice_connect_mic_header_img);
        this.countdownTextView = (TextView) contentFrame.findViewById(R.id.vedio_connect_mic_focuse_btn);
        this.followImage = (ImageView) contentFrame.findViewById(R.id.voice_connect_mic_focuse_btn);
        this.nicknameText = (TextView) contentFrame.findViewById(R.id.voice_connect_mic_nick_name);
        this.countdownTextView.setOnClickListener(this);
        this.followImage.setOnClickListener(this);
        this.focusLayout = (RelativeLayout) contentFrame.findViewById(R.id.vedio_connect_mic_focuse_layout);
        this.focusBgImage = (ImageView) contentFrame.findViewById(R.id.vedio_connect_mic_focuse_bg);
        this.countdownLayout2 = (RelativeLayout) contentFrame.findViewById(R.id.grab_red_package_btn);
        this.bottomContainer = (RelativeLayout) contentFrame.findViewById(R.id.grab_red_package_timer_layout);
        this.redPackageCountText = (TextView) contentFrame.findViewById(R.id.red_package_count);
        this.countdownText2 = (TextView) contentFrame.findViewById(R.id.grab_red_package_timer);
        this.countdownLayout2.setOnClickListener(this);
        this.bannerPager = (UltraViewPager) contentFrame.findViewById(R.id.carousel);
        this.bannerDotRecyclerView = (RecyclerView) contentFrame.findViewById(R.id.banner_dot_recycler_view);
        this.bottomLayout2 = (RelativeLayout) contentFrame.findViewById(R.id.banner_layout);
        this.liveRankText =  contentFrame.findViewById(R.id.live_rank_text);
        this.bottomLayout3 = (LinearLayout) contentFrame.findViewById(R.id.network_layout);
        this.netWorkDot = contentFrame.findViewById(R.id.net_work_dot);
        this.netWorkText =  contentFrame.findViewById(R.id.net_work_text);
        this.connectNumText = (TextView) contentFrame.findViewById(R.id.tv_connect_num);
        this.closeUserConnectMicButton = (ImageView) contentFrame.findViewById(R.id.close_user_connect_mic);//关闭麦上用户连线的按钮
        this.openTreasureText = (TextView) contentFrame.findViewById(R.id.tv_open_reward);
        this.floatBarView = (FloatBarView) contentFrame.findViewById(R.id.fbv_bar);
        this.seasonTopThreeView = (FloatBarSeasonTopThreeView) contentFrame.findViewById(R.id.fbv_season_champion);
        this.voteProgressView = contentFrame.findViewById(R.id.room_vote_progress_window);
        this.imgView = (ImageView) contentFrame.findViewById(R.id.img);
        this.newHeadLayout = (RelativeLayout) contentFrame.findViewById(R.id.new_head_rl);
        this.bottomLayout4 = contentFrame.findViewById(R.id.redLL);
        this.countText2 = openTreasureText;
        this.countdownText3 = this.dayPointText = pointText;
        this.rankText = liveRankText;
        this.mView = netWorkDot;
        this.nTextView = netWorkText;
        this.micTimerLayout = connectTimerLayout;
        this.elapsedTimeView = this.linkMicView = this.eRelativeLayout = connectTimerLayout;
        this.taskFrame = smallTaskLayout;
        this.avatarLayout = voiceConnectLayout;
        this.bImageView = screenBgImage;
        this.videoFrameLayout = findViewById(R.id.glViewFL);
        this.loveHeadlineImageView = avatarImage;
        this.pkLayout = contentFrame.findViewById(R.id.new_rl);
        this.leftArrowIcon = headlinesView.findViewById(R.id.arrowIcon);
        this.floatBarView.setActivity(this);
        ((FrameLayout.LayoutParams)taskLayout.getLayoutParams()).topMargin = ScreenUtil.getStatusBarHeight(this) + MiscUtils.dpToPx(this, 20 + 48);
        ((FrameLayout.LayoutParams)newHeadLayout.getLayoutParams()).topMargin = ScreenUtil.getStatusBarHeight(this) + MiscUtils.dpToPx(this, 20);
        // The close button for a connected user's mic also goes through the activity's click
        // handler.
        this.closeUserConnectMicButton.setOnClickListener(this);
        // Actions from the game picker: a gift vote, a wish, and a lucky draw that does nothing
        // here.
        this.gameSelectView.setListener(new RoomSelectGameView.Listener() {
            @Override
            public void vote() {
                // end_time is read as whole epoch seconds and compared against the current time in
                // seconds. For example, end 1,700,000,100 with now 1,700,000,040 gives 60 > 0, so
                // a vote is still running and a new one is refused. With no prior vote, or an end
                // time already passed, the vote panel opens. A non-numeric end_time makes
                // parseLong throw.
                if(voteCreateResponse != null && Long.parseLong(voteCreateResponse.gift_vote_info.end_time) - new Date().getTime() / 1000 > 0){
                    showToastLong("投票正在进行中，请稍后再试");
                }else {
                    giftVoteView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void desire() {
                // taskDayResponse is passed as it is, even if it is still null because no task
                // data has arrived yet.
                wishAnchorView.setData(taskDayResponse);
                wishAnchorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void luckDraw() {

            }
        });
        // Presenter for blocking and muting. Only unblock results and block-status lookups react;
        // the other callbacks are left empty.
        this.blackListHelper = new com.landelia.doulan.presenter.BlackListPresenter(this, new BlackListCallback(){

            @Override
            public void onBlackListLoaded(@NotNull BlackListResponse blackListResponse) {

            }

            @Override
            public void onBlackListError(@NotNull ResponseResult responseResult) {
            }

            @Override
            public void onBlockResult(@NotNull ResponseResult responseResult) {
            }

            @Override
            public void onUnblockResult(@NotNull ResponseResult responseResult) {
                // Success uses the same toast helper as the failure path, only with a different
                // message.
                MiscUtils.showErrorToast(FullScreenPushActivity.this, "移除成功");
            }

            @Override
            public void onBlockStatusLoaded(@NotNull BlackListStatusResponse data, String userId) {
                // is_ban == 1 mutes the user at once without asking. Any other value asks the
                // anchor to confirm first.
                if (data.getData().getIs_ban() == 1) {
                    roomHelper.banChat(roomNumber, userId);
                } else {
                    // The dialog is tied to this activity, so it belongs to this activity's
                    // window.
                    final AlertDialog dialog = new AlertDialog(com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity.this, new AlertDialog.OkListener(){

                        @Override
                        public void onConfirm() {
                            // The base onConfirm runs before the mute, so whatever the dialog does
                            // by default still happens.
                            super.onConfirm();
                            // userId comes from the enclosing callback, so the confirmed mute
                            // targets the user whose status was looked up.
                            roomHelper.banChat(roomNumber, userId);
                        }
                    });
                    dialog.show();
                    // The content is set after show(), so it must still update the dialog while it
                    // is visible.
                    dialog.setContent("该用户将被禁言15分钟");
                }
            }

            // A failed unblock is logged with the server message and shown to the anchor as a
            // short error toast.
            @Override
            public void onBlockStatusError(@NotNull ResponseResult responseResult) {
                MiscUtils.logDebug("移除黑名单失败", responseResult.getMsg());
                MiscUtils.showErrorToast(FullScreenPushActivity.this, "移除失败");
            }

            @Override
            public void onBlackListPage(@NotNull BlackListResponse blackListResponse) {
            }
        });
    }
    private ConnectMicRequest giftHelper;
    private FrameLayout taskFrame;
    private RelativeLayout layoutLive;
    private boolean pkEnded;
    private RelativeLayout giftLayout;
    BroadcastReceiver broadcastReceiver;
    private View mView;
    private TextView nTextView;
    private boolean isLinking = false;
    private boolean isOpenCloseInputPanel = false;
    boolean isPking = false;
    int pkStatus = 0;
    boolean taskUpdated = false;
    private boolean isPkInviting = false;

    /**
     * Empty base runnable. Subclasses call super.run(), which does nothing.
     */
    static class UiRunnable implements Runnable {
        @Override
        public void run() {}
    }

    @Override
    public void onAddAdmin(AddAdmin admin) {
        super.onAddAdmin(admin);
        // The admin view is updated only when the new admin is the current user.
        if (admin.getUserid().equals(this.currentUser.user_info.userid)) {
            roomMsgView.addAdmin();
        }
    }

    /**
     * A new apply dialog is built on every call, replacing the field. Refuse and accept do nothing
     * here.
     */
    void showPkInviteDialog(LivePKAllResponse.Data allData, LivePKFriendResponse.Data friendData, int type) {
        pkApplyDialog = new PkApplyDialog(this);
        pkApplyDialog.setListener(new PkApplyDialog.PkApplyListener() {
            @Override
            public void refuse() {

            }

            @Override
            public void accept() {

            }

            @Override
            public void cancel() {
                // A cancel request goes only to whichever target is set, the list entry first.
                // Cancel code "5" is sent. The dialog is dismissed either way.
                if (allData != null) {
                    roomHelper.recallPk("5", roomNumber, allData.user.usernumber);
                } else if (friendData != null) {
                    roomHelper.recallPk("5", roomNumber, friendData.usernumber);
                }
                FullScreenPushActivity.this.pkApplyDialog.dismiss();
            }
        });
        pkApplyDialog.setState(type);
        pkApplyDialog.setAllPkData(allData);
        pkApplyDialog.setFriendPkData(friendData);
        pkApplyDialog.show();
    }

    @Override
    @Deprecated
    public void onConnectMicResult(ResponseResult result) {
        MiscUtils.showErrorToast(this, result.getMsg());
    }

    @Override
    public void onSggUpdate(SGGInfo info) {
        super.onSggUpdate(info);
        // The fans group name falls back to the anchor nickname when no fans name is set.
        if (MiscUtils.isEmpty(roomInfo.fans_name)) {
            info.fansGroupName = roomInfo.nickname;
        } else {
            info.fansGroupName = roomInfo.fans_name;
        }
        // Room points are updated only for gifts to this anchor that carry a non-empty point
        // value.
        if (info.getToid().equals(roomInfo.userid) && !StringUtil.isEmpty(info.getDpoint())) {
            roomInfo.totalpoint = info.getDpoint();
            getRoomUIInfoChangeData().roompoint = formatStarlight(info.getDpoint());
            getRoomUIInfoChangeData().post();
        }

        runOnUiThread(new UiRunnable() {
            @Override
            public void run() {
                super.run();
                FullScreenPushActivity.this.roomMsgView.getTuyaGift(info);
            }
        });

        // Unlike the message update above, this call runs on the calling thread and is not posted.
        luxGiftView.playTuYa(info);
    }

    void showPkPickDialog() {
        // The picker dialog and its listener are created once and reused on later calls.
        if (forbidDialog == null) {
            forbidDialog = new LivePkDialog(this);
            forbidDialog.setListener(new LivePkDialog.PkInviteListener() {
                @Override
                public void onRandomPk(String score) {
                    // A random PK opens the waiting dialog with no target, so cancel sends no
                    // cancel request for it.
                    roomHelper.sendPkRandom(score);
                    showPkInviteDialog(null, null, 1);

                }

                @Override
                public void onInviteAll(LivePKAllResponse.Data allData, String score) {
                    // Inviting from the full list always sends "10" with a final flag of "0".
                    // Friend invites send the configured length with "1". The score argument is
                    // not used in either case.
                    roomHelper.invitePk(roomNumber, allData.user.usernumber, String.valueOf(10L), currentUser.user_info.avatar, "0");
                    showPkInviteDialog(allData, null, 1);
                }

                @Override
                public void onInviteFriend(LivePKFriendResponse.Data friendData, String score) {
                    // The configured PK length in seconds maps to the minute string the invite
                    // expects: 120→"2", 300→"5", 600→"10", 900→"15". Any other configured value
                    // sends no invite, but the waiting dialog still opens. A missing config, or
                    // one with an empty value, falls back to "5".
                    PKSettingConfigResponse pkSettingConfigResponse = PkSettingConfigCache.getSettingConifgCache(getApplication());
                    if (pkSettingConfigResponse != null && pkSettingConfigResponse.data != null && pkSettingConfigResponse.data.list != null && !TextUtils.isEmpty(pkSettingConfigResponse.data.list.second)) {
                        if (pkSettingConfigResponse.data.list.second.equals("120")) {
                            roomHelper.invitePk(roomNumber, friendData.usernumber, "2", currentUser.user_info.avatar, "1");
                        } else if (pkSettingConfigResponse.data.list.second.equals("300")) {
                            roomHelper.invitePk(roomNumber, friendData.usernumber, "5", currentUser.user_info.avatar, "1");
                        } else if (pkSettingConfigResponse.data.list.second.equals("600")) {
                            roomHelper.invitePk(roomNumber, friendData.usernumber, "10", currentUser.user_info.avatar, "1");
                        } else if (pkSettingConfigResponse.data.list.second.equals("900")) {
                            roomHelper.invitePk(roomNumber, friendData.usernumber, "15", currentUser.user_info.avatar, "1");
                        }
                    } else {
                        roomHelper.invitePk(roomNumber, friendData.usernumber, "5", currentUser.user_info.avatar, "1");
                    }
                    showPkInviteDialog(null, friendData, 1);

                }

            });
        }
        forbidDialog.show();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).navigationBarColor(R.color.main_nav_color).init();
        Intent mTrafficIntent = new Intent(this,
                NetworkTrafficService.class);
        mTrafficIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(mTrafficIntent);
        initRemindDialog();
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are handled only while isPushing is true. Anything received before
                // pushing starts or after it stops is dropped.
                if (isPushing) {
                    try {
                        if (intent.getAction().equals("action_net_traffic")) {
                            final String netTraffic = intent.getStringExtra("net_traffic");
                            final long netTrefficSpeed = intent.getLongExtra("net_traffic_speed", 0);
                            // speed in kb
                            final long speed = netTrefficSpeed / 1024;
                            runOnUiThread(() -> {
                                MiscUtils.logDebug("hhhhhh", netTraffic);
                                if (speed < 100) {
                                    mView.setBackground(ContextCompat.getDrawable(FullScreenPushActivity.this, R.drawable.network_bad));
                                    nTextView.setText("网络卡顿" + speed + "kb");
                                    runOnUiThread(new StopToggleTask(FullScreenPushActivity.this));
                                } else {
                                    mView.setBackground(ContextCompat.getDrawable(FullScreenPushActivity.this, R.drawable.network_good));
                                    nTextView.setText("网络良好" + speed + "kb");
                                    runOnUiThread(new StartToggleTask(FullScreenPushActivity.this));
                                }
                            });

                        } else if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                            MiscUtils.logDebug("hhhhhh", "网络发生变化");
                            connectedA = false;
                            connectedB = false;
                            // Flag A tracks Wi-Fi and flag B tracks mobile. Both are cleared
                            // first, so a change with neither network connected leaves both false.
                            // Below API 21 the per-type lookup is used, and from 21 the loop over
                            // all networks is used.
                            if (Build.VERSION.SDK_INT < 21) {
                                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                                if (wifi.isConnected() && gprs.isConnected()) {
                                    connectedA = true;
                                    connectedB = true;
                                } else if (wifi.isConnected() && !gprs.isConnected()) {
                                    connectedA = true;
                                    connectedB = false;
                                } else if (!wifi.isConnected() && gprs.isConnected()) {
                                    connectedA = false;
                                    connectedB = true;
                                } else {
                                    connectedA = false;
                                    connectedB = false;
                                }
                            } else {
                                System.out.println("API level 大于23");
                                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                Network[] networks = connectivityManager.getAllNetworks();
                                boolean wifiConnected = false;
                                boolean mobileConnected = false;
                                for (int i = 0; i < networks.length; i++) {
                                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                                    if (networkInfo.getTypeName().equals("MOBILE") && networkInfo.isConnected()) {
                                        mobileConnected = true;
                                    } else if (networkInfo.getTypeName().equals("WIFI") && networkInfo.isConnected()) {
                                        wifiConnected = true;
                                    }
                                }
                                if (wifiConnected && mobileConnected) {
                                    connectedA = true;
                                    connectedB = true;
                                } else if (wifiConnected && !mobileConnected) {
                                    connectedA = true;
                                    connectedB = false;
                                } else if (!wifiConnected && mobileConnected) {
                                    connectedA = false;
                                    connectedB = true;
                                } else {
                                    connectedA = false;
                                    connectedB = false;
                                }
                            }
                        }
                        // Whichever action arrived, a push restart is attempted afterwards unless
                        // the encoder has been paused.
                        if (!(FullScreenPushActivity.this.encoderPaused)) {
                            FullScreenPushActivity.this.startPushIfReady();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_net_traffic");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is kept in a field so that the same instance can be passed to unregister.
        registerReceiver(broadcastReceiver, filter);
        // The beauty manager is created only once per activity instance.
        if (beautyManager == null) {
            beautyManager = new TencentBeautyManager(this);
        }
    }

    @Override
    public void onSetSpeechLevel(@NotNull ResponseResult result) {
        MiscUtils.showErrorToast(this, result.getMsg());
    }

    @Override
    public void onLevelUpdate(@NotNull ResponseResult result) {
        MiscUtils.showErrorToast(this, result.getMsg());
    }

    @Override
    public void onEnd() {
        super.onEnd();
        runOnUiThread(() -> {
            anchorPanelLayout.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.GONE);
            giftHelper.applyConnectMic();
            stopPlayerAndShowCover();
            // Type 1 reopens mic linking for everyone; any other type reopens it for the group.
            if (connectMicType == 1) {
                presenter2.setLianmaiAllowed(roomNumber, "1");
            } else {
                presenter2.setLianmaiAllowed(roomNumber, "1");
            }
        });
    }

    @Override
    public void onIntEvent(int event) {
        super.onIntEvent(event);
    }

    /**
     * Formats a count in units of 10,000 ("万") to one decimal place, rounding half up. For
     * example, "123456" becomes "12.3万" and "10000" is returned unchanged, because only values
     * above 10000 are scaled. Empty or null input gives "0", and so does any string that
     * Integer.parseInt rejects, such as decimals or values too large for an int.
     */
    public String formatCountWan(String point) {
        String dpoint1 = "0";
        if (!TextUtils.isEmpty(point)) {
            try {
                float dpoint = Integer.parseInt(point);
                if (10000.0F < dpoint) {
                    BigDecimal bigDecimal = new BigDecimal(dpoint);
                    // Dividing by 10000 always gives a terminating decimal, so the divide without
                    // a scale cannot throw here.
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(10000));
                    dpoint1 = divide.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
                } else {
                    dpoint1 = point;
                }
            } catch (Exception e) {
                dpoint1 = "0";
            }
        }

        return dpoint1;
    }

    @Override
    public void onPkEnd() {
        super.onPkEnd();
        isLinking = false;
        isPking = false;
        runOnUiThread(() -> {
            bottomIconView.setConnectMicOpen();
            isPkInviting = false;
            stickerView.setIsPk(false);
            stickerView.setVisibility(View.VISIBLE);
            // The task frame becomes visible again only if task data was loaded earlier; otherwise
            // it stays invisible but keeps its space.
            if (hasTaskData) {
                taskFrame.setVisibility(View.VISIBLE);
                taskLayout.setVisibility(View.GONE);
            } else {
                taskFrame.setVisibility(View.INVISIBLE);
                taskLayout.setVisibility(View.GONE);
            }
            pkLayout.setVisibility(View.GONE);
            anchorPanelLayout.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.GONE);
            // The PK state is reset and the timer stopped before the PK views are reset.
            pkStatus = 0;
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
            isPkStarted = false;
            pkEnded = true;
            resetPkViews();
        });
    }

    public void loadRoomInfo() {
        RequestParam params = new HttpClient.ActionParams();
        params.add("room_number", roomNumber);
        params.add("from", "android");
        params.add("version", "" + DeviceUtil.getAppVersion(getApplication()));
        HttpClient.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/room_info",
                params, new HttpListener() {
                    @Override
                    public void onException(CallMessage message, Throwable e) {
                        dismissProgress();
                        showNetException();
                    }

                    @Override
                    public void onHttpSuccess(CallMessage message, String result) {
                        try {
                            roomInfo2 = new Gson().fromJson(result,
                                    RoomInfoResponse.class);
                            // Only code "200" is turned into a RoomInfo and posted on the event
                            // bus. Other codes and JSON parse failures both go to the shared error
                            // handler.
                            if (roomInfo2.getCode().equals("200")) {
                                RoomInfo roomInfo = roomInfo2.toRoomInfo();
                                EventBus.getDefault().post(roomInfo);
                            } else {
                                HttpClient.getInstance(getApplication()).handleErrorResponse(message, result);
                            }
                        } catch (Exception e) {
                            HttpClient.getInstance(getApplication()).handleErrorResponse(message, result);
                        }
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onSfm(SFMInfo info) {
        super.onSfm(info);
        // Events with no info or no sending user are ignored entirely. The background image is
        // fetched only when its name resolves inside the download directory and the file is not
        // already on disk.
        if (info != null && info.user != null) {
            // download the background image if it is not cached yet
            if (isInsideDownloadDir(info.getExtra().getBg())
                    && !new File(StoragePaths.tempDir + info.getExtra().getBg()).exists()) {
                HttpClient.getInstance(App.getInstance())
                        .downloadFile(ApiUrls.getFullImageUrl(info.getExtra().getBg()),
                                StoragePaths.tempDir + info.getExtra().getBg(), new HttpListener());
            }
            runOnUiThread(() -> {
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.view_big_red_package, null, false);
                ConstraintLayout layout = view.findViewById(R.id.layoutCL);
                try {
                    ((TextView) view.findViewById(2131298775)).setText(info.content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float screenWidth = ScreenUtil.getScreenWidth(this);
                float screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;
                // The vertical offset is random, between a quarter of the screen height and that
                // plus a third. For example, with a height of 1920 px it falls in 480..1119.
                // nextInt needs a positive bound, so the screen height must be at least 3 px.
                layout.setTranslationY(new Random().nextInt((int) (screenHeight / 3.0F)) + (int) (screenHeight / 4.0F));
                layout.setTranslationX(screenWidth);
                contentFrame.addView(layout);
                // The card starts just off the right edge and slides to a final X of screenWidth/2
                // - layoutWidth/2. For example, a 1080 px screen with 264 dp at density 3 (792 px)
                // ends at 144. The slide listener receives the layout and its width for the next
                // stage.
                float layoutWidth = ScreenUtil.dp2px(264.0F, this);
                // slide in from the right edge to the horizontal center
                layout.animate().translationX(screenWidth / 2.0F - layoutWidth / 2.0F).setDuration(3000L)
                        .setListener(new FadeSlideAnimListener(this, layout, layoutWidth)).start();
            });
        }
    }

    /**
     * Accepts a name only if its canonical path stays under the download directory. The base path
     * gets a trailing separator before the prefix test, so a sibling such as "dl2/x" does not pass
     * as inside "dl". If resolving the path throws IOException, the result is false and the caller
     * skips the download.
     */
    private static boolean isInsideDownloadDir(String name) {
        try {
            String basePath = new File(StoragePaths.tempDir).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            String targetPath = new File(StoragePaths.tempDir + name).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onLcUserBreak() {
        super.onLcUserBreak();
        isPking = false;
        isLinking = false;
        runOnUiThread(() -> {
            bottomIconView.setConnectMicOpen();
            closeUserConnectMicButton.setVisibility(View.GONE);
            stickerView.setIsPk(false);
            stickerView.setVisibility(View.VISIBLE);
            anchorPanelLayout.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.GONE);
            giftHelper.applyConnectMic();
            // Connect-mic playback is stopped inside the posted block, after the mic-link views
            // are hidden.
            stopConnectMicPlay();
            pkStatus = 0;
            pkLayout.setVisibility(View.GONE);
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
        });
    }

    @Override
    public void onStringPair(String status, String msg) {
        super.onStringPair(status, msg);
        runOnUiThread(() -> {
            showToastLong(msg);
            // Status "0" shows the mic-off icon and any other value shows on. The status is stored
            // after the icon changes.
            if (status.equals("0")) {
                closeMicImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_mic_off));
            } else {
                closeMicImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_mic_on));
            }
            micState = status;
        });
    }

    @Override
    public void onTaskDay(TaskDayResponse response) {
        super.onTaskDay(response);
        if (response != null) {
            ArrayList<TaskDayResponse.Data> data = response.data;
            if (data != null && data.size() > 0) {
                // Only the first entry of the update is applied. Its done count is copied onto the
                // loaded task with the same id, and then the whole loaded list is shown again.
                for (int i = 0; i < taskDayResponse.data.size(); i++) {
                    if (response.data.get(0).id.equals(taskDayResponse.data.get(i).id)
                            && taskDayResponse.data.get(i).id.equals(response.data.get(0).id)) {
                        taskDayResponse.data.get(i).done_num = response.data.get(0).done_num;
                    }
                }
                taskUpdated = true;
                showTaskFlippers(taskDayResponse.data);
            }
        }
    }

    @Override
    public void onTaskDayResult(TaskDayResponse response) {
        super.onTaskDayResult(response);
        runOnUiThread(() -> {
            if (response != null) {
                ArrayList<TaskDayResponse.Data> data = response.data;
                // With a non-empty list the data is stored and the view type becomes "2". With
                // null or empty data the task data is cleared, the type becomes "1" and the task
                // views are hidden.
                if (data != null && data.size() > 0) {
                    hasTaskData = true;
                    wishAnchorView.setData(response);
                    wishView.setData(response);
                    taskDayResponse = response;
                    showTaskFlippers(response.data);
                    wishAnchorView.setType("2");
                    return;
                }
            }
            hasTaskData = false;
            taskDayResponse = null;
            wishAnchorView.setType("1");
            taskFrame.setVisibility(View.INVISIBLE);
            taskLayout.setVisibility(View.GONE);
        });
    }

    GuardApi presenter;
    String roomNumber2;
    private CustomDialog dialogHolder;
    private TextView countText2;
    private RelativeLayout overlayLayout;

    /**
     * luckBoxCap and totalBoxValue always refresh the counter as "luckBoxCap/totalBoxValue",
     * e.g. "3/10"; the info banner is only updated and shown when content is non-empty.
     */
    @Override
    public void onLuckBoxInfo(String luckBoxCap, String totalBoxValue, String content) {

        super.onLuckBoxInfo(luckBoxCap, totalBoxValue, content);
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(content)) {
                countText2.setText(luckBoxCap + "/" + totalBoxValue);
                infoText.setText(content);
                showInfoText();
            } else {
                countText2.setText(luckBoxCap + "/" + totalBoxValue);
            }
        });

    }

    /**
     * Only a revocation aimed at the signed-in user changes the message view; revocations of other
     * users are ignored here.
     */
    @Override
    public void onDelAdmin(DelAdmin delAdmin) {
        super.onDelAdmin(delAdmin);
        if (delAdmin.getUserid().equals(currentUser.user_info.userid)) {//当前用户被撤销管理员
            roomMsgView.delAdmin();
        }
    }

    /**
     * Socket callbacks arrive off the UI thread, so sticker updates are posted to it. An id of "0"
     * or empty means no sticker and leaves the current one in place.
     */
    @Override
    public void onSocketPaper(SocketPaperResponse socketPaperResponse) {
        runOnUiThread(() -> {
            RoomInfoPaper.Img img = socketPaperResponse.data.img;
            if (img != null && !TextUtils.isEmpty(img.paper_pic_id) && !socketPaperResponse.data.img.paper_pic_id.equals("0"))
                stickerView.showImage(socketPaperResponse.data.img, true);
            RoomInfoPaper.Txt txt = socketPaperResponse.data.txt;
            if (txt != null && !TextUtils.isEmpty(txt.paper_txt_id) && !socketPaperResponse.data.txt.paper_txt_id.equals("0"))
                stickerView.showText(socketPaperResponse.data.txt, true);
        });
    }

    @Override
    protected void onRoomPwdReady(String ps) {
        super.onRoomPwdReady(ps);
        contentLayout.setVisibility(View.VISIBLE);
        countText.setText(ps);
    }

    /**
     * The dialog is dismissed on every added string, so it must already be built by the time this
     * callback can fire.
     */
    @Override
    public void onStringAdded(String log) {
        super.onStringAdded(log);
        runOnUiThread(() -> {
            showToastShort(log);
            connectMicApplyDialog2.dismiss();
        });
    }

    /**
     * Rank pushes without a showers list are dropped rather than clearing the displayed daily
     * rank.
     */
    @Override
    public void onSocketRank(LiveSoketRankResponse liveSoketRankResponse) {
        super.onSocketRank(liveSoketRankResponse);
        if (liveSoketRankResponse != null && liveSoketRankResponse.showers != null) {
            updateDailyRank(liveSoketRankResponse.showers);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also routed to the Tencent SDK so its login/share flows can finish; the
        // listener ignores every outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
        // Only a successful picture selection with at least one item leaves this screen: the list
        // is handed to PublishDynamicActivity and this activity finishes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        Intent intent = new Intent(this, PublishDynamicActivity.class);
                        intent.putParcelableArrayListExtra("selectorList", (ArrayList<? extends Parcelable>) selectList);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }

        // The start-show view gets every result, whatever the code or status, so it can react to
        // its own requests.
        if (startShowView != null) {
            startShowView.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 0 returns from the overlay-permission screen; before API 23 no runtime
        // grant exists, so the floating service starts unconditionally there.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
                startService(new Intent(this, FloatingService.class));
            }
        } else if ((resultCode == RESULT_OK) && (requestCode == 12)) {
            Uri uri = data.getData();
            String url = IntentUtils.getFilePath(this, uri);
            PhotoDataItem photoDataItem = new PhotoDataItem();
            // Naming by current time keeps repeated picks from overwriting each other, e.g.
            // tempDir + "1700000000000.jpg".
            photoDataItem.path = StoragePaths.tempDir + AppUtil.currentTime() + ".jpg";
            try {
                BitmapUtils.compressFileToSizeKb(url, photoDataItem.path, 100, false);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (reportDialog != null) {
                reportDialog.setUploadImage(url);
            }

        }
    }

    /**
     * Back handling combines each overlay's own back check; the activity only exits when every
     * non-null overlay reports it can let the press through.
     */
    @Override
    public void onBackPressed() {
        boolean withOutGiftPanel = true;
        if (shouHuListView != null) {
            withOutGiftPanel = shouHuListView.canBackPress();
        }
        // Overlays that are null count as not blocking, so this starts true and is only narrowed
        // with a non-short-circuit AND, letting every overlay's check run.
        boolean withOutOtherDialog = true;
        if (adminUserView != null) {
            withOutOtherDialog = withOutOtherDialog & adminUserView.canBackPress();
        }
        if (blackUserView != null) {
            withOutOtherDialog = withOutOtherDialog & blackUserView.canBackPress();
        }
        if (userCardView != null) {
            withOutOtherDialog = withOutOtherDialog & userCardView.canBackPress();
        }
        if (mixUserListView != null) {
            withOutOtherDialog = withOutOtherDialog & mixUserListView.handleBackPress();
        }
        // Exit is only considered while giftPanelOpen is set; otherwise the press is spent on
        // closeGiftDialog() and the activity stays open.
        boolean wantExit = false;
        if (giftPanelOpen) {
            wantExit = withOutGiftPanel & withOutOtherDialog;
        } else {
            closeGiftDialog();
            Logger.e("关闭礼物119");
        }
        if (wantExit) {
            super.onBackPressed();
        }
    }


    /**
     * Runs on the main thread; balanceDialog must already exist when balance data arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceResult(BalanceListData balanceListData) {
        balanceDialog.setBalanceData(balanceListData);
    }

    /**
     * "adminAdd" adds the id and marks the matching top user as admin "1"; any other type removes
     * the first matching id and marks the user "0". Only the first match in each list is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(AdminHow event) {
        if (TextUtils.equals(event.getType(), "adminAdd")) {//如果自己加管理员了，变化
            adminIds.add(event.getUserid());
            for (int i = 0; i < roomUserListView.mTopUsers.size(); i++) {
                if (TextUtils.equals(event.getUserid(), roomUserListView.mTopUsers.get(i).userid)) {
                    roomUserListView.mTopUsers.get(i).admin = "1";
                    roomUserListView.refresh();
                    break;
                }
            }
        } else {
            // Removal by index stops after the first hit, so duplicate ids in adminIds leave later
            // copies in place.
            for (int i = 0; i < adminIds.size(); i++) {
                if (adminIds.get(i).equals(event.getUserid())) {
                    adminIds.remove(i);
                    break;
                }
            }
            //如果自己撤管理员了，变化
            for (int i = 0; i < roomUserListView.mTopUsers.size(); i++) {
                if (TextUtils.equals(event.getUserid(), roomUserListView.mTopUsers.get(i).userid)) {
                    roomUserListView.mTopUsers.get(i).admin = "0";
                    roomUserListView.refresh();
                    break;
                }
            }
        }
    }

    /**
     * Chat text posted on the event bus is forwarded to the room connection unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsg(ChatMsg event) {
        roomHelper.sendSendMsg(event.getContent());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.vedio_connect_mic_focuse_btn:
                focusVideoConnectMic();
                break;
            case R.id.new_head_rl:
                showOtherUserCard(roomInfo.userid, null);
                break;
            // Closing a video link clears inMicConnection before the break message is sent. Type 1
            // breaks a user link by uid, type 2 breaks an anchor link by room number; both read
            // the target id stored under "fc_close_vedio_id".
            case R.id.vedio_connect_mic_close_btn:
                closeConnectMicDialog = new ConfirmCloseConnectMicDialog(FullScreenPushActivity.this, new SimpleCallback() {
                    @Override
                    public void onComplete() {
                        inMicConnection = false;
                        if (connectMicType == 1) {
                            Map<String, String> params = new HashMap<>();
                            params.put("action", "lcAction");
                            params.put("type", "lc_user_break");
                            params.put("lc_uid", ConfigStore.instance.getMmkvString("fc_close_vedio_id"));
                            roomHelper.sendParamMap(params);
                        } else if (connectMicType == 2) {
                            Map<String, String> params = new HashMap<>();
                            params.put("action", "lcAction");
                            params.put("type", "lc_shower_break2");
                            params.put("lc_roomnumber", ConfigStore.instance.getMmkvString("fc_close_vedio_id"));
                            roomHelper.sendParamMap(params);
                        }
                    }
                });
                closeConnectMicDialog.show();
                break;
            case R.id.voice_connect_mic_focuse_btn:
                focusVoiceConnectMic();
                break;
            // The voice close path sends "lc_shower_break" rather than "lc_shower_break2" for
            // anchor links and leaves inMicConnection unchanged.
            case R.id.voice_connect_mic_close_btn:
                closeConnectMicDialog = new ConfirmCloseConnectMicDialog(FullScreenPushActivity.this, new SimpleCallback() {
                    @Override
                    public void onComplete() {
                        if (connectMicType == 1) {
                            Map<String, String> params = new HashMap<>();
                            params.put("action", "lcAction");
                            params.put("type", "lc_user_break");
                            params.put("lc_uid", ConfigStore.instance.getMmkvString("fc_close_vedio_id"));
                            roomHelper.sendParamMap(params);
                        } else if (connectMicType == 2) {
                            Map<String, String> params = new HashMap<>();
                            params.put("action", "lcAction");
                            params.put("type", "lc_shower_break");
                            params.put("lc_roomnumber", ConfigStore.instance.getMmkvString("fc_close_vedio_id"));
                            roomHelper.sendParamMap(params);
                        }
                    }
                });
                closeConnectMicDialog.show();
                break;
            // Disconnects a user link right away, with no confirmation dialog.
            case R.id.close_user_connect_mic:
                Map<String, String> params = new HashMap<>();
                params.put("action", "lcAction");
                params.put("type", "lc_user_break");
                params.put("lc_uid", ConfigStore.instance.getMmkvString("fc_close_vedio_id"));
                roomHelper.sendParamMap(params);
                break;
            case R.id.grab_red_package_btn:
                handleRedPackageStay();
                break;
            case R.id.shouhuIconView:
                showShouHuList();
                break;
            // Only the first image entry is opened; with a null or empty list the click does
            // nothing.
            case R.id.img_twinkle:
                if (roomInfo != null && roomInfo.img_list != null && roomInfo.img_list.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("URL", roomInfo.img_list.get(0).address);
                    intent.putExtra("SHAREPIC", roomInfo.img_list.get(0).img);
                    ActivityRouter.getRouter("WEBACTIVITY").open(this, intent);
                }
                break;
            // Without a loaded true-love record the headlines dialog is shown; otherwise its
            // details are fetched by id.
            case R.id.img_headlines:
                if (trueLove == null) {
                    showHeadlinesDialog();
                } else {
                    presenter2.loadTrueLoveDetail(trueLove.id);
                }
                break;
            // The dialog is built once and reused, but the listener, room info and room id are set
            // again on each open so they match the current room.
            case R.id.pointLL:
                if (rankStarDialog == null) {
                    rankStarDialog = new LiveRankStarDialog(FullScreenPushActivity.this, true);
                }
                rankStarDialog.setListener(new LiveRankStarDialog.StarRankListener() {
                    @Override
                    public void onClose() {
                        onStarRankClose();
                        rankStarDialog.dismiss();
                    }

                    @Override
                    public void onPrivateChat(String roomId) {
                        Intent intent = new Intent();
                        intent.putExtra("ROOMNUMBER", roomId);
                        WatchLiveActivity.start(FullScreenPushActivity.this, intent);
                    }
                });
                rankStarDialog.setRoomInfo(roomInfo);
                rankStarDialog.setRoomId(roomNumber);
                rankStarDialog.show();
                break;
            // Leaving the ready screen removes the countdown layout and nulls it, so this branch
            // must run only once per show. PK settings are fetched only when no cached copy
            // exists.
            case R.id.readyLL:
                containerLayout.removeView(countdownLayout);
                countdownLayout = null;
                stickerView.registerEvents();
                if (PkSettingConfigCache.getSettingConifgCache(getApplication()) == null) {
                    presenter2.loadPkSettings();
                }
                DeviceInfoReporter.uploadDeviceInfo(getApplication(), this);
                onReadyToLive();
                GuardManageApi guardManageApi = new GuardManageApi(getApplication());
                guardManageApi.loadLiveGuards(roomNumber);
                break;
            // Links are only broken while isCameraFront is true; PK and mic links both end through
            // stopLink().
            case R.id.tv_duankai:
                if (isCameraFront) {
                    if (isAnchorOnline) {
                        roomHelper.breakLianmai();
                    }
                    if (isPkOpened) {
                        stopLink();
                    }
                    if (isMicOpened) {
                        stopLink();
                    }
                }
                break;
            // The dialog is built lazily once. Icon type 1 opens linking straight away and marks
            // the mic open; any other type shows the settings dialog, whose toggle is sent to the
            // server.
            case R.id.lianmaiIconView:
                if (connectMicApplyDialog2 == null) {
                    connectMicApplyDialog2 = new EvenLineDialog(this, R.style.CommonDialog_Style);
                    connectMicApplyDialog2.setListener(new EvenLineDialog.EvenLineListener() {
                        @Override
                        public void refuse() {

                        }

                        @Override
                        public void accept() {

                        }

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void onLianmaiChanged(String status) {
                            presenter2.setLianmaiAllowed(roomNumber, status);
                        }
                    });
                }
                connectMicApplyDialog2.setCallData(3, "10", null, roomInfo2);
                if (lianMaiIconView.type == 1) {
                    presenter2.setLianmaiAllowed(roomNumber, "1");
                    connectOnHold = false;
                    isMicOpened = true;
                    onLianMaiOpened();
                } else {
                    connectMicApplyDialog2.show();
                }
                break;
            // Falls back to the anchor nickname when no fans-group name is set.
            case R.id.renqiLL:
                String nickname = "";
                if (MiscUtils.isEmpty(roomInfo.fans_name)) {
                    nickname = roomInfo.nickname;
                } else {
                    nickname = roomInfo.fans_name;
                }
                LiveAnchorContributionDialog liveAnchorContributionDialog = new LiveAnchorContributionDialog(roomInfo.roomnumber, roomInfo.userid, nickname);
                liveAnchorContributionDialog.show(getSupportFragmentManager(), "");
                break;
            // Ending the live show only happens after the user confirms; content is set after
            // show().
            case R.id.iv_close:
                AlertDialog alertDialog = new AlertDialog(this, new AlertDialog.OkListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        presenter2.endLiveShow();
                    }
                });
                alertDialog.show();
                alertDialog.setContent("大批观众正在赶来，确定关闭直播吗？");
                break;
            case R.id.iv_close_remind:
                DialogHelper.dismiss(dialogHolder);
                break;
            // A guard count text of exactly "0" leads to buying a guard; any other text opens the
            // guard list.
            case R.id.img_guard:
                if (guardCountView.getText().toString().equals("0")) {
                    LiveBuyGuardActivity.start(this, roomInfo);
                } else {
                    LiveGuardActivity.start(this, roomInfo);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBitmapData(ScreenBgBitmapData data) {
        bImageView.setBackgroundColor(ContextCompat.getColor(this,R.color.color_313242));
    }

    /**
     * Only the "event_close_live" key ends the show, and only once: showStarted is cleared first
     * so a repeated event does nothing. Nothing happens while isMuted is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLive(Event event) {
        if (event.getKey().equals("event_close_live")) {
            if (showStarted && !isMuted) {
                showStarted = false;
                stopLiveShow();
                // Duration is elapsed time since startTime, e.g. start 1000 and now 61000 give
                // 60000.
                formatDuration(AppUtil.currentTime() - startTime);
                Intent intent = new Intent();
                intent.putExtra("showerUserId", roomInfo.userid);
                FinishShowActivity.start(this, intent);
                finish();
            }
        }
    }

    private TextView countdownText3;
    private TextView addressText2;

    @Override
    protected void onDestroy() {
        // Posted before anything is released, so listeners hear that the live has finished while
        // this activity's views still exist.
        EventBus.getDefault().post(new Event("event_key_live_finish"));
        // Drops pending HTTP requests first, so their responses don't land in the views released
        // below.
        HttpClient.getInstance(this.getApplication()).cancelAll();
        if (giftView != null)
            giftView.release();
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
            livePusher.stopCamera();
            livePusher.stopMicrophone();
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
        setLianMaiIcon(1);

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
        showOtherUserCard(item.userid, "");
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

        // Types 2 and 3 call the blacklist presenter with "1" and "3". Any other type is ignored.
        if (item.getType() == 2) {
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


        // The flag is cleared before posting, so a single pending refresh runs per set. The
        // balance is queried 1000 ms later.
        if (userQueryHelper != null && LiveBalanceDialog.payStarted) {
            LiveBalanceDialog.payStarted = false;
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
    View linkMicView;
    private RelativeLayout micTimerLayout;
    private boolean isEffectShowing;
    private TextView hintText;

    private LinearLayout bottomIconLayout;

    private boolean pushConnected = false;

    private ImageView previewImage;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        cameraIndex = getIntent().getIntExtra("type", 0);
        screenWidth = ScreenUtil.getDisplayMetrics(this).widthPixels;
        screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;


        Log.e("----------", "push");

        setContentView(R.layout.activity_fullscreenpush_head);

        ImmersionBar.with(this).navigationBarColor(R.color.main_nav_color).init();

        currentUser = UserCache.getInstance().getCache();

        contentFrame = findViewById(R.id.parentFL);
        bottomLeftLayout = findViewById(R.id.glViewLL);

        // The pusher is created in RTMP mode with custom video processing on 2D textures. That is
        // what routes every frame through onProcessVideoFrame for beauty rendering.
        livePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);

        livePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);

        livePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualitySpeech);
        applyHighDefinitionEncoder();

        livePusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onCaptureFirstVideoFrame() {
                super.onCaptureFirstVideoFrame();
            }

            @Override
            public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
                super.onError(errorCode, errorMsg, extraInfo);
                Log.e("-----------", errorCode + "---" + errorMsg);
            }

            @Override
            public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {

                if (beautyManager == null) {
                    dstFrame.texture.textureId = srcFrame.texture.textureId;

                } else {
                    int loadFile = beautyManager.renderWithTexture(srcFrame.texture.textureId, srcFrame.width, srcFrame.height, true);
                    dstFrame.texture.textureId = loadFile;
                }
                return dstFrame.texture.textureId;
            }

            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);

                if (V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected == status) {

                    // 断开后等待2秒，重新打开采集并推流
                    Executors.newCachedThreadPool().execute(() -> {
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        TXDeviceManager mTXDeviceManager = livePusher.getDeviceManager();
                        // Reopens the camera that was last active (front or back), as reported by
                        // the device manager, so a reconnect does not flip the camera.
                        livePusher.startCamera(mTXDeviceManager.isFrontCamera());
                        livePusher.startMicrophone();

                        startPushStream();

                        // Pushing is only resumed when the encoder was not paused, for example by
                        // onStop, so a reconnect in the background does not restart the stream.
                        if (!encoderPaused)
                            startPushIfReady();
                    });

                } else if (V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess == status) {

                    // Set here when the push connects. Nothing in this class resets it on
                    // disconnect.
                    pushConnected = true;

                    onConnectRestored();

                }

            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                super.onWarning(warningCode, warningMsg, extraInfo);
                Log.e("-----------", warningCode + "---" + warningMsg);

            }
        });

        toggleEncoderMirror();
        initPushView();
        roomNumber = currentUser.user_info.usernumber;

        // The main room layout is inflated into parentFL after the pusher is set up. bindViews
        // runs after this because it looks up views from that inflated layout.
        contentFrame.addView(LayoutInflater.from(this).inflate(R.layout.activity_fullscreenpush, null, false));

        bindViews();

        loadRoomInfo();
        initRoomState();

        setStatusBar();
        showStartShow();

        presenter = new GuardApi(getApplication());
        presenter2 = new LiveRoomApi(getApplication());
        userQueryHelper = new UserQueryHelper(getApplication());

        giftHelper = new ConnectMicRequest(this, this);
        contributionHelper = new LiveRoomRequest(this, this);
        chatHelper = new SpeekLevelPresenter(this, this);
        effectDialog = new EffectDialog(this);

        ConfigData configData = ConfigCache.getCache(getApplication());

        // "1" turns the rotating effect on and "2" turns it off. Any other value, or null, leaves
        // the default of false.
        String rotation_switch = configData.list.rotation_switch;
        if (rotation_switch != null) {
            if (rotation_switch.equals("1")) {
                isEffectShowing = true;
            }
            if (rotation_switch.equals("2")) {
                isEffectShowing = false;
            }
        }

        String rotation_time = configData.list.rotation_time;
        if (rotation_time != null) {
            // Integer.parseInt throws NumberFormatException on a non-numeric or empty
            // rotation_time, and that aborts the activity setup. When the value is null,
            // rotationTime stays 0.
            rotationTime = Integer.parseInt(rotation_time);
        }

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        initListeners();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShangMai(ShangMaiData event) {
        startPlayback(roomNumber);
        setOverIconVisible(View.GONE);
        micTimerLayout.setVisibility(View.VISIBLE);
        stickerView.setVisibility(View.GONE);
        // Any running mic timer is cancelled before a new one is made, so each up-mic event has
        // only one ticking timer. elapsedSeconds is not reset here; onXiaMai resets it.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountdownTimer(1000L, new CountdownTimer.OnTimerListener() {
            @Override
            public void onTimer() {
                // The timer fires once every 1000 ms, so elapsedSeconds counts whole seconds, for
                // example 75 gives the formatted duration for 1:15. The text is set on the UI
                // thread because the callback may come from another thread.
                elapsedSeconds += 1;
                String result = formatDuration(elapsedSeconds * 1000L);
                runOnUiThread(() -> {
                    timerText.setText(result);
                });
            }
        });
        countdownTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStatus(ShareStatusData event) {

        switch (event.status) {
            case 0:
                break;
            case 1:
                syncRoomSettings();
                break;
            case 2:
                syncRoomSettings();
                break;
            case 3:

                syncRoomSettings();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouHuListResult(GuardListData data) {
        if (data.roomnumber.equals(roomNumber)) {
            getRoomUIInfoChangeData().shouhunum = data.listNum();
            getRoomUIInfoChangeData().post();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHeart(DianZanData data) {
        periscopeLayout.addHeart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPkApply(PKFromZhuBoData data) {
        pkApplyDialog = new PkApplyDialog(this);
        pkApplyDialog.setListener(new PkApplyDialog.PkApplyListener() {
            @Override
            public void refuse() {
                roomHelper.refusePk(data.info.from, roomNumber, data.info.time);
                pkApplyDialog.dismiss();
            }

            @Override
            public void cancel() {
                roomHelper.recallPk(data.info.from, roomNumber, data.info.time);
                pkApplyDialog.dismiss();
            }

            // Accepting a PK while connected to mic only shows a toast and leaves the dialog open.
            // When a PK, mic or online anchor session is already active, the request is refused
            // instead of agreed. In every case except the toast, the dialog is dismissed.
            @Override
            public void accept() {
                if (inMicConnection) {
                    showToastLong("同意PK请先断开连麦");
                    return;
                } else if (isPkOpened || isMicOpened || isAnchorOnline) {
                    roomHelper.refusePk(data.info.from, roomNumber, data.info.time);
                } else {
                    roomHelper.agreePk(data.info.from, roomNumber, data.info.time,data.info.pk_type);
                }
                pkApplyDialog.dismiss();
            }
        });
        pkApplyDialog.setState(0);
        pkApplyDialog.setZhuboPkData(data);
        pkApplyDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserInfo(Event data) {
        if (data.getKey().equals("event_key_show_online_user_info")) {
            showOtherUserCard(data.getValue(), "");
        } else if (data.getKey().equals("event_key_show_contribution_user_info")) {
            showOtherUserCard(data.getValue(), "");
        }
    }
    @Override
    protected void onStop() {
        super.onStop();

        // The push is paused whenever the activity leaves the foreground. The video is only
        // stopped when the show has started and screenType is 1.
        pausePush();

        if (luxGiftView != null) {
            luxGiftView.onPause();
        }

        if (showStarted && StartShowView.screenType == 1) {
            roomHelper.sendVideoStop();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysInfoData(SysInfoData event) {
        showCommonTip(event.tip);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.touchView) {
            // Touches are consumed but ignored until roomInfo is loaded.
            if (roomInfo == null) return true;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    hideEditKeyboard();
                    addTouchPoint(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    addTouchPoint(event);
                    detectSwipeDirection();
                    // The x distance from the first to the latest point drives the content
                    // translation. The direction flags come from detectSwipeDirection.
                    if (touchList.size() >= 2) {
                        Touch start = touchList.get(0);
                        Touch end = touchList.get(touchList.size() - 1);
                        if (isSwipeRight) {
                            translateContentLeft(end.x - start.x);
                        } else if (isSwipeLeft) {
                            translateContentX(end.x - start.x);
                        }
                    }
                    break;
                // Falls through so that a cancelled gesture finishes the same way as a lift.
                case MotionEvent.ACTION_CANCEL:
                    // 取消与抬起按同样方式结束滑动
                case MotionEvent.ACTION_UP:
                    addTouchPoint(event);
                    if (touchList.size() >= 2) {
                        Touch start = touchList.get(0);
                        Touch end = touchList.get(touchList.size() - 1);
                        if (isSwipeRight) {
                            updateSidePanelOnSwipeRight(end.x - start.x, end.time - start.time, touchList);
                        } else if (isSwipeLeft) {
                            updateSidePanelOnSwipeLeft(end.x - start.x, end.time - start.time, touchList);
                        }

                        float x = end.x - start.x;
                        float y = end.y - start.y;

                        // A gesture that moved less than 10 px on both axes counts as a tap and
                        // adds a floating heart.
                        if (Math.abs(x) < 10 && Math.abs(y) < 10) {
                            Logger.e("关闭礼物" + "117");
                            periscopeLayout.addHeart();
                        }

                    }
                    // The list is always cleared at the end of a gesture, so the next ACTION_DOWN
                    // starts fresh.
                    clearTouchList();
                    break;
                default:
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiaMai(XiaMaiData event) {
        // Resets the mic timer count so the next up-mic session starts from zero.
        elapsedSeconds = 0;
        if (linkMicView != null) {
            linkMicView.setVisibility(View.GONE);
        }
        stopPlayback();
    }


    //粉丝团人物动画
    @Override
    public void onFansGroupMemberEnter(SFMInfo info) {
        super.onFansGroupMemberEnter(info);
        if (info == null || info.user == null) return;
        // The background name from the message is appended to the temp dir. It is only downloaded
        // when it resolves inside that dir and is not already cached.
        File file = new File(StoragePaths.tempDir + info.getExtra().getBg());
        if (isInsideTempDir(file) && !file.exists()) {
            HttpClient.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(info.getExtra().getBg()), StoragePaths.tempDir + info.getExtra().getBg(), new HttpListener());
        }
        runOnUiThread(() -> {
            View view = LayoutInflater.from(this).inflate(R.layout.view_fans_group_member_come_in, null, false);
            ConstraintLayout layoutCL = view.findViewById(R.id.layoutCL);
            // do-while(false) lets the catch use break to skip the remaining text setup. The
            // banner is still added even when that setup fails.
            do {
                TextView nicknameTV, contentTV;
                try {
                    nicknameTV = view.findViewById(R.id.userNicknameTV);
                    contentTV = view.findViewById(R.id.contentTV);
                    nicknameTV.setText(info.user.nickname);
                    contentTV.setText(info.content);

                    TextView fans_group_level = view.findViewById(R.id.fans_group_level);
                    fans_group_level.setText(info.getFansGroupLevel());
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            while (false);
            float originalTranslationX = ScreenUtil.getScreenWidth(this);
            float screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;
            // Random vertical position between 1/4 and 7/12 of the screen height. For example,
            // with a height of 1800 the offset is 450 plus a value from 0 to 599.
            layoutCL.setTranslationY(new Random().nextInt((int) (screenHeight / 3.0f)) + (int) (screenHeight / 4.0f));
            layoutCL.setTranslationX(originalTranslationX);
            contentFrame.addView(layoutCL);
            float radioWidth = ScreenUtil.dpToPx(264.0f, this);

            TopSlideAnimListener topSlideAnimListener = new TopSlideAnimListener(this, layoutCL, radioWidth);
            // The banner starts just off the right edge and slides over 3000 ms until a 264
            // dp-wide box is centred. For example, on a 1080-wide screen with a 792 px box, it
            // ends at x=144.
            layoutCL.animate().translationX(originalTranslationX / 2.0f - radioWidth / 2.0f).setDuration(3000L).setListener(topSlideAnimListener).start();
        });
    }

    @Override
    public void onSocketClosed() {
        super.onSocketClosed();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
        // Reconnects the room channel after a 2000 ms delay on a new background thread.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                roomHelper.connect();
            }
        });
    }

    //粉丝团升级动画
    @Override
    public void onFansGroupLevelUp(SFMInfo info) {
        super.onFansGroupLevelUp(info);
        if (info == null || info.user == null) return;

        File file = new File(StoragePaths.tempDir + info.getExtra().getBg());
        if (isInsideTempDir(file) && !file.exists()) {
            HttpClient.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(info.getExtra().getBg()), StoragePaths.tempDir + info.getExtra().getBg(), new HttpListener());
        }

        runOnUiThread(() -> {
            View view = LayoutInflater.from(this).inflate(R.layout.view_fans_group_level_up, null, false);
            ConstraintLayout vConstraintLayout = view.findViewById(R.id.layoutCL);

            do {
                TextView contentTV;
                ImageView level_bg;//背景
                try {

                    contentTV = view.findViewById(R.id.contentTV);
                    level_bg = view.findViewById(R.id.level_bg);

                    // Level bands: 1–8 and 15 and up use a 30 dp height, and 9–14 uses 50 dp. A
                    // level of 0, a negative level, or a non-numeric level keeps the layout
                    // defaults. A parse failure is caught here, so the content text is still set.
                    try {
                        int level = Integer.parseInt(info.getFansGroupLevel());
                        // 1-8   9-14   14级以上
                        if (level >= 1 && level <= 8) {
                            level_bg.setImageResource(R.mipmap.fans_group_level_up_type_1);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) level_bg.getLayoutParams();
                            layoutParams.height = (MiscUtils.dpToPx(this, 30.0f));
                            level_bg.setLayoutParams(layoutParams);

                            // The root banner's params are cast to FrameLayout params. This only
                            // works because layoutCL's parent in the inflated layout is a
                            // FrameLayout.
                            FrameLayout.LayoutParams layoutParams_CL = (FrameLayout.LayoutParams) vConstraintLayout.getLayoutParams();
                            layoutParams_CL.height = (MiscUtils.dpToPx(this, 30.0f));
                            vConstraintLayout.setLayoutParams(layoutParams_CL);

                        } else if (level >= 9 && level <= 14) {
                            level_bg.setImageResource(R.mipmap.fans_group_level_up_type_2);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) level_bg.getLayoutParams();
                            layoutParams.height = (MiscUtils.dpToPx(this, 50.0f));
                            level_bg.setLayoutParams(layoutParams);

                            FrameLayout.LayoutParams layoutParams_CL = (FrameLayout.LayoutParams) vConstraintLayout.getLayoutParams();
                            layoutParams_CL.height = (MiscUtils.dpToPx(this, 50.0f));
                            vConstraintLayout.setLayoutParams(layoutParams_CL);

                        } else if (level >= 15) {
                            level_bg.setImageResource(R.mipmap.fans_group_level_up_type_3);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) level_bg.getLayoutParams();
                            layoutParams.height = (MiscUtils.dpToPx(this, 30.0f));
                            level_bg.setLayoutParams(layoutParams);

                            FrameLayout.LayoutParams layoutParams_CL = (FrameLayout.LayoutParams) vConstraintLayout.getLayoutParams();
                            layoutParams_CL.height = (MiscUtils.dpToPx(this, 30.0f));
                            vConstraintLayout.setLayoutParams(layoutParams_CL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    contentTV.setText(info.content);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            while (false);

            float originalTranslationX = ScreenUtil.getScreenWidth(this);
            float screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;
            vConstraintLayout.setTranslationY(new Random().nextInt((int) (screenHeight / 3.0f)) + (int) (screenHeight / 4.0f));
            vConstraintLayout.setTranslationX(originalTranslationX);

            // layoutCL is added to contentFrame without being detached from its inflated parent
            // view.
            contentFrame.addView(vConstraintLayout);

            float radioWidth = ScreenUtil.dpToPx(264.0f, this);

            BottomSlideAnimListener topSlideAnimListener = new BottomSlideAnimListener(this, vConstraintLayout, radioWidth);

            vConstraintLayout.animate().translationX(originalTranslationX / 2.0f - radioWidth / 2.0f).setDuration(3000L).setListener(topSlideAnimListener).start();

        });
    }

    /**
     * Returns true only if the canonical path of file lies strictly under the temp dir. Canonical
     * paths resolve ".." and symlinks, so a background name like "../x.png" resolves outside the
     * temp dir and is rejected. If either path cannot be resolved, the answer is false and nothing
     * is downloaded.
     */
    private static boolean isInsideTempDir(File file) {
        try {
            String base = new File(StoragePaths.tempDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is appended so that a sibling such as "/cache/temp2/a.png" does not
            // match base "/cache/temp". The temp dir itself also fails the check, since it lacks
            // the trailing separator.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    ImageView rightImageView;
    IdeImageView badgeImageView;
    IdeImageView avatarImageView;
    ImageView sideImageView;
    IdeImageView crownImageView;
    TextView boostTextView;
    TextView smallTaskName1;
    TextView smallTaskName2;
    TextView smallTaskCount0;
    TextView smallTaskCount1;
    TextView smallTaskCount2;
    private ImageView aImageView;
    boolean isTaskDialogEnabled = false;
    @Override
    public void onSeasonTopThree(String userId, String userNumber, String nickname, String seasonId, String rank) {
        super.onSeasonTopThree(userId, userNumber, nickname, seasonId, rank);
        runOnUiThread(() -> {
            seasonTopThreeView.setVisibility(View.VISIBLE);
            seasonTopThreeView.start(nickname, seasonId, rank);
        });
    }

    @Override
    public void onFloatBar(String nickname, String multi) {
        runOnUiThread(() -> {
            floatBarView.setVisibility(View.VISIBLE);
            floatBarView.start(nickname, multi);
        });
    }

    @Override
    protected void onSelfWelcome() {
        super.onSelfWelcome();
    }

    public void applyHighDefinitionEncoder() {
        // 设置分辨率和码率
        encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
        // High profile: 960x540 portrait at 15 fps, with the bitrate from 300 to 1000 kbps.
        // livePusher must already exist.
        encoderParam.videoFps = 15;
        encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
        encoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        encoderParam.minVideoBitrate = 300;
        encoderParam.videoBitrate = 1000;
        livePusher.setVideoQuality(encoderParam);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGift(Event event){
        String key = event.getKey();
        // key.equals throws if the event key is null.
        if (key.equals("event_key_send_gift")){
            giftView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEventJ() {
        super.onEventJ();
        runOnUiThread(()->{
            // The hold flag is cleared on the UI thread before the mic state is redrawn, so the
            // refresh sees the new value.
            connectOnHold = false;
            refreshConnectMicState();
        });
    }

    @Override
    public void onGiftError() {
        super.onGiftError();
    }

    @Override
    public void onSendRedPackage(SendRedPackage srp) {
        super.onSendRedPackage(srp);
        runOnUiThread(()->{
            // The red packet is appended and the view is refreshed on the UI thread, so the list
            // is only modified from that thread here.
            redPackageList.add(srp);
            updateRedPackageView();
        });
    }

    /**
     * The cover layout is shown before stopping. stopPlay failures are logged so the cover stays
     * up regardless.
     */
    public void stopPlayerAndShowCover() {
        bottomLayout2.setVisibility(View.VISIBLE);
        if (livePlayer != null) {
            try {
                livePlayer.stopPlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onAlert(AlertInfo alertInfo) {
        super.onAlert(alertInfo);
        // The toast is posted to the UI thread, but the dialog dismissals and roomMsgView below
        // run on the calling thread.
        runOnUiThread(() -> showToastShort(alertInfo.getMsg()));
        if (alertInfo.type.equals("pk_refuse")) {
            if (pkApplyDialog != null) {
                pkApplyDialog.dismiss();
            }
        } else if (alertInfo.type.equals("pk_busy")) {
            if (pkApplyDialog != null) {
                pkApplyDialog.dismiss();
            }
        } else if (alertInfo.type.equals("forbid")) {
            if (forbidDialog != null) {
                forbidDialog.dismiss();
            }
            if (pkApplyDialog != null) {
                pkApplyDialog.dismiss();
            }
        } else {
            roomMsgView.alertInfo(alertInfo);
        }
    }

    @Override
    public void onCloseRoom() {
        super.onCloseRoom();
    }

    @Override
    public void onBanChat(String data) {
        super.onBanChat(data);
        runOnUiThread(new NoOpRunnable() {
            @Override
            public void run() {
                super.run();
                showToastShort("\u89e3\u9664\u7981\u8a00\u6210\u529f");
            }
        });
    }

    public void applyMinStreamEncoder() {
        MiscUtils.logDebug("-------------", "minSteaming");
        // 设置分辨率和码率
        encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360);
        // Low profile: 640x360 portrait at 13 fps, with the bitrate allowed to fall to 1 and
        // capped at 850 kbps.
        encoderParam.videoFps = 13;
        encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
        encoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        encoderParam.minVideoBitrate = 1;
        encoderParam.videoBitrate = 850;
        livePusher.setVideoQuality(encoderParam);
    }

    /**
     * Rebuilds both task flippers from scratch on the UI thread. Only the first three entries get
     * their views stored in fields; any further entries are added as blank inflated pages. The
     * outer try only covers posting the runnable, so exceptions inside the lambda are not caught
     * here.
     */
    public void showTaskFlippers(ArrayList<TaskDayResponse.Data> datas) {
        try {
            runOnUiThread(() -> {
                // The flippers are null-checked because this can be called before the views are
                // bound. A null small flipper returns early, after the big flipper has already
                // been rebuilt.
                if (taskFlipper == null) {
                    return;
                }
                // Flipping is stopped and the old pages are cleared first, so repeated calls don't
                // append duplicate pages or keep an old timer.
                if (taskFlipper.isFlipping()) {
                    taskFlipper.stopFlipping();
                }
                taskFlipper.removeAllViews();
                for (int i = 0; i < datas.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.view_task, null);
                    if (i == 0) {
                        bigTaskIcon0 = (ImageView) view.findViewById(R.id.iv_icon);
                        bigTaskName0 = (TextView) view.findViewById(R.id.tv_title);
                        bigTaskCount0 = (TextView) view.findViewById(R.id.tv_schedule);
                        GlideImageLoader.loadImage(this,
                                bigTaskIcon0,
                                datas.get(i).gift_img);
                        bigTaskName0.setText(datas.get(i).giftname);
                        bigTaskCount0.setText(datas.get(i).done_num + "/" + datas.get(i).num);
                    } else if (i == 1) {
                        bigTaskIcon1 = (ImageView) view.findViewById(R.id.iv_icon);
                        bigTaskName1 = (TextView) view.findViewById(R.id.tv_title);
                        bigTaskCount1 = (TextView) view.findViewById(R.id.tv_schedule);
                        GlideImageLoader.loadImage(this,
                                bigTaskIcon1,
                                datas.get(i).gift_img);
                        bigTaskName1.setText(datas.get(i).giftname);
                        bigTaskCount1.setText(datas.get(i).done_num + "/" + datas.get(i).num);
                    } else if (i == 2) {
                        bigTaskIcon2 = (ImageView) view.findViewById(R.id.iv_icon);
                        bigTaskName2 = (TextView) view.findViewById(R.id.tv_title);
                        bigTaskCount2 = (TextView) view.findViewById(R.id.tv_schedule);
                        GlideImageLoader.loadImage(this,
                                bigTaskIcon2,
                                datas.get(i).gift_img);
                        bigTaskName2.setText(datas.get(i).giftname);
                        bigTaskCount2.setText(datas.get(i).done_num + "/" + datas.get(i).num);
                    }
                    taskFlipper.addView(view);
                }
                taskFlipper.setOnClickListener(new ShowPanelClickListener(this));
                if (datas.size() == 1) {
                    // With a single task the interval is set very large, so the lone page
                    // effectively never flips. With several tasks they rotate every 3 s.
                    taskFlipper.setFlipInterval(30000000);
                } else {
                    taskFlipper.setFlipInterval(3000);
                }
                taskFlipper.startFlipping();
                if (smallTaskFlipper == null) {
                    return;
                }
                if (smallTaskFlipper.isFlipping()) {
                    smallTaskFlipper.stopFlipping();
                }
                smallTaskFlipper.removeAllViews();
                // Counts the tasks whose done count equals the target, compared as strings. Only
                // the first three entries can be counted, so with more than three tasks the
                // completion dialog below can never appear.
                int someFullFill = 0;
                for (int i = 0; i < datas.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.small_view_task, null);
                    if (i == 0) {
                        pkImageView = (ImageView) view.findViewById(R.id.iv_icon);
                        boostTextView = (TextView) view.findViewById(R.id.tv_title);
                        smallTaskCount0 = (TextView) view.findViewById(R.id.tv_schedule);
                        avatarImageView = (IdeImageView) view.findViewById(R.id.iv_progress_bar);
                        avatarImageView.setTask(true);
                        GlideImageLoader.loadImage(this,
                                pkImageView,
                                datas.get(i).gift_img);
                        boostTextView.setText(datas.get(i).giftname);
                        cn.iwgang.simplifyspan.SimplifySpanBuild simplifySpanBuild = new cn.iwgang.simplifyspan.SimplifySpanBuild();
                        // The done part and the "/num" part get separate colours in one span.
                        simplifySpanBuild.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit(datas.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        simplifySpanBuild.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit("/" + datas.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskCount0.setText(simplifySpanBuild.build());
                        try {
                            // Progress is the fraction done/num. For example, "3" and "10" give
                            // 0.3. Non-numeric text is caught and leaves the bar unchanged. A num
                            // of "0" is not caught and yields Infinity or NaN.
                            avatarImageView.setprogressNum(
                                    Float.parseFloat(datas.get(i).done_num) / Float.parseFloat(datas.get(i).num));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (datas.get(i).done_num != null && datas.get(i).done_num.equals(datas.get(i).num)) {
                            someFullFill++;
                        }
                    } else if (i == 1) {
                        rightImageView = (ImageView) view.findViewById(R.id.iv_icon);
                        smallTaskName1 = (TextView) view.findViewById(R.id.tv_title);
                        smallTaskCount1 = (TextView) view.findViewById(R.id.tv_schedule);
                        badgeImageView = (IdeImageView) view.findViewById(R.id.iv_progress_bar);
                        badgeImageView.setTask(true);
                        GlideImageLoader.loadImage(this,
                                rightImageView,
                                datas.get(i).gift_img);
                        smallTaskName1.setText(datas.get(i).giftname);
                        cn.iwgang.simplifyspan.SimplifySpanBuild simplifySpanBuild = new cn.iwgang.simplifyspan.SimplifySpanBuild();
                        simplifySpanBuild.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit(datas.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        simplifySpanBuild.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit("/" + datas.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskCount1.setText(simplifySpanBuild.build());
                        try {
                            badgeImageView.setprogressNum(Float.parseFloat(datas.get(i).done_num) / Float.parseFloat(datas.get(i).num));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (datas.get(i).done_num != null && datas.get(i).done_num.equals(datas.get(i).num)) {
                            someFullFill++;
                        }
                    } else if (i == 2) {
                        sideImageView = (ImageView) view.findViewById(R.id.iv_icon);
                        smallTaskName2 = (TextView) view.findViewById(R.id.tv_title);
                        smallTaskCount2 = (TextView) view.findViewById(R.id.tv_schedule);
                        crownImageView = (IdeImageView) view.findViewById(R.id.iv_progress_bar);
                        crownImageView.setTask(true);
                        GlideImageLoader.loadImage(this,
                                sideImageView,
                                datas.get(i).gift_img);
                        smallTaskName2.setText(datas.get(i).giftname);
                        cn.iwgang.simplifyspan.SimplifySpanBuild simplifySpanBuild = new cn.iwgang.simplifyspan.SimplifySpanBuild();
                        simplifySpanBuild.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit(datas.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        simplifySpanBuild.append(new cn.iwgang.simplifyspan.unit.SpecialTextUnit("/" + datas.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskCount2.setText(simplifySpanBuild.build());
                        try {
                            crownImageView.setprogressNum(
                                    Float.parseFloat(datas.get(i).done_num) / Float.parseFloat(datas.get(i).num));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (datas.get(i).done_num != null && datas.get(i).done_num.equals(datas.get(i).num)) {
                            someFullFill++;
                        }
                    }
                    smallTaskFlipper.addView(view);
                }
                // 任务完成会弹层.
                if (isTaskDialogEnabled) {
                    // The completion dialog needs both the flag and every task being full. An
                    // empty list also satisfies 0 == 0 and would show the dialog.
                    if (someFullFill == datas.size()) {
                        LiveEveryDayTaskView.TaskCompleteDialog completeDialog = new LiveEveryDayTaskView.TaskCompleteDialog(this, R.style.CommonDialog_Style);
                        completeDialog.show();
                        completeDialog.showMessage(roomInfo.nickname);
                    }
                }
                smallTaskFlipper.setOnClickListener(new ShowPanelFlagClickListener(this));
                if (datas.size() == 1) {
                    smallTaskFlipper.setFlipInterval(30000000);
                } else {
                    smallTaskFlipper.setFlipInterval(3000);
                }
                smallTaskFlipper.startFlipping();
                // Both branches currently set the same visibility. The container is shown only
                // when there is at least one task.
                if (isMicConnected) {
                    if (datas.size() > 0) {
                        taskContainer.setVisibility(View.VISIBLE);
                    }
                    taskLayout.setVisibility(View.GONE);
                } else {
                    if (datas.size() > 0) {
                        taskContainer.setVisibility(View.VISIBLE);
                    }
                    taskLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFlyMsg(SFMInfo sfmInfo) {
        super.onFlyMsg(sfmInfo);
        if (sfmInfo == null || sfmInfo.user == null) {
            return;
        }
        // The path check is done once and captured as final, because the UI lambda below reuses
        // it. That way the download and the local image load always agree on whether the
        // background is allowed.
        final boolean bgInTempDir = isInsideTempDir(sfmInfo.getExtra().getBg());
        if (bgInTempDir) {
            // The file is downloaded only when it is missing, so a background that was fetched
            // once is reused from tempDir. The download is started without waiting. The first
            // message with a new background may therefore show without it, since the local load
            // below can run before the file exists.
            File file = new File(StoragePaths.tempDir + sfmInfo.getExtra().getBg());
            if (!file.exists()) {
                HttpClient.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(sfmInfo.getExtra().getBg()), StoragePaths.tempDir + sfmInfo.getExtra().getBg(), new HttpListener());
            }
        }
        runOnUiThread(() -> {
            View view = LayoutInflater.from(this).inflate(R.layout.view_fly_msg, null, false);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.layoutCL);
            // Binding is wrapped so that a missing view or a null field in the message does not
            // stop the fly animation. The bubble is still added and animated, just with whatever
            // was filled in.
            try {
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                LevelView levelView = (LevelView) view.findViewById(R.id.lv_level);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_bg);
                TextView textView2 = (TextView) view.findViewById(R.id.tv_content);
                RoundedImageView imageView2 = (RoundedImageView) view.findViewById(R.id.iv_avatar);
                textView.setText(sfmInfo.user.nickname);
                levelView.setLevel(sfmInfo.user.level);
                textView2.setText(sfmInfo.content);
                // The background is loaded from disk only when the name is non-empty and passed
                // the tempDir check. Otherwise the layout's own default for iv_bg stays in place.
                if (!TextUtils.isEmpty(sfmInfo.getExtra().getBg()) && bgInTempDir) {
                    GlideImageLoader.loadFileImage(this, imageView, StoragePaths.tempDir + sfmInfo.getExtra().getBg());
                }
                GlideImageLoader.loadImage(this, imageView2, sfmInfo.user.avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
            float screenWidth = ScreenUtil.getScreenWidth(this);
            float screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;

            // The start height is a random band between 1/4 and 7/12 of the screen height, so
            // consecutive messages don't stack on one line. For example, with a height of 1920
            // this is 480 + nextInt(640), which gives 480..1119. nextInt throws if screenHeight/3
            // truncates to 0.
            float startY = (float) ((int) (screenHeight / 4f)) + (int) (new Random().nextInt((int) (screenHeight / 3f)));
            constraintLayout.setTranslationY(startY);
            // The bubble starts just off the right edge, a full screen width to the right, and
            // slides in from there.
            constraintLayout.setTranslationX(screenWidth);
            contentFrame.addView(constraintLayout);

            float msgWidth = ScreenUtil.dp2px(264f, this);
            // The bubble slides over 3 s until its centre meets the screen centre. For example,
            // with a width of 1080 px and 264 dp at density 3 (792 px), the target is 540 - 396 =
            // 144. The listener receives the same width for the next stage.
            constraintLayout.animate().translationX(screenWidth / 2f - msgWidth / 2f)
                    .setDuration(3000)
                    .setListener(new RightSlideAnimListener(this, constraintLayout, msgWidth))
                    .start();
        });

    }

    @Override
    public void onShangMaiEvent(ShangMaiInfo shangMai) {
        super.onShangMaiEvent(shangMai);
        // These flags are set on the callback thread, before the UI block runs. connectMicType 2
        // marks an on-mic link, per the field comment.
        inMicConnection = true;
        connectMicType = 2;
        // The close id and the partner number are persisted so that they can be read outside this
        // callback.
        ConfigStore.instance.putMmkvString("fc_close_vedio_id", shangMai.getClose_id());
        ConfigStore.instance.putMmkvString("fc_connect_mic_number", shangMai.getUsernumber());
        runOnUiThread(() -> {
            bottomIconView.setConnectingMic();
            isMicConnected = true;
            stickerView.setVisibility(View.GONE);
            stickerView.setIsPk(true);
            // Without task data the container is set to INVISIBLE rather than GONE, so it still
            // takes up its space in the layout.
            if (hasTaskData) {
                taskContainer.setVisibility(View.VISIBLE);
                taskLayout.setVisibility(View.GONE);
            } else {
                taskContainer.setVisibility(View.INVISIBLE);
                taskLayout.setVisibility(View.GONE);
            }
            anchorPanelLayout.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.GONE);
            isAnchorOnline = true;
            // The ShangMaiData instance is reused across events and only its time is refreshed
            // before it is posted to the EventBus.
            if (shangMaiData == null) {
                shangMaiData = new ShangMaiData();
            }
            shangMaiData.time = shangMai.time;
            String anchorId = shangMai.getUsernumber();
            // The play address is derived by swapping every "push" in the pusher URL for "play".
            // Any other occurrence of "push" in the URL is swapped as well.
            String anchorPlayUrl = shangMai.getVideourl().replaceAll("push", "play");
            anchorInfo = new AnchorInfo(anchorId, shangMai.getUsernumber(), "", "", anchorPlayUrl, false);
            EventBus.getDefault().post(shangMaiData);
        });
    }

    @Override
    public void onGiftList(@NotNull GiftListResponse data) {
        if (data.data == null) {
            return;
        }
        for (int i = 0; i < data.data.size(); i++) {
            // Every gift in the list is tagged with category "-2" in place. The list object itself
            // is modified, not a copy.
            data.data.get(i).giftcateid = "-2";
        }
        runOnUiThread(() -> {
        });
    }

    @Override
    public void onSfmFifth(SFMInfo sfmFifth) {
        super.onSfmFifth(sfmFifth);
        // 更新用户余额
        String idFrom = sfmFifth.getFromid();
        String coinFrom = sfmFifth.getFromyue();
        String idTo = "";
        // The receiver id is filled in only when the event belongs to this room. Otherwise idTo
        // stays empty, and only the sender's balance is matched.
        if (roomNumber.equals(sfmFifth.getRoomnumber())){
            idTo = roomInfo.userid;
        }
        String coinTo = sfmFifth.getToyue();
        String pointTo = sfmFifth.getDpoint();
        updateUserBalance(idFrom, coinFrom, null, idTo, coinTo, pointTo);
        handleSfmFlyMsg(sfmFifth);
        roomMsgView.flyMsg(sfmFifth);
    }

    @Override
    public void onShower(ShowerInfo showerInfo) {
        super.onShower(showerInfo);
        runOnUiThread(() -> new ShowerInviteDialog(this, showerInfo, new ShowerConfirmListener(this, showerInfo)).show());
    }

    /**
     * Returns true only when tempDir plus name, after canonical resolution, still lies under
     * tempDir. A name such as "../x" that climbs out of the folder resolves elsewhere and gets
     * false. A null name or an IOException while resolving also gives false, so the caller skips
     * both the download and the local load.
     */
    private static boolean isInsideTempDir(String name) {
        if (name == null) {
            return false;
        }
        try {
            // Both paths are made canonical so that "..", "." and symbolic links are resolved
            // before the prefix test. A plain string comparison of the raw paths would accept
            // "tmp/../other".
            String base = new File(StoragePaths.tempDir).getCanonicalPath();
            String target = new File(StoragePaths.tempDir + name).getCanonicalPath();
            // A separator is appended to the base before the prefix test, so a sibling folder
            // whose name only starts with the same letters does not match. For example, base
            // "/a/tmp" must not accept "/a/tmp2/x", and "/a/tmp/" does not prefix "/a/tmp2/x". The
            // ternary avoids doubling the separator when the canonical base already ends with one.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Static, so the last received effect list outlives this instance. It is overwritten on every
     * EffectResponse, even after the dialog has been built.
     */
    public static EffectResponse effectInfo;
    TrueLoveDialog rankDialog;
    private ImageView imgVip;

    int bottomY;
    RoomUserListLoader roomUserAdapter;

    /**
     * Handles a gift broadcast. The super call runs before the room-specific handling.
     */
    @Override
    public void onSendGiftResult(SGGInfo sggInfo) {
        super.onSendGiftResult(sggInfo);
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
            getRoomUIInfoChangeData().roompoint = formatStarlight(sggInfo.getDpoint());
            getRoomUIInfoChangeData().post();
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
                EventBus.getDefault().post(currentUser);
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
            roomHelper.getReconnectorInstance().init(AppUtil.getContext());
            roomHelper.getReconnectorInstance().setStopped(false);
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
            rankDialog.setListener(new TrueLoveDialog.TrueLoveListener() {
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

    private void refreshRoom() {
        if (roomUserAdapter != null) {
            roomUserAdapter.resetRoom(roomNumber);
        }
    }

    private void prepareStartShow() {
        hidePanels();
    }

    private void showStartShow() {
        G7();
    }

    private void onReadyToLive() {
        hasPendingStart = false;
        showPanels();
    }

    private void initRoomState() {
        resetMicState();
    }

    private void initBaseViews() {
        showInfoText();
    }

    private void initRoomData() {
        scheduleOnlineCheck();
    }

    private void reconnectPush() {
        startPushStream();
    }

    private void clearPendingState() {
        if (pendingCallback != null) {
            pendingCallback.cancel();
            pendingCallback = null;
        }
    }

    private void showPkView() {
        pkLayout.setVisibility(View.VISIBLE);
        pkValueView.setVisibility(View.VISIBLE);
    }

    private void resetPkViews() {
        pkValueView.setVisibility(View.GONE);
    }

    private void showPkDialog() {
        showPkPickDialog();
    }

    private void showHeadlinesDialog() {
        showHeadlinePurchase();
    }

    private void showSensitiveWordsDialog() {
        startActivity(new Intent(this, SensitiveWordsAcitity.class));
    }

    private void showPrivateMessages() {
        openPrivateRoom();
    }

    private void openPrivateChat(String userId, String nickname) {
        openRoomChat(userId, nickname);
    }

    private void showManageDialog(String userId, boolean isAdmin, boolean isForbidden, boolean isBlack) {
        showViewerSetDialog(userId, isAdmin, isForbidden, isBlack);
    }

    private void followUser(String userId, String nickname, String avatar) {
        roomHelper.addFavorite(userId, "");
    }

    private void unfollowUser() {
        followImage.setVisibility(View.VISIBLE);
    }

    private void focusVideoConnectMic() {
        roomHelper.addFavorite(ConfigStore.instance.getMmkvString("fc_close_vedio_id"), "");
    }

    private void focusVoiceConnectMic() {
        roomHelper.addFavorite(ConfigStore.instance.getMmkvString("fc_close_vedio_id"), "");
    }

    /** The bottom row's 断开 icon (its click breaks the link with the other anchor), shown and hidden with its word. */
    private void setOverIconVisible(int visibility) {
        bottomIconView.setOverVisible(visibility);
        View cell = bottomIconView.findViewById(R.id.push_over_cell);
        if (cell != null) {
            cell.setVisibility(visibility);
        }
    }

    /**
     * The lianmai icon, shown from its first image on with the word of what a tap does: type 1
     * (link-mic off during a PK) turns link-mic on again, type 0 opens the link-mic settings.
     */
    private void setLianMaiIcon(int type) {
        lianMaiIconView.changeIcon(type);
        lianMaiWord.setText(type == 1 ? "开启连麦" : "连麦设置");
        lianMaiCell.setVisibility(View.VISIBLE);
    }

    private void onLianMaiOpened() {
        setLianMaiIcon(0);
    }

    private void onConnectOver() {
        setOverIconVisible(View.GONE);
        setLianMaiIcon(0);
    }

    private void playGiftEffect(Gift gift, String sender, String sendNum, ArrayList<GiftReceUser> receUsers) {
        showPathGift(gift, sender, sendNum, receUsers);
    }

    private void resetPanels() {
        showPanels();
    }

    private void toggleLight() {
        isLocked = !isLocked;
    }

    private boolean canShowGift() {
        return luxGiftView.isGiftLuxOn();
    }

    private void onStarRankClose() {
    }

    private void showGameList() {
        gameSelectView.setVisibility(View.VISIBLE);
    }

    private void onGameActionDown() {
        clearTouchList();
    }

    private void enterGameFull() {
        hidePanels();
    }

    private void exitGameFull() {
        showPanels();
    }

    private void onFullGameMovedAside() {
        hideBottomLayout();
    }

    private void onFullGameMovedBack() {
        showHeaderView();
    }

    private void onGameDoneDown(float time, float width, ArrayList<Touch> touches) {
        updateBottomPanelOnSwipeDown(time, width, touches);
    }

    private void onGameDoneUp(float time, float width, ArrayList<Touch> touches) {
        updateBottomPanelOnSwipeUp(time, width, touches);
    }

    private void onGameDoneRight(float time, float width, ArrayList<Touch> touches) {
        updateSidePanelOnSwipeRight(time, width, touches);
    }

    private void moveGameDown(float height) {
        translateMsgListY(height);
    }

    private void moveGameUp(float height) {
        adjustGameBottomLayout(height);
    }

    private void onArrowClick() {
        resetBottomPanel();
    }

    private void onPkUserClick(String userId, String userNumber) {
        showMicUserCard(userId, userNumber);
    }

    private void clearRoomViews() {}

    private void updateRoomLayout() {}

    private void refreshLiveViews() {}

    private void showLiveClosed() {}

    private boolean canStartLive() {
        return true;
    }

    @Override
    public void onLiveStateEvent(LiveStateEvent event, String msg) {}

    @Override
    public void onNewBroadcast(LiveNewBroadcastResponse response) {}

    @Override
    public void onLiveRefresh() {}

    @Override
    public void onReceiveRecord(@NonNull ReceiveRecordResponse response) {}

    @Override
    public void onShowingAnchorLoaded(ShowingAbchorResponse response) {}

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
    public void onConnectMicApplyLoaded(ConnectMicApplyResponse response) {}

    @Override
    public void onLiveMessage(String message) {}

    @Override
    public void onGrabUser(@NonNull GrabUserResponse response) {}

    @Override
    public void onGrabRecord(@NonNull GrabRecordResponse response) {}
}
