/*
 * Exposes the views of the item_room_gift_vote layout: four image views, four text views, and the
 * ConstraintLayout root, which is also published as the public layout field. Callers either
 * inflate through one of the two inflate overloads or call bind on an existing view. bind searches
 * the tree for the eight child ids one by one. It stops at the first missing id with a
 * NullPointerException that names it, and otherwise stores every reference in final fields.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemRoomGiftVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView center;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView select;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root rather than looking
   * up a child. Changes made through layout and through getRoot therefore affect one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvNameAndCount;

  @NonNull
  public final TextView tvNameAndCountB;

  private ItemRoomGiftVoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView center,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull ImageView select,
      @NonNull ConstraintLayout layout, @NonNull TextView tvA, @NonNull TextView tvB,
      @NonNull TextView tvNameAndCount, @NonNull TextView tvNameAndCountB) {
    this.rootView = rootView;
    this.center = center;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.select = select;
    this.layout = layout;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvNameAndCount = tvNameAndCount;
    this.tvNameAndCountB = tvNameAndCountB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomGiftVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomGiftVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. Only the addView below attaches it, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_gift_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomGiftVoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Field names drop the iv_ prefix of the ids they come from, so iv_center fills center and
      // iv_select fills select.
      ImageView center = rootView.findViewById(R.id.iv_center);
      if (center == null) {
        id = R.id.iv_center;
        break missingId;
      }

      ImageView imgLeft = rootView.findViewById(R.id.iv_img_left);
      if (imgLeft == null) {
        id = R.id.iv_img_left;
        break missingId;
      }

      ImageView imgRight = rootView.findViewById(R.id.iv_img_right);
      if (imgRight == null) {
        id = R.id.iv_img_right;
        break missingId;
      }

      ImageView select = rootView.findViewById(R.id.iv_select);
      if (select == null) {
        id = R.id.iv_select;
        break missingId;
      }

      // No null check is needed here since the root itself is used. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, before the remaining text
      // lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      TextView tvA = rootView.findViewById(R.id.tv_a);
      if (tvA == null) {
        id = R.id.tv_a;
        break missingId;
      }

      TextView tvB = rootView.findViewById(R.id.tv_b);
      if (tvB == null) {
        id = R.id.tv_b;
        break missingId;
      }

      TextView tvNameAndCount = rootView.findViewById(R.id.tv_name_and_count);
      if (tvNameAndCount == null) {
        id = R.id.tv_name_and_count;
        break missingId;
      }

      TextView tvNameAndCountB = rootView.findViewById(R.id.tv_name_and_count_b);
      if (tvNameAndCountB == null) {
        id = R.id.tv_name_and_count_b;
        break missingId;
      }

      // Every local passed here has passed its null check, which is what backs the NonNull
      // annotations on the fields.
      return new ItemRoomGiftVoteBinding((ConstraintLayout) rootView, center, imgLeft, imgRight,
          select, layout, tvA, tvB, tvNameAndCount, tvNameAndCountB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
