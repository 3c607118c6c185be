/*
 * Binds the item_treasure_box_detail_gift_list layout. It inflates or accepts a view tree, looks
 * up an image and three text views by id, and keeps them in final public fields next to the
 * ConstraintLayout root. Every factory path ends in bind, so a binding exists only when all four
 * children were found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemTreasureBoxDetailGiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView winningRateText;

  private ItemTreasureBoxDetailGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftImage, @NonNull TextView giftName, @NonNull TextView priceText,
      @NonNull TextView winningRateText) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.priceText = priceText;
    this.winningRateText = winningRateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreasureBoxDetailGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreasureBoxDetailGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout params come from the parent without attaching. The
    // addView call below attaches instead, and with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.item_treasure_box_detail_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreasureBoxDetailGiftListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run in field order and stop at the first null. For example, if iv_gift and
    // tv_name resolve but tv_price does not, id still holds R.id.tv_price when control leaves the
    // block, and the message names that resource.
    missingId: {
      id = R.id.iv_gift;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_winning_rate;
      TextView winningRateText = rootView.findViewById(id);
      if (winningRateText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The cast requires the root to
      // be a ConstraintLayout.
      return new ItemTreasureBoxDetailGiftListBinding((ConstraintLayout) rootView, giftImage,
          giftName, priceText, winningRateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
