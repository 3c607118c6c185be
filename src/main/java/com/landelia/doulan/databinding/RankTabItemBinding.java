/*
 * Binds the rank_tab_item layout, whose root is a RelativeLayout, holding a view with id tab_line
 * and a TextView with id tab_text. inflate creates the tree from the layout, and bind resolves the
 * two children in that order. The first one not found becomes the resource name in a
 * NullPointerException.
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

public final class RankTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying id tab_line is accepted.
   */
  @NonNull
  public final View tabLine;

  @NonNull
  public final TextView tabText;

  private RankTabItemBinding(@NonNull RelativeLayout rootView, @NonNull View tabLine,
      @NonNull TextView tabText) {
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
  public static RankTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that is neither attached nor sized against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView does it instead and fails on a
    // null parent.
    View root = inflater.inflate(R.layout.rank_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      View tabLine = rootView.findViewById(R.id.tab_line);
      if (tabLine == null) {
        id = R.id.tab_line;
        break missingId;
      }

      // A non-TextView carrying id tab_text makes this assignment throw ClassCastException instead
      // of reaching the missing-view path.
      TextView tabText = rootView.findViewById(R.id.tab_text);
      if (tabText == null) {
        id = R.id.tab_text;
        break missingId;
      }

      // The RelativeLayout cast comes last, so it is checked only once both children exist.
      return new RankTabItemBinding((RelativeLayout) rootView, tabLine, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
