/*
 * Binds the small_view_task layout: a LinearLayout root and five children found by id, namely LL,
 * iv_icon, iv_progress_bar, firstText and secondText. inflate builds the tree and passes it to
 * bind, which looks the children up in that fixed order. It stops at the first one missing and
 * reports it by resource name in a NullPointerException. The root cast happens only after all five
 * are found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.IdeImageView;

public final class SmallViewTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final ImageView iconView;

  /**
   * Found under id iv_progress_bar and must be an IdeImageView; a view of another class with that
   * id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final IdeImageView progressBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private SmallViewTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LL,
      @NonNull ImageView iconView, @NonNull IdeImageView progressBar, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.LL = LL;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallViewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent, which the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; the addView below does that
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.small_view_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallViewTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. If, say, both iv_icon and secondText are
      // missing, the message names iv_icon.
      LinearLayout LL = rootView.findViewById(R.id.LL);
      if (LL == null) {
        id = R.id.LL;
        break missingId;
      }

      ImageView iconView = rootView.findViewById(R.id.iv_icon);
      if (iconView == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      IdeImageView progressBar = rootView.findViewById(R.id.iv_progress_bar);
      if (progressBar == null) {
        id = R.id.iv_progress_bar;
        break missingId;
      }

      TextView firstText = rootView.findViewById(R.id.firstText);
      if (firstText == null) {
        id = R.id.firstText;
        break missingId;
      }

      // secondText is the last check, so reaching the return means all five children exist with
      // the expected types.
      TextView secondText = rootView.findViewById(R.id.secondText);
      if (secondText == null) {
        id = R.id.secondText;
        break missingId;
      }

      // The root cast runs only here, so a root of the wrong type is noticed only after every
      // child has been found.
      return new SmallViewTaskBinding((LinearLayout) rootView, LL, iconView, progressBar, firstText,
          secondText);
    }
    // Converts the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
