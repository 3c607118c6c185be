/*
 * Binds the two TXCloudVideoView children of the view_shower_connect_mic layout, pull_view and
 * push_view, to public fields under a RelativeLayout root. The inflate overloads build the tree
 * and delegate to bind, which checks pull_view before push_view and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ViewShowerConnectMicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TXCloudVideoView pullView;

  @NonNull
  public final TXCloudVideoView pushView;

  private ViewShowerConnectMicBinding(@NonNull RelativeLayout rootView,
      @NonNull TXCloudVideoView pullView, @NonNull TXCloudVideoView pushView) {
    this.rootView = rootView;
    this.pullView = pullView;
    this.pushView = pushView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowerConnectMicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps default layout params and stays detached until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowerConnectMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_shower_connect_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowerConnectMicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pull_view;
      TXCloudVideoView pullView = rootView.findViewById(id);
      if (pullView == null) {
        break missingId;
      }

      id = R.id.push_view;
      TXCloudVideoView pushView = rootView.findViewById(id);
      if (pushView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new ViewShowerConnectMicBinding((RelativeLayout) rootView, pullView, pushView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
