/*
 * Binds the activity_setpwd layout, whose root is a LinearLayout, to typed view references.
 * inflate creates the tree and optionally attaches it, then bind resolves seven views by id in
 * order. It builds an instance only when all are found, and otherwise throws with the name of the
 * first missing id. All fields are final and set once by the private constructor.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivitySetpwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * pwdEditText is found at R.id.et_pwd and confirmEditText at R.id.et_pwd_confirm; this class
   * only holds both references and does not relate their contents.
   */
  @NonNull
  public final EditText pwdEditText;

  @NonNull
  public final EditText confirmEditText;

  @NonNull
  public final ImageView imageView;

  /**
   * Found at R.id.leftRL; rightLayout comes from R.id.rightRL, firstTextView from R.id.tv_left and
   * secondTextView from R.id.tv_right.
   */
  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private ActivitySetpwdBinding(@NonNull LinearLayout rootLayout, @NonNull EditText pwdEditText,
      @NonNull EditText confirmEditText, @NonNull ImageView imageView,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootLayout = rootLayout;
    this.pwdEditText = pwdEditText;
    this.confirmEditText = confirmEditText;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching is done by addView below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetpwdBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw after this block, so the constructor runs only when all
    // seven views exist.
    missingId: {
      id = R.id.et_pwd;
      EditText pwdEditText = rootView.findViewById(R.id.et_pwd);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.et_pwd_confirm;
      EditText confirmEditText = rootView.findViewById(R.id.et_pwd_confirm);
      if (confirmEditText == null) {
        break missingId;
      }

      id = R.id.pwd_image_view;
      ImageView imageView = rootView.findViewById(R.id.pwd_image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftLayout = rootView.findViewById(R.id.leftRL);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightLayout = rootView.findViewById(R.id.rightRL);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView firstTextView = rootView.findViewById(R.id.tv_left);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView secondTextView = rootView.findViewById(R.id.tv_right);
      if (secondTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup; another root type throws
      // ClassCastException here.
      return new ActivitySetpwdBinding((LinearLayout) rootView, pwdEditText, confirmEditText,
          imageView, leftLayout, rightLayout, firstTextView, secondTextView);
    }
    // e.g. if et_pwd is present but et_pwd_confirm is not, id is R.id.et_pwd_confirm, later
    // lookups never run, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
