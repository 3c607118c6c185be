/*
 * Wraps the fragment_short_video layout, with a RelativeLayout root and eleven required child
 * views: the comment, follow, share, play and like icons, the avatar, a comment count, two
 * containers and a custom pager. inflate creates the tree from the layout resource and hands it to
 * bind. bind resolves every ID, checking each one in turn, and only builds the binding when none
 * is null. Callers then reach the views through the public final fields instead of calling
 * findViewById themselves.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.ShortVideoViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView commentNoIcon;

  @NonNull
  public final MediumTextView commentNum;

  @NonNull
  public final ImageView followButton;

  /**
   * Assigned from findViewById's generic result, so the view with ID imgAvatar must be a
   * RoundedImageView (from the makeramen library) or a subclass, or a ClassCastException is
   * thrown.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ShortVideoViewPager videoPager;

  @NonNull
  public final ImageView likeButton;

  private FragmentShortVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView commentIcon,
      @NonNull ImageView commentNoIcon, @NonNull MediumTextView commentNum,
      @NonNull ImageView followButton, @NonNull RoundedImageView avatarImage,
      @NonNull ImageView playButton, @NonNull ImageView shareButton,
      @NonNull RelativeLayout videoLayout, @NonNull ShortVideoViewPager videoPager,
      @NonNull ImageView likeButton) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentIcon = commentIcon;
    this.commentNoIcon = commentNoIcon;
    this.commentNum = commentNum;
    this.followButton = followButton;
    this.avatarImage = avatarImage;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.videoLayout = videoLayout;
    this.videoPager = videoPager;
    this.likeButton = likeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated root instead of the parent,
    // which is what bind needs. The parent, if given, still supplies layout params, and
    // attachToParent with a null parent fails at the addView call.
    View root = inflater.inflate(R.layout.fragment_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null breaks out with id still naming that
    // view. If both comment_no and share were absent, the message would name comment_no, because
    // it is checked third and share eighth.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment;
      ImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_no;
      ImageView commentNoIcon = rootView.findViewById(id);
      if (commentNoIcon == null) {
        break missingId;
      }

      id = R.id.comment_num;
      MediumTextView commentNum = rootView.findViewById(id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      ImageView followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.vedio_layout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // view_pager has to be a ShortVideoViewPager in this layout; a different pager class under
      // that ID would fail the assignment rather than the null check.
      id = R.id.view_pager;
      ShortVideoViewPager videoPager = rootView.findViewById(id);
      if (videoPager == null) {
        break missingId;
      }

      id = R.id.zan;
      ImageView likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout for this cast to succeed.
      return new FragmentShortVideoBinding((RelativeLayout) rootView, bottomLayout, commentIcon,
          commentNoIcon, commentNum, followButton, avatarImage, playButton, shareButton, videoLayout,
          videoPager, likeButton);
    }
    // The message is built from the resource name of the ID that failed, such as one ending in
    // id/zan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
