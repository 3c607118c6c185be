/*
 * Binds the dialog_red_package_rules tree, a RelativeLayout root with a LinearLayout, a
 * FrameLayout and an ImageView, all found by literal integer ids. inflate builds the tree and
 * passes it to bind. bind checks the three children in order and constructs the holder only when
 * all are present. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogRedPackageRulesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout flll;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView rules;

  private DialogRedPackageRulesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout flll,
      @NonNull FrameLayout flLayout, @NonNull ImageView rules) {
    this.rootView = rootView;
    this.flll = flll;
    this.flLayout = flLayout;
    this.rules = rules;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPackageRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPackageRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation leaves attaching to the caller's choice; with attachToParent true, the
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_red_package_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPackageRulesBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // findViewById is scoped to rootView, so a literal id that also appears in other bindings
    // still resolves to this tree's child.
    missingId: {
      id = 2131296733;
      LinearLayout flll = rootView.findViewById(id);
      if (flll == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      id = 2131297529;
      ImageView rules = rootView.findViewById(id);
      if (rules == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout.
      return new DialogRedPackageRulesBinding((RelativeLayout) rootView, flll, flLayout, rules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
