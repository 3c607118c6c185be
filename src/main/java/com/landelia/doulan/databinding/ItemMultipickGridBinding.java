/*
 * Binds the item_multipick_grid layout, a RelativeLayout root with a RelativeLayout checkRL,
 * ImageViews ivPhoto and ivStatus, and a plain View vTrans. Both inflate overloads route through
 * bind. bind checks the four children in declaration order and stops at the first missing one,
 * throwing with its resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemMultipickGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout checkRL;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed as View, so any widget under v_trans satisfies the lookup.
   */
  @NonNull
  public final View vTrans;

  private ItemMultipickGridBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout checkRL, @NonNull ImageView ivPhoto, @NonNull ImageView ivStatus,
      @NonNull View vTrans) {
    this.rootView = rootView;
    this.checkRL = checkRL;
    this.ivPhoto = ivPhoto;
    this.ivStatus = ivStatus;
    this.vTrans = vTrans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipickGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipickGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multipick_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipickGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.checkRL;
      RelativeLayout checkRL = rootView.findViewById(id);
      if (checkRL == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // ivStatus is found by this literal ID rather than an R constant. If it is absent, the
      // exception names whatever resource this ID resolves to.
      id = 2131297453;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.v_trans;
      // findViewById searches the whole subtree under rootView, so each child may sit at any
      // depth, including inside checkRL.
      View vTrans = rootView.findViewById(id);
      if (vTrans == null) {
        break missingId;
      }

      // Reached only after four successful lookups; the root cast assumes a RelativeLayout root.
      return new ItemMultipickGridBinding((RelativeLayout) rootView, checkRL, ivPhoto, ivStatus,
          vTrans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
