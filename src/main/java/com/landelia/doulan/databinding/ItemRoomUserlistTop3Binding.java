/*
 * Binds item_room_userlist_top3, which repeats the avatarView and iv_badge ids of the plain
 * user-list item and adds iv_top3. inflate creates the tree unattached, optionally adds it to the
 * parent, and hands the root to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first missing id, so a holder exists only when all three are
 * present.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class ItemRoomUserlistTop3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView ivBadge;

  /**
   * Found by iv_top3; this is the only child that ItemRoomUserlistBinding does not look up.
   */
  @NonNull
  public final ImageView ivTop3;

  private ItemRoomUserlistTop3Binding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView ivBadge, @NonNull ImageView ivTop3) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivBadge = ivBadge;
    this.ivTop3 = ivTop3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomUserlistTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomUserlistTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item root, which bind needs; passing true
    // would return parent instead.
    View root = inflater.inflate(R.layout.item_room_userlist_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomUserlistTop3Binding bind(@NonNull View rootView) {
    int id;
    // The order avatarView, iv_badge, iv_top3 decides which id the message names when several are
    // missing.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_top3;
      ImageView ivTop3 = rootView.findViewById(id);
      if (ivTop3 == null) {
        break missingId;
      }

      return new ItemRoomUserlistTop3Binding((RelativeLayout) rootView, avatarView, ivBadge,
          ivTop3);
    }
    // id still holds the id of the failed lookup, for example R.id.iv_top3 when only that child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
