/*
 * Binds a gift-selection row whose LinearLayout root holds two images and two texts. inflate
 * builds the row from its layout and hands it to bind, which resolves each child by ID in a fixed
 * order and fails fast on the first one absent; the resulting object only exposes those views as
 * final fields.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemSelectGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  private ItemSelectGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftImage,
      @NonNull ImageView iconImage, @NonNull TextView nameText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the row is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGiftBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block acts as an early exit: any null lookup jumps past the constructor call to
    // the error path, carrying the failing ID in id.
    missingId: {
      // Some lookups use a literal numeric ID instead of an R constant; it is matched against view
      // IDs the same way, and on failure getResourceName turns it into the readable name used in
      // the message.
      id = 2131297312;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298972;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298996;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view message.
      return new ItemSelectGiftBinding((LinearLayout) rootView, giftImage, iconImage, nameText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
