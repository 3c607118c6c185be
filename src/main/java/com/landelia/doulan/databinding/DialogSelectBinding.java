/*
 * Binds the dialog_select layout to typed fields: a RelativeLayout root holding two text items, a
 * linear container, a frame container and a wheel picker. The inflate overloads build the view
 * tree and pass it to bind. bind resolves each child in a fixed order and stops at the first one
 * that is absent, throwing with that view's resource name. If all are found, each field is set
 * once in the constructor and never changes.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.landelia.doulan.R;

public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final WheelView wheelView;

  /**
   * Parameters come in a different order from the field declarations, with secondText before
   * linearContainer. bind passes arguments in this order, so any reordering here must be matched
   * there.
   */
  private DialogSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull LinearLayout linearContainer,
      @NonNull FrameLayout frameContainer, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.linearContainer = linearContainer;
    this.frameContainer = frameContainer;
    this.secondText = secondText;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID.
    int id;
    missingId: {
      // Lookups run in the order shown. If several views are missing, only the first one checked
      // is reported, which here is first_item.
      TextView firstText = rootView.findViewById(R.id.first_item);
      if (firstText == null) {
        id = R.id.first_item;
        break missingId;
      }

      TextView secondText = rootView.findViewById(R.id.second_item);
      if (secondText == null) {
        id = R.id.second_item;
        break missingId;
      }

      LinearLayout linearContainer = rootView.findViewById(R.id.layout);
      if (linearContainer == null) {
        id = R.id.layout;
        break missingId;
      }

      FrameLayout frameContainer = rootView.findViewById(R.id.frame_layout);
      if (frameContainer == null) {
        id = R.id.frame_layout;
        break missingId;
      }

      // The generic findViewById result is cast on assignment, so the view with this ID must be a
      // WheelView or a ClassCastException is thrown.
      WheelView wheelView = rootView.findViewById(R.id.wheel_view);
      if (wheelView == null) {
        id = R.id.wheel_view;
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. Calling bind on a view
      // with another root type fails here with ClassCastException.
      return new DialogSelectBinding((RelativeLayout) rootView, firstText, secondText,
          linearContainer, frameContainer, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
