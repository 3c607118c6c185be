/*
 * Holds typed references to the views of the activity_dynamic_detail layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * finds a DragFloatActionButton, an EditText, a LinearLayout, two MyRecyclerViews, the included
 * title and two TextViews, and it reuses the root itself as the container field. It reports the
 * first missing id in a NullPointerException, or else returns the binding with every field set.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.dynamic.activity.publish.DragFloatActionButton;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  /**
   * This is returned by getRoot and refers to the same object as the public container field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragFloatActionButton commentButton;

  /**
   * This field is not looked up by id; bind assigns it from the root, so it can never be the
   * missing view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final MyRecyclerView commentList;

  @NonNull
  public final MyRecyclerView messageList;

  /**
   * The included title view is wrapped in a TopLayoutBinding, so callers reach its children
   * through this nested binding.
   */
  @NonNull
  public final TopLayoutBinding titleLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView totalText;

  private ActivityDynamicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragFloatActionButton commentButton, @NonNull ConstraintLayout container,
      @NonNull EditText commentInput, @NonNull LinearLayout commentLayout,
      @NonNull MyRecyclerView commentList, @NonNull MyRecyclerView messageList,
      @NonNull TopLayoutBinding titleLayout, @NonNull TextView countText,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.container = container;
    this.commentInput = commentInput;
    this.commentLayout = commentLayout;
    this.commentList = commentList;
    this.messageList = messageList;
    this.titleLayout = titleLayout;
    this.countText = countText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so root is the layout's own ConstraintLayout; if
    // attachToParent is true, parent must be non-null because it is then passed to addView.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each search so a break leaves it naming the view that was not found. For
    // example, if bt_comment is present and et_comment is missing, the root has already been cast
    // and the message names et_comment.
    missingId: {
      id = R.id.bt_comment;
      DragFloatActionButton commentButton = rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      // This cast runs after the bt_comment check and before the other lookups, so a root that is
      // not a ConstraintLayout fails here with ClassCastException, ahead of any later missing-id
      // report.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_comment;
      EditText commentInput = rootView.findViewById(id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.rv_hour;
      MyRecyclerView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.rv_msg_list;
      MyRecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.title;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as title is found, before tv_num and tv_send are checked.
      TopLayoutBinding binding_titleLayout = TopLayoutBinding.bind(titleLayout);

      id = R.id.tv_num;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      return new ActivityDynamicDetailBinding((ConstraintLayout) rootView, commentButton, container,
          commentInput, commentLayout, commentList, messageList, binding_titleLayout, countText,
          totalText);
    }
    // This is reached only by a break; the numeric id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
