/*
 * Inflates the R.layout.dialog_choose_address layout and holds its ConstraintLayout root together
 * with a guideline and four text views found in it. The inflate overloads create the view tree and
 * hand it to bind. bind finds each view by id in order and throws on the first absent one.
 * Otherwise it builds the holder, whose fields never change.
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

public final class DialogChooseAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView settingTextView;

  @NonNull
  public final MediumTextView mediumTextView;

  /**
   * Private, so instances come only from bind, which has checked every argument.
   */
  private DialogChooseAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView settingTextView,
      @NonNull MediumTextView mediumTextView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.settingTextView = settingTextView;
    this.mediumTextView = mediumTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so addView below is the only step that attaches the
    // root, whichever overload is used.
    View root = inflater.inflate(R.layout.dialog_choose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: the earliest absent
      // one in this sequence.
      id = R.id.guideline14;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // Field names here do not follow the ids: firstTextView comes from textView36 and
      // mediumTextView from third_text_view, so read bind to map a field to its layout id.
      id = R.id.textView36;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_View;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView settingTextView = rootView.findViewById(id);
      if (settingTextView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      MediumTextView mediumTextView = rootView.findViewById(id);
      if (mediumTextView == null) {
        break missingId;
      }

      // rootView is cast without a check, so the layout's root must be a ConstraintLayout.
      return new DialogChooseAddressBinding((ConstraintLayout) rootView, guideline, firstTextView,
          secondTextView, settingTextView, mediumTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
