/*
 * Binds item_room_msg_svga to typed references for its seven child views plus the root. inflate
 * builds the tree and passes its root to bind, which finds each child by id in a fixed order and
 * builds the holder only when all are present. A missing child stops binding with a
 * NullPointerException naming that child's id resource, and a root that is not a RelativeLayout
 * fails at the cast. The returned fields are final and point into that one tree.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.live.view.SDAdaptiveTextView;
import com.landelia.doulan.widget.view.user.LevelView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemRoomMsgSvgaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivCostum;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final SDAdaptiveTextView msgText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemRoomMsgSvgaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnchor,
      @NonNull ImageView ivCostum, @NonNull ImageView ivManager,
      @NonNull LinearLayout contentLayout, @NonNull LevelView levelView,
      @NonNull SVGAImageView svgaView, @NonNull SDAdaptiveTextView msgText) {
    this.rootView = rootView;
    this.ivAnchor = ivAnchor;
    this.ivCostum = ivCostum;
    this.ivManager = ivManager;
    this.contentLayout = contentLayout;
    this.levelView = levelView;
    this.svgaView = svgaView;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMsgSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMsgSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root; parent only supplies layout
    // params, and the manual addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.item_room_msg_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMsgSvgaBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets any failed lookup jump past the constructor call, with id still set to
    // the id it tried.
    missingId: {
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

      id = R.id.iv_manager;
      ImageView ivManager = rootView.findViewById(id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.levelView;
      LevelView levelView = rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.svgaview;
      SVGAImageView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.msg_text;
      SDAdaptiveTextView msgText = rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      // The cast happens after all seven lookups, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new ItemRoomMsgSvgaBinding((RelativeLayout) rootView, ivAnchor, ivCostum, ivManager,
          contentLayout, levelView, svgaView, msgText);
    }
    // Turns the last tried id into its resource name for the message. For example, if svgaview is
    // absent, the msg_text lookup never runs and the message names svgaview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
