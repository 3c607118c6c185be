/*
 * Gives typed access to the views of the item_baglist layout, a RelativeLayout root with an image,
 * a rounded border and five TextViews. The inflate overloads build the tree and hand the root to
 * bind, which looks up each child by id in field order. It throws at the first missing one, with
 * that id's resource name. The container field is not a lookup but the root itself.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBaglistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RoundedImageView border;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView cornerText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView presentText;

  private ItemBaglistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftImage,
      @NonNull RelativeLayout container, @NonNull RoundedImageView border,
      @NonNull TextView timeText, @NonNull TextView cornerText, @NonNull TextView nameText,
      @NonNull TextView numText, @NonNull TextView presentText) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.container = container;
    this.border = border;
    this.timeText = timeText;
    this.cornerText = cornerText;
    this.nameText = nameText;
    this.numText = numText;
    this.presentText = presentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_baglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaglistBinding bind(@NonNull View rootView) {
    // id holds the view id that is reported if a lookup fails.
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found; for
    // example, a missing tv_num means iv_gift, rv_border, time, tv_corner and tv_name were found
    // and the message names tv_num.
    missingId: {
      id = R.id.iv_gift;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      // The container is the root cast to RelativeLayout, taken between lookups, so a root of
      // another type fails here with ClassCastException once iv_gift has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rv_border;
      RoundedImageView border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_corner;
      TextView cornerText = rootView.findViewById(id);
      if (cornerText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_present;
      TextView presentText = rootView.findViewById(id);
      if (presentText == null) {
        break missingId;
      }

      // The root fills both the rootView and container parameters.
      return new ItemBaglistBinding((RelativeLayout) rootView, giftImage, container, border,
          timeText, cornerText, nameText, numText, presentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
