/*
 * Inflates or wraps the fragment_live_count layout, a RelativeLayout holding a RecyclerView and a
 * bottom TextView, and exposes both as fields. bind must find both ids before it constructs the
 * holder, otherwise it throws naming the missing one.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class FragmentLiveCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.count_list, not from an id called list.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView bottomText;

  private FragmentLiveCountBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.list = list;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, not parent, whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_live_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order matters only for the error: if both views are absent, the message names
    // count_list, because it is checked first.
    missingId: {
      id = R.id.count_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's outermost element must be a
      // RelativeLayout.
      return new FragmentLiveCountBinding((RelativeLayout) rootView, list, bottomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
