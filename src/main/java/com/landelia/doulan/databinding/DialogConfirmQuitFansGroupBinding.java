/*
 * Binds the dialog_confirm_quit_fans_group layout to three text views under a RelativeLayout root.
 * Both inflate overloads inflate the layout and hand the root to bind. bind finds cancel_text,
 * common_dialog_notice_text and confirm_text by ID, in that order, and throws on the first one
 * absent, so a returned instance never holds a null view.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogConfirmQuitFansGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView cancelText;

  @NonNull
  public final MediumTextView noticeText;

  @NonNull
  public final MediumTextView confirmText;

  private DialogConfirmQuitFansGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView cancelText, @NonNull MediumTextView noticeText,
      @NonNull MediumTextView confirmText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.noticeText = noticeText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmQuitFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmQuitFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns this
    // layout's root rather than the parent, while parent still supplies layout params. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_confirm_quit_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmQuitFansGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If both
    // cancel_text and confirm_text were absent, the error would name cancel_text, since it is
    // checked first.
    missingId: {
      id = R.id.cancel_text;
      MediumTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.common_dialog_notice_text;
      MediumTextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      MediumTextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new DialogConfirmQuitFansGroupBinding((RelativeLayout) rootView, cancelText,
          noticeText, confirmText);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
