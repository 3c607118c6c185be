/*
 * Binds the list_item_red_package layout, a RelativeLayout root with a gift label, a gift count,
 * left and right RelativeLayouts and a RecyclerView. Each inflate call ends in bind, which checks
 * five IDs in order and throws a NullPointerException naming the first one absent. The private
 * constructor runs only after every lookup succeeds. Each field therefore refers to a view inside
 * the root it was bound to.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ListItemRedPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftLabel;

  /**
   * R.id.gift_num is also the ID bound in ListItemRedPackageGiftBinding. Each binding searches
   * only its own root, so the two do not mix.
   */
  @NonNull
  public final TextView giftNum;

  @NonNull
  public final RelativeLayout leftLayout;

  /**
   * The list is only located here. No adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rightLayout;

  private ListItemRedPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftLabel, @NonNull TextView giftNum,
      @NonNull RelativeLayout leftLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rightLayout) {
    this.rootView = rootView;
    this.giftLabel = giftLabel;
    this.giftNum = giftNum;
    this.leftLayout = leftLayout;
    this.recyclerView = recyclerView;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach the view. The parent only contributes layout
    // parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRedPackageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.gift_label;
      TextView giftLabel = rootView.findViewById(id);
      if (giftLabel == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNum = rootView.findViewById(id);
      if (giftNum == null) {
        break missingId;
      }

      // For example, with gift_label and gift_num present but left_layout absent, the break fires
      // here. The message names left_layout, and recycler_view and right_layout go unchecked.
      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound view is not a RelativeLayout.
      return new ListItemRedPackageBinding((RelativeLayout) rootView, giftLabel, giftNum,
          leftLayout, recyclerView, rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
