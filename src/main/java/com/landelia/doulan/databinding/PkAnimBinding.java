/*
 * Binds the pk_anim layout, whose root is a MotionLayout, to typed fields. These are a Button, two
 * ConstraintLayouts, two Guidelines, an SVGAImageView, plain and rounded image views and two
 * TextViews. The inflate overloads create the tree and pass it to bind. bind looks up each child
 * in a fixed order and turns the first missing ID into a NullPointerException carrying its
 * resource name. The root is held twice, as rootView behind getRoot and as the public motionLayout
 * field, and both refer to one object.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class PkAnimBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button btClick;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final SVGAImageView imageView;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final RoundedImageView ivEndAvatar;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RoundedImageView ivStartAvatar;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private PkAnimBinding(@NonNull MotionLayout rootView, @NonNull Button btClick,
      @NonNull ConstraintLayout clEnd, @NonNull ConstraintLayout clStart,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull SVGAImageView imageView,
      @NonNull ImageView ivEnd, @NonNull RoundedImageView ivEndAvatar, @NonNull ImageView ivStart,
      @NonNull RoundedImageView ivStartAvatar, @NonNull MotionLayout motionLayout,
      @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.btClick = btClick;
    this.clEnd = clEnd;
    this.clStart = clStart;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView = imageView;
    this.ivEnd = ivEnd;
    this.ivEndAvatar = ivEndAvatar;
    this.ivStart = ivStart;
    this.ivStartAvatar = ivStartAvatar;
    this.motionLayout = motionLayout;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // The declared return type narrows ViewBinding's View to MotionLayout, so callers can use
    // MotionLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static PkAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the MotionLayout root is inflated detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the MotionLayout root itself. The parent, if
    // any, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.pk_anim, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkAnimBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and leave the block at the first null, so only the earliest
    // missing ID in this sequence is reported.
    missingId: {
      id = R.id.bt_click;
      Button btClick = rootView.findViewById(id);
      if (btClick == null) {
        break missingId;
      }

      id = R.id.cl_end;
      ConstraintLayout clEnd = rootView.findViewById(id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.cl_start;
      ConstraintLayout clStart = rootView.findViewById(id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      SVGAImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_end_avatar;
      RoundedImageView ivEndAvatar = rootView.findViewById(id);
      if (ivEndAvatar == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_start_avatar;
      RoundedImageView ivStartAvatar = rootView.findViewById(id);
      if (ivStartAvatar == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root that is not a MotionLayout
      // throws ClassCastException before tv_end and tv_start are checked.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // The first argument and motionLayout are the same object. The second cast cannot fail once
      // the earlier one succeeded.
      return new PkAnimBinding((MotionLayout) rootView, btClick, clEnd, clStart, guideline2,
          guideline3, imageView, ivEnd, ivEndAvatar, ivStart, ivStartAvatar, motionLayout, tvEnd,
          tvStart);
    }
    // The numeric ID still held in id is converted to its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
