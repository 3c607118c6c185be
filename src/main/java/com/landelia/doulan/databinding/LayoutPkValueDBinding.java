/*
 * Binds an inflated layout_pk_value_d tree and exposes its thirteen required child views as public
 * final fields, with the same inflate, attach and bind flow as the other pk value bindings. Its
 * required IDs are a subset of those the A binding checks, since A additionally needs doublesvga,
 * doubletimeRL and tv_time_double. bind checks each ID in the written order and throws a
 * NullPointerException naming the first absent one.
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

public final class LayoutPkValueDBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so bind applies no cast to it and any view class under base is accepted.
   */
  @NonNull
  public final View baseView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final View midView;

  @NonNull
  public final View prLeftView;

  @NonNull
  public final RelativeLayout prLayout;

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
   * Private; bind is the only caller and passes references it has already checked as non-null.
   */
  private LayoutPkValueDBinding(@NonNull RelativeLayout rootView, @NonNull View baseView,
      @NonNull ImageView statusImage, @NonNull View midView, @NonNull View prLeftView,
      @NonNull RelativeLayout prLayout, @NonNull View prRightView,
      @NonNull LinearLayout contentLayout, @NonNull TextView fqrText, @NonNull TextView fqrValueText,
      @NonNull TextView jsrText, @NonNull TextView jsrValueText,
      @NonNull TextView secondaryTimeText, @NonNull TextView timeNameText) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.statusImage = statusImage;
    this.midView = midView;
    this.prLeftView = prLeftView;
    this.prLayout = prLayout;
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
  public static LayoutPkValueDBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root detached and without
    // inflater-created layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkValueDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent; attaching, if
    // requested, is done next and needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_pk_value_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkValueDBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the constructor call and lands on the error path with id
    // holding the ID that was just looked up.
    missingId: {
      id = R.id.base;
      View baseView = rootView.findViewById(id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.iv_status;
      // The cast fails with a ClassCastException, not the missing-view error, if iv_status exists
      // but is not an ImageView.
      ImageView statusImage = (ImageView) rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.mid;
      View midView = rootView.findViewById(id);
      if (midView == null) {
        break missingId;
      }

      id = R.id.pr_left;
      View prLeftView = rootView.findViewById(id);
      if (prLeftView == null) {
        break missingId;
      }

      id = R.id.pr_RL;
      RelativeLayout prLayout = (RelativeLayout) rootView.findViewById(id);
      if (prLayout == null) {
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

      // Casting rootView happens only here, after all thirteen lookups, so a root that is not a
      // RelativeLayout is rejected last.
      return new LayoutPkValueDBinding((RelativeLayout) rootView, baseView, statusImage, midView,
          prLeftView, prLayout, prRightView, contentLayout, fqrText, fqrValueText, jsrText,
          jsrValueText, secondaryTimeText, timeNameText);
    }
    // Example: with mid absent, the checks for base and iv_status pass, id equals R.id.mid, and
    // the message ends with a name of the form package:id/mid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
