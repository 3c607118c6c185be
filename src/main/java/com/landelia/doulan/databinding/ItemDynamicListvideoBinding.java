/*
 * Collects the eighteen child views of an item_dynamic_listvideo row under a ConstraintLayout
 * root, among them custom AvatarView, GenderView and MediumTextView widgets, a RoundedImageView
 * cover, a nested RecyclerView and a Guideline. inflate creates the row without attaching it,
 * optionally adds it to the parent, and then calls bind, which walks the children in a fixed order
 * and throws on the first one it cannot find. Callers then read the public fields directly; none
 * is reassigned after construction.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDynamicListvideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout clLike;

  /**
   * A Guideline is bound like any other child, so removing it from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final GenderView ivGender;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final TextView tvCommentnum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikenum;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as MediumTextView, so the view at its id must be that class or a subclass; a plain
   * TextView there fails at the assignment in bind.
   */
  @NonNull
  public final MediumTextView tvNum;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvVideodesc;

  /**
   * Only bind calls this, after checking all eighteen views, so no field can be null.
   */
  private ItemDynamicListvideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout clLike,
      @NonNull Guideline guideline11, @NonNull ImageView ivComment,
      @NonNull RoundedImageView ivCover, @NonNull GenderView ivGender, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull ImageView ivShare, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView rvLike, @NonNull TextView tvCommentnum, @NonNull TextView tvDate,
      @NonNull TextView tvLikenum, @NonNull TextView tvName, @NonNull MediumTextView tvNum,
      @NonNull TextView tvNumber, @NonNull TextView tvVideodesc) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clLike = clLike;
    this.guideline11 = guideline11;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivGender = ivGender;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.linearLayout = linearLayout;
    this.rvLike = rvLike;
    this.tvCommentnum = tvCommentnum;
    this.tvDate = tvDate;
    this.tvLikenum = tvLikenum;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumber = tvNumber;
    this.tvVideodesc = tvVideodesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicListvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicListvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the row root that bind searches and casts; a given
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.item_dynamic_listvideo, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicListvideoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = 2131296424;
      // findViewById is generic, so its result is cast to the local's declared type; a view of
      // another class under this id throws ClassCastException here, before the null check runs.
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl_like;
      ConstraintLayout clLike = rootView.findViewById(id);
      if (clLike == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131297293;
      // GenderView is a custom widget; the layout must declare that class or a subclass at this
      // id.
      GenderView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = 2131297351;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv_like;
      RecyclerView rvLike = rootView.findViewById(id);
      if (rvLike == null) {
        break missingId;
      }

      id = R.id.tv_commentnum;
      TextView tvCommentnum = rootView.findViewById(id);
      if (tvCommentnum == null) {
        break missingId;
      }

      id = 2131298775;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_likenum;
      TextView tvLikenum = rootView.findViewById(id);
      if (tvLikenum == null) {
        break missingId;
      }

      id = 2131298955;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131298996;
      MediumTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // tvNumber, not tvNum, is the view found under R.id.tv_num; tvNum was bound from the literal
      // id just above.
      id = R.id.tv_num;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = 2131299202;
      TextView tvVideodesc = rootView.findViewById(id);
      if (tvVideodesc == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws instead of
      // returning a binding.
      return new ItemDynamicListvideoBinding((ConstraintLayout) rootView, avatarView, clLike,
          guideline11, ivComment, ivCover, ivGender, ivLike, ivMore, ivShare, linearLayout, rvLike,
          tvCommentnum, tvDate, tvLikenum, tvName, tvNum, tvNumber, tvVideodesc);
    }
    // Only reached through a break, so id names the lookup that failed; getResourceName turns it
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
