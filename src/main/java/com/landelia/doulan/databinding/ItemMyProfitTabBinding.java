/*
 * Binds the item_my_profit_tab layout, a RelativeLayout root holding a RoundedImageView and a
 * TextView. bind reuses the root itself as contentLayout and then finds image and tvTab, so only
 * two lookups can fail. Both inflate paths end in bind.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMyProfitTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView tvTab;

  private ItemMyProfitTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RoundedImageView image,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyProfitTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyProfitTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_profit_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyProfitTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    RelativeLayout contentLayout = (RelativeLayout) rootView;
    int id;
    // The cast above runs before any lookup, so a root that is not a RelativeLayout fails with a
    // ClassCastException before any missing-view check.
    missingId: {
      // image is looked up by this literal ID; when it is absent, the message carries that ID's
      // resource name.
      id = 2131298147;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // The root and contentLayout arguments are the same view; no separate content container is
      // searched.
      return new ItemMyProfitTabBinding((RelativeLayout) rootView, contentLayout, image, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
