package com.landelia.doulan.module.room.viewer.normal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.callback.SimpleCallback;
import com.landelia.doulan.callback.TextCallback;
import com.landelia.doulan.callback.TripleInputCallback;
import com.landelia.doulan.dialog.ChooseConnectTypeDialog;
import com.landelia.doulan.dialog.ConfirmCloseConnectMicDialog;
import com.landelia.doulan.dialog.ConfirmQuitFansGroupDialog;
import com.landelia.doulan.dialog.FlyMsgSettingDialog;
import com.landelia.doulan.dialog.GrabUserDialog;
import com.landelia.doulan.dialog.LiveAnchorContributionDialog;
import com.landelia.doulan.dialog.MyFansGroupDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.UserConfirmConnectDialog;
import com.landelia.doulan.dialog.UserWaitConnectDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.kotlin.activity.ChatEditDialog;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.live.dialog.MoreDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.FansGroupDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.GuardNameDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.LiveRankStarDialog;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveBuyGuardActivity;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveGuardActivity;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.presenter.FansClubRequest;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.WatchTimeRequest;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.config.ConfigData;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.CountdownTimer;
import com.landelia.doulan.widget.activity.web.WebActivity;
import com.landelia.doulan.widget.view.edit.EditListener;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomgame.RoomSelectGameView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.rtmp.ui.TXCloudVideoView;
import d.i.a.j_2;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import lib.util.ScreenUtil;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * @describe：全屏直播拉流播放器
 */
public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {

    private static final int DEFAULT_CONNECT_TYPE = 2;
    private ViewerQuitDialog viewerQuitDialog;
    private int pkMode;
    private int screenWidth;
    private ChooseConnectTypeDialog chooseConnectTypeDialog;
    private UserWaitConnectDialog userWaitConnectDialog;
    private int contentOffsetY;
    UserConfirmConnectDialog userConfirmConnectDialog;
    private float videoWidth;
    private float videoHeight;
    private int pickPhotoRequestCode = 1;
    private WatchTimeRequest anchorController;
    private FlyMsgSettingDialog flyMsgSettingDialog;
    private CountdownTimer cacheHelper;
    private TimerTask timerTask;
    int luxGiftTab = 1;
    boolean isLoading = false;
    private int pendingCount = 0;
    private Boolean isAudioMuted = Boolean.FALSE;
    private ConfirmCloseConnectMicDialog confirmCloseConnectMicDialog;
    List<SendRedPackage> redPackages = new ArrayList<>();
    private boolean cacheLoaded = false;
    public boolean connectRequested = false;
    private boolean isPaused = false;
    private boolean isReleased = false;
    LiveRankStarDialog liveRankStarDialog;
    private CommonDialog commonDialog;
    LiveBalanceDialog balanceDialog;
    GrabUserDialog grabUserDialog;
    ConstraintLayout constraintLayout;
    public CountdownTimer adTimer;
    LinearLayout moreMoveLayout;
    MyRecyclerView recyclerView;
    RedPackagePresenter dataHelper;
    LiveTrueLove trueLove;
    RoomEditView roomEditView;
    V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam;
    EditParentView editParentView;
    RelativeLayout relativeLayout;
    private long pkStartTime;
    GuardApi chatHelper;
    private PkStartData pkStartData;
    NewRoomGiftRl giftRoomView;
    private String opponentId;
    RoomSelectGameView gameSelectView;
    RoomVoteResultWindowView voteResultView;
    LivePKContributionRankDialog pkContributionDialog;
    View rootView;
    User currentUser;

    DanmakuContext danmakuContext;
    LiveRoomApi presenter;
    RxPermissions permissionRequester;
    UserQueryHelper userQueryHelper;
    private FansClubRequest fansGroupHelper;

    private TXCloudVideoView playerView;
    private ReportDialog reportDialog;


    Adapter adapter;
    PagerSnapHelper pagerSnapHelper;
    private int pageIndex = 1;
    int pageIndex2 = 1;
    int lastType = -1;
    boolean autoScrollEnabled = true;
    long enterTime = 0L;
    String fansGroupId = "";
    private MyFansGroupDialog myFansGroupDialog;//粉丝团弹窗
    private ConfirmQuitFansGroupDialog confirmQuitFansGroupDialog;
    private boolean inPkPanel = false;
    private boolean isGuardShown = false;
    private float horizontalThreshold = 150.0F;
    private float smallHeight = 150.0F;
    private boolean isLandscape = false;
    private double aspectRatio;

    private boolean canCloseRoom = false;

    /**
     * Base for the delayed lock-release task. Its own run() does nothing.
     */
    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    /**
     * Adapter for the swipeable room list. holder refers to the currently bound page. countdown
     * and executor drive the landscape toolbar auto-hide.
     */
    public class Adapter extends BaseAdapter<Adapter.ItemHolder, LiveItem> {
        private boolean isClickLocked;
        public TXCloudVideoView videoView;

        public ItemHolder holder;

        //横屏时工具栏自动隐藏的倒计时线程
        ExecutorService executor;

        public String currentText = "";

        public ArrayList<ItemHolder> holders = new ArrayList<>();

        //横屏时工具栏自动隐藏的剩余秒数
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
            holder.anchorShouhuLayout.setOnClickListener(view -> fansGroupHelper.requestFansClub(roomInfo.userid));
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
                                        showAdminUserList("您未打开相机和录音权限，如果使用连麦功能，请前往设置打开相机和录音权限。");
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
                                danmakuContext.J(opacity * 100 / 255);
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
                                        danmakuContext.W(1.0f);
                                        break;
                                    case 1:
                                        danmakuContext.W(1.1f);
                                        break;
                                    case 2:
                                        danmakuContext.W(1.2f);
                                        break;
                                    case 3:
                                        danmakuContext.W(1.3f);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onDisplayAll() {
                            super.onDisplayAll();
                            DanmakuContext danmakuContext = adapter.holder.danmakuView.getConfig();
                            if (danmakuContext != null) {
                                danmakuContext.T(0);
                            }
                        }

                        @Override
                        public void onHideTop() {
                            super.onHideTop();
                            DanmakuContext danmakuContext = adapter.holder.danmakuView.getConfig();
                            if (danmakuContext != null) {
                                danmakuContext.T(-1);
                            }
                        }

                        @Override
                        public void onHideDanmaku() {
                            super.onHideDanmaku();
                            DanmakuContext danmakuContext = adapter.holder.danmakuView.getConfig();
                            if (danmakuContext != null) {
                                danmakuContext.T(-1);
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
                    j_2.e("打开礼物1111");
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
                            openShareMenu();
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
                    roomHelper.sendMsg(content);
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
                        marginLayoutParams.width = MiscUtils.getDisplayMetrics(NewFullScreenPullActivity.this).widthPixels;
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
                                ScreenUtil.getScreenHeight(getContext()) * ((float) ratio);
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
                    j_2.e("dianji");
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

            holder.breakMicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCloseConnectMicDialog = new ConfirmCloseConnectMicDialog(NewFullScreenPullActivity.this, new SimpleCallback() {
                        @Override
                        public void onComplete() {
                            // The breakMicButton path also resets the bottom mic icon before
                            // sending the break request. The breakMicIcon path below sends the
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

            holder.breakMicIcon.setOnClickListener(new View.OnClickListener() {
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

    }
}
