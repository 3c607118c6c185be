/*
 * Inflates the pop_rank_giftlist layout, or wraps an existing tree, and exposes its LinearLayout
 * root and the MyRecyclerView rv_gifts. Every path ends in bind, which checks that rv_gifts exists
 * and builds the binding only then. Otherwise it throws a NullPointerException carrying the
 * resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class PopRankGiftlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyRecyclerView rvGifts;

  private PopRankGiftlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MyRecyclerView rvGifts) {
    this.rootView = rootView;
    this.container = container;
    this.rvGifts = rvGifts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRankGiftlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, so the caller must place the
    // root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRankGiftlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added explicitly only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.pop_rank_giftlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRankGiftlistBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a LinearLayout fails with ClassCastException
    // rather than the missing-view error.
    LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      MyRecyclerView rvGifts = rootView.findViewById(R.id.rv_gifts);
      if (rvGifts == null) {
        id = R.id.rv_gifts;
        break missingId;
      }

      return new PopRankGiftlistBinding((LinearLayout) rootView, container, rvGifts);
    }
    // Reached only when rv_gifts was not found; id then holds its resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
