/*
 * Binds the item_list_question layout, a RelativeLayout root holding an image view under
 * right_arraw and a text view under title. bind looks up the image first and the text second, and
 * only a root containing both yields a binding.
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

public final class ItemListQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView titleText;

  private ItemListQuestionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rightArrow,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The view is attached afterwards with addView,
    // so the returned binding's root is the inflated RelativeLayout, not the parent.
    View root = inflater.inflate(R.layout.item_list_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are missing, the error names right_arraw, since this check runs first and
      // breaks before title is searched.
      id = R.id.right_arraw;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemListQuestionBinding((RelativeLayout) rootView, rightArrow, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
