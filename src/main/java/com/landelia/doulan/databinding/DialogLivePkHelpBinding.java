/*
 * Gives typed access to the six views of the dialog_live_pk_help layout. inflate builds the tree
 * and hands its root to bind. bind looks up every view by id and builds the binding only if all of
 * them are found; otherwise it throws, naming the missing id's resource. getRoot returns the
 * ConstraintLayout root.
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

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogLivePkHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final MediumTextView tvHelpTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Only bind calls this, after null-checking each argument, so the public fields are never null.
   */
  private DialogLivePkHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogTitle,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull MediumTextView tvHelpTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvHelpTitle = tvHelpTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_pk_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePkHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // tv1, tv2 and tv3 map in order to the ids textView47, textView50 and textView52, so
      // renaming any of those ids in the layout means changing the matching lookup here.
      id = R.id.textView47;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Uses the same id name, tv_title, as the contribution rank dialog; the search is limited to
      // this rootView, so the two layouts do not interfere.
      id = R.id.tv_title;
      MediumTextView tvHelpTitle = rootView.findViewById(id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogLivePkHelpBinding((ConstraintLayout) rootView, dialogTitle, tv1, tv2, tv3,
          tvHelpTitle, tvTop);
    }
    // id holds whichever lookup broke out first, so only one missing view is reported per call,
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
