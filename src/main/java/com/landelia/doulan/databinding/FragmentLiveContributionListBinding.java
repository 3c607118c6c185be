/*
 * Inflates or wraps the fragment_live_contribution_list layout under a RelativeLayout root and
 * holds typed references to ten child views: a list with its refresh layout, an info area with an
 * avatar and five text views, and a divider. The no-argument inflate passes a null parent and no
 * attachment, while the three-argument form inflates, optionally attaches, and hands the root to
 * bind. bind checks the ten ids in a fixed order and throws on the first absent one, so a binding
 * is never built with a null field.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveContributionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  /**
   * Typed as a plain View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * The constructor is private, so bind is the only way in, and its null checks guarantee that
   * every argument is non-null.
   */
  private FragmentLiveContributionListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout infoLayout, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundedImageView avatar,
      @NonNull TextView nameText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull TextView priceText, @NonNull TextView statusText, @NonNull View divider) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.countText = countText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveContributionListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and attachment is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveContributionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_contribution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveContributionListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The checks run in field order: finding all ten falls through to the return, while any null
    // breaks to the message code below with id set to that view's resource id.
    missingId: {
      id = R.id.info_layout;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // findViewById's result is cast to RoundedImageView at this assignment, so a view of another
      // class under this id throws ClassCastException here instead of the missing-id error.
      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentLiveContributionListBinding((RelativeLayout) rootView, infoLayout, list,
          refreshLayout, avatar, nameText, countText, timeText, priceText, statusText, divider);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a failed divider
    // lookup, for example, reports the divider entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
