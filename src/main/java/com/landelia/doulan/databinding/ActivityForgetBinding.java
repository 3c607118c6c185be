/*
 * Binds the views of the activity_forget layout to typed fields. inflate turns the layout into a
 * view tree and passes its root to bind, which looks up each required child by id in a fixed order
 * and hands them all to the private constructor. Any absent child stops the lookups and raises a
 * NullPointerException naming that id, so a binding object exists only when every field holds a
 * view. The title bar is an included sub-layout, wrapped through TopLayoutBinding.bind and exposed
 * as titleLayout.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextOne;

  @NonNull
  public final EditText editTextTwo;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final TopLayoutBinding titleLayout;

  @NonNull
  public final ImageView imageViewSeven;

  @NonNull
  public final MediumTextView mediumTextViewTwo;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView textViewBottom;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final View viewTen;

  @NonNull
  public final View viewEleven;

  @NonNull
  public final View viewTwelve;

  /**
   * Private, so bind is the only way to create an instance; it only stores views that bind has
   * already checked, and the final fields never change afterwards.
   */
  private ActivityForgetBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editTextOne,
      @NonNull EditText editTextTwo, @NonNull EditText etPwd, @NonNull ImageView imageViewFour,
      @NonNull ImageView imageViewFive, @NonNull ImageView imageViewSix,
      @NonNull TopLayoutBinding titleLayout, @NonNull ImageView imageViewSeven,
      @NonNull MediumTextView mediumTextViewTwo, @NonNull TextView tvBottom,
      @NonNull TextView textViewBottom, @NonNull Button submitButton, @NonNull View viewTen,
      @NonNull View viewEleven, @NonNull View viewTwelve) {
    this.rootView = rootView;
    this.editTextOne = editTextOne;
    this.editTextTwo = editTextTwo;
    this.etPwd = etPwd;
    this.imageViewFour = imageViewFour;
    this.imageViewFive = imageViewFive;
    this.imageViewSix = imageViewSix;
    this.titleLayout = titleLayout;
    this.imageViewSeven = imageViewSeven;
    this.mediumTextViewTwo = mediumTextViewTwo;
    this.tvBottom = tvBottom;
    this.textViewBottom = textViewBottom;
    this.submitButton = submitButton;
    this.viewTen = viewTen;
    this.viewEleven = viewEleven;
    this.viewTwelve = viewTwelve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent still supplies layout params without the
    // inflater adding the view; the root is added by hand below only when the caller asked, and
    // either way the binding wraps that same root.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextOne;
      EditText editTextOne = (EditText) rootView.findViewById(id);
      if (editTextOne == null) {
        break missingId;
      }

      id = R.id.editTextTwo;
      EditText editTextTwo = (EditText) rootView.findViewById(id);
      if (editTextTwo == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = (EditText) rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageViewFour = (ImageView) rootView.findViewById(id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageViewFive = (ImageView) rootView.findViewById(id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageViewSix = (ImageView) rootView.findViewById(id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = R.id.include;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the include's root has been found, so TopLayoutBinding.bind is never
      // handed null from here.
      TopLayoutBinding binding_titleLayout = TopLayoutBinding.bind(titleLayout);

      id = R.id.imageView7;
      ImageView imageViewSeven = (ImageView) rootView.findViewById(id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = R.id.mediumTextView2;
      // The cast fails with ClassCastException if the layout declares a class other than
      // MediumTextView for this id, which is a different error from the missing-view exception.
      MediumTextView mediumTextViewTwo = (MediumTextView) rootView.findViewById(id);
      if (mediumTextViewTwo == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = (TextView) rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.textView_bottom;
      TextView textViewBottom = (TextView) rootView.findViewById(id);
      if (textViewBottom == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.view10;
      View viewTen = rootView.findViewById(id);
      if (viewTen == null) {
        break missingId;
      }

      id = R.id.view11;
      View viewEleven = rootView.findViewById(id);
      if (viewEleven == null) {
        break missingId;
      }

      id = R.id.view12;
      View viewTwelve = rootView.findViewById(id);
      if (viewTwelve == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded.
      return new ActivityForgetBinding((ConstraintLayout) rootView, editTextOne, editTextTwo,
          etPwd, imageViewFour, imageViewFive, imageViewSix, binding_titleLayout, imageViewSeven,
          mediumTextViewTwo, tvBottom, textViewBottom, submitButton, viewTen, viewEleven,
          viewTwelve);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable; the
    // local variable may share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
