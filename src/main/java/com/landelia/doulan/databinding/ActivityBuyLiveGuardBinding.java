/*
 * Gives typed access to the views of the activity_buy_live_guard layout. The inflate overloads
 * build the view tree and hand its root to bind. bind finds each required child by ID, casts it to
 * its widget type and passes all of them to the private constructor. Callers then use the public
 * final fields, or getRoot for the top view. Nothing is cached, so each inflate or bind call
 * returns a new holder over the tree it was given.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class ActivityBuyLiveGuardBinding implements ViewBinding {
  /**
   * Holds the same object as contentLayout, because bind passes the root in both positions.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout balanceLayout;

  /**
   * This view is not found by ID: bind casts the root itself into this field, so it is always the
   * same view getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout dialog1Layout;

  @NonNull
  public final ConstraintLayout dialog2Layout;

  @NonNull
  public final ConstraintLayout dialog3Layout;

  @NonNull
  public final ConstraintLayout dialog4Layout;

  @NonNull
  public final ConstraintLayout dialog5Layout;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout layout5Layout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitleBalance;

  /**
   * The parameters are not in field order, and many share a type. A new view must go in the
   * matching position both here and in the call in bind. Otherwise two swapped RelativeLayouts or
   * TextViews still compile but bind the wrong widgets.
   */
  private ActivityBuyLiveGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull RelativeLayout bottomLayout,
      @NonNull ConstraintLayout dialog1Layout, @NonNull ConstraintLayout dialog2Layout,
      @NonNull ConstraintLayout dialog3Layout, @NonNull ConstraintLayout dialog4Layout,
      @NonNull ConstraintLayout dialog5Layout, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout amountLayout,
      @NonNull LinearLayout priceLayout, @NonNull LinearLayout balanceLayout,
      @NonNull LinearLayout layout5Layout, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout footerLayout, @NonNull TextView titleText, @NonNull TextView tvHelp,
      @NonNull TextView subtitleText, @NonNull TextView tvPrice,
      @NonNull TextView descriptionText, @NonNull TextView tvTitleBalance) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bottomLayout = bottomLayout;
    this.dialog1Layout = dialog1Layout;
    this.dialog2Layout = dialog2Layout;
    this.dialog3Layout = dialog3Layout;
    this.dialog4Layout = dialog4Layout;
    this.dialog5Layout = dialog5Layout;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.amountLayout = amountLayout;
    this.priceLayout = priceLayout;
    this.balanceLayout = balanceLayout;
    this.layout5Layout = layout5Layout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.tvHelp = tvHelp;
    this.subtitleText = subtitleText;
    this.tvPrice = tvPrice;
    this.descriptionText = descriptionText;
    this.tvTitleBalance = tvTitleBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the caller must add the returned root to a window or
   * container itself.
   */
  @NonNull
  public static ActivityBuyLiveGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static ActivityBuyLiveGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so it returns the layout's own root
    // rather than the parent. The parent, if given, only supplies layout params, and the attaching
    // is done on the next lines.
    View root = inflater.inflate(R.layout.activity_buy_live_guard, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws, the view stays in the parent with
      // no binding returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, such as by setContentView. A view that has a listed
   * ID but a different widget type throws ClassCastException here, not the missing-view error.
   */
  @NonNull
  public static ActivityBuyLiveGuardBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing ID.
    // Only a full pass reaches the return inside it.
    missingId: {
      // A literal ID acts just like an R.id constant here: the lookup succeeds only if some view
      // in the tree carries exactly this value.
      id = 2131296424;
      AvatarView avatarView = (AvatarView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dialog1;
      ConstraintLayout dialog1Layout = (ConstraintLayout) rootView.findViewById(id);
      if (dialog1Layout == null) {
        break missingId;
      }

      id = R.id.dialog2;
      ConstraintLayout dialog2Layout = (ConstraintLayout) rootView.findViewById(id);
      if (dialog2Layout == null) {
        break missingId;
      }

      id = R.id.dialog3;
      ConstraintLayout dialog3Layout = (ConstraintLayout) rootView.findViewById(id);
      if (dialog3Layout == null) {
        break missingId;
      }

      id = R.id.dialog4;
      ConstraintLayout dialog4Layout = (ConstraintLayout) rootView.findViewById(id);
      if (dialog4Layout == null) {
        break missingId;
      }

      id = R.id.dialog5;
      ConstraintLayout dialog5Layout = (ConstraintLayout) rootView.findViewById(id);
      if (dialog5Layout == null) {
        break missingId;
      }

      id = 2131297182;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297501;
      LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131297503;
      LinearLayout amountLayout = (LinearLayout) rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = 2131297504;
      LinearLayout priceLayout = (LinearLayout) rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131297505;
      LinearLayout balanceLayout = (LinearLayout) rootView.findViewById(id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.layout5LL;
      LinearLayout layout5Layout = (LinearLayout) rootView.findViewById(id);
      if (layout5Layout == null) {
        break missingId;
      }

      // The root is cast, not searched, so this step can never report a missing view. A root that
      // is not a ConstraintLayout throws ClassCastException here, even though the fourteen lookups
      // before it succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297512;
      RelativeLayout footerLayout = (RelativeLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131298730;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = (TextView) rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = 2131298996;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = 2131299200;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_title_balance;
      TextView tvTitleBalance = (TextView) rootView.findViewById(id);
      if (tvTitleBalance == null) {
        break missingId;
      }

      // Reached only after all 20 lookups returned non-null views.
      return new ActivityBuyLiveGuardBinding(contentLayout, avatarView, bottomLayout,
          dialog1Layout, dialog2Layout, dialog3Layout, dialog4Layout, dialog5Layout, headerLayout,
          infoLayout, amountLayout, priceLayout, balanceLayout, layout5Layout, contentLayout,
          footerLayout, titleText, tvHelp, subtitleText, tvPrice, descriptionText, tvTitleBalance);
    }
    // getResourceName turns the int into a "package:type/name" string for the message. If the ID
    // has no resource entry, it throws Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if R.id.bottomLL is absent, avatarView passes and the message ends in
    // "id/bottomLL".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
