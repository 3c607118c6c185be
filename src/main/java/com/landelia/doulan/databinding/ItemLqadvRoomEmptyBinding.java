/*
 * Binds the item_lqadv_room_empty layout, whose entire content is one TextView acting as the root.
 * There are therefore no child lookups, and getRoot returns that TextView directly.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemLqadvRoomEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLqadvRoomEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLqadvRoomEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLqadvRoomEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lqadv_room_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLqadvRoomEmptyBinding bind(@NonNull View rootView) {
    // Rejects null up front, since casting null to TextView succeeds and would leave a null root
    // inside the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a TextView, for example a root taken from
    // another layout.
    return new ItemLqadvRoomEmptyBinding((TextView) rootView);
  }
}
