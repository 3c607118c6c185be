/*
 * Wraps the inflated dialog_withdrawal_tip view tree so callers reach its six child views as typed
 * fields instead of looking them up each time. Both inflate overloads build the tree and pass it
 * to bind. bind looks up each child by id and stops with a NullPointerException at the first
 * missing one. Otherwise it stores the children with the root, which must be a RelativeLayout
 * because bind casts it.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * Binds dialog_withdrawal_tip: the withdrawal fee breakdown with its close and confirm buttons.
 */
public final class DialogWithdrawalTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView actualMoney;

  @NonNull
  public final View close;

  @NonNull
  public final View confirm;

  @NonNull
  public final View content;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView serviceMoney;

  private DialogWithdrawalTipBinding(@NonNull RelativeLayout root, @NonNull TextView actualMoney,
      @NonNull View close, @NonNull View confirm, @NonNull View content, @NonNull TextView rate,
      @NonNull TextView serviceMoney) {
    this.root = root;
    this.actualMoney = actualMoney;
    this.close = close;
    this.confirm = confirm;
    this.content = content;
    this.rate = rate;
    this.serviceMoney = serviceMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWithdrawalTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, but passing parent still lets the inflater make layout params for
    // that parent type; when attachToParent is true, parent must be non-null because it is then
    // added by hand.
    View root = inflater.inflate(R.layout.dialog_withdrawal_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalTipBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below; id always
    // holds the last id tried, so the message names exactly the view that was missing.
    missingId: {
      id = R.id.actual_money;
      TextView actualMoney = rootView.findViewById(id);
      if (actualMoney == null) {
        break missingId;
      }

      id = R.id.close;
      View close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      View confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = rootView.findViewById(id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.service_money;
      TextView serviceMoney = rootView.findViewById(id);
      if (serviceMoney == null) {
        break missingId;
      }

      return new DialogWithdrawalTipBinding((RelativeLayout) rootView, actualMoney, close, confirm,
          content, rate, serviceMoney);
    }
    // getResourceName turns the int id into its full resource name, so the message reads like
    // package:id/close instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
