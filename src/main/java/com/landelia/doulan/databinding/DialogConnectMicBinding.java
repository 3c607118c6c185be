/*
 * Binds the dialog_connect_mic layout. bind finds six views by ID inside the RelativeLayout root,
 * in a fixed order, and stores them in public final fields, throwing a NullPointerException that
 * names the first missing ID. The inflate overloads only inflate the layout and delegate to bind,
 * so every entry point goes through the same checks.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogConnectMicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with ID cancel_text, so whatever the layout puts under that ID is what
   * this field holds.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout micContainer;

  @NonNull
  public final TextView micText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView setAdminText;

  private DialogConnectMicBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull RelativeLayout micContainer, @NonNull TextView micText,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull TextView setAdminText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.micContainer = micContainer;
    this.micText = micText;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.setAdminText = setAdminText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the layout root. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_connect_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectMicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the throw after the block report exactly which ID was
      // missing. If mic_text and tv_setadmin were both absent, mic_text would be reported, since
      // it is checked first.
      id = R.id.cancel_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mic_container;
      RelativeLayout micContainer = rootView.findViewById(id);
      if (micContainer == null) {
        break missingId;
      }

      id = R.id.mic_text;
      TextView micText = rootView.findViewById(id);
      if (micText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tv_setadmin;
      TextView setAdminText = rootView.findViewById(id);
      if (setAdminText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after all
      // lookups succeeded.
      return new DialogConnectMicBinding((RelativeLayout) rootView, titleText, micContainer,
          micText, contentLayout, frameLayout, setAdminText);
    }
    // id still holds the ID of the failed lookup, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
