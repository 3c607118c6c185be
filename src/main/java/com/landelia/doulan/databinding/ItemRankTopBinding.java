/*
 * Binds the item_rank_top layout, a LinearLayout root with an ImageView ivSel and a TextView. bind
 * finds ivSel first, then the TextView, and throws with the name of the first missing ID. Both
 * inflate paths end in bind.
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

public final class ItemRankTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSel;

  /**
   * Filled from the view whose ID is text3, not from an ID named text.
   */
  @NonNull
  public final TextView text;

  private ItemRankTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSel,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.ivSel = ivSel;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_sel;
      ImageView ivSel = rootView.findViewById(id);
      if (ivSel == null) {
        break missingId;
      }

      // A missing view here produces a message naming text3, which a maintainer searching by the
      // field name text would not expect.
      id = R.id.text3;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups pass, so a missing child is reported
      // before a wrong root type.
      return new ItemRankTopBinding((LinearLayout) rootView, ivSel, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
