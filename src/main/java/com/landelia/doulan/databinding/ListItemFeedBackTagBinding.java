/*
 * Binds the list_item_feed_back_tag layout: its RelativeLayout root, exposed both as rootView and
 * as the public layout field, and one text view found by the tag_name id.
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

public final class ListItemFeedBackTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, so layout and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tagName;

  private ListItemFeedBackTagBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.layout = layout;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedBackTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedBackTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root; parent, when passed, only supplies layout
    // params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.list_item_feed_back_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedBackTagBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its id.
    int id;
    missingId: {
      // Cast before any id is assigned, so a root that is not a RelativeLayout throws
      // ClassCastException and never reaches the missing-id report.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tag_name;
      TextView tagName = rootView.findViewById(id);
      if (tagName == null) {
        break missingId;
      }

      return new ListItemFeedBackTagBinding((RelativeLayout) rootView, layout, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
