/*
 * Wraps the views of layout top_layout_select in a typed holder: inflate builds the tree, and bind
 * finds an ImageView, a TextView and a MediumTextView inside it and keeps them with the root.
 * Lookups run in field order, and the first missing view ends binding with an exception naming its
 * id.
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
import com.landelia.doulan.widget.view.MediumTextView;

public final class TopLayoutSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addText;

  @NonNull
  public final MediumTextView savePhoto;

  private TopLayoutSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
      @NonNull TextView addText, @NonNull MediumTextView savePhoto) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addText = addText;
    this.savePhoto = savePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLayoutSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLayoutSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.top_layout_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLayoutSelectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below can report which view was
    // missing.
    int id;
    missingId: {
      // These lookups use literal ids. On failure the same value goes to getResourceName to build
      // the message.
      id = 2131297529;
      ImageView addIcon = (ImageView) rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = 2131298057;
      TextView addText = (TextView) rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = 2131299213;
      MediumTextView savePhoto = (MediumTextView) rootView.findViewById(id);
      if (savePhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new TopLayoutSelectBinding((ConstraintLayout) rootView, addIcon, addText, savePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
