/*
 * Binds the view_fly_msg layout: a background image, a LevelView, a rounded avatar, and name and
 * content labels on a ConstraintLayout root. The root is also exposed as tipsContainer. The
 * inflate overloads build the tree and pass the root to bind. bind checks each child by ID in a
 * fixed order and throws naming the first one that is absent.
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
import com.landelia.doulan.widget.view.user.LevelView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewFlyMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * The same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final ConstraintLayout tipsContainer;

  /**
   * bind only stores this reference, and the element with the lv_level ID must be a LevelView or a
   * subclass.
   */
  @NonNull
  public final LevelView lvLevel;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ViewFlyMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ConstraintLayout tipsContainer, @NonNull LevelView lvLevel,
      @NonNull RoundedImageView rivAvatar, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tipsContainer = tipsContainer;
    this.lvLevel = lvLevel;
    this.rivAvatar = rivAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.view_fly_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlyMsgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_background, lv_level, riv_avatar, tv_content, tv_name, with the tips
    // container taken from the root between the first two. If iv_background is missing, the block
    // exits before the root cast is attempted.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      // An unchecked cast. A root that is not a ConstraintLayout throws a ClassCastException here
      // rather than a missing-view error.
      ConstraintLayout tipsContainer = (ConstraintLayout) rootView;

      id = R.id.lv_level;
      LevelView lvLevel = rootView.findViewById(id);
      if (lvLevel == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Arguments are passed by position, so their order must match the constructor's parameter
      // list.
      return new ViewFlyMsgBinding((ConstraintLayout) rootView, ivBackground, tipsContainer, lvLevel,
          rivAvatar, tvContent, tvName);
    }
    // The ID left by the failing lookup is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
