/*
 * Binds the dialog_modify_remark layout: a RelativeLayout root with three TextViews, a close
 * ImageView, an EditText and a LinearLayout, exposed as final public fields. inflate builds the
 * view tree and hands it to bind. bind resolves the six children in order (text_top, text_bottom,
 * close_image, remark_input, content_layout, then a numeric id) and builds the binding only if all
 * of them resolve. The first child that is not found stops the chain and raises a
 * NullPointerException carrying its resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogModifyRemarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView hintText;

  /**
   * bind is the sole caller and passes only views it has already found.
   */
  private DialogModifyRemarkBinding(@NonNull RelativeLayout rootView, @NonNull TextView textTop,
      @NonNull TextView textBottom, @NonNull ImageView closeImage,
      @NonNull EditText remarkInput, @NonNull LinearLayout contentLayout,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.textTop = textTop;
    this.textBottom = textBottom;
    this.closeImage = closeImage;
    this.remarkInput = remarkInput;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below controls attachment, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_modify_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyRemarkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed sequence, and a break leaves id at the first value not found. For
    // example, if remark_input is absent, content_layout and the last lookup never run.
    missingId: {
      id = R.id.text_top;
      TextView textTop = (TextView) rootView.findViewById(id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.text_bottom;
      TextView textBottom = (TextView) rootView.findViewById(id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.remark_input;
      EditText remarkInput = (EditText) rootView.findViewById(id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // This child is looked up by a plain int rather than an R.id field. The view carrying that
      // id must be a TextView, or the cast throws ClassCastException.
      id = 2131299213;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws ClassCastException here, and
      // only after all six lookups have passed.
      return new DialogModifyRemarkBinding((RelativeLayout) rootView, textTop, textBottom,
          closeImage, remarkInput, contentLayout, hintText);
    }
    // getResourceName turns the failing id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
