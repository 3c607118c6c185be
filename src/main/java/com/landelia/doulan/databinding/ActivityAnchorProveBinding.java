/*
 * Binds the activity_anchor_prove layout, whose ConstraintLayout root holds a FrameLayout and an
 * included top section. inflate builds the tree and passes it to bind. bind finds both ids and
 * wraps the top section's view in a nested TopLayoutBinding, so its children are reached through
 * topLayout and not directly.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityAnchorProveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLL;

  /**
   * Holds the nested binding built from the top_layout view, not the view itself.
   */
  @NonNull
  public final TopLayoutBinding topLayout;

  private ActivityAnchorProveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLL, @NonNull TopLayoutBinding topLayout) {
    this.rootView = rootView;
    this.fragmentLL = fragmentLL;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorProveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorProveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_anchor_prove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorProveBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fragmentLL;
      FrameLayout fragmentLL = rootView.findViewById(id);
      if (fragmentLL == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by TopLayoutBinding.bind in the next step.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // This call runs after the last assignment to id, so any exception it raises comes from the
      // nested bind itself and not from the missing-id path below.
      TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

      return new ActivityAnchorProveBinding((ConstraintLayout) rootView, fragmentLL,
          binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
