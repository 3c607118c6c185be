/*
 * Collects the views of the view_fans_group_member_come_in layout: a rounded avatar, name and
 * content labels, a RelativeLayout and a level text view, and a background image on a
 * ConstraintLayout root. bind resolves the six children by ID in a fixed order and builds the
 * instance. The inflate overloads create the tree first and then call bind. The first missing
 * child aborts with a NullPointerException naming its resource.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewFansGroupMemberComeInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fansGroupLevel;

  @NonNull
  public final ImageView ivBackground;

  /**
   * This is an alias of the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout tipsContainer;

  /**
   * levelLayout and fansGroupLevel are looked up independently from the root. findViewById
   * searches the whole tree under rootView, so bind does not depend on one containing the other.
   */
  @NonNull
  public final RelativeLayout levelLayout;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ViewFansGroupMemberComeInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fansGroupLevel, @NonNull ImageView ivBackground,
      @NonNull ConstraintLayout tipsContainer, @NonNull RelativeLayout levelLayout,
      @NonNull RoundedImageView rivAvatar, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fansGroupLevel = fansGroupLevel;
    this.ivBackground = ivBackground;
    this.tipsContainer = tipsContainer;
    this.levelLayout = levelLayout;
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
  public static ViewFansGroupMemberComeInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFansGroupMemberComeInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it. A
    // true attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_fans_group_member_come_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFansGroupMemberComeInBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is fans_group_level, iv_background, level_layout, riv_avatar, tv_content,
    // tv_name. For example, a layout lacking only riv_avatar leaves id at R.id.riv_avatar, and
    // tv_content and tv_name are never checked.
    missingId: {
      id = R.id.fans_group_level;
      TextView fansGroupLevel = rootView.findViewById(id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      // Both this cast and the constructor call require the root to be a ConstraintLayout.
      ConstraintLayout tipsContainer = (ConstraintLayout) rootView;

      id = R.id.level_layout;
      RelativeLayout levelLayout = rootView.findViewById(id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      // findViewById's result is cast on assignment, so the element with this ID must be a
      // RoundedImageView or a subclass; otherwise a ClassCastException is thrown instead of the
      // missing-view error.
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

      return new ViewFansGroupMemberComeInBinding((ConstraintLayout) rootView, fansGroupLevel,
          ivBackground, tipsContainer, levelLayout, rivAvatar, tvContent, tvName);
    }
    // The remembered ID becomes a readable resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
