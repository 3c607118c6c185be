/*
 * Binds the dialog_youth_model_dialog layout, whose root must be a ConstraintLayout, to fields for
 * its five required child views. inflate builds the tree and passes it to bind. bind looks each
 * child up in order and either constructs the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogYouthModelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView37;

  private DialogYouthModelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView download, @NonNull ImageView imageView21, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView37) {
    this.rootView = rootView;
    this.download = download;
    this.imageView21 = imageView21;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView37 = textView37;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYouthModelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYouthModelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root stays the layout itself, then adds it to parent only
    // on request. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_youth_model_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYouthModelDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: with download present but imageView21 absent, id is left at R.id.imageView21 when
    // the block is exited. The message then names imageView21, and textView32 onward are never
    // looked up.
    missingId: {
      id = R.id.download;
      TextView download = rootView.findViewById(R.id.download);
      if (download == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(R.id.imageView21);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(R.id.textView32);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(R.id.textView37);
      if (textView37 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all five children are found. A root of
      // another type therefore fails here with a ClassCastException rather than the missing-view
      // error.
      return new DialogYouthModelDialogBinding((ConstraintLayout) rootView, download, imageView21,
          textView32, textView33, textView37);
    }
    // Only a break leads here, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
