/*
 * Binds the item_income row. From a root ConstraintLayout it finds four text views and one plain
 * view, checked in a fixed order, and holds them as final fields. The inflate overloads create the
 * layout and hand it to bind, which is the single place the lookups happen.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeMoney;

  @NonNull
  public final TextView changeName;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  /**
   * Looked up by the id view22 and typed only as View, so callers get no widget-specific methods
   * on it.
   */
  @NonNull
  public final View divider;

  private ItemIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView changeMoney,
      @NonNull TextView changeName, @NonNull TextView amountText, @NonNull TextView timeText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.changeMoney = changeMoney;
    this.changeName = changeName;
    this.amountText = amountText;
    this.timeText = timeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a check breaks out of the labeled block it
    // still holds the id that failed. For example, if tv_change_money, tv_change_name and
    // tv_amount are found but time_text is not, the message names time_text and view22 is never
    // searched.
    int id;
    missingId: {
      id = R.id.tv_change_money;
      TextView changeMoney = rootView.findViewById(id);
      if (changeMoney == null) {
        break missingId;
      }

      id = R.id.tv_change_name;
      TextView changeName = rootView.findViewById(id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.view22;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ItemIncomeBinding((ConstraintLayout) rootView, changeMoney, changeName, amountText,
          timeText, divider);
    }
    // getResourceName gives the full package:type/entry name, so the error points at the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
