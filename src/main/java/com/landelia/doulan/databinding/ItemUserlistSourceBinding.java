/*
 * Gives typed access to six child views of the item_userlist_source layout, rooted in a
 * RelativeLayout. Each inflate overload inflates the layout, optionally adds it to a parent, and
 * hands the root to bind. bind looks up the views in a fixed order and passes them to the private
 * constructor. A missing view ends the lookup with a NullPointerException naming its ID. The
 * resulting public final fields are fixed once the binding exists.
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
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.FanSourceView;
import com.landelia.doulan.widget.view.user.FollowView;
import com.landelia.doulan.widget.view.user.LevelView;

public final class ItemUserlistSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final FollowView ivStatus;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final FanSourceView tvSum;

  /**
   * Called only from bind, after all six lookups have returned non-null views.
   */
  private ItemUserlistSourceBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull GenderView gender, @NonNull FollowView ivStatus, @NonNull LevelView levelView,
      @NonNull TextView tvSource, @NonNull FanSourceView tvSum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
    this.ivStatus = ivStatus;
    this.levelView = levelView;
    this.tvSource = tvSource;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent. The
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.item_userlist_source, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistSourceBinding bind(@NonNull View rootView) {
    // Updated before every lookup; after a break it holds the ID that was not found.
    int id;
    // Any null result breaks out of this block. Since the checks run in order, only the first
    // missing view is reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = (AvatarView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gender;
      GenderView gender = (GenderView) rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.iv_status;
      FollowView ivStatus = (FollowView) rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.levelView;
      LevelView levelView = (LevelView) rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      id = 2131298996;
      TextView tvSource = (TextView) rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // tvSum is bound to the view with R.id.tv_source and cast to FanSourceView, so the layout
      // must declare that type under that ID.
      id = R.id.tv_source;
      FanSourceView tvSum = (FanSourceView) rootView.findViewById(id);
      if (tvSum == null) {
        break missingId;
      }

      // Positional arguments must match the constructor's parameter order. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ItemUserlistSourceBinding((RelativeLayout) rootView, avatar, gender, ivStatus,
          levelView, tvSource, tvSum);
    }
    // getResourceName resolves the stored ID; if only ivStatus is missing, the message names
    // R.id.iv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
