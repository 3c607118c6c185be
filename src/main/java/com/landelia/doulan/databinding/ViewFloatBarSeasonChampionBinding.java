/*
 * Holds the views of the view_float_bar_season_champion layout: a champion image, a rounded image,
 * and name, rank and season labels on a ConstraintLayout root. bind is the only place lookups
 * happen, and the two inflate overloads create the tree and delegate to it. The fields never
 * change after the private constructor sets them.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewFloatBarSeasonChampionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSeasonChampion;

  /**
   * Typed as RoundedImageView, so the element with the round_image_view ID must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView roundImageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSeason;

  private ViewFloatBarSeasonChampionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSeasonChampion, @NonNull RoundedImageView roundImageView,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvSeason) {
    this.rootView = rootView;
    this.ivSeasonChampion = ivSeasonChampion;
    this.roundImageView = roundImageView;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSeason = tvSeason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatBarSeasonChampionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatBarSeasonChampionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to by the inflater.
    // Attaching is left to the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_float_bar_season_champion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatBarSeasonChampionBinding bind(@NonNull View rootView) {
    int id;
    // Checks go iv_season_champion, round_image_view, tv_name, tv_rank, tv_season. For example, if
    // tv_rank is missing, id holds R.id.tv_rank at the break and tv_season is never checked.
    missingId: {
      id = R.id.iv_season_champion;
      ImageView ivSeasonChampion = rootView.findViewById(id);
      if (ivSeasonChampion == null) {
        break missingId;
      }

      id = R.id.round_image_view;
      RoundedImageView roundImageView = rootView.findViewById(id);
      if (roundImageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = rootView.findViewById(id);
      if (tvSeason == null) {
        break missingId;
      }

      // The constructor receives the root cast to ConstraintLayout, so a root of any other type
      // ends in a ClassCastException.
      return new ViewFloatBarSeasonChampionBinding((ConstraintLayout) rootView, ivSeasonChampion,
          roundImageView, tvName, tvRank, tvSeason);
    }
    // Only a failed lookup gets here. The ID is resolved to a readable name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
