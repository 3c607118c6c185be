/*
 * Holds typed references into the view_fans_group_level_up layout: a background image and a
 * content text view, plus the ConstraintLayout root. The root is exposed both through getRoot and
 * as tipsContainer. bind does the ID lookups; the inflate overloads only create the tree and
 * delegate to it.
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

public final class ViewFansGroupLevelUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Refers to the same view as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final ConstraintLayout tipsContainer;

  @NonNull
  public final TextView tvContent;

  private ViewFansGroupLevelUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ConstraintLayout tipsContainer,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tipsContainer = tipsContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFansGroupLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFansGroupLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this inflater call. Attaching happens through addView only
    // when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.view_fans_group_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFansGroupLevelUpBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups guard this block. If only tv_content is missing, id has already moved to
    // R.id.tv_content, so the thrown message names it and not iv_background.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      // Taken from the root without a check. A root that is not a ConstraintLayout fails here with
      // a ClassCastException before tv_content is looked up.
      ConstraintLayout tipsContainer = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewFansGroupLevelUpBinding((ConstraintLayout) rootView, ivBackground,
          tipsContainer, tvContent);
    }
    // Only a break reaches this point. The remembered ID is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
