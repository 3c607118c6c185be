/*
 * Binds the dialog_task_fail layout: two image views and a message text under a ConstraintLayout
 * root, which is also exposed as layoutView. Both inflate overloads defer to bind. bind resolves
 * children in order, casts the root, and either returns the populated binding or throws naming the
 * first ID not found.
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

public final class DialogTaskFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final TextView msg;

  /**
   * The constructor parameters follow the field declaration order, and bind calls it with the same
   * sequence of five views.
   */
  private DialogTaskFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageView ivConfirm, @NonNull ConstraintLayout layoutView, @NonNull TextView msg) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.ivConfirm = ivConfirm;
    this.layoutView = layoutView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_task_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskFailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID.
    int id;
    missingId: {
      ImageView iconView = rootView.findViewById(R.id.iconView);
      if (iconView == null) {
        id = R.id.iconView;
        break missingId;
      }

      ImageView ivConfirm = rootView.findViewById(R.id.iv_confirm);
      if (ivConfirm == null) {
        id = R.id.iv_confirm;
        break missingId;
      }

      // This is the same cast-the-root step as in the task-complete binding. layoutView and
      // getRoot() therefore return one object.
      ConstraintLayout layoutView = (ConstraintLayout) rootView;

      // msg is found through the tv_gift_count ID, the same ID name the task-complete layout uses
      // for its count. Lookup is scoped to this root, so the two layouts do not interfere.
      TextView msg = rootView.findViewById(R.id.tv_gift_count);
      if (msg == null) {
        id = R.id.tv_gift_count;
        break missingId;
      }

      // Reached only when iconView, ivConfirm and msg were all found and the root cast succeeded,
      // so every field of the result is non-null.
      return new DialogTaskFailBinding((ConstraintLayout) rootView, iconView, ivConfirm, layoutView,
          msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
