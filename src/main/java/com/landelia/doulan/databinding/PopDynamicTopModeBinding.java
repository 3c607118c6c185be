/*
 * Wraps the pop_dynamic_top_mode layout, a RelativeLayout root holding four LinearLayouts found by
 * ID. bind checks them one by one and throws NullPointerException naming the first absent ID.
 * Otherwise it casts the root and builds the holder, which both inflate overloads return.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class PopDynamicTopModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout piconlyLL;

  @NonNull
  public final LinearLayout popLL;

  @NonNull
  public final LinearLayout videoonlyLL;

  @NonNull
  public final LinearLayout videopicLL;

  private PopDynamicTopModeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout piconlyLL, @NonNull LinearLayout popLL,
      @NonNull LinearLayout videoonlyLL, @NonNull LinearLayout videopicLL) {
    this.rootView = rootView;
    this.piconlyLL = piconlyLL;
    this.popLL = popLL;
    this.videoonlyLL = videoonlyLL;
    this.videopicLL = videopicLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDynamicTopModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDynamicTopModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root itself; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.pop_dynamic_top_mode, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDynamicTopModeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The four IDs are checked in this order, so that order decides which one the exception names
    // when more than one is missing.
    missingId: {
      id = R.id.piconlyLL;
      LinearLayout piconlyLL = rootView.findViewById(id);
      if (piconlyLL == null) {
        break missingId;
      }

      id = R.id.popLL;
      LinearLayout popLL = rootView.findViewById(id);
      if (popLL == null) {
        break missingId;
      }

      id = R.id.videoonlyLL;
      LinearLayout videoonlyLL = rootView.findViewById(id);
      if (videoonlyLL == null) {
        break missingId;
      }

      id = R.id.videopicLL;
      LinearLayout videopicLL = rootView.findViewById(id);
      if (videopicLL == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all lookups succeed and throws ClassCastException for a
      // root of another type.
      return new PopDynamicTopModeBinding((RelativeLayout) rootView, piconlyLL, popLL, videoonlyLL,
          videopicLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
