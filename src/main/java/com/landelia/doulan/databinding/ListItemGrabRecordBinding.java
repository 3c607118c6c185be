package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * A view binding for the layout {@link R.layout#list_item_grab_record},
 * whose root is a {@link RelativeLayout}.
 */
public final class ListItemGrabRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView diamandNum;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView receiveCount;

  @NonNull
  public final ImageView redPackageImg;

  @NonNull
  public final TextView time;

  private ListItemGrabRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView diamandNum, @NonNull TextView giftCount, @NonNull TextView giftName,
      @NonNull TextView receiveCount, @NonNull ImageView redPackageImg, @NonNull TextView time) {
    this.rootView = rootView;
    this.diamandNum = diamandNum;
    this.giftCount = giftCount;
    this.giftName = giftName;
    this.receiveCount = receiveCount;
    this.redPackageImg = redPackageImg;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater The inflater used to create the new view.
   * @return The new binding to the inflated {@link R.layout#list_item_grab_record}.
   *
   * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ListItemGrabRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates the layout and, if requested, adds the new view to the given parent.
   *
   * @param inflater The inflater used to create the new view.
   * @param parent The parent used to create the LayoutParams of the new view.
   * @param attachToParent Whether to add the inflated view to the parent.
   * @return The new binding to the inflated {@link R.layout#list_item_grab_record}.
   *
   * @see #inflate(LayoutInflater)
   */
  @NonNull
  public static ListItemGrabRecordBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's LayoutParams but leaves adding the
    // view to the branch below, so the binding always wraps the item root rather than the parent.
    View root = inflater.inflate(R.layout.list_item_grab_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent with true throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of the given {@code view} to the fields of a new binding.
   *
   * @param view The root view to bind.
   * @return The new binding to the given {@code view}.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ListItemGrabRecordBinding bind(@NonNull View view) {
    // Set only on the failure path, before the break leaves the labeled block.
    int id;
    // Views are looked up in a fixed order and the first null stops the search, so a layout
    // missing several IDs reports only the earliest one in this order.
    missingId: {
      TextView diamandNum = view.findViewById(R.id.diamand_num);
      if (diamandNum == null) {
        id = R.id.diamand_num;
        break missingId;
      }

      TextView giftCount = view.findViewById(R.id.gift_count);
      if (giftCount == null) {
        id = R.id.gift_count;
        break missingId;
      }

      TextView giftName = view.findViewById(R.id.gift_name);
      if (giftName == null) {
        id = R.id.gift_name;
        break missingId;
      }

      TextView receiveCount = view.findViewById(R.id.receive_count);
      if (receiveCount == null) {
        id = R.id.receive_count;
        break missingId;
      }

      ImageView redPackageImg = view.findViewById(R.id.red_package_img);
      if (redPackageImg == null) {
        id = R.id.red_package_img;
        break missingId;
      }

      TextView time = view.findViewById(R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a RelativeLayout or the cast
      // throws a ClassCastException.
      return new ListItemGrabRecordBinding((RelativeLayout) view, diamandNum, giftCount, giftName,
          receiveCount, redPackageImg, time);
    }
    // Turns the numeric ID into its resource name only on this failure path, for a readable error
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
