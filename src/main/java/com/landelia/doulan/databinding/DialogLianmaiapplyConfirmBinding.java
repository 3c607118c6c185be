/*
 * Binds dialog_lianmaiapply_confirm, a LinearLayout root with two TextViews, through inflate, then
 * bind, then the private constructor. bind throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogLianmaiapplyConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  /**
   * Private; only bind constructs instances, after both lookups succeed.
   */
  private DialogLianmaiapplyConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLianmaiapplyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLianmaiapplyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lianmaiapply_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups in order; the first null breaks out to the throw and reports that view's id.
   */
  @NonNull
  public static DialogLianmaiapplyConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131299013;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // The tv_yes id is bound here as confirmText and as yesText in the lianmai request binding;
      // the field name is set by each binding.
      id = R.id.tv_yes;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type throws ClassCastException instead of the
      // missing-view message.
      return new DialogLianmaiapplyConfirmBinding((LinearLayout) rootView, cancelText, confirmText);
    }
    // getResourceName can itself throw Resources.NotFoundException if the int is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
