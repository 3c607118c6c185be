/*
 * Gives typed access to the views of the activity_verify_examine layout, whose root is a
 * LinearLayout. inflate builds the tree from the layout, attaches it to a parent when asked, and
 * passes the root to bind. bind resolves seventeen required children in a fixed order, one of them
 * by an id from the com.landelia.tbs R class. It builds an immutable holder only when all are
 * found; the first missing one ends the search and is named in a NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVerifyExamineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Unlike img2 to img4, which are RoundedImageView, this is a plain ImageView, so the layout may
   * use any ImageView class for img1.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final RoundedImageView img2;

  @NonNull
  public final RoundedImageView img3;

  @NonNull
  public final RoundedImageView img4;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvBottomTv4;

  @NonNull
  public final TextView tvFailTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvb1;

  /**
   * This is typed as plain View, so any widget class with this id is accepted; the same holds for
   * vBar.
   */
  @NonNull
  public final View v;

  @NonNull
  public final View vBar;

  private ActivityVerifyExamineBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView img1, @NonNull RoundedImageView img2, @NonNull RoundedImageView img3,
      @NonNull RoundedImageView img4, @NonNull ImageView ivCenter, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvBottom, @NonNull TextView tvBottomTv4, @NonNull TextView tvFailTip,
      @NonNull TextView tvTip, @NonNull TextView tvb1, @NonNull View v, @NonNull View vBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.ivCenter = ivCenter;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBottom = tvBottom;
    this.tvBottomTv4 = tvBottomTv4;
    this.tvFailTip = tvFailTip;
    this.tvTip = tvTip;
    this.tvb1 = tvb1;
    this.v = v;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyExamineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches on request and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_verify_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyExamineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id at the first view not
    // found. For example, a missing tv_fail_tip stops the search before tv_tip, tvb1, v and v_bar
    // are tried.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      RoundedImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RoundedImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      RoundedImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = rootView.findViewById(id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tv4;
      TextView tvBottomTv4 = rootView.findViewById(id);
      if (tvBottomTv4 == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip;
      TextView tvFailTip = rootView.findViewById(id);
      if (tvFailTip == null) {
        break missingId;
      }

      // This id comes from the com.landelia.tbs R class, not the app's own R. Both resolve to
      // ids searched in the same tree.
      id = com.landelia.tbs.R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvb1;
      TextView tvb1 = rootView.findViewById(id);
      if (tvb1 == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v_bar;
      View vBar = rootView.findViewById(id);
      if (vBar == null) {
        break missingId;
      }

      // Eight TextViews and three RoundedImageViews go in by position, so this order must match
      // the constructor's. A swap within one type compiles but fills the wrong fields.
      return new ActivityVerifyExamineBinding((LinearLayout) rootView, btnNext, img1, img2, img3,
          img4, ivCenter, tv1, tv2, tv3, tv4, tvBottom, tvBottomTv4, tvFailTip, tvTip, tvb1, v,
          vBar);
    }
    // getResourceName converts the stored numeric id into its full package:type/entry name, so the
    // message shows which layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
