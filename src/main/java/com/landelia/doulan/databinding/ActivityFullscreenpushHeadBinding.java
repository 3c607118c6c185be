/*
 * Binds the activity_fullscreenpush_head layout, whose root is a FrameLayout, to typed fields.
 * inflate builds the view tree and bind looks up six children by id in order, failing with a
 * NullPointerException that names the first one absent. The contentFrame field is not looked up at
 * all; it is the root view itself.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.PeriscopeLayout;
import com.landelia.doulan.widget.view.edit.EditParentView;

public final class ActivityFullscreenpushHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditParentView editParentView;

  @NonNull
  public final FrameLayout glViewFrame;

  @NonNull
  public final LinearLayout glViewLinear;

  @NonNull
  public final PeriscopeLayout heartLayout;

  @NonNull
  public final ImageView screenBackground;

  /**
   * Same object as rootView, so it can never be missing, and getRoot returns this view too.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View statusView;

  private ActivityFullscreenpushHeadBinding(@NonNull FrameLayout rootView,
      @NonNull EditParentView editParentView, @NonNull FrameLayout glViewFrame,
      @NonNull LinearLayout glViewLinear, @NonNull PeriscopeLayout heartLayout,
      @NonNull ImageView screenBackground, @NonNull FrameLayout contentFrame,
      @NonNull View statusView) {
    this.rootView = rootView;
    this.editParentView = editParentView;
    this.glViewFrame = glViewFrame;
    this.glViewLinear = glViewLinear;
    this.heartLayout = heartLayout;
    this.screenBackground = screenBackground;
    this.contentFrame = contentFrame;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenpushHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenpushHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the root is added to the
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fullscreenpush_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenpushHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editParentView;
      EditParentView editParentView = (EditParentView) rootView.findViewById(id);
      if (editParentView == null) {
        break missingId;
      }

      id = R.id.glViewFL;
      FrameLayout glViewFrame = (FrameLayout) rootView.findViewById(id);
      if (glViewFrame == null) {
        break missingId;
      }

      id = R.id.glViewLL;
      LinearLayout glViewLinear = (LinearLayout) rootView.findViewById(id);
      if (glViewLinear == null) {
        break missingId;
      }

      id = R.id.heartPL;
      PeriscopeLayout heartLayout = (PeriscopeLayout) rootView.findViewById(id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.iv_screenbg;
      ImageView screenBackground = (ImageView) rootView.findViewById(id);
      if (screenBackground == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so no id is set and this step can never leave
      // the block; a root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      return new ActivityFullscreenpushHeadBinding((FrameLayout) rootView, editParentView,
          glViewFrame, glViewLinear, heartLayout, screenBackground, contentFrame, statusView);
    }
    // Reached only through a break, where id still holds the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
