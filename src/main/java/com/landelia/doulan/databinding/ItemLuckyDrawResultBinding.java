/*
 * Binds the item_lucky_draw_result layout: a RelativeLayout root with an ImageView with id iv_gift
 * and a TextView with id tv_gift_name_price. The inflate overloads produce the tree and route it
 * through bind. bind checks the image first, then the text, and stops at the first absent view by
 * breaking out of the labelled block to build the error.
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

public final class ItemLuckyDrawResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView giftImage;

  /**
   * Bound to tv_gift_name_price; a single TextView carries both values named in that id, so
   * callers set its whole text at once.
   */
  @NonNull
  public final TextView giftNamePrice;

  private ItemLuckyDrawResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView giftImage, @NonNull TextView giftNamePrice) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.giftNamePrice = giftNamePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyDrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyDrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below, so parent only influences layout
    // params here.
    View root = inflater.inflate(R.layout.item_lucky_draw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyDrawResultBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      ImageView giftImage = rootView.findViewById(R.id.iv_gift);
      if (giftImage == null) {
        id = R.id.iv_gift;
        break missingId;
      }
      // Reached only if iv_gift was found; if both views are missing, the exception names iv_gift.
      TextView giftNamePrice = rootView.findViewById(R.id.tv_gift_name_price);
      if (giftNamePrice == null) {
        id = R.id.tv_gift_name_price;
        break missingId;
      }
      // The RelativeLayout cast happens last and throws ClassCastException if the root is another
      // layout type.
      return new ItemLuckyDrawResultBinding((RelativeLayout) rootView, giftImage, giftNamePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
