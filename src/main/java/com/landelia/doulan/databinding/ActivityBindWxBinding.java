/*
 * Keeps typed references to the five views of the activity_bind_wx layout, whose root must be a
 * LinearLayout. The inflate methods inflate the layout and pass its root to bind, which finds each
 * view in turn. If any lookup returns null, bind throws a NullPointerException naming that view's
 * id.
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

public final class ActivityBindWxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final RelativeLayout rightRL;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvLeft;

  private ActivityBindWxBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout leftRL, @NonNull RelativeLayout rightRL, @NonNull TextView tvChange,
      @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.image = image;
    this.leftRL = leftRL;
    this.rightRL = rightRL;
    this.tvChange = tvChange;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindWxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The same id literal that ActivityBindMobileBinding looks up for its image view.
      id = 2131297174;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRL = rootView.findViewById(id);
      if (leftRL == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRL = rootView.findViewById(id);
      if (rightRL == null) {
        break missingId;
      }

      // The tvChange field is bound to an id from the com.landelia.tbs R class, so a layout
      // change must keep that id.
      id = com.landelia.tbs.R.id.tv_tip;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityBindWxBinding((LinearLayout) rootView, image, leftRL, rightRL, tvChange,
          tvLeft);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
