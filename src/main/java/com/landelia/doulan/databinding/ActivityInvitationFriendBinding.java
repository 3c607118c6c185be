/*
 * Exposes the views of the invite-a-friend layout, including a nested TopLayoutBinding for its
 * included top bar, under a RelativeLayout root. bind walks seventeen id lookups in a fixed order,
 * which differs from the field order. It stops at the first null result and throws with that
 * resource's name. inflate only creates the view tree and delegates to bind, so both entry points
 * apply the same checks.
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
import com.lihang.ShadowLayout;

public final class ActivityInvitationFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg3Image;

  @NonNull
  public final ImageView bg4Image;

  @NonNull
  public final ImageView bottomBgImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ShadowLayout shadowLayoutOne;

  @NonNull
  public final ShadowLayout shadowLayoutThree;

  @NonNull
  public final ShadowLayout shadowLayoutTwo;

  /**
   * Unlike the other fields, this is a binding rather than a view. It is built in bind from the
   * included layout's root view, so its views are reached through it.
   */
  @NonNull
  public final TopLayoutBinding topLayout;

  @NonNull
  public final TextView tvInvitationTxt;

  @NonNull
  public final TextView tvMyReward;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textSix;

  /**
   * The parameters follow the field declaration order, not the lookup order in bind. The call at
   * the end of bind therefore passes arguments by matching names. Several parameters share a type,
   * so swapping two ImageView or TextView arguments would still compile but would mix up the
   * views.
   */
  private ActivityInvitationFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bg3Image, @NonNull ImageView bg4Image, @NonNull ImageView bottomBgImage,
      @NonNull LinearLayout bottomLayout, @NonNull ShadowLayout shadowLayoutOne,
      @NonNull ShadowLayout shadowLayoutThree, @NonNull ShadowLayout shadowLayoutTwo,
      @NonNull TopLayoutBinding topLayout, @NonNull TextView tvInvitationTxt,
      @NonNull TextView tvMyReward, @NonNull ImageView imageOne, @NonNull ImageView imageSix,
      @NonNull ImageView imageTwo, @NonNull TextView textOne, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textSix) {
    this.rootView = rootView;
    this.bg3Image = bg3Image;
    this.bg4Image = bg4Image;
    this.bottomBgImage = bottomBgImage;
    this.bottomLayout = bottomLayout;
    this.shadowLayoutOne = shadowLayoutOne;
    this.shadowLayoutThree = shadowLayoutThree;
    this.shadowLayoutTwo = shadowLayoutTwo;
    this.topLayout = topLayout;
    this.tvInvitationTxt = tvInvitationTxt;
    this.tvMyReward = tvMyReward;
    this.imageOne = imageOne;
    this.imageSix = imageSix;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is a separate addView
    // call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invitation_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids such as this one are raw numeric literals rather than R.id constants. They work the
      // same way, and getResourceName turns one into a readable name if its view is absent.
      id = 2131297182;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131297183;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.iv_bg3;
      ImageView bg3Image = rootView.findViewById(id);
      if (bg3Image == null) {
        break missingId;
      }

      id = R.id.iv_bg4;
      ImageView bg4Image = rootView.findViewById(id);
      if (bg4Image == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView bottomBgImage = rootView.findViewById(id);
      if (bottomBgImage == null) {
        break missingId;
      }

      // Lookups mix numeric literals and named constants. Only the order matters for which id is
      // reported: the first absent view in this sequence wins.
      id = 2131297212;
      ImageView imageSix = rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131298367;
      ShadowLayout shadowLayoutOne = rootView.findViewById(id);
      if (shadowLayoutOne == null) {
        break missingId;
      }

      id = R.id.sl_bg_layout2;
      ShadowLayout shadowLayoutTwo = rootView.findViewById(id);
      if (shadowLayoutTwo == null) {
        break missingId;
      }

      id = R.id.sl_bg_layout3;
      ShadowLayout shadowLayoutThree = rootView.findViewById(id);
      if (shadowLayoutThree == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // The include is first found as a plain View, so a missing include is reported by its own
      // id, top_layout.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The included view is wrapped here, before the lookups that follow continue. The wrapper is
      // what the constructor receives.
      TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

      id = 2131298922;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_invitation_txt;
      TextView tvInvitationTxt = rootView.findViewById(id);
      if (tvInvitationTxt == null) {
        break missingId;
      }

      id = 2131298965;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131298993;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.tv_my_reward;
      TextView tvMyReward = rootView.findViewById(id);
      if (tvMyReward == null) {
        break missingId;
      }

      id = 2131299214;
      TextView textSix = rootView.findViewById(id);
      if (textSix == null) {
        break missingId;
      }

      // This point is reached only after all seventeen lookups returned views. The cast requires
      // the layout's root element to be a RelativeLayout.
      return new ActivityInvitationFriendBinding((RelativeLayout) rootView, bg3Image, bg4Image,
          bottomBgImage, bottomLayout, shadowLayoutOne, shadowLayoutThree, shadowLayoutTwo,
          binding_topLayout, tvInvitationTxt, tvMyReward, imageOne, imageSix, imageTwo, textOne,
          textThree, textFour, textSix);
    }
    // id holds the last value assigned before the break, so the message names exactly the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
