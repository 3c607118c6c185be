/*
 * Binds the layout_paytype_view layout to an image and a text view under a RelativeLayout root.
 * bind looks up iv_pay_type, then tv_pay_type, and either returns a binding holding both or throws
 * a NullPointerException naming the first missing id. The inflate overloads feed it a freshly
 * inflated root.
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

public final class LayoutPaytypeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView payTypeImage;

  @NonNull
  public final TextView payTypeText;

  private LayoutPaytypeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView payTypeImage, @NonNull TextView payTypeText) {
    this.rootView = rootView;
    this.payTypeImage = payTypeImage;
    this.payTypeText = payTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaytypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaytypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only sets layout parameters. addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_paytype_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaytypeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If iv_pay_type is absent, id is left as R.id.iv_pay_type and tv_pay_type is never searched.
    missingId: {
      id = R.id.iv_pay_type;
      ImageView payTypeImage = rootView.findViewById(R.id.iv_pay_type);
      if (payTypeImage == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView payTypeText = rootView.findViewById(R.id.tv_pay_type);
      if (payTypeText == null) {
        break missingId;
      }

      return new LayoutPaytypeViewBinding((RelativeLayout) rootView, payTypeImage, payTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
