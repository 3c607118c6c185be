/*
 * Wraps one inflated item_common_list_loading tree, whose LinearLayout root has three View
 * children with the same ids and order as the empty-item layout. inflate builds the tree and
 * delegates to bind. bind resolves v_bottom, v_realbottom and v_top and then constructs the
 * binding, or throws for the first absent child.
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

public final class ItemCommonListLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vRealbottom;

  @NonNull
  public final View vTop;

  private ItemCommonListLoadingBinding(@NonNull LinearLayout rootView, @NonNull View vBottom,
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
  public static ItemCommonListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated LinearLayout that bind casts. A non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.item_common_list_loading, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonListLoadingBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Only views inside this rootView are searched, so sharing these ids with the empty layout
      // causes no clash.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCommonListLoadingBinding((LinearLayout) rootView, vBottom, vRealbottom, vTop);
    }
    // Because id is set before each lookup, this names the child that failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
