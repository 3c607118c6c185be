/*
 * Binds the dialog_user_wait_connect layout: a RelativeLayout root with two RoundedImageView
 * images, a text view and two container views. Inflation always ends in bind, which requires all
 * five children and throws, naming the first missing id, if any is absent. Otherwise it returns a
 * binding whose final fields point at those views.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogUserWaitConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogContentLayout;

  @NonNull
  public final FrameLayout dialogPlaceholder;

  @NonNull
  public final RoundedImageView waitConnectImage1;

  @NonNull
  public final RoundedImageView waitConnectImage2;

  @NonNull
  public final TextView waitConnectText;

  private DialogUserWaitConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogContentLayout, @NonNull FrameLayout dialogPlaceholder,
      @NonNull RoundedImageView waitConnectImage1, @NonNull RoundedImageView waitConnectImage2,
      @NonNull TextView waitConnectText) {
    this.rootView = rootView;
    this.dialogContentLayout = dialogContentLayout;
    this.dialogPlaceholder = dialogPlaceholder;
    this.waitConnectImage1 = waitConnectImage1;
    this.waitConnectImage2 = waitConnectImage2;
    this.waitConnectText = waitConnectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserWaitConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its root has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserWaitConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added below instead, so the
    // binding is created from the same root either way.
    View root = inflater.inflate(R.layout.dialog_user_wait_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserWaitConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131296631;
      // waitConnectText is resolved first even though it is the last constructor argument. The
      // lookup order only decides which id is reported when several are absent.
      TextView waitConnectText = rootView.findViewById(id);
      if (waitConnectText == null) {
        break missingId;
      }

      id = 2131296733;
      LinearLayout dialogContentLayout = rootView.findViewById(id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout dialogPlaceholder = rootView.findViewById(id);
      if (dialogPlaceholder == null) {
        break missingId;
      }

      // The assignment demands a RoundedImageView from the roundedimageview library; a plain
      // ImageView under this id would fail the inferred cast.
      id = R.id.wait_connect_image_1;
      RoundedImageView waitConnectImage1 = rootView.findViewById(id);
      if (waitConnectImage1 == null) {
        break missingId;
      }

      id = R.id.wait_connect_image_2;
      RoundedImageView waitConnectImage2 = rootView.findViewById(id);
      if (waitConnectImage2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. The two image
      // arguments share a type, so swapping them would still compile.
      return new DialogUserWaitConnectBinding((RelativeLayout) rootView, dialogContentLayout,
          dialogPlaceholder, waitConnectImage1, waitConnectImage2, waitConnectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
