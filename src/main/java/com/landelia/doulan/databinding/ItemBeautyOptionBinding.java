/*
 * Wraps one inflated item_beauty_option tree, a LinearLayout root with three RoundedImageViews, an
 * ImageView and a TextView, and exposes each child as a final field. Callers obtain an instance
 * either through inflate, which builds the tree and passes it to bind, or through bind on a tree
 * they already hold. bind finds every child before the constructor runs, so each child field of a
 * returned object is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBeautyOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivFilterImg;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final RoundedImageView rvPoint;

  @NonNull
  public final RoundedImageView rvSel;

  @NonNull
  public final TextView tvOptionName;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ItemBeautyOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivFilterImg, @NonNull ImageView ivRedDot,
      @NonNull RoundedImageView rvPoint, @NonNull RoundedImageView rvSel,
      @NonNull TextView tvOptionName) {
    this.rootView = rootView;
    this.ivFilterImg = ivFilterImg;
    this.ivRedDot = ivRedDot;
    this.rvPoint = rvPoint;
    this.rvSel = rvSel;
    this.tvOptionName = tvOptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind casts. With true, LayoutInflater would return the parent instead. A non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_beauty_option, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyOptionBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_filter_img;
      RoundedImageView ivFilterImg = rootView.findViewById(id);
      if (ivFilterImg == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = rootView.findViewById(id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.rv_point;
      RoundedImageView rvPoint = rootView.findViewById(id);
      if (rvPoint == null) {
        break missingId;
      }

      id = R.id.rv_sel;
      RoundedImageView rvSel = rootView.findViewById(id);
      if (rvSel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The field tvOptionName is bound to the child with id tv_content.
      TextView tvOptionName = rootView.findViewById(id);
      if (tvOptionName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemBeautyOptionBinding((LinearLayout) rootView, ivFilterImg, ivRedDot, rvPoint,
          rvSel, tvOptionName);
    }
    // Reached only through a break, while id still holds the lookup that failed. For example, if
    // only iv_red_dot is absent, the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
