/*
 * Binds the activity_tip_noclose layout in the same shape as the closable tip. The root
 * RelativeLayout doubles as container, and bind looks up only tvTip. It returns the binding when
 * the TextView is found and otherwise throws with the tv_tip resource name.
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

import com.landelia.tbs.R;

public final class ActivityTipNocloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvTip;

  private ActivityTipNocloseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.container = container;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipNocloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipNocloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. It is attached by
    // addView only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(com.landelia.doulan.R.layout.activity_tip_noclose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipNocloseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // Taken straight from the root by a cast rather than by id, so only tv_tip can be reported
      // missing. A root of another type throws ClassCastException before the lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Both rootView and container point at the same RelativeLayout.
      return new ActivityTipNocloseBinding((RelativeLayout) rootView, container, tvTip);
    }
    // If tv_tip is absent, id still holds its value, and the message gets that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
