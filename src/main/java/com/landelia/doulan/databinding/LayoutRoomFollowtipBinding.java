/*
 * Binds a layout with a RelativeLayout root holding an AvatarView, a plain View and three text
 * views. inflate builds the tree and passes its root to bind, which checks the five children in
 * field order. bind returns a holder whose fields are all non-null, or throws a
 * NullPointerException naming the first missing id. The holder only stores references and sets no
 * text or listeners.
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
import com.landelia.doulan.widget.view.user.AvatarView;

public final class LayoutRoomFollowtipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup, and callers need a
   * cast to use subclass methods.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSumary;

  private LayoutRoomFollowtipBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull View bottom, @NonNull TextView tvFollow, @NonNull TextView tvNick,
      @NonNull TextView tvSumary) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottom = bottom;
    this.tvFollow = tvFollow;
    this.tvNick = tvNick;
    this.tvSumary = tvSumary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomFollowtipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomFollowtipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching happens below at the caller's
    // choice. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_room_followtip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomFollowtipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_sumary;
      TextView tvSumary = rootView.findViewById(id);
      if (tvSumary == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root other than RelativeLayout throws
      // ClassCastException here after all five lookups succeed.
      return new LayoutRoomFollowtipBinding((RelativeLayout) rootView, avatar, bottom, tvFollow,
          tvNick, tvSumary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
