/*
 * Wraps item_userbottom_func, which has a RelativeLayout root with a label text and an underline
 * view. The two inflate overloads end in bind. bind looks up both children by id and fails with a
 * NullPointerException that names the first one absent.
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

public final class ItemUserbottomFuncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View underlineView;

  private ItemUserbottomFuncBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelText,
      @NonNull View underlineView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.underlineView = underlineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserbottomFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserbottomFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. Attaching is left to addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_userbottom_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserbottomFuncBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.underline;
      // This is declared as View, so the underline can be any widget type. The check only guards
      // against the id being absent from the tree.
      View underlineView = rootView.findViewById(id);
      if (underlineView == null) {
        break missingId;
      }

      // Both children are present here. The cast requires the root to be a RelativeLayout.
      return new ItemUserbottomFuncBinding((RelativeLayout) rootView, labelText, underlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
