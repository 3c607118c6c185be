/*
 * Binds a layout whose root is itself the only TextView, so bind does no child lookup. bind checks
 * the root for null and stores the same object as both the root and textView.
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

public final class LayoutLianmaiDuankaiBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LayoutLianmaiDuankaiBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLianmaiDuankaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLianmaiDuankaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lianmai_duankai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLianmaiDuankaiBinding bind(@NonNull View rootView) {
    // No findViewById call runs here, so this check is the only failure path. Without it a null
    // root would pass both casts silently, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and rootView end up as one object, so changes made through either field affect the
    // same view.
    TextView textView = (TextView) rootView;

    return new LayoutLianmaiDuankaiBinding((TextView) rootView, textView);
  }
}
