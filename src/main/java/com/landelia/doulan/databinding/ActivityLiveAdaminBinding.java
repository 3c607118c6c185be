/*
 * Binds a live-room layout whose RelativeLayout root contains an ImageView, a RecyclerView inside
 * its own RelativeLayout, a title TextView and a plain View. inflate creates the tree and calls
 * bind. bind looks up six ids in order and returns a holder only when none is missing; otherwise
 * it throws with the missing id's resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityLiveAdaminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is found by id like the other views; getRoot returns rootView, the object passed to bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout rvLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View v;

  private ActivityLiveAdaminBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout rootLayout, @NonNull RecyclerView rv,
      @NonNull RelativeLayout rvLayout, @NonNull TextView tvTitle, @NonNull View v) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.rv = rv;
    this.rvLayout = rvLayout;
    this.tvTitle = tvTitle;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveAdaminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAdaminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params. addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_adamin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveAdaminBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Several ids here are raw numeric literals rather than R.id constants. Lookup and error
      // reporting treat them exactly like named ones.
      id = 2131296433;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296779;
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131298185;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = 2131298589;
      RelativeLayout rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // This point is reached only after all six lookups succeeded. The cast requires the layout's
      // root element to be a RelativeLayout.
      return new ActivityLiveAdaminBinding((RelativeLayout) rootView, imageView, rootLayout, rv,
          rvLayout, tvTitle, v);
    }
    // id keeps the value from the failing lookup, so only the first missing view in the sequence
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
