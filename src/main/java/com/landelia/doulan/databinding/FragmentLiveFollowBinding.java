/*
 * Inflates or wraps the fragment_live_follow layout under a RelativeLayout root and exposes nine
 * child views: a WrapContentHeightViewPager, two RecyclerViews, the empty_layout LinearLayout, a
 * bottom RelativeLayout, two ImageViews, a SmartRefreshLayout and a title TextView. inflate hands
 * the root to bind, which resolves the nine ids in declaration order and throws naming the first
 * one it cannot find, so every public field is non-null once a binding exists.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.view.WrapContentHeightViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.category_pager.
   */
  @NonNull
  public final WrapContentHeightViewPager pager;

  /**
   * Looked up under R.id.icon_cate.
   */
  @NonNull
  public final ImageView categoryIcon;

  /**
   * contentList and footerList are separate RecyclerViews resolved from content_list and
   * footer_list; because both share a type, swapping their ids in bind would silently swap their
   * roles.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RecyclerView footerList;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Unlike in fragment_live, the refresh layout here is a child found by id, and the root is a
   * RelativeLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  private FragmentLiveFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull WrapContentHeightViewPager pager, @NonNull ImageView categoryIcon,
      @NonNull RecyclerView contentList, @NonNull RecyclerView footerList,
      @NonNull LinearLayout emptyLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView bannerImage, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pager = pager;
    this.categoryIcon = categoryIcon;
    this.contentList = contentList;
    this.footerList = footerList;
    this.emptyLayout = emptyLayout;
    this.bottomLayout = bottomLayout;
    this.bannerImage = bannerImage;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so the root is added to parent at most once,
    // by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_live_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveFollowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // There are nine lookups, and each sets id first, so a break from any of them jumps straight
    // to the message code with that view's id.
    missingId: {
      id = R.id.category_pager;
      WrapContentHeightViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.icon_cate;
      ImageView categoryIcon = rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.footer_list;
      RecyclerView footerList = rootView.findViewById(id);
      if (footerList == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, and any other root type throws
      // ClassCastException here.
      return new FragmentLiveFollowBinding((RelativeLayout) rootView, pager, categoryIcon,
          contentList, footerList, emptyLayout, bottomLayout, bannerImage, refreshLayout,
          titleText);
    }
    // The message is built from the resource entry name, so a missing title_text view, for
    // example, yields its full resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
