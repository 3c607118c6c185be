/*
 * Binds the tree inflated from layout_bottomicon_room, a LinearLayout root, to twelve typed
 * descendants: one RelativeLayout, ten ImageViews and one TextView. These are the same ids and
 * field names that LayoutBottomiconRoomAnchorBinding looks up, but this class checks only this
 * layout. Either inflate overload produces the root and passes it to bind. bind finds the children
 * in a fixed order and either constructs the binding or throws, naming the first id not found.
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

public final class LayoutBottomiconRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to id bottom_privateRL, not to an id matching the field name.
   */
  @NonNull
  public final RelativeLayout privateLayout;

  @NonNull
  public final ImageView ivBottomArrow;

  @NonNull
  public final ImageView ivBottomEdit;

  @NonNull
  public final ImageView ivBottomGame;

  @NonNull
  public final ImageView ivBottomGift;

  @NonNull
  public final ImageView ivBottomMore;

  @NonNull
  public final ImageView ivBottomPrivate;

  @NonNull
  public final ImageView ivBottomShare;

  @NonNull
  public final ImageView ivBottomWan;

  @NonNull
  public final ImageView ivBottomWantlianmai;

  @NonNull
  public final ImageView ivCloseFun;

  @NonNull
  public final TextView tvBottomUnread;

  /**
   * Private, so only bind creates instances, once all twelve lookups succeed.
   */
  private LayoutBottomiconRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout privateLayout, @NonNull ImageView ivBottomArrow,
      @NonNull ImageView ivBottomEdit, @NonNull ImageView ivBottomGame,
      @NonNull ImageView ivBottomGift, @NonNull ImageView ivBottomMore,
      @NonNull ImageView ivBottomPrivate, @NonNull ImageView ivBottomShare,
      @NonNull ImageView ivBottomWan, @NonNull ImageView ivBottomWantlianmai,
      @NonNull ImageView ivCloseFun, @NonNull TextView tvBottomUnread) {
    // Ten of the parameters are ImageViews, so a swapped argument in bind would still compile;
    // keep both orders in step.
    this.rootView = rootView;
    this.privateLayout = privateLayout;
    this.ivBottomArrow = ivBottomArrow;
    this.ivBottomEdit = ivBottomEdit;
    this.ivBottomGame = ivBottomGame;
    this.ivBottomGift = ivBottomGift;
    this.ivBottomMore = ivBottomMore;
    this.ivBottomPrivate = ivBottomPrivate;
    this.ivBottomShare = ivBottomShare;
    this.ivBottomWan = ivBottomWan;
    this.ivBottomWantlianmai = ivBottomWantlianmai;
    this.ivCloseFun = ivCloseFun;
    this.tvBottomUnread = tvBottomUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomiconRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomiconRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false supplies LayoutParams yet returns the layout's own root for bind; true
    // would return parent instead.
    View root = inflater.inflate(R.layout.layout_bottomicon_room, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomiconRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow alphabetical id order. At the first null one the block is left with id still
    // holding it, so later views are not checked and only that id is reported.
    missingId: {
      id = R.id.bottom_privateRL;
      RelativeLayout privateLayout = (RelativeLayout) rootView.findViewById(id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.iv_bottom_arrow;
      ImageView ivBottomArrow = (ImageView) rootView.findViewById(id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.iv_bottom_edit;
      ImageView ivBottomEdit = (ImageView) rootView.findViewById(id);
      if (ivBottomEdit == null) {
        break missingId;
      }

      id = R.id.iv_bottom_game;
      ImageView ivBottomGame = (ImageView) rootView.findViewById(id);
      if (ivBottomGame == null) {
        break missingId;
      }

      id = R.id.iv_bottom_gift;
      ImageView ivBottomGift = (ImageView) rootView.findViewById(id);
      if (ivBottomGift == null) {
        break missingId;
      }

      id = R.id.iv_bottom_more;
      ImageView ivBottomMore = (ImageView) rootView.findViewById(id);
      if (ivBottomMore == null) {
        break missingId;
      }

      id = R.id.iv_bottom_private;
      ImageView ivBottomPrivate = (ImageView) rootView.findViewById(id);
      if (ivBottomPrivate == null) {
        break missingId;
      }

      id = R.id.iv_bottom_share;
      ImageView ivBottomShare = (ImageView) rootView.findViewById(id);
      if (ivBottomShare == null) {
        break missingId;
      }

      id = R.id.iv_bottom_wan;
      ImageView ivBottomWan = (ImageView) rootView.findViewById(id);
      if (ivBottomWan == null) {
        break missingId;
      }

      id = R.id.iv_bottom_wantlianmai;
      ImageView ivBottomWantlianmai = (ImageView) rootView.findViewById(id);
      if (ivBottomWantlianmai == null) {
        break missingId;
      }

      id = R.id.iv_close_fun;
      ImageView ivCloseFun = (ImageView) rootView.findViewById(id);
      if (ivCloseFun == null) {
        break missingId;
      }

      id = R.id.tv_bottom_unread;
      TextView tvBottomUnread = (TextView) rootView.findViewById(id);
      if (tvBottomUnread == null) {
        break missingId;
      }

      // Reached only when every lookup found a view.
      return new LayoutBottomiconRoomBinding((LinearLayout) rootView, privateLayout, ivBottomArrow,
          ivBottomEdit, ivBottomGame, ivBottomGift, ivBottomMore, ivBottomPrivate, ivBottomShare,
          ivBottomWan, ivBottomWantlianmai, ivCloseFun, tvBottomUnread);
    }
    // Example: with only iv_close_fun absent, ten lookups pass and the eleventh breaks out with id
    // equal to R.id.iv_close_fun, so the message ends with package:id/iv_close_fun.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
