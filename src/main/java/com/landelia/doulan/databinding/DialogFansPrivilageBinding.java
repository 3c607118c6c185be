/*
 * Gives typed access to the child views of the dialog_fans_privilage layout, so callers do no
 * lookups of their own. Each inflate builds the layout and hands its root to bind. bind finds four
 * required children in a fixed order and either returns a binding holding them or throws naming
 * the first absent one. Every field is final and set once by the private constructor, so a binding
 * always reflects the one view tree it was built from.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogFansPrivilageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MediumTextView mediumTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogFansPrivilageBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull MediumTextView mediumTextView,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.mediumTextView = mediumTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a RelativeLayout, because the return casts it. Each lookup also casts, so a
   * view of the wrong type under one of these ids ends in ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static DialogFansPrivilageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = 2131296631;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296735;
      MediumTextView mediumTextView = (MediumTextView) rootView.findViewById(id);
      if (mediumTextView == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogFansPrivilageBinding((RelativeLayout) rootView, imageView, frameLayout,
          mediumTextView, recyclerView);
    }
    // The numeric id left by the failed lookup is turned into its resource name, so the message
    // names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFansPrivilageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansPrivilageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching nothing lets the root take layout params from parent;
    // attaching is done below, only when asked for.
    View root = inflater.inflate(R.layout.dialog_fans_privilage, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
