package com.landelia.doulan.module.room.anchor.normal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.AnchorManagerDialog;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.newpro.module.live.cache.PkSettingConfigCache;
import com.landelia.doulan.newpro.module.live.dialog.LivePkDialog;
import com.landelia.doulan.newpro.module.live.dialog.PkApplyDialog;
import com.landelia.doulan.newpro.module.live.pojo.LivePKAllResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKFriendResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.PKSettingConfigResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.view.WishAnchorView;
import com.landelia.doulan.newpro.module.view.WishView;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.presenter.AnchorPresenter;
import com.landelia.doulan.presenter.ConnectMicRequest;
import com.landelia.doulan.receiver.NetworkTrafficService;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.live.entity.AddAdmin;
import com.landelia.live.entity.SFMInfo;
import com.landelia.live.entity.SGGInfo;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.live2.V2TXLivePlayer;

import org.jetbrains.annotations.NotNull;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.DeviceUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen anchor push screen. It reacts to room events such as admin changes, gifts, PK, mic
 * linking, red packages and tasks, and it watches network traffic while pushing. Most callbacks
 * can arrive off the main thread, so view changes are posted with runOnUiThread.
 */
public class FullScreenPushActivity extends AnchorActivity implements
        View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback,
        SpeechLevelCallback, RedPackageResultCallback {
    private RoomBottomIconView bottomIconView;
    private ConnectMicRequest giftHelper;
    private ImageView closeMicImage;
    RoomInfoResponse roomInfo2;
    private WishAnchorView wishAnchorView;
    private LinearLayout taskLayout;
    private RelativeLayout anchorPanelLayout;
    private RoomMsgRL roomMsgView;
    TaskDayResponse taskDayResponse;
    private FrameLayout taskFrame;
    WishView wishView;
    private LuxGiftView luxGiftView;
    private RelativeLayout layoutLive;
    private RelativeLayout avatarLayout;
    LiveTrueLove liveTrueLove;
    private boolean pkEnded;
    private RelativeLayout giftLayout;
    private AnchorManagerDialog anchorManagerDialog;
    private ShouHuIconView shouHuIconView;
    private RelativeLayout pkLayout;
    User currentUser;
    private TextView countText;
    private AnchorPresenter anchorPresenter;
    private int connectCount;
    BroadcastReceiver broadcastReceiver;
    private LinearLayout bottomBar;
    private TextView timerText;
    private RelativeLayout countdownLayout;
    V2TXLivePlayer livePlayer2;
    private LianMaiIconView lianMaiIconView;
    CountdownTimer countdownTimer;
    private View mView;
    private TextView nTextView;
    private FrameLayout contentFrame;
    private ImageView closeUserConnectMicButton;
    private LiveStickerView stickerView;
    private ImageView avatarImage;
    LivePkDialog forbidDialog;
    PkApplyDialog pkApplyDialog;
    private TextView viewNumText;
    private LinearLayout chatLayout;
    private NewRoomGiftRl giftView;
    private TencentBeautyManager beautyManager;
    boolean encoderPaused = false;
    private int connectMicType = 1;
    private boolean isLinking = false;
    private boolean connectedA = true;
    private boolean connectedB = true;
    private boolean isOpenCloseInputPanel = false;
    private boolean isRunning = false;
    boolean isPking = false;
    private boolean hasTaskData = false;
    String micState = "0";
    private boolean isPushing = false;
    boolean isPkStarted = false;
    private boolean isClosing = false;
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
                    FullScreenPushActivity.this.liveRequest.cancelPkInvite(allData.user.usernumber, FullScreenPushActivity.this.anchorInfo.roomnumber, "5");
                } else if (friendData != null) {
                    FullScreenPushActivity.this.liveRequest.cancelPkInvite(friendData.usernumber, FullScreenPushActivity.this.anchorInfo.roomnumber, "5");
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
        if (MiscUtils.isEmpty(anchorInfo.fans_name)) {
            info.fansGroupName = anchorInfo.nickname;
        } else {
            info.fansGroupName = anchorInfo.fans_name;
        }
        // Room points are updated only for gifts to this anchor that carry a non-empty point
        // value.
        if (info.getToid().equals(anchorInfo.userid) && !StringUtil.isEmpty(info.getDpoint())) {
            anchorInfo.totalpoint = info.getDpoint();
            getRoomUIInfo().roompoint = formatPoint(info.getDpoint());
            getRoomUIInfo().post();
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
                    FullScreenPushActivity.this.liveRequest.randomPk(score);
                    showPkInviteDialog(null, null, 1);

                }

                @Override
                public void onInviteAll(LivePKAllResponse.Data allData, String score) {
                    // Inviting from the full list always sends "10" with a final flag of "0".
                    // Friend invites send the configured length with "1". The score argument is
                    // not used in either case.
                    FullScreenPushActivity.this.liveRequest.invitePk(roomNumber, allData.user.usernumber, String.valueOf(10L), currentUser.user_info.avatar, "0");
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
                            FullScreenPushActivity.this.liveRequest.invitePk(roomNumber, friendData.usernumber, "2", currentUser.user_info.avatar, "1");
                        } else if (pkSettingConfigResponse.data.list.second.equals("300")) {
                            FullScreenPushActivity.this.liveRequest.invitePk(roomNumber, friendData.usernumber, "5", currentUser.user_info.avatar, "1");
                        } else if (pkSettingConfigResponse.data.list.second.equals("600")) {
                            FullScreenPushActivity.this.liveRequest.invitePk(roomNumber, friendData.usernumber, "10", currentUser.user_info.avatar, "1");
                        } else if (pkSettingConfigResponse.data.list.second.equals("900")) {
                            FullScreenPushActivity.this.liveRequest.invitePk(roomNumber, friendData.usernumber, "15", currentUser.user_info.avatar, "1");
                        }
                    } else {
                        FullScreenPushActivity.this.liveRequest.invitePk(roomNumber, friendData.usernumber, "5", currentUser.user_info.avatar, "1");
                    }
                    showPkInviteDialog(null, friendData, 1);

                }

            });
        }
        forbidDialog.show();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).g1(R.color.main_nav_color).P0();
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
                                    runOnUiThread(new StopToggleTask(this));
                                } else {
                                    mView.setBackground(ContextCompat.getDrawable(FullScreenPushActivity.this, R.drawable.network_good));
                                    nTextView.setText("网络良好" + speed + "kb");
                                    runOnUiThread(new StartToggleTask(this));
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
                liveRequest.openConnectMicForAll();
            } else {
                liveRequest.openConnectMicForGroup();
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
        RequestParam params = new HttpManager.ActionParams();
        params.add("room_number", roomNumber);
        params.add("from", "android");
        params.add("version", "" + DeviceUtil.getAppVersion(getApplication()));
        HttpManager.getInstance(getApplication()).post(ApiUrls.BASE_URL + "v4/zhibo/room_info",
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
                                EventBus.f().q(roomInfo);
                            } else {
                                HttpManager.getInstance(getApplication()).handleErrorResponse(message, result);
                            }
                        } catch (Exception e) {
                            HttpManager.getInstance(getApplication()).handleErrorResponse(message, result);
                        }
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBigRedPackage(SFMInfo info) {
        super.onBigRedPackage(info);
        // Events with no info or no sending user are ignored entirely. The background image is
        // fetched only when its name resolves inside the download directory and the file is not
        // already on disk.
        if (info != null && info.user != null) {
            // download the background image if it is not cached yet
            if (isInsideDownloadDir(info.getExtra().getBg())
                    && !new File(StoragePaths.DOWNLOAD_DIR + info.getExtra().getBg()).exists()) {
                HttpManager.getInstance(App.getInstance())
                        .download(ApiUrls.getFileUrl(info.getExtra().getBg()),
                                StoragePaths.DOWNLOAD_DIR + info.getExtra().getBg(), new HttpListener());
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
                        .setListener(new RedPackageSlideListener(this, layout, layoutWidth)).start();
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
            String basePath = new File(StoragePaths.DOWNLOAD_DIR).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            String targetPath = new File(StoragePaths.DOWNLOAD_DIR + name).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onConnectMicEnd() {
        super.onConnectMicEnd();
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
    public void onMicStatusChange(String status, String msg) {
        super.onMicStatusChange(status, msg);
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
    public void onTaskProgressUpdate(TaskDayResponse response) {
        super.onTaskProgressUpdate(response);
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
    public void onTaskDayLoaded(TaskDayResponse response) {
        super.onTaskDayLoaded(response);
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
}
