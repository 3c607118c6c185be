/*
 * Binds the refresh_header layout by inflating it straight into a parent the caller supplies, then
 * treating that parent as the root. The layout's views end up as children of parent, so getRoot
 * returns parent itself, typed only as View. The four srl_classics views are looked up as arrow,
 * center, progress, then title. The first one not found is named in the thrown
 * NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class RefreshHeaderBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate, this is the caller's parent container, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final TextView title;

  private RefreshHeaderBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout center, @NonNull ImageView progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.center = center;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so no
    // addView follows.
    inflater.inflate(R.layout.refresh_header, parent);
    // Binding against parent works because the inflated views now sit inside it and findViewById
    // searches its tree.
    return bind(parent);
  }

  @NonNull
  public static RefreshHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      ImageView arrow = rootView.findViewById(R.id.srl_classics_arrow);
      if (arrow == null) {
        id = R.id.srl_classics_arrow;
        break missingId;
      }

      // center must be a LinearLayout; a view of another type with that id throws
      // ClassCastException on assignment.
      LinearLayout center = rootView.findViewById(R.id.srl_classics_center);
      if (center == null) {
        id = R.id.srl_classics_center;
        break missingId;
      }

      ImageView progress = rootView.findViewById(R.id.srl_classics_progress);
      if (progress == null) {
        id = R.id.srl_classics_progress;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.srl_classics_title);
      if (title == null) {
        id = R.id.srl_classics_title;
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new RefreshHeaderBinding(rootView, arrow, center, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
