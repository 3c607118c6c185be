/*
 * Binds the contribution_tab_item layout. bind finds the tab_line View and the tab_text
 * MediumTextView under a RelativeLayout root and throws, naming the id, if either is absent.
 * inflate creates the tree, optionally adds it to a parent, then delegates to bind.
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
import com.landelia.doulan.widget.view.MediumTextView;

public final class ContributionTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View tabLine;

  @NonNull
  public final MediumTextView tabText;

  private ContributionTabItemBinding(@NonNull RelativeLayout rootView, @NonNull View tabLine,
      @NonNull MediumTextView tabText) {
    this.rootView = rootView;
    this.tabLine = tabLine;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributionTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributionTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.contribution_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributionTabItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tab_line;
      // tabLine is typed as a plain View, so any view class under tab_line passes. tabText must be
      // a MediumTextView, or the implicit cast throws ClassCastException instead of the
      // missing-view error.
      View tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.tab_text;
      MediumTextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // The order of the lookups only decides which missing id is reported first. The root must be
      // a RelativeLayout for this cast to succeed.
      return new ContributionTabItemBinding((RelativeLayout) rootView, tabLine, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
