/*
 * Binds the list_item_fans_rank layout, a FrameLayout root with six children: four text views, a
 * RelativeLayout and a RoundedImageView. inflate produces the tree from the layout resource and
 * passes its root to bind. bind fetches each child by id and keeps going only while every lookup
 * succeeds, then casts the root and calls the private constructor. Every instance therefore holds
 * non-null references to all six children, and getRoot returns the FrameLayout typed as such.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemFansRankBinding implements ViewBinding {
  /**
   * Final and private; getRoot is the only way callers reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fansLevel;

  @NonNull
  public final TextView listItemFansRankGroupName;

  /**
   * Looked up separately from listItemFansRankGroupName; bind needs both ids present in the tree.
   */
  @NonNull
  public final RelativeLayout listItemFansRankGroupNameLayout;

  /**
   * The RoundedImageView type comes from an external library. The assignment in bind fails with
   * ClassCastException if the header image id holds a different view class.
   */
  @NonNull
  public final RoundedImageView listItemFansRankHeaderImg;

  @NonNull
  public final TextView listItemFansRankName;

  @NonNull
  public final TextView listItemFansRankQinmidu;

  private ListItemFansRankBinding(@NonNull FrameLayout rootView, @NonNull TextView fansLevel,
      @NonNull TextView listItemFansRankGroupName,
      @NonNull RelativeLayout listItemFansRankGroupNameLayout,
      @NonNull RoundedImageView listItemFansRankHeaderImg,
      @NonNull TextView listItemFansRankName, @NonNull TextView listItemFansRankQinmidu) {
    this.rootView = rootView;
    this.fansLevel = fansLevel;
    this.listItemFansRankGroupName = listItemFansRankGroupName;
    this.listItemFansRankGroupNameLayout = listItemFansRankGroupNameLayout;
    this.listItemFansRankHeaderImg = listItemFansRankHeaderImg;
    this.listItemFansRankName = listItemFansRankName;
    this.listItemFansRankQinmidu = listItemFansRankQinmidu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFansRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFansRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root rather than parent, which is what bind needs;
    // parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.list_item_fans_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFansRankBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.fans_level;
      TextView fansLevel = rootView.findViewById(id);
      if (fansLevel == null) {
        break missingId;
      }

      id = R.id.list_item_fans_rank_group_name;
      TextView listItemFansRankGroupName = rootView.findViewById(id);
      if (listItemFansRankGroupName == null) {
        break missingId;
      }

      id = R.id.list_item_fans_rank_group_name_layout;
      RelativeLayout listItemFansRankGroupNameLayout = rootView.findViewById(id);
      if (listItemFansRankGroupNameLayout == null) {
        break missingId;
      }

      id = R.id.list_item_fans_rank_header_img;
      RoundedImageView listItemFansRankHeaderImg = rootView.findViewById(id);
      if (listItemFansRankHeaderImg == null) {
        break missingId;
      }

      id = R.id.list_item_fans_rank_name;
      TextView listItemFansRankName = rootView.findViewById(id);
      if (listItemFansRankName == null) {
        break missingId;
      }

      id = R.id.list_item_fans_rank_qinmidu;
      TextView listItemFansRankQinmidu = rootView.findViewById(id);
      if (listItemFansRankQinmidu == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The FrameLayout cast happens here, so a wrong
      // root type surfaces only when every child was found.
      return new ListItemFansRankBinding((FrameLayout) rootView, fansLevel,
          listItemFansRankGroupName, listItemFansRankGroupNameLayout, listItemFansRankHeaderImg,
          listItemFansRankName, listItemFansRankQinmidu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
