/*
 * Wraps one inflated item_common_list_loading_footer tree whose LinearLayout root has no child
 * fields. inflate builds the tree and passes it to bind, which only checks and casts the root.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemCommonListLoadingFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCommonListLoadingFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonListLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonListLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated LinearLayout. Attaching is done below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_common_list_loading_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonListLoadingFooterBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is what turns a null root into a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ItemCommonListLoadingFooterBinding((LinearLayout) rootView);
  }
}
