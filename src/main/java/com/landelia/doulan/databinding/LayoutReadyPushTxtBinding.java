/*
 * Binds the small layout_ready_push_txt tree, whose RelativeLayout root doubles as its content
 * layout and which has a single required tv_second TextView; inflate and bind follow the same flow
 * as the pk value bindings.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class LayoutReadyPushTxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView secondText;

  private LayoutReadyPushTxtBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadyPushTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadyPushTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ready_push_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadyPushTxtBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the content layout.
    RelativeLayout contentLayout = (RelativeLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a RelativeLayout fails with a
    // ClassCastException before tv_second is checked.
    int id;
    missingId: {
      id = R.id.tv_second;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same object, so getRoot and contentLayout return
      // one view.
      return new LayoutReadyPushTxtBinding(contentLayout, contentLayout, secondText);
    }
    // Reached only when tv_second is absent, so the message always names tv_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
