package com.landelia.doulan.module.room.viewer.normal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.dialog.ChooseConnectTypeDialog;
import com.landelia.doulan.dialog.FlyMsgSettingDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.LuckyDrawDetailDialog;
import com.landelia.doulan.dialog.LuckyDrawDialog;
import com.landelia.doulan.dialog.LuckyDrawResultDialog;
import com.landelia.doulan.dialog.LuckyDrawWinDayRankListDialog;
import com.landelia.doulan.dialog.LuckyDrawWinRecordListDialog;
import com.landelia.doulan.dialog.NoticeSendGiftDialog;
import com.landelia.doulan.dialog.UserApplyingDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.helper.live.connect.core.ConnectHelper;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.kotlin.view.FloatBarSeasonTopThreeView;
import com.landelia.doulan.kotlin.view.FloatBarView;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.room.extra.VideoPauseView;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveMoreResponse;
import com.landelia.doulan.newpro.module.view.WishView;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomfollow.RoomFollowTipView;
import com.landelia.doulan.widget.view.roomgame.RoomTwoSecondWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteProgressWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tmall.ultraviewpager.UltraViewPager;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import master.flame.danmaku.ui.widget.DanmakuView;
import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen viewer screen. Each page of live content is an Adapter.ItemHolder, and tapping a
 * "more" item hands off to WatchLiveActivity.
 */
public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {
    private TXLivePlayer livePlayer;
    public boolean connectRequested = false;
    private ViewerQuitDialog viewerQuitDialog;
    private UserApplyingDialog userApplyingDialog;
    private ChooseConnectTypeDialog chooseConnectTypeDialog;
    private CommonDialog networkDisagreeDialog;
    NoticeSendGiftDialog noticeSendGiftDialog;
    private FlyMsgSettingDialog flyMsgSettingDialog;
    BroadcastReceiver broadcastReceiver;
    GrabFaildDialog grabFaildDialog;
    private int pendingCount = 0;
    /**
     * The gift countdown starts at 21. The value the countdown reaches and what it drives live
     * outside this file.
     */
    private int giftCountdown = 21;
    int defaultCount = 10;
    private CountdownTimer elapsedTimer;
    CountdownTimer commonHelper;
    private CountdownTimer countdownTimer;
    private Timer timer;
    private TimerTask timerTask;
    private LuckyDrawDialog luckyDrawDialog;
    private LuckyDrawResultDialog luckyDrawResultDialog;
    private LuckyDrawDetailDialog luckyDrawDetailDialog;
    private LuckyDrawWinRecordListDialog luckyDrawWinRecordListDialog;
    private LuckyDrawWinDayRankListDialog luckyDrawWinDayRankListDialog;
    ConstraintLayout constraintLayout;
    RelativeLayout relativeLayout;
    private long lastTime;
    RoomVoteResultWindowView voteResultWindowView;
    LivePKContributionRankDialog pkContributionRankDialog;
    ConnectHelper connectHelper;
    /**
     * The network is assumed good until a check reports otherwise.
     */
    private boolean isNetworkGood = true;
    /**
     * Playback is allowed by default until something in the activity turns it off.
     */
    private boolean autoPlay = true;
    boolean isJumpingToWatchLive = false;
    private boolean inPkPanel = false;
    /**
     * Starts as an empty string rather than null, so comparisons against it need no null check.
     */
    String lastRoomId = "";

    public class Adapter extends BaseAdapter<Adapter.ItemHolder, LiveItem> {
        class ItemHolder extends RecyclerView.ViewHolder {
            public ImageView closeButton = (ImageView) findView(R.id.iv_close);
            public RelativeLayout anchorLayout = (RelativeLayout) findView(R.id.anchorRL);
            public AvatarView anchorAvatar = (AvatarView) findView(R.id.avatarAnchor);
            public TextView anchorNameText = (TextView) findView(R.id.tv_anchorname);
            public RelativeLayout followStatusLayout = (RelativeLayout) findView(R.id.tv_anchor_follow_status);
            public RelativeLayout anchorShouhuLayout = (RelativeLayout) findView(R.id.tv_anchor_shouhu);
            public TextView haomaText = (TextView) findView(R.id.tv_haomapre);
            public TextView shouhuNumText = (TextView) findView(R.id.tv_shouhunum);
            public TextView starPointText = (TextView) findView(R.id.tv_star_point);

            public RoomFollowTipView followTipView = (RoomFollowTipView) findView(R.id.roomFollowTipView);
            public LiveStickerView stickerView = (LiveStickerView) findView(R.id.lsv_view);
            public LiveHeadlinesView headlinesView = (LiveHeadlinesView) findView(R.id.lv_true_love);
            public FloatAdvFL floatAdvView = (FloatAdvFL) findView(R.id.floatAdvFL);
            public FloatAdvFL floatAdvView2 = (FloatAdvFL) findView(R.id.floatAdvFL1);
            public FloatAdvFL floatAdvView3 = (FloatAdvFL) findView(R.id.floatAdvFL2);
            public ViewFlipper viewFlipper = (ViewFlipper) findView(R.id.vf_view);
            public LinearLayout pointLayout = (LinearLayout) findView(R.id.pointLL);
            public ShowingGiftRL giftView = (ShowingGiftRL) findView(R.id.showingGiftRL);
            public LuxGiftView luxGiftView = (LuxGiftView) findView(R.id.luxGiftView);
            public RoomMsgRL roomMsgView = (RoomMsgRL) findView(R.id.roomMsgRL);
            public RoomUserListRL userListView = (RoomUserListRL) findView(R.id.roomUserListRL);
            public NormalFlyMsgView flyMsgView = (NormalFlyMsgView) findView(R.id.roomFlyMsgFL);
            public LiveEveryDayTaskView everyDayTaskView = (LiveEveryDayTaskView) findView(R.id.task_view);
            public AdminUserRL adminUserView = (AdminUserRL) findView(R.id.adminUserRL);
            public BlackUserRL blackUserView = (BlackUserRL) findView(R.id.blackUserRL);
            public PKValueView pkValueView = (PKValueView) findView(R.id.pkValueView);
            public ShouHuIconView shouhuIconView = (ShouHuIconView) findView(R.id.shouhuIconView);
            /**
             * This id comes from the com.landelia.tbs R class, not the app's own R. The view
             * must carry that module's id in the item layout.
             */
            public TextView tipText = (TextView) findView(com.landelia.tbs.R.id.tv_tip);
            public RelativeLayout contentLayout = (RelativeLayout) findView(R.id.contentRL);
            public LianMaiIconView lianmaiIconView = (LianMaiIconView) findView(R.id.lianmaiIconView);
            public LinearLayout roomNumberLayout = (LinearLayout) findView(R.id.roomnumberLL);

            public RelativeLayout loadLayout = (RelativeLayout) findView(R.id.loadRL);
            public ImageView loadBgImage = (ImageView) findView(R.id.img_load_bg);
            public ImageView loadAnimationImage = (ImageView) findView(R.id.img_load_animation);
            public RelativeLayout finishLayout = (RelativeLayout) findView(R.id.rv_finishRL);
            public ImageView finishCloseButton = (ImageView) findView(R.id.iv_finish_close);
            public RoundedImageView headImageView = (RoundedImageView) findView(R.id.iv_finish_head);
            public ImageView finishFollowImage = (ImageView) findView(R.id.iv_finish_follow);
            public TextView finishNameText = (TextView) findView(R.id.tv_finish_name);
            public VideoPauseView videoPauseView = (VideoPauseView) findView(R.id.videoPauseView);
            public LinearLayout micCloseLayout = (LinearLayout) findView(R.id.pk_mic_close_LL);
            public ImageView closeMicImage = (ImageView) findView(R.id.iv_close_mic);
            public TextView rotationVideoText = (TextView) findView(R.id.iv_rotation_video);

            public DanmakuView danmakuView = (DanmakuView) findView(R.id.danmaku);
            public LinearLayout taskLayout = (LinearLayout) findView(R.id.taskLL);
            public ViewFlipper taskViewFlipper = (ViewFlipper) findView(R.id.vf_task_view);

            public RelativeLayout moreLayout = (RelativeLayout) findView(R.id.live_moreRL);

            public WishView wishView = (WishView) findView(R.id.wish_view);

            public LinearLayout connectMicLayout = (LinearLayout) findView(R.id.connect_mic_layout);
            public RelativeLayout videoConnectMicLayout = (RelativeLayout) findView(R.id.vedio_connect_mic_layout);
            public RelativeLayout voiceConnectMicLayout = (RelativeLayout) findView(R.id.voice_connect_mic_layout);
            public TXCloudVideoView localVideoView;
            public ImageView videoCloseButton;
            public ImageView voiceCloseButton;

            //连麦
            private ImageView videoHeadImage, voiceHeadImage, videoFocusBg, voiceFocusImage;
            private TextView videoFocusText, voiceNickNameText;
            private RelativeLayout videoFocusLayout;
            private RelativeLayout grabRedPackageButton, grabRedPackageTimerLayout;
            private TextView redPackageCountText, grabRedPackageTimerText;
            private TXCloudVideoView remoteVideoView;
            private UltraViewPager bannerPager;
            private RelativeLayout bannerLayout;
            private RecyclerView bannerDotRecyclerView;
            private ViewFlipper smallTaskFlipper;
            private RelativeLayout smallTaskLayout;
            private TextView liveRankText;
            private TextView viewNumText;
            private RelativeLayout showerTimerLayout;

            private TextView showerTimerText;
            public FloatBarView floatBarView;
            public FloatBarSeasonTopThreeView seasonTopThreeView;
            private LinearLayout openTreasureLayout;
            private SVGAImageView rewardAnimView;    //开宝箱动画
            private ConstraintLayout rewardLayout;   //宝箱盒子动画
            private RelativeLayout superParentLayout;
            private TextView openRewardTxt;
            public TextView openRewardText;
            public SVGAImageView rewardBoxMoveView;
            private RoomVoteProgressWindowsView voteProgressWindow;
            private RoomTwoSecondWindowsView twoSecondWindow;
            //新的结束页布局
            private ConstraintLayout finishConstraintLayout;
            private ImageView extraImage;
            private RoundedImageView headImageViewExtra;
            private RelativeLayout newHeadLayout;

            /**
             * Views declared with initializers are looked up before this body runs, because Java
             * runs field initializers right after super(view). Those fields may use findView,
             * since itemView is already set by then. Any field without an initializer must be
             * assigned here.
             */
            public ItemHolder(View view) {
                super(view);
                // localVideoView has no null check before setOutlineProvider. The item layout must
                // contain vedio_connect_mic_local_vedio, or construction throws.
                localVideoView = findView(R.id.vedio_connect_mic_local_vedio);
                localVideoView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Corner radius is 8 dp, converted per device. At density 2.0 that is 16
                        // px. The outline is rebuilt from the view's current width and height, so
                        // it follows resizes.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), MiscUtils.dpToPx(NewFullScreenPullActivity.this, 8.0F));
                    }
                });
                // Without clipping, the outline only shapes the shadow. The video surface would
                // still draw square corners.
                localVideoView.setClipToOutline(true);
                remoteVideoView = findView(R.id.vedio_connect_mic_remote_vedio);
                // The remote video starts hidden. Only the local preview frame is set up here.
                remoteVideoView.setVisibility(View.GONE);
                videoCloseButton = (ImageView) findView(R.id.vedio_connect_mic_close_btn);
                voiceCloseButton = (ImageView) findView(R.id.voice_connect_mic_close_btn);
                videoHeadImage = (ImageView) findView(R.id.vedio_connect_mic_header_img);
                videoFocusText = (TextView) findView(R.id.vedio_connect_mic_focuse_btn);

                voiceHeadImage = (ImageView) findView(R.id.voice_connect_mic_header_img);
                voiceNickNameText = (TextView) findView(R.id.voice_connect_mic_nick_name);
                voiceFocusImage = (ImageView) findView(R.id.voice_connect_mic_focuse_btn);


                videoFocusLayout = (RelativeLayout) findView(R.id.vedio_connect_mic_focuse_layout);

                videoFocusBg = (ImageView) findView(R.id.vedio_connect_mic_focuse_bg);

                grabRedPackageButton = (RelativeLayout) findView(R.id.grab_red_package_btn);
                grabRedPackageTimerLayout = (RelativeLayout) findView(R.id.grab_red_package_timer_layout);
                redPackageCountText = (TextView) findView(R.id.red_package_count);
                grabRedPackageTimerText = (TextView) findView(R.id.grab_red_package_timer);
                // The activity is the click listener for the grab button, so ViewerActivity must
                // handle R.id.grab_red_package_btn in its onClick.
                grabRedPackageButton.setOnClickListener(NewFullScreenPullActivity.this);

                //bannr
                bannerPager = (UltraViewPager) findView(R.id.banner_pager);
                bannerLayout = (RelativeLayout) findView(R.id.banner_layout);
                bannerDotRecyclerView = (RecyclerView) findView(R.id.banner_dot_recycler_view);
                smallTaskFlipper = (ViewFlipper) findView(R.id.small_task_View);
                smallTaskLayout = (RelativeLayout) findView(R.id.small_task_ll);
                liveRankText = (TextView) findView(R.id.live_rank_text);
                viewNumText = (TextView) findView(R.id.tv_viewnum);

                showerTimerLayout = (RelativeLayout) findView(R.id.shower_connect_timer);
                showerTimerText = (TextView) findView(R.id.shower_connect_timer_text);

                floatBarView = (FloatBarView) findView(R.id.fbv_bar);
                seasonTopThreeView = (FloatBarSeasonTopThreeView) findView(R.id.fbv_season_champion);
                openTreasureLayout = (LinearLayout) findView(R.id.ll_open_treasure);
                rewardAnimView = (SVGAImageView) findView(R.id.siv_reward_anim);
                rewardLayout = (ConstraintLayout) findView(R.id.rl_reward);
                superParentLayout = (RelativeLayout) findView(R.id.fl_super_parent);
                openRewardTxt = (TextView) findView(R.id.tv_open_reward_txt);
                openRewardText = (TextView) findView(R.id.tv_open_reward);
                rewardBoxMoveView = (SVGAImageView) findView(R.id.svga_reward_box_move);
                voteProgressWindow = (RoomVoteProgressWindowsView) findView(R.id.room_vote_progress_window);
                twoSecondWindow = (RoomTwoSecondWindowsView) findView(R.id.room_tow_second_windows);
                finishConstraintLayout = (ConstraintLayout) findView(R.id.finish_layout);
                extraImage = (ImageView) findView(R.id.iv_img);
                headImageViewExtra = (RoundedImageView) findView(R.id.img_head);
                newHeadLayout = (RelativeLayout) findView(R.id.new_head_rl);

            }

            /**
             * The generic return type lets callers assign the result without a cast. A wrong
             * target type still fails at runtime with ClassCastException.
             */
            public <T extends View> T findView(@IdRes int id) {
                return itemView.findViewById(id);
            }
        }

    }

    class LiveMoreAdapter extends BaseAdapter<LiveMoreAdapter.LiveMoreViewHolder, LiveMoreResponse.More> {
        public LiveMoreAdapter(Context context, ArrayList<LiveMoreResponse.More> mList) {
            super(context, mList);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            // The view is inflated with no parent, so the root's layout_* attributes from
            // item_live_more are dropped. The RecyclerView falls back to its default layout
            // params.
            return LayoutInflater.from(getContext()).inflate(R.layout.item_live_more, null, false);
        }

        @Override
        protected LiveMoreViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new LiveMoreViewHolder(view);
        }

        @Override
        protected void afterBindViewHolder(LiveMoreViewHolder holder, int position) {
            //把数据从集合中获取出来
            final LiveMoreResponse.More item = getItem(position);
            // The cover loads through the placeholder loader, so a recycled holder shows the
            // placeholder until item.showcover arrives.
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.coverImage, item.showcover);
            holder.nicknameText.setText(item.nickname);
            // A null location shows as an empty string, so a recycled holder never keeps the
            // previous item's text.
            holder.locationText.setText(item.location == null ? "" : item.location);
            // The viewer count is trimmed of surrounding whitespace. A null count shows as empty.
            holder.viewerCountText.setText(item.viewernum != null ? item.viewernum.trim() : "");
            // The PK badge shows only when pk_status is exactly "1". A null or any other value
            // hides it, which also resets recycled holders.
            if (item.pk_status != null && item.pk_status.equals("1")) {
                holder.pkStatusImage.setVisibility(View.VISIBLE);
            } else {
                holder.pkStatusImage.setVisibility(View.GONE);
            }
            //条目点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click on constraintLayout runs first, then the room helper is reset and
                    // released, then the new room is entered. Keep this order so the current room
                    // is closed out before connectHelper enters the chosen one.
                    constraintLayout.callOnClick();
                    roomHelper.reset();
                    roomHelper.release();
                    // item.userid and item.roomnumber go through unchecked. A null in either
                    // reaches enterLiveRoom as it is.
                    connectHelper.enterLiveRoom(item.userid, item.roomnumber);
                    // EventBus.A is called on the anonymous click listener, not on the activity.
                    // Any registration tied to the activity is not affected by this call.
                    EventBus.getDefault().A(this);
                    Intent intent = new Intent();
                    // The target room is passed only as the "ROOMNUMBER" extra. The receiving
                    // screen must read the same key.
                    intent.putExtra("ROOMNUMBER", item.roomnumber);
                    // Set before start() so code that runs as this activity leaves can see that
                    // the exit is a jump to another room, not a plain quit.
                    isJumpingToWatchLive = true;
                    WatchLiveActivity.start(NewFullScreenPullActivity.this, intent);
                }
            });
        }

        class LiveMoreViewHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            TextView nicknameText;
            TextView locationText;
            TextView viewerCountText;
            ImageView pkStatusImage;

            public LiveMoreViewHolder(View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.iv_cover);
                nicknameText = itemView.findViewById(R.id.tv_nickname);
                locationText = itemView.findViewById(R.id.location);
                viewerCountText = itemView.findViewById(R.id.viewer_count);
                pkStatusImage = itemView.findViewById(R.id.pk_status);
            }
        }
    }
}
