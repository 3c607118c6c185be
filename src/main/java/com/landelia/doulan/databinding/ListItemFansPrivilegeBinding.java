/*
 * Binds the list_item_fans_privilege layout to five child views: an image, three text views and a
 * RelativeLayout held as lockView. inflate builds the tree, and bind looks up each id in
 * declaration order, stopping at the first gap. Once all are found, the private constructor stores
 * them in final fields, so an instance never holds a null child.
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

public final class ListItemFansPrivilegeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Several fields use the iv_fans_task_item_ ids that the fans task item layout also uses.
   * findViewById searches only this root's subtree, so the ids need to be unique within this
   * layout alone.
   */
  @NonNull
  public final ImageView ivFansTaskItemImg;

  @NonNull
  public final TextView ivFansTaskItemInfo;

  @NonNull
  public final TextView ivFansTaskItemName;

  @NonNull
  public final TextView listItemFansPrivilegeExpir;

  /**
   * A RelativeLayout found by id, unlike the root, which is never looked up.
   */
  @NonNull
  public final RelativeLayout lockView;

  private ListItemFansPrivilegeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFansTaskItemImg, @NonNull TextView ivFansTaskItemInfo,
      @NonNull TextView ivFansTaskItemName, @NonNull TextView listItemFansPrivilegeExpir,
      @NonNull RelativeLayout lockView) {
    this.rootView = rootView;
    this.ivFansTaskItemImg = ivFansTaskItemImg;
    this.ivFansTaskItemInfo = ivFansTaskItemInfo;
    this.ivFansTaskItemName = ivFansTaskItemName;
    this.listItemFansPrivilegeExpir = listItemFansPrivilegeExpir;
    this.lockView = lockView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFansPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root keeps no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFansPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_fans_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFansPrivilegeBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its id.
    int id;
    missingId: {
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

      // The lookup order matches the constructor's parameter order. If this id is missing, the
      // three views already found are discarded, and the exception names
      // list_item_fans_privilege_expir.
      id = R.id.list_item_fans_privilege_expir;
      TextView listItemFansPrivilegeExpir = rootView.findViewById(id);
      if (listItemFansPrivilegeExpir == null) {
        break missingId;
      }

      id = R.id.lock_view;
      RelativeLayout lockView = rootView.findViewById(id);
      if (lockView == null) {
        break missingId;
      }

      return new ListItemFansPrivilegeBinding((RelativeLayout) rootView, ivFansTaskItemImg,
          ivFansTaskItemInfo, ivFansTaskItemName, listItemFansPrivilegeExpir, lockView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
