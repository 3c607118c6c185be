/*
 * Binds the dialog_user_confirm_connect layout: a RelativeLayout root with cancel and ok text
 * views and a RoundedImageView header. Either inflate path ends in bind. bind resolves the three
 * IDs in order and throws naming the first one absent, so every returned binding holds non-null
 * views.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogUserConfirmConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RoundedImageView headerImage;

  @NonNull
  public final TextView okText;

  private DialogUserConfirmConnectBinding(@NonNull RelativeLayout root,
      @NonNull TextView cancelText, @NonNull RoundedImageView headerImage,
      @NonNull TextView okText) {
    this.root = root;
    this.cancelText = cancelText;
    this.headerImage = headerImage;
    this.okText = okText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserConfirmConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserConfirmConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; when attachToParent is true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_user_confirm_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserConfirmConnectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.common_dialog_cancel_btn_text_view;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // common_dialog_header_img must hold a RoundedImageView, or the assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.common_dialog_header_img;
      RoundedImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.common_dialog_ok_btn_text_view;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups pass.
      return new DialogUserConfirmConnectBinding((RelativeLayout) rootView, cancelText, headerImage,
          okText);
    }
    // This is reached only through a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
