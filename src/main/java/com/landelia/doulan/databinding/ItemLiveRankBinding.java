/*
 * Binds the item_live_rank layout: a RelativeLayout root with an avatar, a gender view, a number
 * icon, a level view and three texts. Both inflate overloads build the tree from the layout
 * resource and pass the root to bind. bind looks up each child by id, checks it for null, and
 * builds the immutable binding. When a lookup fails, bind throws a NullPointerException naming
 * that id, so no partially bound instance is returned.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.doulan.widget.view.user.LevelView;

public final class ItemLiveRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final ImageView numberIcon;

  @NonNull
  public final LevelView level;

  @NonNull
  public final TextView coinNumber;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Private, so bind is the sole creator and each argument has already passed a null check.
   */
  private ItemLiveRankBinding(@NonNull RelativeLayout root, @NonNull AvatarView avatar,
      @NonNull GenderView gender, @NonNull ImageView numberIcon, @NonNull LevelView level,
      @NonNull TextView coinNumber, @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.root = root;
    this.avatar = avatar;
    this.gender = gender;
    this.numberIcon = numberIcon;
    this.level = level;
    this.coinNumber = coinNumber;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root rather than the
    // parent; attaching is done explicitly afterwards only if requested.
    View root = inflater.inflate(R.layout.item_live_rank, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRankBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The avatar field is bound to id av_head; field names and ids differ throughout this file,
      // and the error message reports the id name.
      id = R.id.av_head;
      AvatarView avatar = rootView.findViewById(R.id.av_head);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gv_gender;
      GenderView gender = rootView.findViewById(R.id.gv_gender);
      if (gender == null) {
        break missingId;
      }

      id = R.id.iv_number;
      ImageView numberIcon = rootView.findViewById(R.id.iv_number);
      if (numberIcon == null) {
        break missingId;
      }

      id = R.id.lv_level;
      // findViewById returns its generic type, so a lv_level view that is not a LevelView throws a
      // ClassCastException rather than reaching the null check.
      LevelView level = rootView.findViewById(R.id.lv_level);
      if (level == null) {
        break missingId;
      }

      id = R.id.tv_coin_number;
      TextView coinNumber = rootView.findViewById(R.id.tv_coin_number);
      if (coinNumber == null) {
        break missingId;
      }

      id = R.id.text01;
      TextView textFirst = rootView.findViewById(R.id.text01);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text02;
      TextView textSecond = rootView.findViewById(R.id.text02);
      if (textSecond == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root must be a RelativeLayout for the cast to pass.
      return new ItemLiveRankBinding((RelativeLayout) rootView, avatar, gender, numberIcon, level,
          coinNumber, textFirst, textSecond);
    }
    // Because id is reassigned before each lookup, it holds the failing one. For example, if
    // av_head, gv_gender and iv_number are found but lv_level is not, id is R.id.lv_level and the
    // last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
