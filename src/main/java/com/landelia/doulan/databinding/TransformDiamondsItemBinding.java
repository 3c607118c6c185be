/*
 * Wraps the views of layout transform_diamonds_item in a typed holder: inflate builds the tree,
 * and bind finds two RelativeLayouts, two TextViews and one plain View in it and keeps them with
 * the root. Lookups run in field order, and the first missing view ends binding with an exception
 * naming its id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class TransformDiamondsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tvWhole;

  /**
   * Typed only as View, so callers get no narrower type from this field.
   */
  @NonNull
  public final View v1;

  private TransformDiamondsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonLayout, @NonNull RelativeLayout secondLayout,
      @NonNull TextView priceText, @NonNull TextView tvWhole, @NonNull View v1) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.secondLayout = secondLayout;
    this.priceText = priceText;
    this.tvWhole = tvWhole;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransformDiamondsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransformDiamondsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transform_diamonds_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransformDiamondsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids here: buttonLayout is found by rl_btn and priceText by
      // tv_btn_price.
      id = R.id.rl_btn;
      RelativeLayout buttonLayout = (RelativeLayout) rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = (RelativeLayout) rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn_price;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_whole;
      TextView tvWhole = (TextView) rootView.findViewById(id);
      if (tvWhole == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new TransformDiamondsItemBinding((RelativeLayout) rootView, buttonLayout, secondLayout,
          priceText, tvWhole, v1);
    }
    // Turns the failed id into its resource name for the message. getResourceName itself throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
