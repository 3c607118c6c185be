/*
 * Wraps one inflated item_contribution_list tree, a ConstraintLayout root with a GenderView, two
 * ImageViews, a RoundedImageView and four MediumTextViews, and exposes each as a final field.
 * inflate creates the tree and hands it to bind. bind finds the eight children in a fixed order,
 * and only when all are present does it call the private constructor, so a returned binding has no
 * null child.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.live.GenderView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemContributionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenderView ctlAge;

  @NonNull
  public final ImageView imgContribute;

  @NonNull
  public final ImageView remarkNameBtn;

  @NonNull
  public final RoundedImageView rvImage;

  @NonNull
  public final MediumTextView tvBuyNumber;

  @NonNull
  public final MediumTextView tvLiveName;

  @NonNull
  public final MediumTextView tvMyNumber;

  @NonNull
  public final MediumTextView tvName;

  private ItemContributionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenderView ctlAge, @NonNull ImageView imgContribute,
      @NonNull ImageView remarkNameBtn, @NonNull RoundedImageView rvImage,
      @NonNull MediumTextView tvBuyNumber, @NonNull MediumTextView tvLiveName,
      @NonNull MediumTextView tvMyNumber, @NonNull MediumTextView tvName) {
    this.rootView = rootView;
    this.ctlAge = ctlAge;
    this.imgContribute = imgContribute;
    this.remarkNameBtn = remarkNameBtn;
    this.rvImage = rvImage;
    this.tvBuyNumber = tvBuyNumber;
    this.tvLiveName = tvLiveName;
    this.tvMyNumber = tvMyNumber;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContributionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContributionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ConstraintLayout itself. With true, it
    // would return parent and the cast in bind would not hold.
    View root = inflater.inflate(R.layout.item_contribution_list, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContributionListBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ctl_age;
      // findViewById casts to GenderView. A view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      GenderView ctlAge = rootView.findViewById(id);
      if (ctlAge == null) {
        break missingId;
      }

      id = R.id.img_contribute;
      ImageView imgContribute = rootView.findViewById(id);
      if (imgContribute == null) {
        break missingId;
      }

      id = R.id.remark_name_btn;
      ImageView remarkNameBtn = rootView.findViewById(id);
      if (remarkNameBtn == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RoundedImageView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      // tvBuyNumber takes the child whose id is tv_content.
      id = R.id.tv_content;
      MediumTextView tvBuyNumber = rootView.findViewById(id);
      if (tvBuyNumber == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      MediumTextView tvLiveName = rootView.findViewById(id);
      if (tvLiveName == null) {
        break missingId;
      }

      // Each later lookup runs only if every earlier one succeeded.
      id = R.id.tv_my_number;
      MediumTextView tvMyNumber = rootView.findViewById(id);
      if (tvMyNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ItemContributionListBinding((ConstraintLayout) rootView, ctlAge, imgContribute,
          remarkNameBtn, rvImage, tvBuyNumber, tvLiveName, tvMyNumber, tvName);
    }
    // Runs only after a break. For example, if both tv_live_name and tv_name are absent, id holds
    // tv_live_name, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
