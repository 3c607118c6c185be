/*
 * Wraps the inflated fragment_live_playback layout, keeping its ConstraintLayout root, a
 * GridRecyclerView and a TextView. inflate builds the tree and calls bind, which looks up the two
 * children in order and throws, naming the first absent one. A returned binding therefore always
 * has both fields set.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.view.GridRecyclerView;

public final class FragmentLivePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final GridRecyclerView gridRecyclerView;

  @NonNull
  public final TextView textView;

  private FragmentLivePlaybackBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull GridRecyclerView gridRecyclerView, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.gridRecyclerView = gridRecyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same attached result as
    // letting the inflater attach, while bind still receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if grid_recycler_view is found but textView20 is not, id is R.id.textView20
    // when the block is left.
    missingId: {
      id = R.id.grid_recycler_view;
      GridRecyclerView gridRecyclerView = rootView.findViewById(R.id.grid_recycler_view);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView = rootView.findViewById(R.id.textView20);
      if (textView == null) {
        break missingId;
      }

      return new FragmentLivePlaybackBinding((ConstraintLayout) rootView, gridRecyclerView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
