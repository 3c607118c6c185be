/*
 * Wraps the inflated fragment_live_no_speek layout: a FrameLayout root with a RelativeLayout, a
 * RecyclerView and a SmartRefreshLayout looked up by id. Callers either go through inflate, which
 * creates the tree and calls bind, or call bind on an existing tree. bind either fills every field
 * or throws.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveNoSpeekBinding implements ViewBinding {
  /**
   * Holds the same object that getRoot returns; bind casts the root to FrameLayout, so any other
   * root type fails there.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentLiveNoSpeekBinding(@NonNull FrameLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLiveNoSpeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveNoSpeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_no_speek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveNoSpeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each id is checked in field order and the first null one breaks out with id set, so the
    // exception reports exactly one missing view even if several are absent.
    missingId: {
      id = R.id.list_content_layout;
      RelativeLayout contentLayout = rootView.findViewById(R.id.list_content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.list_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentLiveNoSpeekBinding((FrameLayout) rootView, contentLayout, recyclerView,
          refreshLayout);
    }
    // Only reached by a break; the resource name of id is put into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
