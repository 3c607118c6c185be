/*
 * Holds typed references to the views of the activity_contribution_rank layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass the root to bind, which finds
 * an ImageView, two nested RelativeLayouts, two RecyclerViews and a divider View in a fixed order.
 * If all six are found, they become final fields; the first missing id is reported in a
 * NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityContributionRankBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot and cast to RelativeLayout only when bind
   * builds the result.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  private ActivityContributionRankBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull RelativeLayout headerLayout,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull RelativeLayout contentLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.headerLayout = headerLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if one is given, only supplies layout parameters here; the root is attached
    // separately so it stays the returned view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contribution_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContributionRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is reassigned before each search, so when the block is left by a break, id still names
    // the view that was not found. For example, with rv_hour present and rv_week missing, the
    // message names rv_week and rll_all is never checked.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rv_hour;
      RecyclerView firstList = rootView.findViewById(id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.rv_week;
      RecyclerView secondList = rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.rll_all;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.v;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ActivityContributionRankBinding((RelativeLayout) rootView, backImage, headerLayout,
          firstList, secondList, contentLayout, divider);
    }
    // This is reached only after a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
