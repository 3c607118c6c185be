package com.landelia.doulan.module.room.anchor.normal;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.beauty.dialog.BeautyOptionDialog;
import com.landelia.doulan.cache.txt.TipCache;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.AlertDialog;
import com.landelia.doulan.dialog.EffectDialog;
import com.landelia.doulan.dialog.ViewerSetDialog;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.newpro.module.live.dialog.HeadlinesHelpDialog;
import com.landelia.doulan.presenter.BlackListPresenter;
import com.landelia.doulan.presenter.LiveRoomRequest;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.live2.V2TXLivePlayer;

import org.jetbrains.annotations.NotNull;
import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {

    private RelativeLayout eRelativeLayout, bottomLayout2;
    // 屏幕上下左右滑动 布局动画相关
    private boolean isRunning = false, isRightPanelShown = false
            , gameFullOpen = false, giftPanelOpen = false, isAnchorOnline = false;
    private long mTimer = 0, nTimer = 0, animDuration = 150;
    private float sideSwipeThreshold = 150, verticalSwipeThreshold = 150; //手势横向滑动距离阈值
    private TextView bottomLayout;
    private RoomWebRL gameWebView;
    private RoomBottomIconView bottomIconView;
    private RoomMsgRL roomMsgView;
    private View anchorPanelView;
    private BeautyOptionDialog beautyDialog;
    private TencentBeautyManager beautyManager;
    ViewerSetDialog viewerSetDialog;
    V2TXLivePlayer livePlayer2;
    private EffectDialog effectDialog;
    private ImageView avatarImage;
    private BlackListPresenter blackListHelper;
    private LiveRoomRequest contributionHelper;
    private NewRoomGiftRl giftView;
    private TipCache tipCache;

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
                        listener.kickOut(roomNumber, userid);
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
                            listener.cancelAdmin(roomNumber, userid);
                        } else {
                            listener.setAdmin(roomNumber, userid);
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
                        listener.addBlackList(roomNumber, userid);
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
            HttpManager.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/headline_config", null, new HttpListener() {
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
                        listener.refreshLiveState();

                    }
                    nTimer++;
                }
            }, 3000 * 100);
        }
    }

    private void onRoomCommand(String type, String key, String value) {
        listener.sendRoomCommand(key, value);
    }

    private void enableConnectMic() {
        // Both connect-mic toggles read the same stored room number and differ only in the 1 or 0
        // passed to followRoom.
        String roomNumber = ConfigStore.getString("fc_connect_mic_number");
        contributionHelper.followRoom(roomNumber, 1);
    }

    private void openPrivateRoom() {
        ActivityRouter.getLauncher("ROOMPRIVATEACTIVITY").launch(this, null);
    }

    private void disableConnectMic() {
        String roomNumber = ConfigStore.getString("fc_connect_mic_number");
        contributionHelper.followRoom(roomNumber, 0);
    }

}
