/*
 * Binds a sensitive-word tag row made of a delete image, a rounded cover image and a word text
 * inside a RelativeLayout. bind performs the lookups in that order and stops at the first absent
 * view, turning its ID into a resource name for the exception message; only a fully resolved set
 * of views reaches the private constructor.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSensitiveWordTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView wordText;

  private ItemSensitiveWordTagBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteImage, @NonNull RoundedImageView coverImage,
      @NonNull TextView wordText) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.coverImage = coverImage;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensitiveWordTagBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates with no parent, so the row's root layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensitiveWordTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sensitive_word_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensitiveWordTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_del;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      // The cover and word views are found through literal numeric IDs, which match view IDs
      // exactly as R constants do.
      id = 2131298147;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131298775;
      TextView wordText = rootView.findViewById(id);
      if (wordText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; getRoot later returns this
      // same reference.
      return new ItemSensitiveWordTagBinding((RelativeLayout) rootView, deleteImage, coverImage,
          wordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
