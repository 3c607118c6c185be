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
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding for the layout {@link R.layout#list_item_follow_shower},
 * whose root is a {@link RelativeLayout}.
 */
public final class ListItemFollowShowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btn;

  @NonNull
  public final RoundedImageView headerImg;

  @NonNull
  public final ImageView level;

  @NonNull
  public final MediumTextView nickName;

  @NonNull
  public final ImageView sex;

  private ListItemFollowShowerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btn, @NonNull RoundedImageView headerImg, @NonNull ImageView level,
      @NonNull MediumTextView nickName, @NonNull ImageView sex) {
    this.rootView = rootView;
    this.btn = btn;
    this.headerImg = headerImg;
    this.level = level;
    this.nickName = nickName;
    this.sex = sex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and binds its views.
   *
   * @param inflater The inflater used to create the new view.
   * @return The new binding to the inflated {@link R.layout#list_item_follow_shower}.
   *
   * @see #inflateWithParent(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ListItemFollowShowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates the layout and, if requested, adds the new view to the given parent.
   *
   * @param inflater The inflater used to create the new view.
   * @param parent The parent used to create the LayoutParams of the new view.
   * @param attachToParent Whether to add the inflated view to the parent.
   * @return The new binding to the inflated {@link R.layout#list_item_follow_shower}.
   *
   * @see #inflate(LayoutInflater)
   */
  @NonNull
  public static ListItemFollowShowerBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes; attaching is left false here and done by hand below.
    View root = inflater.inflate(R.layout.list_item_follow_shower, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of the given {@code view} to the fields of a new binding.
   *
   * @param view The root view to bind.
   * @return The new binding to the given {@code view}.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ListItemFollowShowerBinding bind(@NonNull View view) {
    // Holds the ID of the first child view found missing; it is read only after the labeled block
    // is left by a break.
    int id;
    // Each lookup breaks out of this block on the first null, so only the first missing view is
    // reported and later ones are not searched.
    missingId: {
      RelativeLayout btn = view.findViewById(R.id.list_item_btn);
      if (btn == null) {
        id = R.id.list_item_btn;
        break missingId;
      }

      RoundedImageView headerImg = view.findViewById(R.id.list_item_header_img);
      if (headerImg == null) {
        id = R.id.list_item_header_img;
        break missingId;
      }

      ImageView level = view.findViewById(R.id.list_item_level);
      if (level == null) {
        id = R.id.list_item_level;
        break missingId;
      }

      MediumTextView nickName = view.findViewById(R.id.list_item_nick_name);
      if (nickName == null) {
        id = R.id.list_item_nick_name;
        break missingId;
      }

      ImageView sex = view.findViewById(R.id.list_item_sex);
      if (sex == null) {
        id = R.id.list_item_sex;
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; binding any other root type throws a
      // ClassCastException rather than the missing-view error.
      return new ListItemFollowShowerBinding((RelativeLayout) view, btn, headerImg, level, nickName,
          sex);
    }
    // The resource name is resolved only on failure, so the message shows a readable ID name
    // instead of the raw integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
