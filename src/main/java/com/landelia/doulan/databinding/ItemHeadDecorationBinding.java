/*
 * Binds the item_head_decoration layout: a LinearLayout root holding a plain image, a rounded
 * image and a label. Inflation flows through bind, which resolves the three ids in order and
 * either returns a complete binding or throws naming the first missing one. After construction the
 * binding only hands out the stored references.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHeadDecorationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final TextView tvLabel;

  private ItemHeadDecorationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDown,
      @NonNull RoundedImageView ivImg, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivImg = ivImg;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters on the root are not applied until the caller adds the
    // view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached explicitly when asked, so the returned binding is identical
    // in both cases.
    View root = inflater.inflate(R.layout.item_head_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadDecorationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_down, iv_img, tv_label; if several are missing, only the first in this order
    // is reported.
    missingId: {
      id = R.id.iv_down;
      ImageView ivDown = (ImageView) rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The cast expects the library's RoundedImageView; another widget type here raises
      // ClassCastException before the null check.
      RoundedImageView ivImg = (RoundedImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast and for getRoot's return type.
      return new ItemHeadDecorationBinding((LinearLayout) rootView, ivDown, ivImg, tvLabel);
    }
    // getResourceName throws Resources.NotFoundException if the id itself is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
