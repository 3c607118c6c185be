/*
 * Wraps the inflated fragment_live_rank layout, holding its LinearLayout root, a MyRecyclerView
 * found at mv_list and a TextView found at tv_all_coin. inflate creates the tree and delegates to
 * bind. bind checks both ids in order and throws, naming the first missing one, rather than
 * returning a binding with a null field.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class FragmentLiveRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MyRecyclerView rankList;

  @NonNull
  public final TextView allCoinText;

  private FragmentLiveRankBinding(@NonNull LinearLayout rootLayout,
      @NonNull MyRecyclerView rankList, @NonNull TextView allCoinText) {
    this.rootLayout = rootLayout;
    this.rankList = rankList;
    this.allCoinText = allCoinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, the explicit addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If mv_list is absent the second lookup never runs, so id still names mv_list when the
    // exception is built.
    missingId: {
      id = R.id.mv_list;
      MyRecyclerView rankList = rootView.findViewById(R.id.mv_list);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.tv_all_coin;
      TextView allCoinText = rootView.findViewById(R.id.tv_all_coin);
      if (allCoinText == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentLiveRankBinding((LinearLayout) rootView, rankList, allCoinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
