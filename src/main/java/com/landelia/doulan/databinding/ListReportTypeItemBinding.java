/*
 * Binds the two required child views of the list_report_type_item layout, whose root is a
 * LinearLayout, to public final fields. The inflate overloads build the tree and delegate to bind.
 * bind looks up the name text and its surrounding layout, and throws a NullPointerException naming
 * the first id that is absent.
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

public final class ListReportTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final RelativeLayout listItemNameLayout;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ListReportTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemName, @NonNull RelativeLayout listItemNameLayout) {
    this.rootView = rootView;
    this.listItemName = listItemName;
    this.listItemNameLayout = listItemNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ListReportTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_report_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If list_item_name is missing, the block exits at once and the second lookup is not tried, so
    // only that id is reported.
    missingId: {
      id = R.id.list_item_name;
      TextView listItemName = rootView.findViewById(id);
      if (listItemName == null) {
        break missingId;
      }

      id = R.id.list_item_name_layout;
      RelativeLayout listItemNameLayout = rootView.findViewById(id);
      if (listItemNameLayout == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to LinearLayout, so a layout with a
      // different root class throws ClassCastException.
      return new ListReportTypeItemBinding((LinearLayout) rootView, listItemName,
          listItemNameLayout);
    }
    // Names the failed id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
