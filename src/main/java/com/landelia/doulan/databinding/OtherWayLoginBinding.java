/*
 * Wraps the other_way_login layout: a ConstraintLayout root with one ImageView and one TextView.
 * It uses the same ids, iv_other_way and tv_other_phone, as OtherWayBinding but requires no Group
 * or label. bind returns a complete binding or throws on the first id not found.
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

public final class OtherWayLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView otherWayIcon;

  @NonNull
  public final TextView otherPhoneText;

  private OtherWayLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView otherWayIcon,
      @NonNull TextView otherPhoneText) {
    this.rootView = rootView;
    this.otherWayIcon = otherWayIcon;
    this.otherPhoneText = otherPhoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherWayLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherWayLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.other_way_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherWayLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      // If both children are absent, the message names iv_other_way because it is checked first.
      id = R.id.iv_other_way;
      ImageView otherWayIcon = rootView.findViewById(id);
      if (otherWayIcon == null) {
        break missingId;
      }

      id = R.id.tv_other_phone;
      TextView otherPhoneText = rootView.findViewById(id);
      if (otherPhoneText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new OtherWayLoginBinding((ConstraintLayout) rootView, otherWayIcon, otherPhoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
