/*
 * Gives typed access to the activity_cancel_service layout, which holds one text view and an
 * included top section. bind finds the included section's root by ID and wraps it with
 * TopLayoutBinding.bind, so its children are reached through the nested topLayout binding rather
 * than through fields here. inflate builds the tree and delegates to bind, and the root must be a
 * ConstraintLayout.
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

public final class ActivityCancelServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TopLayoutBinding topLayout;

  private ActivityCancelServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView serviceText, @NonNull TopLayoutBinding topLayout) {
    this.rootView = rootView;
    this.serviceText = serviceText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_service, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added by hand
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelServiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.top_layout;
      // The included section is found as a plain View. The nested binding, not this class, checks
      // and casts its children.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested binding is built before serviceText is checked. Anything TopLayoutBinding.bind
      // raises therefore surfaces ahead of a missing serviceText.
      TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

      id = 2131299028;
      TextView serviceText = (TextView) rootView.findViewById(id);
      if (serviceText == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of another type fails after both lookups
      // have passed.
      return new ActivityCancelServiceBinding((ConstraintLayout) rootView, serviceText,
          binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
