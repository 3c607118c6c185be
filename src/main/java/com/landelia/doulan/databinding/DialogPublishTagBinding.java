/*
 * Binds the dialog_publish_tag tree, a LinearLayout root holding a single WheelView, to a typed
 * holder. inflate builds the tree and hands it to bind, which finds the wheel by id. If the wheel
 * is absent, bind throws a NullPointerException naming the id, so a constructed instance never
 * holds a null wheel.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.wheelview.one.widget.WheelView;

public final class DialogPublishTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvTag;

  private DialogPublishTagBinding(@NonNull LinearLayout rootView, @NonNull WheelView wvTag) {
    this.rootView = rootView;
    this.wvTag = wvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached and is attached afterwards only when asked; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_publish_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishTagBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.wv_tag;
      WheelView wvTag = rootView.findViewById(id);
      if (wvTag == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though the wheel
      // was found.
      return new DialogPublishTagBinding((LinearLayout) rootView, wvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
