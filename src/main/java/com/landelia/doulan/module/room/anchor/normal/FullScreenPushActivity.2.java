package com.landelia.doulan.module.room.anchor.normal;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.beauty.dialog.BeautyOptionDialog;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.view.WishAnchorView;
import com.landelia.doulan.newpro.module.view.WishView;
import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.SpeekLevelPresenter;
import com.landelia.doulan.result.CommonResult;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.upload.PictureImageEngine;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.landelia.live.entity.PKEndInfo;
import com.landelia.live.entity.PKStartInfo;
import com.landelia.live.entity.UserLianMaiApplyInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import common.util.log.HttpLogger;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.AppUtil;
import lib.util.TextUtil;

public class FullScreenPushActivity extends AnchorActivity implements
        View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback,
        SpeechLevelCallback, RedPackageResultCallback {

    public static EffectResponse effectResponse;

    private RelativeLayout containerLayout;
    private View anchorPanelView;
    private FrameLayout videoFrameLayout;
    private LinearLayout bottomLeftLayout;
    private RelativeLayout bottomContainer;
    private RelativeLayout countdownLayout;
    private RelativeLayout countdownLayout2;
    private RelativeLayout eRelativeLayout;
    private TextView redPackageCountText;
    private TextView countText;
    private TextView countdownText2;

    private ImageView leftArrowIcon;
    private ImageView avatarImage;
    private ImageView iconImageView;
    private PKValueView pkValueView;
    private RoomMsgRL roomMsgView;
    private NormalFlyMsgView flyMsgView;
    private RoomEditView roomEditView;
    private RoomWebRL gameWebView;
    private RoomBottomIconView bottomIconView;
    private LianMaiIconView lianMaiIconView;
    private NewRoomGiftRl giftView;
    private ShowingGiftRL showingGiftView;
    private LuxGiftView luxGiftView;
    private UserCardRL userCardView;
    private AdminUserRL adminUserView;
    private BlackUserRL blackUserView;
    private RoomUserListRL roomUserListView;
    private ShouHuListView shouHuListView;
    private MixUserListView mixUserListView;
    private BeautyOptionDialog beautyDialog;

    private TXCloudVideoView cloudVideoView;
    private StartShowView startShowView;
    private WishAnchorView wishAnchorView;
    WishView wishView;

    private ReportDialog reportDialog;
    private CountdownTimer pendingCallback;

    private ArrayList<Touch> touchList;
    private PKStartInfo pkStartInfo;
    private PKEndInfo pkEndInfo;
    private long pkStartTime;
    private long pkEndTime;
    private ArrayList<UserLianMaiApplyInfo> lianMaiApplyList;
    public CountdownTimer countDownTimer;
    V2TXLivePusher livePusher;

    private String pkSessionId;
    private String giftRoomId;

    private Bitmap blurBitmap;
    User currentUser;
    LiveTrueLove liveTrueLove;
    private Intent intent;

    private boolean isBusy = false;
    private boolean isPkOpened;
    private boolean isMicOpened;
    boolean encoderPaused = false;

    // countdown
    public int countdownSeconds2 = 60;
    private boolean isCountdownDone = false;

    List<SendRedPackage> redPackageList = new ArrayList<>();
    private boolean isRunning = false;
    private boolean startShowEnabled = true;
    private boolean connectedA = true;
    private boolean connectedB = true;
    private boolean isClosing = false;
    private boolean autoStartPush = false;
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

    private int countdownMax = 36;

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
                            .imageEngine(PictureImageEngine.getInstance())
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

    private void toggleMicrophone() {
        if (!isPushStarted) {
            return;
        }
        // The assignment flips isAudioMuted first and then branches on the new value, so each call
        // alternates between mute and unmute. It does nothing before the push has started.
        if (isAudioMuted = !isAudioMuted) {
            roomHelper.muteAudio();
        } else {
            roomHelper.unmuteAudio();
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
            if (!pkValueView.isPkShown()) {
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
            getRoomUIInfo().roompoint = formatRoomPoint(roomTotalPoint);
            getRoomUIInfo().post();
        }
    }

    private void resumeLiveSession() {
        roomHelper.resumeLive();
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
        roomHelper.endPk();
    }

    private void reportUser(String why, String content, String reason, String userId) {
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
        RequestParam param = new HttpManager.ActionParams();
        param.add("content", content);
        param.add("why", why);
        // An image is attached only when a path was given; that path is sent as a File part named
        // "image".
        if (!MiscUtils.isEmpty(reason)) {
            param.add("image", new File(reason));
        }
        param.add("userid", userId);
        (HttpManager.getInstance(this.getApplication()))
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
}
