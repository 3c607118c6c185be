package com.landelia.doulan.module.room.viewer.normal;

import android.content.BroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.ConnectMicInfo;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.callback.ThreeStateCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.FansRankDialog;
import com.landelia.doulan.dialog.JoinFansGroupDialog;
import com.landelia.doulan.dialog.LuckyDrawResultDialog;
import com.landelia.doulan.dialog.LuckyDrawWinRecordListDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.UserWaitConnectDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.helper.CountdownTimer;
import com.landelia.doulan.helper.room.live.viewer.ViewerHelper;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.extra.LianMaiApplyData;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.pojo.gift.GiftListResponse;
import com.landelia.doulan.presenter.FansClubRequest;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.RepositoryUtils;
import com.landelia.doulan.util.UiRunnable;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.live.entity.AlertInfo;
import com.landelia.live.entity.SFMInfo;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.ShangMaiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.TXLivePlayer;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import lib.okhttp.simple.HttpListener;

/**
 * This is the full-screen viewer for a swipeable list of live rooms. Room events are forwarded to
 * the views of the current page holder.
 */
public class NewFullScreenPullActivity extends ViewerActivity
        implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {

    /**
     * The connect type used when none is given.
     */
    private static final int DEFAULT_CONNECT_TYPE = 2;

    private TXLivePlayer livePlayer;

    com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo anchorInfo;

    private ReportDialog reportDialog;

    private FansRankDialog fansRankDialog;

    private PkStartData mPkStartData;
    private String opponentId;
    private String opponentUserId;

    LivePKContributionRankDialog pkContributionDialog;

    View rootView;

    PagerSnapHelper pagerSnapHelper;

    ViewerHelper viewerHelper;

    V2TXLivePusher livePusher;

    Adapter adapter;

    int selectedPosition;

    int countdownSeconds2;

    public boolean connectRequested = false;

    int luxGiftTab = 1;

    String lastRoomId = "";

    int preloadCount = 2;

    private LuckyDrawResultDialog luckyDrawResultDialog;

    private LuckyDrawWinRecordListDialog luckyDrawWinRecordListDialog;

    int lastType = -1;

    private boolean isLoading = false;

    //发红包
    List<SendRedPackage> redPackages = new ArrayList<>();

    long startTimeMillis = 0L;

    private CountdownTimer elapsedTimer;

    private int pendingCount = 0;

    /**
     * 主播收到礼物展示公告
     */
    @Override
    public void onSggAlt(SGGInfo sggInfo) {
        super.onSggAlt(sggInfo);
        // Lux gifts that come from the user's own treasure box do not show the room-wide gift
        // banner.
        if (sggInfo.isTreasureBoxLuxGiftFromSelf()) //开宝箱全服礼物不显示全服礼物滚轴
        {
            runOnUiThread(() -> {
                giftRoomView.setVisibility(View.GONE);
            });
        }
        // The fans group name falls back to the anchor's nickname when the room has no fans name.
        if (MiscUtils.isEmpty(roomInfo.fans_name))
            sggInfo.fansGroupName = roomInfo.nickname;
        else sggInfo.fansGroupName = roomInfo.fans_name;
        // The room's total is updated only when the gift targets this anchor and carries a point
        // value.
        if (sggInfo.getToid().equals(roomInfo.userid) && !lib.util.TextUtil.isEmpty(sggInfo.getDpoint())) {
            roomInfo.totalpoint = sggInfo.getDpoint();
            getRoomUiInfo().roompoint = formatRoomPoint(sggInfo.getDpoint());
            getRoomUiInfo().post();
        }
        if (sggInfo.isValiedGift()) {
            //礼物
            runOnUiThread(new UiRunnable() {
                @Override
                public void run() {
                    adapter.holder.giftView.onGetGift(sggInfo);
                    if (sggInfo.isLuxGift()) {
                        // Lux gifts are also shown in the lux view only while tab 1 is selected.
                        if (luxGiftTab == 1) {
                            adapter.holder.luxGiftView.onGetGift(sggInfo);
                        }
                    }
                }
            });
            adapter.holder.roomMsgView.getGift(sggInfo);
        }
    }

    @Override
    public void onSfmFifth(SFMInfo sfmInfo) {
        super.onSfmFifth(sfmInfo);
        runOnUiThread(new UiRunnable() {
            @Override
            public void run() {
                Log.e("------la-----", roomNumber + "  -   " + sfmInfo.getRoomnumber());
                String roomId = "";
                // The anchor id is passed only when the event belongs to this room. Otherwise it
                // stays empty.
                if (roomNumber.equals(sfmInfo.getRoomnumber())) {
                    roomId = roomInfo.userid;
                }
                Log.e("------la-----", "222");
                updateTotalPoint(sfmInfo.getFromid(), sfmInfo.getFromyue(), null, roomId, sfmInfo.getToyue(), sfmInfo.getDpoint());
                applySfmInfo(sfmInfo);
                adapter.holder.roomMsgView.flyMsg(sfmInfo);
            }
        });
    }

    @Override
    public void onFiveStrings(String maUserId, String maRoomNo, String maNickName, String maAvatar, String dpoint) {
        super.onFiveStrings(maUserId, maRoomNo, maNickName, maAvatar, dpoint);
        runOnUiThread(() -> {
            adapter.holder.seasonTopThreeView.setVisibility(View.VISIBLE);
            adapter.holder.seasonTopThreeView.setData(maNickName, maAvatar, dpoint);
            // Clicking hides the banner, records the opponent from this event and marks a connect
            // request, then jumps to page 0.
            adapter.holder.seasonTopThreeView.setOnClickListener(v -> {
                adapter.holder.seasonTopThreeView.hide();
                opponentId = maRoomNo;
                opponentUserId = maUserId;
                connectRequested = true;
                switchToPage(0);
            });
        });
    }

    @Override
    public void onSfmFourth(SFMInfo sfmInfo) {
        super.onSfmFourth(sfmInfo);
        if (sfmInfo != null && sfmInfo.user != null) {
            runOnUiThread(() -> {
                View v1 = LayoutInflater.from(this).inflate(R.layout.view_fly_msg, null, false);
                ConstraintLayout constraintLayout = v1.findViewById(R.id.layoutCL);
                try {
                    TextView contentTV = v1.findViewById(R.id.nickTV);
                    LevelView levelView = v1.findViewById(R.id.lv_level);
                    RoundedImageView avatarRIV = v1.findViewById(R.id.avatarRIV);

                    contentTV.setText(sfmInfo.user.nickname);
                    levelView.setLevel(sfmInfo.user.level);
                    GlideImageLoader.loadPlaceholderImage(this, avatarRIV, sfmInfo.user.avatar);

                } catch (Exception e) {
                }
                float width = lib.util.ScreenUtil.getScreenWidth(this);
                // The vertical offset is random between 200 and 499px, so entries that arrive
                // together do not overlap exactly.
                constraintLayout.setTranslationY(new Random().nextInt(300) + 200);
                constraintLayout.setTranslationX(width);
                adapter.holder.parentLayout.addView(constraintLayout);
                float endL = lib.util.ScreenUtil.dpToPx(264.0F, this);

                // The end X centres a 264dp-wide view on screen. The listener takes endL so it can
                // continue the motion from that point.
                constraintLayout.animate().translationX(width / 2 - endL / 2).setDuration(3000)
                        .setListener(new ConstraintSlideAnimatorListener(this, constraintLayout, endL)).start();
            });
        }
    }

    @Override
    public void onSfmThird(SFMInfo sfmInfo) {
        super.onSfmThird(sfmInfo);
        if (sfmInfo != null && sfmInfo.user != null) {
            String bgPath = com.landelia.commonbase.config.StoragePaths.TEMP_DIR + sfmInfo.getExtra().getBg();
            File directoryPic = new File(bgPath);
            // The background file is named by the server, so it is downloaded only when the
            // resolved path stays inside TEMP_DIR and no cached copy exists yet. The banner below
            // is shown at once either way and does not wait for the download.
            if (isInsideDir(com.landelia.commonbase.config.StoragePaths.TEMP_DIR, bgPath) && !directoryPic.exists()) {
                HttpClient.getInstance(App.getInstance()).downloadFile(ApiUrls.getPublicImageUrl(sfmInfo.getExtra().getBg()), bgPath, new HttpListener());
            }
            runOnUiThread(() -> {
                View v1 = LayoutInflater.from(this).inflate(R.layout.view_fans_group_level_up, null, false);
                ConstraintLayout constraintLayout = v1.findViewById(R.id.layoutCL);
                try {
                    TextView contentTV = v1.findViewById(R.id.contentTV);
                    ImageView titleIV = v1.findViewById(R.id.titleIV);
                    try {
                        // Level decides the title art and banner height: 1–8 uses type 1 at 30dp,
                        // 9–14 uses type 2 at 50dp, and 15 and above uses type 3 at 30dp. A level
                        // of 0, a negative level or an unparsable one keeps the layout's default
                        // art and height.
                        int level = Integer.parseInt(sfmInfo.getFansGroupLevel());
                        if (level >= 1 && level <= 8) {
                            titleIV.setImageResource(R.mipmap.fans_group_level_up_type_1);
                            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleIV.getLayoutParams();
                            layoutParams.height = MiscUtils.dpToPx(this, 30.0F);
                            titleIV.setLayoutParams(layoutParams);
                            // The title and its container are resized together so the banner row
                            // matches the image height.
                            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) constraintLayout.getLayoutParams();
                            layoutParams1.height = MiscUtils.dpToPx(this, 30.0F);
                            constraintLayout.setLayoutParams(layoutParams1);
                        } else if (level >= 9 && level <= 14) {
                            titleIV.setImageResource(R.mipmap.fans_group_level_up_type_2);
                            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleIV.getLayoutParams();
                            layoutParams.height = MiscUtils.dpToPx(this, 50.0F);
                            titleIV.setLayoutParams(layoutParams);
                            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) constraintLayout.getLayoutParams();
                            layoutParams1.height = MiscUtils.dpToPx(this, 50.0F);
                            constraintLayout.setLayoutParams(layoutParams1);
                        } else if (level >= 15) {
                            titleIV.setImageResource(R.mipmap.fans_group_level_up_type_3);
                            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleIV.getLayoutParams();
                            layoutParams.height = MiscUtils.dpToPx(this, 30.0F);
                            titleIV.setLayoutParams(layoutParams);
                            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) constraintLayout.getLayoutParams();
                            layoutParams1.height = MiscUtils.dpToPx(this, 30.0F);
                            constraintLayout.setLayoutParams(layoutParams1);
                        }
                    } catch (Exception e) {
                    }
                    contentTV.setText(sfmInfo.content);

                } catch (Exception e) {
                }
                float width = lib.util.ScreenUtil.getScreenWidth(this);
                float height = lib.util.ScreenUtil.getDisplayMetrics(this).heightPixels;
                // The start height is random within the middle band of the screen, from a quarter
                // down to a quarter plus a third. For a 1920px screen that is 480 to 1119px.
                constraintLayout.setTranslationY(new Random().nextInt((int) (height / 3)) + (int) (height / 4));
                constraintLayout.setTranslationX(width);
                adapter.holder.parentLayout.addView(constraintLayout);
                float endL = lib.util.ScreenUtil.dpToPx(264.0F, this);
                // The banner starts just off the right edge and slides for 3s to the position that
                // centres a 264dp-wide view. With a 1080px screen and a density of 3, endL is
                // 792px, so it ends at 540 - 396 = 144px.
                constraintLayout.animate().translationX(width / 2 - endL / 2).setDuration(3000)
                        .setListener(new FirstSlideAnimListener(this, constraintLayout, endL)).start();
            });
        }
    }

    @Override
    public void onStringPairAlt(String dpoint, String dintervaltime) {
        runOnUiThread(() -> {
            adapter.holder.floatBarView.setVisibility(View.VISIBLE);
            adapter.holder.floatBarView.setData(dpoint, dintervaltime);
        });
    }

    public void showOpenRewardAnimation() {
        SVGAParser svgaParser = new SVGAParser(this);

        svgaParser.parse("open_reward.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                //play your svga
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                // The animation plays once. The reward layout becomes visible only after parsing
                // succeeds. If parsing fails, nothing is shown.
                adapter.holder.rewardAnimView.setLoops(1);
                adapter.holder.rewardAnimView.setImageDrawable(drawable);
                adapter.holder.rewardAnimView.startAnimation();
                adapter.holder.rewardLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onFansAction(String userId) {
        MiscUtils.showErrorToast(this, userId);
    }

    @Override
    public void onEventK() {
        super.onEventK();

    }

    /**
     * 立即发送红包回掉
     *
     * @param sendRedPackage
     */
    @Override
    public void onSendRedPackage(SendRedPackage sendRedPackage) {
        super.onSendRedPackage(sendRedPackage);
        runOnUiThread(() -> {
            // Packages are added and the list is refreshed on the UI thread, so the list is only
            // changed from that thread.
            redPackages.add(sendRedPackage);
            refreshRedPackages();
        });


    }

    int currentIndex = 0;
    ArrayList<LiveItem> liveItems = new ArrayList<>();
    ArrayList<LiveItem> initialLiveItems = new ArrayList<>();

    @Override
    public void onEventL() {
        super.onEventL();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ended room is dropped from the list only when other rooms remain. Setting i
                // to the size stops the loop after the first match, so only one entry is removed.
                if (initialLiveItems != null && liveItems != null && initialLiveItems.size() != 1) {
                    for (int i = 0; i < initialLiveItems.size(); i++) {
                        if (roomInfo.roomnumber.equals(initialLiveItems.get(i).roomnumber)) {
                            initialLiveItems.remove(i);
                            i = initialLiveItems.size();
                        }
                    }
                }
                // The live layers are hidden and the finish screen is shown with the anchor's
                // avatar.
                giftRoomView.setVisibility(View.GONE);
                adapter.holder.superParentLayout.setVisibility(View.GONE);
                GlideImageLoader.loadPlaceholderImage(NewFullScreenPullActivity.this, adapter.holder.headImageView, roomInfo.avatar);
                adapter.holder.finishConstraintLayout.setVisibility(View.VISIBLE);
            }

        });
    }

    public void loadRoomItems() {
        // With a single room there is nothing to swipe through, so the list is not rebuilt.
        if (initialLiveItems.size() == 1 || liveItems.size() == 1) {
            return;
        }
        // When fewer than 5 rooms are cached, a reload is skipped twice and only the third call
        // fetches. A fetch then resets the skip budget to 2.
        if (initialLiveItems.size() < 5 && preloadCount != 0) {
            preloadCount--;
            return;
        }
        preloadCount = 2;
        if (repositoryUtils == null) {
            repositoryUtils = new RepositoryUtils() {
                @Override
                public void onListLoaded(ArrayList<LiveItem> listIn) {
                    super.onListLoaded(listIn);
                    initialLiveItems.clear();
                    for (int i = 0; i < listIn.size(); i++) {
                        // Only rooms with no end time, meaning rooms still live, are kept.
                        if (TextUtils.isEmpty(listIn.get(i).endtime)) {
                            initialLiveItems.add(listIn.get(i));
                        }
                    }
                    liveItems.clear();
                    liveItems.addAll(initialLiveItems);
                    // The flags are cleared on the source items before they are serialized, so
                    // every copy made below starts unselected.
                    for (int i = 0; i < initialLiveItems.size(); i++) {
                        initialLiveItems.get(i).selItem = false;
                    }
                    // the fewer live rooms there are, the more copies of them are appended
                    int size = 10;
                    // Fewer live rooms mean more copies are appended, so the pager can be swiped a
                    // long way in both directions. For example, 4 rooms plus 25 copies give 104
                    // items.
                    if (liveItems.size() <= 5) {
                        size = 25;
                    } else if (liveItems.size() <= 10) {
                        size = 20;
                    } else if (liveItems.size() <= 20) {
                        size = 15;
                    } else if (liveItems.size() < 20) {
                        size = 0;
                    }
                    for (int i = 0; i < size; i++) {
                        // Each copy goes through a Gson round trip, so every appended item is a
                        // distinct object. Setting selItem on one entry does not mark its copies.
                        Gson gson = new Gson();
                        String content = gson.toJson(initialLiveItems);
                        ArrayList<LiveItem> list = gson.fromJson(content, new TypeToken<ArrayList<LiveItem>>() {
                        }.getType());
                        liveItems.addAll(list);
                    }
                    if (!liveItems.isEmpty()) {
                        // The middle entry is marked selected so that paging can start centred. In
                        // the 104-item example that is index 52.
                        liveItems.get(liveItems.size() / 2).selItem = true;
                    }
                    // -1 marks that no page has been bound yet from the rebuilt list.
                    currentIndex = -1;
                }
            };

        }
        // Rooms load only for a real previous room id. Empty, "0" and "1002" are excluded.
        if (!lastRoomId.equals("") && !lastRoomId.equals("0") && !lastRoomId.equals("1002")) {
            repositoryUtils.loadRooms(lastRoomId);
        }
    }

    BroadcastReceiver broadcastReceiver;

    RepositoryUtils repositoryUtils;
    NewRoomGiftRl giftRoomView;


    @Override
    public void onAlert(AlertInfo alertInfo) {
        super.onAlert(alertInfo);
        if (alertInfo != null && alertInfo.getLianmai_result() != null && alertInfo.getLianmai_result().equals("false")) {
            showToastShort(alertInfo.getMsg());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
        runOnUiThread(new UiRunnable() {
            @Override
            public void run() {
                adapter.holder.roomMsgView.alertInfo(alertInfo);
            }
        });
    }

    UserQueryHelper userQueryHelper;


    @Override
    public void onConnectMic(ConnectMicInfo connectMicInfo) {
        super.onConnectMic(connectMicInfo);
        runOnUiThread(new NoOpRunnable() {
            @Override
            public void run() {
                roomInfo.other_download_video_add = connectMicInfo.getFlv_add();
                // The same start time feeds both the countdown and the elapsed-time base.
                countdownSeconds2 = connectMicInfo.getStarttime();
                startTimeMillis = connectMicInfo.getStarttime();
                // lc_usertype "0" with lc_type "1" ends the link: anchorInfo is cleared and the
                // single-stream layout is rebuilt. lc_type "0" starts the second stream in the PK
                // player. lc_usertype "1" sets up the linked anchor and rebuilds the layout. Any
                // other value changes nothing except the address and the start time.
                if (connectMicInfo.getLc_usertype().equals("0")) {
                    if (connectMicInfo.getLc_type().equals("1")) {
                        anchorInfo = null;
                        adjustVideoLayout();
                        initPositions();
                        updateAnchorViews();
                        startPlayerView();
                    } else if (connectMicInfo.getLc_type().equals("0")) {
                        anchorInfo = new com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo(connectMicInfo.getLc_uid(),
                                "",
                                connectMicInfo.getLc_nickname(), connectMicInfo.getLc_avatar(),
                                connectMicInfo.getFlv_add(), false);
                        ShangMaiInfo shangMaiInfo = new ShangMaiInfo();
                        shangMaiInfo.shower_video_add = anchorInfo.accelerateURL;
                        startPkPlayer(shangMaiInfo);
                    }
                } else if (connectMicInfo.getLc_usertype().equals("1")) {
                    anchorInfo = new com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo(connectMicInfo.getLc_uid(),
                            "",
                            connectMicInfo.getLc_nickname(), connectMicInfo.getLc_avatar(),
                            connectMicInfo.getFlv_add(), false);
                    adjustVideoLayout();
                    initPositions();
                    updateAnchorViews();
                    startPlayerView();
                }
            }
        });
    }

    private CommonDialog commonDialog;

    private FansClubRequest fansGroupHelper;
    RelativeLayout relativeLayout;
    private JoinFansGroupDialog joinFansGroupDialog;
    private LianMaiApplyData lianMaiApplyData;

    @Override
    public void onFansRefresh() {
        // A new dialog is built on every refresh. Its three callbacks open the rules, open the
        // rank dialog or join the club.
        this.joinFansGroupDialog = new JoinFansGroupDialog(this, roomInfo.avatar, roomInfo.nickname, new ThreeStateCallback() {
            @Override
            public void onEnable() {
                NewFullScreenPullActivity.this.showFansRules();
            }

            @Override
            public void onDisable() {
                NewFullScreenPullActivity.this.showFansRankDialog();
            }

            @Override
            public void onSwitch() {
                fansGroupHelper.joinFansClub(roomInfo.userid, roomInfo.roomnumber);
            }
        });
        this.joinFansGroupDialog.show();
    }

    private ViewerQuitDialog viewerQuitDialog;

    private UserWaitConnectDialog userWaitConnectDialog;

    @Override
    public void onShangMaiEvent(ShangMaiInfo shangMaiInfo) {
        super.onShangMaiEvent(shangMaiInfo);
        runOnUiThread(() -> {
            // The sticker view is put into PK mode and hidden before the layout is rebuilt for two
            // streams.
            adapter.holder.stickerView.setIsPk(true);
            adapter.holder.stickerView.setVisibility(View.GONE);
            anchorInfo = new com.landelia.doulan.tencen.liveroom.roomutil.commondef.AnchorInfo(shangMaiInfo.getUserid(),
                    shangMaiInfo.getUsernumber(), shangMaiInfo.getNickName(),
                    shangMaiInfo.getAvatar(), shangMaiInfo.getFlv_add(), false);
            adjustVideoLayout();
            initPositions();
            updateAnchorViews();
            // An empty time keeps the earlier start time. A non-numeric one throws
            // NumberFormatException on the UI thread.
            if (!TextUtils.isEmpty(shangMaiInfo.time)) {
                startTimeMillis = Long.parseLong(shangMaiInfo.time);
            }
            startPlayerView();
        });
    }

    @Override
    public void onGiftList(@NotNull GiftListResponse giftListResponse) {
        ArrayList<Gift> rs = giftListResponse.data;
        if (rs == null) {
            return;
        }
        if (rs != null) {
            for (int i = 0; i < giftListResponse.data.size(); i++) {

            }
            runOnUiThread(() -> {

            });
        }
    }

    /**
     * A Runnable whose run does nothing. Callers override run with the real work.
     */
    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    /**
     * Accepts a path only if, once resolved, it lies strictly below dir. Resolving first means
     * ".." segments and symlinks cannot lead outside. Adding the separator to the prefix keeps a
     * sibling such as "/tmp/abc" from matching base "/tmp/ab". The dir itself does not count as
     * inside, and any IOException while resolving gives false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The base may already end with the separator (for example a root path), so it is
            // appended only when missing, to avoid a doubled separator that no target would start
            // with.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
