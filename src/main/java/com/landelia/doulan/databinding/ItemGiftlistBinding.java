/*
 * Gives typed access to the twelve children of the item_giftlist layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and pass its root to bind, which may also
 * wrap a root inflated elsewhere. bind looks up each child by ID in a fixed order and constructs
 * the object only when all twelve are found, so every public field is non-null afterwards. The
 * first missing ID ends the lookup with a NullPointerException naming it. Each findViewById result
 * is cast to its field's type, so a view of another type under one of these IDs throws
 * ClassCastException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemGiftlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the ID fans_group_level.
   */
  @NonNull
  public final TextView tvFansGroupLevel;

  @NonNull
  public final ImageView ivGift;

  /**
   * Filled from the ID iv_gift_badge, not from ivBadge as in the fans item bindings.
   */
  @NonNull
  public final ImageView ivBadge;

  /**
   * Filled from the ID parenRL.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RoundedImageView rvBorder;

  @NonNull
  public final RoundedImageView rvLevel;

  @NonNull
  public final RoundedImageView rvTag;

  @NonNull
  public final TextView tvCorner;

  /**
   * Typed as MediumTextView, so the view with ID tv_diamonds_text must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final MediumTextView tvDiamondsText;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final TextView tvPrice;

  private ItemGiftlistBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFansGroupLevel,
      @NonNull ImageView ivGift, @NonNull ImageView ivBadge, @NonNull RelativeLayout parentLayout,
      @NonNull RoundedImageView rvBorder, @NonNull RoundedImageView rvLevel,
      @NonNull RoundedImageView rvTag, @NonNull TextView tvCorner,
      @NonNull MediumTextView tvDiamondsText, @NonNull TextView tvBalance,
      @NonNull TextView tvPresent, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvFansGroupLevel = tvFansGroupLevel;
    this.ivGift = ivGift;
    this.ivBadge = ivBadge;
    this.parentLayout = parentLayout;
    this.rvBorder = rvBorder;
    this.rvLevel = rvLevel;
    this.rvTag = rvTag;
    this.tvCorner = tvCorner;
    this.tvDiamondsText = tvDiamondsText;
    this.tvBalance = tvBalance;
    this.tvPresent = tvPresent;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftlistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the root here. The addView below handles attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_giftlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftlistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each null lookup breaks out with id holding the ID that failed; fans_group_level is checked
    // first and tv_price last.
    missingId: {
      id = R.id.fans_group_level;
      TextView tvFansGroupLevel = rootView.findViewById(id);
      if (tvFansGroupLevel == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_badge;
      ImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.parenRL;
      RelativeLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rv_border;
      RoundedImageView rvBorder = rootView.findViewById(id);
      if (rvBorder == null) {
        break missingId;
      }

      id = R.id.rv_level;
      RoundedImageView rvLevel = rootView.findViewById(id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RoundedImageView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_corner;
      TextView tvCorner = rootView.findViewById(id);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_text;
      MediumTextView tvDiamondsText = rootView.findViewById(id);
      if (tvDiamondsText == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_present;
      TextView tvPresent = rootView.findViewById(id);
      if (tvPresent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeed; the cast throws if the bound root is not a
      // LinearLayout.
      return new ItemGiftlistBinding((LinearLayout) rootView, tvFansGroupLevel, ivGift, ivBadge,
          parentLayout, rvBorder, rvLevel, rvTag, tvCorner, tvDiamondsText, tvBalance, tvPresent,
          tvPrice);
    }
    // getResourceName yields the package:type/entry form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
