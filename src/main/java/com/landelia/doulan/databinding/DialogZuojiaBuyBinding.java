/*
 * Binds the dialog_zuojia_buy layout to fields for two ImageViews, a LuxGiftView, five TextViews
 * and the root RelativeLayout. Inflation always goes through bind, which looks the children up in
 * order and throws a NullPointerException naming the first missing id. Unlike the other fields,
 * rlButton is not looked up by id: it is the root view itself, so rlButton and getRoot() return
 * the same object.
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
import com.landelia.doulan.widget.view.roomlux.LuxGiftView;

public final class DialogZuojiaBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LuxGiftView luxGiftView;

  /**
   * The same object as the root returned by getRoot, so a listener or property set through
   * rlButton applies to the whole root view, not to a nested child.
   */
  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPlay2;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private DialogZuojiaBuyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBalance,
      @NonNull ImageView ivIcon, @NonNull LuxGiftView luxGiftView, @NonNull RelativeLayout rlButton,
      @NonNull TextView tvContent, @NonNull TextView tvPlay2, @NonNull TextView tvPlay,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBalance = ivBalance;
    this.ivIcon = ivIcon;
    this.luxGiftView = luxGiftView;
    this.rlButton = rlButton;
    this.tvContent = tvContent;
    this.tvPlay2 = tvPlay2;
    this.tvPlay = tvPlay;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZuojiaBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZuojiaBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; parent
    // must then be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_zuojia_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZuojiaBuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first one that returns null ends the block with id set
    // to that view's id.
    missingId: {
      id = R.id.iv_balance;
      ImageView ivBalance = rootView.findViewById(R.id.iv_balance);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.luxGiftView;
      LuxGiftView luxGiftView = rootView.findViewById(R.id.luxGiftView);
      if (luxGiftView == null) {
        break missingId;
      }

      // Neither a lookup nor an id update: the root is cast and reused. This step can never
      // produce the missing-view error. A root that is not a RelativeLayout fails here with a
      // ClassCastException, before tv_content is even checked.
      RelativeLayout rlButton = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_play2;
      TextView tvPlay2 = rootView.findViewById(R.id.tv_play2);
      if (tvPlay2 == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(R.id.tv_play);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument and rlButton are the same reference. The repeated cast cannot fail,
      // because the earlier cast of the same view already succeeded.
      return new DialogZuojiaBuyBinding((RelativeLayout) rootView, ivBalance, ivIcon, luxGiftView,
          rlButton, tvContent, tvPlay2, tvPlay, tvPrice, tvTitle);
    }
    // Only a break reaches this point, so the message names the first missing child. rlButton can
    // never be the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
