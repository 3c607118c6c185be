/*
 * Binds the item_lucky_draw_winning_rate layout: a ConstraintLayout root with TextViews with ids
 * text1 and tv_rate, exposed as labelText and rateText. The inflate overloads create the tree and
 * delegate to bind. bind resolves text1 before tv_rate and throws NullPointerException carrying
 * the first missing resource name.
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

public final class ItemLuckyDrawWinningRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id text1, which other bindings here use for differently named fields, so
   * the id alone does not identify the field's role.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView rateText;

  private ItemLuckyDrawWinningRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelText, @NonNull TextView rateText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.rateText = rateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyDrawWinningRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyDrawWinningRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached; the explicit addView attaches it when asked and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_lucky_draw_winning_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyDrawWinningRateBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      TextView labelText = rootView.findViewById(R.id.text1);
      if (labelText == null) {
        id = R.id.text1;
        break missingId;
      }
      // Runs only when text1 exists, so if both are absent the error names text1.
      TextView rateText = rootView.findViewById(R.id.tv_rate);
      if (rateText == null) {
        id = R.id.tv_rate;
        break missingId;
      }
      // The ConstraintLayout cast comes after both lookups and throws ClassCastException for any
      // other root type.
      return new ItemLuckyDrawWinningRateBinding((ConstraintLayout) rootView, labelText, rateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
