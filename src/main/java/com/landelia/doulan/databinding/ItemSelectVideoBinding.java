/*
 * Binds a video-picker cell with the same container, photo, overlay and transparent views as the
 * photo cell, plus a title text. The static inflate overloads create the view tree and delegate to
 * bind, where every required child is checked; the instance then holds only the root and five
 * child references, all fixed at construction.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemSelectVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View transparentView;

  private ItemSelectVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView photoImage,
      @NonNull ImageView overlayImage, @NonNull TextView titleText,
      @NonNull View transparentView) {
    this.rootView = rootView;
    this.container = container;
    this.photoImage = photoImage;
    this.overlayImage = overlayImage;
    this.titleText = titleText;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; when it is false, the caller is
    // responsible for placing the root into a parent.
    View root = inflater.inflate(R.layout.item_select_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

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

      // The title is found through a literal ID rather than an R field; if it does not match, it
      // is reported by name just like the others.
      id = 2131299202;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_trans;
      View transparentView = rootView.findViewById(id);
      if (transparentView == null) {
        break missingId;
      }

      // The object is built only after all five lookups succeed, so every public field is
      // non-null; the cast requires the layout's top element to be a ConstraintLayout.
      return new ItemSelectVideoBinding((ConstraintLayout) rootView, container, photoImage,
          overlayImage, titleText, transparentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
