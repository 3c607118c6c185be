/*
 * Binds the item_new_anchor_center_detail layout, a RelativeLayout root with an ImageView ivStrip,
 * a TextView text and a View vLine. bind also stores the root itself as contentLayout, so two
 * fields share one object. Lookups run ivStrip, text, then vLine, and the first absent view ends
 * in an exception naming it.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemNewAnchorCenterDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStrip;

  /**
   * Same view as rootView, since bind passes the cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final View vLine;

  private ItemNewAnchorCenterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStrip, @NonNull RelativeLayout contentLayout, @NonNull TextView text,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivStrip = ivStrip;
    this.contentLayout = contentLayout;
    this.text = text;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewAnchorCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewAnchorCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_anchor_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewAnchorCenterDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_strip;
      ImageView ivStrip = rootView.findViewById(id);
      if (ivStrip == null) {
        break missingId;
      }

      // The cast runs after ivStrip is found, so a root that is not a RelativeLayout and lacks
      // iv_strip reports the missing view rather than a ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;
      // text is found by this literal ID; on a miss, the error carries that ID's resource name.
      id = 2131298775;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Any View type matches v_line, since the field is a plain View.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemNewAnchorCenterDetailBinding((RelativeLayout) rootView, ivStrip,
          contentLayout, text, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
