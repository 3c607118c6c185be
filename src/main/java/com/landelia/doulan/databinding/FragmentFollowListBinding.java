/*
 * Binds the fragment_follow_list layout, a RelativeLayout root holding a category icon, a main
 * LinearLayout, a top RelativeLayout, two RecyclerViews, an icon image, a SmartRefreshLayout and a
 * NestedScrollView. Seven ids come from the app's R class while scroll_view is read from
 * com.landelia.tbs.R. bind resolves the eight children in declaration order and throws a
 * NullPointerException naming the first absent one. The inflate overloads only create the view
 * tree and defer to bind.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFollowListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Distinct from topRecyclerView: this field holds the view with id recycler_view, the other
   * holds top_recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentFollowListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull LinearLayout mainLayout,
      @NonNull RecyclerView topRecyclerView, @NonNull RelativeLayout topLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView iconImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.mainLayout = mainLayout;
    this.topRecyclerView = topRecyclerView;
    this.topLayout = topLayout;
    this.recyclerView = recyclerView;
    this.iconImage = iconImage;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed so the root gets layout params from it, but attachToRoot stays false; the
   * view joins parent only through the addView below, which needs parent non-null.
   */
  @NonNull
  public static FragmentFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id whose view was null;
    // with eight checks, a missing scroll_view is reported only after the other seven succeed.
    missingId: {
      id = R.id.icon_cate;
      ImageView categoryIcon = rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.top_recycler_view;
      RecyclerView topRecyclerView = rootView.findViewById(id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Taken from com.landelia.tbs.R, not the imported app R; the layout's scroll view must carry
      // the id this constant refers to, or bind throws.
      id = com.landelia.tbs.R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentFollowListBinding((RelativeLayout) rootView, categoryIcon, mainLayout,
          topRecyclerView, topLayout, recyclerView, iconImage, refreshLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
