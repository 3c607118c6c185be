/*
 * Binds the view_level_progress_bar layout: current-level, experience and next-level labels and a
 * plain View named viewProgress, all inside a RelativeLayout root. The inflate overloads create
 * the tree and call bind. bind resolves the four children by ID and throws on the first absent
 * one.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ViewLevelProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvGiftExperience;

  @NonNull
  public final TextView tvNextLevel;

  /**
   * Typed as plain View, so any widget class in XML satisfies the lookup, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View viewProgress;

  private ViewLevelProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCurrentLevel, @NonNull TextView tvGiftExperience,
      @NonNull TextView tvNextLevel, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvGiftExperience = tvGiftExperience;
    this.tvNextLevel = tvNextLevel;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLevelProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLevelProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the root is added to parent only by the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_level_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevelProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Order is tv_current_level, tv_gift_experience, tv_next_level, view_progress. For example, if
    // only view_progress is missing, the three labels are found and id ends at R.id.view_progress.
    missingId: {
      id = R.id.tv_current_level;
      TextView tvCurrentLevel = rootView.findViewById(id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_gift_experience;
      TextView tvGiftExperience = rootView.findViewById(id);
      if (tvGiftExperience == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = rootView.findViewById(id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new ViewLevelProgressBarBinding((RelativeLayout) rootView, tvCurrentLevel,
          tvGiftExperience, tvNextLevel, viewProgress);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
