/*
 * Binds the gender-and-age layout: a LinearLayout root, a gender icon and an age text. inflate
 * builds it from R.layout.layout_genderage and passes it to bind. bind checks both children by id
 * and returns the binding, or throws an exception naming the first one that is absent.
 * contentLayout and getRoot return the same view.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class LayoutGenderageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself, so layout changes made through either
   * reference affect the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView ageText;

  /**
   * Private; only bind constructs it, after both lookups return non-null.
   */
  private LayoutGenderageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView genderIcon,
      @NonNull TextView ageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.genderIcon = genderIcon;
    this.ageText = ageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenderageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenderageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_genderage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenderageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The icon is checked before the age text; with both absent, the message names iv_gender_1.
      id = R.id.iv_gender_1;
      ImageView genderIcon = rootView.findViewById(id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView ageText = rootView.findViewById(id);
      if (ageText == null) {
        break missingId;
      }

      return new LayoutGenderageBinding((LinearLayout) rootView, contentLayout, genderIcon,
          ageText);
    }
    // Converts the id stored at the break into its package:id/name form for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
