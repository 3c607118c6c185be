/*
 * Inflates dialog_join_fans_group and binds its RelativeLayout root plus eight child views. The
 * child views are a LinearLayout, a FrameLayout, a RoundedImageView, a RelativeLayout, two
 * ImageViews and two TextViews. Both inflate overloads lead into bind, which looks the ids up in
 * declaration order. bind returns a fully populated binding or throws a NullPointerException that
 * names the first absent id.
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

public final class DialogJoinFansGroupBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout; bind performs the cast only when it constructs the
   * binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final RoundedImageView headerImage;

  /**
   * Declared as RelativeLayout, so click handling and styling attach to a container, and the label
   * sits separately in joinButtonText.
   */
  @NonNull
  public final RelativeLayout joinButton;

  @NonNull
  public final TextView joinButtonText;

  @NonNull
  public final ImageView membersIcon;

  @NonNull
  public final ImageView rulesIcon;

  @NonNull
  public final TextView userNameText;

  /**
   * Private; bind is its only caller, so every field here is non-null.
   */
  private DialogJoinFansGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout badgeContainer,
      @NonNull RoundedImageView headerImage, @NonNull RelativeLayout joinButton,
      @NonNull TextView joinButtonText, @NonNull ImageView membersIcon,
      @NonNull ImageView rulesIcon, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.badgeContainer = badgeContainer;
    this.headerImage = headerImage;
    this.joinButton = joinButton;
    this.joinButtonText = joinButtonText;
    this.membersIcon = membersIcon;
    this.rulesIcon = rulesIcon;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView when asked, so the parent only shapes
   * LayoutParams during inflation.
   */
  @NonNull
  public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_join_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinFansGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null result jumps past the return to the throw, carrying the id of the lookup that
    // failed.
    missingId: {
      id = 2131296733;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout badgeContainer = rootView.findViewById(id);
      if (badgeContainer == null) {
        break missingId;
      }

      // The R.id names all start with iv_, but each is assigned to the type its field declares:
      // RelativeLayout, TextView or ImageView. A view of another class under that id throws
      // ClassCastException at the assignment.
      id = R.id.iv_join_fans_header_img;
      RoundedImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_join_fans_join_btn;
      RelativeLayout joinButton = rootView.findViewById(id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.iv_join_fans_join_btn_text;
      TextView joinButtonText = rootView.findViewById(id);
      if (joinButtonText == null) {
        break missingId;
      }

      id = R.id.iv_join_fans_members;
      ImageView membersIcon = rootView.findViewById(id);
      if (membersIcon == null) {
        break missingId;
      }

      id = R.id.iv_join_fans_rules;
      ImageView rulesIcon = rootView.findViewById(id);
      if (rulesIcon == null) {
        break missingId;
      }

      id = R.id.iv_join_fans_user_name;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all eight
      // lookups have succeeded.
      return new DialogJoinFansGroupBinding((RelativeLayout) rootView, contentLayout,
          badgeContainer, headerImage, joinButton, joinButtonText, membersIcon, rulesIcon,
          userNameText);
    }
    // Only the first missing id is reported, because the block exits on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
