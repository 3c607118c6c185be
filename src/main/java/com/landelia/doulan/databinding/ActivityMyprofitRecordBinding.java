/*
 * Wraps the activity_myprofit_record layout, a LinearLayout root, and the single MyRecyclerView
 * found under mr_list. Both inflate overloads end in bind, which returns a binding only if that
 * view exists and otherwise throws a NullPointerException naming mr_list.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class ActivityMyprofitRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from mr_list, not from an id that follows the field name. The view there must be a
   * MyRecyclerView or the implied cast in bind fails.
   */
  @NonNull
  public final MyRecyclerView recyclerList;

  private ActivityMyprofitRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MyRecyclerView recyclerList) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyprofitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyprofitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the LinearLayout root rather than parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_myprofit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyprofitRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mr_list;
      MyRecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root cast fails if the layout's top view is not a LinearLayout.
      return new ActivityMyprofitRecordBinding((LinearLayout) rootView, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
