/*
 * Binds the room_msg_rl layout: a RelativeLayout root and the views comming_info, footLayout and
 * image, plus container, which is the root itself. Both inflate variants pass the new tree to
 * bind. bind checks the children one by one and returns a binding only if all of them are present.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class RoomMsgRlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commingInfo;

  /**
   * Always the same object as rootView, because bind casts the root instead of finding a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout footLayout;

  @NonNull
  public final ImageView image;

  private RoomMsgRlBinding(@NonNull RelativeLayout rootView, @NonNull TextView commingInfo,
      @NonNull RelativeLayout container, @NonNull LinearLayout footLayout,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.commingInfo = commingInfo;
    this.container = container;
    this.footLayout = footLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMsgRlBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned has no parent, so its layout params come from nothing outside it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMsgRlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.room_msg_rl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMsgRlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      TextView commingInfo = rootView.findViewById(R.id.comming_info);
      if (commingInfo == null) {
        id = R.id.comming_info;
        break missingId;
      }

      // This cast sits between lookups. A non-RelativeLayout root that has comming_info throws
      // ClassCastException here, before footLayout and image are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      LinearLayout footLayout = rootView.findViewById(R.id.footLayout);
      if (footLayout == null) {
        id = R.id.footLayout;
        break missingId;
      }

      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      return new RoomMsgRlBinding((RelativeLayout) rootView, commingInfo, container, footLayout,
          image);
    }
    // id holds whichever of comming_info, footLayout or image was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
