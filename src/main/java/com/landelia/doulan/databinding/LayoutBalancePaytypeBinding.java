/*
 * Binds the tree inflated from layout_balance_paytype to four typed child references: a
 * LinearLayout named container, two ImageViews and a second LinearLayout. The inflate overloads
 * create the root and pass it to bind, which resolves the children in a fixed order and throws on
 * the first missing id. The root must be a LinearLayout for bind's cast to succeed.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class LayoutBalancePaytypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivSelectAli;

  @NonNull
  public final ImageView ivSelectWx;

  @NonNull
  public final LinearLayout wxLayout;

  private LayoutBalancePaytypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView ivSelectAli, @NonNull ImageView ivSelectWx,
      @NonNull LinearLayout wxLayout) {
    this.rootView = rootView;
    this.container = container;
    this.ivSelectAli = ivSelectAli;
    this.ivSelectWx = ivSelectWx;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBalancePaytypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBalancePaytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent while
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.layout_balance_paytype, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBalancePaytypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Exiting the block at a null lookup leaves id holding that view's id, so only the first
    // missing one is named.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_select_ali;
      ImageView ivSelectAli = (ImageView) rootView.findViewById(id);
      if (ivSelectAli == null) {
        break missingId;
      }

      id = R.id.iv_select_wx;
      ImageView ivSelectWx = (ImageView) rootView.findViewById(id);
      if (ivSelectWx == null) {
        break missingId;
      }

      // The field is wxLayout but its id is wxLL.
      id = R.id.wxLL;
      LinearLayout wxLayout = (LinearLayout) rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new LayoutBalancePaytypeBinding((LinearLayout) rootView, container, ivSelectAli,
          ivSelectWx, wxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
