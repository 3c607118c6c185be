/*
 * Wraps the layout_startshow_view tree, which holds a title EditText, several ImageView and
 * TextView controls, LinearLayout rows and a KaiBoShareView. inflate builds the tree and passes it
 * to bind, which finds all nineteen children by id in a fixed order. It builds the binding only if
 * every one exists. The first missing id aborts with a NullPointerException naming it, and a view
 * of the wrong class aborts with a ClassCastException at its cast. After that, callers read the
 * public final fields and never look views up themselves.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.start.share.KaiBoShareView;

/**
 * Binding for the layout_startshow_view layout. Each field is a required view, and the root must be
 * a ConstraintLayout.
 */
public final class LayoutStartshowViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beautyLL;

  @NonNull
  public final LinearLayout channelLL;

  @NonNull
  public final LinearLayout coverHintLayout;

  @NonNull
  public final LinearLayout definitionLL;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout gameRotateLL;

  @NonNull
  public final ImageView ivCloseStartview;

  @NonNull
  public final ImageView ivCoverStartview;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivRotate;

  /**
   * The only field of an app-defined view type; bind casts the found view to KaiBoShareView, so
   * the layout must declare that class under live_type_view.
   */
  @NonNull
  public final KaiBoShareView liveTypeView;

  @NonNull
  public final LinearLayout locationLL;

  @NonNull
  public final ImageView rvRandom;

  @NonNull
  public final TextView tvChangeCover;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvStartshowStartview;

  /**
   * Private so instances come only from bind after every lookup has succeeded, which is what makes
   * all the final fields non-null for the binding's whole life.
   */
  private LayoutStartshowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beautyLL, @NonNull LinearLayout channelLL,
      @NonNull LinearLayout coverHintLayout, @NonNull LinearLayout definitionLL,
      @NonNull EditText etTitle, @NonNull LinearLayout gameRotateLL,
      @NonNull ImageView ivCloseStartview, @NonNull ImageView ivCoverStartview,
      @NonNull ImageView ivMirror, @NonNull ImageView ivRotate,
      @NonNull KaiBoShareView liveTypeView, @NonNull LinearLayout locationLL,
      @NonNull ImageView rvRandom, @NonNull TextView tvChangeCover, @NonNull TextView tvChannel,
      @NonNull TextView tvDefinition, @NonNull TextView tvLocation, @NonNull TextView tvRotate,
      @NonNull TextView tvStartshowStartview) {
    this.rootView = rootView;
    this.beautyLL = beautyLL;
    this.channelLL = channelLL;
    this.coverHintLayout = coverHintLayout;
    this.definitionLL = definitionLL;
    this.etTitle = etTitle;
    this.gameRotateLL = gameRotateLL;
    this.ivCloseStartview = ivCloseStartview;
    this.ivCoverStartview = ivCoverStartview;
    this.ivMirror = ivMirror;
    this.ivRotate = ivRotate;
    this.liveTypeView = liveTypeView;
    this.locationLL = locationLL;
    this.rvRandom = rvRandom;
    this.tvChangeCover = tvChangeCover;
    this.tvChannel = tvChannel;
    this.tvDefinition = tvDefinition;
    this.tvLocation = tvLocation;
    this.tvRotate = tvRotate;
    this.tvStartshowStartview = tvStartshowStartview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartshowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree, the same as inflate(inflater, null, false): the root gets no
    // parent layout params and the caller attaches it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartshowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root itself rather than the
    // parent; with a non-null parent, the root still gets layout params made for that parent.
    View root = inflater.inflate(R.layout.layout_startshow_view, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the return value the binding's own root; parent must be
      // non-null on this path or addView cannot be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartshowViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name it.
    int id;
    // Lookups run in a fixed order; the first null result breaks out of this block and skips every
    // later lookup and the constructor.
    missingId: {
      id = R.id.beautyLL;
      // The explicit cast runs before the null check; a null result casts without error, so only a
      // view of another class fails here, with a ClassCastException instead of the missing-view
      // message.
      LinearLayout beautyLL = (LinearLayout) rootView.findViewById(id);
      if (beautyLL == null) {
        break missingId;
      }

      id = R.id.channelLL;
      LinearLayout channelLL = (LinearLayout) rootView.findViewById(id);
      if (channelLL == null) {
        break missingId;
      }

      id = R.id.cover_hint_layout;
      LinearLayout coverHintLayout = (LinearLayout) rootView.findViewById(id);
      if (coverHintLayout == null) {
        break missingId;
      }

      id = R.id.definitionLL;
      LinearLayout definitionLL = (LinearLayout) rootView.findViewById(id);
      if (definitionLL == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = (EditText) rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.game_rotate_LL;
      LinearLayout gameRotateLL = (LinearLayout) rootView.findViewById(id);
      if (gameRotateLL == null) {
        break missingId;
      }

      id = R.id.iv_close_startview;
      ImageView ivCloseStartview = (ImageView) rootView.findViewById(id);
      if (ivCloseStartview == null) {
        break missingId;
      }

      id = R.id.iv_cover_startview;
      ImageView ivCoverStartview = (ImageView) rootView.findViewById(id);
      if (ivCoverStartview == null) {
        break missingId;
      }

      id = R.id.iv_mirror;
      ImageView ivMirror = (ImageView) rootView.findViewById(id);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = (ImageView) rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.live_type_view;
      KaiBoShareView liveTypeView = (KaiBoShareView) rootView.findViewById(id);
      if (liveTypeView == null) {
        break missingId;
      }

      id = R.id.locationLL;
      LinearLayout locationLL = (LinearLayout) rootView.findViewById(id);
      if (locationLL == null) {
        break missingId;
      }

      id = R.id.rv_random;
      ImageView rvRandom = (ImageView) rootView.findViewById(id);
      if (rvRandom == null) {
        break missingId;
      }

      id = R.id.tv_change_cover;
      TextView tvChangeCover = (TextView) rootView.findViewById(id);
      if (tvChangeCover == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = (TextView) rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_definition;
      TextView tvDefinition = (TextView) rootView.findViewById(id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      TextView tvRotate = (TextView) rootView.findViewById(id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_startshow_startview;
      TextView tvStartshowStartview = (TextView) rootView.findViewById(id);
      if (tvStartshowStartview == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast requires the top element
      // of layout_startshow_view to be a ConstraintLayout.
      return new LayoutStartshowViewBinding((ConstraintLayout) rootView, beautyLL, channelLL,
          coverHintLayout, definitionLL, etTitle, gameRotateLL, ivCloseStartview, ivCoverStartview,
          ivMirror, ivRotate, liveTypeView, locationLL, rvRandom, tvChangeCover, tvChannel,
          tvDefinition, tvLocation, tvRotate, tvStartshowStartview);
    }
    // For example, if tv_channel were absent, id would still hold R.id.tv_channel and the message
    // would end with its resource name, such as package:id/tv_channel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
