/*
 * Wraps the live_profit_details_item layout in typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up three TextViews and a divider by id and stores them
 * with the RelativeLayout root. An instance exists only when every lookup succeeds, so all public
 * fields are non-null once it is returned.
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

public final class LiveProfitDetailsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLiveProfit;

  @NonNull
  public final TextView tvProfitValue;

  @NonNull
  public final TextView tvProfitAmount;

  @NonNull
  public final View divider;

  private LiveProfitDetailsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLiveProfit, @NonNull TextView tvProfitValue,
      @NonNull TextView tvProfitAmount, @NonNull View divider) {
    this.rootView = rootView;
    this.tvLiveProfit = tvLiveProfit;
    this.tvProfitValue = tvProfitValue;
    this.tvProfitAmount = tvProfitAmount;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveProfitDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveProfitDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: a given parent only supplies layout params here,
    // and the addView below does the attaching. attachToParent true with a null parent reaches
    // parent.addView and throws.
    View root = inflater.inflate(R.layout.live_profit_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveProfitDetailsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      id = R.id.tv_live_profit;
      TextView tvLiveProfit = rootView.findViewById(id);
      if (tvLiveProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_value;
      TextView tvProfitValue = rootView.findViewById(id);
      if (tvProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_profit_amount;
      TextView tvProfitAmount = rootView.findViewById(id);
      if (tvProfitAmount == null) {
        break missingId;
      }

      // The divider is found under the id named v.
      id = R.id.v;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other root type throws ClassCastException here
      // even when all four children were found.
      return new LiveProfitDetailsItemBinding((RelativeLayout) rootView, tvLiveProfit,
          tvProfitValue, tvProfitAmount, divider);
    }
    // getResourceName turns the int id into its package:id/name form, so the message names the
    // absent view, such as tv_profit_amount when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
