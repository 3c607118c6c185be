/*
 * Binds the activity_share_choose layout, a RelativeLayout root holding five LinearLayout children
 * found by id. The inflate overloads end in bind, which checks each id in order and builds the
 * binding only when all are present. Otherwise bind throws a NullPointerException naming the first
 * missing resource.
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

public final class ActivityShareChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind sets it to the root view itself, so container and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout qqLl;

  @NonNull
  public final LinearLayout qzoneLl;

  @NonNull
  public final LinearLayout sinaLl;

  @NonNull
  public final LinearLayout wxLl;

  @NonNull
  public final LinearLayout wxcircleLl;

  private ActivityShareChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout qqLl, @NonNull LinearLayout qzoneLl,
      @NonNull LinearLayout sinaLl, @NonNull LinearLayout wxLl, @NonNull LinearLayout wxcircleLl) {
    this.rootView = rootView;
    this.container = container;
    this.qqLl = qqLl;
    this.qzoneLl = qzoneLl;
    this.sinaLl = sinaLl;
    this.wxLl = wxLl;
    this.wxcircleLl = wxcircleLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching later keeps the returned view as the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException, not a missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      // The field names lower the trailing LL of the ids, so qqLL becomes qqLl; search the layout
      // under the id spelling.
      id = R.id.qqLL;
      LinearLayout qqLl = rootView.findViewById(id);
      if (qqLl == null) {
        break missingId;
      }

      id = R.id.qzoneLL;
      LinearLayout qzoneLl = rootView.findViewById(id);
      if (qzoneLl == null) {
        break missingId;
      }

      id = R.id.sinaLL;
      LinearLayout sinaLl = rootView.findViewById(id);
      if (sinaLl == null) {
        break missingId;
      }

      id = R.id.wxLL;
      LinearLayout wxLl = rootView.findViewById(id);
      if (wxLl == null) {
        break missingId;
      }

      id = R.id.wxcircleLL;
      LinearLayout wxcircleLl = rootView.findViewById(id);
      if (wxcircleLl == null) {
        break missingId;
      }

      return new ActivityShareChooseBinding((RelativeLayout) rootView, container, qqLl, qzoneLl,
          sinaLl, wxLl, wxcircleLl);
    }
    // id still holds the lookup that returned null, since each assignment comes right before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
