/*
 * Binds the large-picture layout, whose RelativeLayout root holds a back area, a ConvenientBanner
 * of photos and an ImageView. Views are looked up in the order backRL, cb_photo and then a numeric
 * id. The holder exists only if all three are found; otherwise bind throws with the missing
 * resource's name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.viewpager.banner.ConvenientBanner;

public final class ActivityLargepicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ConvenientBanner photoBanner;

  @NonNull
  public final ImageView imageView;

  private ActivityLargepicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull ConvenientBanner photoBanner,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.photoBanner = photoBanner;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargepicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is attached by the separate addView, so
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_largepic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargepicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The back area is checked first, so its id is reported whenever it is absent, whatever else
      // is missing.
      id = R.id.backRL;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cb_photo;
      ConvenientBanner photoBanner = rootView.findViewById(id);
      if (photoBanner == null) {
        break missingId;
      }

      // A raw numeric resource id is used here; getResourceName still converts it to a name for
      // the error message.
      id = 2131297174;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This point is reached only with all three views non-null, and the root must be a
      // RelativeLayout for the cast.
      return new ActivityLargepicBinding((RelativeLayout) rootView, backLayout, photoBanner,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
