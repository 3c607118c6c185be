/*
 * Binds the tree inflated from layout_bottomicon_room_anchor, a LinearLayout root, to twenty typed
 * descendants: a RelativeLayout, eighteen ImageViews and a TextView. Its ids include all twelve
 * that LayoutBottomiconRoomBinding looks up, plus eight more, so the two bindings have same-named
 * fields for the shared views while each checks only its own layout. The inflate overloads create
 * the root and pass it to bind. bind finds the children in a fixed order and throws, naming the
 * first id not found; otherwise the private constructor stores them and getRoot returns the root.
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

public final class LayoutBottomiconRoomAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout privateLayout;

  /**
   * Bound to id close_user_connect_mic, which unlike the other ImageView ids has no iv_ prefix.
   */
  @NonNull
  public final ImageView ivCloseUserConnectMic;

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
  public final ImageView ivBottomMore1;

  @NonNull
  public final ImageView ivBottomOver;

  @NonNull
  public final ImageView ivBottomPk;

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
  public final ImageView ivCloseRound;

  @NonNull
  public final ImageView ivConnectMicSwitch;

  @NonNull
  public final ImageView ivPlayGame;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvBottomUnread;

  /**
   * Private, so an instance exists only after bind has found all twenty views.
   */
  private LayoutBottomiconRoomAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout privateLayout, @NonNull ImageView ivCloseUserConnectMic,
      @NonNull ImageView ivBottomArrow, @NonNull ImageView ivBottomEdit,
      @NonNull ImageView ivBottomGame, @NonNull ImageView ivBottomGift,
      @NonNull ImageView ivBottomMore, @NonNull ImageView ivBottomMore1,
      @NonNull ImageView ivBottomOver, @NonNull ImageView ivBottomPk,
      @NonNull ImageView ivBottomPrivate, @NonNull ImageView ivBottomShare,
      @NonNull ImageView ivBottomWan, @NonNull ImageView ivBottomWantlianmai,
      @NonNull ImageView ivCloseFun, @NonNull ImageView ivCloseRound,
      @NonNull ImageView ivConnectMicSwitch, @NonNull ImageView ivPlayGame,
      @NonNull ImageView ivTask, @NonNull TextView tvBottomUnread) {
    // Argument order must match bind's call, since most parameters share the ImageView type and a
    // swapped pair would still compile.
    this.rootView = rootView;
    this.privateLayout = privateLayout;
    this.ivCloseUserConnectMic = ivCloseUserConnectMic;
    this.ivBottomArrow = ivBottomArrow;
    this.ivBottomEdit = ivBottomEdit;
    this.ivBottomGame = ivBottomGame;
    this.ivBottomGift = ivBottomGift;
    this.ivBottomMore = ivBottomMore;
    this.ivBottomMore1 = ivBottomMore1;
    this.ivBottomOver = ivBottomOver;
    this.ivBottomPk = ivBottomPk;
    this.ivBottomPrivate = ivBottomPrivate;
    this.ivBottomShare = ivBottomShare;
    this.ivBottomWan = ivBottomWan;
    this.ivBottomWantlianmai = ivBottomWantlianmai;
    this.ivCloseFun = ivCloseFun;
    this.ivCloseRound = ivCloseRound;
    this.ivConnectMicSwitch = ivConnectMicSwitch;
    this.ivPlayGame = ivPlayGame;
    this.ivTask = ivTask;
    this.tvBottomUnread = tvBottomUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomiconRoomAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomiconRoomAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root LayoutParams from parent yet returns the
    // root itself, which bind needs; true would make inflate return parent.
    View root = inflater.inflate(R.layout.layout_bottomicon_room_anchor, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomiconRoomAnchorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id name, from bottom_privateRL to tv_bottom_unread. The
    // block is left at the first null result with id still set, so that order decides which single
    // missing id is reported.
    missingId: {
      // The field is privateLayout but its id is bottom_privateRL.
      id = R.id.bottom_privateRL;
      RelativeLayout privateLayout = (RelativeLayout) rootView.findViewById(id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.close_user_connect_mic;
      ImageView ivCloseUserConnectMic = (ImageView) rootView.findViewById(id);
      if (ivCloseUserConnectMic == null) {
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

      // iv_bottom_more1 is a separate id from iv_bottom_more, and both must exist in the layout.
      id = R.id.iv_bottom_more1;
      ImageView ivBottomMore1 = (ImageView) rootView.findViewById(id);
      if (ivBottomMore1 == null) {
        break missingId;
      }

      id = R.id.iv_bottom_over;
      ImageView ivBottomOver = (ImageView) rootView.findViewById(id);
      if (ivBottomOver == null) {
        break missingId;
      }

      id = R.id.iv_bottom_pk;
      ImageView ivBottomPk = (ImageView) rootView.findViewById(id);
      if (ivBottomPk == null) {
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

      id = R.id.iv_close_round;
      ImageView ivCloseRound = (ImageView) rootView.findViewById(id);
      if (ivCloseRound == null) {
        break missingId;
      }

      id = R.id.iv_connect_mic_switch;
      ImageView ivConnectMicSwitch = (ImageView) rootView.findViewById(id);
      if (ivConnectMicSwitch == null) {
        break missingId;
      }

      id = R.id.iv_play_game;
      ImageView ivPlayGame = (ImageView) rootView.findViewById(id);
      if (ivPlayGame == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = (ImageView) rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      // This is the only TextView here; a view of another class under this id makes the cast throw
      // ClassCastException.
      id = R.id.tv_bottom_unread;
      TextView tvBottomUnread = (TextView) rootView.findViewById(id);
      if (tvBottomUnread == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every field is non-null.
      return new LayoutBottomiconRoomAnchorBinding((LinearLayout) rootView, privateLayout,
          ivCloseUserConnectMic, ivBottomArrow, ivBottomEdit, ivBottomGame, ivBottomGift,
          ivBottomMore, ivBottomMore1, ivBottomOver, ivBottomPk, ivBottomPrivate, ivBottomShare,
          ivBottomWan, ivBottomWantlianmai, ivCloseFun, ivCloseRound, ivConnectMicSwitch,
          ivPlayGame, ivTask, tvBottomUnread);
    }
    // Example: if iv_task alone is absent, eighteen lookups pass and the block exits at the
    // nineteenth with id equal to R.id.iv_task, so the message ends with its full name,
    // package:id/iv_task.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
