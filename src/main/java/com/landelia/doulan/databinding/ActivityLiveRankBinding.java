/*
 * Inflates or wraps the live-rank activity layout and exposes its root LinearLayout, a
 * LinearLayout container and a LiveRankTopView as typed fields. Callers either inflate, which
 * builds the view tree from the layout resource and hands it to bind, or call bind on a tree that
 * already exists. bind resolves each child by id and throws a NullPointerException naming the
 * first absent id, so any instance that is built holds non-null views.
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
import com.landelia.doulan.newpro.module.live.view.LiveRankTopView;

public final class ActivityLiveRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentLL;

  @NonNull
  public final LinearLayout rootViewGroup;

  @NonNull
  public final LiveRankTopView tlRankGift;

  /**
   * Private, so instances come only from bind, after it has checked every lookup.
   */
  private ActivityLiveRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fragmentLL,
      @NonNull LinearLayout rootViewGroup, @NonNull LiveRankTopView tlRankGift) {
    this.rootView = rootView;
    this.fragmentLL = fragmentLL;
    this.rootViewGroup = rootViewGroup;
    this.tlRankGift = tlRankGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters; attaching, when asked for, is
    // done separately by addView.
    View root = inflater.inflate(R.layout.activity_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRankBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.fragmentLL;
      LinearLayout fragmentLL = rootView.findViewById(id);
      if (fragmentLL == null) {
        break missingId;
      }

      // rootViewGroup is the root itself cast to LinearLayout, not a looked-up child, so it cannot
      // be missing; a root of another type throws ClassCastException here.
      LinearLayout rootViewGroup = (LinearLayout) rootView;

      id = R.id.live_rank_top;
      LiveRankTopView tlRankGift = rootView.findViewById(id);
      if (tlRankGift == null) {
        break missingId;
      }

      return new ActivityLiveRankBinding((LinearLayout) rootView, fragmentLL, rootViewGroup,
          tlRankGift);
    }
    // Reached only by break, when id still holds the id that failed; for example, a missing
    // live_rank_top makes getResourceName return that entry's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
