package com.landelia.doulan.module.room.anchor.normal;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.bean.BlackListResponse;
import com.landelia.doulan.bean.BlackListStatusResponse;
import com.landelia.doulan.bean.VoteCreateResponse;
import com.landelia.doulan.callback.BlackListCallback;
import com.landelia.doulan.callback.ConnectMicResponseCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.SpeechLevelCallback;
import com.landelia.doulan.dialog.AlertDialog;
import com.landelia.doulan.module.room.anchor.AnchorActivity;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.live.view.LiveRankView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.view.WishAnchorView;
import com.landelia.doulan.newpro.module.view.WishView;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.kotlin.view.FloatBarSeasonTopThreeView;
import com.landelia.doulan.kotlin.view.FloatBarView;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.PeriscopeLayout;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgame.RoomGiftVote;
import com.landelia.doulan.widget.view.roomgame.RoomSelectGameView;
import com.landelia.doulan.widget.view.roomgame.RoomTwoSecondWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteProgressWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuListView;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tmall.ultraviewpager.UltraViewPager;

import j.b.a.d_2;
import java.util.Date;

import lib.util.ScreenUtil;

/**
 * 全屏直播
 */
public class FullScreenPushActivity extends AnchorActivity implements
        View.OnTouchListener, ConnectMicResponseCallback, LiveStateCallback, SpeechLevelCallback, RedPackageResultCallback {
    private RelativeLayout bottomLayout2;
    public View backgroundView;
    private LinearLayout bottomLayout3;
    private TextView infoText;
    private com.landelia.doulan.presenter.BlackListPresenter blackListHelper;
    private RoomBottomIconView bottomIconView;
    private LinearLayout pkMicCloseLayout;
    private RoomWebRL gameWebView;
    private ImageView closeMicImage;
    private RelativeLayout floatRelativeLayout;
    private WishAnchorView wishAnchorView;
    private TXCloudVideoView localVideoView;
    private View anchorPanelView;
    private LinearLayout taskContainer;
    private TXCloudVideoView remoteVideoView;
    private PeriscopeLayout periscopeLayout;
    private ViewFlipper taskFlipper;
    private RelativeLayout anchorPanelLayout;
    private RoomMsgRL roomMsgView;
    private ViewFlipper smallTaskFlipper;
    TaskDayResponse taskDayResponse;
    private ImageView coverImageView;
    private NormalFlyMsgView flyMsgView;
    private FrameLayout smallTaskLayout;
    private ShowingGiftRL showingGiftView;
    WishView wishView;
    private LuxGiftView luxGiftView;
    private ConstraintLayout constraintLayout;
    private RelativeLayout containerLayout;
    private RoomSelectGameView gameSelectView;
    private UserCardRL userCardView;
    private RoomGiftVote giftVoteView;
    private AdminUserRL adminUserView;
    private RoomVoteProgressWindowsView voteProgressView;
    private BlackUserRL blackUserView;
    private RoomTwoSecondWindowsView twoSecondWindowView;
    private FloatAdvFL advFloatLayout;
    private RoomVoteResultWindowView voteResultView;
    LinearLayout connectMicLayout;
    private FloatAdvFL floatAdvMiddleView;
    private RelativeLayout countdownLayout2;
    private FloatAdvFL floatAdvBottomView;
    private RelativeLayout voiceConnectLayout;
    private RelativeLayout bottomContainer;
    private LinearLayout leftBottomLayout;
    private ImageView coinImageView;
    LiveTrueLove liveTrueLove;
    private TextView redPackageCountText;
    private LinearLayout rightLinearLayout;
    private TextView countdownText2;
    private TextView guardCountView;
    private TextView pointText;
    private ImageView tagImageView;
    private TextView pointNameText;
    private ImageView arrowImageView;
    private RelativeLayout anchorLayout;
    private TextView countdownTextView;
    private AvatarView avatarView;
    private ImageView followImage;
    private TextView anchorNameText;
    private TextView nicknameText;
    private RoomUserListRL roomUserListView;
    private RelativeLayout focusLayout;
    private ShouHuListView shouHuListView;
    private ShouHuIconView shouHuIconView;
    private ImageView focusBgImage;
    private ImageView screenBgImage;
    private PKValueView pkValueView;
    private TextView bottomLayout;
    private RelativeLayout connectTimerLayout;
    private TextView timerText;
    private LinearLayout bottomBar;
    private UltraViewPager bannerPager;
    private LinearLayout contentLayout;
    private RecyclerView bannerDotRecyclerView;
    private TextView countText;
    private PathImageTouchView pathImageTouchView;
    private TextView liveRankText;
    private MixUserListView mixUserListView;
    private LianMaiIconView lianMaiIconView;
    VoteCreateResponse voteCreateResponse;
    private View netWorkDot;
    private LiveRankView rankView;
    private TextView netWorkText;
    private FrameLayout contentFrame;
    private LinearLayout activityContentLayout;
    private ImageView closeUserConnectMicButton;
    private LiveHeadlinesView headlinesView;
    private TextView connectNumText;
    private LiveStickerView stickerView;
    private FloatBarView floatBarView;
    private ImageView closeButton;
    private ImageView twinkleImage;
    private FloatBarSeasonTopThreeView seasonTopThreeView;
    private TextView haomaText;
    private ImageView avatarImage;
    private SVGAImageView rewardAnimView;
    private TextView roomNumberText;
    private ConstraintLayout beautyTipsLayout;
    private LinearLayout openTreasureLayout;
    private TextView viewNumText;
    private ImageView beautyTipImage;
    private FrameLayout superParentLayout;
    private LinearLayout taskLayout;
    private TextView beautyTipText;
    private TextView openTreasureText;
    private LinearLayout bottomLinearLayout;
    private LiveEveryDayTaskView everyDayTaskView;
    private NewRoomGiftRl giftView;
    private ViewFlipper marqueeFlipper;
    private ImageView imgView;
    private EditParentView editParentView;
    private RelativeLayout peopleNumberLayout;
    private RelativeLayout newHeadLayout;
    private RoomEditView roomEditView;
    static class NoOpRunnable implements Runnable {
        @Override
        public void run() {

        }
    }
    private boolean isRunning = false;
    private boolean isBusy = false;

    /**
     * Binds every view under contentFrame and wires their listeners, so contentFrame must already
     * hold the inflated room layout before this runs. Each cast assumes the layout's view type for
     * that id; a different type throws ClassCastException here rather than later.
     */
    public void bindViews() {
        this.infoText = (TextView) this.contentFrame.findViewById(R.id.tv_open_reward_txt);
        this.superParentLayout = (FrameLayout) this.contentFrame.findViewById(R.id.fl_super_parent);
        this.constraintLayout = (ConstraintLayout) this.contentFrame.findViewById(R.id.rl_reward);
        this.rewardAnimView = (SVGAImageView) this.contentFrame.findViewById(R.id.siv_reward_anim);
        this.openTreasureLayout = (LinearLayout) this.contentFrame.findViewById(R.id.ll_open_treasure);
        this.backgroundView = this.contentFrame.findViewById(R.id.v_b_status);
        this.closeButton = (ImageView) this.contentFrame.findViewById(R.id.iv_close);
        this.roomNumberText = (TextView) this.contentFrame.findViewById(R.id.tv_roomnumber);
        this.viewNumText = (TextView) this.contentFrame.findViewById(R.id.tv_viewnum);
        this.haomaText = (TextView) this.contentFrame.findViewById(R.id.tv_haomapre);
        this.giftView = (NewRoomGiftRl) this.contentFrame.findViewById(R.id.roomgiftRL);
        this.bottomIconView = (RoomBottomIconView) this.contentFrame.findViewById(R.id.bottomIconView);
        this.roomEditView = (RoomEditView) this.contentFrame.findViewById(R.id.roomEditView);
        this.editParentView = (EditParentView) this.contentFrame.findViewById(R.id.editParentView);
        this.gameWebView = (RoomWebRL) this.contentFrame.findViewById(R.id.roomWebRL);
        this.floatRelativeLayout = (RelativeLayout) this.contentFrame.findViewById(R.id.roomviewRL);
        this.anchorPanelView = this.contentFrame.findViewById(R.id.touchView);
        this.periscopeLayout = (PeriscopeLayout) this.contentFrame.findViewById(R.id.heartPL);
        this.roomMsgView = (RoomMsgRL) this.contentFrame.findViewById(R.id.roomMsgRL);
        this.taskLayout = (LinearLayout) this.contentFrame.findViewById(R.id.roomnumberLL);
        this.bottomLinearLayout = (LinearLayout) this.contentFrame.findViewById(R.id.renqiLL);
        this.flyMsgView = (NormalFlyMsgView) this.contentFrame.findViewById(R.id.roomFlyMsgFL);
        this.showingGiftView = (ShowingGiftRL) this.contentFrame.findViewById(R.id.showingGiftRL);
        this.luxGiftView = (LuxGiftView) this.contentFrame.findViewById(R.id.luxGiftView);
        // containerLayout must be bound before the two connect-mic panels below, because those are
        // looked up inside it, not inside contentFrame.
        this.containerLayout = (RelativeLayout) this.contentFrame.findViewById(2131297855);
        this.userCardView = (UserCardRL) this.contentFrame.findViewById(R.id.userCardRL);
        this.adminUserView = (AdminUserRL) this.contentFrame.findViewById(R.id.adminUserRL);
        this.blackUserView = (BlackUserRL) this.contentFrame.findViewById(R.id.blackUserRL);
        this.advFloatLayout = (FloatAdvFL) this.contentFrame.findViewById(R.id.floatAdvFL);
        this.floatAdvMiddleView = (FloatAdvFL) this.contentFrame.findViewById(R.id.floatAdvFL1);
        this.floatAdvBottomView = (FloatAdvFL) this.contentFrame.findViewById(R.id.floatAdvFL2);
        this.leftBottomLayout = (LinearLayout) this.contentFrame.findViewById(R.id.pointLL);
        this.rightLinearLayout = (LinearLayout) this.contentFrame.findViewById(R.id.shouhuLL);
        this.guardCountView = (TextView) this.contentFrame.findViewById(R.id.tv_shouhunum);
        this.pointText = (TextView) this.contentFrame.findViewById(R.id.tv_point);
        this.pointNameText = (TextView) this.contentFrame.findViewById(R.id.tv_pointname);
        this.anchorLayout = (RelativeLayout) this.contentFrame.findViewById(R.id.anchorRL);
        this.anchorNameText = (TextView) this.contentFrame.findViewById(R.id.tv_anchorname);
        this.avatarView = (AvatarView) this.contentFrame.findViewById(R.id.avatarAnchor);
        this.roomUserListView = (RoomUserListRL) this.contentFrame.findViewById(R.id.roomUserListRL);
        this.shouHuIconView = (ShouHuIconView) this.contentFrame.findViewById(R.id.shouhuIconView);
        this.shouHuListView = (ShouHuListView) this.contentFrame.findViewById(R.id.shouhuListView);
        this.screenBgImage = (ImageView) this.contentFrame.findViewById(R.id.iv_screenbg);
        this.pkValueView = (PKValueView) this.contentFrame.findViewById(R.id.pkValueView);
        this.bottomLayout = (TextView) this.contentFrame.findViewById(R.id.tv_duankai);
        this.connectTimerLayout = (RelativeLayout) this.contentFrame.findViewById(R.id.shower_connect_timer);
        this.timerText = (TextView) this.contentFrame.findViewById(R.id.shower_connect_timer_text);
        this.bottomBar = (LinearLayout) this.contentFrame.findViewById(R.id.roompwdLL);
        this.contentLayout = (LinearLayout) this.contentFrame.findViewById(R.id.roompwdinLL);
        this.countText = (TextView) this.contentFrame.findViewById(R.id.tv_roompwd);
        this.pathImageTouchView = (PathImageTouchView) this.contentFrame.findViewById(R.id.pathImageTouchView);
        this.mixUserListView = (MixUserListView) this.contentFrame.findViewById(R.id.mixuserListView);
        this.lianMaiIconView = (LianMaiIconView) this.contentFrame.findViewById(R.id.lianmaiIconView);
        this.rankView = (LiveRankView) this.contentFrame.findViewById(R.id.upadteRankLayout);
        this.twinkleImage = (ImageView) this.contentFrame.findViewById(R.id.img_twinkle);
        this.avatarImage = (ImageView) this.contentFrame.findViewById(R.id.img_headlines);
        this.activityContentLayout = (LinearLayout) this.contentFrame.findViewById(R.id.activityLL);
        this.headlinesView = (LiveHeadlinesView) this.contentFrame.findViewById(R.id.lv_true_love);
        this.beautyTipImage = (ImageView) this.contentFrame.findViewById(R.id.iv_beauty_tip_img);
        this.beautyTipText = (TextView) this.contentFrame.findViewById(R.id.tv_beauty_tip_txt);
        this.beautyTipsLayout = (ConstraintLayout) this.contentFrame.findViewById(R.id.beautyTipsLL);
        this.everyDayTaskView = (LiveEveryDayTaskView) this.contentFrame.findViewById(R.id.task_view);
        this.marqueeFlipper = (ViewFlipper) this.contentFrame.findViewById(R.id.vf_view);
        this.peopleNumberLayout = (RelativeLayout) this.contentFrame.findViewById(R.id.tv_people_number);
        this.pkMicCloseLayout = (LinearLayout) this.contentFrame.findViewById(R.id.pk_mic_close_LL);
        this.closeMicImage = (ImageView) this.contentFrame.findViewById(R.id.iv_close_mic);
        this.wishAnchorView = (WishAnchorView) this.contentFrame.findViewById(R.id.wish_anchor_view);
        this.wishView = (WishView) this.contentFrame.findViewById(R.id.wish_view);
        this.taskContainer = (LinearLayout) this.contentFrame.findViewById(R.id.taskLL);
        this.taskFlipper = (ViewFlipper) this.contentFrame.findViewById(R.id.vf_task_view);
        this.smallTaskFlipper = (ViewFlipper) this.contentFrame.findViewById(R.id.small_task_View);
        this.smallTaskLayout = (FrameLayout) this.contentFrame.findViewById(R.id.small_task_ll);
        this.stickerView = (LiveStickerView) this.contentFrame.findViewById(R.id.lsv_view);
        // These setup calls come after all lookups above because they touch the views just found;
        // moving them earlier would call methods on still-null fields.
        this.headlinesView.setActivity(this);
        // The sticker view gets the same roomHelper the activity uses, so both act on one room
        // session.
        this.stickerView.setHelper(roomHelper);
        // Selecting the point text lets a TextView set to marquee actually scroll; unselected it
        // stays still.
        this.pointText.setSelected(true);
        // initViews comes first because onResume and getMediaPlayer act on what it sets up.
        this.luxGiftView.initViews();
        this.luxGiftView.onResume();
        this.luxGiftView.getMediaPlayer();
        // The wish view is put into this room's mode with the flag set to true.
        this.wishView.applyRoomMode(this.roomNumber,true);
        connectMicLayout = (LinearLayout) contentFrame.findViewById(R.id.connect_mic_layout);
        // The video and voice connect-mic panels are searched only inside containerLayout, so they
        // must be its descendants in the layout.
        anchorPanelLayout = (RelativeLayout) this.containerLayout.findViewById(R.id.vedio_connect_mic_layout);
        voiceConnectLayout = (RelativeLayout) this.containerLayout.findViewById(R.id.voice_connect_mic_layout);
        this.gameSelectView = (RoomSelectGameView) contentFrame.findViewById(R.id.room_select_game);
        this.gameSelectView.setIsAnchor();
        this.giftVoteView = contentFrame.findViewById(R.id.room_gift_vote);
        this.twoSecondWindowView=contentFrame.findViewById(R.id.room_tow_second_windows);
        this.voteResultView=contentFrame.findViewById(R.id.room_vote_result_window);
        this.voteResultView.setAnchor(true);
        remoteVideoView = (TXCloudVideoView) contentFrame.findViewById(R.id.vedio_connect_mic_remote_vedio);
        localVideoView = (TXCloudVideoView) contentFrame.findViewById(R.id.vedio_connect_mic_local_vedio);
        // Gives the remote co-host video rounded corners through its outline instead of a drawable
        // mask.
        this.remoteVideoView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is recomputed from the view's current size, so it follows any
                // resize. The corner radius is 8dp, for example 24px on a screen with density 3.0.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), MiscUtils.dpToPx(FullScreenPushActivity.this, 8));
            }
        });
        // Without clipToOutline the rounded outline would only shape shadows; the video would
        // still draw square corners.
        this.remoteVideoView.setClipToOutline(true);
        // The local preview inside the connect-mic panel starts hidden and is shown only when a
        // session needs it.
        localVideoView.setVisibility(View.GONE);
        coverImageView = (ImageView) contentFrame.findViewById(R.id.vedio_connect_mic_close_btn);
        this.coinImageView = (ImageView) contentFrame.findViewById(R.id.voice_connect_mic_close_btn);
        // Clicks on these views go to the activity's own click handler, which tells them apart by
        // view.
        this.coverImageView.setOnClickListener(this);
        this.coinImageView.setOnClickListener(this);
        this.tagImageView = (ImageView) contentFrame.findViewById(R.id.vedio_connect_mic_header_img);
        this.arrowImageView = (ImageView) contentFrame.findViewById(R.id.voice_connect_mic_header_img);
        this.countdownTextView = (TextView) contentFrame.findViewById(R.id.vedio_connect_mic_focuse_btn);
        this.followImage = (ImageView) contentFrame.findViewById(R.id.voice_connect_mic_focuse_btn);
        this.nicknameText = (TextView) contentFrame.findViewById(R.id.voice_connect_mic_nick_name);
        this.countdownTextView.setOnClickListener(this);
        this.followImage.setOnClickListener(this);
        this.focusLayout = (RelativeLayout) contentFrame.findViewById(R.id.vedio_connect_mic_focuse_layout);
        this.focusBgImage = (ImageView) contentFrame.findViewById(R.id.vedio_connect_mic_focuse_bg);
        this.countdownLayout2 = (RelativeLayout) contentFrame.findViewById(R.id.grab_red_package_btn);
        this.bottomContainer = (RelativeLayout) contentFrame.findViewById(R.id.grab_red_package_timer_layout);
        this.redPackageCountText = (TextView) contentFrame.findViewById(R.id.red_package_count);
        this.countdownText2 = (TextView) contentFrame.findViewById(R.id.grab_red_package_timer);
        this.countdownLayout2.setOnClickListener(this);
        this.bannerPager = (UltraViewPager) contentFrame.findViewById(R.id.carousel);
        this.bannerDotRecyclerView = (RecyclerView) contentFrame.findViewById(R.id.banner_dot_recycler_view);
        this.bottomLayout2 = (RelativeLayout) contentFrame.findViewById(R.id.banner_layout);
        this.liveRankText =  contentFrame.findViewById(R.id.live_rank_text);
        this.bottomLayout3 = (LinearLayout) contentFrame.findViewById(R.id.network_layout);
        this.netWorkDot = contentFrame.findViewById(R.id.net_work_dot);
        this.netWorkText =  contentFrame.findViewById(R.id.net_work_text);
        this.connectNumText = (TextView) contentFrame.findViewById(R.id.tv_connect_num);
        this.closeUserConnectMicButton = (ImageView) contentFrame.findViewById(R.id.close_user_connect_mic);//关闭麦上用户连线的按钮
        this.openTreasureText = (TextView) contentFrame.findViewById(R.id.tv_open_reward);
        this.floatBarView = (FloatBarView) contentFrame.findViewById(R.id.fbv_bar);
        this.seasonTopThreeView = (FloatBarSeasonTopThreeView) contentFrame.findViewById(R.id.fbv_season_champion);
        this.voteProgressView = contentFrame.findViewById(R.id.room_vote_progress_window);
        this.imgView = (ImageView) contentFrame.findViewById(R.id.img);
        this.newHeadLayout = (RelativeLayout) contentFrame.findViewById(R.id.new_head_rl);
        this.floatBarView.setActivity(this);
        ((FrameLayout.LayoutParams)taskLayout.getLayoutParams()).topMargin = ScreenUtil.getStatusBarHeight(this) + MiscUtils.dpToPx(this, 20 + 48);
        ((FrameLayout.LayoutParams)newHeadLayout.getLayoutParams()).topMargin = ScreenUtil.getStatusBarHeight(this) + MiscUtils.dpToPx(this, 20);
        // The close button for a connected user's mic also goes through the activity's click
        // handler.
        this.closeUserConnectMicButton.setOnClickListener(this);
        // Actions from the game picker: a gift vote, a wish, and a lucky draw that does nothing
        // here.
        this.gameSelectView.setListener(new RoomSelectGameView.Listener() {
            @Override
            public void vote() {
                // end_time is read as whole epoch seconds and compared against the current time in
                // seconds. For example, end 1,700,000,100 with now 1,700,000,040 gives 60 > 0, so
                // a vote is still running and a new one is refused. With no prior vote, or an end
                // time already passed, the vote panel opens. A non-numeric end_time makes
                // parseLong throw.
                if(voteCreateResponse != null && Long.parseLong(voteCreateResponse.gift_vote_info.end_time) - new Date().getTime() / 1000 > 0){
                    showToastLong("投票正在进行中，请稍后再试");
                }else {
                    giftVoteView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void desire() {
                // taskDayResponse is passed as it is, even if it is still null because no task
                // data has arrived yet.
                wishAnchorView.setData(taskDayResponse);
                wishAnchorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void luckDraw() {

            }
        });
        // Presenter for blocking and muting. Only unblock results and block-status lookups react;
        // the other callbacks are left empty.
        this.blackListHelper = new com.landelia.doulan.presenter.BlackListPresenter(this, new BlackListCallback(){

            @Override
            public void onBlackListLoaded(@d_2 BlackListResponse blackListResponse) {

            }

            @Override
            public void onBlackListError(@d_2 ResponseResult responseResult) {
            }

            @Override
            public void onBlockResult(@d_2 ResponseResult responseResult) {
            }

            // A failed unblock is logged with the server message and shown to the anchor as a
            // short error toast.
            @Override
            public void onUnblockFailed(@d_2 ResponseResult responseResult) {
                MiscUtils.logDebug("移除黑名单失败", responseResult.getMsg());
                MiscUtils.showErrorToast(FullScreenPushActivity.this, "移除失败");
            }

            @Override
            public void onBlockStatusLoaded(@d_2 BlackListStatusResponse data, String userId) {
                // is_ban == 1 mutes the user at once without asking. Any other value asks the
                // anchor to confirm first.
                if (data.getData().getIs_ban() == 1) {
                    roomHelper.muteUser(roomNumber, userId);
                } else {
                    // The dialog is tied to this activity, so it belongs to this activity's
                    // window.
                    final AlertDialog dialog = new AlertDialog(com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity.this, new AlertDialog.OkListener(){

                        @Override
                        public void onConfirm() {
                            // The base onConfirm runs before the mute, so whatever the dialog does
                            // by default still happens.
                            super.onConfirm();
                            // userId comes from the enclosing callback, so the confirmed mute
                            // targets the user whose status was looked up.
                            roomHelper.muteUser(roomNumber, userId);
                        }
                    });
                    dialog.show();
                    // The content is set after show(), so it must still update the dialog while it
                    // is visible.
                    dialog.setContent("该用户将被禁言15分钟");
                }
            }

            @Override
            public void onUnblockSuccess(@d_2 ResponseResult responseResult) {
                // Success uses the same toast helper as the failure path, only with a different
                // message.
                MiscUtils.showErrorToast(FullScreenPushActivity.this, "移除成功");
            }

            @Override
            public void onBlackListMoreLoaded(@d_2 BlackListResponse blackListResponse) {
            }
        });
    }

}
