/*
 * Binds the official message layout, rooted at a ConstraintLayout, to a Group, an ImageView, a
 * TextView, a RecyclerView, a SmartRefreshLayout and a nested TopLayoutBinding. bind requires all
 * six ids and throws a NullPointerException naming the first one that is absent. The title view is
 * found first and then handed to TopLayoutBinding.bind, so the field holds that nested binding
 * rather than the raw view.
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

public final class ActivityOfficialMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView ivNoMsg;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * A nested binding built from the view with id title, not the view itself.
   */
  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tvNoMsg;

  private ActivityOfficialMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup, @NonNull ImageView ivNoMsg, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh, @NonNull TopLayoutBinding title,
      @NonNull TextView tvNoMsg) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.ivNoMsg = ivNoMsg;
    this.recycler = recycler;
    this.refresh = refresh;
    this.title = title;
    this.tvNoMsg = tvNoMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_official_msg, parent, false);
    // Inflation itself never attaches, so bind receives the layout root; a true flag with a null
    // parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentGroup;
      Group contentGroup = (Group) rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.iv_no_msg;
      ImageView ivNoMsg = (ImageView) rootView.findViewById(id);
      if (ivNoMsg == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as plain View because only TopLayoutBinding.bind uses it; the null check must come
      // first so that a missing title is reported here under its own id.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs before tv_no_msg is checked, so any failure it raises surfaces ahead
      // of a missing tv_no_msg.
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_no_msg;
      TextView tvNoMsg = (TextView) rootView.findViewById(id);
      if (tvNoMsg == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the title argument is the nested binding.
      return new ActivityOfficialMsgBinding((ConstraintLayout) rootView, contentGroup, ivNoMsg,
          recycler, refresh, binding_title, tvNoMsg);
    }
    // Converts the failing id to a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
