/*
 * Holds typed references to the six required views of the image-crop layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also take a root that was
 * inflated elsewhere. bind looks the views up by id in a fixed order and builds the holder only
 * when every lookup succeeds. Otherwise it throws, naming the first id that was missing.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.glide.costumcrop.CropImageView;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CropImageView sourceImage;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView textView;

  private ActivityImageCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull CropImageView sourceImage, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull TextView confirmText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.sourceImage = sourceImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.confirmText = confirmText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so both cases reach bind the same way. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A raw numeric resource id is used here instead of an R.id constant. If the lookup fails,
      // getResourceName still resolves it to a name.
      id = 2131297174;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_src;
      CropImageView sourceImage = rootView.findViewById(id);
      if (sourceImage == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131299213;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityImageCropBinding((LinearLayout) rootView, imageView, sourceImage,
          leftLayout, rightLayout, confirmText, textView);
    }
    // id still holds the value set just before the failed lookup. For example, if leftRL is
    // absent, the message names leftRL and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
