/*
 * Binds the dialog_verify_tip layout: a RelativeLayout root holding four text views (title,
 * message, cancel and sure) plus a view v. The fields are final and filled only through bind. bind
 * resolves each id in turn and either returns a complete binding or throws for the first missing
 * view.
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

public final class DialogVerifyTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView sure;

  /**
   * Typed as View, so the layout may use any widget class for it.
   */
  @NonNull
  public final View v;

  private DialogVerifyTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle, @NonNull TextView sure,
      @NonNull View v) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.sure = sure;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent, without attaching, lets the root's layout parameters match
    // that parent before the optional addView.
    View root = inflater.inflate(R.layout.dialog_verify_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131298738;
      // Which field a view lands in is decided by the variable each lookup assigns, not by the
      // id's resource name, so renaming ids in the layout needs matching edits here.
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131298819;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = 2131298972;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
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

      // cancel, dialogMessage, dialogTitle and sure are all TextViews, so the compiler cannot
      // catch them being passed in the wrong positions.
      return new DialogVerifyTipBinding((RelativeLayout) rootView, cancel, dialogMessage,
          dialogTitle, sure, v);
    }
    // The name is resolved only on the failure path, so a successful bind does no resource-name
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
