/*
 * Holds typed references to the views of the item_live_count layout, which is rooted in a
 * LinearLayout. inflate inflates the layout and calls bind, which finds five children by id,
 * throws on the first one missing, and otherwise builds the instance. contentLayout is not looked
 * up but is the root itself, so it and getRoot refer to the same view.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLiveCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RoundedImageView rvRadiusBg;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleTimeText;

  @NonNull
  public final View lineView;

  private ItemLiveCountBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbIcon,
      @NonNull LinearLayout contentLayout, @NonNull RoundedImageView rvRadiusBg,
      @NonNull TextView durationText, @NonNull TextView timeText,
      @NonNull TextView titleTimeText, @NonNull View lineView) {
    this.rootView = rootView;
    this.thumbIcon = thumbIcon;
    this.contentLayout = contentLayout;
    this.rvRadiusBg = rvRadiusBg;
    this.durationText = durationText;
    this.timeText = timeText;
    this.titleTimeText = titleTimeText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind needs. A non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_live_count, parent, false);
    // Attaching needs a non-null parent; a null parent here throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // For example, a layout lacking tv_duration passes iv_thumb and rv_radius_bg, then breaks with
    // id = R.id.tv_duration. tv_time and the later views are never checked.
    missingId: {
      id = R.id.iv_thumb;
      ImageView thumbIcon = rootView.findViewById(id);
      if (thumbIcon == null) {
        break missingId;
      }

      // There is no id lookup and no null check here. The root is cast directly, so contentLayout
      // is always the same object as rootView. A root that is not a LinearLayout throws
      // ClassCastException here, after the iv_thumb lookup and before the later lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rv_radius_bg;
      RoundedImageView rvRadiusBg = rootView.findViewById(id);
      if (rvRadiusBg == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView titleTimeText = rootView.findViewById(id);
      if (titleTimeText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      return new ItemLiveCountBinding((LinearLayout) rootView, thumbIcon, contentLayout, rvRadiusBg,
          durationText, timeText, titleTimeText, lineView);
    }
    // Reached only by a break, with id naming the missing view, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
