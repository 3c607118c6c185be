/*
 * Binds the like-message list screen under a ConstraintLayout root. The layout pairs a
 * RecyclerView inside a SmartRefreshLayout with empty-state views, a constraint Group, and an
 * included top bar wrapped as a TopLayoutBinding. bind checks seven ids in order and throws on the
 * first one absent. inflate always routes through bind.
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

public final class ActivityLikeMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivNoMsg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout sf;

  /**
   * This is built from the included title view by TopLayoutBinding.bind, so the top bar's own
   * views are reached through it.
   */
  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tvNoMsg;

  /**
   * This field is typed as a plain View, so a view of any class carrying this id is accepted.
   */
  @NonNull
  public final View view;

  private ActivityLikeMsgBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView ivNoMsg, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout sf,
      @NonNull TopLayoutBinding title, @NonNull TextView tvNoMsg, @NonNull View view) {
    this.rootView = rootView;
    this.group = group;
    this.ivNoMsg = ivNoMsg;
    this.rv = rv;
    this.sf = sf;
    this.title = title;
    this.tvNoMsg = tvNoMsg;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_like_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A raw numeric id is used for the Group. If no view carries it, the lookup fails here
      // before any other view is checked.
      id = 2131296992;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_no_msg;
      ImageView ivNoMsg = rootView.findViewById(id);
      if (ivNoMsg == null) {
        break missingId;
      }

      id = 2131298012;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = 2131298026;
      SmartRefreshLayout sf = rootView.findViewById(id);
      if (sf == null) {
        break missingId;
      }

      id = R.id.title;
      // The include is looked up as a plain View first, so its absence is reported under the title
      // id.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The wrapper is built before the remaining lookups run.
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_no_msg;
      TextView tvNoMsg = rootView.findViewById(id);
      if (tvNoMsg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The constructor receives the wrapped title binding, not the raw include view. The cast
      // requires a ConstraintLayout root.
      return new ActivityLikeMsgBinding((ConstraintLayout) rootView, group, ivNoMsg, rv, sf,
          binding_title, tvNoMsg, view);
    }
    // The message uses the id from the failing step. For example, if tv_no_msg is absent,
    // tv_no_msg is named and view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
