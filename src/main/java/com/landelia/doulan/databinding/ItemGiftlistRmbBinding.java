/*
 * Holds typed references to the image, divider views and three text views of the item_giftlist_rmb
 * layout. The inflate overloads delegate to bind, which checks each child in field order and
 * either returns a fully populated binding or throws naming the first missing id. Each field is
 * non-null once construction succeeds, because bind returns only after every lookup has found a
 * view.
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

public final class ItemGiftlistRmbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final View right;

  @NonNull
  public final TextView tvCorner;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPrice;

  private ItemGiftlistRmbBinding(@NonNull RelativeLayout rootView, @NonNull View bottom,
      @NonNull ImageView ivGift, @NonNull View right, @NonNull TextView tvCorner,
      @NonNull TextView tvLabel, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivGift = ivGift;
    this.right = right;
    this.tvCorner = tvCorner;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftlistRmbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftlistRmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the root is measured against parent but
    // attached separately, so the bind lookups run on the same view either way.
    View root = inflater.inflate(R.layout.item_giftlist_rmb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftlistRmbBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: each failed lookup breaks here with id still holding
    // the id that failed.
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.right;
      View right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_corner;
      // The cast assumes the layout declares a TextView or a subclass here; a different widget
      // type throws ClassCastException rather than reaching the missing-id path.
      TextView tvCorner = (TextView) rootView.findViewById(id);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a RelativeLayout, which
      // getRoot then exposes with that type.
      return new ItemGiftlistRmbBinding((RelativeLayout) rootView, bottom, ivGift, right, tvCorner,
          tvLabel, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_corner is absent, tvCorner is null, the block breaks with id equal to
    // R.id.tv_corner, and the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
