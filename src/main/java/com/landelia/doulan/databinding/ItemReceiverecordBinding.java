/*
 * Holds direct references to the six child views of the item_receiverecord layout, a rounded head
 * image and five text views, under a ConstraintLayout root. inflate creates the tree without
 * attaching it, optionally adds it to the parent, then calls bind. bind resolves each child by id
 * in a fixed order and builds the holder only when all six are found, so every field is non-null
 * once an instance exists.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemReceiverecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  private ItemReceiverecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull TextView tvBuyTime, @NonNull TextView tvGift,
      @NonNull TextView tvRmb, @NonNull TextView tvTime, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvBuyTime = tvBuyTime;
    this.tvGift = tvGift;
    this.tvRmb = tvRmb;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the attach flag false lets the inflater derive layout params
    // from it without adding the view, so the single addView below is the only place the root is
    // attached.
    View root = inflater.inflate(R.layout.item_receiverecord, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if tv_gift and tv_unit
      // are both absent, only tv_gift is reported, because the break skips the remaining lookups.
      RoundedImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        id = R.id.iv_head;
        break missingId;
      }

      TextView tvBuyTime = rootView.findViewById(R.id.tv_buy_time);
      if (tvBuyTime == null) {
        id = R.id.tv_buy_time;
        break missingId;
      }

      TextView tvGift = rootView.findViewById(R.id.tv_gift);
      if (tvGift == null) {
        id = R.id.tv_gift;
        break missingId;
      }

      TextView tvRmb = rootView.findViewById(R.id.tv_rmb);
      if (tvRmb == null) {
        id = R.id.tv_rmb;
        break missingId;
      }

      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      TextView tvUnit = rootView.findViewById(R.id.tv_unit);
      if (tvUnit == null) {
        id = R.id.tv_unit;
        break missingId;
      }

      return new ItemReceiverecordBinding((ConstraintLayout) rootView, ivHead, tvBuyTime, tvGift,
          tvRmb, tvTime, tvUnit);
    }
    // Turns the failing integer id into its resource name for the exception message, so the
    // message names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
