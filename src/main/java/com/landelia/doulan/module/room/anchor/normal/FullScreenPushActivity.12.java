package com.landelia.doulan.module.room.anchor.normal;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.ChatMsg;
import com.landelia.doulan.bean.Event;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SimpleCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.dialog.AlertDialog;
import com.landelia.doulan.dialog.ConfirmCloseConnectMicDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.LiveAnchorContributionDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.guard.api.GuardApi;
import com.landelia.doulan.guard.manage.GuardManageApi;
import com.landelia.doulan.http.live.anchor.mvp.presenter.AnchorPresenter;
import com.landelia.doulan.kotlin.activity.PublishDynamicActivity;
import com.landelia.doulan.kotlin.view.CustomDialog;
import com.landelia.doulan.kotlin.view.DialogHelper;
import com.landelia.doulan.module.dynamic.activity.publish.PhotoDataItem;
import com.landelia.doulan.module.personalfunc.balance.BalanceListData;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.anchor.finish.FinishShowActivity;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.module.room.extra.ScreenBgBitmapData;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.live.cache.PkSettingConfigCache;
import com.landelia.doulan.newpro.module.live.dialog.EvenLineDialog;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.LiveRankStarDialog;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveBuyGuardActivity;
import com.landelia.doulan.newpro.module.live.guard.activity.LiveGuardActivity;
import com.landelia.doulan.newpro.module.live.pojo.LiveSoketRankResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.SocketPaperResponse;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomInfoPaper;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.service.FloatingService;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.DeviceInfoReporter;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.landelia.live.entity.AdminHow;
import com.landelia.live.entity.DelAdmin;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import d.i.a.j_2;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lib.util.AppUtil;
import lib.util.BitmapUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, RedPackageResultCallback, LiveStateCallback, ConnectMicResponseCallback, SpeechLevelCallback {
    AnchorPresenter presenter;
    GuardApi presenter2;
    String roomNumber2;
    RoomInfoResponse roomInfo2;
    LiveRankStarDialog rankStarDialog;
    LiveTrueLove trueLove;
    GrabFaildDialog grabFailedDialog;
    User currentUser;
    LiveBalanceDialog balanceDialog;
    private TextView countText, guardCountView, infoText;
    private LinearLayout contentLayout;
    private FrameLayout contentFrame;
    private LianMaiIconView lianMaiIconView;
    EvenLineDialog connectMicApplyDialog2;
    private CustomDialog dialogHolder;
    private SVGAImageView rewardAnimView;
    private RoomMsgRL roomMsgView;
    private AdminUserRL adminUserView;
    private RoomUserListRL roomUserListView;
    private TextView countText2;
    private BlackUserRL blackUserView;
    private UserCardRL userCardView;
    private ImageView avatarImage;
    private MixUserListView mixUserListView;
    private ShouHuListView shouHuListView;
    private RelativeLayout eRelativeLayout;
    private RelativeLayout countdownLayout;
    private RelativeLayout containerLayout;
    private RelativeLayout overlayLayout;
    private StartShowView startShowView;
    private boolean isAnchorOnline = false;
    private boolean isPkOpened;
    private boolean isMicOpened;
    private ReportDialog reportDialog;
    private LiveStickerView stickerView;
    private ConfirmCloseConnectMicDialog closeConnectMicDialog;
    boolean connectOnHold = false;
    private ImageView bImageView;
    private boolean isClosing = false;

    /**
     * str1 and str2 always refresh the counter as "str1/str2", e.g. "3/10"; the info banner is
     * only updated and shown when str3 is non-empty.
     */
    @Override
    public void onThreeStrings(String str1, String str2, String str3) {

        super.onThreeStrings(str1, str2, str3);
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(str3)) {
                countText2.setText(str1 + "/" + str2);
                infoText.setText(str3);
                showInfoText();
            } else {
                countText2.setText(str1 + "/" + str2);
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
            startShowView.handleActivityResult(requestCode, resultCode, data);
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
        // closeGiftPanel() and the activity stays open.
        boolean wantExit = false;
        if (giftPanelOpen) {
            wantExit = withOutGiftPanel & withOutOtherDialog;
        } else {
            closeGiftPanel();
            j_2.e("关闭礼物119");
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
        roomHelper.sendChatMessage(event.getContent());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.vedio_connect_mic_focuse_btn:
                focusVideoConnectMic();
                break;
            case R.id.new_head_rl:
                showUserCard(roomInfo.userid, null);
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
                            params.put("lc_uid", ConfigStore.Companion.getMmkvString("fc_close_vedio_id"));
                            roomHelper.sendMessage(params);
                        } else if (connectMicType == 2) {
                            Map<String, String> params = new HashMap<>();
                            params.put("action", "lcAction");
                            params.put("type", "lc_shower_break2");
                            params.put("lc_roomnumber", ConfigStore.Companion.getMmkvString("fc_close_vedio_id"));
                            roomHelper.sendMessage(params);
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
                            params.put("lc_uid", ConfigStore.Companion.getMmkvString("fc_close_vedio_id"));
                            roomHelper.sendMessage(params);
                        } else if (connectMicType == 2) {
                            Map<String, String> params = new HashMap<>();
                            params.put("action", "lcAction");
                            params.put("type", "lc_shower_break");
                            params.put("lc_roomnumber", ConfigStore.Companion.getMmkvString("fc_close_vedio_id"));
                            roomHelper.sendMessage(params);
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
                params.put("lc_uid", ConfigStore.Companion.getMmkvString("fc_close_vedio_id"));
                roomHelper.sendMessage(params);
                break;
            case R.id.grab_red_package_btn:
                grabRedPackage();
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
                        roomHelper.breakLink();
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
                    roomHelper.openLianMai();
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
                DialogHelper.Companion.dismiss(dialogHolder);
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

    /**
     * connectMicType 1 means a user link and 2 an anchor-to-anchor link, as the break messages
     * above show.
     */
    private boolean isRunning = false;
    boolean encoderPaused = false;
    private int connectMicType = 1;
    private boolean connectedA = true;

    private boolean autoStartPush = false;
    boolean inMicConnection = false;
    private boolean isCameraFront = false;
    private boolean giftPanelOpen = false;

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

}
