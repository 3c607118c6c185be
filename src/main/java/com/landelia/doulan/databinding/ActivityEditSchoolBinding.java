/*
 * Binds the activity_edit_school layout to typed fields. bind resolves a ConstraintLayout, an
 * EditText, an ImageView, a title subtree wrapped as a TopLayoutBinding, and a plain View. It
 * returns an instance holding all of them. inflate only creates the tree and delegates to bind.
 * Any missing child aborts with a NullPointerException naming that child's ID.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityEditSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDel;

  @NonNull
  public final EditText etWhat;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TopLayoutBinding title;

  /**
   * Declared as plain View, so any view type with the ID view is accepted without a cast check.
   */
  @NonNull
  public final View view;

  private ActivityEditSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDel, @NonNull EditText etWhat, @NonNull ImageView ivDel,
      @NonNull TopLayoutBinding title, @NonNull View view) {
    this.rootView = rootView;
    this.clDel = clDel;
    this.etWhat = etWhat;
    this.ivDel = ivDel;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below instead of by the inflater. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSchoolBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order cl_del, et_what, iv_del, title, view. id is reassigned before each one,
    // so a break leaves the ID of the first absent view for the error message.
    missingId: {
      id = R.id.cl_del;
      ConstraintLayout clDel = rootView.findViewById(id);
      if (clDel == null) {
        break missingId;
      }

      id = R.id.et_what;
      EditText etWhat = rootView.findViewById(id);
      if (etWhat == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title subtree is handed to TopLayoutBinding.bind as soon as it is found, before the
      // remaining lookup of view.
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a ConstraintLayout
      // raises ClassCastException, not the missing-view exception.
      return new ActivityEditSchoolBinding((ConstraintLayout) rootView, clDel, etWhat, ivDel,
          binding_title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
