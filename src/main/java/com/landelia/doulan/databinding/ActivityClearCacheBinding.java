/*
 * Binds the clear-cache layout. inflate builds R.layout.activity_clear_cache, and bind finds three
 * LinearLayouts and three TextViews by id, throwing with the resource name of the first one
 * missing. The root itself is a LinearLayout, and getRoot returns it.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * 清除缓存界面布局.<br>
 */
public final class ActivityClearCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout luxLL;

  @NonNull
  public final LinearLayout picLL;

  @NonNull
  public final LinearLayout tempLL;

  @NonNull
  public final TextView luxText;

  @NonNull
  public final TextView picText;

  @NonNull
  public final TextView tempText;

  /**
   * In both parameter and bind order, the three LinearLayouts come before the three TextViews.
   * Views of the same type are interchangeable to the compiler, so this order is the only thing
   * that keeps each field matched to its view.
   */
  private ActivityClearCacheBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout luxLL,
      @NonNull LinearLayout picLL, @NonNull LinearLayout tempLL, @NonNull TextView luxText,
      @NonNull TextView picText, @NonNull TextView tempText) {
    this.rootView = rootView;
    this.luxLL = luxLL;
    this.picLL = picLL;
    this.tempLL = tempLL;
    this.luxText = luxText;
    this.picText = picText;
    this.tempText = tempText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearCacheBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // If luxLL is found but picLL is not, bind stops before tempLL and the texts, and the
      // message names R.id.picLL's resource.
      id = R.id.luxLL;
      LinearLayout luxLL = rootView.findViewById(id);
      if (luxLL == null) {
        break missingId;
      }

      id = R.id.picLL;
      LinearLayout picLL = rootView.findViewById(id);
      if (picLL == null) {
        break missingId;
      }

      id = R.id.tempLL;
      LinearLayout tempLL = rootView.findViewById(id);
      if (tempLL == null) {
        break missingId;
      }

      id = R.id.tv_lux;
      TextView luxText = rootView.findViewById(id);
      if (luxText == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView picText = rootView.findViewById(id);
      if (picText == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tempText = rootView.findViewById(id);
      if (tempText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails even with all six children present.
      return new ActivityClearCacheBinding((LinearLayout) rootView, luxLL, picLL, tempLL, luxText,
          picText, tempText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
