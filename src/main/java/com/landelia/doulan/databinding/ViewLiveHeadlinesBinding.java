/*
 * Inflates or wraps the view_live_headlines layout and exposes its LinearLayout root plus fourteen
 * child views as typed fields. The two inflate overloads funnel into bind, which is also usable on
 * an already inflated view. bind resolves every child by id in a fixed order and builds the
 * binding only if all are present; otherwise it throws with the resource name of the first missing
 * id. Callers then read or update the public fields directly, and getRoot returns the view to add
 * to or find in the hierarchy.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class ViewLiveHeadlinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avHead;

  @NonNull
  public final ImageView imgGiftIcon;

  @NonNull
  public final ImageView imgHeadlinesIcon;

  @NonNull
  public final ImageView imgLongBard;

  @NonNull
  public final ImageView imgSortBar;

  @NonNull
  public final ImageView imgTips;

  @NonNull
  public final RelativeLayout longLayoutContainer;

  @NonNull
  public final LinearLayout longLl;

  @NonNull
  public final TextView tvLongTime;

  @NonNull
  public final TextView tvNameFrom;

  @NonNull
  public final TextView tvNameTo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvText;

  /**
   * Private so that only bind, after all fourteen lookups succeed, can construct an instance.
   */
  private ViewLiveHeadlinesBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avHead,
      @NonNull ImageView imgGiftIcon, @NonNull ImageView imgHeadlinesIcon,
      @NonNull ImageView imgLongBard, @NonNull ImageView imgSortBar, @NonNull ImageView imgTips,
      @NonNull RelativeLayout longLayoutContainer, @NonNull LinearLayout longLl,
      @NonNull TextView tvLongTime, @NonNull TextView tvNameFrom, @NonNull TextView tvNameTo,
      @NonNull TextView tvNum, @NonNull TextView tvSecond, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.avHead = avHead;
    this.imgGiftIcon = imgGiftIcon;
    this.imgHeadlinesIcon = imgHeadlinesIcon;
    this.imgLongBard = imgLongBard;
    this.imgSortBar = imgSortBar;
    this.imgTips = imgTips;
    this.longLayoutContainer = longLayoutContainer;
    this.longLl = longLl;
    this.tvLongTime = tvLongTime;
    this.tvNameFrom = tvNameFrom;
    this.tvNameTo = tvNameTo;
    this.tvNum = tvNum;
    this.tvSecond = tvSecond;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveHeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; false defers attaching to the explicit addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_headlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveHeadlinesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // findViewById searches the whole subtree of rootView, so each child may sit at any depth.
    // Because the checks run in this order, the message names the earliest missing id: if both
    // img_tips and tv_text are absent, it reports img_tips.
    missingId: {
      id = R.id.av_head;
      AvatarView avHead = rootView.findViewById(id);
      if (avHead == null) {
        break missingId;
      }

      id = R.id.img_gift_icon;
      ImageView imgGiftIcon = rootView.findViewById(id);
      if (imgGiftIcon == null) {
        break missingId;
      }

      id = R.id.img_headlines_icon;
      ImageView imgHeadlinesIcon = rootView.findViewById(id);
      if (imgHeadlinesIcon == null) {
        break missingId;
      }

      id = R.id.img_long_bard;
      ImageView imgLongBard = rootView.findViewById(id);
      if (imgLongBard == null) {
        break missingId;
      }

      id = R.id.img_sort_bar;
      ImageView imgSortBar = rootView.findViewById(id);
      if (imgSortBar == null) {
        break missingId;
      }

      id = R.id.img_tips;
      ImageView imgTips = rootView.findViewById(id);
      if (imgTips == null) {
        break missingId;
      }

      id = R.id.long_layout_container;
      RelativeLayout longLayoutContainer = rootView.findViewById(id);
      if (longLayoutContainer == null) {
        break missingId;
      }

      // The id here is longLL in mixed case while the field is longLl, so a search for one
      // spelling will not find the other.
      id = R.id.longLL;
      LinearLayout longLl = rootView.findViewById(id);
      if (longLl == null) {
        break missingId;
      }

      id = R.id.tv_long_time;
      TextView tvLongTime = rootView.findViewById(id);
      if (tvLongTime == null) {
        break missingId;
      }

      id = R.id.tv_name_from;
      TextView tvNameFrom = rootView.findViewById(id);
      if (tvNameFrom == null) {
        break missingId;
      }

      id = R.id.tv_name_to;
      TextView tvNameTo = rootView.findViewById(id);
      if (tvNameTo == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes this
      // throw ClassCastException even after all lookups succeed.
      return new ViewLiveHeadlinesBinding((LinearLayout) rootView, avHead, imgGiftIcon,
          imgHeadlinesIcon, imgLongBard, imgSortBar, imgTips, longLayoutContainer, longLl,
          tvLongTime, tvNameFrom, tvNameTo, tvNum, tvSecond, tvText);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
