/*
 * Inflates the R.layout.dialog_choose layout and keeps its ConstraintLayout root plus a guideline
 * and three text views as final public fields. Creation always passes through bind. bind looks up
 * each id in turn and throws a NullPointerException naming the first id it cannot find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView againTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final MediumTextView mediumTextView;

  /**
   * Assigns each field once; bind is the only caller, so the views are the ones just found in
   * rootView.
   */
  private DialogChooseBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView againTextView, @NonNull TextView secondTextView,
      @NonNull MediumTextView mediumTextView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.againTextView = againTextView;
    this.secondTextView = secondTextView;
    this.mediumTextView = mediumTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps root whether or not it was attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.guideline14;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_again;
      TextView againTextView = rootView.findViewById(id);
      if (againTextView == null) {
        break missingId;
      }

      // The id tv_next fills secondTextView, and third_text_view below fills mediumTextView; field
      // names do not mirror the ids.
      id = R.id.tv_next;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      // findViewById is generic, so a view of another class under this id throws
      // ClassCastException on assignment rather than giving null.
      MediumTextView mediumTextView = rootView.findViewById(id);
      if (mediumTextView == null) {
        break missingId;
      }

      return new DialogChooseBinding((ConstraintLayout) rootView, guideline, againTextView,
          secondTextView, mediumTextView);
    }
    // id still holds the id of the failed lookup, since each break happens right after its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
