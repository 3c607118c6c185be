/*
 * Keeps typed references to a layout holding an icon, header and top containers, left and right
 * containers, a MyRecyclerView list inside a PullLayout, and a text shown when there is no
 * content. The inflate methods inflate the layout and pass its root to bind. bind checks eight
 * required children in order and builds the binding only when all are found. Otherwise it throws,
 * naming the first absent view.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

import lib.pulllayout.PullLayout;

public final class ActivityYoungBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  /**
   * The list view is resolved through the my_list constant and stored with its own class, so
   * callers can use MyRecyclerView members without casting.
   */
  @NonNull
  public final MyRecyclerView listView;

  /**
   * Found by a literal id; bind checks it for null like the other views.
   */
  @NonNull
  public final PullLayout pullLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView emptyText;

  private ActivityYoungBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout headerLayout, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout leftLayout, @NonNull MyRecyclerView listView,
      @NonNull PullLayout pullLayout, @NonNull RelativeLayout rightLayout,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.topLayout = topLayout;
    this.leftLayout = leftLayout;
    this.listView = listView;
    this.pullLayout = pullLayout;
    this.rightLayout = rightLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, because attachToRoot is false. Adding to
    // the parent happens below, only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_young, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoungBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup bypasses the return and goes to the exception below, carrying the
    // failed id in id.
    missingId: {
      id = 2131297174;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297510;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297512;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.my_list;
      // Like every lookup here, a view of another class under this id throws ClassCastException
      // instead of reporting it as missing.
      MyRecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = 2131297949;
      PullLayout pullLayout = rootView.findViewById(id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131299213;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last check. A root of another class fails here even
      // though all child views were found.
      return new ActivityYoungBinding((RelativeLayout) rootView, iconView, headerLayout, topLayout,
          leftLayout, listView, pullLayout, rightLayout, emptyText);
    }
    // Turns the failed id into its resource name for the NullPointerException message; an id
    // without a resource entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
