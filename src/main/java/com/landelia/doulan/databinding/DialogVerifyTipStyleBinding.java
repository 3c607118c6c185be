/*
 * Binds the dialog_verify_tip_style layout: a RelativeLayout root with three text views
 * (dialogMessage, dialogTitle, message), a sure text view and two plain views. bind fills all six
 * children or throws, naming the first missing id. The inflate overloads create the tree from
 * R.layout.dialog_verify_tip_style and pass it to bind.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogVerifyTipStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView sure;

  @NonNull
  public final View v;

  /**
   * Kept as a plain View, so the layout may use any widget class for it.
   */
  @NonNull
  public final View vLine;

  private DialogVerifyTipStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle, @NonNull TextView message,
      @NonNull TextView sure, @NonNull View v, @NonNull View vLine) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.message = message;
    this.sure = sure;
    this.v = v;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyTipStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyTipStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout parameters but stays unattached until the
    // optional addView.
    View root = inflater.inflate(R.layout.dialog_verify_tip_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyTipStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131298738;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_center;
      // dialogTitle is taken from the view whose id is tv_center, so text set on this field
      // appears in whichever view the layout gives that id.
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = 2131298819;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = 2131299213;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Four TextView arguments and two View arguments share types, so only their position ties
      // each to its view. The root cast fails with ClassCastException if the layout's root is not
      // a RelativeLayout.
      return new DialogVerifyTipStyleBinding((RelativeLayout) rootView, dialogMessage, dialogTitle,
          message, sure, v, vLine);
    }
    // getResourceName throws Resources.NotFoundException if the failed id is not in these
    // resources, which replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
