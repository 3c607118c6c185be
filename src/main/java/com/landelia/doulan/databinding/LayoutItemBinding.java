/*
 * Wraps a layout whose LinearLayout root holds one RecyclerView, rvNav. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks the child up by ID, then either
 * builds the binding or throws with the ID's resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class LayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNav;

  private LayoutItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvNav) {
    this.rootView = rootView;
    this.rvNav = rvNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the call return the layout's own root rather than the
    // parent, which is what bind expects. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_item, parent, false);
    if (attachToParent) {
      // This dereferences parent, so a caller asking to attach must pass a non-null parent or get
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.rv_nav;
      RecyclerView rvNav = (RecyclerView) rootView.findViewById(id);
      if (rvNav == null) {
        break missingId;
      }

      return new LayoutItemBinding((LinearLayout) rootView, rvNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
