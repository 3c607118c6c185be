/*
 * Binds a six-picture layout whose images are XfermodeImageView instances under a RelativeLayout
 * root. inflate builds the tree from R.layout.layout_dynamic_sixpic and passes it to bind. bind
 * looks up iv_img1 to iv_img6 in order and either returns the binding or throws an exception
 * naming the first absent id.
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

import lib.shapeview.xfer.XfermodeImageView;

public final class LayoutDynamicSixpicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as XfermodeImageView, not plain ImageView, so the layout must use that class (or a
   * subclass) under each id.
   */
  @NonNull
  public final XfermodeImageView image1;

  @NonNull
  public final XfermodeImageView image2;

  @NonNull
  public final XfermodeImageView image3;

  @NonNull
  public final XfermodeImageView image4;

  @NonNull
  public final XfermodeImageView image5;

  @NonNull
  public final XfermodeImageView image6;

  /**
   * Private; bind is the only caller, so all six fields hold views found under the root.
   */
  private LayoutDynamicSixpicBinding(@NonNull RelativeLayout rootView,
      @NonNull XfermodeImageView image1, @NonNull XfermodeImageView image2,
      @NonNull XfermodeImageView image3, @NonNull XfermodeImageView image4,
      @NonNull XfermodeImageView image5, @NonNull XfermodeImageView image6) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicSixpicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicSixpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; joining it happens below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dynamic_sixpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicSixpicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // These ids share names with the nine-picture binding, but each lookup searches only this
      // root's tree, so the two layouts do not interfere.
      id = R.id.iv_img1;
      // A plain ImageView under this id fails the cast to XfermodeImageView with
      // ClassCastException.
      XfermodeImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      XfermodeImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      XfermodeImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.iv_img4;
      XfermodeImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.iv_img5;
      XfermodeImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.iv_img6;
      XfermodeImageView image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise ClassCastException here after all six
      // lookups succeed.
      return new LayoutDynamicSixpicBinding((RelativeLayout) rootView, image1, image2, image3,
          image4, image5, image6);
    }
    // Reports only the first missing id in the order iv_img1 to iv_img6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
