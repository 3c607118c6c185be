/*
 * Wraps the my-profit layout, rooted at a RelativeLayout, in sixteen typed view fields, all of
 * them required. inflate builds the tree, and bind looks up each id in declaration order, stopping
 * at the first absent one and throwing a NullPointerException that names it. The two RecyclerView
 * fields are androidx lists and rvBorder is a RoundedImageView, so the layout must declare those
 * classes, or subclasses of them, for the casts in bind to pass.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityNewMyProfitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field aliases it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout bgRL;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Looked up by the id rv_border and cast to RoundedImageView, so a plain ImageView under that id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final RoundedImageView rvBorder;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final RelativeLayout tabHeadRL;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RelativeLayout tabRL;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThirdText;

  @NonNull
  public final TextView tvTwoChargeText;

  /**
   * Private, so bind is the only way to get an instance, and its null checks always run first.
   */
  private ActivityNewMyProfitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout bgRL,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView1,
      @NonNull ImageView ivDownArrow, @NonNull ImageView ivIcon,
      @NonNull RoundedImageView rvBorder, @NonNull RecyclerView rvFirst,
      @NonNull RecyclerView rvSecond, @NonNull RelativeLayout tabHeadRL,
      @NonNull LinearLayout tabLayout, @NonNull RelativeLayout tabRL, @NonNull TextView tvFirst,
      @NonNull TextView tvSecond, @NonNull TextView tvThirdText,
      @NonNull TextView tvTwoChargeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.bgRL = bgRL;
    this.relativeLayout = relativeLayout;
    this.imageView1 = imageView1;
    this.ivDownArrow = ivDownArrow;
    this.ivIcon = ivIcon;
    this.rvBorder = rvBorder;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
    this.tabHeadRL = tabHeadRL;
    this.tabLayout = tabLayout;
    this.tabRL = tabRL;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThirdText = tvThirdText;
    this.tvTwoChargeText = tvTwoChargeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout cast from the view given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityNewMyProfitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMyProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent; a
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_new_my_profit, parent, false);
    if (attachToParent) {
      // Attaches only after inflation; a true flag with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMyProfitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id always holds the id being looked up, which lets the code after the block report the
    // failing view by name.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.bgRL;
      RelativeLayout bgRL = (RelativeLayout) rootView.findViewById(id);
      if (bgRL == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = (ImageView) rootView.findViewById(id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_border;
      RoundedImageView rvBorder = (RoundedImageView) rootView.findViewById(id);
      if (rvBorder == null) {
        break missingId;
      }

      // Example: a layout with rv_first but no rv_second passes this check, then leaves the block
      // at the next one with id equal to R.id.rv_second.
      id = R.id.rv_first;
      RecyclerView rvFirst = (RecyclerView) rootView.findViewById(id);
      if (rvFirst == null) {
        break missingId;
      }

      id = R.id.rv_second;
      RecyclerView rvSecond = (RecyclerView) rootView.findViewById(id);
      if (rvSecond == null) {
        break missingId;
      }

      id = R.id.tab_headRL;
      RelativeLayout tabHeadRL = (RelativeLayout) rootView.findViewById(id);
      if (tabHeadRL == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = (LinearLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabRL;
      RelativeLayout tabRL = (RelativeLayout) rootView.findViewById(id);
      if (tabRL == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = (TextView) rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvThirdText;
      TextView tvThirdText = (TextView) rootView.findViewById(id);
      if (tvThirdText == null) {
        break missingId;
      }

      id = R.id.tvTwoChargeText;
      TextView tvTwoChargeText = (TextView) rootView.findViewById(id);
      if (tvTwoChargeText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; casting rootView throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityNewMyProfitBinding((RelativeLayout) rootView, imageView, bgRL,
          relativeLayout, imageView1, ivDownArrow, ivIcon, rvBorder, rvFirst, rvSecond, tabHeadRL,
          tabLayout, tabRL, tvFirst, tvSecond, tvThirdText, tvTwoChargeText);
    }
    // The resource name of the failing id, of the form package:id/entry, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
