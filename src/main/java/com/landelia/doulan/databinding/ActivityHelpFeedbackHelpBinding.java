/*
 * Binds the activity_help_feedback_help layout's LinearLayout root and its single RecyclerView:
 * inflate builds the tree, and bind checks that the list exists before constructing the object.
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

public final class ActivityHelpFeedbackHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required: bind throws rather than leave it null.
   */
  @NonNull
  public final RecyclerView helpRecycler;

  private ActivityHelpFeedbackHelpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView helpRecycler) {
    this.rootView = rootView;
    this.helpRecycler = helpRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_feedback_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackHelpBinding bind(@NonNull View rootView) {
    // With a single lookup, no labeled block is needed: the failure is thrown inline, with the id
    // resolved to its resource name for the message. The root is cast to LinearLayout only after
    // the list is found.
    int id = 2131298185;
    RecyclerView helpRecycler = rootView.findViewById(id);
    if (helpRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityHelpFeedbackHelpBinding((LinearLayout) rootView, helpRecycler);
  }
}
