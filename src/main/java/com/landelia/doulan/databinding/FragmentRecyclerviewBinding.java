/*
 * Binds the fragment_recyclerview layout: a FrameLayout root holding a background image, a content
 * LinearLayout, a RecyclerView and a text view. inflate loads the layout, optionally appends it to
 * a parent, and calls bind. bind looks up four ids in order and fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class FragmentRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout ids are iv_space_bg, ll_list, recyclerList and tv_space_txt, mapped to
   * spaceBackground, contentLayout, recyclerList and spaceText respectively.
   */
  @NonNull
  public final ImageView spaceBackground;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView spaceText;

  private FragmentRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView spaceBackground, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerList, @NonNull TextView spaceText) {
    this.rootView = rootView;
    this.spaceBackground = spaceBackground;
    this.contentLayout = contentLayout;
    this.recyclerList = recyclerList;
    this.spaceText = spaceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here; attaching happens below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so on a miss the error names that view; for
      // example, a layout lacking ll_list reports ll_list even though iv_space_bg was found.
      id = R.id.iv_space_bg;
      ImageView spaceBackground = rootView.findViewById(id);
      if (spaceBackground == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tv_space_txt;
      TextView spaceText = rootView.findViewById(id);
      if (spaceText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other type throws ClassCastException here.
      return new FragmentRecyclerviewBinding((FrameLayout) rootView, spaceBackground, contentLayout,
          recyclerList, spaceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
