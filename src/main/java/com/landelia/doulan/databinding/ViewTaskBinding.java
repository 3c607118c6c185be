/*
 * Binds the view_task layout, a LinearLayout root with one icon and three text views, to typed
 * public fields. The inflate overloads build the tree and hand it to bind, which resolves iv_icon,
 * task_finish_view, tv_task_detail and tv_task_reward in that order and stops at the first missing
 * one.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ViewTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView taskFinishView;

  @NonNull
  public final TextView tvTaskDetail;

  @NonNull
  public final TextView tvTaskReward;

  private ViewTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView taskFinishView, @NonNull TextView tvTaskDetail,
      @NonNull TextView tvTaskReward) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.taskFinishView = taskFinishView;
    this.tvTaskDetail = tvTaskDetail;
    this.tvTaskReward = tvTaskReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root then keeps default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; addView below attaches only when asked, and fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.view_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.task_finish_view;
      TextView taskFinishView = rootView.findViewById(id);
      if (taskFinishView == null) {
        break missingId;
      }

      id = R.id.tv_task_detail;
      TextView tvTaskDetail = rootView.findViewById(id);
      if (tvTaskDetail == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      TextView tvTaskReward = rootView.findViewById(id);
      if (tvTaskReward == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new ViewTaskBinding((LinearLayout) rootView, ivIcon, taskFinishView, tvTaskDetail,
          tvTaskReward);
    }
    // getResourceName turns the failed id into its package:type/name form, so a missing
    // tv_task_reward is reported by that name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
