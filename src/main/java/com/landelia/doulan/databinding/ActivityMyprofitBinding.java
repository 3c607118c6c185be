/*
 * Wraps the activity_myprofit layout, rooted at a LinearLayout, with final references to five of
 * its TextViews. inflate passes the inflated root to bind, which looks up the five views by id in
 * order. If one is missing, bind throws a NullPointerException that names the first missing id;
 * otherwise it returns a binding whose fields are all non-null.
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

public final class ActivityMyprofitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomText;

  /**
   * Typed TextView although it is read from iv_icon. A view of another class there makes the
   * implied cast in bind throw ClassCastException.
   */
  @NonNull
  public final TextView iconText;

  @NonNull
  public final TextView coinTitle;

  /**
   * textFour and textFive are read from text_five and text_six, one step off from their names.
   */
  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  private ActivityMyprofitBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomText,
      @NonNull TextView iconText, @NonNull TextView coinTitle, @NonNull TextView textFour,
      @NonNull TextView textFive) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.iconText = iconText;
    this.coinTitle = coinTitle;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyprofitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyprofitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind casts to LinearLayout.
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_myprofit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyprofitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      TextView iconText = rootView.findViewById(id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.tv_coin_title;
      TextView coinTitle = rootView.findViewById(id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textFive = rootView.findViewById(id);
      if (textFive == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivityMyprofitBinding((LinearLayout) rootView, bottomText, iconText, coinTitle,
          textFour, textFive);
    }
    // Reached only by break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
