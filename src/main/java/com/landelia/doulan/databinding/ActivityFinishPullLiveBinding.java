/*
 * Binds the activity_finish_pull_live layout, whose ConstraintLayout root also serves as the
 * content field. inflate builds the tree and hands it to bind. bind takes the root as content
 * without a lookup, then searches for a RoundedImageView, an ImageView and a LinearLayout by id.
 * If any of those three is missing, it throws a NullPointerException naming it.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The holder keeps four distinct view references, since rootView and content point at one object.
 */
public final class ActivityFinishPullLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content is the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout bottomLayout;

  private ActivityFinishPullLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RoundedImageView imgHead,
      @NonNull ImageView imageView, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.content = content;
    this.imgHead = imgHead;
    this.imageView = imageView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishPullLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached. The caller decides where to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishPullLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, and addView below is the only step that
    // attaches it.
    View root = inflater.inflate(R.layout.activity_finish_pull_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishPullLiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is not looked up, so it can never be the missing id. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.img_head;
      RoundedImageView imgHead = (RoundedImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      // imageView is the view under iv_live_end, not under an id matching its name.
      id = R.id.iv_live_end;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // content appears twice because one object fills both the private root and the public
      // content field.
      return new ActivityFinishPullLiveBinding(content, content, imgHead,
          imageView, bottomLayout);
    }
    // Only a missing img_head, iv_live_end or ll_bottom can lead here, and id names the first of
    // them that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
