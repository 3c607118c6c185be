/*
 * Binds the item_lucky_draw_win_gift_list layout, holding a ConstraintLayout root, an ImageView
 * with id iv_gift and a TextView with id tv_gift_name. inflate creates the tree and calls bind.
 * bind looks up both children in order and throws NullPointerException with the first missing
 * resource name, or returns a binding whose fields are all non-null.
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

public final class ItemLuckyDrawWinGiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImage;

  /**
   * Resolved from tv_gift_name even though the field is named text.
   */
  @NonNull
  public final TextView text;

  private ItemLuckyDrawWinGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyDrawWinGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyDrawWinGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_lucky_draw_win_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyDrawWinGiftListBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      ImageView giftImage = rootView.findViewById(R.id.iv_gift);
      if (giftImage == null) {
        id = R.id.iv_gift;
        break missingId;
      }
      // Checked only after iv_gift succeeds, so one call reports at most one missing id.
      TextView text = rootView.findViewById(R.id.tv_gift_name);
      if (text == null) {
        id = R.id.tv_gift_name;
        break missingId;
      }
      // The ConstraintLayout cast follows the lookups, so a wrong root type fails with
      // ClassCastException only after both children are found.
      return new ItemLuckyDrawWinGiftListBinding((ConstraintLayout) rootView, giftImage, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
