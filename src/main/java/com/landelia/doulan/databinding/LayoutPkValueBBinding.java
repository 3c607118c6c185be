/*
 * Holds the views of an inflated layout_pk_value_b tree as public final fields; the inflate
 * overloads inflate the layout, optionally attach it, and delegate to bind, which checks each
 * required ID in order and constructs the binding only when all are found. Unlike the A, C and D
 * bindings, bind here asks for iv_top and iv_mid and does not look up base, mid or pr_RL, so the
 * layout needs no view under those IDs for binding to succeed.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class LayoutPkValueBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView midImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final View prLeftView;

  @NonNull
  public final View prRightView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView fqrText;

  @NonNull
  public final TextView fqrValueText;

  @NonNull
  public final TextView jsrText;

  @NonNull
  public final TextView jsrValueText;

  @NonNull
  public final TextView secondaryTimeText;

  @NonNull
  public final TextView timeNameText;

  /**
   * Only bind calls this, after confirming each of the twelve child views exists and has the cast
   * type.
   */
  private LayoutPkValueBBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topImage,
      @NonNull ImageView midImage, @NonNull ImageView statusImage, @NonNull View prLeftView,
      @NonNull View prRightView, @NonNull LinearLayout contentLayout, @NonNull TextView fqrText,
      @NonNull TextView fqrValueText, @NonNull TextView jsrText, @NonNull TextView jsrValueText,
      @NonNull TextView secondaryTimeText, @NonNull TextView timeNameText) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.midImage = midImage;
    this.statusImage = statusImage;
    this.prLeftView = prLeftView;
    this.prRightView = prRightView;
    this.contentLayout = contentLayout;
    this.fqrText = fqrText;
    this.fqrValueText = fqrValueText;
    this.jsrText = jsrText;
    this.jsrValueText = jsrValueText;
    this.secondaryTimeText = secondaryTimeText;
    this.timeNameText = timeNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkValueBBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root carries no layout params
    // from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkValueBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root, not parent, which bind
    // requires; a true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_pk_value_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkValueBBinding bind(@NonNull View rootView) {
    int id;
    // Each failed findViewById breaks out of this block with id still set to the ID just tried,
    // skipping the constructor call.
    missingId: {
      id = R.id.iv_top;
      // findViewById searches the root and its descendants; the cast throws a ClassCastException
      // if the view found is not an ImageView, which is distinct from the null case handled below.
      ImageView topImage = (ImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.iv_mid;
      ImageView midImage = (ImageView) rootView.findViewById(id);
      if (midImage == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView statusImage = (ImageView) rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.pr_left;
      View prLeftView = rootView.findViewById(id);
      if (prLeftView == null) {
        break missingId;
      }

      id = R.id.pr_right;
      View prRightView = rootView.findViewById(id);
      if (prRightView == null) {
        break missingId;
      }

      id = R.id.ti_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_fqr;
      TextView fqrText = (TextView) rootView.findViewById(id);
      if (fqrText == null) {
        break missingId;
      }

      id = R.id.tv_fqrv;
      TextView fqrValueText = (TextView) rootView.findViewById(id);
      if (fqrValueText == null) {
        break missingId;
      }

      id = R.id.tv_jsr;
      TextView jsrText = (TextView) rootView.findViewById(id);
      if (jsrText == null) {
        break missingId;
      }

      id = R.id.tv_jsrv;
      TextView jsrValueText = (TextView) rootView.findViewById(id);
      if (jsrValueText == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      TextView secondaryTimeText = (TextView) rootView.findViewById(id);
      if (secondaryTimeText == null) {
        break missingId;
      }

      id = R.id.tv_time_name;
      TextView timeNameText = (TextView) rootView.findViewById(id);
      if (timeNameText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens last, so a root of another type passes all
      // child checks and then fails here with a ClassCastException.
      return new LayoutPkValueBBinding((RelativeLayout) rootView, topImage, midImage, statusImage,
          prLeftView, prRightView, contentLayout, fqrText, fqrValueText, jsrText, jsrValueText,
          secondaryTimeText, timeNameText);
    }
    // Example: if iv_top and tv_time_name were both absent, the first check breaks with id equal
    // to R.id.iv_top, and only that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
