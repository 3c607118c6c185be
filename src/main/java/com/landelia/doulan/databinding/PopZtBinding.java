/*
 * Binds the pop_zt layout: a LinearLayout root with two TextViews found by ids tv_tuhao and
 * tv_zhubo. Both inflate variants delegate to bind. bind returns a binding only when both views
 * exist, and otherwise throws a NullPointerException naming the first one missing.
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

public final class PopZtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tuhaoText;

  @NonNull
  public final TextView zhuboText;

  private PopZtBinding(@NonNull LinearLayout rootView, @NonNull TextView tuhaoText,
      @NonNull TextView zhuboText) {
    this.rootView = rootView;
    this.tuhaoText = tuhaoText;
    this.zhuboText = zhuboText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopZtBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopZtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only to build layout params; the root is added to parent below only
    // if requested, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_zt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopZtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // tv_tuhao is checked before tv_zhubo, so if both are missing the error names tv_tuhao.
      TextView tuhaoText = rootView.findViewById(R.id.tv_tuhao);
      if (tuhaoText == null) {
        id = R.id.tv_tuhao;
        break missingId;
      }

      TextView zhuboText = rootView.findViewById(R.id.tv_zhubo);
      if (zhuboText == null) {
        id = R.id.tv_zhubo;
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type passes the
      // id checks and then throws ClassCastException.
      return new PopZtBinding((LinearLayout) rootView, tuhaoText, zhuboText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
