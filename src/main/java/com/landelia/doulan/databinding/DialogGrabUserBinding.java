/*
 * Binds the dialog_grab_user layout, rooted at a RelativeLayout, to three child views: a
 * LinearLayout, a RelativeLayout and a RecyclerView. bind looks them up in that order and
 * constructs the binding only if none is missing; otherwise it throws a NullPointerException with
 * the missing ID's resource name. Both inflate overloads end in bind.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogGrabUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView list;

  private DialogGrabUserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrabUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrabUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; when attachToParent is true the root is added to it
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_grab_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrabUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that failed.
    missingId: {
      id = 2131296733;
      LinearLayout headerLayout = rootView.findViewById(2131296733);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296734;
      RelativeLayout contentLayout = rootView.findViewById(2131296734);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView list = rootView.findViewById(2131298017);
      if (list == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException.
      return new DialogGrabUserBinding((RelativeLayout) rootView, headerLayout, contentLayout,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
