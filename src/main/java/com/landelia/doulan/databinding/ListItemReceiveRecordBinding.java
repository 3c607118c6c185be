/*
 * Binds the list_item_receive_record layout, exposing a gift-name text, a RecyclerView, an image
 * and a time text beneath a RelativeLayout root. inflate always delegates to bind, so every
 * instance has passed the four ID lookups. A missing one aborts with a NullPointerException naming
 * it. The binding only locates the RecyclerView and attaches no adapter or layout manager to it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ListItemReceiveRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftName;

  /**
   * This class only finds the list and never configures it, so setting it up is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView redPackageImg;

  @NonNull
  public final TextView time;

  private ListItemReceiveRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftName, @NonNull RecyclerView recyclerView,
      @NonNull ImageView redPackageImg, @NonNull TextView time) {
    this.rootView = rootView;
    this.giftName = giftName;
    this.recyclerView = recyclerView;
    this.redPackageImg = redPackageImg;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReceiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReceiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. When attachToParent is true, it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_receive_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReceiveRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      // R.id.recycler_view is resolved under this root alone, so the same ID in other layouts does
      // not affect this lookup.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.red_package_img;
      ImageView redPackageImg = rootView.findViewById(id);
      if (redPackageImg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a view that is not a RelativeLayout, even
      // though all four children were found.
      return new ListItemReceiveRecordBinding((RelativeLayout) rootView, giftName, recyclerView,
          redPackageImg, time);
    }
    // If gift_name and recycler_view exist but red_package_img does not, id is
    // R.id.red_package_img here, and time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
