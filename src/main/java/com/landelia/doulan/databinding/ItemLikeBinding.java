/*
 * Binds the item_like layout, a ConstraintLayout root whose single required child is a
 * RoundedImageView found by the id like_avatar. inflate creates the root, optionally adds it to a
 * parent, then hands it to bind, which returns the binding or throws naming the absent id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView likeAvatar;

  private ItemLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView likeAvatar) {
    this.rootView = rootView;
    this.likeAvatar = likeAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.like_avatar;
      // The found view is cast to RoundedImageView on assignment, so a view with that id of
      // another class fails here rather than returning null.
      RoundedImageView likeAvatar = rootView.findViewById(id);
      if (likeAvatar == null) {
        break missingId;
      }

      return new ItemLikeBinding((ConstraintLayout) rootView, likeAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
