/*
 * Holds typed references to the two views of the fragment_largepic layout, a CircleProgressBar and
 * a ScaleMatrixImageView, under a FrameLayout root. inflate passes the inflated root to bind. bind
 * finds the progress bar first and the image second, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.progressbar.circleprogressbar.CircleProgressBar;
import lib.shapeview.scale.ScaleMatrixImageView;

public final class FragmentLargepicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ScaleMatrixImageView photoImage;

  private FragmentLargepicBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressBar progressBar, @NonNull ScaleMatrixImageView photoImage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLargepicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added through parent.addView
   * after inflating; a non-null parent with false still supplies layout params.
   */
  @NonNull
  public static FragmentLargepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_largepic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLargepicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cpb_progress;
      CircleProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // If both ids are missing, only R.id.cpb_progress is reported, since its lookup runs first.
      id = R.id.iv_photo;
      ScaleMatrixImageView photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; a root of another class
      // fails here with ClassCastException.
      return new FragmentLargepicBinding((FrameLayout) rootView, progressBar, photoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
