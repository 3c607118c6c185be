/*
 * Binds the views of the item_new_full_screen_pull layout to typed final fields, so callers can
 * reach each child without their own findViewById calls. Callers can inflate the layout through
 * either inflate method, and both end in bind, or they can pass a root they already inflated
 * straight to bind. bind looks up every required id in a fixed order inside one labeled block and
 * stops at the first id that yields null. It then turns that id into an exception message. Only
 * when every lookup succeeds does it call the private constructor, which stores the references.
 * The root must be a FrameLayout, and the included connect-mic view is wrapped in a nested binding
 * of its own.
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

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.view.FloatBarSeasonTopThreeView;
import com.landelia.doulan.kotlin.view.FloatBarView;
import com.landelia.doulan.module.room.extra.RoomCloseView;
import com.landelia.doulan.module.room.extra.VideoPauseView;
import com.landelia.doulan.newpro.module.live.view.LiveEveryDayTaskView;
import com.landelia.doulan.newpro.module.live.view.LiveHeadlinesView;
import com.landelia.doulan.newpro.module.live.view.LiveRankView;
import com.landelia.doulan.newpro.module.live.view.LiveStickerView;
import com.landelia.doulan.newpro.module.live.view.MixUserListView;
import com.landelia.doulan.newpro.module.view.WishView;
import com.landelia.doulan.widget.view.PeriscopeLayout;
import com.landelia.doulan.widget.view.lianmai.LianMaiIconView;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roombottomicon.RoomBottomIconView;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomfollow.RoomFollowTipView;
import com.landelia.doulan.widget.view.roomgame.RoomTwoSecondWindowsView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteProgressWindowsView;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roommsg.RoomMsgRL;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuIconView;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminUserRL;
import com.landelia.doulan.widget.view.roomuser.adminuser.BlackUserRL;
import com.landelia.doulan.widget.view.roomuser.normal.RoomUserListRL;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.usercard.UserCardRL;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tmall.ultraviewpager.UltraViewPager;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Holds one reference per bound child. Every field is final and set once in the constructor, so an
 * instance keeps pointing at the views it was built from and never looks them up again, even if
 * the tree later changes.
 */
public final class ItemNewFullScreenPullBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind passes the same object for the rootFL
     * field, so this field and rootFL refer to one FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout activityLL;

    @NonNull
    public final AdminUserRL adminUserRL;

    @NonNull
    public final RelativeLayout anchorRL;

    /**
     * Found through R.id.anchornameLL, whose letter case differs from this field's name. The
     * layout must carry the id spelling, not the field spelling.
     */
    @NonNull
    public final LinearLayout anchorNameLL;

    @NonNull
    public final AvatarView avatarAnchor;

    @NonNull
    public final UltraViewPager banner;

    @NonNull
    public final RelativeLayout bannerBottom;

    @NonNull
    public final RecyclerView bannerDotRecyclerView;

    @NonNull
    public final RelativeLayout bannerLayout;

    @NonNull
    public final BlackUserRL blackUserRL;

    @NonNull
    public final RoomBottomIconView bottomIconView;

    /**
     * Holds a nested binding for the included connect-mic layout rather than a View. The included
     * root and its children are reached through that binding's own members.
     */
    @NonNull
    public final LayoutConnectMicBinding connectMicLayout;

    @NonNull
    public final DanmakuView danmaku;

    @NonNull
    public final FloatBarView fbvBar;

    @NonNull
    public final FloatBarSeasonTopThreeView fbvSeasonChampion;

    @NonNull
    public final RelativeLayout flSuperParent;

    /**
     * floatAdvFL, floatAdvFL1 and floatAdvFL2 share one class and are told apart only by their
     * three ids. Swapping those ids in the layout silently swaps which field gets which view.
     */
    @NonNull
    public final FloatAdvFL floatAdvFL;

    @NonNull
    public final FloatAdvFL floatAdvFL1;

    @NonNull
    public final FloatAdvFL floatAdvFL2;

    @NonNull
    public final LinearLayout glViewLL;

    @NonNull
    public final RelativeLayout grabRedPackageBtn;

    @NonNull
    public final ImageView grabRedPackageImg;

    @NonNull
    public final TextView grabRedPackageTimer;

    @NonNull
    public final RelativeLayout grabRedPackageTimerLayout;

    @NonNull
    public final PeriscopeLayout heartPL;

    @NonNull
    public final ImageView imgHeadlines;

    @NonNull
    public final ImageView imgLoadAnimation;

    @NonNull
    public final ImageView imgLoadBg;

    @NonNull
    public final ImageView imgTwinkle;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCloseMic;

    @NonNull
    public final ImageView ivFinishClose;

    @NonNull
    public final ImageView ivFinishFollow;

    @NonNull
    public final RoundedImageView ivFinishHead;

    @NonNull
    public final ImageView ivOpenTreasure;

    /**
     * Typed as TextView even though the fields beside it with the same iv prefix are ImageViews.
     * bind assigns the view found at iv_rotation_video to a TextView local, so that view must be a
     * TextView or a subclass.
     */
    @NonNull
    public final TextView ivRotationVideo;

    @NonNull
    public final LianMaiIconView lianmaiIconView;

    @NonNull
    public final RelativeLayout liveMoreRL;

    @NonNull
    public final TextView liveRankText;

    @NonNull
    public final LinearLayout llOpenTreasure;

    @NonNull
    public final RelativeLayout loadRL;

    @NonNull
    public final LiveRankView lrvRank;

    @NonNull
    public final LiveStickerView lsvView;

    @NonNull
    public final LuxGiftView luxGiftView;

    @NonNull
    public final LiveHeadlinesView lvTrueLove;

    @NonNull
    public final MixUserListView mixuserListView;

    @NonNull
    public final RelativeLayout newHeadRL;

    /**
     * Not found by id: bind casts the root view itself. This is therefore the same object as
     * rootView and as the value getRoot returns.
     */
    @NonNull
    public final FrameLayout rootFL;

    @NonNull
    public final RelativeLayout pkMicRL;

    @NonNull
    public final LinearLayout pkMicCloseLL;

    @NonNull
    public final LinearLayout pointLL;

    @NonNull
    public final TextView redPackageCount;

    @NonNull
    public final LinearLayout renqiLL;

    @NonNull
    public final ConstraintLayout rlReward;

    @NonNull
    public final RelativeLayout rlRoomGift;

    @NonNull
    public final RoomCloseView roomCloseView;

    @NonNull
    public final NormalFlyMsgView roomFlyMsgFL;

    @NonNull
    public final RoomFollowTipView roomFollowTipView;

    @NonNull
    public final RoomMsgRL roomMsgRL;

    /**
     * The field and its id use the spelling "tow" (room_tow_second_windows), while the class uses
     * "Two". Searches for the lookup need the id's spelling.
     */
    @NonNull
    public final RoomTwoSecondWindowsView roomTowSecondWindows;

    @NonNull
    public final RoomUserListRL roomUserListRL;

    @NonNull
    public final RoomVoteProgressWindowsView roomVoteProgressWindow;

    @NonNull
    public final LinearLayout roomnumberLL;

    @NonNull
    public final RelativeLayout rvFinishRL;

    @NonNull
    public final ShouHuIconView shouhuIconView;

    @NonNull
    public final RelativeLayout showMicRL;

    @NonNull
    public final RelativeLayout showerConnectTimer;

    @NonNull
    public final TextView showerConnectTimerText;

    @NonNull
    public final ShowingGiftRL showingGiftRL;

    /**
     * sivRewardAnim and svgaRewardBoxMove are both SVGAImageView and are found by separate ids.
     * This class only holds them and starts no animation on either one.
     */
    @NonNull
    public final SVGAImageView sivRewardAnim;

    @NonNull
    public final RelativeLayout smallTaskLL;

    /**
     * Found under small_task_View, an id with mixed letter case. R field names are case-sensitive,
     * so the layout id must match that spelling exactly.
     */
    @NonNull
    public final ViewFlipper smallTaskView;

    @NonNull
    public final SVGAImageView svgaRewardBoxMove;

    @NonNull
    public final LinearLayout taskLL;

    @NonNull
    public final LiveEveryDayTaskView taskView;

    @NonNull
    public final LinearLayout touchLL;

    @NonNull
    public final RelativeLayout tvAnchorFollowStatus;

    @NonNull
    public final RelativeLayout tvAnchorShouhu;

    @NonNull
    public final TextView tvAnchorname;

    @NonNull
    public final TextView tvFinishName;

    @NonNull
    public final TextView tvFinishTip;

    @NonNull
    public final TextView tvHaomapre;

    @NonNull
    public final TextView tvOpenReward;

    @NonNull
    public final TextView tvOpenRewardTxt;

    @NonNull
    public final TextView tvShouhunum;

    @NonNull
    public final TextView tvStarPoint;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvViewnum;

    @NonNull
    public final UserCardRL userCardRL;

    @NonNull
    public final ViewFlipper vfTaskView;

    @NonNull
    public final ViewFlipper vfView;

    @NonNull
    public final VideoPauseView videoPauseView;

    @NonNull
    public final TXCloudVideoView videoView;

    @NonNull
    public final WishView wishView;

    private ItemNewFullScreenPullBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout activityLL,
            @NonNull AdminUserRL adminUserRL,
            @NonNull RelativeLayout anchorRL,
            @NonNull LinearLayout anchorNameLL,
            @NonNull AvatarView avatarAnchor,
            @NonNull UltraViewPager banner,
            @NonNull RelativeLayout bannerBottom,
            @NonNull RecyclerView bannerDotRecyclerView,
            @NonNull RelativeLayout bannerLayout,
            @NonNull BlackUserRL blackUserRL,
            @NonNull RoomBottomIconView bottomIconView,
            @NonNull LayoutConnectMicBinding connectMicLayout,
            @NonNull DanmakuView danmaku,
            @NonNull FloatBarView fbvBar,
            @NonNull FloatBarSeasonTopThreeView fbvSeasonChampion,
            @NonNull RelativeLayout flSuperParent,
            @NonNull FloatAdvFL floatAdvFL,
            @NonNull FloatAdvFL floatAdvFL1,
            @NonNull FloatAdvFL floatAdvFL2,
            @NonNull LinearLayout glViewLL,
            @NonNull RelativeLayout grabRedPackageBtn,
            @NonNull ImageView grabRedPackageImg,
            @NonNull TextView grabRedPackageTimer,
            @NonNull RelativeLayout grabRedPackageTimerLayout,
            @NonNull PeriscopeLayout heartPL,
            @NonNull ImageView imgHeadlines,
            @NonNull ImageView imgLoadAnimation,
            @NonNull ImageView imgLoadBg,
            @NonNull ImageView imgTwinkle,
            @NonNull ImageView ivChange,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivCloseMic,
            @NonNull ImageView ivFinishClose,
            @NonNull ImageView ivFinishFollow,
            @NonNull RoundedImageView ivFinishHead,
            @NonNull ImageView ivOpenTreasure,
            @NonNull TextView ivRotationVideo,
            @NonNull LianMaiIconView lianmaiIconView,
            @NonNull RelativeLayout liveMoreRL,
            @NonNull TextView liveRankText,
            @NonNull LinearLayout llOpenTreasure,
            @NonNull RelativeLayout loadRL,
            @NonNull LiveRankView lrvRank,
            @NonNull LiveStickerView lsvView,
            @NonNull LuxGiftView luxGiftView,
            @NonNull LiveHeadlinesView lvTrueLove,
            @NonNull MixUserListView mixuserListView,
            @NonNull RelativeLayout newHeadRL,
            @NonNull FrameLayout rootFL,
            @NonNull RelativeLayout pkMicRL,
            @NonNull LinearLayout pkMicCloseLL,
            @NonNull LinearLayout pointLL,
            @NonNull TextView redPackageCount,
            @NonNull LinearLayout renqiLL,
            @NonNull ConstraintLayout rlReward,
            @NonNull RelativeLayout rlRoomGift,
            @NonNull RoomCloseView roomCloseView,
            @NonNull NormalFlyMsgView roomFlyMsgFL,
            @NonNull RoomFollowTipView roomFollowTipView,
            @NonNull RoomMsgRL roomMsgRL,
            @NonNull RoomTwoSecondWindowsView roomTowSecondWindows,
            @NonNull RoomUserListRL roomUserListRL,
            @NonNull RoomVoteProgressWindowsView roomVoteProgressWindow,
            @NonNull LinearLayout roomnumberLL,
            @NonNull RelativeLayout rvFinishRL,
            @NonNull ShouHuIconView shouhuIconView,
            @NonNull RelativeLayout showMicRL,
            @NonNull RelativeLayout showerConnectTimer,
            @NonNull TextView showerConnectTimerText,
            @NonNull ShowingGiftRL showingGiftRL,
            @NonNull SVGAImageView sivRewardAnim,
            @NonNull RelativeLayout smallTaskLL,
            @NonNull ViewFlipper smallTaskView,
            @NonNull SVGAImageView svgaRewardBoxMove,
            @NonNull LinearLayout taskLL,
            @NonNull LiveEveryDayTaskView taskView,
            @NonNull LinearLayout touchLL,
            @NonNull RelativeLayout tvAnchorFollowStatus,
            @NonNull RelativeLayout tvAnchorShouhu,
            @NonNull TextView tvAnchorname,
            @NonNull TextView tvFinishName,
            @NonNull TextView tvFinishTip,
            @NonNull TextView tvHaomapre,
            @NonNull TextView tvOpenReward,
            @NonNull TextView tvOpenRewardTxt,
            @NonNull TextView tvShouhunum,
            @NonNull TextView tvStarPoint,
            @NonNull TextView tvTip,
            @NonNull TextView tvViewnum,
            @NonNull UserCardRL userCardRL,
            @NonNull ViewFlipper vfTaskView,
            @NonNull ViewFlipper vfView,
            @NonNull VideoPauseView videoPauseView,
            @NonNull TXCloudVideoView videoView,
            @NonNull WishView wishView) {
        this.rootView = rootView;
        this.activityLL = activityLL;
        this.adminUserRL = adminUserRL;
        this.anchorRL = anchorRL;
        this.anchorNameLL = anchorNameLL;
        this.avatarAnchor = avatarAnchor;
        this.banner = banner;
        this.bannerBottom = bannerBottom;
        this.bannerDotRecyclerView = bannerDotRecyclerView;
        this.bannerLayout = bannerLayout;
        this.blackUserRL = blackUserRL;
        this.bottomIconView = bottomIconView;
        // Keeps the nested binding that bind built from the include, so views inside the include
        // are reached through it rather than through fields of this class.
        this.connectMicLayout = connectMicLayout;
        this.danmaku = danmaku;
        this.fbvBar = fbvBar;
        this.fbvSeasonChampion = fbvSeasonChampion;
        this.flSuperParent = flSuperParent;
        this.floatAdvFL = floatAdvFL;
        this.floatAdvFL1 = floatAdvFL1;
        this.floatAdvFL2 = floatAdvFL2;
        this.glViewLL = glViewLL;
        this.grabRedPackageBtn = grabRedPackageBtn;
        this.grabRedPackageImg = grabRedPackageImg;
        this.grabRedPackageTimer = grabRedPackageTimer;
        this.grabRedPackageTimerLayout = grabRedPackageTimerLayout;
        this.heartPL = heartPL;
        this.imgHeadlines = imgHeadlines;
        this.imgLoadAnimation = imgLoadAnimation;
        this.imgLoadBg = imgLoadBg;
        this.imgTwinkle = imgTwinkle;
        this.ivChange = ivChange;
        this.ivClose = ivClose;
        this.ivCloseMic = ivCloseMic;
        this.ivFinishClose = ivFinishClose;
        this.ivFinishFollow = ivFinishFollow;
        this.ivFinishHead = ivFinishHead;
        this.ivOpenTreasure = ivOpenTreasure;
        this.ivRotationVideo = ivRotationVideo;
        this.lianmaiIconView = lianmaiIconView;
        this.liveMoreRL = liveMoreRL;
        this.liveRankText = liveRankText;
        this.llOpenTreasure = llOpenTreasure;
        this.loadRL = loadRL;
        this.lrvRank = lrvRank;
        this.lsvView = lsvView;
        this.luxGiftView = luxGiftView;
        this.lvTrueLove = lvTrueLove;
        this.mixuserListView = mixuserListView;
        this.newHeadRL = newHeadRL;
        // Receives the same FrameLayout that rootView received. Both names stay valid and always
        // refer to one object.
        this.rootFL = rootFL;
        this.pkMicRL = pkMicRL;
        this.pkMicCloseLL = pkMicCloseLL;
        this.pointLL = pointLL;
        this.redPackageCount = redPackageCount;
        this.renqiLL = renqiLL;
        this.rlReward = rlReward;
        this.rlRoomGift = rlRoomGift;
        this.roomCloseView = roomCloseView;
        this.roomFlyMsgFL = roomFlyMsgFL;
        this.roomFollowTipView = roomFollowTipView;
        this.roomMsgRL = roomMsgRL;
        this.roomTowSecondWindows = roomTowSecondWindows;
        this.roomUserListRL = roomUserListRL;
        this.roomVoteProgressWindow = roomVoteProgressWindow;
        this.roomnumberLL = roomnumberLL;
        this.rvFinishRL = rvFinishRL;
        this.shouhuIconView = shouhuIconView;
        this.showMicRL = showMicRL;
        this.showerConnectTimer = showerConnectTimer;
        this.showerConnectTimerText = showerConnectTimerText;
        this.showingGiftRL = showingGiftRL;
        this.sivRewardAnim = sivRewardAnim;
        this.smallTaskLL = smallTaskLL;
        this.smallTaskView = smallTaskView;
        this.svgaRewardBoxMove = svgaRewardBoxMove;
        this.taskLL = taskLL;
        this.taskView = taskView;
        this.touchLL = touchLL;
        this.tvAnchorFollowStatus = tvAnchorFollowStatus;
        this.tvAnchorShouhu = tvAnchorShouhu;
        this.tvAnchorname = tvAnchorname;
        this.tvFinishName = tvFinishName;
        this.tvFinishTip = tvFinishTip;
        this.tvHaomapre = tvHaomapre;
        this.tvOpenReward = tvOpenReward;
        this.tvOpenRewardTxt = tvOpenRewardTxt;
        this.tvShouhunum = tvShouhunum;
        this.tvStarPoint = tvStarPoint;
        this.tvTip = tvTip;
        this.tvViewnum = tvViewnum;
        this.userCardRL = userCardRL;
        this.vfTaskView = vfTaskView;
        this.vfView = vfView;
        this.videoPauseView = videoPauseView;
        this.videoView = videoView;
        this.wishView = wishView;
    }

    /**
     * Meets the ViewBinding contract by returning the FrameLayout stored at construction. The
     * narrower FrameLayout return type lets callers use it as a FrameLayout without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent the inflater has no
     * container to build layout params for the root, so the caller must add getRoot to a container
     * and give it params there.
     */
    @NonNull
    public static ItemNewFullScreenPullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it if asked, then binds it. When attachToParent is true,
     * parent must be non-null, because the code calls parent.addView on it directly.
     */
    @NonNull
    public static ItemNewFullScreenPullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when the caller wants to attach. A non-null
        // parent still lets the inflater create layout params for the root. Passing false also
        // makes inflate return the layout's own root rather than the parent, and that root is what
        // bind needs to cast to FrameLayout.
        View root = inflater.inflate(R.layout.item_new_full_screen_pull, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child. It carries the layout params created
            // during inflation, which the inflater set on the root because a parent was supplied.
            parent.addView(root);
        }
        // Binding runs after attaching. A missing id therefore throws only once the root is
        // already inside the parent, and the caller is left with an attached view and no binding.
        return bind(root);
    }

    /**
     * Works on any view tree that holds the expected ids, whether it was inflated here or
     * elsewhere. findViewById searches rootView and its descendants and returns the first view it
     * finds with a given id, so a repeated id binds whichever match comes first. A missing id ends
     * in a NullPointerException that names it. A view of the wrong class at an id fails earlier,
     * with a ClassCastException at that assignment, because findViewById's generic result is cast
     * to the local's type.
     */
    @NonNull
    public static ItemNewFullScreenPullBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it names exactly the id that came back
        // null. It exists so the message after the block can say which view was absent.
        int id;
        // Each null check breaks out of this labeled block, which skips the remaining lookups and
        // the constructor call, and control falls through to the throw after the block. Success
        // returns from inside the block, so the code after it runs only when a lookup failed.
        missingId: {
            // Lookups run in a fixed order, and only the first missing id is reported. If both
            // activityLL and banner were absent, the message would name activityLL alone, and
            // banner would surface on the next run once activityLL was restored.
            id = R.id.activityLL;
            LinearLayout activityLL = rootView.findViewById(id);
            if (activityLL == null) {
                break missingId;
            }

            id = R.id.adminUserRL;
            AdminUserRL adminUserRL = rootView.findViewById(id);
            if (adminUserRL == null) {
                break missingId;
            }

            id = R.id.anchorRL;
            RelativeLayout anchorRL = rootView.findViewById(id);
            if (anchorRL == null) {
                break missingId;
            }

            // The id is anchornameLL, while the local and the field are anchorNameLL. Renaming the
            // id in the layout means changing this R reference, not the field.
            id = R.id.anchornameLL;
            LinearLayout anchorNameLL = rootView.findViewById(id);
            if (anchorNameLL == null) {
                break missingId;
            }

            id = R.id.avatarAnchor;
            AvatarView avatarAnchor = rootView.findViewById(id);
            if (avatarAnchor == null) {
                break missingId;
            }

            // Sample failure: if this returns null, id still holds R.id.banner. The break skips
            // every step below, and the throw builds its message from the resource name of
            // R.id.banner.
            id = R.id.banner;
            UltraViewPager banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_bottom;
            RelativeLayout bannerBottom = rootView.findViewById(id);
            if (bannerBottom == null) {
                break missingId;
            }

            // A RecyclerView is required here. A view found at this id but of another class fails
            // with ClassCastException at this assignment, not with the missing-id message.
            id = R.id.banner_dot_recycler_view;
            RecyclerView bannerDotRecyclerView = rootView.findViewById(id);
            if (bannerDotRecyclerView == null) {
                break missingId;
            }

            id = R.id.banner_layout;
            RelativeLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.blackUserRL;
            BlackUserRL blackUserRL = rootView.findViewById(id);
            if (blackUserRL == null) {
                break missingId;
            }

            id = R.id.bottomIconView;
            RoomBottomIconView bottomIconView = rootView.findViewById(id);
            if (bottomIconView == null) {
                break missingId;
            }

            // Fetched as a plain View, not a typed one, because the include's root is handed to
            // LayoutConnectMicBinding.bind instead of being stored directly.
            id = R.id.connect_mic_layout;
            View connectMicLayout = rootView.findViewById(id);
            if (connectMicLayout == null) {
                break missingId;
            }
            // Runs only after the include's root was found. The nested binding is built before the
            // later lookups, so any exception it raises comes before the ids below are checked.
            LayoutConnectMicBinding binding_connectMicLayout = LayoutConnectMicBinding.bind(connectMicLayout);

            id = R.id.danmaku;
            DanmakuView danmaku = rootView.findViewById(id);
            if (danmaku == null) {
                break missingId;
            }

            id = R.id.fbv_bar;
            FloatBarView fbvBar = rootView.findViewById(id);
            if (fbvBar == null) {
                break missingId;
            }

            id = R.id.fbv_season_champion;
            FloatBarSeasonTopThreeView fbvSeasonChampion = rootView.findViewById(id);
            if (fbvSeasonChampion == null) {
                break missingId;
            }

            id = R.id.fl_super_parent;
            RelativeLayout flSuperParent = rootView.findViewById(id);
            if (flSuperParent == null) {
                break missingId;
            }

            // Each of the three FloatAdvFL lookups has its own null check. Losing any one of these
            // ids stops binding, even though the other two views are of the same class.
            id = R.id.floatAdvFL;
            FloatAdvFL floatAdvFL = rootView.findViewById(id);
            if (floatAdvFL == null) {
                break missingId;
            }

            id = R.id.floatAdvFL1;
            FloatAdvFL floatAdvFL1 = rootView.findViewById(id);
            if (floatAdvFL1 == null) {
                break missingId;
            }

            id = R.id.floatAdvFL2;
            FloatAdvFL floatAdvFL2 = rootView.findViewById(id);
            if (floatAdvFL2 == null) {
                break missingId;
            }

            id = R.id.glViewLL;
            LinearLayout glViewLL = rootView.findViewById(id);
            if (glViewLL == null) {
                break missingId;
            }

            // grab_red_package_btn is bound as a RelativeLayout, not a Button. Click handling goes
            // through that container, and the image and timer views below are separate lookups.
            id = R.id.grab_red_package_btn;
            RelativeLayout grabRedPackageBtn = rootView.findViewById(id);
            if (grabRedPackageBtn == null) {
                break missingId;
            }

            id = R.id.grab_red_package_img;
            ImageView grabRedPackageImg = rootView.findViewById(id);
            if (grabRedPackageImg == null) {
                break missingId;
            }

            id = R.id.grab_red_package_timer;
            TextView grabRedPackageTimer = rootView.findViewById(id);
            if (grabRedPackageTimer == null) {
                break missingId;
            }

            id = R.id.grab_red_package_timer_layout;
            RelativeLayout grabRedPackageTimerLayout = rootView.findViewById(id);
            if (grabRedPackageTimerLayout == null) {
                break missingId;
            }

            id = R.id.heartPL;
            PeriscopeLayout heartPL = rootView.findViewById(id);
            if (heartPL == null) {
                break missingId;
            }

            id = R.id.img_headlines;
            ImageView imgHeadlines = rootView.findViewById(id);
            if (imgHeadlines == null) {
                break missingId;
            }

            id = R.id.img_load_animation;
            ImageView imgLoadAnimation = rootView.findViewById(id);
            if (imgLoadAnimation == null) {
                break missingId;
            }

            id = R.id.img_load_bg;
            ImageView imgLoadBg = rootView.findViewById(id);
            if (imgLoadBg == null) {
                break missingId;
            }

            id = R.id.img_twinkle;
            ImageView imgTwinkle = rootView.findViewById(id);
            if (imgTwinkle == null) {
                break missingId;
            }

            id = R.id.iv_change;
            ImageView ivChange = rootView.findViewById(id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_close_mic;
            ImageView ivCloseMic = rootView.findViewById(id);
            if (ivCloseMic == null) {
                break missingId;
            }

            id = R.id.iv_finish_close;
            ImageView ivFinishClose = rootView.findViewById(id);
            if (ivFinishClose == null) {
                break missingId;
            }

            id = R.id.iv_finish_follow;
            ImageView ivFinishFollow = rootView.findViewById(id);
            if (ivFinishFollow == null) {
                break missingId;
            }

            id = R.id.iv_finish_head;
            RoundedImageView ivFinishHead = rootView.findViewById(id);
            if (ivFinishHead == null) {
                break missingId;
            }

            id = R.id.iv_open_treasure;
            ImageView ivOpenTreasure = rootView.findViewById(id);
            if (ivOpenTreasure == null) {
                break missingId;
            }

            // iv_rotation_video must hold a TextView, or a subclass of one, or this assignment
            // throws ClassCastException before the null check is reached.
            id = R.id.iv_rotation_video;
            TextView ivRotationVideo = rootView.findViewById(id);
            if (ivRotationVideo == null) {
                break missingId;
            }

            id = R.id.lianmaiIconView;
            LianMaiIconView lianmaiIconView = rootView.findViewById(id);
            if (lianmaiIconView == null) {
                break missingId;
            }

            id = R.id.live_moreRL;
            RelativeLayout liveMoreRL = rootView.findViewById(id);
            if (liveMoreRL == null) {
                break missingId;
            }

            id = R.id.live_rank_text;
            TextView liveRankText = rootView.findViewById(id);
            if (liveRankText == null) {
                break missingId;
            }

            id = R.id.ll_open_treasure;
            LinearLayout llOpenTreasure = rootView.findViewById(id);
            if (llOpenTreasure == null) {
                break missingId;
            }

            id = R.id.loadRL;
            RelativeLayout loadRL = rootView.findViewById(id);
            if (loadRL == null) {
                break missingId;
            }

            id = R.id.lrv_rank;
            LiveRankView lrvRank = rootView.findViewById(id);
            if (lrvRank == null) {
                break missingId;
            }

            id = R.id.lsv_view;
            LiveStickerView lsvView = rootView.findViewById(id);
            if (lsvView == null) {
                break missingId;
            }

            id = R.id.luxGiftView;
            LuxGiftView luxGiftView = rootView.findViewById(id);
            if (luxGiftView == null) {
                break missingId;
            }

            id = R.id.lv_true_love;
            LiveHeadlinesView lvTrueLove = rootView.findViewById(id);
            if (lvTrueLove == null) {
                break missingId;
            }

            id = R.id.mixuserListView;
            MixUserListView mixuserListView = rootView.findViewById(id);
            if (mixuserListView == null) {
                break missingId;
            }

            id = R.id.new_head_rl;
            RelativeLayout newHeadRL = rootView.findViewById(id);
            if (newHeadRL == null) {
                break missingId;
            }

            // The root is not looked up by id. It is cast directly, so a layout whose root is not
            // a FrameLayout fails here with ClassCastException. id is not updated for this step
            // and still holds R.id.new_head_rl, but a cast failure never reaches the missing-id
            // throw.
            FrameLayout rootFL = (FrameLayout) rootView;

            id = R.id.pk_mic_RL;
            RelativeLayout pkMicRL = rootView.findViewById(id);
            if (pkMicRL == null) {
                break missingId;
            }

            id = R.id.pk_mic_close_LL;
            LinearLayout pkMicCloseLL = rootView.findViewById(id);
            if (pkMicCloseLL == null) {
                break missingId;
            }

            id = R.id.pointLL;
            LinearLayout pointLL = rootView.findViewById(id);
            if (pointLL == null) {
                break missingId;
            }

            id = R.id.red_package_count;
            TextView redPackageCount = rootView.findViewById(id);
            if (redPackageCount == null) {
                break missingId;
            }

            id = R.id.renqiLL;
            LinearLayout renqiLL = rootView.findViewById(id);
            if (renqiLL == null) {
                break missingId;
            }

            id = R.id.rl_reward;
            ConstraintLayout rlReward = rootView.findViewById(id);
            if (rlReward == null) {
                break missingId;
            }

            id = R.id.rl_room_gift;
            RelativeLayout rlRoomGift = rootView.findViewById(id);
            if (rlRoomGift == null) {
                break missingId;
            }

            id = R.id.roomCloseView;
            RoomCloseView roomCloseView = rootView.findViewById(id);
            if (roomCloseView == null) {
                break missingId;
            }

            id = R.id.roomFlyMsgFL;
            NormalFlyMsgView roomFlyMsgFL = rootView.findViewById(id);
            if (roomFlyMsgFL == null) {
                break missingId;
            }

            id = R.id.roomFollowTipView;
            RoomFollowTipView roomFollowTipView = rootView.findViewById(id);
            if (roomFollowTipView == null) {
                break missingId;
            }

            id = R.id.roomMsgRL;
            RoomMsgRL roomMsgRL = rootView.findViewById(id);
            if (roomMsgRL == null) {
                break missingId;
            }

            // The id and the local use "tow" while the class name uses "Two". Any layout edit must
            // keep the room_tow_second_windows spelling, or this lookup returns null.
            id = R.id.room_tow_second_windows;
            RoomTwoSecondWindowsView roomTowSecondWindows = rootView.findViewById(id);
            if (roomTowSecondWindows == null) {
                break missingId;
            }

            id = R.id.roomUserListRL;
            RoomUserListRL roomUserListRL = rootView.findViewById(id);
            if (roomUserListRL == null) {
                break missingId;
            }

            id = R.id.room_vote_progress_window;
            RoomVoteProgressWindowsView roomVoteProgressWindow = rootView.findViewById(id);
            if (roomVoteProgressWindow == null) {
                break missingId;
            }

            id = R.id.roomnumberLL;
            LinearLayout roomnumberLL = rootView.findViewById(id);
            if (roomnumberLL == null) {
                break missingId;
            }

            id = R.id.rv_finishRL;
            RelativeLayout rvFinishRL = rootView.findViewById(id);
            if (rvFinishRL == null) {
                break missingId;
            }

            id = R.id.shouhuIconView;
            ShouHuIconView shouhuIconView = rootView.findViewById(id);
            if (shouhuIconView == null) {
                break missingId;
            }

            id = R.id.show_mic_RL;
            RelativeLayout showMicRL = rootView.findViewById(id);
            if (showMicRL == null) {
                break missingId;
            }

            id = R.id.shower_connect_timer;
            RelativeLayout showerConnectTimer = rootView.findViewById(id);
            if (showerConnectTimer == null) {
                break missingId;
            }

            id = R.id.shower_connect_timer_text;
            TextView showerConnectTimerText = rootView.findViewById(id);
            if (showerConnectTimerText == null) {
                break missingId;
            }

            id = R.id.showingGiftRL;
            ShowingGiftRL showingGiftRL = rootView.findViewById(id);
            if (showingGiftRL == null) {
                break missingId;
            }

            id = R.id.siv_reward_anim;
            SVGAImageView sivRewardAnim = rootView.findViewById(id);
            if (sivRewardAnim == null) {
                break missingId;
            }

            id = R.id.small_task_ll;
            RelativeLayout smallTaskLL = rootView.findViewById(id);
            if (smallTaskLL == null) {
                break missingId;
            }

            // The id small_task_View mixes letter cases. Because R fields are case-sensitive, the
            // layout's android:id must use exactly this spelling.
            id = R.id.small_task_View;
            ViewFlipper smallTaskView = rootView.findViewById(id);
            if (smallTaskView == null) {
                break missingId;
            }

            id = R.id.svga_reward_box_move;
            SVGAImageView svgaRewardBoxMove = rootView.findViewById(id);
            if (svgaRewardBoxMove == null) {
                break missingId;
            }

            id = R.id.taskLL;
            LinearLayout taskLL = rootView.findViewById(id);
            if (taskLL == null) {
                break missingId;
            }

            // task_view is bound to LiveEveryDayTaskView, which is separate from the vf_task_view
            // ViewFlipper looked up further down. The two ids differ only by the vf_ prefix.
            id = R.id.task_view;
            LiveEveryDayTaskView taskView = rootView.findViewById(id);
            if (taskView == null) {
                break missingId;
            }

            id = R.id.touchLL;
            LinearLayout touchLL = rootView.findViewById(id);
            if (touchLL == null) {
                break missingId;
            }

            id = R.id.tv_anchor_follow_status;
            RelativeLayout tvAnchorFollowStatus = rootView.findViewById(id);
            if (tvAnchorFollowStatus == null) {
                break missingId;
            }

            id = R.id.tv_anchor_shouhu;
            RelativeLayout tvAnchorShouhu = rootView.findViewById(id);
            if (tvAnchorShouhu == null) {
                break missingId;
            }

            id = R.id.tv_anchorname;
            TextView tvAnchorname = rootView.findViewById(id);
            if (tvAnchorname == null) {
                break missingId;
            }

            id = R.id.tv_finish_name;
            TextView tvFinishName = rootView.findViewById(id);
            if (tvFinishName == null) {
                break missingId;
            }

            id = R.id.tv_finish_tip;
            TextView tvFinishTip = rootView.findViewById(id);
            if (tvFinishTip == null) {
                break missingId;
            }

            id = R.id.tv_haomapre;
            TextView tvHaomapre = rootView.findViewById(id);
            if (tvHaomapre == null) {
                break missingId;
            }

            id = R.id.tv_open_reward;
            TextView tvOpenReward = rootView.findViewById(id);
            if (tvOpenReward == null) {
                break missingId;
            }

            id = R.id.tv_open_reward_txt;
            TextView tvOpenRewardTxt = rootView.findViewById(id);
            if (tvOpenRewardTxt == null) {
                break missingId;
            }

            id = R.id.tv_shouhunum;
            TextView tvShouhunum = rootView.findViewById(id);
            if (tvShouhunum == null) {
                break missingId;
            }

            id = R.id.tv_star_point;
            TextView tvStarPoint = rootView.findViewById(id);
            if (tvStarPoint == null) {
                break missingId;
            }

            // This id comes from the com.landelia.tbs R class and not from this package's R. The
            // layout must use that same id for tv_tip, or the lookup returns null and binding
            // fails.
            id = com.landelia.tbs.R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_viewnum;
            TextView tvViewnum = rootView.findViewById(id);
            if (tvViewnum == null) {
                break missingId;
            }

            id = R.id.userCardRL;
            UserCardRL userCardRL = rootView.findViewById(id);
            if (userCardRL == null) {
                break missingId;
            }

            id = R.id.vf_task_view;
            ViewFlipper vfTaskView = rootView.findViewById(id);
            if (vfTaskView == null) {
                break missingId;
            }

            id = R.id.vf_view;
            ViewFlipper vfView = rootView.findViewById(id);
            if (vfView == null) {
                break missingId;
            }

            id = R.id.videoPauseView;
            VideoPauseView videoPauseView = rootView.findViewById(id);
            if (videoPauseView == null) {
                break missingId;
            }

            // Only bound here, with no player setup done in this class. Any configuration of this
            // video view has to happen after bind returns.
            id = R.id.videoView;
            TXCloudVideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // Last required lookup. Once it passes, every local declared above is non-null and the
            // constructor can be called.
            id = R.id.wish_view;
            WishView wishView = rootView.findViewById(id);
            if (wishView == null) {
                break missingId;
            }

            // Reached only when every lookup above has succeeded. The arguments are positional and
            // many share a class, so this list must follow the constructor's parameter order
            // exactly. rootFL is passed twice, once as the root and once for the rootFL field. The
            // connect-mic slot gets the nested binding rather than the View that was found.
            return new ItemNewFullScreenPullBinding(rootFL, activityLL, adminUserRL, anchorRL,
                    anchorNameLL, avatarAnchor, banner, bannerBottom, bannerDotRecyclerView, bannerLayout,
                    blackUserRL, bottomIconView, binding_connectMicLayout, danmaku, fbvBar, fbvSeasonChampion,
                    flSuperParent, floatAdvFL, floatAdvFL1, floatAdvFL2, glViewLL, grabRedPackageBtn,
                    grabRedPackageImg, grabRedPackageTimer, grabRedPackageTimerLayout, heartPL, imgHeadlines,
                    imgLoadAnimation, imgLoadBg, imgTwinkle, ivChange, ivClose, ivCloseMic, ivFinishClose,
                    ivFinishFollow, ivFinishHead, ivOpenTreasure, ivRotationVideo, lianmaiIconView, liveMoreRL,
                    liveRankText, llOpenTreasure, loadRL, lrvRank, lsvView, luxGiftView, lvTrueLove,
                    mixuserListView, newHeadRL, rootFL, pkMicRL, pkMicCloseLL, pointLL, redPackageCount, renqiLL,
                    rlReward, rlRoomGift, roomCloseView, roomFlyMsgFL, roomFollowTipView, roomMsgRL,
                    roomTowSecondWindows, roomUserListRL, roomVoteProgressWindow, roomnumberLL, rvFinishRL,
                    shouhuIconView, showMicRL, showerConnectTimer, showerConnectTimerText, showingGiftRL,
                    sivRewardAnim, smallTaskLL, smallTaskView, svgaRewardBoxMove, taskLL, taskView, touchLL,
                    tvAnchorFollowStatus, tvAnchorShouhu, tvAnchorname, tvFinishName, tvFinishTip, tvHaomapre,
                    tvOpenReward, tvOpenRewardTxt, tvShouhunum, tvStarPoint, tvTip, tvViewnum, userCardRL,
                    vfTaskView, vfView, videoPauseView, videoView, wishView);
        }
        // Reached only through a break, with id holding the failed lookup's id. getResourceName
        // turns that int into its full resource name so the message shows a readable name instead
        // of a number. getResourceName itself throws Resources.NotFoundException for an id these
        // resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, and bind never returns null. A
        // caller that wants to recover from a layout lacking one of these ids must catch that
        // exception around inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
