/*
 * Holds typed references to the activity_edit_address layout: a ConstraintLayout root, a
 * FrameLayout found under fl_address_picker and the included title, which is wrapped in a
 * TopLayoutBinding. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the FrameLayout and then the title, and the first one it cannot find is named in a
 * NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityEditAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addressPicker;

  @NonNull
  public final TopLayoutBinding titleLayout;

  private ActivityEditAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addressPicker, @NonNull TopLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addressPicker = addressPicker;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own view; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // There are only two lookups, fl_address_picker and then title; if both are missing, the
    // message names fl_address_picker.
    missingId: {
      id = R.id.fl_address_picker;
      FrameLayout addressPicker = rootView.findViewById(id);
      if (addressPicker == null) {
        break missingId;
      }

      id = R.id.title;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TopLayoutBinding binding_titleLayout = TopLayoutBinding.bind(titleLayout);

      return new ActivityEditAddressBinding((ConstraintLayout) rootView, addressPicker,
          binding_titleLayout);
    }
    // This is reached only by a break; the id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
