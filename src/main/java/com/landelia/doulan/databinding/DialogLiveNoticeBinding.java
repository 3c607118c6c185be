/*
 * Binds the dialog_live_notice layout to typed fields for its title, content and bottom sections,
 * two text views and the root itself. bind finds each view by id in order and constructs the
 * binding only when all of them are present. A missing view triggers a NullPointerException naming
 * its resource. The inflate overloads create the tree detached and hand the root to bind.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogLiveNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Refers to the same LinearLayout as rootView, exposed publicly, whereas rootView is reachable
   * otherwise only through getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  private DialogLiveNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.titleText = titleText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout's root; parent only lends layout params and must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveNoticeBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // This is the root itself, not a lookup: id is left unchanged and nothing is null-checked
      // here. The cast throws ClassCastException if the root is not a LinearLayout, before
      // tv_title is looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // container and the cast root are one object, so the instance holds the root twice.
      return new DialogLiveNoticeBinding((LinearLayout) rootView, titleLayout, contentLayout,
          bottomLayout, container, titleText, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
