/*
 * Wraps the views of layout top_layout_publish in a typed holder: inflate builds the view tree and
 * passes its root to bind, which finds the two text views by id and stores them with the root. A
 * missing view stops binding with an exception that names its id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class TopLayoutPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumTextView firstText;

  @NonNull
  public final MediumTextView secondText;

  private TopLayoutPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumTextView firstText, @NonNull MediumTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLayoutPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached to a container nor given layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLayoutPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it. Attaching is
    // left to addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.top_layout_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLayoutPublishBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup's
    // value, e.g. second_text if only that view is absent.
    missingId: {
      id = R.id.first_text;
      MediumTextView firstText = (MediumTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      MediumTextView secondText = (MediumTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      return new TopLayoutPublishBinding((ConstraintLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
