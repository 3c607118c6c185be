/*
 * Binds a grid cell that shows an avatar, an icon, a name and a time, using the project's own
 * AvatarView and ShouHuImgView widgets. inflate creates the cell from its layout and passes the
 * root to bind. bind resolves the four children in order and either returns a holder exposing them
 * as final fields or throws NullPointerException for the first missing ID.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.roomshouhu.ShouHuImgView;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class ItemShouhulistGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ShouHuImgView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  private ItemShouhulistGridBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ShouHuImgView iconView,
      @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShouhulistGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShouhulistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shouhulist_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShouhulistGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The generic findViewById result is assigned to ShouHuImgView, so the element with iv_icon
      // must be that class or a subclass; otherwise a ClassCastException is raised here rather
      // than the missing-view error.
      ShouHuImgView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131298996;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Name and time are looked up by literal numeric IDs; if the time lookup fails, id holds
      // that literal, and getResourceName resolves it for the message.
      id = 2131299202;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemShouhulistGridBinding((LinearLayout) rootView, avatarView, iconView, nameText,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
