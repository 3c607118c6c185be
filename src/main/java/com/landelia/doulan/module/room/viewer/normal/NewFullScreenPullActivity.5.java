package com.landelia.doulan.module.room.viewer.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.landelia.commonbase.activity.abs.AbsActivity;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.callback.SimpleCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.ChooseConnectTypeDialog;
import com.landelia.doulan.dialog.FansRankDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.LuckyDrawResultDialog;
import com.landelia.doulan.dialog.RedPackageRulesDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.SettingDialog;
import com.landelia.doulan.dialog.UserConfirmConnectDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.guard.manage.GuardManageApi;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.connect.RoomConnectHelper;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.room.extra.PkEndData;
import com.landelia.doulan.module.room.extra.PkOverData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.presenter.RoomPresenter;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.util.ActivityNavigator;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.landelia.live.entity.PKEndInfo;
import com.landelia.live.entity.PkOverInfo;
import com.landelia.live.entity.SFMInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.AppUtil;
import lib.util.DeviceUtil;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.l;

/**
 * Full-screen viewer activity that pages through live rooms in a snapping RecyclerView; swiping to
 * a new page tears down the previous room's PK, link-mic and gift state before asking the server
 * whether the new room can be entered.
 */
public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {

    private ViewerQuitDialog viewerQuitDialog;
    private int playerWidth;
    private ChooseConnectTypeDialog chooseConnectTypeDialog;
    private CountdownTimer connectTimer;
    private int playerHeight;
    CountdownTimer adTimer;
    private int playerTranslationY;

    //    连麦拒绝/接受对话框
    UserConfirmConnectDialog userConfirmConnectDialog;
    private RoomPresenter roomPresenter;
    private TXLivePlayer livePlayer;
    private CountdownTimer elapsedTimer;
    private RedPackageRulesDialog redPackageRulesDialog;
    private Timer timer;
    private TimerTask timerTask;
    private LuckyDrawResultDialog luckyDrawResultDialog;
    Runnable sfmRunnable;
    GrabFaildDialog grabFailedDialog;
    public CountdownTimer redPackageTimer;
    MyRecyclerView giftRecyclerView;
    V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam;
    RelativeLayout relativeLayout;
    GuardManageApi roomHelper2;
    private long pkStartTime;

    //pkkey
    private String pkKey;
    private PkStartData pkStartData;
    NewRoomGiftRl giftRoomView;

    //当前连麦的房间号
    private String opponentId;

    //连麦的用户id
    private String opponentUserId;
    private PkEndData pkEndData;
    private PKEndInfo pkEndInfo;

    //是否连麦状态 表示房间是否可以执行连麦操作
    private boolean isLinkMicOn;
    DanmakuContext danmakuContext;

    // 当前PK播放结束时间
    private long lastTime;
    private String pkTargetNumber;
    private PkOverData pkOverData;
    RxPermissions permissionRequester;
    Adapter adapter;
    PagerSnapHelper pagerSnapHelper;
    private TXCloudVideoView playerView;
    private ReportDialog reportDialog;
    private V2TXLivePlayer livePlayer2;
    private View timerView;
    V2TXLivePlayer livePlayer3;
    private FansRankDialog fansRankDialog;
    private double aspectRatio;
    private CommonDialog commonDialog;
    private int contentOffsetY;
    int countdownSeconds2;
    List<SendRedPackage> redPackages = new ArrayList<>();
    public boolean connectRequested = false;
    public int countDownSeconds = 60;
    private boolean redPackageReady = false;
    int countdownSeconds = 10;
    int lastType = -1;
    boolean autoScrollEnabled = true;

    // 当前列表的展示对象的索引
    int currentIndex = 0;
    ArrayList<LiveItem> liveItems = new ArrayList<>();
    int currentIndex2 = 0;
    ArrayList<LiveItem> initialLiveItems = new ArrayList<>();

    // 标识当前pk是否还在进行中
    private boolean inPkPanel = false;
    private boolean closed = false;
    private boolean isLandscape = false;
    private boolean isJumpingToWatchLive = false;
    private boolean canSwipeLeft = false;
    private boolean canSwipeRight = false;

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
                            adapter.holders.get(i).overlayView.setVisibility(View.GONE);
                            adapter.holders.get(i).luckyTimeLayout.setVisibility(View.GONE);
                        }
                    }

                    currentIndex = index;
                    // 开始销毁播放器资源，开始变更地址
                    changeDone = true;

                    if (adapter.holder.roomMsgRL != null) {
                        adapter.holder.roomMsgRL.msgCountGone();
                    }
                    if (adapter.holder.roomBottomIconView != null) {
                        adapter.holder.roomBottomIconView.setUserConnectMicIconGone();
                    }
                    if (adapter.holder.svgaImageView != null) {
                        adapter.holder.svgaImageView.stopAnimation(true);
                    }
                    if (adapter.holder.pkPlayLayout != null) {
                        adapter.holder.pkPlayLayout.setVisibility(View.GONE);
                    }
                    if (adapter.holder.roomMsgRL != null) {
                        adapter.holder.roomMsgRL.clearData();
                    }
                    if (adapter.holder.pkValueView != null) {
                        adapter.holder.pkValueView.reset();
                    }
                    if (adapter.holder.luxGiftView != null) {
                        adapter.holder.luxGiftView.clearLuxGift();
                    }
                    if (adapter.holder.animationView != null) {
                        adapter.holder.animationView.stopAnimation();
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
                        RelativeLayout userCard = adapter.holder.userCardRL;
                        if (userCard != null && userCard.getVisibility() == View.VISIBLE) {
                            adapter.holder.userCardRL.setVisibility(View.GONE);
                        }
                    }

                    // 滑动到新的直播间需要重置
                    adapter.holder.overlayView.setVisibility(View.GONE);
                    adapter.holder.roomBottomIconView.stopAnimation();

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
                l.B();
                l.A();

                RequestParam params = new HttpManager.ActionParams();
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

                HttpManager.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/before_into_room", params, new HttpListener() {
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
            adapter.holder.notFollowedLayout.setVisibility(View.GONE);
            if (adapter.holder.followedLayout != null) {
                adapter.holder.followedLayout.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.holder.notFollowedLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showAdminUsers() {
        // The admin API helper is created on first use and reused afterwards.
        if (roomHelper2 == null) {
            roomHelper2 = new GuardManageApi(getApplication());
        }
        roomHelper2.loadAdminList(roomNumber);
        adapter.holder.adminUserRL.show(false);
    }

    private void showBlackUsers() {
        adapter.holder.blackUserRL.setActivity(this);
        adapter.holder.blackUserRL.setRoomNumber(roomNumber);
        adapter.holder.blackUserRL.show();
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

        if (adapter.holder.redPackageCountdownText == null) {
            return;
        }
        adapter.holder.redPackageCountdownText.setText("00:60");

        if (redPackages.size() > 0) {
            adapter.holder.redPackageLayout.setVisibility(View.VISIBLE);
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
                adapter.holder.redPackageCountdownLayout.setVisibility(View.GONE);
            } else {
                adapter.holder.redPackageCountdownLayout.setVisibility(View.VISIBLE);
                countDownSeconds = Integer.parseInt(redPackages.get(0).getStay_time());

                // Cancel the running countdown before starting a new one, so two timers never
                // count down the same field.
                if (redPackageTimer != null) {
                    redPackageTimer.cancel();
                }

                redPackageReady = false;
                startCountDown();
            }
        } else {
            adapter.holder.redPackageLayout.setVisibility(View.GONE);
            adapter.holder.redPackageCountText.setVisibility(View.GONE);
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
        if (adapter.holder.roomMsgRL != null) {
            adapter.holder.roomMsgRL.release();
        }
        NormalFlyMsgView flyMsgView = adapter.holder.normalFlyMsgView;
        if (flyMsgView != null) {
            flyMsgView.release();
        }
        ShowingGiftRL showingGiftRL = adapter.holder.showingGiftRL;
        if (showingGiftRL != null) {
            showingGiftRL.release();
        }
        LuxGiftView luxGiftView = adapter.holder.luxGiftView;
        if (luxGiftView != null) {
            luxGiftView.release();
        }
        BlackUserRL blackUserRL = adapter.holder.blackUserRL;
        if (blackUserRL != null) {
            blackUserRL.release();
        }
        AdminUserRL adminUserRL = adapter.holder.adminUserRL;
        if (adminUserRL != null) {
            adminUserRL.release();
        }
        UserCardRL userCardRL = adapter.holder.userCardRL;
        if (userCardRL != null) {
            userCardRL.release();
        }
        RoomUserListRL roomUserListRL = adapter.holder.roomUserListRL;
        if (roomUserListRL != null) {
            roomUserListRL.release();
        }
        PKValueView pkValueView = adapter.holder.pkValueView;
        if (pkValueView != null) {
            pkValueView.release();
        }
        DanmakuView danmakuView = adapter.holder.danmakuView;
        if (danmakuView != null) {
            danmakuView.release();
        }
        LiveEveryDayTaskView taskView = adapter.holder.everyDayTaskView;
        if (taskView != null) {
            taskView.release();
        }
        LiveStickerView stickerView = adapter.holder.stickerView;
        if (stickerView != null) {
            stickerView.release();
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
        ViewGroup.LayoutParams layoutParams = adapter.holder.playerParent.getLayoutParams();
        layoutParams.width = playerWidth;
        layoutParams.height = playerHeight;
        adapter.holder.playerParent.setLayoutParams(layoutParams);
        adapter.holder.playerParent.setTranslationY(playerTranslationY);
        adapter.holder.roomMsgRL.setVisibility(View.VISIBLE);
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
                new ActivityNavigator((Context) activity).open();
            }
        });
        settingDialog.show();
        // The share URL is set after show(), so the dialog has to handle getting it after it is
        // already displayed.
        settingDialog.setShareUrl(shareUrl);
    }

    @Override
    public void onLiveActionResult(ResponseResult result, int actionType) {
        // actionType 0 hides the follow tip and 1 hides the join tip; every result then switches
        // to the followed layout.
        if (actionType == 0) {
            adapter.holder.followTipView.setVisibility(View.GONE);
        } else if (actionType == 1) {
            adapter.holder.joinTipView.setVisibility(View.GONE);
        }
        adapter.holder.notFollowedLayout.setVisibility(View.GONE);
        if (adapter.holder.followedLayout != null) {
            adapter.holder.followedLayout.setVisibility(View.VISIBLE);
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
}
