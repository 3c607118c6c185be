/*
 * Holds typed references to four child views of the item_live_dynamic_list_video1 layout plus its
 * root ConstraintLayout. The inflate methods inflate the layout and call bind. bind looks up
 * img_bg, iv_like, iv_location and tv_num in that order and throws on the first one missing.
 * containerLayout is the root cast, not a looked-up child, so it and getRoot return the same view.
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

public final class ItemLiveDynamicListVideo1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgBg;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView numText;

  private ItemLiveDynamicListVideo1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgBg, @NonNull ImageView likeIcon, @NonNull ImageView locationIcon,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView numText) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.likeIcon = likeIcon;
    this.locationIcon = locationIcon;
    this.containerLayout = containerLayout;
    this.numText = numText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDynamicListVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDynamicListVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root itself. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_live_dynamic_list_video1, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDynamicListVideo1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_bg;
      RoundedImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      // This is the root itself, cast rather than found by id, so there is no null check. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the first three
      // lookups have passed.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_num;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      return new ItemLiveDynamicListVideo1Binding((ConstraintLayout) rootView, imgBg, likeIcon,
          locationIcon, containerLayout, numText);
    }
    // Runs only after a break. id holds the last id assigned; for example, it is R.id.tv_num if
    // the first three lookups succeeded but tv_num did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
