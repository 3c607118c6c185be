/*
 * Binds the item_lucky_draw_count layout: a LinearLayout root, also exposed as container, plus two
 * TextViews found by the ids tv_count_label and tv_draw_count and exposed as text and drawCount.
 * inflate builds the tree and delegates to bind. bind checks the children in that order and throws
 * NullPointerException naming the first missing id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemLuckyDrawCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView drawCount;

  private ItemLuckyDrawCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView text, @NonNull TextView drawCount) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
    this.drawCount = drawCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyDrawCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyDrawCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attachment happens only through the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lucky_draw_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyDrawCountBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException rather than a missing-view error.
      LinearLayout container = (LinearLayout) rootView;
      TextView text = rootView.findViewById(R.id.tv_count_label);
      if (text == null) {
        id = R.id.tv_count_label;
        break missingId;
      }
      // Reached only when tv_count_label was found. If both ids are absent, the message names only
      // tv_count_label.
      TextView drawCount = rootView.findViewById(R.id.tv_draw_count);
      if (drawCount == null) {
        id = R.id.tv_draw_count;
        break missingId;
      }
      return new ItemLuckyDrawCountBinding((LinearLayout) rootView, container, text, drawCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
