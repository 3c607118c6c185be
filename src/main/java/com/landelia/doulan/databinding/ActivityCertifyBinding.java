/*
 * Binds the certify layout. inflate builds R.layout.activity_certify, and bind collects the hint
 * text, both edit fields, two plain views and the view under R.id.title, throwing with the
 * resource name of the first id it cannot find. The title view is wrapped in its own
 * TopLayoutBinding.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * 认证界面布局.<br>
 */
public final class ActivityCertifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText phoneEdit;

  /**
   * A nested binding made from the view under R.id.title, not the bare view itself.
   */
  @NonNull
  public final TopLayoutBinding topLayout;

  @NonNull
  public final View view17;

  @NonNull
  public final View view18;

  /**
   * Parameter order (hintText before codeEdit) differs from field order. bind passes arguments in
   * this parameter order, and the two EditText slots would still compile if swapped.
   */
  private ActivityCertifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintText, @NonNull EditText codeEdit, @NonNull EditText phoneEdit,
      @NonNull TopLayoutBinding topLayout, @NonNull View view17, @NonNull View view18) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.hintText = hintText;
    this.phoneEdit = phoneEdit;
    this.topLayout = topLayout;
    this.view17 = view17;
    this.view18 = view18;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertifyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = 2131296541;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131296804;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = 2131296809;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.title;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The wrapping happens as soon as the title view is found, before view17 and view18 are
      // checked. If either of those is missing, the throw discards this nested binding along with
      // everything else.
      TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

      id = R.id.view17;
      View view17 = rootView.findViewById(id);
      if (view17 == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = rootView.findViewById(id);
      if (view18 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityCertifyBinding((ConstraintLayout) rootView, hintText, codeEdit, phoneEdit,
          binding_topLayout, view17, view18);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
