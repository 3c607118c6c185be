/*
 * Holds typed references to the views of the fragment_layout_profile layout under a
 * ConstraintLayout root. inflate passes the inflated root to bind. bind looks up 27 views by id
 * and passes them to the private constructor, or throws a NullPointerException naming the first id
 * it cannot find. Several field names do not match their ids, so the id used in bind, not the
 * field name, tells which view a field holds.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.live.GenderView;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentLayoutProfileBinding implements ViewBinding {
  /**
   * Outermost ConstraintLayout, returned by getRoot; unlike accountLayout, incomeLayout and
   * profileLayout, it is cast from the root rather than looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final ConstraintLayout incomeLayout;

  @NonNull
  public final ConstraintLayout profileLayout;

  /**
   * Looked up by R.id.fl.
   */
  @NonNull
  public final FrameLayout frameLayoutOne;

  @NonNull
  public final FrameLayout settingLayout;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Looked up by R.id.iv_head, not R.id.iv_setting; that id fills iconTwo below, so check the id
   * before changing either field.
   */
  @NonNull
  public final ImageView settingIcon;

  /**
   * Looked up by R.id.iv_setting.
   */
  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final RecyclerView funRecycler;

  @NonNull
  public final RecyclerView setRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up by R.id.sl.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * Looked up by R.id.textView46 and typed as MediumTextView.
   */
  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final TextView copyText;

  /**
   * Looked up by R.id.tv_extend.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView incomeText;

  /**
   * Looked up by R.id.tv_number.
   */
  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  /**
   * Looked up by R.id.tv_zuan.
   */
  @NonNull
  public final TextView countText;

  /**
   * Looked up by R.id.view, the last of the lookups in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only bind calls this, with views it has already checked, so no argument is null. Most
   * arguments share a handful of types, so the argument order here and in the call from bind must
   * stay matched, or views land in the wrong fields without any compile error.
   */
  private FragmentLayoutProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerPager, @NonNull ConstraintLayout accountLayout,
      @NonNull ConstraintLayout incomeLayout, @NonNull ConstraintLayout profileLayout,
      @NonNull FrameLayout frameLayoutOne, @NonNull FrameLayout settingLayout,
      @NonNull GenderView genderView, @NonNull RoundedImageView avatarImage,
      @NonNull ImageView settingIcon, @NonNull ImageView iconTwo, @NonNull ImageView zanIcon,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout zanLayout, @NonNull RecyclerView funRecycler,
      @NonNull RecyclerView setRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ShadowLayout shadowLayout, @NonNull MediumTextView titleText,
      @NonNull TextView copyText, @NonNull TextView labelText, @NonNull TextView incomeText,
      @NonNull TextView tagText, @NonNull TextView nameText, @NonNull TextView valueText,
      @NonNull TextView countText, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.accountLayout = accountLayout;
    this.incomeLayout = incomeLayout;
    this.profileLayout = profileLayout;
    this.frameLayoutOne = frameLayoutOne;
    this.settingLayout = settingLayout;
    this.genderView = genderView;
    this.avatarImage = avatarImage;
    this.settingIcon = settingIcon;
    this.iconTwo = iconTwo;
    this.zanIcon = zanIcon;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.zanLayout = zanLayout;
    this.funRecycler = funRecycler;
    this.setRecycler = setRecycler;
    this.refreshLayout = refreshLayout;
    this.shadowLayout = shadowLayout;
    this.titleText = titleText;
    this.copyText = copyText;
    this.labelText = labelText;
    this.incomeText = incomeText;
    this.tagText = tagText;
    this.nameText = nameText;
    this.valueText = valueText;
    this.countText = countText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is done through parent.addView
   * after inflating. A non-null parent with false only lends the root its layout params.
   */
  @NonNull
  public static FragmentLayoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in alphabetical order of the id names, and only the first null is reported.
   * For example, if both R.id.sl and R.id.tv_copy are absent, the exception names sl, and tv_copy
   * is not checked at all.
   */
  @NonNull
  public static FragmentLayoutProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.banner_view;
      // The local type sets the class findViewById returns. A view under R.id.banner_view of
      // another class throws ClassCastException here rather than reaching the null check.
      BannerViewPager bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.cl_account;
      ConstraintLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.cl_income;
      ConstraintLayout incomeLayout = rootView.findViewById(id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.cl_profile;
      ConstraintLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout frameLayoutOne = rootView.findViewById(id);
      if (frameLayoutOne == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView iconTwo = rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView zanIcon = rootView.findViewById(id);
      if (zanIcon == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = rootView.findViewById(id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout zanLayout = rootView.findViewById(id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_fun;
      RecyclerView funRecycler = rootView.findViewById(id);
      if (funRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerView_set;
      RecyclerView setRecycler = rootView.findViewById(id);
      if (setRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.textView46;
      MediumTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tv_extend;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView incomeText = rootView.findViewById(id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_zuan;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.view;
      // Expects a NestedScrollView under R.id.view. A view of another class with this id makes the
      // assignment throw ClassCastException before the null check.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all 27 lookups succeed; a root of another
      // class then fails with ClassCastException.
      return new FragmentLayoutProfileBinding((ConstraintLayout) rootView, bannerPager,
          accountLayout, incomeLayout, profileLayout, frameLayoutOne, settingLayout, genderView,
          avatarImage, settingIcon, iconTwo, zanIcon, layoutOne, layoutTwo, zanLayout, funRecycler,
          setRecycler, refreshLayout, shadowLayout, titleText, copyText, labelText, incomeText,
          tagText, nameText, valueText, countText, scrollView);
    }
    // getResourceName resolves the numeric id to its package:type/entry name, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
