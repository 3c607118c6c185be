/*
 * Binds the layout_pk_mute layout, a RelativeLayout root holding one image with id iv_status_mute.
 * bind returns a binding once that image is found under the root, and otherwise throws a
 * NullPointerException naming the id.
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

public final class LayoutPkMuteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView statusMuteImage;

  private LayoutPkMuteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView statusMuteImage) {
    this.rootView = rootView;
    this.statusMuteImage = statusMuteImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkMuteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pk_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkMuteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With a single lookup, the only way to reach the throw below is for this image to be absent,
    // so id is always R.id.iv_status_mute there.
    missingId: {
      id = R.id.iv_status_mute;
      ImageView statusMuteImage = rootView.findViewById(R.id.iv_status_mute);
      if (statusMuteImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new LayoutPkMuteBinding((RelativeLayout) rootView, statusMuteImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
