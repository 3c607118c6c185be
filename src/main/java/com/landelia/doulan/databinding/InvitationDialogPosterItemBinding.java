/*
 * Binds the invitation_dialog_poster_item layout: a RelativeLayout root holding two ImageViews and
 * a RoundedImageView. inflate builds the tree and hands the root to bind, which finds the three
 * children by id and either returns a binding holding them or throws naming the first absent id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class InvitationDialogPosterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RoundedImageView bottomBackground;

  private InvitationDialogPosterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull ImageView qrCode,
      @NonNull RoundedImageView bottomBackground) {
    this.rootView = rootView;
    this.image = image;
    this.qrCode = qrCode;
    this.bottomBackground = bottomBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationDialogPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationDialogPosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout params; with attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.invitation_dialog_poster_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationDialogPosterItemBinding bind(@NonNull View rootView) {
    // id holds the view id that is reported if a lookup fails.
    int id;
    // id is reassigned before every lookup, so whichever lookup breaks out leaves its own id for
    // the message; for example, a missing qr_code stops the search before rv_bottom_bg is tried.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.rv_bottom_bg;
      RoundedImageView bottomBackground = rootView.findViewById(id);
      if (bottomBackground == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found.
      return new InvitationDialogPosterItemBinding((RelativeLayout) rootView, image, qrCode,
          bottomBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
