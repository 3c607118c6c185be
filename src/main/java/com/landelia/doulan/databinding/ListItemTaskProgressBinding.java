/*
 * Holds typed references to the four required child views of the list_item_task_progress layout,
 * together with its RelativeLayout root. Both inflate overloads create the tree and delegate to
 * bind. bind searches the tree for each id in a fixed order, stops at the first one not found, and
 * throws a NullPointerException naming it. Callers then reach the views through the public final
 * fields and the root through getRoot.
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

public final class ListItemTaskProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFansTaskItemImg;

  @NonNull
  public final TextView ivFansTaskItemInfo;

  @NonNull
  public final TextView ivFansTaskItemName;

  @NonNull
  public final TextView ivFansTaskProgressFinishNum;

  /**
   * Private, so instances exist only through bind, which passes only non-null views.
   */
  private ListItemTaskProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFansTaskItemImg, @NonNull TextView ivFansTaskItemInfo,
      @NonNull TextView ivFansTaskItemName, @NonNull TextView ivFansTaskProgressFinishNum) {
    this.rootView = rootView;
    this.ivFansTaskItemImg = ivFansTaskItemImg;
    this.ivFansTaskItemInfo = ivFansTaskItemInfo;
    this.ivFansTaskItemName = ivFansTaskItemName;
    this.ivFansTaskProgressFinishNum = ivFansTaskProgressFinishNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the view is added as the last child of parent, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static ListItemTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_task_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTaskProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order listed, so when several ids are missing the message names only the
    // first. If both the name and the finish-number views are absent, only iv_fans_task_item_name
    // is reported.
    missingId: {
      id = R.id.iv_fans_task_item_img;
      // Assigning the result of findViewById to a typed local casts it, so a view with this id but
      // of another class fails with ClassCastException rather than the missing-view error.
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

      id = R.id.iv_fans_task_progress_finish_num;
      TextView ivFansTaskProgressFinishNum = rootView.findViewById(id);
      if (ivFansTaskProgressFinishNum == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new ListItemTaskProgressBinding((RelativeLayout) rootView, ivFansTaskItemImg,
          ivFansTaskItemInfo, ivFansTaskItemName, ivFansTaskProgressFinishNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
