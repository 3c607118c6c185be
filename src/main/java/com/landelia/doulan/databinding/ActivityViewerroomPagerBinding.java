/*
 * Binds the activity_viewerroom_pager layout: the root RelativeLayout, an ImageView with id
 * img_screen and a VerticalViewPager with id viewPager. inflate creates the tree and passes its
 * root to bind. bind looks up the two children in order, and throws an exception that names the
 * first missing id.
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

import com.landelia.doulan.R;

import lib.viewpager.VerticalViewPager;

public final class ActivityViewerroomPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgScreen;

  /**
   * Not found by id. bind stores the root itself here, so this field and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final VerticalViewPager viewPager;

  private ActivityViewerroomPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgScreen, @NonNull RelativeLayout containerLayout,
      @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.imgScreen = imgScreen;
    this.containerLayout = containerLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewerroomPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params for the root. It must be non-null when attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static ActivityViewerroomPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_viewerroom_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewerroomPagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.img_screen;
      ImageView imgScreen = rootView.findViewById(id);
      if (imgScreen == null) {
        break missingId;
      }

      // This cast runs before the viewPager lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before a missing viewPager would be reported.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.viewPager;
      VerticalViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityViewerroomPagerBinding((RelativeLayout) rootView, imgScreen,
          containerLayout, viewPager);
    }
    // id still holds the last id assigned, which is the one not found, either img_screen or
    // viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
