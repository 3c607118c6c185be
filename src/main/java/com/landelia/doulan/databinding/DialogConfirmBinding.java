/*
 * Inflates the R.layout.dialog_confirm layout and holds its RelativeLayout root with three
 * MediumTextView fields and one TextView found inside. The inflate overloads build the tree and
 * call bind. bind resolves the four ids in order, throws on the first absent one and otherwise
 * returns the filled holder.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView primaryTextView;

  @NonNull
  public final TextView subContentTextView;

  @NonNull
  public final MediumTextView noticeTextView;

  @NonNull
  public final MediumTextView confirmTextView;

  /**
   * Arguments arrive in the order bind found them, and each is assigned once to a final field.
   */
  private DialogConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView primaryTextView, @NonNull TextView subContentTextView,
      @NonNull MediumTextView noticeTextView, @NonNull MediumTextView confirmTextView) {
    this.rootView = rootView;
    this.primaryTextView = primaryTextView;
    this.subContentTextView = subContentTextView;
    this.noticeTextView = noticeTextView;
    this.confirmTextView = confirmTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.primary_text_view;
      // Assigning to MediumTextView makes the generic findViewById cast the result, so a plain
      // TextView under this id throws ClassCastException.
      MediumTextView primaryTextView = rootView.findViewById(id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.common_dialog_notice_sub_content;
      TextView subContentTextView = rootView.findViewById(id);
      if (subContentTextView == null) {
        break missingId;
      }

      // Field names differ from ids: noticeTextView comes from common_dialog_notice_text and
      // confirmTextView from secondary_text_view.
      id = R.id.common_dialog_notice_text;
      MediumTextView noticeTextView = rootView.findViewById(id);
      if (noticeTextView == null) {
        break missingId;
      }

      id = R.id.secondary_text_view;
      MediumTextView confirmTextView = rootView.findViewById(id);
      if (confirmTextView == null) {
        break missingId;
      }

      return new DialogConfirmBinding((RelativeLayout) rootView, primaryTextView, subContentTextView,
          noticeTextView, confirmTextView);
    }
    // The message carries the resource name of the failed id, which is easier to trace than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
