/*
 * Binds an inflated layout_pk_value_c tree, exposing two AvatarView fields, two LinearLayout user
 * containers and left and right status images alongside the pr, ti and text views also found in
 * the other pk value bindings. Both inflate overloads inflate the layout and hand the root to
 * bind, which looks up each of the seventeen required child IDs in the order written, casts each
 * to the field's type and builds the binding only if none is absent. The first absent ID ends the
 * lookup and is reported by name in a NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class LayoutPkValueCBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fqrUserLayout;

  @NonNull
  public final ImageView statusLeftImage;

  @NonNull
  public final ImageView statusRightImage;

  @NonNull
  public final LinearLayout jsrUserLayout;

  @NonNull
  public final View midView;

  /**
   * Typed as AvatarView from com.landelia.doulan.widget.view.user; bind casts the view found under
   * pk_fqr_avatar to it, so any other class there throws a ClassCastException.
   */
  @NonNull
  public final AvatarView fqrAvatar;

  @NonNull
  public final AvatarView jsrAvatar;

  @NonNull
  public final View prLeftView;

  @NonNull
  public final RelativeLayout prLayout;

  @NonNull
  public final View prRightView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView fqrText;

  @NonNull
  public final TextView fqrValueText;

  @NonNull
  public final TextView jsrText;

  @NonNull
  public final TextView jsrValueText;

  @NonNull
  public final TextView secondaryTimeText;

  @NonNull
  public final TextView timeNameText;

  /**
   * Private and called only from bind, which passes the root and the seventeen children in the
   * same order as the field declarations.
   */
  private LayoutPkValueCBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fqrUserLayout, @NonNull ImageView statusLeftImage,
      @NonNull ImageView statusRightImage, @NonNull LinearLayout jsrUserLayout,
      @NonNull View midView, @NonNull AvatarView fqrAvatar, @NonNull AvatarView jsrAvatar,
      @NonNull View prLeftView, @NonNull RelativeLayout prLayout, @NonNull View prRightView,
      @NonNull LinearLayout contentLayout, @NonNull TextView fqrText, @NonNull TextView fqrValueText,
      @NonNull TextView jsrText, @NonNull TextView jsrValueText,
      @NonNull TextView secondaryTimeText, @NonNull TextView timeNameText) {
    this.rootView = rootView;
    this.fqrUserLayout = fqrUserLayout;
    this.statusLeftImage = statusLeftImage;
    this.statusRightImage = statusRightImage;
    this.jsrUserLayout = jsrUserLayout;
    this.midView = midView;
    this.fqrAvatar = fqrAvatar;
    this.jsrAvatar = jsrAvatar;
    this.prLeftView = prLeftView;
    this.prLayout = prLayout;
    this.prRightView = prRightView;
    this.contentLayout = contentLayout;
    this.fqrText = fqrText;
    this.fqrValueText = fqrValueText;
    this.jsrText = jsrText;
    this.jsrValueText = jsrValueText;
    this.secondaryTimeText = secondaryTimeText;
    this.timeNameText = timeNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkValueCBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false, so the root is
    // returned detached and without layout params from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkValueCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the attach flag false, inflate returns the layout root itself rather than parent, which
    // is what bind expects; when attachToParent is true the root is added to parent afterwards,
    // and a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_pk_value_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkValueCBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was not
    // found; the block's only normal exit is the return at its end.
    missingId: {
      id = R.id.fqr_userLL;
      LinearLayout fqrUserLayout = (LinearLayout) rootView.findViewById(id);
      if (fqrUserLayout == null) {
        break missingId;
      }

      // Both status images must exist here; bind in this layout looks up no single iv_status as
      // the A, B and D bindings do.
      id = R.id.iv_status_left;
      ImageView statusLeftImage = (ImageView) rootView.findViewById(id);
      if (statusLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_status_right;
      ImageView statusRightImage = (ImageView) rootView.findViewById(id);
      if (statusRightImage == null) {
        break missingId;
      }

      id = R.id.jsr_userLL;
      LinearLayout jsrUserLayout = (LinearLayout) rootView.findViewById(id);
      if (jsrUserLayout == null) {
        break missingId;
      }

      id = R.id.mid;
      View midView = rootView.findViewById(id);
      if (midView == null) {
        break missingId;
      }

      id = R.id.pk_fqr_avatar;
      AvatarView fqrAvatar = (AvatarView) rootView.findViewById(id);
      if (fqrAvatar == null) {
        break missingId;
      }

      id = R.id.pk_jsr_avatar;
      AvatarView jsrAvatar = (AvatarView) rootView.findViewById(id);
      if (jsrAvatar == null) {
        break missingId;
      }

      id = R.id.pr_left;
      View prLeftView = rootView.findViewById(id);
      if (prLeftView == null) {
        break missingId;
      }

      id = R.id.pr_RL;
      RelativeLayout prLayout = (RelativeLayout) rootView.findViewById(id);
      if (prLayout == null) {
        break missingId;
      }

      id = R.id.pr_right;
      View prRightView = rootView.findViewById(id);
      if (prRightView == null) {
        break missingId;
      }

      id = R.id.ti_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_fqr;
      TextView fqrText = (TextView) rootView.findViewById(id);
      if (fqrText == null) {
        break missingId;
      }

      id = R.id.tv_fqrv;
      TextView fqrValueText = (TextView) rootView.findViewById(id);
      if (fqrValueText == null) {
        break missingId;
      }

      id = R.id.tv_jsr;
      TextView jsrText = (TextView) rootView.findViewById(id);
      if (jsrText == null) {
        break missingId;
      }

      id = R.id.tv_jsrv;
      TextView jsrValueText = (TextView) rootView.findViewById(id);
      if (jsrValueText == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      TextView secondaryTimeText = (TextView) rootView.findViewById(id);
      if (secondaryTimeText == null) {
        break missingId;
      }

      id = R.id.tv_time_name;
      TextView timeNameText = (TextView) rootView.findViewById(id);
      if (timeNameText == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a RelativeLayout; the child checks above do
      // not test the root's type.
      return new LayoutPkValueCBinding((RelativeLayout) rootView, fqrUserLayout, statusLeftImage,
          statusRightImage, jsrUserLayout, midView, fqrAvatar, jsrAvatar, prLeftView, prLayout,
          prRightView, contentLayout, fqrText, fqrValueText, jsrText, jsrValueText,
          secondaryTimeText, timeNameText);
    }
    // Example: if pk_jsr_avatar were absent, fqr_userLL through pk_fqr_avatar pass, id holds
    // R.id.pk_jsr_avatar, and getResourceName turns it into a name of the form
    // package:id/pk_jsr_avatar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
