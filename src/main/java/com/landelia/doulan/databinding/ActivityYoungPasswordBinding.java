/*
 * Keeps typed references to the password-entry layout: a SplitEditTextView, several texts, a
 * divider, and a title bar that comes from an included layout with its own binding. The inflate
 * methods inflate the layout and pass its root to bind. bind looks up each required view in order,
 * turns the included title bar into a TopLayoutBinding, and builds this binding only when every
 * lookup succeeds. A missing view ends the process with an exception naming its id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.al.open.SplitEditTextView;
import com.landelia.doulan.R;

public final class ActivityYoungPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SplitEditTextView passwordInput;

  /**
   * A nested binding rather than a view, so callers reach the title bar's children through its own
   * fields.
   */
  @NonNull
  public final TopLayoutBinding titleBar;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View dividerView;

  private ActivityYoungPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SplitEditTextView passwordInput, @NonNull TopLayoutBinding titleBar,
      @NonNull TextView tipsText, @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull TextView hintText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.titleBar = titleBar;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoungPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoungPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_young_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoungPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.set_psw;
      SplitEditTextView passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.title;
      // This is the root of the included title bar layout. It is only checked for null here; its
      // children are checked in the next step.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // TopLayoutBinding.bind runs before the remaining lookups, so it may throw for its own
      // missing children first. If a later lookup here fails, this nested binding is discarded.
      TopLayoutBinding titleBar = TopLayoutBinding.bind(titleBarView);

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = 2131299214;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131299215;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131299243;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Only the root is cast, to ConstraintLayout; the nested title bar binding is passed along
      // as it is.
      return new ActivityYoungPasswordBinding((ConstraintLayout) rootView, passwordInput, titleBar,
          tipsText, titleText, descriptionText, hintText, dividerView);
    }
    // Reached only through a break. The message names the last id assigned, which is the first
    // view found missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
