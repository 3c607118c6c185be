/*
 * Binds the layout_normal_flymsg layout to an avatar image, three NinePathCanvasView views and an
 * auto-fitting text view. Callers either inflate it or bind an existing root. bind looks up the
 * five ids in a fixed order and returns a binding holding all of them, or throws a
 * NullPointerException naming the first id not found. The root must be a RelativeLayout.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.roomflymsg.NinePathCanvasView;

import lib.shapeview.xfer.XfermodeImageView;

import me.grantland.widget.AutofitTextView;

/**
 * A view binding class for the layout layout_normal_flymsg.xml.
 */
public final class LayoutNormalFlymsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XfermodeImageView avatar;

  /**
   * imageOne, imageTwo and imageThree come from ids im1, im2 and im3, in that order.
   */
  @NonNull
  public final NinePathCanvasView imageOne;

  @NonNull
  public final NinePathCanvasView imageTwo;

  @NonNull
  public final NinePathCanvasView imageThree;

  /**
   * Filled from the view with id textview.
   */
  @NonNull
  public final AutofitTextView messageText;

  /**
   * Private. Only bind calls it, after every lookup has returned non-null.
   */
  private LayoutNormalFlymsgBinding(@NonNull RelativeLayout rootView,
      @NonNull XfermodeImageView avatar, @NonNull NinePathCanvasView imageOne,
      @NonNull NinePathCanvasView imageTwo, @NonNull NinePathCanvasView imageThree,
      @NonNull AutofitTextView messageText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalFlymsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalFlymsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent provide layout parameters without adding the view. The
    // explicit addView below does that only on request, and a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.layout_normal_flymsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalFlymsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On the first null lookup the break skips the constructor call, with id still set to that
    // lookup's id. For example, a missing im2 leaves id as R.id.im2, and im3 is never searched.
    missingId: {
      id = R.id.avatar;
      XfermodeImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.im1;
      NinePathCanvasView imageOne = rootView.findViewById(R.id.im1);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.im2;
      NinePathCanvasView imageTwo = rootView.findViewById(R.id.im2);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.im3;
      NinePathCanvasView imageThree = rootView.findViewById(R.id.im3);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.textview;
      AutofitTextView messageText = rootView.findViewById(R.id.textview);
      if (messageText == null) {
        break missingId;
      }

      return new LayoutNormalFlymsgBinding((RelativeLayout) rootView, avatar, imageOne, imageTwo,
          imageThree, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
