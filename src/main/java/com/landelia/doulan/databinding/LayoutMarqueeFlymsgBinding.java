/*
 * Binds a RelativeLayout root holding one AlwaysMarqueeTextView, txtScrollView. inflate creates
 * the tree detached, optionally attaches it to the parent, and calls bind. bind either finds the
 * child and builds the binding or throws with the child's resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.textview.AlwaysMarqueeTextView;

public final class LayoutMarqueeFlymsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlwaysMarqueeTextView txtScrollView;

  private LayoutMarqueeFlymsgBinding(@NonNull RelativeLayout rootView,
      @NonNull AlwaysMarqueeTextView txtScrollView) {
    this.rootView = rootView;
    this.txtScrollView = txtScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarqueeFlymsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarqueeFlymsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.layout_marquee_flymsg, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarqueeFlymsgBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.txtScrollView;
      // The view with this ID must be an AlwaysMarqueeTextView; any other type throws
      // ClassCastException instead of reaching the null check.
      AlwaysMarqueeTextView txtScrollView = (AlwaysMarqueeTextView) rootView.findViewById(id);
      if (txtScrollView == null) {
        break missingId;
      }

      return new LayoutMarqueeFlymsgBinding((RelativeLayout) rootView, txtScrollView);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // exception message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
