/*
 * Wraps the inflated fragment_live_pk layout, whose root is itself a SmartRefreshLayout, together
 * with an ImageView, a LinearLayout and a RecyclerView found by id. The inflate overloads create
 * the tree and pass it to bind. bind looks the children up in order and throws on the first
 * missing id. On success it fills both the root field and refreshLayout with the same root object.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLivePkBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootRefreshLayout;

  @NonNull
  public final ImageView spaceBackground;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Refers to the same object as the private root field, since bind assigns the cast root view to
   * both; getRoot returns that same view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLivePkBinding(@NonNull SmartRefreshLayout rootRefreshLayout,
      @NonNull ImageView spaceBackground, @NonNull LinearLayout linearLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootRefreshLayout = rootRefreshLayout;
    this.spaceBackground = spaceBackground;
    this.linearLayout = linearLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootRefreshLayout;
  }

  @NonNull
  public static FragmentLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_space_bg;
      ImageView spaceBackground = rootView.findViewById(R.id.iv_space_bg);
      if (spaceBackground == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      // No lookup here: refreshLayout is the root view itself, so id is not updated and this step
      // cannot break out; a root that is not a SmartRefreshLayout fails the cast with
      // ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.pk_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.pk_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLivePkBinding((SmartRefreshLayout) rootView, spaceBackground, linearLayout,
          refreshLayout, recyclerView);
    }
    // id holds whichever of iv_space_bg, linearLayout or pk_recycler_view failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
