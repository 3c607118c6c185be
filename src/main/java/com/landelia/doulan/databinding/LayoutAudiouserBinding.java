/*
 * Wraps the tree inflated from layout_audiouser and exposes typed, non-null references to thirteen
 * of its descendant views, so callers need no findViewById calls of their own. Both inflate
 * overloads create the root view and pass it to bind. bind looks each child up in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. The root itself
 * must be a LinearLayout, since bind casts it. All fields are final, so a binding never changes
 * once built.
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
import com.landelia.doulan.widget.view.audioroom.AudioItemUser;
import com.opensource.svgaplayer.SVGAImageView;

import lib.shapeview.xfer.XfermodeImageView;

public final class LayoutAudiouserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShengbo;

  @NonNull
  public final XfermodeImageView ivZhuchi;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView tvZhuchi;

  /**
   * The eight user fields map one-to-one to ids user1 through user8, so userN here is always the
   * view whose id is userN.
   */
  @NonNull
  public final AudioItemUser user1;

  @NonNull
  public final AudioItemUser user2;

  @NonNull
  public final AudioItemUser user3;

  @NonNull
  public final AudioItemUser user4;

  @NonNull
  public final AudioItemUser user5;

  @NonNull
  public final AudioItemUser user6;

  @NonNull
  public final AudioItemUser user7;

  @NonNull
  public final AudioItemUser user8;

  @NonNull
  public final RelativeLayout zhuchiRL;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutAudiouserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShengbo,
      @NonNull XfermodeImageView ivZhuchi, @NonNull SVGAImageView svgaView,
      @NonNull TextView tvZhuchi, @NonNull AudioItemUser user1, @NonNull AudioItemUser user2,
      @NonNull AudioItemUser user3, @NonNull AudioItemUser user4, @NonNull AudioItemUser user5,
      @NonNull AudioItemUser user6, @NonNull AudioItemUser user7, @NonNull AudioItemUser user8,
      @NonNull RelativeLayout zhuchiRL) {
    this.rootView = rootView;
    this.ivShengbo = ivShengbo;
    this.ivZhuchi = ivZhuchi;
    this.svgaView = svgaView;
    this.tvZhuchi = tvZhuchi;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.user4 = user4;
    this.user5 = user5;
    this.user6 = user6;
    this.user7 = user7;
    this.user8 = user8;
    this.zhuchiRL = zhuchiRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudiouserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudiouserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from parent while
    // still returning the layout's own root, which bind needs; with true, inflate would return
    // parent instead.
    View root = inflater.inflate(R.layout.layout_audiouser, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudiouserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left at the first null lookup, which skips the constructor and keeps id
    // set to the failing id, so only the first absent view is reported even when several are
    // missing.
    missingId: {
      id = R.id.iv_shengbo;
      ImageView ivShengbo = (ImageView) rootView.findViewById(id);
      if (ivShengbo == null) {
        break missingId;
      }

      id = R.id.iv_zhuchi;
      XfermodeImageView ivZhuchi = (XfermodeImageView) rootView.findViewById(id);
      if (ivZhuchi == null) {
        break missingId;
      }

      // The field is svgaView but its id is svgaview.
      id = R.id.svgaview;
      SVGAImageView svgaView = (SVGAImageView) rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.tv_zhuchi;
      TextView tvZhuchi = (TextView) rootView.findViewById(id);
      if (tvZhuchi == null) {
        break missingId;
      }

      id = R.id.user1;
      AudioItemUser user1 = (AudioItemUser) rootView.findViewById(id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user2;
      AudioItemUser user2 = (AudioItemUser) rootView.findViewById(id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user3;
      AudioItemUser user3 = (AudioItemUser) rootView.findViewById(id);
      if (user3 == null) {
        break missingId;
      }

      id = R.id.user4;
      AudioItemUser user4 = (AudioItemUser) rootView.findViewById(id);
      if (user4 == null) {
        break missingId;
      }

      id = R.id.user5;
      AudioItemUser user5 = (AudioItemUser) rootView.findViewById(id);
      if (user5 == null) {
        break missingId;
      }

      id = R.id.user6;
      AudioItemUser user6 = (AudioItemUser) rootView.findViewById(id);
      if (user6 == null) {
        break missingId;
      }

      id = R.id.user7;
      AudioItemUser user7 = (AudioItemUser) rootView.findViewById(id);
      if (user7 == null) {
        break missingId;
      }

      id = R.id.user8;
      AudioItemUser user8 = (AudioItemUser) rootView.findViewById(id);
      if (user8 == null) {
        break missingId;
      }

      id = R.id.zhuchiRL;
      RelativeLayout zhuchiRL = (RelativeLayout) rootView.findViewById(id);
      if (zhuchiRL == null) {
        break missingId;
      }

      return new LayoutAudiouserBinding((LinearLayout) rootView, ivShengbo, ivZhuchi, svgaView,
          tvZhuchi, user1, user2, user3, user4, user5, user6, user7, user8, zhuchiRL);
    }
    // Example: if only iv_zhuchi is absent, the block exits at the second lookup with id equal to
    // R.id.iv_zhuchi, and getResourceName returns its full name in the form package:id/iv_zhuchi
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
