/*
 * Binds the activity_exchange_diamands layout: a LinearLayout root with three MediumTextViews, an
 * EditText, an ImageView and a TextView. Both inflate overloads end in bind, so every binding,
 * fresh or from an existing root, passes the same checks. bind resolves the six children in order
 * and keeps the first id that is not found. It then throws with that id's name instead of
 * returning a binding that holds a null.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

/**
 * Every public field is final and non-null once bind succeeds, so callers may use them without
 * null checks.
 */
public final class ActivityExchangeDiamandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView firstText;

  @NonNull
  public final MediumTextView secondText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView rmbImage;

  @NonNull
  public final MediumTextView thirdText;

  @NonNull
  public final TextView labelText;

  private ActivityExchangeDiamandsBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView firstText, @NonNull MediumTextView secondText,
      @NonNull EditText editText, @NonNull ImageView rmbImage, @NonNull MediumTextView thirdText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.editText = editText;
    this.rmbImage = rmbImage;
    this.thirdText = thirdText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeDiamandsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form equals inflate(inflater, null, false): the tree is built with no
    // parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeDiamandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exchange_diamands, parent, false);
    // attachToParent only decides whether parent.addView runs. The layout itself is always
    // inflated with false, so the root is never added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeDiamandsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.firsttext;
      // The result is cast to MediumTextView. A view of another class under firsttext throws
      // ClassCastException here rather than the missing-view error.
      MediumTextView firstText = (MediumTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondtext;
      MediumTextView secondText = (MediumTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // editText is the view found under et_coin. The field name does not follow the id.
      id = R.id.et_coin;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rmb_img;
      ImageView rmbImage = (ImageView) rootView.findViewById(id);
      if (rmbImage == null) {
        break missingId;
      }

      id = R.id.thirdtext;
      MediumTextView thirdText = (MediumTextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // tv_label is the last lookup, so its absence surfaces only once the five earlier ids have
      // all been found.
      id = R.id.tv_label;
      TextView labelText = (TextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found, so a wrong root type
      // fails here, after all the searches.
      return new ActivityExchangeDiamandsBinding((LinearLayout) rootView, firstText, secondText,
          editText, rmbImage, thirdText, labelText);
    }
    // For example, if rmb_img is missing, this message names rmb_img, and thirdtext and tv_label
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
