/*
 * Binds the item_room_msg_pub layout to typed view references. The inflate overloads turn the
 * layout into a view tree and hand its root to bind, which looks up every required child by id and
 * packs the results into one holder. Callers read the public final fields after construction;
 * nothing is reassigned, so each holder stays tied to the one view tree it was built from. bind
 * throws as soon as a required child is absent and names that child's resource, so a layout edit
 * that drops or renames an id fails at bind time rather than at a later field access.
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
import com.landelia.doulan.newpro.module.live.view.SDAdaptiveTextView;

public final class ItemRoomMsgPubBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the container field, since
   * bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fansGroupLevelBg;

  @NonNull
  public final ImageView fansGroupLevelImg;

  @NonNull
  public final TextView fansGroupLevelText;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivCostum;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final ImageView ivExtra;

  @NonNull
  public final RelativeLayout layout1RL;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to RelativeLayout, so it and
   * getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SDAdaptiveTextView msgText;

  /**
   * Found by a literal integer id rather than an R.id constant; despite the iv prefix it is a
   * TextView.
   */
  @NonNull
  public final TextView ivExtraText;

  /**
   * Found under R.id.tv_name1, not under an id matching the field name.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemRoomMsgPubBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fansGroupLevelBg, @NonNull ImageView fansGroupLevelImg,
      @NonNull TextView fansGroupLevelText, @NonNull ImageView ivAnchor,
      @NonNull ImageView ivCostum, @NonNull ImageView ivGuard, @NonNull ImageView ivBadge,
      @NonNull ImageView ivManager, @NonNull ImageView ivExtra,
      @NonNull RelativeLayout layout1RL, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout container, @NonNull SDAdaptiveTextView msgText,
      @NonNull TextView ivExtraText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.fansGroupLevelBg = fansGroupLevelBg;
    this.fansGroupLevelImg = fansGroupLevelImg;
    this.fansGroupLevelText = fansGroupLevelText;
    this.ivAnchor = ivAnchor;
    this.ivCostum = ivCostum;
    this.ivGuard = ivGuard;
    this.ivBadge = ivBadge;
    this.ivManager = ivManager;
    this.ivExtra = ivExtra;
    this.layout1RL = layout1RL;
    this.contentLayout = contentLayout;
    this.container = container;
    this.msgText = msgText;
    this.ivExtraText = ivExtraText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMsgPubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMsgPubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so LayoutInflater returns the inflated item root rather
    // than parent, while a given parent still supplies layout params. Attaching is done by hand at
    // the next step, so bind always receives the item root.
    View root = inflater.inflate(R.layout.item_room_msg_pub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMsgPubBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the error path below turns into a resource name.
    int id;
    // Each lookup breaks out of this block on null; only when all fourteen lookups succeed does
    // the return inside run.
    missingId: {
      id = R.id.fans_group_level_bg;
      RelativeLayout fansGroupLevelBg = rootView.findViewById(id);
      if (fansGroupLevelBg == null) {
        break missingId;
      }

      id = R.id.fans_group_level_img;
      ImageView fansGroupLevelImg = rootView.findViewById(id);
      if (fansGroupLevelImg == null) {
        break missingId;
      }

      id = R.id.fans_group_level_text;
      TextView fansGroupLevelText = rootView.findViewById(id);
      if (fansGroupLevelText == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_costum;
      ImageView ivCostum = rootView.findViewById(id);
      if (ivCostum == null) {
        break missingId;
      }

      id = R.id.iv_guard;
      ImageView ivGuard = rootView.findViewById(id);
      if (ivGuard == null) {
        break missingId;
      }

      // Looked up by a literal integer id instead of an R.id constant; the failure path below
      // resolves this literal through getResourceName like the others.
      id = 2131297343;
      ImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_manager;
      ImageView ivManager = rootView.findViewById(id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.iv_extra;
      ImageView ivExtra = rootView.findViewById(id);
      if (ivExtra == null) {
        break missingId;
      }

      id = R.id.layout1RL;
      RelativeLayout layout1RL = rootView.findViewById(id);
      if (layout1RL == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout throws
      // ClassCastException here, before msgText is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.msg_text;
      SDAdaptiveTextView msgText = rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      id = 2131298996;
      TextView ivExtraText = rootView.findViewById(id);
      if (ivExtraText == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemRoomMsgPubBinding((RelativeLayout) rootView, fansGroupLevelBg,
          fansGroupLevelImg, fansGroupLevelText, ivAnchor, ivCostum, ivGuard, ivBadge, ivManager,
          ivExtra, layout1RL, contentLayout, container, msgText, ivExtraText, nameText);
    }
    // Reached only through a break. For example, if tv_name1 is absent, id still equals
    // R.id.tv_name1 and the message names that resource. Lookups run top to bottom, so only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
