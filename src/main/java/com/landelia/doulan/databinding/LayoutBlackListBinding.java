/*
 * Binds the tree inflated from layout_black_list, whose root is a RelativeLayout, to seven typed
 * descendants: four RelativeLayouts, an ImageView, a MyRecyclerView and a MediumTextView. The
 * inflate overloads create the root and hand it to bind, which finds each child in a fixed order
 * and throws naming the first id not found. bind casts the root to RelativeLayout, so a root of
 * another type fails with ClassCastException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class LayoutBlackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final MediumTextView titleText;

  /**
   * Private, so instances exist only through bind once all seven views are found.
   */
  private LayoutBlackListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView imageView, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull MyRecyclerView recyclerView,
      @NonNull MediumTextView titleText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's LayoutParams, while false keeps the return value as the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.layout_black_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlackListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block at the first null lookup keeps id at the failing id; views listed later
    // are not examined, so only one missing id is reported.
    missingId: {
      // Field names differ from ids here: topLayout, bottomLayout, leftLayout and rightLayout map
      // to topRL, bottomRL, leftRL and rightRL, and titleText maps to title_text.
      id = R.id.topRL;
      RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottomRL;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftLayout = (RelativeLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightLayout = (RelativeLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view with this id that is not a MyRecyclerView makes the cast throw ClassCastException
      // rather than reach the missing-view path.
      MyRecyclerView recyclerView = (MyRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumTextView titleText = (MediumTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutBlackListBinding((RelativeLayout) rootView, topLayout, bottomLayout,
          imageView, leftLayout, rightLayout, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
