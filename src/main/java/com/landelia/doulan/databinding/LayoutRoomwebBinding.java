/*
 * Binds R.layout.layout_roomweb to typed, non-null fields. Either inflate overload inflates the
 * layout and hands the root to bind, which looks up each id in a fixed order and either builds the
 * binding or throws, naming the first id that has no view.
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
import com.landelia.tbs.WebView;

/**
 * Fields are final and set only by the private constructor after every lookup has succeeded.
 */
public final class LayoutRoomwebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout gameFL;

  @NonNull
  public final ImageView ivGamemore;

  @NonNull
  public final LinearLayout moreLL;

  @NonNull
  public final View touchView;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final View vLineGift;

  /**
   * Typed as com.landelia.tbs.WebView, so callers get that class's API rather than the platform
   * one.
   */
  @NonNull
  public final WebView wvGame;

  private LayoutRoomwebBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout gameFL,
      @NonNull ImageView ivGamemore, @NonNull LinearLayout moreLL, @NonNull View touchView,
      @NonNull TextView tvChat, @NonNull TextView tvGame, @NonNull TextView tvGift,
      @NonNull View vLineGift, @NonNull WebView wvGame) {
    this.rootView = rootView;
    this.gameFL = gameFL;
    this.ivGamemore = ivGamemore;
    this.moreLL = moreLL;
    this.touchView = touchView;
    this.tvChat = tvChat;
    this.tvGame = tvGame;
    this.tvGift = tvGift;
    this.vLineGift = vLineGift;
    this.wvGame = wvGame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_roomweb, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomwebBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported in the exception below.
    int id;
    // A break leaves the block with id set to the failed lookup, skipping the return below.
    missingId: {
      id = R.id.gameFL;
      FrameLayout gameFL = (FrameLayout) rootView.findViewById(id);
      if (gameFL == null) {
        break missingId;
      }

      id = R.id.iv_gamemore;
      ImageView ivGamemore = (ImageView) rootView.findViewById(id);
      if (ivGamemore == null) {
        break missingId;
      }

      id = R.id.moreLL;
      LinearLayout moreLL = (LinearLayout) rootView.findViewById(id);
      if (moreLL == null) {
        break missingId;
      }

      id = R.id.touchView;
      // No cast is applied, so a view of any class with this id passes; vLineGift works the same
      // way.
      View touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = (TextView) rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = (TextView) rootView.findViewById(id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = (TextView) rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.v_line_gift;
      View vLineGift = rootView.findViewById(id);
      if (vLineGift == null) {
        break missingId;
      }

      id = R.id.wv_game;
      // The cast is to com.landelia.tbs.WebView, not android.webkit.WebView, so the wv_game view
      // in the layout must be of that class.
      WebView wvGame = (WebView) rootView.findViewById(id);
      if (wvGame == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new LayoutRoomwebBinding((RelativeLayout) rootView, gameFL, ivGamemore, moreLL,
          touchView, tvChat, tvGame, tvGift, vLineGift, wvGame);
    }
    // Resolves the failing id to its package:id/entry name for the message, for example one ending
    // in id/tv_chat when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
