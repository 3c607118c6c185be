/*
 * Binds the item_room_giftcate layout, whose LinearLayout root contains a nested LinearLayout, a
 * rounded image view and a title text view. inflate hands its newly created root to bind. bind
 * resolves the three children by id and fails with a NullPointerException that names the first
 * missing one.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRoomGiftcateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final RoundedImageView rvLine;

  @NonNull
  public final TextView tvTitle;

  private ItemRoomGiftcateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lay,
      @NonNull RoundedImageView rvLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lay = lay;
    this.rvLine = rvLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomGiftcateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomGiftcateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the attach decision below is made in one
    // place; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_room_giftcate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomGiftcateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run in the order lay, rv_line, tv_title. If lay is missing, the other two are never
      // looked up and only lay appears in the message.
      LinearLayout lay = rootView.findViewById(R.id.lay);
      if (lay == null) {
        id = R.id.lay;
        break missingId;
      }

      // If the view under rv_line is not a RoundedImageView, the implicit cast on assignment
      // throws ClassCastException instead of producing null.
      RoundedImageView rvLine = rootView.findViewById(R.id.rv_line);
      if (rvLine == null) {
        id = R.id.rv_line;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      return new ItemRoomGiftcateBinding((LinearLayout) rootView, lay, rvLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
