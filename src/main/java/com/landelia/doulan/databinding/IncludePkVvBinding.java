/*
 * Wraps the include_pk_vv layout, whose root is a PKValueView: bind casts the given root and
 * stores it as both the root and valueView, so the binding holds one view under two names.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.extra.PKValueView;

public final class IncludePkVvBinding implements ViewBinding {
  @NonNull
  private final PKValueView rootView;

  @NonNull
  public final PKValueView valueView;

  private IncludePkVvBinding(@NonNull PKValueView rootView, @NonNull PKValueView valueView) {
    this.rootView = rootView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public PKValueView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePkVvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePkVvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.include_pk_vv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePkVvBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No id lookup is made: a root that is not a PKValueView fails here with ClassCastException.
    PKValueView _rootView = (PKValueView) rootView;

    return new IncludePkVvBinding((PKValueView) rootView, _rootView);
  }
}
