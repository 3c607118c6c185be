/*
 * Gives typed access to eight child views of the item_userlist_black layout, rooted in a
 * RelativeLayout. Either inflate overload inflates the layout, optionally adds it to a parent, and
 * calls bind on the root. bind searches the tree for each required view in turn. Only when all
 * eight are found does it build an instance through the private constructor; otherwise it throws a
 * NullPointerException naming the first missing ID. The public final fields then stay fixed for
 * the life of the binding.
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
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.BlackStatusView;
import com.landelia.doulan.widget.view.user.SummaryView;

public final class ItemUserlistBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BlackStatusView ivStatus;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final SummaryView tvSumary;

  @NonNull
  public final TextView type;

  /**
   * Reachable only from bind, which guarantees that every argument is a view already found under
   * rootView.
   */
  private ItemUserlistBlackBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull GenderView gender, @NonNull ImageView image, @NonNull BlackStatusView ivStatus,
      @NonNull ImageView ivVip, @NonNull TextView tvSource, @NonNull SummaryView tvSumary,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
    this.image = image;
    this.ivStatus = ivStatus;
    this.ivVip = ivVip;
    this.tvSource = tvSource;
    this.tvSumary = tvSumary;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attaching is left to the
    // addView below, so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_userlist_black, parent, false);
    // Calling with true and a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistBlackBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path reports the exact view that stopped the
    // chain.
    int id;
    // A missing view breaks out of this labeled block. The checks run in source order, so when
    // several views are absent, only the first one met is reported.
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

      id = 2131297343;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_status;
      BlackStatusView ivStatus = (BlackStatusView) rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = 2131297475;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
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

      id = R.id.type;
      TextView type = (TextView) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Arguments go by position and must follow the constructor's parameter order. The root cast
      // fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ItemUserlistBlackBinding((RelativeLayout) rootView, avatar, gender, image,
          ivStatus, ivVip, tvSource, tvSumary, type);
    }
    // For example, if gender is absent, the search stops right after avatar, and the message names
    // R.id.gender's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
