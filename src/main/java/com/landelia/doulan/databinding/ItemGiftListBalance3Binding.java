/*
 * Binds the six children of the item_gift_list_balance3 layout, whose root is a RelativeLayout, to
 * public non-null fields. The inflate overloads create the layout and pass its root to bind, and
 * bind may also be given a root inflated elsewhere. bind finds each child by ID and creates the
 * object only if none is missing. Otherwise it throws a NullPointerException with the missing ID's
 * resource name.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemGiftListBalance3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View and taken from the ID bottom, so the lookup does not depend on that
   * view's concrete type.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final ImageView ivGift;

  /**
   * Also a plain View, taken from the ID right.
   */
  @NonNull
  public final View viewRight;

  @NonNull
  public final TextView tvCorner;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPrice;

  private ItemGiftListBalance3Binding(@NonNull RelativeLayout rootView, @NonNull View viewBottom,
      @NonNull ImageView ivGift, @NonNull View viewRight, @NonNull TextView tvCorner,
      @NonNull TextView tvBalance, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.viewBottom = viewBottom;
    this.ivGift = ivGift;
    this.viewRight = viewRight;
    this.tvCorner = tvCorner;
    this.tvBalance = tvBalance;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftListBalance3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftListBalance3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the root here. When attachToParent is true, the addView below does
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_list_balance3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftListBalance3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out of this block, and id then holds the ID that was not found.
    missingId: {
      id = R.id.bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.tv_corner;
      TextView tvCorner = rootView.findViewById(id);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, so bind on any other root type throws here even if
      // every child was found.
      return new ItemGiftListBalance3Binding((RelativeLayout) rootView, viewBottom, ivGift,
          viewRight, tvCorner, tvBalance, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
