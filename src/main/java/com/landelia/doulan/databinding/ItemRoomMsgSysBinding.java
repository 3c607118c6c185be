/*
 * Binds item_room_msg_sys, whose root is a LinearLayout, to its content_layout and msg_text
 * children. inflate produces the tree and bind checks both ids before building the holder. If
 * either is missing, bind throws a NullPointerException naming the missing id's resource.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.live.view.SDAdaptiveTextView;

public final class ItemRoomMsgSysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SDAdaptiveTextView msgText;

  private ItemRoomMsgSysBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull SDAdaptiveTextView msgText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMsgSysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMsgSysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the item root bind expects; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_room_msg_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMsgSysBinding bind(@NonNull View rootView) {
    int id;
    // content_layout is checked before msg_text, so when both are absent the message names
    // content_layout.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.msg_text;
      SDAdaptiveTextView msgText = rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemRoomMsgSysBinding((LinearLayout) rootView, contentLayout, msgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
