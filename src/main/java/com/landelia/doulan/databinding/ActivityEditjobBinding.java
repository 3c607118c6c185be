/*
 * Binds the activity_editjob layout, a LinearLayout root, to typed fields. It resolves an
 * EditText, an ImageView, two RelativeLayouts, and two TextViews. inflate creates the tree and
 * delegates to bind. bind returns an instance only when every child is found, and otherwise throws
 * a NullPointerException naming the first absent ID.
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

public final class ActivityEditjobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWhat;

  /**
   * Filled from the view with ID imageView2, not from an ID named imageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final RelativeLayout rightRL;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private. bind is the only source of instances and passes each view already checked as
   * non-null, matching this parameter order.
   */
  private ActivityEditjobBinding(@NonNull LinearLayout rootView, @NonNull EditText etWhat,
      @NonNull ImageView imageView, @NonNull RelativeLayout leftRL,
      @NonNull RelativeLayout rightRL, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.etWhat = etWhat;
    this.imageView = imageView;
    this.leftRL = leftRL;
    this.rightRL = rightRL;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditjobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the optional addView does it instead. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_editjob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditjobBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run et_what, imageView2, leftRL, rightRL, tv_left, tv_right. id is updated before
    // each search, so after a break it names the first view that returned null.
    missingId: {
      id = R.id.et_what;
      EditText etWhat = rootView.findViewById(id);
      if (etWhat == null) {
        break missingId;
      }

      id = R.id.imageView2;
      // The declared type determines the cast inside findViewById. A non-ImageView with this ID
      // throws ClassCastException instead of the missing-view exception.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all six lookups succeed.
      return new ActivityEditjobBinding((LinearLayout) rootView, etWhat, imageView, leftRL,
          rightRL, tvLeft, tvRight);
    }
    // Converts the numeric ID to its package:type/name form so the thrown message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
