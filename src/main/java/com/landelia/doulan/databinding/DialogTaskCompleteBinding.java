/*
 * Binds the dialog_task_complete layout: an image and a StrokeTextView count under a
 * ConstraintLayout root, with the root also exposed as layoutView. The inflate overloads create
 * the tree and pass it to bind. bind checks the two looked-up children and throws with the first
 * missing one's resource name. Otherwise bind returns a binding whose fields are fixed for its
 * lifetime.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.live.view.StrokeTextView;

public final class DialogTaskCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final StrokeTextView tvGiftCount;

  /**
   * layoutView and rootView receive the same object from bind. Code using either one affects the
   * same view.
   */
  private DialogTaskCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutView,
      @NonNull StrokeTextView tvGiftCount) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutView = layoutView;
    this.tvGiftCount = tvGiftCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_task_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskCompleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID.
    int id;
    missingId: {
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      // No lookup is needed because layoutView is the root itself. The cast happens between the
      // two lookups, so a wrong root type fails here even when imageView was found.
      ConstraintLayout layoutView = (ConstraintLayout) rootView;

      // StrokeTextView is the app's own view class. The view with ID tv_gift_count must be that
      // type for the generic cast to pass.
      StrokeTextView tvGiftCount = rootView.findViewById(R.id.tv_gift_count);
      if (tvGiftCount == null) {
        id = R.id.tv_gift_count;
        break missingId;
      }

      // The root is cast a second time for the rootView argument. It is the same instance already
      // stored in layoutView.
      return new DialogTaskCompleteBinding((ConstraintLayout) rootView, imageView, layoutView,
          tvGiftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
