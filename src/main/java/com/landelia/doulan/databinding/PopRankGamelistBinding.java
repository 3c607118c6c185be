/*
 * Inflates the pop_rank_gamelist layout, or wraps a tree that was already inflated, and exposes
 * the root and its MyRecyclerView rv_games as final fields. Both inflate variants finish in bind,
 * and bind is the only place the tree is checked. If rv_games is missing, no binding is built and
 * the call throws a NullPointerException that names the resource.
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

public final class PopRankGamelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyRecyclerView rvGames;

  private PopRankGamelistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MyRecyclerView rvGames) {
    this.rootView = rootView;
    this.container = container;
    this.rvGames = rvGames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRankGamelistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRankGamelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it. The false leaves
    // attaching to the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_rank_gamelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRankGamelistBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the given root is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      MyRecyclerView rvGames = rootView.findViewById(R.id.rv_games);
      if (rvGames == null) {
        id = R.id.rv_games;
        break missingId;
      }

      return new PopRankGamelistBinding((LinearLayout) rootView, container, rvGames);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
