/*
 * Wraps the item_fun layout, a ConstraintLayout holding one ImageView and one TextView, and
 * exposes both as non-null fields once bind has found them by ID; inflate builds the layout and
 * then calls bind.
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

public final class ItemFunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFun;

  @NonNull
  public final TextView tvFun;

  private ItemFunBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFun,
      @NonNull TextView tvFun) {
    this.rootView = rootView;
    this.ivFun = ivFun;
    this.tvFun = tvFun;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If either lookup returns null, the block is exited with id naming that child; iv_fun is
    // checked before tv_fun.
    missingId: {
      id = R.id.iv_fun;
      ImageView ivFun = rootView.findViewById(id);
      if (ivFun == null) {
        break missingId;
      }

      id = R.id.tv_fun;
      TextView tvFun = rootView.findViewById(id);
      if (tvFun == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout, so bind expects the item_fun root view
      // itself.
      return new ItemFunBinding((ConstraintLayout) rootView, ivFun, tvFun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
