/*
 * Holds typed references to the views of the activity_system_msg layout. inflate builds the view
 * tree and passes its root to bind, which looks up seven views by id, wraps the title view in a
 * TopLayoutBinding, and stores everything in final fields. A failed lookup makes bind throw
 * instead of returning, so a binding object never holds a null view. getRoot returns the same view
 * object that bind received, cast to ConstraintLayout.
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

public final class ActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivNoMsg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the binding object that TopLayoutBinding.bind produced for the view with id title, not
   * that view itself.
   */
  @NonNull
  public final TopLayoutBinding titleBinding;

  @NonNull
  public final TextView tvNoMsg;

  @NonNull
  public final View viewDivider;

  private ActivitySystemMsgBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView ivNoMsg, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TopLayoutBinding titleBinding,
      @NonNull TextView tvNoMsg, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.group = group;
    this.ivNoMsg = ivNoMsg;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBinding = titleBinding;
    this.tvNoMsg = tvNoMsg;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which is the view
    // bind expects. The parent, when given, only supplies layout params. Attaching is done by
    // addView below, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes its id into id before the null check. A break therefore leaves id naming
    // the first missing view, in the order listed. Reaching the return means all seven lookups
    // succeeded.
    missingId: {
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
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298026;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The title view is fetched as a plain View and handed to TopLayoutBinding.bind. That call
      // runs before tv_no_msg and the divider are checked, so any failure inside it surfaces
      // first.
      View titleBinding = rootView.findViewById(id);
      if (titleBinding == null) {
        break missingId;
      }
      TopLayoutBinding binding_titleBinding = TopLayoutBinding.bind(titleBinding);

      id = R.id.tv_no_msg;
      TextView tvNoMsg = rootView.findViewById(id);
      if (tvNoMsg == null) {
        break missingId;
      }

      id = R.id.view;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySystemMsgBinding((ConstraintLayout) rootView, group, ivNoMsg,
          recyclerView, refreshLayout, binding_titleBinding, tvNoMsg, viewDivider);
    }
    // Converts the numeric id into its full resource name for the message, for example
    // package:id/iv_no_msg when the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
