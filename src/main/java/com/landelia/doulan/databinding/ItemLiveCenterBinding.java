/*
 * Holds typed references to the six child views of the item_live_center layout, whose root is a
 * RelativeLayout. The inflate methods inflate that layout and pass it to bind. bind finds each
 * child by id in order, throws on the first one missing, and otherwise builds the instance through
 * the private constructor.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLiveCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delIcon;

  @NonNull
  public final ImageView followNumIcon;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView delText;

  @NonNull
  public final TextView followNumText;

  private ItemLiveCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delIcon,
      @NonNull ImageView followNumIcon, @NonNull ImageView timeIcon,
      @NonNull RoundedImageView roundedImage, @NonNull TextView delText,
      @NonNull TextView followNumText) {
    this.rootView = rootView;
    this.delIcon = delIcon;
    this.followNumIcon = followNumIcon;
    this.timeIcon = timeIcon;
    this.roundedImage = roundedImage;
    this.delText = delText;
    this.followNumText = followNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts. A non-null
    // parent still gives it layout params.
    View root = inflater.inflate(R.layout.item_live_center, parent, false);
    // When true, this requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCenterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was absent. For example,
    // a layout lacking iv_time breaks on the third lookup and reports iv_time, and rv_head and the
    // later views are never searched.
    missingId: {
      id = R.id.iv_del;
      ImageView delIcon = rootView.findViewById(id);
      if (delIcon == null) {
        break missingId;
      }

      id = R.id.iv_follow_num;
      ImageView followNumIcon = rootView.findViewById(id);
      if (followNumIcon == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView timeIcon = rootView.findViewById(id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RoundedImageView roundedImage = rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView delText = rootView.findViewById(id);
      if (delText == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView followNumText = rootView.findViewById(id);
      if (followNumText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new ItemLiveCenterBinding((RelativeLayout) rootView, delIcon, followNumIcon, timeIcon,
          roundedImage, delText, followNumText);
    }
    // Runs only after a break and converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
