/*
 * Binds the dialog_started_to_remind layout, whose root is a ConstraintLayout holding a close
 * icon, a linear container and five text views. inflate produces the detached tree and calls bind.
 * bind finds each view by ID in the listed order and throws with the resource name of the first
 * one not found. If all are found, every field refers to a view within the same root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogStartedToRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseRemind;

  @NonNull
  public final LinearLayout llTo;

  @NonNull
  public final TextView tvFreeTime;

  @NonNull
  public final TextView tvGotoFamily;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  /**
   * The parameter order matches both the field order and the call in bind. All eight arguments are
   * checked non-null before construction.
   */
  private DialogStartedToRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseRemind, @NonNull LinearLayout llTo, @NonNull TextView tvFreeTime,
      @NonNull TextView tvGotoFamily, @NonNull TextView tvRemind, @NonNull TextView tvTips,
      @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.ivCloseRemind = ivCloseRemind;
    this.llTo = llTo;
    this.tvFreeTime = tvFreeTime;
    this.tvGotoFamily = tvGotoFamily;
    this.tvRemind = tvRemind;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartedToRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartedToRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_started_to_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartedToRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID.
    int id;
    missingId: {
      // Each lookup is followed immediately by a null check, so later views are never searched
      // once one is absent. With iv_close_remind missing, no other ID is queried.
      ImageView ivCloseRemind = rootView.findViewById(R.id.iv_close_remind);
      if (ivCloseRemind == null) {
        id = R.id.iv_close_remind;
        break missingId;
      }

      LinearLayout llTo = rootView.findViewById(R.id.ll_to);
      if (llTo == null) {
        id = R.id.ll_to;
        break missingId;
      }

      // tvFreeTime is bound to the ID textView40, not an ID derived from its field name. Renaming
      // that view in the XML breaks this lookup.
      TextView tvFreeTime = rootView.findViewById(R.id.textView40);
      if (tvFreeTime == null) {
        id = R.id.textView40;
        break missingId;
      }

      TextView tvGotoFamily = rootView.findViewById(R.id.tv_goto_family);
      if (tvGotoFamily == null) {
        id = R.id.tv_goto_family;
        break missingId;
      }

      TextView tvRemind = rootView.findViewById(R.id.tv_remind);
      if (tvRemind == null) {
        id = R.id.tv_remind;
        break missingId;
      }

      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        id = R.id.tv_tips;
        break missingId;
      }

      TextView tvTips2 = rootView.findViewById(R.id.tv_tips2);
      if (tvTips2 == null) {
        id = R.id.tv_tips2;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Child lookups cannot detect
      // a wrong root type.
      return new DialogStartedToRemindBinding((ConstraintLayout) rootView, ivCloseRemind, llTo,
          tvFreeTime, tvGotoFamily, tvRemind, tvTips, tvTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
