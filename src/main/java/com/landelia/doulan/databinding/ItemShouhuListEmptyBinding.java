/*
 * Binds an empty-state list row whose LinearLayout root holds three plain views named top, bottom
 * and real-bottom. inflate hands the inflated root to bind, which requires all three IDs to be
 * present and otherwise throws NullPointerException naming the first one missing.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemShouhuListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View realBottomView;

  @NonNull
  public final View topView;

  private ItemShouhuListEmptyBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull View realBottomView, @NonNull View topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.realBottomView = realBottomView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShouhuListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShouhuListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shouhu_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShouhuListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is v_bottom, v_realbottom, v_top; if both v_bottom and v_top are missing, only
    // v_bottom is reported, because the block is left at the first null.
    missingId: {
      id = R.id.v_bottom;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.v_realbottom;
      View realBottomView = rootView.findViewById(id);
      if (realBottomView == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The three children are typed only as View, so any widget class carrying those IDs binds
      // without a cast error.
      return new ItemShouhuListEmptyBinding((LinearLayout) rootView, bottomView, realBottomView,
          topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
