/*
 * Binds the fragment_feedback layout, keeping its LinearLayout root both as the private root and
 * as the public layout field, along with five TextViews. The inflate overloads delegate to bind.
 * bind casts the root, then looks up the text views in order and either builds the binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView myProblemText;

  @NonNull
  public final TextView readStatusText;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView textOne, @NonNull TextView myProblemText, @NonNull TextView readStatusText,
      @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.layout = layout;
    this.textOne = textOne;
    this.myProblemText = myProblemText;
    this.readStatusText = readStatusText;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so inflation never attaches; when attachToParent is true the view is
   * added afterwards and parent must not be null.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as a field.
    LinearLayout layout = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-id exception.
    int id;
    missingId: {
      // Order of lookups matters only for the message: with both tv_my_problem and text_three
      // missing, tv_my_problem is reported.
      id = R.id.text_one;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_my_problem;
      TextView myProblemText = rootView.findViewById(id);
      if (myProblemText == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      TextView readStatusText = rootView.findViewById(id);
      if (readStatusText == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      // layout and the first argument are the same object, so getRoot() and the layout field
      // return the same view.
      return new FragmentFeedbackBinding((LinearLayout) rootView, layout, textOne, myProblemText,
          readStatusText, textTwo, textThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
