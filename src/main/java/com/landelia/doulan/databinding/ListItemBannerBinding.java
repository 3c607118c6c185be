/*
 * Binds the list_item_banner layout to typed references. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up the one child by id and wraps it, together
 * with the root, in an instance. The root must be a RelativeLayout, and it doubles as the layout
 * field, so getRoot and layout both reach the same view.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RoundedImageView imageView;

  private ListItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull RoundedImageView imageView) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params, and it makes
    // inflate return the new root rather than parent. Attaching, if asked for, happens on the next
    // line instead.
    View root = inflater.inflate(R.layout.list_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBannerBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its id.
    int id;
    missingId: {
      // The cast runs before any id is set, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.image_view;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new ListItemBannerBinding((RelativeLayout) rootView, layout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
