/*
 * Binds the personal header layout, a RelativeLayout root with a header RelativeLayout and an
 * avatar image. contentLayout is the root view itself rather than a looked-up child, so
 * contentLayout and getRoot() refer to the same object. The other two views are found by id,
 * header first, and the first absent one is reported by name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class HeadPersonalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageView avatar;

  private HeadPersonalLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout headerView,
      @NonNull ImageView avatar) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.headerView = headerView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeadPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_personal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPersonalLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is done for contentLayout because it is the root cast again; a root of another
      // type throws ClassCastException here, before any id is assigned, so the missing-id path
      // cannot report it.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.headerview;
      RelativeLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      // If headerview resolves but avatar does not, id holds R.id.avatar at the break, so the
      // exception names avatar.
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      return new HeadPersonalLayoutBinding((RelativeLayout) rootView, contentLayout, headerView,
          avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
