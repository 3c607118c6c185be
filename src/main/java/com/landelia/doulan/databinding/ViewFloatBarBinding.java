/*
 * Gives typed access to the view_float_bar layout: two images plus a title and a user-name label
 * inside a RelativeLayout root. The inflate overloads build the tree and call bind. bind finds the
 * four children by ID and stops at the first one that is absent.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ViewFloatBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFloatBar;

  @NonNull
  public final ImageView ivFloatHead;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private ViewFloatBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFloatBar,
      @NonNull ImageView ivFloatHead, @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivFloatBar = ivFloatBar;
    this.ivFloatHead = ivFloatHead;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only in the addView below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_float_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run iv_float_bar, iv_float_head, tv_title, tv_name. id trails each one, so after a
      // break it names the view that failed.
      id = R.id.iv_float_bar;
      ImageView ivFloatBar = rootView.findViewById(id);
      if (ivFloatBar == null) {
        break missingId;
      }

      id = R.id.iv_float_head;
      ImageView ivFloatHead = rootView.findViewById(id);
      if (ivFloatHead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The user-name field is bound to the tv_name ID rather than an ID matching the field name.
      // Renaming that view's ID in XML means changing this constant.
      id = R.id.tv_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewFloatBarBinding((RelativeLayout) rootView, ivFloatBar, ivFloatHead, tvTitle,
          tvUserName);
    }
    // The stored ID is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
