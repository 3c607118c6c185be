package com.landelia.doulan.module.room.anchor.normal;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.core.content.ContextCompat;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.BeforeStartShow;
import com.landelia.doulan.bean.BeforeStartShowResult;
import com.landelia.doulan.bean.VoteCreateResponse;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.dialog.ConfirmCloseConnectMicDialog;
import com.landelia.doulan.kotlin.module.verify.VerifyAnchorIdentityActivity;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.module.room.extra.SysInfoData;
import com.landelia.doulan.newpro.module.live.dialog.EvenLineDialog;
import com.landelia.doulan.newpro.module.live.pojo.LiveSoketRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskProgress;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.service.FloatingService;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomgame.RoomGiftVote;
import com.landelia.doulan.widget.view.roomgame.RoomTwoSecondWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteProgressWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.RoomTopUser;
import com.landelia.live.entity.SANInfo;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.UserLianMaiApplyInfo;
import com.landelia.live.entity.VerboseInfo;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;
import org.greenrobot.eventbus.EventBus;

public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {

    private Intent intent;

    private AdminUserRL adminUserView;
    private RoomUserListRL roomUserListView;
    private RoomMsgRL roomMsgView;
    private UserCardRL userCardView;

    boolean isLiving = false;
    private NewRoomGiftRl giftView;
    private RoomBottomIconView bottomIconView;

    private RelativeLayout countdownLayout;
    private RelativeLayout containerLayout;
    private StartShowView startShowView;
    private TextView countdownText;
    private LinearLayout leftBottomLayout;
    private LinearLayout bottomLeftLayout;
    public static boolean bigAudienceComing = false;


    private TextView viewNumText;
    private LinearLayout rightLinearLayout;
    private LinearLayout bottomLayout3;
    private RelativeLayout bottomContainer;

    private PathImageTouchView pathImageTouchView;
    private LuxGiftView luxGiftView;
    private ViewFlipper marqueeFlipper;
    TextView countTextView;
    private TextView rankText;
    TextView rankBadgeText;
    String anchorNickname;
    RoomInfoResponse roomInfo2;
    EvenLineDialog connectMicApplyDialog2;
    private TextView countText;
    private TextView connectNumText;
    private ConfirmCloseConnectMicDialog closeConnectMicDialog;
    private boolean isBusy = false;
    private int connectMicType = 1;
    BeforeStartShowResult beforeStartShowResult;
    private SysInfoData sysInfoData;
    private FloatAdvFL floatAdvBottomView, floatAdvMiddleView, advFloatLayout;

    static class NoOpRunnable implements java.lang.Runnable {
        @Override
        public void run() {

        }
    }

    //头条
    private LiveHeadlinesView headlinesView;
    LiveTrueLove trueLove;

    User currentUser;

    private FrameLayout contentFrame;
    private LinearLayout activityContentLayout;

    private TextView redPackageCountText;

    public int countdownSeconds2 = 60;
    private boolean isCountdownDone = false;

    private boolean isRunning = false;
    TextView bigTaskCount0, bigTaskCount1, bigTaskCount2;
    TaskDayResponse taskDayResponse;
    VoteCreateResponse voteCreateResponse;
    private RoomVoteResultWindowView voteResultView;
    private RoomVoteProgressWindowsView voteProgressView;
    private RoomGiftVote giftVoteView;
    //两秒组件
    private RoomTwoSecondWindowsView twoSecondWindowView;
    private RelativeLayout bottomLayout2;
    int countdownSeconds = 3;
    private boolean hasPendingStart = false;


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
    public void onPublicMsg(PublicMsg msg) {
        super.onPublicMsg(msg);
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
    public void onSan(SANInfo arg0) {
        super.onSan(arg0);
        if (roomNumber.equals(arg0.getRoomnumber())) {
            String userid = roomInfo.userid;
        }
        handleSanInfo(arg0);
        roomMsgView.flyMsg(arg0);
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
                // 3 to 1. Tabs 0 and 3 check the portrait permission and tabs 1 and 2 the
                // landscape one. When sharing is not allowed, the room settings are synced
                // instead.
                if (startShowView.binding.tabLayout.getSelected() == 0) {
                    if (startShowView.shareUtils.isPortraitAllowed()) {
                        startShowView.share(0);
                    } else {
                        syncRoomSettings();
                    }
                } else if (startShowView.binding.tabLayout.getSelected() == 1) {
                    if (startShowView.shareUtils.isLandscapeAllowed()) {
                        startShowView.share(2);
                    } else {
                        syncRoomSettings();
                    }
                } else if (startShowView.binding.tabLayout.getSelected() == 2) {
                    if (startShowView.shareUtils.isLandscapeAllowed()) {
                        startShowView.share(3);
                    } else {
                        syncRoomSettings();
                    }
                } else if (startShowView.binding.tabLayout.getSelected() == 3) {
                    if (startShowView.shareUtils.isPortraitAllowed()) {
                        startShowView.share(1);
                    } else {
                        syncRoomSettings();
                    }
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
    public void onSysNotice(SYSInfo arg0) {
        super.onSysNotice(arg0);
        // Notices are dropped while the activity is inactive. Tip notices go out over EventBus in
        // one reused SysInfoData, and all other notices are shown in the message list.
        if (!isActive) {
            return;
        }
        if (arg0.isNeedTip()) {
            if (sysInfoData == null) {
                sysInfoData = new SysInfoData();
            }
            sysInfoData.tip = arg0.getMsg();
            EventBus.getDefault().q(sysInfoData);
        } else {
            roomMsgView.sysInfo(arg0);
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
    public void onVerbose(VerboseInfo arg0) {
        super.onVerbose(arg0);
        roomMsgView.verboseInfo(arg0);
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
            String str = new Gson().toJson(currentUser);
            UserCache.getInstance().saveCache(str);
            runOnUiThread(() -> giftView.updateBalanceView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoticePair(final String type, final String arg1) {
        super.onNoticePair(type, arg1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The counter shows the raw second argument followed by a people suffix; it is
                // made visible on the first notice.
                connectNumText.setVisibility(View.VISIBLE);
                connectNumText.setText(arg1 + "人");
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
    }
}
