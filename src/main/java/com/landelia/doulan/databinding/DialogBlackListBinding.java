/*
 * Binds the dialog_black_list layout, exposing an AppCompatImageView, a content LinearLayout, a
 * FrameLayout, an inner RelativeLayout and a RecyclerView under a RelativeLayout root. inflate
 * creates the tree, optionally attaches it, and passes it to bind, which can also wrap a view
 * inflated elsewhere. bind looks up each ID in order and throws on the first one absent, so a
 * returned binding has no null fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * 黑名单弹窗布局
 */
public final class DialogBlackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view with ID top_view, which must be an AppCompatImageView or a subclass; a view of
   * another type under that ID fails with ClassCastException during bind.
   */
  @NonNull
  public final AppCompatImageView closeImage;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final FrameLayout frameContainer;
  /**
   * Holds the view with ID list_container.
   */
  @NonNull
  public final RelativeLayout listContainer;
  /**
   * Holds the view with ID recycler_view; the binding sets no adapter or layout manager, so the
   * list shows no items until the caller sets them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogBlackListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout listContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that a non-null parent supplies only LayoutParams and bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_black_list, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlackListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break carries the missing ID to the error path
      // below.
      id = R.id.top_view;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all five IDs were found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, independent of the child lookups.
      return new DialogBlackListBinding((RelativeLayout) rootView, closeImage, contentLayout,
          frameContainer, listContainer, recyclerView);
    }
    // The message carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
