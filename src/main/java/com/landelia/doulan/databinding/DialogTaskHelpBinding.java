/*
 * Wraps the dialog_task_help layout by holding its ConstraintLayout root, a close image, a rounded
 * image and a title text in final fields. Both inflate overloads build the view tree and then hand
 * it to bind. bind finds the three children by ID, so binding an already-inflated tree and
 * inflating a fresh one fail the same way when an ID is absent.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogTaskHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView titleText;

  private DialogTaskHelpBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton,
      @NonNull RoundedImageView roundedImage, @NonNull TextView titleText) {
    this.root = root;
    this.closeButton = closeButton;
    this.roundedImage = roundedImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTaskHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the addView below
    // attaches the root only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_task_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskHelpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rounded_image;
      RoundedImageView roundedImage = rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogTaskHelpBinding((ConstraintLayout) rootView, closeButton, roundedImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives package:type/entry, so a missing iv_close yields a message ending in
    // ":id/iv_close".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
