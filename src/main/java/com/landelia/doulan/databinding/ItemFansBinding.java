/*
 * Gives typed access to the children of the item_fans layout, whose root is a ConstraintLayout.
 * Either inflate overload builds the layout and hands its root to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up eight children by ID and constructs the
 * object only when every lookup succeeds, so each public field is non-null after construction. A
 * missing child ends in a NullPointerException that names its ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView tvName;

  /**
   * Filled from the view with ID tv_balance, so changes to that ID in the layout affect this
   * field, not changes to an ID named after the field.
   */
  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvCount;

  private ItemFansBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivBadge, @NonNull ImageView ivMark,
      @NonNull RelativeLayout relativeContainer, @NonNull RoundedImageView avatarImage,
      @NonNull TextView tvName, @NonNull TextView tvFans, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivBadge = ivBadge;
    this.ivMark = ivMark;
    this.relativeContainer = relativeContainer;
    this.avatarImage = avatarImage;
    this.tvName = tvName;
    this.tvFans = tvFans;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root can take layout params from it
    // while adding the root stays under the check below.
    View root = inflater.inflate(R.layout.item_fans, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out here with id still set to the ID just tried, and the lines after
    // the block report that ID.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivMark;
      ImageView ivMark = rootView.findViewById(id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.relativeContainer;
      RelativeLayout relativeContainer = rootView.findViewById(id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new ItemFansBinding((ConstraintLayout) rootView, ivIcon, ivBadge, ivMark,
          relativeContainer, avatarImage, tvName, tvFans, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
