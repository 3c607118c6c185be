package com.landelia.doulan.module.room.viewer.normal;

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
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LifecycleCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.PrimarySecondaryCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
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
import com.landelia.doulan.helper.room.chat.barrage.core.ChatHelper;
import com.landelia.doulan.helper.room.chat.message.MessageCallback;
import com.landelia.doulan.helper.room.chat.message.MessageHelper;
import com.landelia.doulan.helper.room.effect.gift.EffectHelper;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.tab.listener.ConnectDialogListener;
import com.landelia.doulan.module.room.dialog.GuanLiDialog;
import com.landelia.doulan.module.room.dialog.common.RoomCommonDialog;
import com.landelia.doulan.module.room.dialog.confirm.SkipAnotherConfirmDialog;
import com.landelia.doulan.module.room.dialog.morefunction.MoreFunctionDialog;
import com.landelia.doulan.module.room.extra.LianMaiApplyData;
import com.landelia.doulan.module.room.extra.PkEndData;
import com.landelia.doulan.module.room.extra.PkOverData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.PkValueData;
import com.landelia.doulan.module.room.extra.RoomExtraData;
import com.landelia.doulan.module.room.extra.RoomUIInfoChangeData;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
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
import com.landelia.doulan.presenter.RoomActionRequest;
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
import com.tbruyelle.rxpermissions3.c_2;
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

// This file is one piece of NewFullScreenPullActivity, the viewer's live room screen. This piece
// holds its fields and the helpers for the fans group, connect-mic, quit and touch handling.
// Members this piece uses but which are declared in other pieces:
//   private void showFansRules()
//   public void handleKickOut(KickOutInfo info)
//   public void onSfm(SFMInfo info)
//   public void onTaskProgress(FansTaskProgressListResponse response)
//   public void onRankList(FansRankListResponse response)
//   public class Adapter extends BaseAdapter<Adapter.ItemHolder, LiveItem>
//   public ItemHolder holder
//   class ItemHolder extends RecyclerView.ViewHolder
//   public RelativeLayout anchorLayout
//   class LiveMoreAdapter extends BaseAdapter<LiveMoreAdapter.LiveMoreViewHolder, LiveMoreResponse.More>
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
    public int videoWidth;
    ImageView shareImage;
    private int screenWidth;
    private CountdownTimer commonHelper;
    private TXLivePlayer livePlayer;
    public int videoHeight;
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
    private RedPackageDialog redPackageDialog;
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
    RoomActionRequest roomActionRequest;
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
    MessageHelper messageHelper;
    RelativeLayout anchorFanLayout;
    private long pkEndTime;
    ChatHelper chatHelper;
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
    private MoreFunctionDialog moreFunctionDialog;
    MessageCallback messageCallback;
    private PKValueInfo pkValueInfo;
    c_2 rxPermissions;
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
    EffectHelper effectHelper;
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
    int mode = 2;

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
                    roomHelper.sendRoomMessage(map);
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
                    roomHelper.sendRoomMessage(map);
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
                roomHelper.sendRoomMessage(map);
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
                roomHelper.sendRoomMessage(map);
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
            public void onCancel() {
                super.onCancel();
                viewerQuitDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                super.onConfirm();
                viewerQuitDialog.dismiss();
                // Confirming leaves the room by finishing this Activity after the dialog closes.
                finish();
            }

            @Override
            public void onNeutral() {
                super.onNeutral();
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

}
