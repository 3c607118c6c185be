/*
 * Gives typed access to the views of the activity_cancel_account_verify_phone layout. inflate
 * builds the tree from that layout and hands its root to bind. bind resolves fourteen children by
 * ID, casting each to its widget type, then the private constructor stores them with the root. The
 * root is cast to ConstraintLayout only at construction, after every child has been found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityCancelAccountVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeHintText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final MediumTextView noticeText;

  @NonNull
  public final MediumTextView phoneText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView tvBottom;

  /**
   * Five TextViews, two MediumTextViews, two ImageViews and two Views share types. The argument
   * order in bind must match this list exactly, because swapped arguments of the same type compile
   * but land in the wrong fields.
   */
  private ActivityCancelAccountVerifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeHintText, @NonNull TextView countdownText,
      @NonNull EditText phoneInput, @NonNull MediumTextView noticeText,
      @NonNull MediumTextView phoneText, @NonNull Button submitButton, @NonNull TextView hintText,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView clearIcon,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout titleLayout,
      @NonNull TextView sendCodeText, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.codeHintText = codeHintText;
    this.countdownText = countdownText;
    this.phoneInput = phoneInput;
    this.noticeText = noticeText;
    this.phoneText = phoneText;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.clearIcon = clearIcon;
    this.closeIcon = closeIcon;
    this.titleLayout = titleLayout;
    this.sendCodeText = sendCodeText;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is not yet in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so it returns the layout's root.
    // Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_cancel_account_verify_phone, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view that has a listed ID but the wrong widget type throws ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public static ActivityCancelAccountVerifyPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order differs from the field and constructor order. It only decides which view
      // is reported when several are absent.
      id = 2131296486;
      Button submitButton = (Button) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131296797;
      EditText phoneInput = (EditText) rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131296807;
      TextView codeHintText = (TextView) rootView.findViewById(id);
      if (codeHintText == null) {
        break missingId;
      }

      id = 2131297529;
      ImageView clearIcon = (ImageView) rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131298019;
      TextView countdownText = (TextView) rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = 2131298057;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131298061;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = (TextView) rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = 2131299139;
      TextView sendCodeText = (TextView) rootView.findViewById(id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = 2131299213;
      // The view with this ID must be a MediumTextView or a subclass; a plain TextView here throws
      // ClassCastException.
      MediumTextView noticeText = (MediumTextView) rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = 2131299253;
      MediumTextView phoneText = (MediumTextView) rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.view10;
      // There is no cast, so a view of any type with this ID is accepted.
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.view11;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      // The root cast happens only here. A root that is not a ConstraintLayout passes every lookup
      // and then fails with ClassCastException.
      return new ActivityCancelAccountVerifyPhoneBinding((ConstraintLayout) rootView, codeHintText,
          countdownText, phoneInput, noticeText, phoneText, submitButton, hintText, divider1,
          divider2, clearIcon, closeIcon, titleLayout, sendCodeText, tvBottom);
    }
    // An ID with no resource entry makes getResourceName throw Resources.NotFoundException before
    // any message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
