/*
 * Gives typed access to the child views of the item_userlist_biaoqian layout, whose root must be a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up five child views by ID in a fixed order and hands them to the private constructor. If any
 * view is absent, the lookup stops and a NullPointerException names the missing ID. Callers read
 * the public final fields and use getRoot to place the row.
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
import com.landelia.doulan.widget.view.user.FollowView;
import com.landelia.doulan.widget.view.user.detail.biaoqian.BiaoQianView;

public final class ItemUserlistBiaoqianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final BiaoQianView biaoqianView;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final FollowView ivStatus;

  @NonNull
  public final TextView tvSource;

  /**
   * Private, so bind is the only path that creates an instance; each field is set once here.
   */
  private ItemUserlistBiaoqianBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull BiaoQianView biaoqianView, @NonNull GenderView gender,
      @NonNull FollowView ivStatus, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.biaoqianView = biaoqianView;
    this.gender = gender;
    this.ivStatus = ivStatus;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistBiaoqianBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistBiaoqianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent rather
    // than the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.item_userlist_biaoqian, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistBiaoqianBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so that after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks to the error path below this block; reaching the return means all
    // five views were found.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = (AvatarView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.biaoqianView;
      BiaoQianView biaoqianView = (BiaoQianView) rootView.findViewById(id);
      if (biaoqianView == null) {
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

      id = 2131298996;
      TextView tvSource = (TextView) rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemUserlistBiaoqianBinding((RelativeLayout) rootView, avatar, biaoqianView,
          gender, ivStatus, tvSource);
    }
    // If biaoqianView is absent, id still holds R.id.biaoqianView, and getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
