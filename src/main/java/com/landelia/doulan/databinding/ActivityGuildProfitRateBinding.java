/*
 * Binds the activity_guild_profit_rate layout's root and the twenty child views read from it, so
 * callers reach them as final fields. Either inflate overload builds the tree and hands its root
 * to bind. bind checks each id in turn and constructs the object only when every view exists;
 * otherwise it throws before any instance is made. The binding holds no other state, so it is only
 * as valid as the view tree it wraps.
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

public final class ActivityGuildProfitRateBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Its RelativeLayout type relies on the cast in bind, so a
   * layout whose root is another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout confirmRl;

  @NonNull
  public final RelativeLayout dialogRl;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final RelativeLayout leftRl;

  @NonNull
  public final LinearLayout rateStateLl;

  @NonNull
  public final LinearLayout refuseConfirmLl;

  @NonNull
  public final RelativeLayout refuseRl;

  @NonNull
  public final RelativeLayout rightRl;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvChangeTxt;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogTxt;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNewNum;

  @NonNull
  public final TextView tvOriginalNum;

  @NonNull
  public final TextView tvRateState;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Called only from bind, with arguments in the same order as the lookups. They arrive already
   * non-null and are stored unchanged.
   */
  private ActivityGuildProfitRateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout confirmRl, @NonNull RelativeLayout dialogRl, @NonNull ImageView ivOne,
      @NonNull ImageView ivCopy, @NonNull RelativeLayout leftRl,
      @NonNull LinearLayout rateStateLl, @NonNull LinearLayout refuseConfirmLl,
      @NonNull RelativeLayout refuseRl, @NonNull RelativeLayout rightRl, @NonNull TextView tvBill,
      @NonNull TextView tvChangeTxt, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvDialogTxt, @NonNull TextView tvInfo,
      @NonNull TextView tvHint, @NonNull TextView tvNewNum, @NonNull TextView tvOriginalNum,
      @NonNull TextView tvRateState, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.confirmRl = confirmRl;
    this.dialogRl = dialogRl;
    this.ivOne = ivOne;
    this.ivCopy = ivCopy;
    this.leftRl = leftRl;
    this.rateStateLl = rateStateLl;
    this.refuseConfirmLl = refuseConfirmLl;
    this.refuseRl = refuseRl;
    this.rightRl = rightRl;
    this.tvBill = tvBill;
    this.tvChangeTxt = tvChangeTxt;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogTxt = tvDialogTxt;
    this.tvInfo = tvInfo;
    this.tvHint = tvHint;
    this.tvNewNum = tvNewNum;
    this.tvOriginalNum = tvOriginalNum;
    this.tvRateState = tvRateState;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is built detached and without parent
   * layout params.
   */
  @NonNull
  public static ActivityGuildProfitRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException. Inflating with attach set to false and adding
   * afterwards means bind always receives the layout root itself. An attaching inflate would
   * return the parent instead.
   */
  @NonNull
  public static ActivityGuildProfitRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guild_profit_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks twenty ids in a fixed order and stops at the first view not found. For example, if every
   * view up to leftRL is found but rate_stateLL is absent, id still equals R.id.rate_stateLL when
   * the block is left. The message names rate_stateLL, and none of the later ids are searched.
   */
  @NonNull
  public static ActivityGuildProfitRateBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the id of the failed lookup can still be read after the
    // break.
    int id;
    missingId: {
      id = R.id.confirmRL;
      RelativeLayout confirmRl = rootView.findViewById(id);
      if (confirmRl == null) {
        break missingId;
      }

      id = R.id.dialogRL;
      RelativeLayout dialogRl = rootView.findViewById(id);
      if (dialogRl == null) {
        break missingId;
      }

      // The same literal id is bound as iconImage in the invitation binding and as ivIcon in the
      // tag-list binding. Each of those layouts therefore holds a view under that one id.
      id = 2131297174;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      // findViewById is generic, so the ImageView type here is enforced by a cast at assignment. A
      // view with this id but of another class throws ClassCastException rather than reaching the
      // null check.
      id = R.id.iv_copy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRl = rootView.findViewById(id);
      if (leftRl == null) {
        break missingId;
      }

      id = R.id.rate_stateLL;
      LinearLayout rateStateLl = rootView.findViewById(id);
      if (rateStateLl == null) {
        break missingId;
      }

      id = R.id.refuse_confirmLL;
      LinearLayout refuseConfirmLl = rootView.findViewById(id);
      if (refuseConfirmLl == null) {
        break missingId;
      }

      id = R.id.refuseRL;
      RelativeLayout refuseRl = rootView.findViewById(id);
      if (refuseRl == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRl = rootView.findViewById(id);
      if (rightRl == null) {
        break missingId;
      }

      id = R.id.tv_bill;
      TextView tvBill = rootView.findViewById(id);
      if (tvBill == null) {
        break missingId;
      }

      id = R.id.tv_change_txt;
      TextView tvChangeTxt = rootView.findViewById(id);
      if (tvChangeTxt == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = rootView.findViewById(id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_txt;
      TextView tvDialogTxt = rootView.findViewById(id);
      if (tvDialogTxt == null) {
        break missingId;
      }

      id = 2131298971;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = 2131298996;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_new_num;
      TextView tvNewNum = rootView.findViewById(id);
      if (tvNewNum == null) {
        break missingId;
      }

      id = R.id.tv_original_num;
      TextView tvOriginalNum = rootView.findViewById(id);
      if (tvOriginalNum == null) {
        break missingId;
      }

      id = R.id.tv_rate_state;
      TextView tvRateState = rootView.findViewById(id);
      if (tvRateState == null) {
        break missingId;
      }

      id = 2131299202;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Runs after all twenty children are found, so a missing child is reported before a root of
      // the wrong class. A wrong root class would throw ClassCastException here.
      return new ActivityGuildProfitRateBinding((RelativeLayout) rootView, confirmRl, dialogRl,
          ivOne, ivCopy, leftRl, rateStateLl, refuseConfirmLl, refuseRl, rightRl, tvBill,
          tvChangeTxt, tvDialogCancel, tvDialogConfirm, tvDialogTxt, tvInfo, tvHint, tvNewNum,
          tvOriginalNum, tvRateState, tvSubtitle);
    }
    // Only the break path arrives here. The id is resolved to its resource name for the message,
    // and an id absent from the resource table makes getResourceName throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches whoever inflated or bound the layout without a
    // declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
