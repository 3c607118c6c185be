/*
 * Exposes the two children of the item_gift_receiver layout, an ImageView and a TextView under a
 * LinearLayout root, as non-null fields. inflate builds the layout, and bind finds the children by
 * ID or throws a NullPointerException naming the missing one.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemGiftReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReceiverSelected;

  /**
   * Filled from the view with ID tv_balance, so edits to that ID in item_gift_receiver are what
   * reach this field.
   */
  @NonNull
  public final TextView tvReceiver;

  private ItemGiftReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReceiverSelected, @NonNull TextView tvReceiver) {
    this.rootView = rootView;
    this.ivReceiverSelected = ivReceiverSelected;
    this.tvReceiver = tvReceiver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. The addView below does any attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftReceiverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // iv_rece_sel is checked before tv_balance, so if both are absent, iv_rece_sel is the ID
    // reported.
    missingId: {
      id = R.id.iv_rece_sel;
      ImageView ivReceiverSelected = rootView.findViewById(id);
      if (ivReceiverSelected == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemGiftReceiverBinding((LinearLayout) rootView, ivReceiverSelected, tvReceiver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
