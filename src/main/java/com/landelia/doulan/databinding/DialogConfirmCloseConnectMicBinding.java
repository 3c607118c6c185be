/*
 * Inflates the R.layout.dialog_confirm_close_connect_mic layout and keeps its RelativeLayout root,
 * two text views and an inner RelativeLayout as final fields. The root is exposed a second time as
 * containerLayout. bind does three id lookups around that cast and throws on the first view it
 * cannot find.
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

public final class DialogConfirmCloseConnectMicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView secondTextView;

  /**
   * Only bind calls this, after all lookups have succeeded.
   */
  private DialogConfirmCloseConnectMicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstTextView, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout containerLayout, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.relativeLayout = relativeLayout;
    this.containerLayout = containerLayout;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmCloseConnectMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, and no parent is used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCloseConnectMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_close_connect_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCloseConnectMicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three lookups run in order; the first missing view breaks out, and later ids are skipped.
    missingId: {
      id = R.id.first_text_view;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so id is not updated and no null check is
      // needed.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.second_text_view;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      // The same root object fills both rootView and containerLayout.
      return new DialogConfirmCloseConnectMicBinding((RelativeLayout) rootView, firstTextView,
          relativeLayout, containerLayout, secondTextView);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if none exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
