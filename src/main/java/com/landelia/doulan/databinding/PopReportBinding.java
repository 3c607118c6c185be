/*
 * Binds the pop_report layout: a LinearLayout root plus innerLayout, okLayout and okText, looked
 * up by id in that order. inflate builds the tree from the layout and hands it to bind, and bind
 * can also wrap a tree created elsewhere. The first lookup that returns null decides which
 * resource the thrown NullPointerException names, and the views after it are not checked.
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

public final class PopReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout okLayout;

  @NonNull
  public final TextView okText;

  private PopReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout innerLayout,
      @NonNull LinearLayout okLayout, @NonNull TextView okText) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.okLayout = okLayout;
    this.okText = okText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the addView call, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pop_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      LinearLayout innerLayout = rootView.findViewById(R.id.inner_layout);
      if (innerLayout == null) {
        id = R.id.inner_layout;
        break missingId;
      }

      // The view for okLayout is found under id okLL, whose name differs from the field's.
      LinearLayout okLayout = rootView.findViewById(R.id.okLL);
      if (okLayout == null) {
        id = R.id.okLL;
        break missingId;
      }

      // The assignment casts to TextView, so a view of another type with id ok_text throws
      // ClassCastException.
      TextView okText = rootView.findViewById(R.id.ok_text);
      if (okText == null) {
        id = R.id.ok_text;
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout but holds all three ids fails here.
      return new PopReportBinding((LinearLayout) rootView, innerLayout, okLayout, okText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
