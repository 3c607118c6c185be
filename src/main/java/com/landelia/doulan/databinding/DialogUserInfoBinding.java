/*
 * Binds the dialog_user_info layout, a RelativeLayout root holding twenty-six named child views of
 * text, image and layout types. inflate builds the tree detached, adds it to the given parent only
 * on request, and passes it to bind. bind resolves every ID in a fixed order, stopping at the
 * first lookup that returns null and throwing a NullPointerException that names that ID. A
 * returned binding therefore never holds a null view, and callers can use any public field without
 * a null check.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound from anchor_level; its container anchorLevelLayout comes from anchor_level_layout.
   */
  @NonNull
  public final TextView anchorLevelText;

  @NonNull
  public final RelativeLayout anchorLevelLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as View, so any view class under bottom_line is accepted.
   */
  @NonNull
  public final View bottomLine;

  /**
   * A TextView bound from call_btn, not a Button.
   */
  @NonNull
  public final TextView callButton;

  /**
   * Bound from common_dialog_header_img, the same ID name the confirm-connect dialog uses for its
   * header; each binding resolves it only within its own root.
   */
  @NonNull
  public final RoundedImageView headerImage;

  /**
   * An ImageView bound from copy_btn.
   */
  @NonNull
  public final ImageView copyImage;

  /**
   * Bound from the cv ID as a RelativeLayout; frameLayout comes from cv_lay.
   */
  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView fansNumberText;

  /**
   * A TextView bound from follow_btn; followNumberText comes from follow_number and fansNumberText
   * from fans_number.
   */
  @NonNull
  public final TextView followButton;

  @NonNull
  public final TextView followNumberText;

  /**
   * Bound from the icon ID, separate from reportIcon and userSetIcon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  /**
   * A TextView bound from private_msg_btn.
   */
  @NonNull
  public final TextView privateMsgButton;

  /**
   * Bound from ll_info.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final TextView reportText;

  /**
   * A TextView bound from user_center_btn.
   */
  @NonNull
  public final TextView userCenterButton;

  @NonNull
  public final TextView userLevelText;

  @NonNull
  public final RelativeLayout userLevelLayout;

  @NonNull
  public final TextView userNumberText;

  /**
   * A LinearLayout, not a button view, bound from user_set_btn.
   */
  @NonNull
  public final LinearLayout userSetButton;

  @NonNull
  public final ImageView userSetIcon;

  @NonNull
  public final TextView userSetText;

  /**
   * Bound from user_sign, the last ID that bind checks.
   */
  @NonNull
  public final TextView signText;

  /**
   * Many parameters share TextView, ImageView or RelativeLayout types, so a swapped argument still
   * compiles but points a field at the wrong view. The order must match the positional call in
   * bind.
   */
  private DialogUserInfoBinding(@NonNull RelativeLayout root, @NonNull TextView anchorLevelText,
      @NonNull RelativeLayout anchorLevelLayout, @NonNull LinearLayout bottomLayout,
      @NonNull View bottomLine, @NonNull TextView callButton, @NonNull RoundedImageView headerImage,
      @NonNull ImageView copyImage, @NonNull RelativeLayout cardLayout,
      @NonNull FrameLayout frameLayout, @NonNull TextView fansNumberText,
      @NonNull TextView followButton, @NonNull TextView followNumberText, @NonNull ImageView icon,
      @NonNull TextView nameText, @NonNull TextView privateMsgButton,
      @NonNull LinearLayout infoLayout, @NonNull ImageView reportIcon,
      @NonNull TextView reportText, @NonNull TextView userCenterButton,
      @NonNull TextView userLevelText, @NonNull RelativeLayout userLevelLayout,
      @NonNull TextView userNumberText, @NonNull LinearLayout userSetButton,
      @NonNull ImageView userSetIcon, @NonNull TextView userSetText, @NonNull TextView signText) {
    this.root = root;
    this.anchorLevelText = anchorLevelText;
    this.anchorLevelLayout = anchorLevelLayout;
    this.bottomLayout = bottomLayout;
    this.bottomLine = bottomLine;
    this.callButton = callButton;
    this.headerImage = headerImage;
    this.copyImage = copyImage;
    this.cardLayout = cardLayout;
    this.frameLayout = frameLayout;
    this.fansNumberText = fansNumberText;
    this.followButton = followButton;
    this.followNumberText = followNumberText;
    this.icon = icon;
    this.nameText = nameText;
    this.privateMsgButton = privateMsgButton;
    this.infoLayout = infoLayout;
    this.reportIcon = reportIcon;
    this.reportText = reportText;
    this.userCenterButton = userCenterButton;
    this.userLevelText = userLevelText;
    this.userLevelLayout = userLevelLayout;
    this.userNumberText = userNumberText;
    this.userSetButton = userSetButton;
    this.userSetIcon = userSetIcon;
    this.userSetText = userSetText;
    this.signText = signText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.anchor_level;
      TextView anchorLevelText = rootView.findViewById(id);
      if (anchorLevelText == null) {
        break missingId;
      }

      id = R.id.anchor_level_layout;
      RelativeLayout anchorLevelLayout = rootView.findViewById(id);
      if (anchorLevelLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.call_btn;
      TextView callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.common_dialog_header_img;
      RoundedImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      ImageView copyImage = rootView.findViewById(id);
      if (copyImage == null) {
        break missingId;
      }

      id = R.id.cv;
      // The typed assignment casts the found view, so if cv is not a RelativeLayout this throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cv_lay;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.fans_number;
      TextView fansNumberText = rootView.findViewById(id);
      if (fansNumberText == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      TextView followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.follow_number;
      TextView followNumberText = rootView.findViewById(id);
      if (followNumberText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.private_msg_btn;
      TextView privateMsgButton = rootView.findViewById(id);
      if (privateMsgButton == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.report_icon;
      ImageView reportIcon = rootView.findViewById(id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = rootView.findViewById(id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.user_center_btn;
      TextView userCenterButton = rootView.findViewById(id);
      if (userCenterButton == null) {
        break missingId;
      }

      id = R.id.user_level;
      TextView userLevelText = rootView.findViewById(id);
      if (userLevelText == null) {
        break missingId;
      }

      id = R.id.user_level_layout;
      RelativeLayout userLevelLayout = rootView.findViewById(id);
      if (userLevelLayout == null) {
        break missingId;
      }

      id = R.id.user_number;
      TextView userNumberText = rootView.findViewById(id);
      if (userNumberText == null) {
        break missingId;
      }

      id = R.id.user_set_btn;
      LinearLayout userSetButton = rootView.findViewById(id);
      if (userSetButton == null) {
        break missingId;
      }

      id = R.id.user_set_icon;
      ImageView userSetIcon = rootView.findViewById(id);
      if (userSetIcon == null) {
        break missingId;
      }

      id = R.id.user_set_text;
      TextView userSetText = rootView.findViewById(id);
      if (userSetText == null) {
        break missingId;
      }

      id = R.id.user_sign;
      TextView signText = rootView.findViewById(id);
      if (signText == null) {
        break missingId;
      }

      // Example: a layout lacking only user_sign passes twenty-five checks and then fails naming
      // user_sign, so no partial binding is ever returned.
      return new DialogUserInfoBinding((RelativeLayout) rootView, anchorLevelText, anchorLevelLayout,
          bottomLayout, bottomLine, callButton, headerImage, copyImage, cardLayout, frameLayout,
          fansNumberText, followButton, followNumberText, icon, nameText, privateMsgButton,
          infoLayout, reportIcon, reportText, userCenterButton, userLevelText, userLevelLayout,
          userNumberText, userSetButton, userSetIcon, userSetText, signText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields package:type/entry, so the message reads "Missing required view with
    // ID: " followed by a name ending in ":id/" and the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
