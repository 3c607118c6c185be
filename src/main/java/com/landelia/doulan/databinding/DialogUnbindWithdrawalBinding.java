/*
 * Binds the dialog_unbind_withdrawal layout: a RelativeLayout root, four LinearLayout sections and
 * one text view. inflate creates the tree without attaching it, adds it to the parent only when
 * asked, and then calls bind. bind resolves the five IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding never holds a
 * null view.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogUnbindWithdrawalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * The four LinearLayout parameters share a type, so swapping any two of them still compiles but
   * binds the wrong sections. bind passes them in this parameter order, which places middleLayout
   * before infoText, unlike the field order.
   */
  private DialogUnbindWithdrawalBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout middleLayout, @NonNull TextView infoText,
      @NonNull LinearLayout topLayout) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.infoText = infoText;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUnbindWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unbind_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.bottom_container;
      // The typed assignment casts the found view, so a view of another class under this ID throws
      // ClassCastException instead of the missing-view error.
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      LinearLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      // infoText is bound from the tv_first ID.
      id = R.id.tv_first;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogUnbindWithdrawalBinding((RelativeLayout) rootView, bottomLayout,
          footerLayout, middleLayout, infoText, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
