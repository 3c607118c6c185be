/*
 * Keeps typed references to the views of the activity_black_list_dialog layout, whose root must be
 * a RelativeLayout. The inflate methods inflate the layout and pass the root to bind. bind finds
 * the image, the loading layout, the frame, the MagicIndicator and the ViewPager in that order,
 * and throws a NullPointerException naming the first one missing.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityBlackListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout loadingRlay;

  @NonNull
  public final FrameLayout mGiftTabItem;

  @NonNull
  public final MagicIndicator mIndicator;

  @NonNull
  public final ViewPager mVpager;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityBlackListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout loadingRlay, @NonNull FrameLayout mGiftTabItem,
      @NonNull MagicIndicator mIndicator, @NonNull ViewPager mVpager) {
    this.rootView = rootView;
    this.image = image;
    this.loadingRlay = loadingRlay;
    this.mGiftTabItem = mGiftTabItem;
    this.mIndicator = mIndicator;
    this.mVpager = mVpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_black_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The same id literal that ActivityBindBankBinding looks up for its image view.
      id = 2131296433;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131296733;
      LinearLayout loadingRlay = rootView.findViewById(id);
      if (loadingRlay == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout mGiftTabItem = rootView.findViewById(id);
      if (mGiftTabItem == null) {
        break missingId;
      }

      id = 2131298461;
      MagicIndicator mIndicator = rootView.findViewById(id);
      if (mIndicator == null) {
        break missingId;
      }

      id = 2131299479;
      ViewPager mVpager = rootView.findViewById(id);
      if (mVpager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a RelativeLayout fails
      // this cast.
      return new ActivityBlackListDialogBinding((RelativeLayout) rootView, image, loadingRlay,
          mGiftTabItem, mIndicator, mVpager);
    }
    // id still holds the lookup that failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
