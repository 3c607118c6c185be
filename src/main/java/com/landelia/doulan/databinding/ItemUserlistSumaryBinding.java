/*
 * Binds the item_userlist_sumary layout's RelativeLayout root and six required children to public
 * final fields. inflate creates the view tree, attaches it if asked, and calls bind. bind finds
 * the avatar, gender, follow status, level, text and summary views in sequence and passes them to
 * the private constructor. If any is absent, the lookup stops and a NullPointerException names the
 * first missing ID. Callers use getRoot to place the row and the fields to fill it.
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
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.doulan.widget.view.user.SummaryView;

public final class ItemUserlistSumaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final FollowView ivStatus;

  @NonNull
  public final LevelView lvLevel;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final SummaryView tvSumary;

  /**
   * Private, so every instance is made by bind with six non-null views.
   */
  private ItemUserlistSumaryBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull GenderView gender, @NonNull FollowView ivStatus,
      @NonNull LevelView lvLevel, @NonNull TextView tvSource, @NonNull SummaryView tvSumary) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
    this.ivStatus = ivStatus;
    this.lvLevel = lvLevel;
    this.tvSource = tvSource;
    this.tvSumary = tvSumary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistSumaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistSumaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so bind receives the layout root; with true the parent would be
    // returned and the RelativeLayout cast would fail.
    View root = inflater.inflate(R.layout.item_userlist_sumary, parent, false);
    // Attaching requires a non-null parent, since addView runs on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistSumaryBinding bind(@NonNull View rootView) {
    // Stores the ID being looked up so the exception after the block reports the right view.
    int id;
    // Any failed lookup breaks to the error path; the return below is reached only when all six
    // succeed.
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

      id = R.id.lv_level;
      LevelView lvLevel = (LevelView) rootView.findViewById(id);
      if (lvLevel == null) {
        break missingId;
      }

      id = 2131298996;
      TextView tvSource = (TextView) rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_sumary;
      SummaryView tvSumary = (SummaryView) rootView.findViewById(id);
      if (tvSumary == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemUserlistSumaryBinding((RelativeLayout) rootView, avatar, gender,
          ivStatus, lvLevel, tvSource, tvSumary);
    }
    // For example, a missing lvLevel leaves id at R.id.lv_level, whose full resource name ends up
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
