/*
 * Wraps one inflated layout_pk_value_a tree and exposes its child views as public final fields, so
 * callers reach them without their own lookups. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the root to bind. bind looks up every required ID in a
 * fixed order, casts each match to its declared type and passes them all to the private
 * constructor. An instance exists only if every lookup succeeded, and its fields are assigned once
 * and never reassigned.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutPkValueABinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View baseView;

  /**
   * Typed as SVGAImageView, so bind's cast throws a ClassCastException if the view found under
   * doublesvga is of another class.
   */
  @NonNull
  public final SVGAImageView doubleSvgaView;

  @NonNull
  public final RelativeLayout doubleTimeLayout;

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
  public final TextView doubleTimeText;

  @NonNull
  public final TextView timeNameText;

  /**
   * Private, so bind is the only path to an instance, and every argument has already been checked
   * as non-null there.
   */
  private LayoutPkValueABinding(@NonNull RelativeLayout rootView, @NonNull View baseView,
      @NonNull SVGAImageView doubleSvgaView, @NonNull RelativeLayout doubleTimeLayout,
      @NonNull ImageView statusImage, @NonNull View midView, @NonNull View prLeftView,
      @NonNull RelativeLayout prLayout, @NonNull View prRightView,
      @NonNull LinearLayout contentLayout, @NonNull TextView fqrText, @NonNull TextView fqrValueText,
      @NonNull TextView jsrText, @NonNull TextView jsrValueText,
      @NonNull TextView secondaryTimeText, @NonNull TextView doubleTimeText,
      @NonNull TextView timeNameText) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.doubleSvgaView = doubleSvgaView;
    this.doubleTimeLayout = doubleTimeLayout;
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
    this.doubleTimeText = doubleTimeText;
    this.timeNameText = timeNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkValueABinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so the root's own
    // layout_ attributes from the XML are dropped; use the three-argument form with a parent when
    // those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkValueABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs;
    // attaching is done by hand below, and a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_pk_value_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkValueABinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the ID that was not
    // found; only a full pass reaches the return inside the block. Lookups run in the order
    // written, so when several views are absent only the first, for example base before mid, is
    // reported.
    missingId: {
      id = R.id.base;
      View baseView = rootView.findViewById(id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.doublesvga;
      SVGAImageView doubleSvgaView = (SVGAImageView) rootView.findViewById(id);
      if (doubleSvgaView == null) {
        break missingId;
      }

      id = R.id.doubletimeRL;
      RelativeLayout doubleTimeLayout = (RelativeLayout) rootView.findViewById(id);
      if (doubleTimeLayout == null) {
        break missingId;
      }

      id = R.id.iv_status;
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

      id = R.id.tv_time_double;
      TextView doubleTimeText = (TextView) rootView.findViewById(id);
      if (doubleTimeText == null) {
        break missingId;
      }

      id = R.id.tv_time_name;
      TextView timeNameText = (TextView) rootView.findViewById(id);
      if (timeNameText == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a RelativeLayout, even
      // after every child lookup succeeded.
      return new LayoutPkValueABinding((RelativeLayout) rootView, baseView, doubleSvgaView,
          doubleTimeLayout, statusImage, midView, prLeftView, prLayout, prRightView, contentLayout,
          fqrText, fqrValueText, jsrText, jsrValueText, secondaryTimeText, doubleTimeText,
          timeNameText);
    }
    // Reached only through a break. If tv_jsr were absent, the checks for base through tv_fqrv
    // pass, id holds R.id.tv_jsr, and getResourceName yields a name of the form package:id/tv_jsr
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
