/*
 * Binds the activity_sensitive_word layout to typed view references. inflate builds the tree
 * without letting the inflater attach it, adds it to the parent only on request, and passes the
 * root to bind. bind looks up eight child views by id in a fixed order. It either builds an
 * instance holding them all, or throws on the first id that is absent. Every field is final and
 * set once in the private constructor, so an instance only ever refers to views of the one tree it
 * was bound from.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySensitiveWordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView textView;

  /**
   * Holds the view whose id is R.id.v; the field name does not follow the id.
   */
  @NonNull
  public final View divider;

  private ActivitySensitiveWordBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView imageView, @NonNull EditText editText, @NonNull TagFlowLayout tagLayout,
      @NonNull RelativeLayout containerLayout, @NonNull RoundedImageView roundedImage,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView textView, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.editText = editText;
    this.tagLayout = tagLayout;
    this.containerLayout = containerLayout;
    this.roundedImage = roundedImage;
    this.bottomLayout = bottomLayout;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySensitiveWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root from, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensitiveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case; a non-null parent still supplies layout params, and the
    // addView below does the attaching so one path serves both cases.
    View root = inflater.inflate(R.layout.activity_sensitive_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensitiveWordBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below and skips the
    // constructor; reaching the return means all eight views were found.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagFlowLayout tagLayout = rootView.findViewById(R.id.tagLayout);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      RelativeLayout containerLayout = rootView.findViewById(R.id.containerLayout);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.roundedImage;
      RoundedImageView roundedImage = rootView.findViewById(R.id.roundedImage);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root element that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivitySensitiveWordBinding((RelativeLayout) rootView, imageView, editText,
          tagLayout, containerLayout, roundedImage, bottomLayout, textView, v);
    }
    // Only reached after a break, so id holds the first missing id in lookup order; e.g. if
    // imageView is found but editText is not, id is R.id.editText and the message carries its full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
