/*
 * Binds the activity_follow_msg layout: a ConstraintLayout root with a Group, an ImageView, a
 * RecyclerView, a SmartRefreshLayout, a nested top bar, a TextView and a plain View. Both inflate
 * forms end in bind. bind resolves seven ids in order and wraps the title view in a
 * TopLayoutBinding. It throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never holds a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The instance only groups references to views that already exist. It creates no views beyond the
 * inflated layout, and it keeps no state of its own.
 */
public final class ActivityFollowMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id. It is found here like
   * any other child.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView noMsgImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This field is a binding for the nested top layout, not a view. Its own children are reached
   * through it.
   */
  @NonNull
  public final TopLayoutBinding titleBinding;

  @NonNull
  public final TextView noMsgText;

  @NonNull
  public final View viewDivider;

  private ActivityFollowMsgBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyGroup,
      @NonNull ImageView noMsgImage, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TopLayoutBinding titleBinding,
      @NonNull TextView noMsgText, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.noMsgImage = noMsgImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBinding = titleBinding;
    this.noMsgText = noMsgText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor sized by a container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_follow_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowMsgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The order of these searches fixes which id is reported. For example, if both iv_no_msg and
      // tv_no_msg are missing, only iv_no_msg is named.
      id = R.id.empty_group;
      Group emptyGroup = (Group) rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.iv_no_msg;
      ImageView noMsgImage = (ImageView) rootView.findViewById(id);
      if (noMsgImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The title view is fetched as a plain View and is null-checked before being wrapped.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // If TopLayoutBinding.bind throws, that exception leaves this method as it is, and tv_no_msg
      // and view are not searched.
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_no_msg;
      TextView noMsgText = (TextView) rootView.findViewById(id);
      if (noMsgText == null) {
        break missingId;
      }

      // viewDivider is kept as a plain View with no cast, so any view class under the view id is
      // accepted.
      id = R.id.view;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed. Any other root
      // type throws ClassCastException.
      return new ActivityFollowMsgBinding((ConstraintLayout) rootView, emptyGroup, noMsgImage,
          recyclerView, refreshLayout, binding_title, noMsgText, viewDivider);
    }
    // getResourceName turns the failed numeric id into a package:type/name string, so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
