/*
 * Binds the item_live_task_viewpager layout, whose RelativeLayout root is the only view this
 * binding references. The inflate overloads create the tree, optionally attach it to a parent, and
 * pass it to bind, which stores the cast root.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemLiveTaskViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemLiveTaskViewpagerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTaskViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTaskViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment deferred so layout params come from parent, and attaches below only
    // on request.
    View root = inflater.inflate(R.layout.item_live_task_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTaskViewpagerBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged and be stored, so it is rejected here with its
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLiveTaskViewpagerBinding((RelativeLayout) rootView);
  }
}
