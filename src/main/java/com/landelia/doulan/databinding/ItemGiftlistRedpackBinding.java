/*
 * Wraps the item_giftlist_redpack layout so callers reach its views through typed fields instead
 * of repeated lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each required child by id and stops at the first one that is absent, throwing with that
 * id's resource name; otherwise it builds the holder in one step. Fields never change after
 * construction, and the root must be a RelativeLayout or the cast in bind fails.
 */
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

public final class ItemGiftlistRedpackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final View left;

  @NonNull
  public final RelativeLayout parenRL;

  @NonNull
  public final View right;

  @NonNull
  public final View top;

  private ItemGiftlistRedpackBinding(@NonNull RelativeLayout rootView, @NonNull View bottom,
      @NonNull ImageView ivGift, @NonNull View left, @NonNull RelativeLayout parenRL,
      @NonNull View right, @NonNull View top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivGift = ivGift;
    this.left = left;
    this.parenRL = parenRL;
    this.right = right;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftlistRedpackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to become
    // LayoutParams; use the three-argument form when the view goes into a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftlistRedpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the parent can still supply
    // LayoutParams while the view is added by hand below.
    View root = inflater.inflate(R.layout.item_giftlist_redpack, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftlistRedpackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on any break it holds the first id not found; the lookup
    // order decides which id the error names.
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.left;
      View left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.parenRL;
      RelativeLayout parenRL = (RelativeLayout) rootView.findViewById(id);
      if (parenRL == null) {
        break missingId;
      }

      id = R.id.right;
      View right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new ItemGiftlistRedpackBinding((RelativeLayout) rootView, bottom, ivGift, left,
          parenRL, right, top);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
