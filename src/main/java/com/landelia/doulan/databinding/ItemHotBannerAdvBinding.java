/*
 * Binds the item_hot_banner_adv layout, a LinearLayout wrapping one rounded image. Each inflate
 * overload passes its root to bind, which returns a binding holding that image, or throws naming
 * iv_adv if the view cannot be found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHotBannerAdvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAdv;

  private ItemHotBannerAdvBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAdv) {
    this.rootView = rootView;
    this.ivAdv = ivAdv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotBannerAdvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotBannerAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, then added below only when requested, so the
    // returned binding is the same either way.
    View root = inflater.inflate(R.layout.item_hot_banner_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotBannerAdvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_adv;
      // Expects the library's RoundedImageView; a plain ImageView under iv_adv fails with
      // ClassCastException before the null check.
      RoundedImageView ivAdv = (RoundedImageView) rootView.findViewById(id);
      if (ivAdv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast and for getRoot's declared type.
      return new ItemHotBannerAdvBinding((LinearLayout) rootView, ivAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts iv_adv into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
