/*
 * Binds the view_sys_msg layout, a ConstraintLayout root holding two image views and two text
 * views, to typed fields. The inflate overloads create the tree and pass it to bind, which looks
 * up iv_logo, logo, title_text and tv_look in that order and throws on the first one missing. The
 * llLayout field is the root itself, so it and getRoot refer to the same object.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewSysMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Holds the same instance as rootView; changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout llLayout;

  @NonNull
  public final RoundedImageView logo;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final TextView tvLook;

  private ViewSysMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout llLayout, @NonNull RoundedImageView logo,
      @NonNull MediumTextView titleText, @NonNull TextView tvLook) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llLayout = llLayout;
    this.logo = logo;
    this.titleText = titleText;
    this.tvLook = tvLook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSysMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added separately when attachToParent is
    // true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sys_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSysMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // No lookup is done for this field, so it can never be the missing view reported below; it
      // reuses the root, cast to ConstraintLayout, which throws ClassCastException if the root has
      // another type.
      ConstraintLayout llLayout = (ConstraintLayout) rootView;

      id = R.id.logo;
      RoundedImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      return new ViewSysMsgBinding((ConstraintLayout) rootView, ivLogo, llLayout, logo, titleText,
          tvLook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
