package com.landelia.doulan.module.room.viewer.normal;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import androidx.recyclerview.widget.RecyclerView;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.FansTask;
import com.landelia.doulan.bean.FansTaskListResponse;
import com.landelia.doulan.bean.VoteCreateResponse;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.ProgressCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.ConfirmQuitFansGroupDialog;
import com.landelia.doulan.dialog.FansRankDialog;
import com.landelia.doulan.dialog.GrabRecordDialog;
import com.landelia.doulan.dialog.GrabUserDialog;
import com.landelia.doulan.dialog.RedPackageDialog;
import com.landelia.doulan.dialog.RedPackageRulesDialog;
import com.landelia.doulan.dialog.UserWaitConnectDialog;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.extra.LianMaiApplyData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.presenter.WatchTimeRequest;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.roomgame.RoomSelectGameView;
import com.landelia.doulan.widget.view.roomgame.Touch;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.live.entity.LianMaiRequestInfo;
import com.landelia.live.entity.SFMInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import lib.okhttp.simple.HttpListener;
import lib.util.ListUtil;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {

    private final static int DEFAULT_CONNECT_TYPE = 2;

    ConstraintLayout constraintLayout;

    LinearLayout moreMoveLayout;

    MyRecyclerView recyclerView;

    LinearLayoutManager itemLayoutManager;

    Group controlGroup;

    MyRecyclerView giftRecyclerView;

    PathImageTouchView giftView;

    VoteCreateResponse voteResponse;

    V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam;

    int countdownSeconds2;

    EditParentView editParentView;

    RelativeLayout relativeLayout;

    RelativeLayout exitFollowLayout;

    RelativeLayout closeLayout;

    private String pkKey;

    private PkStartData pkStartData;

    //自定义礼物布局
    NewRoomGiftRl giftRoomView;

    /*
     *游戏布局
     */
    RoomSelectGameView gameSelectView;

    //pk结束贡献榜
    LivePKContributionRankDialog pkContributionDialog;

    User currentUser;

    LiveRoomApi presenter;

    UserQueryHelper userQueryHelper;

    Adapter adapter;

    //推荐列表只能一页页滑动的
    PagerSnapHelper pagerSnapHelper;

    private LianMaiRequestInfo lianMaiRequest;
    private TXCloudVideoView playerView;

    private FansRankDialog fansRankDialog;

    private boolean hasTaskData = false;
    int pageIndex2 = 1;
    long enterTime = 0;
    int lastItemCount = 0;

    private RedPackageDialog redPackageDialog;
    private RedPackageRulesDialog redPackageRulesDialog;

    private CommonDialog commonDialog;

    private ConfirmQuitFansGroupDialog confirmQuitFansGroupDialog;

    private UserWaitConnectDialog userWaitConnectDialog;

    private int pkMode;

    private CountdownTimer cacheHelper;
    private WatchTimeRequest anchorController;

    GrabUserDialog grabUserDialog;

    private ArrayList<Touch> touchList;
    private boolean canSwipeLeft = false;
    private boolean canSwipeRight = false;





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
                    roomHelper.sendVoteGift(giftId, nums, nonce, "", isStatic, isVoteGift);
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
                        anchorController.reportWatchTime(roomInfo.userid);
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
    public void onSfmAlt(SFMInfo sfmInfo) {
        super.onSfmAlt(sfmInfo);
        if (sfmInfo != null && sfmInfo.user != null) {
            // The path is built by plain concatenation, so tempDir must end with a separator or
            // the name is glued onto the last directory's name.
            File file = new File(StoragePaths.tempDir + sfmInfo.getExtra().getBg());
            // The background file is downloaded only when it is absent and its resolved path stays
            // inside tempDir. A name from the message that climbs out of the directory is never
            // written.
            if (!file.exists() && isInsideDir(StoragePaths.tempDir, file)) {
                HttpManager manager = HttpManager.getInstance(App.getApp());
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

    private static boolean isInsideDir(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            // Canonical paths resolve "..", "." and symlinks first, so a name like "../x" cannot
            // pass the prefix test. The separator is appended before startsWith so that a sibling
            // such as "/tmp2/a" does not match base "/tmp". An IOException counts as outside.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onReconnect() {
        super.onReconnect();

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
}
