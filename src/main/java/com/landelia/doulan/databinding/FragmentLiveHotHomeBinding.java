/*
 * Wraps the inflated fragment_live_hot_home layout in an object whose final fields hold its root
 * RelativeLayout and fifteen child views, so callers reach them without repeated lookups. Both
 * inflate overloads build the view tree from the layout and hand it to bind. bind finds each child
 * by id in a fixed order and passes them all to the private constructor. If a lookup fails, bind
 * stops there and throws with the resource name of the first missing id, so it never returns a
 * partly filled binding.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.view.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tmall.ultraviewpager.UltraViewPager;

public final class FragmentLiveHotHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root view to RelativeLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final WrapContentHeightViewPager listViewPager;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final UltraViewPager bannerPager;

  private FragmentLiveHotHomeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView ivMsg, @NonNull ImageView ivSecond,
      @NonNull ImageView ivThird, @NonNull WrapContentHeightViewPager listViewPager,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView roundedImage,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout layoutOne,
      @NonNull RelativeLayout layoutTwo, @NonNull RecyclerView recyclerViewFirst,
      @NonNull RecyclerView recyclerViewSecond, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView textView, @NonNull UltraViewPager bannerPager) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.ivMsg = ivMsg;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.listViewPager = listViewPager;
    this.contentLayout = contentLayout;
    this.roundedImage = roundedImage;
    this.scrollView = scrollView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
    this.bottomLayout = bottomLayout;
    this.textView = textView;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentLiveHotHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHotHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_live_hot_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveHotHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The RecyclerView field is found under the id accuse_count, and the TextView field further
      // down under suggest_chat_recycler; the field types decide the casts, not the id names, so a
      // view of another type at such an id fails with a ClassCastException.
      id = R.id.accuse_count;
      RecyclerView recyclerView = rootView.findViewById(R.id.accuse_count);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(R.id.iv_msg);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = rootView.findViewById(R.id.iv_second);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView ivThird = rootView.findViewById(R.id.iv_third);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.list_viewpager;
      WrapContentHeightViewPager listViewPager = rootView.findViewById(R.id.list_viewpager);
      if (listViewPager == null) {
        break missingId;
      }

      id = R.id.live_playback_layout;
      ConstraintLayout contentLayout = rootView.findViewById(R.id.live_playback_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rounded_image;
      RoundedImageView roundedImage = rootView.findViewById(R.id.rounded_image);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.layout_one;
      RelativeLayout layoutOne = rootView.findViewById(R.id.layout_one);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      RelativeLayout layoutTwo = rootView.findViewById(R.id.layout_two);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.recycler_view_first;
      RecyclerView recyclerViewFirst = rootView.findViewById(R.id.recycler_view_first);
      if (recyclerViewFirst == null) {
        break missingId;
      }

      id = R.id.recycler_view_second;
      RecyclerView recyclerViewSecond = rootView.findViewById(R.id.recycler_view_second);
      if (recyclerViewSecond == null) {
        break missingId;
      }

      id = R.id.ry_room_bottom;
      ConstraintLayout bottomLayout = rootView.findViewById(R.id.ry_room_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.suggest_chat_recycler;
      TextView textView = rootView.findViewById(R.id.suggest_chat_recycler);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vp_room_pager;
      UltraViewPager bannerPager = rootView.findViewById(R.id.vp_room_pager);
      if (bannerPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast of rootView throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentLiveHotHomeBinding((RelativeLayout) rootView, recyclerView, ivMsg, ivSecond,
          ivThird, listViewPager, contentLayout, roundedImage, scrollView, layoutOne, layoutTwo,
          recyclerViewFirst, recyclerViewSecond, bottomLayout, textView, bannerPager);
    }
    // Reached only through a break, so id holds the first missing view; getResourceName turns it
    // into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
