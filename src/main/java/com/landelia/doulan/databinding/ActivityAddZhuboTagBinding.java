/*
 * View binding for activity_add_zhubo_tag. bind finds the tag RecyclerView, the included title
 * view and a tip TextView inside the root LinearLayout. The title view is not exposed directly; it
 * is wrapped by TopLayoutBinding.bind, so callers reach its children through titleBar. Lookups run
 * in field order, and the first one that is missing throws a NullPointerException naming its
 * resource.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityAddZhuboTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * Holds a nested binding built from the view with id title, not a View itself.
   */
  @NonNull
  public final TopLayoutBinding titleBar;

  @NonNull
  public final TextView tvTip;

  private ActivityAddZhuboTagBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTags,
      @NonNull TopLayoutBinding titleBar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvTags = rvTags;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddZhuboTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddZhuboTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent produce layout params while the manual addView
    // does the attaching; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_zhubo_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddZhuboTagBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.rv_tags;
      RecyclerView rvTags = (RecyclerView) rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // This runs only after the null check above, so TopLayoutBinding.bind always receives a view
      // that exists.
      TopLayoutBinding titleBar = TopLayoutBinding.bind(title);

      // This id is taken from the com.landelia.tbs R class, not the app's own R. The layout must
      // use that module's tv_tip for the lookup to succeed.
      id = com.landelia.tbs.R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityAddZhuboTagBinding((LinearLayout) rootView, rvTags, titleBar, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
