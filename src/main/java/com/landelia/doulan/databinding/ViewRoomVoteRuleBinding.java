/*
 * Binds the views of the view_room_vote_rule layout to typed fields. Both inflate overloads create
 * the view tree and hand it to bind, which can also wrap a tree inflated elsewhere. bind looks up
 * five children by id, casts the root to ConstraintLayout and stores everything in final fields.
 * The first id it cannot find ends binding with an exception naming that id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewRoomVoteRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final View v;

  @NonNull
  public final View vLine;

  private ViewRoomVoteRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout linearLayout, @NonNull RoundedImageView roundedImage,
      @NonNull View v, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.linearLayout = linearLayout;
    this.roundedImage = roundedImage;
    this.v = v;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomVoteRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomVoteRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while
    // attachment is left to attachToParent; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_room_vote_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomVoteRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return with id still set to the failed lookup, so a layout lacking
    // both roundedImage and v is reported as missing roundedImage, the earlier check.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.roundedImage;
      RoundedImageView roundedImage = rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ViewRoomVoteRuleBinding((ConstraintLayout) rootView, ivLeft, linearLayout,
          roundedImage, v, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
