/*
 * Binds the dialog_allowance layout. bind resolves eleven child views under a RelativeLayout root:
 * a live group and a point group, each with an info TextView, a task TextView and a ProgressBar,
 * plus a LinearLayout, a FrameLayout, a SmartRefreshLayout and the rules and tips TextViews. It
 * returns a holder only when every id is found. inflate creates the tree, optionally attaches it
 * to a parent, and hands the root to bind.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The fields follow the constructor's parameter order, not the lookup order in bind.
 * frame_container keeps the id's underscore spelling.
 */
public final class DialogAllowanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allowanceInfo;

  @NonNull
  public final TextView allowanceLiveInfo;

  @NonNull
  public final ProgressBar allowanceLiveProgress;

  @NonNull
  public final TextView allowanceLiveTask;

  @NonNull
  public final TextView allowancePointInfo;

  @NonNull
  public final ProgressBar allowancePointProgress;

  @NonNull
  public final TextView allowancePointTask;

  @NonNull
  public final FrameLayout frame_container;

  @NonNull
  public final TextView rules;

  @NonNull
  public final SmartRefreshLayout smartRefreshAllowance;

  @NonNull
  public final TextView tips;

  private DialogAllowanceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allowanceInfo, @NonNull TextView allowanceLiveInfo,
      @NonNull ProgressBar allowanceLiveProgress, @NonNull TextView allowanceLiveTask,
      @NonNull TextView allowancePointInfo, @NonNull ProgressBar allowancePointProgress,
      @NonNull TextView allowancePointTask, @NonNull FrameLayout frame_container,
      @NonNull TextView rules, @NonNull SmartRefreshLayout smartRefreshAllowance,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.allowanceInfo = allowanceInfo;
    this.allowanceLiveInfo = allowanceLiveInfo;
    this.allowanceLiveProgress = allowanceLiveProgress;
    this.allowanceLiveTask = allowanceLiveTask;
    this.allowancePointInfo = allowancePointInfo;
    this.allowancePointProgress = allowancePointProgress;
    this.allowancePointTask = allowancePointTask;
    this.frame_container = frame_container;
    this.rules = rules;
    this.smartRefreshAllowance = smartRefreshAllowance;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_allowance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllowanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id lives outside the labeled block so that, after any break, it still holds the id of the
    // lookup that failed.
    missingId: {
      // Lookups run through the live group first, then the point group, then the containers and
      // texts. The first absent id is the one reported: a layout missing both rules and tips
      // reports rules.
      id = R.id.allowance_live_info;
      TextView allowanceLiveInfo = rootView.findViewById(id);
      if (allowanceLiveInfo == null) {
        break missingId;
      }

      id = R.id.allowance_live_task;
      TextView allowanceLiveTask = rootView.findViewById(id);
      if (allowanceLiveTask == null) {
        break missingId;
      }

      id = R.id.allowance_live_progress;
      ProgressBar allowanceLiveProgress = rootView.findViewById(id);
      if (allowanceLiveProgress == null) {
        break missingId;
      }

      id = R.id.allowance_point_info;
      TextView allowancePointInfo = rootView.findViewById(id);
      if (allowancePointInfo == null) {
        break missingId;
      }

      id = R.id.allowance_point_task;
      TextView allowancePointTask = rootView.findViewById(id);
      if (allowancePointTask == null) {
        break missingId;
      }

      id = R.id.allowance_point_progress;
      ProgressBar allowancePointProgress = rootView.findViewById(id);
      if (allowancePointProgress == null) {
        break missingId;
      }

      // allowanceInfo is typed LinearLayout and read from dialog_container. If that id resolves to
      // another view class, the implicit cast throws ClassCastException rather than the
      // missing-view error.
      id = R.id.dialog_container;
      LinearLayout allowanceInfo = rootView.findViewById(id);
      if (allowanceInfo == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frame_container = rootView.findViewById(id);
      if (frame_container == null) {
        break missingId;
      }

      id = R.id.smart_refresh_allowance;
      // The view under smart_refresh_allowance must be a SmartRefreshLayout or a subclass, or the
      // implicit cast fails.
      SmartRefreshLayout smartRefreshAllowance = rootView.findViewById(id);
      if (smartRefreshAllowance == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = rootView.findViewById(id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // Arguments are passed in field order, which differs from the lookup order. Swapping two
      // same-typed arguments, such as two of the TextViews, would still compile but would bind the
      // wrong views.
      return new DialogAllowanceBinding((RelativeLayout) rootView, allowanceInfo, allowanceLiveInfo,
          allowanceLiveProgress, allowanceLiveTask, allowancePointInfo, allowancePointProgress,
          allowancePointTask, frame_container, rules, smartRefreshAllowance, tips);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
