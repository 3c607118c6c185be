package com.landelia.doulan.module.room.viewer.normal;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.SendRedPackage;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.dialog.ChooseConnectTypeDialog;
import com.landelia.doulan.dialog.ConfirmCloseConnectMicDialog;
import com.landelia.doulan.dialog.ConfirmQuitFansGroupDialog;
import com.landelia.doulan.dialog.FansRankDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.GrabRedPackageDialog;
import com.landelia.doulan.dialog.GrabSuccessDIalog;
import com.landelia.doulan.dialog.LuckyDrawDetailDialog;
import com.landelia.doulan.dialog.LuckyDrawResultDialog;
import com.landelia.doulan.dialog.LuckyDrawWinDayRankListDialog;
import com.landelia.doulan.dialog.LuckyDrawWinRecordListDialog;
import com.landelia.doulan.dialog.MyFansGroupDialog;
import com.landelia.doulan.dialog.RedPackageDialog;
import com.landelia.doulan.dialog.RedPackageRulesDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.UserConfirmConnectDialog;
import com.landelia.doulan.dialog.UserWaitConnectDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.view.WishView;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.WatchTimeRequest;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.opensource.svgaplayer.SVGACallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import debug.util.log.HttpLogger;

import h.a.a.d.a.m;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import lib.util.ScreenUtil;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {
    public int mode;
    public int videoHeight2;
    public boolean connectRequested = false;
    public int countDownSeconds = 60;

    private int connectType = 1;

    private int pageIndex = 1;

    private ViewerQuitDialog viewerQuitDialog;

    List<SendRedPackage> redPackages = new ArrayList<>(); // 送出红包

    private ChooseConnectTypeDialog chooseConnectTypeDialog;
    private UserWaitConnectDialog userWaitConnectDialog;
    UserConfirmConnectDialog userConfirmConnectDialog;

    private WatchTimeRequest anchorController;
    private CountdownTimer cacheHelper;
    private TXLivePlayer livePlayer;

    private CountdownTimer elapsedTimer;

    private ConfirmCloseConnectMicDialog confirmCloseConnectMicDialog;
    BroadcastReceiver broadcastReceiver;

    private RedPackageDialog redPackageDialog;
    private RedPackageRulesDialog redPackageRulesDialog;
    private GrabRedPackageDialog grabRedPackageDialog;
    GrabSuccessDIalog grabSuccessDialog;
    private LuckyDrawResultDialog luckyDrawResultDialog;
    private LuckyDrawDetailDialog luckyDrawDetailDialog;
    GrabFaildDialog grabFaildDialog;
    private LuckyDrawWinRecordListDialog luckyDrawWinRecordListDialog;
    private LuckyDrawWinDayRankListDialog luckyDrawWinDayRankListDialog;
    RedPackagePresenter dataHelper;
    private boolean isConnecting;
    RelativeLayout relativeLayout;
    private PkStartData pkStartData;

    private boolean isFirstLoad = false;

    NewRoomGiftRl giftRoomView;
    private boolean hasTaskData = false;

    private boolean isPaused = false;

    DanmakuContext danmakuContext;
    Adapter adapter;
    long enterTime = 0;
    PagerSnapHelper pagerSnapHelper;

    private ReportDialog reportDialog;


    int pageIndex3;
    private MyFansGroupDialog myFansGroupDialog;
    private FansRankDialog fansRankDialog;
    private CommonDialog commonDialog;
    private ConfirmQuitFansGroupDialog confirmQuitFansGroupDialog;


    V2TXLivePlayer livePlayer3;

    int currentIndex = 0;

    ArrayList<LiveItem> liveItems = new ArrayList<>();

    boolean isPlayerReady = false;

    private boolean inPkPanel = false;
    private boolean isGuardShown = false;
    private long delayMillis = 150L;


    public class Adapter extends BaseAdapter<Adapter.ItemHolder, LiveItem> {
        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_new_full_screen_pull, parent, false);
        }

        @Override
        protected ItemHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new ItemHolder(view);
        }

        ExecutorService executor;
        public TXCloudVideoView videoView;
        public ArrayList<ItemHolder> holders = new ArrayList<>();
        int cacheSize = 3;

        class ItemHolder extends RecyclerView.ViewHolder {
            public ShowingGiftRL giftView = findView(R.id.showingGiftRL);
            public LinearLayout connectMicLayout = findView(R.id.connect_mic_layout);
            public FrameLayout parentLayout = findView(R.id.parentFL);
            public TXCloudVideoView videoView = findView(R.id.videoView);
            public LinearLayout glViewLayout = findView(R.id.glViewLL);
            public UserCardRL userCardView = findView(R.id.userCardRL);
            public LinearLayout renqiLayout = findView(R.id.renqiLL);
            public RoomBottomIconView bottomIconView = findView(R.id.bottomIconView);
            public RelativeLayout rootLayout = findView(R.id.relativeLayout);
        }

        public String currentText = "";

        public String formatCount(String s) {
            if (!TextUtils.isEmpty(s)) {
                try {
                    float count = Integer.parseInt(s);
                    if (10000 < count) {
                        return "" + new BigDecimal(count).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
                    } else {
                        return "" + s;
                    }
                } catch (Exception e) {

                }
            }
            return null;
        }

        public ItemHolder holder;

        @Override
        protected void afterBindViewHolder(ItemHolder holder, int position) {
            holders.add(holder);
            LiveItem item = getItem(position);
            Glide.with(getContext()).load(item.showcover).apply(GlideImageLoader.blurCenterCropOptions()).into(holder.loadBgImage);
            holder.finishConstraintLayout.setVisibility(View.GONE);
            holder.superParentLayout.setVisibility(View.GONE);
            holder.videoPauseView.setVisibility(View.INVISIBLE);

            holder.extraImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            if (position == 0 && liveItems.size() == 1 && roomInfo.roomnumber.equals(liveItems.get(position).roomnumber)) {
                if (!TextUtils.isEmpty(roomInfo.endtime)) {
                    GlideImageLoader.loadPlaceholderImage(NewFullScreenPullActivity.this, holder.finishAvatarImage, roomInfo.avatar);
                    holder.finishConstraintLayout.setVisibility(View.VISIBLE);
                    giftRoomView.setVisibility(View.GONE);
                    return;
                }
            }

            holder.superParentLayout.setVisibility(View.VISIBLE);

            // The current stream is already bound
            if (currentText.equals(roomInfo.download_video_add)) {
                return;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.newHeadLayout.getLayoutParams();
            params.topMargin = ScreenUtil.getStatusBarHeight(getContext()) + MiscUtils.dpToPx(getContext(), 10);
            params = (RelativeLayout.LayoutParams) holder.roomNumberLayout.getLayoutParams();
            params.topMargin = ScreenUtil.getStatusBarHeight(getContext()) + MiscUtils.dpToPx(getContext(), 57);
            holder.roomNumberLayout.setVisibility(View.VISIBLE);
            holder.bottomIconView.startAnimation();

            holder.floatBarView.setActivity(NewFullScreenPullActivity.this);
            if (currentIndex != position) {
                holder.loadLayout.setVisibility(View.VISIBLE);
                holder.loadBgImage.setVisibility(View.VISIBLE);
            }
            if (item.selItem) {
                this.holder = holder;
            } else {
                holder.viewFlipper.removeAllViews();
            }

            if (currentIndex == position) {
                if (holder.taskViewFlipper.getChildCount() > 0) {
                    holder.taskLayout.setVisibility(View.VISIBLE);

                } else {
                    holder.taskLayout.setVisibility(View.GONE);
                }
            } else {
                holder.taskLayout.setVisibility(View.GONE);
            }
            holder.rewardAnimView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    holder.rewardLayout.setVisibility(View.GONE);
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                }
            });
            holder.wishView.applyRoomMode(roomInfo.roomnumber, false);
            holder.wishView.setListener(new WishView.GiftSelectListener() {
                @Override
                public void onGiftSelected(String wishName) {
                    if (!isLogin()) {
                        login();
                        return;
                    }
                    roomHelper.sendGift(wishName, 1, 1, "", "", "", "", "", "", "", false);
                }
            });
            holder.headlinesView.attachActivity(NewFullScreenPullActivity.this);
            holder.userListView.initViews();
            holder.userListView.setRoomNumber(roomNumber);
            holder.userListView.firstGetUserList();

            holder.finishLayout.setVisibility(View.GONE);

            if (getDatas().size() > 1)
                holder.roomMsgView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rootLayout.getLayoutParams();
            lp.topMargin = pageIndex3;
            holder.rootLayout.setLayoutParams(lp);

            Glide.with(getContext()).asGif().load(R.drawable.load).into(holder.loadAnimationImage);
            holder.everyDayTaskView.setRoominfo(roomInfo);
            holder.roomMsgView.setRoomUerId(roomInfo.userid);
            holder.roomMsgView.clearData();
            holder.roomMsgView.initView();
            holder.roomMsgView.setMarginBottom(holder.bottomIconView.getViewHeight());
            holder.flyMsgView.initView();
            holder.flyMsgView.setBottomY(holder.roomMsgView.getMsgTop());
            holder.flyMsgView.setTopY((int) ScreenUtil.getScreenY(holder.pointLayout));
            holder.luxGiftView.setVisibility(View.VISIBLE);
            holder.luxGiftView.initViews();
            holder.luxGiftView.onResume();
            holder.everyDayTaskView.setVisibility(View.GONE);
            holder.everyDayTaskView.setAnchor(false);
            holder.giftView.initView();
            holder.giftView.setGiftHeight(holder.roomMsgView.getMsgTop() + MiscUtils.dpToPx(NewFullScreenPullActivity.this, 80));

            holder.anchorAvatar.setAvatarUrl(roomInfo.avatar);
            holder.anchorNameText.setText(roomInfo.nickname);

            HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
            maxLinesPair.put(1, 5);
            HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
            overlappingEnablePair.put(1, true);
            overlappingEnablePair.put(5, true);
            danmakuContext.H(2, 3).L(false).X(1.2f).W(1.2f).S(maxLinesPair).v(overlappingEnablePair).G(40);
            String kind = ConfigStore.instance.getMmkvString("");
            String fs = ConfigStore.instance.getMmkvString("");
            String mb = ConfigStore.instance.getMmkvString("");
            String jtd = ConfigStore.instance.getMmkvString("");
            String block = ConfigStore.instance.getMmkvString("");
            if (!MiscUtils.isEmpty(kind) && kind.equals("")) {
                danmakuContext.T(-1);
            }
            if (!MiscUtils.isEmpty(fs) && fs.equals("")) {
                danmakuContext.T(-1);
            }
            if (!MiscUtils.isEmpty(mb) && mb.equals("")) {
                danmakuContext.T(0);
            }
            if (!MiscUtils.isEmpty(jtd)) {
                try {
                    int j = Integer.parseInt(jtd);
                    danmakuContext.J((j * 100) / 255);
                } catch (Exception e) {
                }
            }

            if (!MiscUtils.isEmpty(block)) {
                try {
                    int fs1 = Integer.parseInt(block);

                    if (danmakuContext != null)
                        if (fs1 == 0) {
                            danmakuContext.W(1.0f);
                        } else if (fs1 == 1) {
                            danmakuContext.W(1.1f);
                        } else if (fs1 == 2) {
                            danmakuContext.W(1.2f);
                        } else if (fs1 == 3) {
                            danmakuContext.W(1.3f);
                        }
                } catch (Exception e) {
                }
            }
            if (holder.danmakuView != null) {
                holder.danmakuView.setCallback(new h.a.a.c.c_2.d_2() {
                    @Override
                    public void u() {
                        holder.danmakuView.start();
                    }

                    @Override
                    public void m() {
                    }

                    @Override
                    public void p(h.a.a.d.a.f_2 danmaku) {
                    }

                    @Override
                    public void v(h.a.a.d.a.d_2 timer) {
                    }
                });

                holder.danmakuView.i(new h.a.a.d.b.a() {
                    @Override
                    protected m f() {
                        return new master.flame.danmaku.danmaku.model.android.e_2();
                    }
                }, danmakuContext);
                holder.danmakuView.w(true);
                holder.danmakuView.resume();
            }
            if (roomInfo.isFav()) {
                holder.finishFollowImage.setVisibility(View.GONE);
            } else {
                holder.finishFollowImage.setVisibility(View.VISIBLE);
            }
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.headImageView, roomInfo.avatar);
            if (roomInfo != null && roomInfo.isFav()) {
                holder.followStatusLayout.setVisibility(View.GONE);
                if (holder.anchorShouhuLayout != null) {
                    holder.anchorShouhuLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.followStatusLayout.setVisibility(View.VISIBLE);
                if (!currentText.equals(roomInfo.download_video_add)) {
                    runAbsHandler(() -> {
                        if (!item.selItem) {
                            return;
                        }
                        holder.followTipView.setListener(() -> {
                            toggleLikeByEvent();
                            holder.followStatusLayout.setVisibility(View.GONE);
                            if (holder.anchorShouhuLayout != null) {
                                holder.anchorShouhuLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        holder.followTipView.setVisibility(View.VISIBLE);
                        holder.followTipView.setInfo(roomInfo);

                        runAbsHandler(() -> {
                            holder.followTipView.setVisibility(View.GONE);
                            holder.followTipView.setInfo(roomInfo);
                        }, 10 * 1000);
                    }, 10 * 1000);
                }
                if (holder.anchorShouhuLayout != null) {
                    holder.anchorShouhuLayout.setVisibility(View.INVISIBLE);
                }
            }
            holder.anchorLayout.getLayoutParams().width = holder.newHeadLayout.getWidth();
            holder.shouhuNumText.setText(roomInfo.guard_num);
            holder.starPointText.setText(roomInfo.daypoint);
            holder.haomaText.setText(roomInfo.usernumber);
            NewFullScreenPullActivity.this.bindViewHolder(holder);
            if (item.selItem) {
                if (currentText.equals(roomInfo.download_video_add)) {
                    return;
                }
                currentText = roomInfo.download_video_add;
                if (videoView != null) {
                    livePlayer3.stopPlay();
                }
                videoView = holder.videoView;
                livePlayer3.setRenderView(videoView);
                videoView.setVisibility(View.VISIBLE);
                HttpLogger.e("");
                livePlayer3.setObserver(new V2TXLivePlayerObserver() {
                    @Override
                    public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                        super.onVideoResolutionChanged(player, width, height);
                        if (width != mode || height != videoHeight2) {
                            if (isGuardShown)
                                return;
                            mode = width;
                            videoHeight2 = height;
                            HttpLogger.e(width + "" + height);
                            updateVideoSize(mode, videoHeight2);
                            if (inPkPanel)
                                refreshPkState(null);
                        }
                    }

                    @Override
                    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                        super.onError(player, code, msg, extraInfo);
                        if (code == -8) {
                            isPlayerReady = true;
                        }
                    }

                    @Override
                    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                        super.onWarning(player, code, msg, extraInfo);
                        if (code == -8) {
                            isPlayerReady = true;
                        }
                    }

                    @Override
                    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                        super.onConnected(player, extraInfo);
                        if ((mode != 0 || videoHeight2 != 0) && !isGuardShown) {
                            updateVideoSize(mode, videoHeight2);
                            if (inPkPanel)
                                refreshPkState(null);
                        }
                    }

                    @Override
                    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                        super.onVideoPlaying(player, firstPlay, extraInfo);
                        if (adapter.holder.tipText != null) {
                            adapter.holder.tipText.setVisibility(View.GONE);
                        }
                        runAbsHandler(() -> {
                            adapter.holder.loadLayout.setVisibility(View.GONE);
                        }, 300);
                        adapter.holder.finishConstraintLayout.setVisibility(View.GONE);
                        adapter.holder.roomMsgView.setVisibility(View.VISIBLE);
                        adapter.holder.superParentLayout.setVisibility(View.VISIBLE);
                        isPlayerReady = false;
                    }
                });
                livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
                livePlayer3.startPlay(roomInfo.download_video_add);
            } else {
                holder.videoView.setVisibility(View.GONE);
            }
        }
    }

}
