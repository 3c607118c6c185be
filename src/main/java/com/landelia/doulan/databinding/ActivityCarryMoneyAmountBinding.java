/*
 * Gives typed access to the activity_carry_money_amount layout, whose root is a LinearLayout with
 * an amount EditText and header controls. inflate builds the tree and passes its root to bind.
 * bind resolves eight children by ID, casting each to its widget type, then the private
 * constructor stores them in public final fields. Callers use those fields, or getRoot for the top
 * view, and each call creates a new holder.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityCarryMoneyAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountInput;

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
  public final TextView hintText;

  @NonNull
  public final TextView tvTip;

  /**
   * Three TextViews, two ImageViews and two RelativeLayouts share types. The argument order in
   * bind must follow this signature, or same-typed views silently swap fields.
   */
  private ActivityCarryMoneyAmountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountInput, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull ImageView btnBgImage,
      @NonNull ImageView iconImage, @NonNull TextView actionText, @NonNull TextView hintText,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.btnBgImage = btnBgImage;
    this.iconImage = iconImage;
    this.actionText = actionText;
    this.hintText = hintText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarryMoneyAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarryMoneyAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so it returns the layout root, and
    // any attaching is done on the next lines.
    View root = inflater.inflate(R.layout.activity_carry_money_amount, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarryMoneyAmountBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The view with this ID must be an EditText or a subclass; any other type throws
      // ClassCastException.
      id = 2131296808;
      EditText amountInput = (EditText) rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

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

      id = 2131298686;
      TextView actionText = (TextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The tv_tip ID is taken from the com.landelia.tbs R class, the same one used by the
      // add-account binding.
      id = com.landelia.tbs.R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The same literal ID is stored as noticeText in the add-account binding. Only the field
      // name differs; the lookup depends solely on the value.
      id = 2131299213;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new ActivityCarryMoneyAmountBinding((LinearLayout) rootView, amountInput, leftLayout,
          rightLayout, btnBgImage, iconImage, actionText, hintText, tvTip);
    }
    // An ID with no resource entry makes getResourceName throw Resources.NotFoundException before
    // the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
