/*
 * Wraps one inflated item_comment_list tree, a ConstraintLayout root holding an AvatarView, a
 * GenderView, two ImageViews and four TextViews, and exposes all of them as final fields. inflate
 * creates the tree and always delegates to bind. bind resolves the eight children in a fixed order
 * and throws on the first absent one, so a returned binding has every child field set.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class ItemCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivComment;

  @NonNull
  public final GenderView ivGenderAge;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final ImageView moreLL;

  @NonNull
  public final TextView tvCommenName;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCommentText;

  @NonNull
  public final TextView tvCommentTime;

  private ItemCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivComment, @NonNull GenderView ivGenderAge, @NonNull ImageView ivZan,
      @NonNull ImageView moreLL, @NonNull TextView tvCommenName, @NonNull TextView tvCommentNum,
      @NonNull TextView tvCommentText, @NonNull TextView tvCommentTime) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivGenderAge = ivGenderAge;
    this.ivZan = ivZan;
    this.moreLL = moreLL;
    this.tvCommenName = tvCommenName;
    this.tvCommentNum = tvCommentNum;
    this.tvCommentText = tvCommentText;
    this.tvCommentTime = tvCommentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the inflated ConstraintLayout rather than the parent.
    // Adding it by hand afterwards keeps bind's cast valid.
    View root = inflater.inflate(R.layout.item_comment_list, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentListBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_comment;
      // findViewById casts to the declared type. If the view with this id were not an AvatarView,
      // a ClassCastException would be thrown here, not the missing-view error.
      AvatarView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_gender_age;
      GenderView ivGenderAge = rootView.findViewById(id);
      if (ivGenderAge == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      // moreLL is looked up as an ImageView, not a layout.
      id = R.id.moreLL;
      ImageView moreLL = rootView.findViewById(id);
      if (moreLL == null) {
        break missingId;
      }

      id = R.id.tv_commen_name;
      TextView tvCommenName = rootView.findViewById(id);
      if (tvCommenName == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // tv_content and tv_time are ids also used in other item layouts. Lookups stay inside this
      // rootView, so they resolve to this item's children only.
      id = R.id.tv_content;
      TextView tvCommentText = rootView.findViewById(id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvCommentTime = rootView.findViewById(id);
      if (tvCommentTime == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ItemCommentListBinding((ConstraintLayout) rootView, ivComment, ivGenderAge, ivZan,
          moreLL, tvCommenName, tvCommentNum, tvCommentText, tvCommentTime);
    }
    // id still holds the failed lookup. For example, if only tv_comment_num is absent, that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
