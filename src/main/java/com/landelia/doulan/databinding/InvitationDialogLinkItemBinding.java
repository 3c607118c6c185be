/*
 * Holds typed references to the five child views of the invitation_dialog_link_item layout, rooted
 * at a LinearLayout. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the children by id in a fixed order and stops at the first one missing, throwing with
 * that id's resource name, so only a full set of views yields a binding.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.lihang.ShadowLayout;

public final class InvitationDialogLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private InvitationDialogLinkItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView border, @NonNull ImageView defaultImage, @NonNull ShadowLayout shadow,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.border = border;
    this.defaultImage = defaultImage;
    this.shadow = shadow;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationDialogLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationDialogLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens in the
    // next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.invitation_dialog_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationDialogLinkItemBinding bind(@NonNull View rootView) {
    // id holds the view id that is reported if a lookup fails.
    int id;
    // Lookups run in field order and each assigns id before searching; a break skips the
    // constructor and leaves id on the view that failed.
    missingId: {
      id = R.id.iv_border;
      ImageView border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.iv_default_img2;
      ImageView defaultImage = rootView.findViewById(id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new InvitationDialogLinkItemBinding((LinearLayout) rootView, border, defaultImage,
          shadow, primaryText, secondaryText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing shadow
    // view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
