/*
 * Wraps the list_item_black_list_by_level layout in five typed child references plus its
 * RelativeLayout root. inflate builds the tree and passes the root to bind. bind resolves the
 * children one by one in a fixed order and builds the binding only once all five are found; the
 * private constructor just stores them.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemBlackListByLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final RoundedImageView portrait;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView userLevel;

  /**
   * Only bind calls this, so every field it sets is already known to be non-null.
   */
  private ListItemBlackListByLevelBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull ImageView onlineStatus, @NonNull RoundedImageView portrait, @NonNull TextView status,
      @NonNull ImageView userLevel) {
    this.rootView = rootView;
    this.name = name;
    this.onlineStatus = onlineStatus;
    this.portrait = portrait;
    this.status = status;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBlackListByLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBlackListByLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true, LayoutInflater would return parent instead of the new view, and bind needs the
    // new view. So false is passed, parent is used only for layout params, and attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.list_item_black_list_by_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBlackListByLevelBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when the check below breaks out, id still holds
      // the one that failed and the code after the block can name it.
      id = 2131296511;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online_status;
      ImageView onlineStatus = rootView.findViewById(id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.portrait;
      RoundedImageView portrait = rootView.findViewById(id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.user_level;
      ImageView userLevel = rootView.findViewById(id);
      if (userLevel == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ListItemBlackListByLevelBinding((RelativeLayout) rootView, name, onlineStatus,
          portrait, status, userLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
