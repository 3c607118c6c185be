/*
 * Binds the two-sided window layout. inflate builds the tree from
 * R.layout.view_room_tow_second_windows, and bind finds the left and right image views, the left
 * and right name views, and a content text view, throwing if any is missing. The resulting object
 * holds only these references and the root.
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

public final class ViewRoomTowSecondWindowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv_left_img;

  @NonNull
  public final ImageView iv_right_img;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tv_left_name;

  @NonNull
  public final TextView tv_right_name;

  /**
   * Parameter order differs from field declaration order: the two name views come before
   * tvContent. bind must pass its arguments in this constructor's order.
   */
  private ViewRoomTowSecondWindowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv_left_img, @NonNull ImageView iv_right_img,
      @NonNull TextView tv_left_name, @NonNull TextView tv_right_name, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.iv_left_img = iv_left_img;
    this.iv_right_img = iv_right_img;
    this.tv_left_name = tv_left_name;
    this.tv_right_name = tv_right_name;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomTowSecondWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation. A true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static ViewRoomTowSecondWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_tow_second_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run left image, right image, left name, right name, then content, and the first null
   * ends the chain with id set to that view's id. For example, if tv_right_name is missing, the
   * first three lookups have already succeeded, tvContent is never looked up, and the exception
   * names tv_right_name.
   */
  @NonNull
  public static ViewRoomTowSecondWindowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left_img;
      ImageView iv_left_img = rootView.findViewById(id);
      if (iv_left_img == null) {
        break missingId;
      }

      id = R.id.iv_right_img;
      ImageView iv_right_img = rootView.findViewById(id);
      if (iv_right_img == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tv_left_name = rootView.findViewById(id);
      if (tv_left_name == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tv_right_name = rootView.findViewById(id);
      if (tv_right_name == null) {
        break missingId;
      }

      // Found by a literal id instead of an R.id field; a miss is reported the same way as the
      // others.
      id = 2131299202;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewRoomTowSecondWindowsBinding((ConstraintLayout) rootView, iv_left_img,
          iv_right_img, tv_left_name, tv_right_name, tvContent);
    }
    // getResourceName resolves the failed id against the root's Resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
