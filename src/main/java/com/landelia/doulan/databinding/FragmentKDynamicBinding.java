/*
 * Binds the fragment_k_dynamic layout to a LinearLayout root plus two children found by bind,
 * which both inflate overloads call after creating the tree. If either child id is missing, bind
 * throws a NullPointerException naming it instead of returning.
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

public final class FragmentKDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with R.id.title, cast to LinearLayout; a title view of another class in this layout
   * would fail the cast.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RecyclerView dynamicList;

  private FragmentKDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabLayout, @NonNull RecyclerView dynamicList) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.dynamicList = dynamicList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the root at inflation; the later addView attaches it
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_k_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKDynamicBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.title;
      LinearLayout tabLayout = (LinearLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Reached only when title was found, so a null here reports recycler_view.
      RecyclerView dynamicList = (RecyclerView) rootView.findViewById(id);
      if (dynamicList == null) {
        break missingId;
      }

      return new FragmentKDynamicBinding((LinearLayout) rootView, tabLayout, dynamicList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
