/*
 * Gives typed access to the eleven child views of the dialog_showe_invite layout under its
 * RelativeLayout root: text fields, icons, a rounded picture and nested containers. inflate
 * inflates without attaching, optionally adds the root to the parent, then calls bind. bind
 * fetches each child by ID in a fixed sequence and aborts on the first null, converting the ID to
 * its resource name for the NullPointerException message. On success every public field is final
 * and non-null.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogShoweInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RoundedImageView picImg;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView roomClose;

  @NonNull
  public final RelativeLayout roomLayout;

  @NonNull
  public final TextView roomName;

  /**
   * Twelve parameters in total: the root plus the eleven public views. bind supplies them in
   * exactly this order, so a change to the parameter list must be matched in the call in bind.
   */
  private DialogShoweInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView desc, @NonNull TextView inviteText,
      @NonNull RelativeLayout layout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView leftIcon, @NonNull RoundedImageView picImg, @NonNull ImageView rightIcon,
      @NonNull TextView roomClose, @NonNull RelativeLayout roomLayout, @NonNull TextView roomName) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.desc = desc;
    this.inviteText = inviteText;
    this.layout = layout;
    this.frameLayout = frameLayout;
    this.leftIcon = leftIcon;
    this.picImg = picImg;
    this.rightIcon = rightIcon;
    this.roomClose = roomClose;
    this.roomLayout = roomLayout;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShoweInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoweInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_showe_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoweInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID.
    int id;
    missingId: {
      LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        id = R.id.bottom_layout;
        break missingId;
      }

      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        id = R.id.desc;
        break missingId;
      }

      // inviteText is bound to the come_info ID, and roomName further down is bound to name. Field
      // names and IDs differ, so search the layout by ID, not by field name.
      TextView inviteText = rootView.findViewById(R.id.come_info);
      if (inviteText == null) {
        id = R.id.come_info;
        break missingId;
      }

      // layout is a RelativeLayout child distinct from the root. Both it and room_layout must be
      // RelativeLayouts in the XML, or the cast on assignment throws.
      RelativeLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }

      FrameLayout frameLayout = rootView.findViewById(R.id.frame_layout);
      if (frameLayout == null) {
        id = R.id.frame_layout;
        break missingId;
      }

      ImageView leftIcon = rootView.findViewById(R.id.left_icon);
      if (leftIcon == null) {
        id = R.id.left_icon;
        break missingId;
      }

      // picImg must be a RoundedImageView from the makeramen library. A plain ImageView at this ID
      // would fail the generic cast with ClassCastException.
      RoundedImageView picImg = rootView.findViewById(R.id.pic_img);
      if (picImg == null) {
        id = R.id.pic_img;
        break missingId;
      }

      ImageView rightIcon = rootView.findViewById(R.id.right_icon);
      if (rightIcon == null) {
        id = R.id.right_icon;
        break missingId;
      }

      TextView roomClose = rootView.findViewById(R.id.room_close);
      if (roomClose == null) {
        id = R.id.room_close;
        break missingId;
      }

      RelativeLayout roomLayout = rootView.findViewById(R.id.room_layout);
      if (roomLayout == null) {
        id = R.id.room_layout;
        break missingId;
      }

      // This is the last lookup, so it is reached only when all ten earlier views exist.
      TextView roomName = rootView.findViewById(R.id.name);
      if (roomName == null) {
        id = R.id.name;
        break missingId;
      }

      // The root is cast rather than looked up, so a RelativeLayout root is a precondition of
      // bind.
      return new DialogShoweInviteBinding((RelativeLayout) rootView, bottomLayout, desc,
          inviteText, layout, frameLayout, leftIcon, picImg, rightIcon, roomClose, roomLayout,
          roomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
