/*
 * Binds the view_big_red_package layout, a ConstraintLayout root holding a background image, an
 * icon and a content text view, into one object with typed fields. The inflate overloads create
 * the view tree and pass its root to bind. bind resolves each child by ID and throws on the first
 * one that is absent.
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

public final class ViewBigRedPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is the same object as the root: bind assigns the root view to this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout tipsContainer;

  @NonNull
  public final TextView tvContent;

  private ViewBigRedPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout tipsContainer, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.tipsContainer = tipsContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBigRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBigRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The view is attached by addView only when requested, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_big_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBigRedPackageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run iv_background, then iv_icon, then tv_content. On a failed lookup the block is
    // exited with id still set to that view's ID, so the error below names it.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself serves as the tips
      // container. This cast and the one in the constructor call both require a ConstraintLayout
      // root.
      ConstraintLayout tipsContainer = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewBigRedPackageBinding((ConstraintLayout) rootView, ivBackground, ivIcon,
          tipsContainer, tvContent);
    }
    // Converts the remembered ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
