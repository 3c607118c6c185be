/*
 * Binds the dialog_payroom_tip layout, a LinearLayout root holding three TextViews. inflate builds
 * the tree and hands it to bind, which finds the three children in order and fails on the first
 * one missing. Resource ids come from two R classes. The imported com.landelia.tbs.R supplies
 * tv_tip, while the layout and tv_yes are written with the full com.landelia.doulan.R name.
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

import com.landelia.tbs.R;

public final class DialogPayroomTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView yesText;

  private DialogPayroomTipBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull TextView tipText, @NonNull TextView yesText) {
    this.rootView = rootView;
    this.textView = textView;
    this.tipText = tipText;
    this.yesText = yesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayroomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayroomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the imported R in this file is com.landelia.tbs.R. parent must be
    // non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(com.landelia.doulan.R.layout.dialog_payroom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayroomTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by a plain int id. A break leaves id here if the view is absent, so tv_tip and
      // tv_yes are never searched.
      id = 2131299013;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Here R is com.landelia.tbs.R. findViewById matches by int value, so the view in this
      // layout must carry the value that constant holds.
      id = R.id.tv_tip;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = com.landelia.doulan.R.id.tv_yes;
      TextView yesText = (TextView) rootView.findViewById(id);
      if (yesText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogPayroomTipBinding((LinearLayout) rootView, textView, tipText, yesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
