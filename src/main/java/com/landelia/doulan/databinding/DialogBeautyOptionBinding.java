/*
 * Binds the dialog_beauty_option layout, whose LinearLayout root holds a single custom
 * BeautyOptionView. inflate creates the tree, attaches it to a parent only when asked, and passes
 * it to bind. bind looks up that one view and throws NullPointerException naming ob_view if it is
 * missing.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.beauty.view.BeautyOptionView;

/**
 * 美颜选项弹窗布局
 */
public final class DialogBeautyOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with ID ob_view, the only child this binding exposes.
   */
  @NonNull
  public final BeautyOptionView optionView;

  private DialogBeautyOptionBinding(@NonNull LinearLayout rootView,
      @NonNull BeautyOptionView optionView) {
    this.rootView = rootView;
    this.optionView = optionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent supplies only the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_beauty_option, parent, false);
    if (attachToParent) {
      // attachToParent must be false when parent is null, since this call does not check it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With a single lookup, ob_view is the only ID the exception can ever name.
      id = R.id.ob_view;
      BeautyOptionView optionView = rootView.findViewById(id);
      if (optionView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new DialogBeautyOptionBinding((LinearLayout) rootView, optionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
