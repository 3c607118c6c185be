/*
 * Binds the dialog_live_more layout, a LinearLayout with three RelativeLayout descendants, to
 * typed fields. inflate creates the tree detached, optionally adds it to a parent, then calls
 * bind. bind finds each RelativeLayout by id and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogLiveMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout connectLineLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final RelativeLayout cancelLayout;

  /**
   * Reached only through bind, so none of these references is null.
   */
  private DialogLiveMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout connectLineLayout, @NonNull RelativeLayout shareLayout,
      @NonNull RelativeLayout cancelLayout) {
    this.rootView = rootView;
    this.connectLineLayout = connectLineLayout;
    this.shareLayout = shareLayout;
    this.cancelLayout = cancelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it set the root's layout params without adding
    // the root; adding is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveMoreBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both rl_connect_line and rv_cancel are absent, the
      // error names rl_connect_line.
      id = R.id.rl_connect_line;
      RelativeLayout connectLineLayout = rootView.findViewById(id);
      if (connectLineLayout == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.rv_cancel;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      return new DialogLiveMoreBinding((LinearLayout) rootView, connectLineLayout, shareLayout,
          cancelLayout);
    }
    // Reached only via break; getResourceName yields a package:type/name string such as
    // com.landelia.doulan:id/rl_share for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
