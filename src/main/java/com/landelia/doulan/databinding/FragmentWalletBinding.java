/*
 * Binds the wallet fragment layout: a LinearLayout root with three RelativeLayout rows, three
 * icons, three right arrows and four text views. Callers either inflate or pass an existing view
 * to bind. bind resolves all thirteen children by id in the constructor's argument order and fails
 * on the first absent one. The result is a read-only holder whose fields are final and set once in
 * the constructor.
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

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView rightArrow1;

  @NonNull
  public final ImageView rightArrow2;

  @NonNull
  public final ImageView rightArrow3;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final TextView familyProfit;

  /**
   * Bound to R.id.tv_shuangdai_profit; the field name differs from the id, so search by the id
   * when changing the layout.
   */
  @NonNull
  public final TextView secondaryProfit;

  @NonNull
  public final TextView liveProfit;

  /**
   * Bound to R.id.tv_today_take_out_money, again under a shorter field name than its id.
   */
  @NonNull
  public final TextView takeOutMoney;

  /**
   * Private, so instances come only from bind, which passes a non-null view found under the same
   * root for every argument.
   */
  private FragmentWalletBinding(@NonNull LinearLayout root, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView rightArrow1,
      @NonNull ImageView rightArrow2, @NonNull ImageView rightArrow3, @NonNull RelativeLayout row1,
      @NonNull RelativeLayout row2, @NonNull RelativeLayout row3, @NonNull TextView familyProfit,
      @NonNull TextView secondaryProfit, @NonNull TextView liveProfit,
      @NonNull TextView takeOutMoney) {
    this.root = root;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.rightArrow1 = rightArrow1;
    this.rightArrow2 = rightArrow2;
    this.rightArrow3 = rightArrow3;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.familyProfit = familyProfit;
    this.secondaryProfit = secondaryProfit;
    this.liveProfit = liveProfit;
    this.takeOutMoney = takeOutMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout itself is returned and bound rather than
    // the parent; the parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block with id set to that view's id,
    // so only one missing view is reported per call; a layout lacking iv_right_arrow2 reports that
    // id even if row1 to row3 are also gone, since their lookups never run.
    missingId: {
      id = R.id.iv_icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow1;
      ImageView rightArrow1 = rootView.findViewById(id);
      if (rightArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow2;
      ImageView rightArrow2 = rootView.findViewById(id);
      if (rightArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow3;
      ImageView rightArrow3 = rootView.findViewById(id);
      if (rightArrow3 == null) {
        break missingId;
      }

      id = R.id.row1;
      RelativeLayout row1 = rootView.findViewById(id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      RelativeLayout row2 = rootView.findViewById(id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      RelativeLayout row3 = rootView.findViewById(id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.tv_family_profit;
      TextView familyProfit = rootView.findViewById(id);
      if (familyProfit == null) {
        break missingId;
      }

      id = R.id.tv_shuangdai_profit;
      TextView secondaryProfit = rootView.findViewById(id);
      if (secondaryProfit == null) {
        break missingId;
      }

      id = R.id.tv_live_profit;
      TextView liveProfit = rootView.findViewById(id);
      if (liveProfit == null) {
        break missingId;
      }

      id = R.id.tv_today_take_out_money;
      TextView takeOutMoney = rootView.findViewById(id);
      if (takeOutMoney == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws ClassCastException here, after all thirteen children were found.
      return new FragmentWalletBinding((LinearLayout) rootView, icon1, icon2, icon3, rightArrow1,
          rightArrow2, rightArrow3, row1, row2, row3, familyProfit, secondaryProfit, liveProfit,
          takeOutMoney);
    }
    // getResourceName returns the qualified "package:id/name" form, so the message identifies the
    // view even though only its numeric id was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
