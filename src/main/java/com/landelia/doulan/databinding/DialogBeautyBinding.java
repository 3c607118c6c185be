/*
 * Binds the dialog_beauty layout, exposing a rounded image, two text views and two plain divider
 * views, plus the root RelativeLayout under a second name. inflate builds the tree, optionally
 * attaches it, and passes it to bind, which can also wrap a view inflated elsewhere. bind casts
 * the root, looks up the remaining IDs in order, and throws on the first one missing, so instances
 * always have every field set.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 美颜弹窗布局
 */
public final class DialogBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView: bind assigns the root itself here rather than looking
   * up a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final RoundedImageView imageView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  /**
   * Holds the view with ID v_horizontal; typed as plain View, so any widget with that ID satisfies
   * the lookup.
   */
  @NonNull
  public final View horizontalDivider;
  @NonNull
  public final View verticalDivider;

  private DialogBeautyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RoundedImageView imageView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View horizontalDivider,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.horizontalDivider = horizontalDivider;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's LayoutParams here; adding it to the parent happens
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup is made for the content layout, so it can never trigger the missing-ID path; a
      // root that is not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Every break follows an assignment to id, so the exception names the ID that was actually
      // missing; if title_text is absent, the message names title_text and the divider lookups
      // never run.
      id = R.id.avatar_image;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.v_horizontal;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.v_vertical;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      // contentLayout and the first constructor argument are the same view, cast twice.
      return new DialogBeautyBinding((RelativeLayout) rootView, contentLayout, imageView,
          titleText, subtitleText, horizontalDivider, verticalDivider);
    }
    // The numeric ID is turned back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
