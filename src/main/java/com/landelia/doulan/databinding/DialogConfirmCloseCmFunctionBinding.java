/*
 * Inflates the R.layout.dialog_confirm_close_cm_function layout and bundles its RelativeLayout
 * root with five views found inside, one of them a nested RelativeLayout. The root is stored
 * twice, as rootView and as containerLayout. Both inflate overloads end in bind. bind does the
 * lookups in a fixed order and throws on the first id that has no view.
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

public final class DialogConfirmCloseCmFunctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView contentTextView;

  /**
   * Found by id, unlike containerLayout, which is the root itself.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogConfirmCloseCmFunctionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView contentTextView,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout containerLayout,
      @NonNull TextView secondTextView, @NonNull TextView titleTextView) {
    // Plain field assignment; no view is modified or listened to here.
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.contentTextView = contentTextView;
    this.relativeLayout = relativeLayout;
    this.containerLayout = containerLayout;
    this.secondTextView = secondTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmCloseCmFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCloseCmFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root is attached at most once, by addView
    // below.
    View root = inflater.inflate(R.layout.dialog_confirm_close_cm_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCloseCmFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups follow; the first absent view ends the block, and later ids are never checked.
    missingId: {
      id = R.id.first_text_view;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      // No lookup happens, so id keeps relative_layout's value; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.second_text_view;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and containerLayout receive the same object, so either field reaches the root.
      return new DialogConfirmCloseCmFunctionBinding((RelativeLayout) rootView, firstTextView,
          contentTextView, relativeLayout, containerLayout, secondTextView, titleTextView);
    }
    // Reached only by a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
