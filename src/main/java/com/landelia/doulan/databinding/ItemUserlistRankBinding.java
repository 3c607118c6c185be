/*
 * Gives typed access to the eight child views of the item_userlist_rank layout, rooted in a
 * RelativeLayout. Either inflate overload inflates the layout and calls bind on the root. bind
 * finds the children by ID in its own order and then passes them to the private constructor in
 * that constructor's parameter order. The first view that cannot be found stops the lookup with a
 * NullPointerException naming its ID. The fields are public, final and non-null for the life of
 * the binding.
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

public final class ItemUserlistRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSumary;

  @NonNull
  public final TextView tvPosition;

  /**
   * Only bind calls this, and only once all eight views have been found, so no field is null.
   */
  private ItemUserlistRankBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull GenderView gender, @NonNull ImageView image, @NonNull ImageView ivCrown,
      @NonNull ImageView ivIcon, @NonNull TextView tvSource, @NonNull TextView tvSumary,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
    this.image = image;
    this.ivCrown = ivCrown;
    this.ivIcon = ivIcon;
    this.tvSource = tvSource;
    this.tvSumary = tvSumary;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserlistRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserlistRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the RelativeLayout root rather than the parent.
    // The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_userlist_rank, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserlistRankBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was not found.
    int id;
    // Lookup order here differs from field order. It decides which ID is reported when several are
    // missing, for example ivIcon before image.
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

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131297343;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131297475;
      ImageView ivCrown = (ImageView) rootView.findViewById(id);
      if (ivCrown == null) {
        break missingId;
      }

      id = 2131298996;
      TextView tvSource = (TextView) rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = 2131299020;
      TextView tvSumary = (TextView) rootView.findViewById(id);
      if (tvSumary == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = (TextView) rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // Arguments are matched by position to the constructor, not by lookup order, so reordering
      // either list must keep them aligned. The root cast throws if the layout root is not a
      // RelativeLayout.
      return new ItemUserlistRankBinding((RelativeLayout) rootView, avatar, gender, image, ivCrown,
          ivIcon, tvSource, tvSumary, tvPosition);
    }
    // Converts the stored numeric ID to its resource name; if tvPosition alone is missing, the
    // message names R.id.tv_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
