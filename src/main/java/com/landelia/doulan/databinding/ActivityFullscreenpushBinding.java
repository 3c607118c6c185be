/*
 * Holds typed references to the views of the activity_fullscreenpush layout, so callers do not
 * have to look them up by id again and again. Both inflate overloads build the view tree and pass
 * its root to bind; bind can also be called directly on a root that was inflated elsewhere. bind
 * finds each required id under that root, casts it to its field type, and hands every result to
 * the private constructor. If any id is not found, binding stops with a NullPointerException that
 * names the first id that was missing, so an instance exists only when every view was found. The
 * subtree under connect_mic_layout is wrapped in its own LayoutConnectMicBinding instead of being
 * spread into fields of this class.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.view.FloatBarSeasonTopThreeView;
import com.landelia.doulan.kotlin.view.FloatBarView;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.live.view.LiveRankView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.view.WishAnchorView;
import com.landelia.doulan.newpro.module.view.WishView;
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
import com.tmall.ultraviewpager.UltraViewPager;

/**
 * Instances are made only through bind, because the constructor is private. Every field is final
 * and set once, so a binding stays tied to one inflated tree. Inflating again gives a new binding
 * whose fields point at new views.
 */
public final class ActivityFullscreenpushBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is the same object that was passed to bind, cast to
   * FrameLayout, so the layout's root view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Bound from id activityLL; the view with that id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout activityLayout;

  /**
   * Bound from id adminUserRL, which matches the field name.
   */
  @NonNull
  public final AdminUserRL adminUserRL;

  /**
   * Bound from id anchorRL.
   */
  @NonNull
  public final RelativeLayout anchorLayout;

  /**
   * Bound from id anchornameLL.
   */
  @NonNull
  public final LinearLayout anchorNameLayout;

  @NonNull
  public final AvatarView avatarAnchor;

  /**
   * Bound from id banner, not from an id called pager. The view with that id must be an
   * UltraViewPager.
   */
  @NonNull
  public final UltraViewPager pager;

  /**
   * Bound from id banner_bottom.
   */
  @NonNull
  public final RelativeLayout bannerBottom;

  /**
   * Bound from id banner_dot_recycler_view. bind only finds this view and sets no adapter or
   * layout manager on it, so the code that uses it must do that before items can appear.
   */
  @NonNull
  public final RecyclerView bannerDotRecycler;

  /**
   * Bound from id banner_layout.
   */
  @NonNull
  public final RelativeLayout bannerLayout;

  /**
   * Bound from id beautyTipsLL and cast to ConstraintLayout, so the view with that id must be a
   * ConstraintLayout, whatever its suffix suggests.
   */
  @NonNull
  public final ConstraintLayout beautyTipsLayout;

  @NonNull
  public final BlackUserRL blackUserRL;

  /**
   * Bound from id bottomIconView.
   */
  @NonNull
  public final RoomBottomIconView bottomIconView;

  /**
   * Nested binding for the view with id connect_mic_layout. The views inside that subtree are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutConnectMicBinding connectMicBinding;

  /**
   * Bound from id fbv_bar.
   */
  @NonNull
  public final FloatBarView floatBar;

  /**
   * Bound from id fbv_season_champion.
   */
  @NonNull
  public final FloatBarSeasonTopThreeView seasonChampionBar;

  /**
   * Bound from id fl_super_parent. It is a separate FrameLayout from the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout superParentLayout;

  /**
   * Bound from id floatAdvFL, which has no number suffix.
   */
  @NonNull
  public final FloatAdvFL floatAdvFirst;

  /**
   * Bound from id floatAdvFL1. The id suffixes run one behind the field names: Second maps to 1.
   */
  @NonNull
  public final FloatAdvFL floatAdvSecond;

  /**
   * Bound from id floatAdvFL2.
   */
  @NonNull
  public final FloatAdvFL floatAdvThird;

  /**
   * Bound from id grab_red_package_btn and cast to RelativeLayout, so that id must name a
   * RelativeLayout rather than a Button.
   */
  @NonNull
  public final RelativeLayout grabRedPackageButton;

  @NonNull
  public final ImageView grabRedPackageImage;

  /**
   * Bound from id grab_red_package_timer, a TextView. The container around it is
   * grabRedPackageTimerLayout.
   */
  @NonNull
  public final TextView grabRedPackageTimer;

  @NonNull
  public final RelativeLayout grabRedPackageTimerLayout;

  /**
   * Bound from the short id img.
   */
  @NonNull
  public final ImageView image;

  /**
   * Bound from id img_headlines.
   */
  @NonNull
  public final ImageView headlinesImage;

  /**
   * Bound from id img_twinkle.
   */
  @NonNull
  public final ImageView twinkleImage;

  /**
   * Bound from id iv_beauty_tip_img.
   */
  @NonNull
  public final ImageView beautyTipImage;

  /**
   * Bound from id iv_close.
   */
  @NonNull
  public final ImageView closeImage;

  /**
   * Bound from id iv_close_mic.
   */
  @NonNull
  public final ImageView closeMicImage;

  @NonNull
  public final ImageView openTreasureImage;

  @NonNull
  public final LianMaiIconView lianmaiIconView;

  /**
   * Bound from id live_rank_text. It is separate from liveRankView, which comes from id
   * viewLiveRank.
   */
  @NonNull
  public final TextView liveRankText;

  @NonNull
  public final LinearLayout openTreasureLayout;

  /**
   * Bound from id lsv_view.
   */
  @NonNull
  public final LiveStickerView liveStickerView;

  @NonNull
  public final LuxGiftView luxGiftView;

  /**
   * Bound from id lv_true_love and cast to LiveHeadlinesView. The field, the id and the class use
   * different names for the same view.
   */
  @NonNull
  public final LiveHeadlinesView trueLoveView;

  /**
   * Bound from id mixuserListView, with a lowercase u in the id.
   */
  @NonNull
  public final MixUserListView mixUserListView;

  /**
   * Declared as a plain View and left uncast in bind, so any view type with id net_work_dot is
   * accepted.
   */
  @NonNull
  public final View netWorkDot;

  @NonNull
  public final TextView netWorkText;

  /**
   * Bound from id network_layout, spelled without the underscore that the neighbouring net_work_
   * ids use.
   */
  @NonNull
  public final LinearLayout networkLayout;

  /**
   * Bound from id new_head_rl.
   */
  @NonNull
  public final RelativeLayout newHeadLayout;

  /**
   * Bound from id new_rl.
   */
  @NonNull
  public final RelativeLayout newLayout;

  @NonNull
  public final PathImageTouchView pathImageTouchView;

  /**
   * Bound from id pk_mic_close_LL.
   */
  @NonNull
  public final LinearLayout pkMicCloseLayout;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final LinearLayout redLayout;

  @NonNull
  public final TextView redPackageCount;

  /**
   * Bound from id renqiLL.
   */
  @NonNull
  public final LinearLayout renqiLayout;

  /**
   * Bound from id rl_reward and cast to ConstraintLayout, so the rl_ prefix does not describe its
   * class.
   */
  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final RoomEditView roomEditView;

  /**
   * Bound from id roomFlyMsgFL and cast to NormalFlyMsgView.
   */
  @NonNull
  public final NormalFlyMsgView roomFlyMsgView;

  @NonNull
  public final RoomGiftVote roomGiftVote;

  @NonNull
  public final RoomMsgRL roomMsgRL;

  @NonNull
  public final RoomSelectGameView roomSelectGame;

  /**
   * Bound from id room_tow_second_windows. A search for the field's spelling will not find that id
   * in the layout.
   */
  @NonNull
  public final RoomTwoSecondWindowsView roomTwoSecondWindows;

  @NonNull
  public final RoomUserListRL roomUserListRL;

  @NonNull
  public final RoomVoteProgressWindowsView roomVoteProgressWindow;

  @NonNull
  public final RoomVoteResultWindowView roomVoteResultWindow;

  @NonNull
  public final RoomWebRL roomWebRL;

  /**
   * Bound from id roomgiftRL, all in lowercase before the suffix, and typed as NewRoomGiftRl.
   */
  @NonNull
  public final NewRoomGiftRl roomGiftRL;

  @NonNull
  public final LinearLayout roomNumberLayout;

  @NonNull
  public final LinearLayout roomPwdLayout;

  /**
   * Bound from id roompwdinLL. It is a separate view from roomPwdLayout, which comes from
   * roompwdLL.
   */
  @NonNull
  public final LinearLayout roomPwdInLayout;

  /**
   * Bound from id roomviewRL.
   */
  @NonNull
  public final RelativeLayout roomViewRL;

  @NonNull
  public final ShouHuIconView shouhuIconView;

  @NonNull
  public final LinearLayout shouhuLayout;

  @NonNull
  public final ShouHuListView shouhuListView;

  /**
   * Bound from id shower_connect_timer and cast to RelativeLayout. The text it shows lives in
   * showerConnectTimerText.
   */
  @NonNull
  public final RelativeLayout showerConnectTimer;

  @NonNull
  public final TextView showerConnectTimerText;

  @NonNull
  public final ShowingGiftRL showingGiftRL;

  /**
   * Bound from id siv_reward_anim. The field holds the SVGAImageView only; nothing in this class
   * loads or starts an animation on it.
   */
  @NonNull
  public final SVGAImageView rewardAnimView;

  /**
   * Bound from id small_task_ll and cast to FrameLayout, not LinearLayout.
   */
  @NonNull
  public final FrameLayout smallTaskLayout;

  /**
   * Bound from id small_task_View, which has a capital V, and cast to ViewFlipper.
   */
  @NonNull
  public final ViewFlipper smallTaskView;

  @NonNull
  public final LinearLayout taskLayout;

  /**
   * Bound from id task_view. It is separate from taskFlipper, which comes from vf_task_view.
   */
  @NonNull
  public final LiveEveryDayTaskView taskView;

  /**
   * Declared as a plain View and left uncast in bind, so the view with id touchView can be of any
   * type.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final TextView anchorNameText;

  @NonNull
  public final TextView beautyTipText;

  @NonNull
  public final TextView connectNumText;

  /**
   * Bound from id tv_haomapre.
   */
  @NonNull
  public final TextView haomaPreText;

  @NonNull
  public final TextView openRewardText;

  /**
   * Bound from id tv_open_reward_txt. It is separate from openRewardText, which comes from
   * tv_open_reward.
   */
  @NonNull
  public final TextView openRewardTxtText;

  /**
   * Bound from id tv_people_number but cast to RelativeLayout, so the tv_ prefix does not make it
   * a TextView.
   */
  @NonNull
  public final RelativeLayout peopleNumberLayout;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final TextView pointNameText;

  @NonNull
  public final TextView roomNumberText;

  @NonNull
  public final TextView roomPwdText;

  @NonNull
  public final TextView shouhuNumText;

  @NonNull
  public final TextView viewNumText;

  @NonNull
  public final UserCardRL userCardRL;

  /**
   * Bound from id viewLiveRank.
   */
  @NonNull
  public final LiveRankView liveRankView;

  /**
   * Bound from id vf_task_view.
   */
  @NonNull
  public final ViewFlipper taskFlipper;

  /**
   * Bound from id vf_view.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Bound from id wish_anchor_view.
   */
  @NonNull
  public final WishAnchorView wishAnchorView;

  /**
   * Bound from id wish_view, the last id bind checks. A layout missing only this view still fails
   * after every other lookup has passed.
   */
  @NonNull
  public final WishView wishView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is ever null.
   * Many neighbouring parameters share a type, such as the long runs of TextView and LinearLayout.
   * If the argument order in bind and this parameter order drift apart, the code still compiles
   * but wires the wrong view to a field.
   */
  private ActivityFullscreenpushBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout activityLayout, @NonNull AdminUserRL adminUserRL,
      @NonNull RelativeLayout anchorLayout, @NonNull LinearLayout anchorNameLayout,
      @NonNull AvatarView avatarAnchor, @NonNull UltraViewPager pager,
      @NonNull RelativeLayout bannerBottom, @NonNull RecyclerView bannerDotRecycler,
      @NonNull RelativeLayout bannerLayout, @NonNull ConstraintLayout beautyTipsLayout,
      @NonNull BlackUserRL blackUserRL, @NonNull RoomBottomIconView bottomIconView,
      @NonNull LayoutConnectMicBinding connectMicBinding, @NonNull FloatBarView floatBar,
      @NonNull FloatBarSeasonTopThreeView seasonChampionBar, @NonNull FrameLayout superParentLayout,
      @NonNull FloatAdvFL floatAdvFirst, @NonNull FloatAdvFL floatAdvSecond,
      @NonNull FloatAdvFL floatAdvThird, @NonNull RelativeLayout grabRedPackageButton,
      @NonNull ImageView grabRedPackageImage, @NonNull TextView grabRedPackageTimer,
      @NonNull RelativeLayout grabRedPackageTimerLayout, @NonNull ImageView image,
      @NonNull ImageView headlinesImage, @NonNull ImageView twinkleImage,
      @NonNull ImageView beautyTipImage, @NonNull ImageView closeImage,
      @NonNull ImageView closeMicImage, @NonNull ImageView openTreasureImage,
      @NonNull LianMaiIconView lianmaiIconView, @NonNull TextView liveRankText,
      @NonNull LinearLayout openTreasureLayout, @NonNull LiveStickerView liveStickerView,
      @NonNull LuxGiftView luxGiftView, @NonNull LiveHeadlinesView trueLoveView,
      @NonNull MixUserListView mixUserListView, @NonNull View netWorkDot,
      @NonNull TextView netWorkText, @NonNull LinearLayout networkLayout,
      @NonNull RelativeLayout newHeadLayout, @NonNull RelativeLayout newLayout,
      @NonNull PathImageTouchView pathImageTouchView, @NonNull LinearLayout pkMicCloseLayout,
      @NonNull LinearLayout pointLayout, @NonNull LinearLayout redLayout,
      @NonNull TextView redPackageCount, @NonNull LinearLayout renqiLayout,
      @NonNull ConstraintLayout rewardLayout, @NonNull RoomEditView roomEditView,
      @NonNull NormalFlyMsgView roomFlyMsgView, @NonNull RoomGiftVote roomGiftVote,
      @NonNull RoomMsgRL roomMsgRL, @NonNull RoomSelectGameView roomSelectGame,
      @NonNull RoomTwoSecondWindowsView roomTwoSecondWindows, @NonNull RoomUserListRL roomUserListRL,
      @NonNull RoomVoteProgressWindowsView roomVoteProgressWindow,
      @NonNull RoomVoteResultWindowView roomVoteResultWindow, @NonNull RoomWebRL roomWebRL,
      @NonNull NewRoomGiftRl roomGiftRL, @NonNull LinearLayout roomNumberLayout,
      @NonNull LinearLayout roomPwdLayout, @NonNull LinearLayout roomPwdInLayout,
      @NonNull RelativeLayout roomViewRL, @NonNull ShouHuIconView shouhuIconView,
      @NonNull LinearLayout shouhuLayout, @NonNull ShouHuListView shouhuListView,
      @NonNull RelativeLayout showerConnectTimer, @NonNull TextView showerConnectTimerText,
      @NonNull ShowingGiftRL showingGiftRL, @NonNull SVGAImageView rewardAnimView,
      @NonNull FrameLayout smallTaskLayout, @NonNull ViewFlipper smallTaskView,
      @NonNull LinearLayout taskLayout, @NonNull LiveEveryDayTaskView taskView,
      @NonNull View touchView, @NonNull TextView anchorNameText, @NonNull TextView beautyTipText,
      @NonNull TextView connectNumText, @NonNull TextView haomaPreText,
      @NonNull TextView openRewardText, @NonNull TextView openRewardTxtText,
      @NonNull RelativeLayout peopleNumberLayout, @NonNull TextView pointText,
      @NonNull TextView pointNameText, @NonNull TextView roomNumberText,
      @NonNull TextView roomPwdText, @NonNull TextView shouhuNumText, @NonNull TextView viewNumText,
      @NonNull UserCardRL userCardRL, @NonNull LiveRankView liveRankView,
      @NonNull ViewFlipper taskFlipper, @NonNull ViewFlipper viewFlipper,
      @NonNull WishAnchorView wishAnchorView, @NonNull WishView wishView) {
    // Each field gets the reference it was passed, so the fields point at the live views in the
    // inflated tree, not at copies.
    this.rootLayout = rootLayout;
    this.activityLayout = activityLayout;
    this.adminUserRL = adminUserRL;
    this.anchorLayout = anchorLayout;
    this.anchorNameLayout = anchorNameLayout;
    this.avatarAnchor = avatarAnchor;
    this.pager = pager;
    this.bannerBottom = bannerBottom;
    this.bannerDotRecycler = bannerDotRecycler;
    this.bannerLayout = bannerLayout;
    this.beautyTipsLayout = beautyTipsLayout;
    this.blackUserRL = blackUserRL;
    this.bottomIconView = bottomIconView;
    this.connectMicBinding = connectMicBinding;
    this.floatBar = floatBar;
    this.seasonChampionBar = seasonChampionBar;
    this.superParentLayout = superParentLayout;
    this.floatAdvFirst = floatAdvFirst;
    this.floatAdvSecond = floatAdvSecond;
    this.floatAdvThird = floatAdvThird;
    this.grabRedPackageButton = grabRedPackageButton;
    this.grabRedPackageImage = grabRedPackageImage;
    this.grabRedPackageTimer = grabRedPackageTimer;
    this.grabRedPackageTimerLayout = grabRedPackageTimerLayout;
    this.image = image;
    this.headlinesImage = headlinesImage;
    this.twinkleImage = twinkleImage;
    this.beautyTipImage = beautyTipImage;
    this.closeImage = closeImage;
    this.closeMicImage = closeMicImage;
    this.openTreasureImage = openTreasureImage;
    this.lianmaiIconView = lianmaiIconView;
    this.liveRankText = liveRankText;
    this.openTreasureLayout = openTreasureLayout;
    this.liveStickerView = liveStickerView;
    this.luxGiftView = luxGiftView;
    this.trueLoveView = trueLoveView;
    this.mixUserListView = mixUserListView;
    this.netWorkDot = netWorkDot;
    this.netWorkText = netWorkText;
    this.networkLayout = networkLayout;
    this.newHeadLayout = newHeadLayout;
    this.newLayout = newLayout;
    this.pathImageTouchView = pathImageTouchView;
    this.pkMicCloseLayout = pkMicCloseLayout;
    this.pointLayout = pointLayout;
    this.redLayout = redLayout;
    this.redPackageCount = redPackageCount;
    this.renqiLayout = renqiLayout;
    this.rewardLayout = rewardLayout;
    this.roomEditView = roomEditView;
    this.roomFlyMsgView = roomFlyMsgView;
    this.roomGiftVote = roomGiftVote;
    this.roomMsgRL = roomMsgRL;
    this.roomSelectGame = roomSelectGame;
    this.roomTwoSecondWindows = roomTwoSecondWindows;
    this.roomUserListRL = roomUserListRL;
    this.roomVoteProgressWindow = roomVoteProgressWindow;
    this.roomVoteResultWindow = roomVoteResultWindow;
    this.roomWebRL = roomWebRL;
    this.roomGiftRL = roomGiftRL;
    this.roomNumberLayout = roomNumberLayout;
    this.roomPwdLayout = roomPwdLayout;
    this.roomPwdInLayout = roomPwdInLayout;
    this.roomViewRL = roomViewRL;
    this.shouhuIconView = shouhuIconView;
    this.shouhuLayout = shouhuLayout;
    this.shouhuListView = shouhuListView;
    this.showerConnectTimer = showerConnectTimer;
    this.showerConnectTimerText = showerConnectTimerText;
    this.showingGiftRL = showingGiftRL;
    this.rewardAnimView = rewardAnimView;
    this.smallTaskLayout = smallTaskLayout;
    this.smallTaskView = smallTaskView;
    this.taskLayout = taskLayout;
    this.taskView = taskView;
    this.touchView = touchView;
    this.anchorNameText = anchorNameText;
    this.beautyTipText = beautyTipText;
    this.connectNumText = connectNumText;
    this.haomaPreText = haomaPreText;
    this.openRewardText = openRewardText;
    this.openRewardTxtText = openRewardTxtText;
    this.peopleNumberLayout = peopleNumberLayout;
    this.pointText = pointText;
    this.pointNameText = pointNameText;
    this.roomNumberText = roomNumberText;
    this.roomPwdText = roomPwdText;
    this.shouhuNumText = shouhuNumText;
    this.viewNumText = viewNumText;
    this.userCardRL = userCardRL;
    this.liveRankView = liveRankView;
    this.taskFlipper = taskFlipper;
    this.viewFlipper = viewFlipper;
    this.wishAnchorView = wishAnchorView;
    this.wishView = wishView;
  }

  /**
   * Returns the FrameLayout that bind received. When the binding came from inflate, this is the
   * freshly inflated root that the caller attaches or hosts.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false. The root is
   * attached nowhere, and with no parent the inflater builds no LayoutParams for it from the
   * layout's own attributes, so the caller must attach it and supply any needed params.
   */
  @NonNull
  public static ActivityFullscreenpushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityFullscreenpushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root view rather than the
    // parent, which is what bind needs. A non-null parent still lets the inflater build matching
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_fullscreenpush, parent, false);
    // Attaching is done by hand after inflating, so the returned root stays the layout's own
    // FrameLayout even when it also ends up inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the exception is thrown with the new
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id, and the view itself must be a
   * FrameLayout. findViewById also checks rootView itself and stops at the first match in
   * depth-first order, so if an id appears twice in the tree, the first view found is bound.
   */
  @NonNull
  public static ActivityFullscreenpushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The labeled block gives every check a direct jump to the error path below, with id still
    // holding the lookup that failed. The return at the end of the block runs only when all checks
    // pass, so the code after the block runs only on failure.
    missingId: {
      // id is overwritten before each lookup rather than after it, so a break always reports the
      // id that was just searched for. Moving an assignment below its findViewById call would make
      // the message name the previous view.
      id = R.id.activityLL;
      // The cast runs before the null check. A null result passes the cast and then breaks out,
      // but a view found under the right id with the wrong class throws ClassCastException here,
      // not the missing-id exception.
      LinearLayout activityLayout = (LinearLayout) rootView.findViewById(id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.adminUserRL;
      AdminUserRL adminUserRL = (AdminUserRL) rootView.findViewById(id);
      if (adminUserRL == null) {
        break missingId;
      }

      id = R.id.anchorRL;
      RelativeLayout anchorLayout = (RelativeLayout) rootView.findViewById(id);
      if (anchorLayout == null) {
        break missingId;
      }

      id = R.id.anchornameLL;
      LinearLayout anchorNameLayout = (LinearLayout) rootView.findViewById(id);
      if (anchorNameLayout == null) {
        break missingId;
      }

      id = R.id.avatarAnchor;
      AvatarView avatarAnchor = (AvatarView) rootView.findViewById(id);
      if (avatarAnchor == null) {
        break missingId;
      }

      // The id is banner, while the field is named pager. Renaming either side means updating this
      // line.
      id = R.id.banner;
      UltraViewPager pager = (UltraViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.banner_bottom;
      RelativeLayout bannerBottom = (RelativeLayout) rootView.findViewById(id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = R.id.banner_dot_recycler_view;
      RecyclerView bannerDotRecycler = (RecyclerView) rootView.findViewById(id);
      if (bannerDotRecycler == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = (RelativeLayout) rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.beautyTipsLL;
      ConstraintLayout beautyTipsLayout = (ConstraintLayout) rootView.findViewById(id);
      if (beautyTipsLayout == null) {
        break missingId;
      }

      id = R.id.blackUserRL;
      BlackUserRL blackUserRL = (BlackUserRL) rootView.findViewById(id);
      if (blackUserRL == null) {
        break missingId;
      }

      id = R.id.bottomIconView;
      RoomBottomIconView bottomIconView = (RoomBottomIconView) rootView.findViewById(id);
      if (bottomIconView == null) {
        break missingId;
      }

      // This view is looked up as a plain View because LayoutConnectMicBinding wraps it next. Only
      // its presence is checked here.
      id = R.id.connect_mic_layout;
      View connect_mic_layout = rootView.findViewById(id);
      if (connect_mic_layout == null) {
        break missingId;
      }
      // The views inside that subtree are looked up by LayoutConnectMicBinding.bind, not through
      // this block's missingId path, so an error from them does not come from the code below.
      LayoutConnectMicBinding connectMicBinding = LayoutConnectMicBinding.bind(connect_mic_layout);

      id = R.id.fbv_bar;
      FloatBarView floatBar = (FloatBarView) rootView.findViewById(id);
      if (floatBar == null) {
        break missingId;
      }

      id = R.id.fbv_season_champion;
      FloatBarSeasonTopThreeView seasonChampionBar = (FloatBarSeasonTopThreeView) rootView.findViewById(id);
      if (seasonChampionBar == null) {
        break missingId;
      }

      id = R.id.fl_super_parent;
      FrameLayout superParentLayout = (FrameLayout) rootView.findViewById(id);
      if (superParentLayout == null) {
        break missingId;
      }

      // The three FloatAdvFL ids are checked in order: floatAdvFL, then floatAdvFL1, then
      // floatAdvFL2. If several are missing, the message names the first of these.
      id = R.id.floatAdvFL;
      FloatAdvFL floatAdvFirst = (FloatAdvFL) rootView.findViewById(id);
      if (floatAdvFirst == null) {
        break missingId;
      }

      id = R.id.floatAdvFL1;
      FloatAdvFL floatAdvSecond = (FloatAdvFL) rootView.findViewById(id);
      if (floatAdvSecond == null) {
        break missingId;
      }

      id = R.id.floatAdvFL2;
      FloatAdvFL floatAdvThird = (FloatAdvFL) rootView.findViewById(id);
      if (floatAdvThird == null) {
        break missingId;
      }

      id = R.id.grab_red_package_btn;
      RelativeLayout grabRedPackageButton = (RelativeLayout) rootView.findViewById(id);
      if (grabRedPackageButton == null) {
        break missingId;
      }

      id = R.id.grab_red_package_img;
      ImageView grabRedPackageImage = (ImageView) rootView.findViewById(id);
      if (grabRedPackageImage == null) {
        break missingId;
      }

      id = R.id.grab_red_package_timer;
      TextView grabRedPackageTimer = (TextView) rootView.findViewById(id);
      if (grabRedPackageTimer == null) {
        break missingId;
      }

      id = R.id.grab_red_package_timer_layout;
      RelativeLayout grabRedPackageTimerLayout = (RelativeLayout) rootView.findViewById(id);
      if (grabRedPackageTimerLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_headlines;
      ImageView headlinesImage = (ImageView) rootView.findViewById(id);
      if (headlinesImage == null) {
        break missingId;
      }

      id = R.id.img_twinkle;
      ImageView twinkleImage = (ImageView) rootView.findViewById(id);
      if (twinkleImage == null) {
        break missingId;
      }

      id = R.id.iv_beauty_tip_img;
      ImageView beautyTipImage = (ImageView) rootView.findViewById(id);
      if (beautyTipImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_close_mic;
      ImageView closeMicImage = (ImageView) rootView.findViewById(id);
      if (closeMicImage == null) {
        break missingId;
      }

      id = R.id.iv_open_treasure;
      ImageView openTreasureImage = (ImageView) rootView.findViewById(id);
      if (openTreasureImage == null) {
        break missingId;
      }

      id = R.id.lianmaiIconView;
      LianMaiIconView lianmaiIconView = (LianMaiIconView) rootView.findViewById(id);
      if (lianmaiIconView == null) {
        break missingId;
      }

      id = R.id.live_rank_text;
      TextView liveRankText = (TextView) rootView.findViewById(id);
      if (liveRankText == null) {
        break missingId;
      }

      id = R.id.ll_open_treasure;
      LinearLayout openTreasureLayout = (LinearLayout) rootView.findViewById(id);
      if (openTreasureLayout == null) {
        break missingId;
      }

      id = R.id.lsv_view;
      LiveStickerView liveStickerView = (LiveStickerView) rootView.findViewById(id);
      if (liveStickerView == null) {
        break missingId;
      }

      id = R.id.luxGiftView;
      LuxGiftView luxGiftView = (LuxGiftView) rootView.findViewById(id);
      if (luxGiftView == null) {
        break missingId;
      }

      id = R.id.lv_true_love;
      LiveHeadlinesView trueLoveView = (LiveHeadlinesView) rootView.findViewById(id);
      if (trueLoveView == null) {
        break missingId;
      }

      id = R.id.mixuserListView;
      MixUserListView mixUserListView = (MixUserListView) rootView.findViewById(id);
      if (mixUserListView == null) {
        break missingId;
      }

      // There is no cast here, so a view of any class under net_work_dot satisfies this check.
      id = R.id.net_work_dot;
      View netWorkDot = rootView.findViewById(id);
      if (netWorkDot == null) {
        break missingId;
      }

      id = R.id.net_work_text;
      TextView netWorkText = (TextView) rootView.findViewById(id);
      if (netWorkText == null) {
        break missingId;
      }

      id = R.id.network_layout;
      LinearLayout networkLayout = (LinearLayout) rootView.findViewById(id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.new_head_rl;
      RelativeLayout newHeadLayout = (RelativeLayout) rootView.findViewById(id);
      if (newHeadLayout == null) {
        break missingId;
      }

      id = R.id.new_rl;
      RelativeLayout newLayout = (RelativeLayout) rootView.findViewById(id);
      if (newLayout == null) {
        break missingId;
      }

      id = R.id.pathImageTouchView;
      PathImageTouchView pathImageTouchView = (PathImageTouchView) rootView.findViewById(id);
      if (pathImageTouchView == null) {
        break missingId;
      }

      id = R.id.pk_mic_close_LL;
      LinearLayout pkMicCloseLayout = (LinearLayout) rootView.findViewById(id);
      if (pkMicCloseLayout == null) {
        break missingId;
      }

      id = R.id.pointLL;
      LinearLayout pointLayout = (LinearLayout) rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.redLL;
      LinearLayout redLayout = (LinearLayout) rootView.findViewById(id);
      if (redLayout == null) {
        break missingId;
      }

      id = R.id.red_package_count;
      TextView redPackageCount = (TextView) rootView.findViewById(id);
      if (redPackageCount == null) {
        break missingId;
      }

      id = R.id.renqiLL;
      LinearLayout renqiLayout = (LinearLayout) rootView.findViewById(id);
      if (renqiLayout == null) {
        break missingId;
      }

      id = R.id.rl_reward;
      ConstraintLayout rewardLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.roomEditView;
      RoomEditView roomEditView = (RoomEditView) rootView.findViewById(id);
      if (roomEditView == null) {
        break missingId;
      }

      id = R.id.roomFlyMsgFL;
      NormalFlyMsgView roomFlyMsgView = (NormalFlyMsgView) rootView.findViewById(id);
      if (roomFlyMsgView == null) {
        break missingId;
      }

      id = R.id.room_gift_vote;
      RoomGiftVote roomGiftVote = (RoomGiftVote) rootView.findViewById(id);
      if (roomGiftVote == null) {
        break missingId;
      }

      id = R.id.roomMsgRL;
      RoomMsgRL roomMsgRL = (RoomMsgRL) rootView.findViewById(id);
      if (roomMsgRL == null) {
        break missingId;
      }

      id = R.id.room_select_game;
      RoomSelectGameView roomSelectGame = (RoomSelectGameView) rootView.findViewById(id);
      if (roomSelectGame == null) {
        break missingId;
      }

      // The id is spelled room_tow_second_windows, and it must match the layout exactly or this
      // check breaks out.
      id = R.id.room_tow_second_windows;
      RoomTwoSecondWindowsView roomTwoSecondWindows = (RoomTwoSecondWindowsView) rootView.findViewById(id);
      if (roomTwoSecondWindows == null) {
        break missingId;
      }

      id = R.id.roomUserListRL;
      RoomUserListRL roomUserListRL = (RoomUserListRL) rootView.findViewById(id);
      if (roomUserListRL == null) {
        break missingId;
      }

      id = R.id.room_vote_progress_window;
      RoomVoteProgressWindowsView roomVoteProgressWindow = (RoomVoteProgressWindowsView) rootView.findViewById(id);
      if (roomVoteProgressWindow == null) {
        break missingId;
      }

      id = R.id.room_vote_result_window;
      RoomVoteResultWindowView roomVoteResultWindow = (RoomVoteResultWindowView) rootView.findViewById(id);
      if (roomVoteResultWindow == null) {
        break missingId;
      }

      id = R.id.roomWebRL;
      RoomWebRL roomWebRL = (RoomWebRL) rootView.findViewById(id);
      if (roomWebRL == null) {
        break missingId;
      }

      id = R.id.roomgiftRL;
      NewRoomGiftRl roomGiftRL = (NewRoomGiftRl) rootView.findViewById(id);
      if (roomGiftRL == null) {
        break missingId;
      }

      id = R.id.roomnumberLL;
      LinearLayout roomNumberLayout = (LinearLayout) rootView.findViewById(id);
      if (roomNumberLayout == null) {
        break missingId;
      }

      id = R.id.roompwdLL;
      LinearLayout roomPwdLayout = (LinearLayout) rootView.findViewById(id);
      if (roomPwdLayout == null) {
        break missingId;
      }

      id = R.id.roompwdinLL;
      LinearLayout roomPwdInLayout = (LinearLayout) rootView.findViewById(id);
      if (roomPwdInLayout == null) {
        break missingId;
      }

      id = R.id.roomviewRL;
      RelativeLayout roomViewRL = (RelativeLayout) rootView.findViewById(id);
      if (roomViewRL == null) {
        break missingId;
      }

      id = R.id.shouhuIconView;
      ShouHuIconView shouhuIconView = (ShouHuIconView) rootView.findViewById(id);
      if (shouhuIconView == null) {
        break missingId;
      }

      id = R.id.shouhuLL;
      LinearLayout shouhuLayout = (LinearLayout) rootView.findViewById(id);
      if (shouhuLayout == null) {
        break missingId;
      }

      id = R.id.shouhuListView;
      ShouHuListView shouhuListView = (ShouHuListView) rootView.findViewById(id);
      if (shouhuListView == null) {
        break missingId;
      }

      id = R.id.shower_connect_timer;
      RelativeLayout showerConnectTimer = (RelativeLayout) rootView.findViewById(id);
      if (showerConnectTimer == null) {
        break missingId;
      }

      id = R.id.shower_connect_timer_text;
      TextView showerConnectTimerText = (TextView) rootView.findViewById(id);
      if (showerConnectTimerText == null) {
        break missingId;
      }

      id = R.id.showingGiftRL;
      ShowingGiftRL showingGiftRL = (ShowingGiftRL) rootView.findViewById(id);
      if (showingGiftRL == null) {
        break missingId;
      }

      id = R.id.siv_reward_anim;
      SVGAImageView rewardAnimView = (SVGAImageView) rootView.findViewById(id);
      if (rewardAnimView == null) {
        break missingId;
      }

      // The id small_task_ll must name a FrameLayout; any other class throws ClassCastException on
      // this line.
      id = R.id.small_task_ll;
      FrameLayout smallTaskLayout = (FrameLayout) rootView.findViewById(id);
      if (smallTaskLayout == null) {
        break missingId;
      }

      id = R.id.small_task_View;
      ViewFlipper smallTaskView = (ViewFlipper) rootView.findViewById(id);
      if (smallTaskView == null) {
        break missingId;
      }

      id = R.id.taskLL;
      LinearLayout taskLayout = (LinearLayout) rootView.findViewById(id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.task_view;
      LiveEveryDayTaskView taskView = (LiveEveryDayTaskView) rootView.findViewById(id);
      if (taskView == null) {
        break missingId;
      }

      // Like netWorkDot, this is an uncast View, so only the presence of id touchView is required.
      id = R.id.touchView;
      View touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_anchorname;
      TextView anchorNameText = (TextView) rootView.findViewById(id);
      if (anchorNameText == null) {
        break missingId;
      }

      id = R.id.tv_beauty_tip_txt;
      TextView beautyTipText = (TextView) rootView.findViewById(id);
      if (beautyTipText == null) {
        break missingId;
      }

      id = R.id.tv_connect_num;
      TextView connectNumText = (TextView) rootView.findViewById(id);
      if (connectNumText == null) {
        break missingId;
      }

      id = R.id.tv_haomapre;
      TextView haomaPreText = (TextView) rootView.findViewById(id);
      if (haomaPreText == null) {
        break missingId;
      }

      id = R.id.tv_open_reward;
      TextView openRewardText = (TextView) rootView.findViewById(id);
      if (openRewardText == null) {
        break missingId;
      }

      id = R.id.tv_open_reward_txt;
      TextView openRewardTxtText = (TextView) rootView.findViewById(id);
      if (openRewardTxtText == null) {
        break missingId;
      }

      // The view with id tv_people_number is cast to RelativeLayout. A TextView under that id
      // would throw ClassCastException here.
      id = R.id.tv_people_number;
      RelativeLayout peopleNumberLayout = (RelativeLayout) rootView.findViewById(id);
      if (peopleNumberLayout == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView pointText = (TextView) rootView.findViewById(id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.tv_pointname;
      TextView pointNameText = (TextView) rootView.findViewById(id);
      if (pointNameText == null) {
        break missingId;
      }

      id = R.id.tv_roomnumber;
      TextView roomNumberText = (TextView) rootView.findViewById(id);
      if (roomNumberText == null) {
        break missingId;
      }

      id = R.id.tv_roompwd;
      TextView roomPwdText = (TextView) rootView.findViewById(id);
      if (roomPwdText == null) {
        break missingId;
      }

      id = R.id.tv_shouhunum;
      TextView shouhuNumText = (TextView) rootView.findViewById(id);
      if (shouhuNumText == null) {
        break missingId;
      }

      id = R.id.tv_viewnum;
      TextView viewNumText = (TextView) rootView.findViewById(id);
      if (viewNumText == null) {
        break missingId;
      }

      id = R.id.userCardRL;
      UserCardRL userCardRL = (UserCardRL) rootView.findViewById(id);
      if (userCardRL == null) {
        break missingId;
      }

      id = R.id.viewLiveRank;
      LiveRankView liveRankView = (LiveRankView) rootView.findViewById(id);
      if (liveRankView == null) {
        break missingId;
      }

      id = R.id.vf_task_view;
      ViewFlipper taskFlipper = (ViewFlipper) rootView.findViewById(id);
      if (taskFlipper == null) {
        break missingId;
      }

      id = R.id.vf_view;
      ViewFlipper viewFlipper = (ViewFlipper) rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.wish_anchor_view;
      WishAnchorView wishAnchorView = (WishAnchorView) rootView.findViewById(id);
      if (wishAnchorView == null) {
        break missingId;
      }

      id = R.id.wish_view;
      WishView wishView = (WishView) rootView.findViewById(id);
      if (wishView == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout runs only here, after every lookup. A root of another
      // class that contains every id passes all the checks above and then throws
      // ClassCastException at this point, not the missing-id exception.
      return new ActivityFullscreenpushBinding((FrameLayout) rootView, activityLayout, adminUserRL,
          anchorLayout, anchorNameLayout, avatarAnchor, pager, bannerBottom, bannerDotRecycler,
          bannerLayout, beautyTipsLayout, blackUserRL, bottomIconView, connectMicBinding, floatBar,
          seasonChampionBar, superParentLayout, floatAdvFirst, floatAdvSecond, floatAdvThird,
          grabRedPackageButton, grabRedPackageImage, grabRedPackageTimer, grabRedPackageTimerLayout,
          image, headlinesImage, twinkleImage, beautyTipImage, closeImage, closeMicImage,
          openTreasureImage, lianmaiIconView, liveRankText, openTreasureLayout, liveStickerView,
          luxGiftView, trueLoveView, mixUserListView, netWorkDot, netWorkText, networkLayout,
          newHeadLayout, newLayout, pathImageTouchView, pkMicCloseLayout, pointLayout,
          redLayout, redPackageCount, renqiLayout, rewardLayout, roomEditView, roomFlyMsgView,
          roomGiftVote, roomMsgRL, roomSelectGame, roomTwoSecondWindows, roomUserListRL,
          roomVoteProgressWindow, roomVoteResultWindow, roomWebRL, roomGiftRL, roomNumberLayout,
          roomPwdLayout, roomPwdInLayout, roomViewRL, shouhuIconView, shouhuLayout,
          shouhuListView, showerConnectTimer, showerConnectTimerText, showingGiftRL, rewardAnimView,
          smallTaskLayout, smallTaskView, taskLayout, taskView, touchView, anchorNameText,
          beautyTipText, connectNumText, haomaPreText, openRewardText, openRewardTxtText,
          peopleNumberLayout, pointText, pointNameText, roomNumberText, roomPwdText, shouhuNumText,
          viewNumText, userCardRL, liveRankView, taskFlipper, viewFlipper, wishAnchorView, wishView);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName returns a
    // string in the form package:type/entry. For example, if every view but wish_view is present,
    // all checks up to the last one pass, id is R.id.wish_view, and the message ends with
    // :id/wish_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so it never hands back a partly filled binding.
    // Callers see one exception naming a single id, even when several views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
