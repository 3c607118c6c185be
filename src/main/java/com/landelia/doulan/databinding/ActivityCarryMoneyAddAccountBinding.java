/*
 * Gives typed access to the activity_carry_money_add_account layout, whose root is a LinearLayout.
 * inflate builds the tree from that layout and passes the root to bind. bind resolves eleven
 * children by ID, casting each to its widget type, then the private constructor stores them for
 * callers behind public final fields. One child, tvTip, is looked up by an ID from another
 * module's R class.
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

public final class ActivityCarryMoneyAddAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindAliLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView btnBgImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView tvBtnTxt;

  @NonNull
  public final TextView tvDelAccount;

  @NonNull
  public final TextView tvTip;

  /**
   * Six TextViews, two ImageViews and two RelativeLayouts share types. The argument order in bind
   * must match this list, because swapped arguments of the same type compile but fill the wrong
   * fields.
   */
  private ActivityCarryMoneyAddAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindAliLayout, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull ImageView btnBgImage,
      @NonNull ImageView iconImage, @NonNull TextView actionText, @NonNull TextView amountText,
      @NonNull TextView noticeText, @NonNull TextView tvBtnTxt, @NonNull TextView tvDelAccount,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bindAliLayout = bindAliLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.btnBgImage = btnBgImage;
    this.iconImage = iconImage;
    this.actionText = actionText;
    this.amountText = amountText;
    this.noticeText = noticeText;
    this.tvBtnTxt = tvBtnTxt;
    this.tvDelAccount = tvDelAccount;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarryMoneyAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarryMoneyAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so it returns the layout root. The
    // parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_carry_money_add_account, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarryMoneyAddAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A view that has a listed ID but a different widget type throws ClassCastException, not the
      // missing-view message.
      id = R.id.bind_aliLL;
      LinearLayout bindAliLayout = (LinearLayout) rootView.findViewById(id);
      if (bindAliLayout == null) {
        break missingId;
      }

      // This literal ID is also bound as iconImage in ActivityCarryMoneyAmountBinding. Resource
      // IDs are shared across layouts, so only the view in this tree matters.
      id = 2131297174;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_btn_bg;
      ImageView btnBgImage = (ImageView) rootView.findViewById(id);
      if (btnBgImage == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftLayout = (RelativeLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightLayout = (RelativeLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131298666;
      TextView actionText = (TextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_btn_txt;
      TextView tvBtnTxt = (TextView) rootView.findViewById(id);
      if (tvBtnTxt == null) {
        break missingId;
      }

      id = R.id.tv_del_account;
      TextView tvDelAccount = (TextView) rootView.findViewById(id);
      if (tvDelAccount == null) {
        break missingId;
      }

      id = 2131298972;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // This ID comes from the com.landelia.tbs R class, not the app's own. The layout must use
      // that ID for the lookup to succeed.
      id = com.landelia.tbs.R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The same literal value is bound as noticeText here, as hintText in
      // ActivityCarryMoneyAmountBinding and as a MediumTextView in the verify-phone binding. The
      // widget type required depends on each layout.
      id = 2131299213;
      TextView noticeText = (TextView) rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ActivityCarryMoneyAddAccountBinding((LinearLayout) rootView, bindAliLayout,
          leftLayout, rightLayout, btnBgImage, iconImage, actionText, amountText, noticeText,
          tvBtnTxt, tvDelAccount, tvTip);
    }
    // An ID with no resource entry makes getResourceName throw Resources.NotFoundException instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
