/*
 * Holds the two text views of the dialog_tip_common layout, together with its LinearLayout root.
 * The binding comes either from inflating that layout or from binding an existing tree. Both
 * inflate overloads end in bind, which checks tv_tip and then tv_yes and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class DialogTipCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView yesText;

  private DialogTipCommonBinding(@NonNull LinearLayout root, @NonNull TextView tipText,
      @NonNull TextView yesText) {
    this.root = root;
    this.tipText = tipText;
    this.yesText = yesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTipCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.landelia.doulan.R.layout.dialog_tip_common, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it;
    // otherwise the parent only shapes the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipCommonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // tv_tip is taken from the R class imported here, while tv_yes and the layout use
      // com.landelia.doulan.R. Both must resolve to IDs present in this layout.
      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = com.landelia.doulan.R.id.tv_yes;
      TextView yesText = rootView.findViewById(id);
      if (yesText == null) {
        break missingId;
      }

      return new DialogTipCommonBinding((LinearLayout) rootView, tipText, yesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When both views are absent, the message names tv_tip, because the lookups stop at the first
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
