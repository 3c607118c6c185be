/*
 * Binds the list_item_fans_task_item layout to five children under a RelativeLayout root: four
 * text views and an image. inflate makes the view tree and hands the root to bind, which resolves
 * the ids in a fixed order. A missing id aborts binding with a NullPointerException naming it; a
 * full set yields an instance whose final fields never change.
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

public final class ListItemFansTaskItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivFansTaskItemGoTaskBtn;

  @NonNull
  public final ImageView ivFansTaskItemImg;

  @NonNull
  public final TextView ivFansTaskItemInfo;

  @NonNull
  public final TextView ivFansTaskItemName;

  @NonNull
  public final TextView ivFansTaskItemScore;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private ListItemFansTaskItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivFansTaskItemGoTaskBtn, @NonNull ImageView ivFansTaskItemImg,
      @NonNull TextView ivFansTaskItemInfo, @NonNull TextView ivFansTaskItemName,
      @NonNull TextView ivFansTaskItemScore) {
    this.rootView = rootView;
    this.ivFansTaskItemGoTaskBtn = ivFansTaskItemGoTaskBtn;
    this.ivFansTaskItemImg = ivFansTaskItemImg;
    this.ivFansTaskItemInfo = ivFansTaskItemInfo;
    this.ivFansTaskItemName = ivFansTaskItemName;
    this.ivFansTaskItemScore = ivFansTaskItemScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFansTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFansTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_fans_task_item, parent, false);
    // parent must be given whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFansTaskItemBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its id.
    int id;
    missingId: {
      // The first lookup. If the root itself carries this id, findViewById returns the root, since
      // the search starts with the view it is called on.
      id = R.id.iv_fans_task_item_go_task_btn;
      TextView ivFansTaskItemGoTaskBtn = rootView.findViewById(id);
      if (ivFansTaskItemGoTaskBtn == null) {
        break missingId;
      }

      id = R.id.iv_fans_task_item_img;
      ImageView ivFansTaskItemImg = rootView.findViewById(id);
      if (ivFansTaskItemImg == null) {
        break missingId;
      }

      id = R.id.iv_fans_task_item_info;
      TextView ivFansTaskItemInfo = rootView.findViewById(id);
      if (ivFansTaskItemInfo == null) {
        break missingId;
      }

      id = R.id.iv_fans_task_item_name;
      TextView ivFansTaskItemName = rootView.findViewById(id);
      if (ivFansTaskItemName == null) {
        break missingId;
      }

      id = R.id.iv_fans_task_item_score;
      TextView ivFansTaskItemScore = rootView.findViewById(id);
      if (ivFansTaskItemScore == null) {
        break missingId;
      }

      return new ListItemFansTaskItemBinding((RelativeLayout) rootView, ivFansTaskItemGoTaskBtn,
          ivFansTaskItemImg, ivFansTaskItemInfo, ivFansTaskItemName, ivFansTaskItemScore);
    }
    // Reached only through a break, with id set to the lookup that returned null. For example,
    // when iv_fans_task_item_score is absent, the first four lookups pass and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
