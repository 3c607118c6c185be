/*
 * Binds the item_hot_tag layout, a LinearLayout holding an XfermodeImageView icon and a label. The
 * inflate overloads pass the new root to bind, which resolves the icon and then the label. bind
 * stops at the first missing id and throws with that id's resource name, so a returned binding
 * always has both views.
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

import lib.shapeview.xfer.XfermodeImageView;

public final class ItemHotTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XfermodeImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  private ItemHotTagBinding(@NonNull LinearLayout rootView, @NonNull XfermodeImageView ivIcon,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotTagBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload supplies no parent, so the root gets no LayoutParams from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching happens separately, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_hot_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTagBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; if both views are missing, only iv_icon is reported
    // because it is checked first.
    missingId: {
      id = R.id.iv_icon;
      // The cast requires the icon to be declared as XfermodeImageView or a subclass; another
      // widget type throws ClassCastException.
      XfermodeImageView ivIcon = (XfermodeImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, matching getRoot's return type.
      return new ItemHotTagBinding((LinearLayout) rootView, ivIcon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
