/*
 * Holds typed references to an image view and a text view found inside one inflated layout whose
 * root is a RelativeLayout. Both inflate overloads lead to bind, which looks each child up by id
 * under the root. It then either builds the holder or throws naming the first id it could not
 * find, so callers get a full set of non-null fields or an exception.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class LayoutRoomCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideoclose;

  @NonNull
  public final TextView tvLeave;

  private LayoutRoomCloseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVideoclose,
      @NonNull TextView tvLeave) {
    this.rootView = rootView;
    this.ivVideoclose = ivVideoclose;
    this.tvLeave = tvLeave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the new root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately below. Passing
    // attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_room_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomCloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_videoclose;
      ImageView ivVideoclose = rootView.findViewById(id);
      if (ivVideoclose == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = rootView.findViewById(id);
      if (tvLeave == null) {
        break missingId;
      }

      return new LayoutRoomCloseBinding((RelativeLayout) rootView, ivVideoclose, tvLeave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
