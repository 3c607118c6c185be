package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding for the layout {@link R.layout#list_item_little_vedio},
 * whose root is a {@link RelativeLayout}.
 */
public final class ListItemLittleVedioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final ImageView commentNo;

  @NonNull
  public final MediumTextView commentNum;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView followBtn;

  @NonNull
  public final RoundedImageView roundImage;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final RoundFrameLayout player;

  @NonNull
  public final ImageView share;

  @NonNull
  public final RoundFrameLayout vedioLayout;

  @NonNull
  public final ImageView zan;

  private ListItemLittleVedioBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView comment,
      @NonNull ImageView commentNo, @NonNull MediumTextView commentNum,
      @NonNull RoundedImageView coverImage, @NonNull TextView date, @NonNull TextView desc,
      @NonNull ImageView followBtn, @NonNull RoundedImageView roundImage,
      @NonNull TextView likeNum, @NonNull LinearLayout pauseLayout,
      @NonNull RoundFrameLayout player, @NonNull ImageView share,
      @NonNull RoundFrameLayout vedioLayout, @NonNull ImageView zan) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.comment = comment;
    this.commentNo = commentNo;
    this.commentNum = commentNum;
    this.coverImage = coverImage;
    this.date = date;
    this.desc = desc;
    this.followBtn = followBtn;
    this.roundImage = roundImage;
    this.likeNum = likeNum;
    this.pauseLayout = pauseLayout;
    this.player = player;
    this.share = share;
    this.vedioLayout = vedioLayout;
    this.zan = zan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater The inflater used to create the new view.
   * @return The new binding to the inflated {@link R.layout#list_item_little_vedio}.
   *
   * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ListItemLittleVedioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates the layout and, if requested, adds the new view to the given parent.
   *
   * @param inflater The inflater used to create the new view.
   * @param parent The parent used to create the LayoutParams of the new view.
   * @param attachToParent Whether to add the inflated view to the parent.
   * @return The new binding to the inflated {@link R.layout#list_item_little_vedio}.
   *
   * @see #inflate(LayoutInflater)
   */
  @NonNull
  public static ListItemLittleVedioBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; whether the view is added depends on the flag
    // below.
    View root = inflater.inflate(R.layout.list_item_little_vedio, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of the given {@code view} to the fields of a new binding.
   *
   * @param view The root view to bind.
   * @return The new binding to the given {@code view}.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ListItemLittleVedioBinding bind(@NonNull View view) {
    // Assigned only on the failure path and read after the labeled block ends.
    int id;
    // Sixteen views are checked in field order; the first null stops the search and only that ID
    // is reported, so fixing one missing ID can expose the next.
    missingId: {
      RelativeLayout bottomLayout = view.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        id = R.id.bottom_layout;
        break missingId;
      }

      ImageView comment = view.findViewById(R.id.comment);
      if (comment == null) {
        id = R.id.comment;
        break missingId;
      }

      ImageView commentNo = view.findViewById(R.id.comment_no);
      if (commentNo == null) {
        id = R.id.comment_no;
        break missingId;
      }

      MediumTextView commentNum = view.findViewById(R.id.comment_num);
      if (commentNum == null) {
        id = R.id.comment_num;
        break missingId;
      }

      RoundedImageView coverImage = view.findViewById(R.id.cover_image);
      if (coverImage == null) {
        id = R.id.cover_image;
        break missingId;
      }

      TextView date = view.findViewById(R.id.date);
      if (date == null) {
        id = R.id.date;
        break missingId;
      }

      TextView desc = view.findViewById(R.id.desc);
      if (desc == null) {
        id = R.id.desc;
        break missingId;
      }

      ImageView followBtn = view.findViewById(R.id.follow_btn);
      if (followBtn == null) {
        id = R.id.follow_btn;
        break missingId;
      }

      RoundedImageView roundImage = view.findViewById(R.id.round_image);
      if (roundImage == null) {
        id = R.id.round_image;
        break missingId;
      }

      TextView likeNum = view.findViewById(R.id.like_num);
      if (likeNum == null) {
        id = R.id.like_num;
        break missingId;
      }

      // The field name differs from its layout ID, so renaming the ID in the layout must be
      // matched here.
      LinearLayout pauseLayout = view.findViewById(R.id.pauseLL);
      if (pauseLayout == null) {
        id = R.id.pauseLL;
        break missingId;
      }

      RoundFrameLayout player = view.findViewById(R.id.player);
      if (player == null) {
        id = R.id.player;
        break missingId;
      }

      ImageView share = view.findViewById(R.id.share);
      if (share == null) {
        id = R.id.share;
        break missingId;
      }

      RoundFrameLayout vedioLayout = view.findViewById(R.id.vedio_layout);
      if (vedioLayout == null) {
        id = R.id.vedio_layout;
        break missingId;
      }

      ImageView zan = view.findViewById(R.id.zan);
      if (zan == null) {
        id = R.id.zan;
        break missingId;
      }

      // All lookups have passed; the root must be a RelativeLayout or the cast throws a
      // ClassCastException.
      return new ListItemLittleVedioBinding((RelativeLayout) view, bottomLayout, comment, commentNo,
          commentNum, coverImage, date, desc, followBtn, roundImage, likeNum, pauseLayout, player,
          share, vedioLayout, zan);
    }
    // Converts the recorded ID to its resource name only when a view was missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
