/*
 * Keeps typed references to the views of the activity_bind_mobile layout, whose root must be a
 * LinearLayout. Both inflate methods lead to bind, which checks each required view in order and
 * builds the binding only once all of them are found. The first absent view stops the checks and
 * is reported by resource name in a NullPointerException.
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

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText btn0;

  @NonNull
  public final EditText btn1;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final RelativeLayout rightRL;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeft0;

  private ActivityBindMobileBinding(@NonNull LinearLayout rootView, @NonNull EditText btn0,
      @NonNull EditText btn1, @NonNull EditText etPwd, @NonNull ImageView image,
      @NonNull RelativeLayout leftRL, @NonNull RelativeLayout rightRL, @NonNull TextView tvChange,
      @NonNull TextView tvLeft, @NonNull TextView tvLeft0) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.etPwd = etPwd;
    this.image = image;
    this.leftRL = leftRL;
    this.rightRL = rightRL;
    this.tvChange = tvChange;
    this.tvLeft = tvLeft;
    this.tvLeft0 = tvLeft0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done here, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom, so when several views are absent only the first one reached is
      // named.
      id = 2131296797;
      EditText btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = 2131296807;
      EditText btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      // Named R.id constants and literal integers are looked up the same way; either must match an
      // id in the inflated layout.
      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = 2131297174;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRL = rootView.findViewById(id);
      if (leftRL == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRL = rootView.findViewById(id);
      if (rightRL == null) {
        break missingId;
      }

      id = 2131299139;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = 2131299177;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvLeft0 = rootView.findViewById(id);
      if (tvLeft0 == null) {
        break missingId;
      }

      // Every argument is non-null here; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new ActivityBindMobileBinding((LinearLayout) rootView, btn0, btn1, etPwd, image,
          leftRL, rightRL, tvChange, tvLeft, tvLeft0);
    }
    // Turns the id of the failed lookup into its resource entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
