/*
 * Gives typed access to the children of the item_fans_one layout, rooted at a ConstraintLayout.
 * The inflate overloads build the layout and pass its root to bind, which can also wrap a view
 * inflated elsewhere. bind resolves nine children by ID in a set order, from iv_border to
 * tv_balance, and builds the object only if each one is present, so every public field is
 * non-null. Otherwise a NullPointerException names the first ID that was not found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFansOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView tvName;

  /**
   * Filled from the view with ID tv_balance, so edits to that ID in item_fans_one are what change
   * this field.
   */
  @NonNull
  public final TextView tvCount;

  private ItemFansOneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBorder,
      @NonNull ImageView ivIcon, @NonNull ImageView ivBadge, @NonNull ImageView ivMark,
      @NonNull LinearLayout layoutLeft, @NonNull LinearLayout layoutRight,
      @NonNull RoundedImageView avatarImage, @NonNull TextView tvName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.ivIcon = ivIcon;
    this.ivBadge = ivBadge;
    this.ivMark = ivMark;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.avatarImage = avatarImage;
    this.tvName = tvName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. Adding happens only through the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fans_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block, leaving id set to the ID that failed
    // so the error message can name it.
    missingId: {
      id = R.id.iv_border;
      ImageView ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        break missingId;
      }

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

      id = R.id.layout_left;
      LinearLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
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
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws if the root passed to bind is
      // not a ConstraintLayout.
      return new ItemFansOneBinding((ConstraintLayout) rootView, ivBorder, ivIcon, ivBadge, ivMark,
          layoutLeft, layoutRight, avatarImage, tvName, tvCount);
    }
    // getResourceName turns the numeric ID into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
