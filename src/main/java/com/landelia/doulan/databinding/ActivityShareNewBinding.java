/*
 * Binds the activity_share_new layout, a ConstraintLayout root that holds a background
 * LinearLayout and four item LinearLayouts found by id. Both inflate overloads end in bind, which
 * builds the binding only after every lookup succeeds. Otherwise bind throws a
 * NullPointerException naming the first missing resource.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityShareNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself rather than a child, so container and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llItemA;

  @NonNull
  public final LinearLayout llItemB;

  @NonNull
  public final LinearLayout llItemC;

  @NonNull
  public final LinearLayout llItemD;

  private ActivityShareNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout llBg,
      @NonNull LinearLayout llItemA, @NonNull LinearLayout llItemB, @NonNull LinearLayout llItemC,
      @NonNull LinearLayout llItemD) {
    this.rootView = rootView;
    this.container = container;
    this.llBg = llBg;
    this.llItemA = llItemA;
    this.llItemB = llItemB;
    this.llItemC = llItemC;
    this.llItemD = llItemD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so inflate returns the layout root. The manual addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_share_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast up front: a root that is not a ConstraintLayout fails here with a ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_item_a;
      LinearLayout llItemA = rootView.findViewById(id);
      if (llItemA == null) {
        break missingId;
      }

      id = R.id.ll_item_b;
      LinearLayout llItemB = rootView.findViewById(id);
      if (llItemB == null) {
        break missingId;
      }

      id = R.id.ll_item_c;
      LinearLayout llItemC = rootView.findViewById(id);
      if (llItemC == null) {
        break missingId;
      }

      id = R.id.ll_item_d;
      LinearLayout llItemD = rootView.findViewById(id);
      if (llItemD == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as container.
      return new ActivityShareNewBinding((ConstraintLayout) rootView, container, llBg, llItemA,
          llItemB, llItemC, llItemD);
    }
    // For example, if ll_item_c is missing, ll_bg, ll_item_a and ll_item_b are found first, and
    // the message names ll_item_c's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
