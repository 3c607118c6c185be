/*
 * Binds the dialog_apllying layout: two text views, a content LinearLayout, a FrameLayout and a
 * RoundedImageView avatar under a RelativeLayout root. Callers either inflate it, which runs
 * through the three-argument inflate and then bind, or pass an already inflated view straight to
 * bind. bind looks up each ID in order and throws NullPointerException naming the first one
 * missing, so every instance it returns has all fields set.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 申请中弹窗布局
 */
public final class DialogApllyingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView primaryText;
  @NonNull
  public final TextView secondaryText;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final FrameLayout frameContainer;
  /**
   * Holds the view with ID head_image; the field name does not match the ID.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  private DialogApllyingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull RoundedImageView avatarImage) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApllyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApllyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here; whether the root is actually added is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.dialog_apllying, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApllyingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A break out of this labeled block skips the constructor and falls through to the error
      // path with id still set to the lookup that failed.
      id = R.id.primary_text;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.head_image;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException before a binding exists.
      return new DialogApllyingBinding((RelativeLayout) rootView, primaryText, secondaryText,
          contentLayout, frameContainer, avatarImage);
    }
    // The message carries the resource name of the missing ID, such as its package:id/entry form,
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
