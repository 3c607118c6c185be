/*
 * Binds a photo-picker cell whose ConstraintLayout root contains a container, a photo image, an
 * overlay image and a plain view. Inflation and binding are split so an already inflated cell can
 * be bound without inflating again; bind either returns an object with every field filled or
 * throws, never one with null fields.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final View transparentView;

  private ItemSelectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView photoImage,
      @NonNull ImageView overlayImage, @NonNull View transparentView) {
    this.rootView = rootView;
    this.container = container;
    this.photoImage = photoImage;
    this.overlayImage = overlayImage;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Lookups run in field order: container, photo, overlay, then the transparent view. If
      // iv_over were missing, the error would name iv_over even when v_trans is also absent, since
      // v_trans is never searched.
      id = R.id.iv_photo;
      ImageView photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.iv_over;
      ImageView overlayImage = rootView.findViewById(id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.v_trans;
      View transparentView = rootView.findViewById(id);
      if (transparentView == null) {
        break missingId;
      }

      return new ItemSelectPhotoBinding((ConstraintLayout) rootView, container, photoImage,
          overlayImage, transparentView);
    }
    // getResourceName formats the failing ID as package:type/entry, so the exception text names
    // the layout element that was not found, for example ending in id/v_trans.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
