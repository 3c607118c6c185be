/*
 * Wraps one inflated item_bill_details tree, a RelativeLayout root with four TextViews, and
 * exposes them as final fields. inflate builds the tree and hands it to bind. bind finds each
 * TextView by id, in a fixed order, and either constructs the binding or throws for the first one
 * missing.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemBillDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvTypeName;

  private ItemBillDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvAddTime,
      @NonNull TextView tvAmount, @NonNull TextView tvBuyTime, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.tvAddTime = tvAddTime;
    this.tvAmount = tvAmount;
    this.tvBuyTime = tvBuyTime;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below, so root stays the
    // RelativeLayout that bind casts.
    View root = inflater.inflate(R.layout.item_bill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailsBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // relativeLayout is the root cast to its type, not a child lookup, so it and rootView always
      // refer to the same view.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_add_time;
      TextView tvAddTime = rootView.findViewById(id);
      if (tvAddTime == null) {
        break missingId;
      }

      // tvAmount takes the child whose id is tv_time.
      id = R.id.tv_time;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      // tvBuyTime takes the child whose id is tv_date.
      id = R.id.tv_date;
      TextView tvBuyTime = rootView.findViewById(id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The casts throw ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemBillDetailsBinding((RelativeLayout) rootView, relativeLayout, tvAddTime,
          tvAmount, tvBuyTime, tvTypeName);
    }
    // id holds the last lookup attempted, so the exception names the first absent child in check
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
