/*
 * Binds the dialog_unbinding_cash_type layout, whose RelativeLayout root holds a CardView, a title
 * text and a SeparatedEditText. inflate builds the tree detached, adds it to the given parent only
 * on request, and then defers to bind. bind resolves the three IDs in order and stops with a
 * NullPointerException at the first one absent.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.kenny.separatededittext.SeparatedEditText;

public final class DialogUnbindingCashTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SeparatedEditText codeInput;

  /**
   * Refers to the same object as root, because bind passes the root view for both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order; bind calls this constructor with its
   * arguments in the parameter order.
   */
  private DialogUnbindingCashTypeBinding(@NonNull RelativeLayout root,
      @NonNull CardView cardView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull SeparatedEditText codeInput) {
    this.root = root;
    this.cardView = cardView;
    this.codeInput = codeInput;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUnbindingCashTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindingCashTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_unbinding_cash_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindingCashTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The root cast just above runs before this lookup, so a root of another type fails with
      // ClassCastException before title or et_code are checked.
      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // et_code must hold a SeparatedEditText, or the assignment throws ClassCastException instead
      // of the missing-view error.
      id = R.id.et_code;
      SeparatedEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      return new DialogUnbindingCashTypeBinding(contentLayout, cardView, contentLayout,
          titleText, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
