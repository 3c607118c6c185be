/*
 * Binds a send-record row that shows an avatar, a purchase time, a gift label and three texts for
 * money, amount and unit. inflate produces the ConstraintLayout row and passes it to bind, which
 * resolves the six children in a fixed order. It either returns a holder with all of them or
 * throws, naming the first one missing; the holder keeps no other state.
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

public final class ItemSendrecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar is a RoundedImageView from the roundedimageview library, so the layout element with
   * iv_head must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView buyTimeText;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView rmbText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView unitText;

  private ItemSendrecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView buyTimeText,
      @NonNull TextView giftText, @NonNull TextView rmbText, @NonNull TextView amountText,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.buyTimeText = buyTimeText;
    this.giftText = giftText;
    this.rmbText = rmbText;
    this.amountText = amountText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching makes the row's XML width and height take
    // effect through the parent's LayoutParams type.
    View root = inflater.inflate(R.layout.item_sendrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendrecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_buy_time;
      TextView buyTimeText = rootView.findViewById(id);
      if (buyTimeText == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView giftText = rootView.findViewById(id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView rmbText = rootView.findViewById(id);
      if (rmbText == null) {
        break missingId;
      }

      // amountText is bound to tv_use_money; the field name and the layout ID differ, so search
      // for the ID when tracing this view in the layout.
      id = R.id.tv_use_money;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitText = rootView.findViewById(id);
      if (unitText == null) {
        break missingId;
      }

      return new ItemSendrecordBinding((ConstraintLayout) rootView, avatarImage, buyTimeText,
          giftText, rmbText, amountText, unitText);
    }
    // Example: if the layout lacked tv_rmb, the first three lookups succeed, id stays at
    // R.id.tv_rmb, tv_use_money and tv_unit are skipped, and the message ends with id/tv_rmb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
