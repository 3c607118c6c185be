/*
 * Binds the dialog_skip_another_confirm layout, which has a LinearLayout root holding a content
 * text and a confirm text. Both inflate overloads reach bind. bind resolves the two children in
 * order and builds the binding, or throws a NullPointerException that names the first missing ID.
 * getRoot returns the LinearLayout for use as the dialog's content view.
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

public final class DialogSkipAnotherConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvYes;

  /**
   * Fields are final and assigned only here, so a binding cannot be pointed at a different view
   * tree after creation.
   */
  private DialogSkipAnotherConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipAnotherConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipAnotherConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_skip_another_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipAnotherConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID.
    int id;
    missingId: {
      // tv_content is checked before tv_yes. If both are missing, only tv_content appears in the
      // message.
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvYes = rootView.findViewById(R.id.tv_yes);
      if (tvYes == null) {
        id = R.id.tv_yes;
        break missingId;
      }

      // Unlike most of the other bindings, the root here is cast to LinearLayout. Any layout
      // change that replaces the root element type must be reflected in this cast and the field
      // type.
      return new DialogSkipAnotherConfirmBinding((LinearLayout) rootView, tvContent, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
