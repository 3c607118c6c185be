/*
 * Holds direct references to the views of the fragment_rank layout, so callers read them as fields
 * instead of searching the tree each time. Either inflate overload inflates the layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up 31 views by id in a fixed order
 * and builds the binding only when all of them are found. The first id it cannot find ends the
 * search and is reported by resource name in a NullPointerException, so a binding never exists
 * with a null field. Instances do not change after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.tbs.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The root view is private and exposed only through getRoot, while every child view is a public
 * final field set once in the constructor.
 */
public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final MediumTextView nameText;

  @NonNull
  public final MediumTextView scoreText;

  @NonNull
  public final RoundedImageView firstAvatar;

  @NonNull
  public final ImageView firstBadge;

  @NonNull
  public final LinearLayout firstInfoLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstNameText;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView firstRankText;

  @NonNull
  public final MediumTextView secondNameText;

  @NonNull
  public final RoundedImageView secondAvatar;

  @NonNull
  public final ImageView secondBadge;

  @NonNull
  public final LinearLayout secondInfoLayout;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView secondRankText;

  @NonNull
  public final TextView thirdNameText;

  @NonNull
  public final MediumTextView thirdAvatarText;

  @NonNull
  public final RoundedImageView thirdAvatar;

  @NonNull
  public final ImageView thirdBadge;

  @NonNull
  public final LinearLayout thirdInfoLayout;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final TextView thirdRankText;

  /**
   * Like every field here, this is non-null once bind returns, so callers can change its
   * visibility or text without null checks.
   */
  @NonNull
  public final TextView listEmptyText;

  /**
   * Bound to the view with id recycler_view, not one named after this field; search the layout for
   * that id when changing it.
   */
  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MediumTextView footerText;

  /**
   * Private so that bind is the only way to create an instance; bind passes a view for each
   * parameter only after checking that none is null, which is what makes the NonNull markings
   * hold.
   */
  private FragmentRankBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView titleText,
      @NonNull RelativeLayout headerLayout, @NonNull MediumTextView nameText,
      @NonNull MediumTextView scoreText, @NonNull RoundedImageView firstAvatar,
      @NonNull ImageView firstBadge, @NonNull LinearLayout firstInfoLayout,
      @NonNull ImageView firstIcon, @NonNull TextView firstNameText,
      @NonNull TextView firstValueText, @NonNull TextView firstRankText,
      @NonNull MediumTextView secondNameText, @NonNull RoundedImageView secondAvatar,
      @NonNull ImageView secondBadge, @NonNull LinearLayout secondInfoLayout,
      @NonNull ImageView secondIcon, @NonNull TextView secondValueText,
      @NonNull TextView secondRankText, @NonNull TextView thirdNameText,
      @NonNull MediumTextView thirdAvatarText, @NonNull RoundedImageView thirdAvatar,
      @NonNull ImageView thirdBadge, @NonNull LinearLayout thirdInfoLayout,
      @NonNull ImageView thirdIcon, @NonNull TextView thirdValueText, @NonNull TextView thirdRankText,
      @NonNull TextView listEmptyText, @NonNull RecyclerView rankList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull MediumTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.scoreText = scoreText;
    this.firstAvatar = firstAvatar;
    this.firstBadge = firstBadge;
    this.firstInfoLayout = firstInfoLayout;
    this.firstIcon = firstIcon;
    this.firstNameText = firstNameText;
    this.firstValueText = firstValueText;
    this.firstRankText = firstRankText;
    this.secondNameText = secondNameText;
    this.secondAvatar = secondAvatar;
    this.secondBadge = secondBadge;
    this.secondInfoLayout = secondInfoLayout;
    this.secondIcon = secondIcon;
    this.secondValueText = secondValueText;
    this.secondRankText = secondRankText;
    this.thirdNameText = thirdNameText;
    this.thirdAvatarText = thirdAvatarText;
    this.thirdAvatar = thirdAvatar;
    this.thirdBadge = thirdBadge;
    this.thirdInfoLayout = thirdInfoLayout;
    this.thirdIcon = thirdIcon;
    this.thirdValueText = thirdValueText;
    this.thirdRankText = thirdRankText;
    this.listEmptyText = listEmptyText;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object bind received, so callers attach or inspect the whole layout
    // through it.
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout size attributes get no parent LayoutParams and
    // the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent; a
    // non-null parent still supplies matching LayoutParams for that root.
    View root = inflater.inflate(com.landelia.doulan.R.layout.fragment_rank, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; the view is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind search only root and its descendants, so binding after attaching finds the
    // same views as binding before.
    return bind(root);
  }

  /**
   * Accepts a view inflated from fragment_rank by any means. It must be a LinearLayout and contain
   * all 31 ids, each holding a view of the declared type, or the implicit cast of findViewById's
   * result throws ClassCastException.
   */
  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The id variable keeps the last id tried, so breaking out names exactly the view that was not
    // found: if title_text is found but header_layout is not, id equals R.id.header_layout when
    // control reaches the error path.
    missingId: {
      // The R used for ids here is com.landelia.tbs.R while the layout comes from
      // com.landelia.doulan.R; both must resolve to the same id values, or every lookup fails
      // against the inflated layout.
      id = R.id.title_text;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so a duplicated id in the layout binds whichever copy comes first.
      MediumTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      MediumTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.score_text;
      MediumTextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.first_avatar;
      RoundedImageView firstAvatar = rootView.findViewById(id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.first_badge;
      ImageView firstBadge = rootView.findViewById(id);
      if (firstBadge == null) {
        break missingId;
      }

      id = R.id.first_info_layout;
      LinearLayout firstInfoLayout = rootView.findViewById(id);
      if (firstInfoLayout == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_name_text;
      TextView firstNameText = rootView.findViewById(id);
      if (firstNameText == null) {
        break missingId;
      }

      id = R.id.first_value_text;
      TextView firstValueText = rootView.findViewById(id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.first_rank_text;
      TextView firstRankText = rootView.findViewById(id);
      if (firstRankText == null) {
        break missingId;
      }

      id = R.id.second_name_text;
      MediumTextView secondNameText = rootView.findViewById(id);
      if (secondNameText == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      RoundedImageView secondAvatar = rootView.findViewById(id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.second_badge;
      ImageView secondBadge = rootView.findViewById(id);
      if (secondBadge == null) {
        break missingId;
      }

      id = R.id.second_info_layout;
      LinearLayout secondInfoLayout = rootView.findViewById(id);
      if (secondInfoLayout == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      TextView secondValueText = rootView.findViewById(id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.second_rank_text;
      TextView secondRankText = rootView.findViewById(id);
      if (secondRankText == null) {
        break missingId;
      }

      id = R.id.third_name_text;
      TextView thirdNameText = rootView.findViewById(id);
      if (thirdNameText == null) {
        break missingId;
      }

      id = R.id.third_avatar_text;
      MediumTextView thirdAvatarText = rootView.findViewById(id);
      if (thirdAvatarText == null) {
        break missingId;
      }

      id = R.id.third_avatar;
      RoundedImageView thirdAvatar = rootView.findViewById(id);
      if (thirdAvatar == null) {
        break missingId;
      }

      id = R.id.third_badge;
      ImageView thirdBadge = rootView.findViewById(id);
      if (thirdBadge == null) {
        break missingId;
      }

      id = R.id.third_info_layout;
      LinearLayout thirdInfoLayout = rootView.findViewById(id);
      if (thirdInfoLayout == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = rootView.findViewById(id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.third_value_text;
      TextView thirdValueText = rootView.findViewById(id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.third_rank_text;
      TextView thirdRankText = rootView.findViewById(id);
      if (thirdRankText == null) {
        break missingId;
      }

      id = R.id.list_empty_text;
      TextView listEmptyText = rootView.findViewById(id);
      if (listEmptyText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView rankList = rootView.findViewById(id);
      if (rankList == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake_case ids around it, so it must be
      // looked up under that exact spelling.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      MediumTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout, even though every child was found.
      return new FragmentRankBinding((LinearLayout) rootView, titleText, headerLayout, nameText,
          scoreText, firstAvatar, firstBadge, firstInfoLayout, firstIcon, firstNameText,
          firstValueText, firstRankText, secondNameText, secondAvatar, secondBadge,
          secondInfoLayout, secondIcon, secondValueText, secondRankText, thirdNameText,
          thirdAvatarText, thirdAvatar, thirdBadge, thirdInfoLayout, thirdIcon, thirdValueText,
          thirdRankText, listEmptyText, rankList, refreshLayout, scrollView, footerText);
    }
    // getResourceName turns the numeric id back into package:type/name form; if the id is not a
    // known resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails fast with the resource name, for example
    // "com.landelia.doulan:id/footer_text", rather than leaving a null in a field marked
    // NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
