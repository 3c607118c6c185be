/*
 * Binds the activity_shop layout, a RelativeLayout root holding a banner pager, a gift view, two
 * text views, two image views and two nested RelativeLayouts, all found by id. Both inflate
 * overloads end in bind, which builds the binding only after every lookup succeeds, so each field
 * is non-null. The first missing id makes bind throw a NullPointerException with its resource
 * name.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imgShop;

  /**
   * A view of another type under the mBanner id fails the cast in bind.
   */
  @NonNull
  public final BannerViewPager mBanner;

  /**
   * Bound from the bottom_layout id, not an id spelled like the field, so search the layout for
   * bottom_layout.
   */
  @NonNull
  public final RelativeLayout mBottomLayout;

  @NonNull
  public final TextView mTvLeft;

  @NonNull
  public final TextView mTvRight;

  /**
   * LuxGiftView is a project widget; only its type is checked here.
   */
  @NonNull
  public final LuxGiftView mVpGift;

  @NonNull
  public final RelativeLayout rlContainer;

  private ActivityShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView imgShop, @NonNull BannerViewPager mBanner,
      @NonNull RelativeLayout mBottomLayout, @NonNull TextView mTvLeft, @NonNull TextView mTvRight,
      @NonNull LuxGiftView mVpGift, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.close = close;
    this.imgShop = imgShop;
    this.mBanner = mBanner;
    this.mBottomLayout = mBottomLayout;
    this.mTvLeft = mTvLeft;
    this.mTvRight = mTvRight;
    this.mVpGift = mVpGift;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id set to that view, so later lookups are skipped and the
    // first missing view is the one reported.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img_shop;
      ImageView imgShop = rootView.findViewById(id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.mBanner;
      BannerViewPager mBanner = rootView.findViewById(id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout mBottomLayout = rootView.findViewById(id);
      if (mBottomLayout == null) {
        break missingId;
      }

      id = R.id.mTvLeft;
      TextView mTvLeft = rootView.findViewById(id);
      if (mTvLeft == null) {
        break missingId;
      }

      id = R.id.mTvRight;
      TextView mTvRight = rootView.findViewById(id);
      if (mTvRight == null) {
        break missingId;
      }

      id = R.id.mVpGift;
      LuxGiftView mVpGift = rootView.findViewById(id);
      if (mVpGift == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws after all eight lookups
      // succeed.
      return new ActivityShopBinding((RelativeLayout) rootView, close, imgShop, mBanner,
          mBottomLayout, mTvLeft, mTvRight, mVpGift, rlContainer);
    }
    // For example, if mTvRight is missing, the five lookups before it succeed and the message
    // names the mTvRight resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
