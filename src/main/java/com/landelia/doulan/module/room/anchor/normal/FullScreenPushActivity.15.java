package com.landelia.doulan.module.room.anchor.normal;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.Event;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.bean.ShowerInfo;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.RedPackageRulesDialog;
import com.landelia.doulan.dialog.ShowerInviteDialog;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.kotlin.view.FloatBarSeasonTopThreeView;
import com.landelia.doulan.kotlin.view.FloatBarView;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.extra.ShangMaiData;
import com.landelia.doulan.newpro.module.live.dialog.LivePkDialog;
import com.landelia.doulan.newpro.module.live.dialog.PkApplyDialog;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.pojo.gift.GiftListResponse;
import com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.live.IdeImageView;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.live.entity.AlertInfo;
import com.landelia.live.entity.SFMInfo;
import com.landelia.live.entity.ShangMaiInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import j.b.a.d_2;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import lib.okhttp.simple.HttpListener;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullScreenPushActivity extends AnchorActivity
        implements
        View.OnTouchListener,
        ConnectMicResponseCallback,
        LiveStateCallback,
        SpeechLevelCallback,
        RedPackageResultCallback {

    private RoomBottomIconView bottomIconView;
    ImageView rightImageView;
    IdeImageView badgeImageView;
    ImageView pkImageView;
    IdeImageView avatarImageView;
    private FrameLayout taskContainer;
    private TextView countText;
    private LinearLayout chatLayout;
    private RoomMsgRL roomMsgView;
    private RelativeLayout avatarLayout;
    private NewRoomGiftRl giftView;
    private RelativeLayout anchorPanelLayout;
    private RelativeLayout bottomLayout2;
    private LinearLayout bottomLayout4;
    private RelativeLayout eRelativeLayout;
    private TextView countdownText3;
    private ViewFlipper taskFlipper;
    private LinearLayout taskLayout;
    private ViewFlipper smallTaskFlipper;
    private TextView haomaText;
    private TextView viewNumText;
    private ImageView avatarImage;
    ImageView sideImageView;
    IdeImageView crownImageView;
    V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam;
    ImageView bigTaskIcon0;
    ImageView bigTaskIcon1;
    ImageView bigTaskIcon2;
    TextView bigTaskName0;
    TextView bigTaskName1;
    TextView bigTaskName2;
    TextView bigTaskCount0;
    TextView bigTaskCount1;
    TextView bigTaskCount2;
    TextView boostTextView;
    TextView smallTaskName1;
    TextView smallTaskName2;
    TextView smallTaskCount0;
    private LiveStickerView stickerView;
    LivePkDialog forbidDialog;
    TextView aTextView;
    TextView bTextView;
    LiveRoomApi presenter2;
    private EditParentView editParentView;
    private RedPackagePresenter dataHelper;
    private FloatBarView floatBarView;
    private FloatBarSeasonTopThreeView seasonTopThreeView;
    private ImageView closeButton;
    private ImageView aImageView;
    private ImageView bImageView;
    private FrameLayout contentFrame;
    PkApplyDialog pkApplyDialog;
    private int connectCount;
    V2TXLivePusher livePusher;
    private V2TXLivePlayer livePlayer;
    private TXCloudVideoView cloudVideoView;
    private int connectMicType = 1;     // 2表示上麦
    List<SendRedPackage> redPackageList = new ArrayList<>();
    private RedPackageRulesDialog redPackageRulesDialog;
    private boolean isRunning = false;
    boolean inMicConnection = false;
    private ShangMaiData shangMaiData;
    private boolean hasTaskData = false;
    boolean connectOnHold = false;
    private boolean isAnchorOnline = false;
    boolean isTaskDialogEnabled = false;
    AnchorInfo anchorInfo;
    private boolean isMicConnected = false;
    @Override
    public void onFiveStrings(String string1, String string2, String string3, String string4, String string5) {
        super.onFiveStrings(string1, string2, string3, string4, string5);
        runOnUiThread(() -> {
            seasonTopThreeView.setVisibility(View.VISIBLE);
            seasonTopThreeView.show(string3, string4, string5);
        });
    }

    @Override
    public void onStringPairAlt(String string1, String string2) {
        runOnUiThread(() -> {
            floatBarView.setVisibility(View.VISIBLE);
            floatBarView.show(string1, string2);
        });
    }

    @Override
    protected void onSelfWelcome() {
        super.onSelfWelcome();
    }

    public void applyHighDefinitionEncoder() {
        // 设置分辨率和码率
        encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
        // High profile: 960x540 portrait at 15 fps, with the bitrate from 300 to 1000 kbps.
        // livePusher must already exist.
        encoderParam.videoFps = 15;
        encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
        encoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        encoderParam.minVideoBitrate = 300;
        encoderParam.videoBitrate = 1000;
        livePusher.setVideoQuality(encoderParam);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGift(Event event){
        String key = event.getKey();
        // key.equals throws if the event key is null.
        if (key.equals("event_key_send_gift")){
            giftView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEventJ() {
        super.onEventJ();
        runOnUiThread(()->{
            // The hold flag is cleared on the UI thread before the mic state is redrawn, so the
            // refresh sees the new value.
            connectOnHold = false;
            refreshConnectMicState();
        });
    }

    @Override
    public void onEventK() {
        super.onEventK();
    }

    @Override
    public void onSendRedPackage(SendRedPackage srp) {
        super.onSendRedPackage(srp);
        runOnUiThread(()->{
            // The red packet is appended and the view is refreshed on the UI thread, so the list
            // is only modified from that thread here.
            redPackageList.add(srp);
            updateRedPackageView();
        });
    }

    /**
     * The cover layout is shown before stopping. stopPlay failures are logged so the cover stays
     * up regardless.
     */
    public void stopPlayerAndShowCover() {
        bottomLayout2.setVisibility(View.VISIBLE);
        if (livePlayer != null) {
            try {
                livePlayer.stopPlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onAlert(AlertInfo alertInfo) {
        super.onAlert(alertInfo);
        // The toast is posted to the UI thread, but the dialog dismissals and roomMsgView below
        // run on the calling thread.
        runOnUiThread(() -> showToastShort(alertInfo.getMsg()));
        if (alertInfo.type.equals("pk_refuse")) {
            if (pkApplyDialog != null) {
                pkApplyDialog.dismiss();
            }
        } else if (alertInfo.type.equals("pk_busy")) {
            if (pkApplyDialog != null) {
                pkApplyDialog.dismiss();
            }
        } else if (alertInfo.type.equals("forbid")) {
            if (forbidDialog != null) {
                forbidDialog.dismiss();
            }
            if (pkApplyDialog != null) {
                pkApplyDialog.dismiss();
            }
        } else {
            roomMsgView.alertInfo(alertInfo);
        }
    }

    @Override
    public void onEventL() {
        super.onEventL();
        presenter2.release();
    }

    @Override
    public void onStringEventM(String string1) {
        super.onStringEventM(string1);
        runOnUiThread(new NoOpRunnable() {
            @Override
            public void run() {
                super.run();
                showToastShort("\u89e3\u9664\u7981\u8a00\u6210\u529f");
            }
        });
    }

    public void applyMinStreamEncoder() {
        MiscUtils.logDebug("-------------", "minSteaming");
        // 设置分辨率和码率
        encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360);
        // Low profile: 640x360 portrait at 13 fps, with the bitrate allowed to fall to 1 and
        // capped at 850 kbps.
        encoderParam.videoFps = 13;
        encoderParam.videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360;
        encoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        encoderParam.minVideoBitrate = 1;
        encoderParam.videoBitrate = 850;
        livePusher.setVideoQuality(encoderParam);
    }

    /**
     * Rebuilds both task flippers from scratch on the UI thread. Only the first three entries get
     * their views stored in fields; any further entries are added as blank inflated pages. The
     * outer try only covers posting the runnable, so exceptions inside the lambda are not caught
     * here.
     */
    public void showTaskFlippers(ArrayList<TaskDayResponse.Data> datas) {
        try {
            runOnUiThread(() -> {
                // The flippers are null-checked because this can be called before the views are
                // bound. A null small flipper returns early, after the big flipper has already
                // been rebuilt.
                if (taskFlipper == null) {
                    return;
                }
                // Flipping is stopped and the old pages are cleared first, so repeated calls don't
                // append duplicate pages or keep an old timer.
                if (taskFlipper.isFlipping()) {
                    taskFlipper.stopFlipping();
                }
                taskFlipper.removeAllViews();
                for (int i = 0; i < datas.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.view_task, null);
                    if (i == 0) {
                        bigTaskIcon0 = (ImageView) view.findViewById(R.id.iv_icon);
                        bigTaskName0 = (TextView) view.findViewById(R.id.tv_title);
                        bigTaskCount0 = (TextView) view.findViewById(R.id.tv_schedule);
                        GlideImageLoader.loadImage(this,
                                bigTaskIcon0,
                                datas.get(i).gift_img);
                        bigTaskName0.setText(datas.get(i).giftname);
                        bigTaskCount0.setText(datas.get(i).done_num + "/" + datas.get(i).num);
                    } else if (i == 1) {
                        bigTaskIcon1 = (ImageView) view.findViewById(R.id.iv_icon);
                        bigTaskName1 = (TextView) view.findViewById(R.id.tv_title);
                        bigTaskCount1 = (TextView) view.findViewById(R.id.tv_schedule);
                        GlideImageLoader.loadImage(this,
                                bigTaskIcon1,
                                datas.get(i).gift_img);
                        bigTaskName1.setText(datas.get(i).giftname);
                        bigTaskCount1.setText(datas.get(i).done_num + "/" + datas.get(i).num);
                    } else if (i == 2) {
                        bigTaskIcon2 = (ImageView) view.findViewById(R.id.iv_icon);
                        bigTaskName2 = (TextView) view.findViewById(R.id.tv_title);
                        bigTaskCount2 = (TextView) view.findViewById(R.id.tv_schedule);
                        GlideImageLoader.loadImage(this,
                                bigTaskIcon2,
                                datas.get(i).gift_img);
                        bigTaskName2.setText(datas.get(i).giftname);
                        bigTaskCount2.setText(datas.get(i).done_num + "/" + datas.get(i).num);
                    }
                    taskFlipper.addView(view);
                }
                taskFlipper.setOnClickListener(new ShowPanelClickListener(this));
                if (datas.size() == 1) {
                    // With a single task the interval is set very large, so the lone page
                    // effectively never flips. With several tasks they rotate every 3 s.
                    taskFlipper.setFlipInterval(30000000);
                } else {
                    taskFlipper.setFlipInterval(3000);
                }
                taskFlipper.startFlipping();
                if (smallTaskFlipper == null) {
                    return;
                }
                if (smallTaskFlipper.isFlipping()) {
                    smallTaskFlipper.stopFlipping();
                }
                smallTaskFlipper.removeAllViews();
                // Counts the tasks whose done count equals the target, compared as strings. Only
                // the first three entries can be counted, so with more than three tasks the
                // completion dialog below can never appear.
                int someFullFill = 0;
                for (int i = 0; i < datas.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.small_view_task, null);
                    if (i == 0) {
                        pkImageView = (ImageView) view.findViewById(R.id.iv_icon);
                        boostTextView = (TextView) view.findViewById(R.id.tv_title);
                        smallTaskCount0 = (TextView) view.findViewById(R.id.tv_schedule);
                        avatarImageView = (IdeImageView) view.findViewById(R.id.iv_progress_bar);
                        avatarImageView.setTask(true);
                        GlideImageLoader.loadImage(this,
                                pkImageView,
                                datas.get(i).gift_img);
                        boostTextView.setText(datas.get(i).giftname);
                        cn.iwgang.simplifyspan.b simplifySpanBuild = new cn.iwgang.simplifyspan.b();
                        // The done part and the "/num" part get separate colours in one span.
                        simplifySpanBuild.b(new cn.iwgang.simplifyspan.d.f_2(datas.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        simplifySpanBuild.b(new cn.iwgang.simplifyspan.d.f_2("/" + datas.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        smallTaskCount0.setText(simplifySpanBuild.h());
                        try {
                            // Progress is the fraction done/num. For example, "3" and "10" give
                            // 0.3. Non-numeric text is caught and leaves the bar unchanged. A num
                            // of "0" is not caught and yields Infinity or NaN.
                            avatarImageView.setprogressNum(
                                    Float.parseFloat(datas.get(i).done_num) / Float.parseFloat(datas.get(i).num));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (datas.get(i).done_num != null && datas.get(i).done_num.equals(datas.get(i).num)) {
                            someFullFill++;
                        }
                    } else if (i == 1) {
                        rightImageView = (ImageView) view.findViewById(R.id.iv_icon);
                        smallTaskName1 = (TextView) view.findViewById(R.id.tv_title);
                        aTextView = (TextView) view.findViewById(R.id.tv_schedule);
                        badgeImageView = (IdeImageView) view.findViewById(R.id.iv_progress_bar);
                        badgeImageView.setTask(true);
                        GlideImageLoader.loadImage(this,
                                rightImageView,
                                datas.get(i).gift_img);
                        smallTaskName1.setText(datas.get(i).giftname);
                        cn.iwgang.simplifyspan.b simplifySpanBuild = new cn.iwgang.simplifyspan.b();
                        simplifySpanBuild.b(new cn.iwgang.simplifyspan.d.f_2(datas.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        simplifySpanBuild.b(new cn.iwgang.simplifyspan.d.f_2("/" + datas.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        aTextView.setText(simplifySpanBuild.h());
                        try {
                            badgeImageView.setprogressNum(Float.parseFloat(datas.get(i).done_num) / Float.parseFloat(datas.get(i).num));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (datas.get(i).done_num != null && datas.get(i).done_num.equals(datas.get(i).num)) {
                            someFullFill++;
                        }
                    } else if (i == 2) {
                        sideImageView = (ImageView) view.findViewById(R.id.iv_icon);
                        smallTaskName2 = (TextView) view.findViewById(R.id.tv_title);
                        bTextView = (TextView) view.findViewById(R.id.tv_schedule);
                        crownImageView = (IdeImageView) view.findViewById(R.id.iv_progress_bar);
                        crownImageView.setTask(true);
                        GlideImageLoader.loadImage(this,
                                sideImageView,
                                datas.get(i).gift_img);
                        smallTaskName2.setText(datas.get(i).giftname);
                        cn.iwgang.simplifyspan.b simplifySpanBuild = new cn.iwgang.simplifyspan.b();
                        simplifySpanBuild.b(new cn.iwgang.simplifyspan.d.f_2(datas.get(i).done_num, getResources().getColor(R.color.room_message_9)));
                        simplifySpanBuild.b(new cn.iwgang.simplifyspan.d.f_2("/" + datas.get(i).num, getResources().getColor(R.color.color_ffffff)));
                        bTextView.setText(simplifySpanBuild.h());
                        try {
                            crownImageView.setprogressNum(
                                    Float.parseFloat(datas.get(i).done_num) / Float.parseFloat(datas.get(i).num));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (datas.get(i).done_num != null && datas.get(i).done_num.equals(datas.get(i).num)) {
                            someFullFill++;
                        }
                    }
                    smallTaskFlipper.addView(view);
                }
                // 任务完成会弹层.
                if (isTaskDialogEnabled) {
                    // The completion dialog needs both the flag and every task being full. An
                    // empty list also satisfies 0 == 0 and would show the dialog.
                    if (someFullFill == datas.size()) {
                        LiveEveryDayTaskView.TaskCompleteDialog completeDialog = new LiveEveryDayTaskView.TaskCompleteDialog(this, R.style.CommonDialog_Style);
                        completeDialog.show();
                        completeDialog.setNickname(roomInfo.nickname);
                    }
                }
                smallTaskFlipper.setOnClickListener(new ShowPanelFlagClickListener(this));
                if (datas.size() == 1) {
                    smallTaskFlipper.setFlipInterval(30000000);
                } else {
                    smallTaskFlipper.setFlipInterval(3000);
                }
                smallTaskFlipper.startFlipping();
                // Both branches currently set the same visibility. The container is shown only
                // when there is at least one task.
                if (isMicConnected) {
                    if (datas.size() > 0) {
                        taskContainer.setVisibility(View.VISIBLE);
                    }
                    taskLayout.setVisibility(View.GONE);
                } else {
                    if (datas.size() > 0) {
                        taskContainer.setVisibility(View.VISIBLE);
                    }
                    taskLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSfmFourth(SFMInfo sfmFourth) {
        super.onSfmFourth(sfmFourth);
        if (sfmFourth == null || sfmFourth.user == null) {
            return;
        }
        // The path check is done once and captured as final, because the UI lambda below reuses
        // it. That way the download and the local image load always agree on whether the
        // background is allowed.
        final boolean bgInTempDir = isInsideTempDir(sfmFourth.getExtra().getBg());
        if (bgInTempDir) {
            // The file is downloaded only when it is missing, so a background that was fetched
            // once is reused from tempDir. The download is started without waiting. The first
            // message with a new background may therefore show without it, since the local load
            // below can run before the file exists.
            File file = new File(StoragePaths.tempDir + sfmFourth.getExtra().getBg());
            if (!file.exists()) {
                HttpManager.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(sfmFourth.getExtra().getBg()), StoragePaths.tempDir + sfmFourth.getExtra().getBg(), new HttpListener());
            }
        }
        runOnUiThread(() -> {
            View view = LayoutInflater.from(this).inflate(R.layout.view_fly_msg, null, false);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.layoutCL);
            // Binding is wrapped so that a missing view or a null field in the message does not
            // stop the fly animation. The bubble is still added and animated, just with whatever
            // was filled in.
            try {
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                LevelView levelView = (LevelView) view.findViewById(R.id.lv_level);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_bg);
                TextView textView2 = (TextView) view.findViewById(R.id.tv_content);
                RoundedImageView imageView2 = (RoundedImageView) view.findViewById(R.id.iv_avatar);
                textView.setText(sfmFourth.user.nickname);
                levelView.setLevel(sfmFourth.user.level);
                textView2.setText(sfmFourth.content);
                // The background is loaded from disk only when the name is non-empty and passed
                // the tempDir check. Otherwise the layout's own default for iv_bg stays in place.
                if (!TextUtils.isEmpty(sfmFourth.getExtra().getBg()) && bgInTempDir) {
                    GlideImageLoader.loadLocalImage(this, imageView, StoragePaths.tempDir + sfmFourth.getExtra().getBg());
                }
                GlideImageLoader.loadImage(this, imageView2, sfmFourth.user.avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
            float screenWidth = ScreenUtil.getScreenWidth(this);
            float screenHeight = ScreenUtil.getDisplayMetrics(this).heightPixels;

            // The start height is a random band between 1/4 and 7/12 of the screen height, so
            // consecutive messages don't stack on one line. For example, with a height of 1920
            // this is 480 + nextInt(640), which gives 480..1119. nextInt throws if screenHeight/3
            // truncates to 0.
            float startY = (float) ((int) (screenHeight / 4f)) + (int) (new Random().nextInt((int) (screenHeight / 3f)));
            constraintLayout.setTranslationY(startY);
            // The bubble starts just off the right edge, a full screen width to the right, and
            // slides in from there.
            constraintLayout.setTranslationX(screenWidth);
            contentFrame.addView(constraintLayout);

            float msgWidth = ScreenUtil.dp2px(264f, this);
            // The bubble slides over 3 s until its centre meets the screen centre. For example,
            // with a width of 1080 px and 264 dp at density 3 (792 px), the target is 540 - 396 =
            // 144. The listener receives the same width for the next stage.
            constraintLayout.animate().translationX(screenWidth / 2f - msgWidth / 2f)
                    .setDuration(3000)
                    .setListener(new RightSlideAnimListener(this, constraintLayout, msgWidth))
                    .start();
        });

    }

    @Override
    public void onShangMaiEvent(ShangMaiInfo shangMai) {
        super.onShangMaiEvent(shangMai);
        // These flags are set on the callback thread, before the UI block runs. connectMicType 2
        // marks an on-mic link, per the field comment.
        inMicConnection = true;
        connectMicType = 2;
        // The close id and the partner number are persisted so that they can be read outside this
        // callback.
        ConfigStore.instance.putMmkvString("fc_close_vedio_id", shangMai.getClose_id());
        ConfigStore.instance.putMmkvString("fc_connect_mic_number", shangMai.getUsernumber());
        runOnUiThread(() -> {
            bottomIconView.setConnectingMic();
            isMicConnected = true;
            stickerView.setVisibility(View.GONE);
            stickerView.setIsPk(true);
            // Without task data the container is set to INVISIBLE rather than GONE, so it still
            // takes up its space in the layout.
            if (hasTaskData) {
                taskContainer.setVisibility(View.VISIBLE);
                taskLayout.setVisibility(View.GONE);
            } else {
                taskContainer.setVisibility(View.INVISIBLE);
                taskLayout.setVisibility(View.GONE);
            }
            anchorPanelLayout.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.GONE);
            isAnchorOnline = true;
            // The ShangMaiData instance is reused across events and only its time is refreshed
            // before it is posted to the EventBus.
            if (shangMaiData == null) {
                shangMaiData = new ShangMaiData();
            }
            shangMaiData.time = shangMai.time;
            String anchorId = shangMai.getUsernumber();
            // The play address is derived by swapping every "push" in the pusher URL for "play".
            // Any other occurrence of "push" in the URL is swapped as well.
            String anchorPlayUrl = shangMai.getVideourl().replaceAll("push", "play");
            anchorInfo = new AnchorInfo(anchorId, shangMai.getUsernumber(), "", "", anchorPlayUrl, false);
            EventBus.getDefault().q(shangMaiData);
        });
    }

    @Override
    public void onGiftList(@d_2 GiftListResponse data) {
        if (data.data == null) {
            return;
        }
        for (int i = 0; i < data.data.size(); i++) {
            // Every gift in the list is tagged with category "-2" in place. The list object itself
            // is modified, not a copy.
            data.data.get(i).giftcateid = "-2";
        }
        runOnUiThread(() -> {
        });
    }

    @Override
    public void onSfmFifth(SFMInfo sfmFifth) {
        super.onSfmFifth(sfmFifth);
        // 更新用户余额
        String idFrom = sfmFifth.getFromid();
        String coinFrom = sfmFifth.getFromyue();
        String idTo = "";
        // The receiver id is filled in only when the event belongs to this room. Otherwise idTo
        // stays empty, and only the sender's balance is matched.
        if (roomNumber.equals(sfmFifth.getRoomnumber())){
            idTo = roomInfo.userid;
        }
        String coinTo = sfmFifth.getToyue();
        String pointTo = sfmFifth.getDpoint();
        updateUserBalance(idFrom, coinFrom, null, idTo, coinTo, pointTo);
        handleSfmInfo(sfmFifth);
        roomMsgView.flyMsg(sfmFifth);
    }

    @Override
    public void onShower(ShowerInfo showerInfo) {
        super.onShower(showerInfo);
        runOnUiThread(() -> new ShowerInviteDialog(this, showerInfo, new ShowerConfirmListener(this, showerInfo)).show());
    }

    /**
     * Returns true only when tempDir plus name, after canonical resolution, still lies under
     * tempDir. A name such as "../x" that climbs out of the folder resolves elsewhere and gets
     * false. A null name or an IOException while resolving also gives false, so the caller skips
     * both the download and the local load.
     */
    private static boolean isInsideTempDir(String name) {
        if (name == null) {
            return false;
        }
        try {
            // Both paths are made canonical so that "..", "." and symbolic links are resolved
            // before the prefix test. A plain string comparison of the raw paths would accept
            // "tmp/../other".
            String base = new File(StoragePaths.tempDir).getCanonicalPath();
            String target = new File(StoragePaths.tempDir + name).getCanonicalPath();
            // A separator is appended to the base before the prefix test, so a sibling folder
            // whose name only starts with the same letters does not match. For example, base
            // "/a/tmp" must not accept "/a/tmp2/x", and "/a/tmp/" does not prefix "/a/tmp2/x". The
            // ternary avoids doubling the separator when the canonical base already ends with one.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {

        }
    }
}
