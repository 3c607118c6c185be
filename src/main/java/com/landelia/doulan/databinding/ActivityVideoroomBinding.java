/*
 * Binds the views of the activity_videoroom layout to typed final fields, so room code reaches
 * each view without repeated lookups. inflate creates the tree and hands its root to bind, or bind
 * is called on a tree that is already inflated. bind looks up each child by id in a fixed order
 * and stops at the first one missing. It builds the instance only when every lookup succeeds.
 * Several field names differ from the ids they are bound to, so the id in bind is the reliable
 * link to the layout. One field, bottomFrame, is not looked up at all: it is the root itself.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.roomadv.FloatAdvFL;
import com.landelia.doulan.widget.view.roomflymsg.NormalFlyMsgView;
import com.landelia.doulan.widget.view.roomgame.RoomWebRL;
import com.landelia.doulan.widget.view.roomgift.RoomGiftRL;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.landelia.doulan.widget.view.showinggift.ShowingGiftRL;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.videocomment.CommentListRL;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityVideoroomBinding implements ViewBinding {
  /**
   * This is the same object as bottomFrame, because bind assigns both from the one root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView anchorAvatar;

  /**
   * Bound to the view with id avatarViewMin.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final CommentListRL commentListView;

  /**
   * Bound to the view with id input_layout, despite its generic name.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Bound to the view with id layout_parent.
   */
  @NonNull
  public final EditParentView editParentView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FloatAdvFL floatAdvView;

  /**
   * Bound to id follow_btn, but typed as a RelativeLayout, not a Button, so button-specific calls
   * are not available on it.
   */
  @NonNull
  public final RelativeLayout followButtonLayout;

  /**
   * A separate view from likeImage: this one uses id icon_like, while likeImage uses iv_like.
   */
  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView animImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LuxGiftView luxGiftView;

  /**
   * Bound to the view with id nameTV.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Not found by id. bind casts the root to FrameLayout and stores it here, so this field and
   * getRoot() return the same view.
   */
  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * Bound to the view with id panelRL, a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final PathImageTouchView pathImageView;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final NormalFlyMsgView flyMsgView;

  @NonNull
  public final RoomWebRL webView;

  @NonNull
  public final RoomGiftRL giftRoomView;

  @NonNull
  public final LinearLayout roomNumberLayout;

  @NonNull
  public final RelativeLayout roomViewLayout;

  @NonNull
  public final MyRecyclerView recyclerView;

  /**
   * Bound to id seek_bar.
   */
  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final ShowingGiftRL showingGiftView;

  @NonNull
  public final View touchView;

  @NonNull
  public final TextView commentNumText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView haomaPreText;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final TextView roomHintText;

  @NonNull
  public final TextView roomNumberText;

  @NonNull
  public final View screenBgView;

  /**
   * Bound to id vv_live. This is the last view bind looks up, so it is the last one that can be
   * reported missing.
   */
  @NonNull
  public final TXCloudVideoView liveVideoView;

  private ActivityVideoroomBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView anchorAvatar, @NonNull AvatarView avatarView,
      @NonNull LinearLayout commentLayout, @NonNull CommentListRL commentListView,
      @NonNull LinearLayout linearLayout, @NonNull EditParentView editParentView,
      @NonNull EditText editText, @NonNull FloatAdvFL floatAdvView,
      @NonNull RelativeLayout followButtonLayout, @NonNull ImageView likeIcon,
      @NonNull ImageView animImage, @NonNull ImageView closeImage, @NonNull ImageView commentImage,
      @NonNull ImageView coverImage, @NonNull ImageView giftImage, @NonNull ImageView likeImage,
      @NonNull ImageView reportImage, @NonNull ImageView shareImage,
      @NonNull LuxGiftView luxGiftView, @NonNull TextView titleText,
      @NonNull FrameLayout bottomFrame, @NonNull RelativeLayout contentLayout,
      @NonNull PathImageTouchView pathImageView, @NonNull LinearLayout pauseLayout,
      @NonNull LinearLayout playLayout, @NonNull NormalFlyMsgView flyMsgView,
      @NonNull RoomWebRL webView, @NonNull RoomGiftRL giftRoomView,
      @NonNull LinearLayout roomNumberLayout, @NonNull RelativeLayout roomViewLayout,
      @NonNull MyRecyclerView recyclerView, @NonNull SeekBar progressSeekBar,
      @NonNull ShowingGiftRL showingGiftView, @NonNull View touchView,
      @NonNull TextView commentNumText, @NonNull TextView tipText, @NonNull TextView hintText,
      @NonNull TextView haomaPreText, @NonNull TextView likeNumText, @NonNull TextView roomHintText,
      @NonNull TextView roomNumberText, @NonNull View screenBgView,
      @NonNull TXCloudVideoView liveVideoView) {
    this.rootView = rootView;
    this.anchorAvatar = anchorAvatar;
    this.avatarView = avatarView;
    this.commentLayout = commentLayout;
    this.commentListView = commentListView;
    this.linearLayout = linearLayout;
    this.editParentView = editParentView;
    this.editText = editText;
    this.floatAdvView = floatAdvView;
    this.followButtonLayout = followButtonLayout;
    this.likeIcon = likeIcon;
    this.animImage = animImage;
    this.closeImage = closeImage;
    this.commentImage = commentImage;
    this.coverImage = coverImage;
    this.giftImage = giftImage;
    this.likeImage = likeImage;
    this.reportImage = reportImage;
    this.shareImage = shareImage;
    this.luxGiftView = luxGiftView;
    this.titleText = titleText;
    this.bottomFrame = bottomFrame;
    this.contentLayout = contentLayout;
    this.pathImageView = pathImageView;
    this.pauseLayout = pauseLayout;
    this.playLayout = playLayout;
    this.flyMsgView = flyMsgView;
    this.webView = webView;
    this.giftRoomView = giftRoomView;
    this.roomNumberLayout = roomNumberLayout;
    this.roomViewLayout = roomViewLayout;
    this.recyclerView = recyclerView;
    this.progressSeekBar = progressSeekBar;
    this.showingGiftView = showingGiftView;
    this.touchView = touchView;
    this.commentNumText = commentNumText;
    this.tipText = tipText;
    this.hintText = hintText;
    this.haomaPreText = haomaPreText;
    this.likeNumText = likeNumText;
    this.roomHintText = roomHintText;
    this.roomNumberText = roomNumberText;
    this.screenBgView = screenBgView;
    this.liveVideoView = liveVideoView;
  }

  /**
   * Returns the root FrameLayout, the same instance held in bottomFrame.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityVideoroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent with false, so parent only supplies layout params for the root.
   * Attaching happens through addView, which requires a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static ActivityVideoroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_videoroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoroomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup records its id before searching. Breaking out of this labeled block skips the
    // return and falls through to the throw below, with id naming the first view not found.
    missingId: {
      id = R.id.anchorAvatar;
      RoundedImageView anchorAvatar = rootView.findViewById(id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.avatarViewMin;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentLL;
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.commentListRL;
      CommentListRL commentListView = rootView.findViewById(id);
      if (commentListView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      EditParentView editParentView = rootView.findViewById(id);
      if (editParentView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.floatAdvFL;
      FloatAdvFL floatAdvView = rootView.findViewById(id);
      if (floatAdvView == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      RelativeLayout followButtonLayout = rootView.findViewById(id);
      if (followButtonLayout == null) {
        break missingId;
      }

      id = R.id.icon_like;
      ImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView animImage = rootView.findViewById(id);
      if (animImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView commentImage = rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView likeImage = rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView reportImage = rootView.findViewById(id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.luxGiftView;
      LuxGiftView luxGiftView = rootView.findViewById(id);
      if (luxGiftView == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // This cast runs partway through the lookups. If the root is not a FrameLayout, a
      // ClassCastException is thrown here, and no missing view among panelRL and the ids after it
      // is reported.
      FrameLayout bottomFrame = (FrameLayout) rootView;

      // From here on, the lookups continue in the same stop-at-first-missing pattern for the
      // panel, playback, gift, room-number and text views.
      id = R.id.panelRL;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pathImageTouchView;
      PathImageTouchView pathImageView = rootView.findViewById(id);
      if (pathImageView == null) {
        break missingId;
      }

      id = R.id.pauseLL;
      LinearLayout pauseLayout = rootView.findViewById(id);
      if (pauseLayout == null) {
        break missingId;
      }

      id = R.id.playLL;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.roomFlyMsgFL;
      NormalFlyMsgView flyMsgView = rootView.findViewById(id);
      if (flyMsgView == null) {
        break missingId;
      }

      id = R.id.roomWebRL;
      RoomWebRL webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.roomgiftRL;
      RoomGiftRL giftRoomView = rootView.findViewById(id);
      if (giftRoomView == null) {
        break missingId;
      }

      id = R.id.roomnumberLL;
      LinearLayout roomNumberLayout = rootView.findViewById(id);
      if (roomNumberLayout == null) {
        break missingId;
      }

      id = R.id.roomviewRL;
      RelativeLayout roomViewLayout = rootView.findViewById(id);
      if (roomViewLayout == null) {
        break missingId;
      }

      id = R.id.rv_giftlist;
      MyRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Uses the id name seek_bar; the lookup is limited to this tree, so a view of the same name
      // in another layout is never matched.
      id = R.id.seek_bar;
      SeekBar progressSeekBar = rootView.findViewById(id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.showingGiftRL;
      ShowingGiftRL showingGiftView = rootView.findViewById(id);
      if (showingGiftView == null) {
        break missingId;
      }

      id = R.id.touchView;
      View touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView commentNumText = rootView.findViewById(id);
      if (commentNumText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_haomapre;
      TextView haomaPreText = rootView.findViewById(id);
      if (haomaPreText == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView likeNumText = rootView.findViewById(id);
      if (likeNumText == null) {
        break missingId;
      }

      id = R.id.tv_roomhint;
      TextView roomHintText = rootView.findViewById(id);
      if (roomHintText == null) {
        break missingId;
      }

      id = R.id.tv_roomnumber;
      TextView roomNumberText = rootView.findViewById(id);
      if (roomNumberText == null) {
        break missingId;
      }

      id = R.id.v_screenbg;
      View screenBgView = rootView.findViewById(id);
      if (screenBgView == null) {
        break missingId;
      }

      id = R.id.vv_live;
      TXCloudVideoView liveVideoView = rootView.findViewById(id);
      if (liveVideoView == null) {
        break missingId;
      }

      // The root was already cast to FrameLayout for bottomFrame, so this cast cannot fail here;
      // both arguments are the same object.
      return new ActivityVideoroomBinding((FrameLayout) rootView, anchorAvatar, avatarView,
          commentLayout, commentListView, linearLayout, editParentView, editText, floatAdvView,
          followButtonLayout, likeIcon, animImage, closeImage, commentImage, coverImage, giftImage,
          likeImage, reportImage, shareImage, luxGiftView, titleText, bottomFrame, contentLayout,
          pathImageView, pauseLayout, playLayout, flyMsgView, webView, giftRoomView,
          roomNumberLayout, roomViewLayout, recyclerView, progressSeekBar, showingGiftView,
          touchView, commentNumText, tipText, hintText, haomaPreText, likeNumText, roomHintText,
          roomNumberText, screenBgView, liveVideoView);
    }
    // getResourceName gives the full package:type/entry name, for example "Missing required view
    // with ID: com.landelia.doulan:id/vv_live" when the video view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
