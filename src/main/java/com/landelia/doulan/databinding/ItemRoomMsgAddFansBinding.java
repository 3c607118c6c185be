/*
 * Wraps the item_room_msg_add_fans layout, a RelativeLayout root holding three views whose ids
 * start with fans_group_level, two image views, a nested RelativeLayout, a LinearLayout, a text
 * view and an SDAdaptiveTextView. Inflation and binding follow one path: inflate creates the tree
 * unattached, optionally adds it to the parent, and passes the root to bind. bind looks up nine
 * children by id in declaration order and reuses the root as the rl field. It throws on the first
 * missing id, so a constructed instance always has all ten references set.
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

public final class ItemRoomMsgAddFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fansGroupLevelBg;

  @NonNull
  public final ImageView fansGroupLevelImg;

  @NonNull
  public final TextView fansGroupLevelText;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView9J;

  @NonNull
  public final RelativeLayout layout1RL;

  @NonNull
  public final LinearLayout name;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of a
   * looked-up child.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView text;

  @NonNull
  public final SDAdaptiveTextView tv;

  private ItemRoomMsgAddFansBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fansGroupLevelBg, @NonNull ImageView fansGroupLevelImg,
      @NonNull TextView fansGroupLevelText, @NonNull ImageView imageView9,
      @NonNull ImageView imageView9J, @NonNull RelativeLayout layout1RL, @NonNull LinearLayout name,
      @NonNull RelativeLayout rl, @NonNull TextView text, @NonNull SDAdaptiveTextView tv) {
    this.rootView = rootView;
    this.fansGroupLevelBg = fansGroupLevelBg;
    this.fansGroupLevelImg = fansGroupLevelImg;
    this.fansGroupLevelText = fansGroupLevelText;
    this.imageView9 = imageView9;
    this.imageView9J = imageView9J;
    this.layout1RL = layout1RL;
    this.name = name;
    this.rl = rl;
    this.text = text;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMsgAddFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMsgAddFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so a null parent is acceptable when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_room_msg_add_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMsgAddFansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The declared local type fixes the cast applied to each findViewById result. A layout view
      // of another class under that id throws ClassCastException here rather than returning null.
      RelativeLayout fansGroupLevelBg = rootView.findViewById(R.id.fans_group_level_bg);
      if (fansGroupLevelBg == null) {
        id = R.id.fans_group_level_bg;
        break missingId;
      }

      ImageView fansGroupLevelImg = rootView.findViewById(R.id.fans_group_level_img);
      if (fansGroupLevelImg == null) {
        id = R.id.fans_group_level_img;
        break missingId;
      }

      TextView fansGroupLevelText = rootView.findViewById(R.id.fans_group_level_text);
      if (fansGroupLevelText == null) {
        id = R.id.fans_group_level_text;
        break missingId;
      }

      ImageView imageView9 = rootView.findViewById(R.id.imageView9);
      if (imageView9 == null) {
        id = R.id.imageView9;
        break missingId;
      }

      // imageView9 and imageView9J are distinct ids and both must be present. A missing
      // imageView9J is reported even when imageView9 was found.
      ImageView imageView9J = rootView.findViewById(R.id.imageView9J);
      if (imageView9J == null) {
        id = R.id.imageView9J;
        break missingId;
      }

      RelativeLayout layout1RL = rootView.findViewById(R.id.layout1RL);
      if (layout1RL == null) {
        id = R.id.layout1RL;
        break missingId;
      }

      LinearLayout name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      // The root needs no lookup. The cast comes before the text and tv checks, so a root that is
      // not a RelativeLayout throws ClassCastException even if those two views are also missing.
      RelativeLayout rl = (RelativeLayout) rootView;

      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      SDAdaptiveTextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        id = R.id.tv;
        break missingId;
      }

      return new ItemRoomMsgAddFansBinding((RelativeLayout) rootView, fansGroupLevelBg,
          fansGroupLevelImg, fansGroupLevelText, imageView9, imageView9J, layout1RL, name, rl,
          text, tv);
    }
    // Resolves id, which holds the first id that failed, to its package-qualified resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
