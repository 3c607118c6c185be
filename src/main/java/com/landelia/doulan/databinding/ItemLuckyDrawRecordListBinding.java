/*
 * Binds the item_lucky_draw_record_list layout to a ConstraintLayout root and three children.
 * These are an ImageView with id iv_gift and TextViews with ids text1 and time, exposed as
 * giftImage, primaryText and secondaryText. bind resolves them in that order and reports only the
 * first missing id. The root is cast only after all three are found.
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

public final class ItemLuckyDrawRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView primaryText;

  /**
   * Resolved from the id time, so it must be a TextView under that id in this layout.
   */
  @NonNull
  public final TextView secondaryText;

  private ItemLuckyDrawRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftImage, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyDrawRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyDrawRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, letting parent supply layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_lucky_draw_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyDrawRecordListBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      ImageView giftImage = rootView.findViewById(R.id.iv_gift);
      if (giftImage == null) {
        id = R.id.iv_gift;
        break missingId;
      }
      // findViewById searches the root and all its descendants, so a matching text1 view anywhere
      // in the item's tree satisfies this lookup.
      TextView primaryText = rootView.findViewById(R.id.text1);
      if (primaryText == null) {
        id = R.id.text1;
        break missingId;
      }
      TextView secondaryText = rootView.findViewById(R.id.time);
      if (secondaryText == null) {
        id = R.id.time;
        break missingId;
      }
      // The ConstraintLayout cast comes after every lookup succeeds, so a wrong root type surfaces
      // as ClassCastException only once all children are present.
      return new ItemLuckyDrawRecordListBinding((ConstraintLayout) rootView, giftImage, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
