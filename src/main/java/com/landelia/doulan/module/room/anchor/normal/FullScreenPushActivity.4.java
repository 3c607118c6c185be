package com.landelia.doulan.module.room.anchor.normal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.OffsetCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.callback.TextCallback;
import com.landelia.doulan.callback.TriggerCallback;
import com.landelia.doulan.callback.TripleInputCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.AllowanceDialog;
import com.landelia.doulan.dialog.AnchorManagerDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabRedPackageDialog;
import com.landelia.doulan.dialog.LiveManagerDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.SetFontDialog;
import com.landelia.doulan.kotlin.activity.ChatEditDialog;
import com.landelia.doulan.kotlin.activity.SensitiveWordsAcitity;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog;
import com.landelia.doulan.module.room.extra.DianZanData;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.newpro.module.live.dialog.EvenLineDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePkDialog;
import com.landelia.doulan.newpro.module.live.dialog.MoreDialog;
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.view.WishAnchorView;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.presenter.SpeekLevelPresenter;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.dialog.CommonTip;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomflymsg.FlyMsgItem;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgift.GiftReceUser;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.landelia.live.entity.CostumFlyMsgExtra;
import debug.internal.log.HttpLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lib.util.AppUtil;
import lib.util.EffectPlayer;
import lib.util.ScreenUtil;
import lib.util.TextUtil;

public class FullScreenPushActivity extends AnchorActivity implements View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {
    public static EffectResponse effectResponse;
    private RoomBottomIconView bottomIconView;
    private LinearLayout bottomLinearLayout;
    private HashMap<String, String> extraParamsMap;
    private ImageView closeMicImage;
    RoomInfoResponse roomInfo2;
    private WishAnchorView wishAnchorView;
    private LinearLayout taskLayout;
    private RoomMsgRL roomMsgView;
    MoreDialog moreFunctionDialog;
    TaskDayResponse taskDayResponse;
    private NormalFlyMsgView flyMsgView;
    private FrameLayout taskContainer;
    private LuxGiftView luxGiftView;
    private SpeekLevelPresenter chatHelper;
    private UserCardRL userCardView;
    private FloatAdvFL advFloatLayout;
    private FloatAdvFL floatAdvMiddleView;
    private FloatAdvFL floatAdvBottomView;
    LiveRoomApi presenter2;
    private LinearLayout leftBottomLayout;
    LiveTrueLove liveTrueLove;
    private LinearLayout rightLinearLayout;
    private GrabRedPackageDialog grabRedPackageDialog;
    GrabFaildDialog grabFailedDialog;
    private boolean isMicOpened;
    private RoomUserListRL roomUserListView;
    private AnchorManagerDialog anchorManagerDialog;
    private ShouHuListView shouHuListView;
    private ShouHuIconView shouHuIconView;
    private int aCount;
    private ImageView bImageView;
    private int bCount;
    private ReportDialog reportDialog;
    private PKValueView pkValueView;
    private TextView bottomLayout;
    private LinearLayout bottomBar;
    private TextView countText;
    private PathImageTouchView pathImageTouchView;
    private LianMaiIconView lianMaiIconView;
    private LinearLayout activityContentLayout;
    private AllowanceDialog allowanceDialog;
    EvenLineDialog connectMicApplyDialog2;
    private LiveStickerView stickerView;
    private RoomFunctionDialog moreFunctionDialog2;
    private ImageView closeButton;
    private ImageView avatarImage;
    LivePkDialog livePkDialog;
    private LinearLayout openTreasureLayout;
    private CommonTip commonTip;
    private LinearLayout bottomLayout4;
    private LinearLayout chatLayout;
    private LiveEveryDayTaskView everyDayTaskView;
    private NewRoomGiftRl giftView;
    private RelativeLayout newHeadLayout;
    private Bitmap blurBitmap;
    private RoomEditView roomEditView;
    List<SendRedPackage> redPackageList = new ArrayList<>();
    private boolean isRunning = false;
    private boolean isActive = true;
    private boolean hasTaskData = false;
    String mic = "0";
    boolean encoderMirror = false;
    private boolean giftPanelOpen = false;
    private boolean hasPendingStart = false;
    boolean connectOnHold = false;
    private DianZanData dianZanData = new DianZanData();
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
                                    roomHelper.stopConnectMic();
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

    private void addFlyMessage(CostumFlyMsgExtra extra, int i, String content, String userId, String str) {
        FlyMsgItem item = new FlyMsgItem();
        item.msg = content;
        item.type = i;
        item.state = str;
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
                    public void onInputComplete(String str, String str2, String str3) {
                        reportUser(str, str2, str3, txt);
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
                ToastManager.getInstance(getApplication()).show("当前是在直播，无法跳转对面直播间");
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
        stickerView.restoreStickers();

    }

    // Other users' avatar URLs are cached per user id
    private String getAvatarUrl(String str) {
        String str2;
        // The anchor's own avatar URL is built from the room's stored avatar update time, so it
        // changes only when that value changes.
        if (roomInfo.userid.equals(str)) {
            str2 = ApiUrls.getAvatarUrlByUid(str, roomInfo.update_avatar_time);
        } else {
            // The cache map is created lazily on the first lookup for a user other than the
            // anchor.
            if (extraParamsMap == null) {
                extraParamsMap = new HashMap<>();
            }
            str2 = extraParamsMap.get(str);
            // A cache miss builds the URL with the current time, and the result is stored, so
            // later calls for the same user reuse that first URL instead of building a new one
            // each time.
            if (TextUtil.isEmpty(str2)) {
                str2 = ApiUrls.getAvatarUrlByUid(str, String.valueOf(AppUtil.getCurrentTime()));
            }
            extraParamsMap.put(str, str2);
        }
        return str2;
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
                roomHelper.receiveRedPackage(map);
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

    private void resetPkState() {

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

    public static void launchActivity(Context context, Intent intent) {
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

}
