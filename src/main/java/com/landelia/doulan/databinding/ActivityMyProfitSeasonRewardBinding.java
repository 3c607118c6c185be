/*
 * Binds the six views of the activity_my_profit_season_reward layout to typed fields. inflate
 * creates the layout and hands it to bind, which looks up each view by id and builds the binding
 * only when all of them are found. Otherwise bind throws, naming the first missing id. getRoot
 * returns the FrameLayout at the layout's root.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * Binding for activity_my_profit_season_reward.
 */
public final class ActivityMyProfitSeasonRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvReason;

  private ActivityMyProfitSeasonRewardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvArrivalTime, @NonNull TextView tvBalance,
      @NonNull TextView tvMoney, @NonNull TextView tvOrderNumber, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvArrivalTime = tvArrivalTime;
    this.tvBalance = tvBalance;
    this.tvMoney = tvMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfitSeasonRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfitSeasonRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked; parent must then be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_profit_season_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfitSeasonRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // the message below names exactly that view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_arrival_time;
      TextView tvArrivalTime = rootView.findViewById(id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityMyProfitSeasonRewardBinding((FrameLayout) rootView, ivBack, tvArrivalTime,
          tvBalance, tvMoney, tvOrderNumber, tvReason);
    }
    // getResourceName turns the id into its package:type/name form, such as
    // "com.landelia.doulan:id/tv_money".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
