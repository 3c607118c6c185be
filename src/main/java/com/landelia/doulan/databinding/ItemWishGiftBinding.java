/*
 * Binds the item_wish_gift layout: two image views, two text views and the RelativeLayout root,
 * which also fills the container field. The inflate overloads create the tree and hand it to bind.
 * bind resolves each child by id in turn and throws a NullPointerException naming the first id it
 * cannot find. On success every public field holds a non-null view.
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

public final class ItemWishGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView borderIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView nameText;

  /**
   * Resolved by bind from the view with id second_text, so the layout must define that id for
   * binding to succeed.
   */
  @NonNull
  public final TextView valueText;

  private ItemWishGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView borderIcon,
      @NonNull ImageView giftIcon, @NonNull RelativeLayout container, @NonNull TextView nameText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.borderIcon = borderIcon;
    this.giftIcon = giftIcon;
    this.container = container;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_wish_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_border;
      ImageView borderIcon = (ImageView) rootView.findViewById(id);
      if (borderIcon == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView giftIcon = (ImageView) rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      // Reuses the root as the container without a lookup, so this step can never break out of the
      // block.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.name_text;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView valueText = (TextView) rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemWishGiftBinding((RelativeLayout) rootView, borderIcon, giftIcon, container,
          nameText, valueText);
    }
    // Only reached through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
