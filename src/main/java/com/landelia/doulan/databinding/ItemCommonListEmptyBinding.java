/*
 * Wraps one inflated item_common_list_empty tree, a LinearLayout root with three plain View
 * children, v_top, v_bottom and v_realbottom, held as final fields. inflate builds the tree and
 * passes it to bind, which looks up the three children in that order and throws for the first one
 * absent.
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

public final class ItemCommonListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vRealbottom;

  @NonNull
  public final View vTop;

  private ItemCommonListEmptyBinding(@NonNull LinearLayout rootView, @NonNull View vBottom,
      @NonNull View vRealbottom, @NonNull View vTop) {
    this.rootView = rootView;
    this.vBottom = vBottom;
    this.vRealbottom = vRealbottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated LinearLayout. The parent, if given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.item_common_list_empty, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonListEmptyBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // The children are typed as plain View, so findViewById accepts any view class with these
      // ids.
      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_realbottom;
      View vRealbottom = rootView.findViewById(id);
      if (vRealbottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemCommonListEmptyBinding((LinearLayout) rootView, vBottom, vRealbottom, vTop);
    }
    // id is the lookup that returned null, so the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
