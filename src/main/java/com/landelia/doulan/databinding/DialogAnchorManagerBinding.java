/*
 * Inflates or wraps the dialog_anchor_manager layout and keeps typed references to its
 * RelativeLayout root and seven child views, so callers reach them without their own findViewById
 * calls. The one-argument inflate delegates to the three-argument one, which inflates without
 * attaching, adds the root to the parent only on request, and hands the root to bind. bind
 * resolves every required ID in a fixed order and either builds the immutable holder or throws on
 * the first ID it cannot find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * 主播管理弹窗布局
 */
public final class DialogAnchorManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view with ID top_view. Field names do not follow ID names here: frameOne comes from
   * frame_container, and the other frames from frame_two to frame_five.
   */
  @NonNull
  public final CardView cardView;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final FrameLayout frameOne;
  @NonNull
  public final FrameLayout frameTwo;
  @NonNull
  public final FrameLayout frameThree;
  @NonNull
  public final FrameLayout frameFour;
  @NonNull
  public final FrameLayout frameFive;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field of an instance is
   * ever null.
   */
  private DialogAnchorManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree, @NonNull FrameLayout frameFour,
      @NonNull FrameLayout frameFive) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearLayout = linearLayout;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.frameFive = frameFive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no LayoutParams for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply the root's LayoutParams, while attaching
    // is left to the explicit addView below so the inflated view, not the parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.dialog_anchor_manager, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id always holds the ID currently being looked up, so a break leaves it naming the first
      // missing view; if content_layout is absent, no frame lookup runs and the exception names
      // content_layout.
      id = R.id.top_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameOne = rootView.findViewById(id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = rootView.findViewById(id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameThree = rootView.findViewById(id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.frame_four;
      FrameLayout frameFour = rootView.findViewById(id);
      if (frameFour == null) {
        break missingId;
      }

      id = R.id.frame_five;
      FrameLayout frameFive = rootView.findViewById(id);
      if (frameFive == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogAnchorManagerBinding((RelativeLayout) rootView, cardView, linearLayout,
          frameOne, frameTwo, frameThree, frameFour, frameFive);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
