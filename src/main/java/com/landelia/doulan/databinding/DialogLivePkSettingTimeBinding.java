/*
 * Holds typed references to the eighteen child views of the dialog_live_pk_setting_time layout,
 * among them three SwitchCompat toggles and a WheelView from lib.wheelview. The inflate overloads
 * produce the view tree and pass its root to bind. bind resolves every id in a fixed order and
 * creates the binding only when none is missing. Unlike the other dialogs here, the root is a
 * RelativeLayout, and getRoot returns it with that type.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.wheelview.one.widget.WheelView;

public final class DialogLivePkSettingTimeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind, so callers can use RelativeLayout methods
   * on getRoot without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a TextView; the element with id iv_sel must be a TextView or a subclass, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivSel;

  @NonNull
  public final SwitchCompat ivSwitch1;

  @NonNull
  public final SwitchCompat ivSwitch2;

  @NonNull
  public final SwitchCompat ivSwitch3;

  /**
   * Also a TextView, so the same type rule applies to the element with id iv_time_back.
   */
  @NonNull
  public final TextView ivTimeBack;

  /**
   * layoutCL and layoutCL12 are ConstraintLayouts while layoutCL1 is a LinearLayout, so each
   * field's type must be checked on its own rather than guessed from the shared prefix.
   */
  @NonNull
  public final ConstraintLayout layoutCL;

  @NonNull
  public final LinearLayout layoutCL1;

  @NonNull
  public final ConstraintLayout layoutCL12;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTxt2;

  @NonNull
  public final TextView tvTxt3;

  @NonNull
  public final TextView tvTxt4;

  @NonNull
  public final TextView tvTxt5;

  @NonNull
  public final TextView tvTxt6;

  @NonNull
  public final View view8;

  /**
   * A WheelView from lib.wheelview; the layout must declare that same class for the id wv_second
   * to bind.
   */
  @NonNull
  public final WheelView wvSecond;

  /**
   * Called only from bind, which passes only views it has null-checked, so none of the nineteen
   * fields is ever null.
   */
  private DialogLivePkSettingTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull TextView ivSel,
      @NonNull SwitchCompat ivSwitch1, @NonNull SwitchCompat ivSwitch2,
      @NonNull SwitchCompat ivSwitch3, @NonNull TextView ivTimeBack,
      @NonNull ConstraintLayout layoutCL, @NonNull LinearLayout layoutCL1,
      @NonNull ConstraintLayout layoutCL12, @NonNull TextView tvSecond, @NonNull TextView tvTxt2,
      @NonNull TextView tvTxt3, @NonNull TextView tvTxt4, @NonNull TextView tvTxt5,
      @NonNull TextView tvTxt6, @NonNull View view8, @NonNull WheelView wvSecond) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivSel = ivSel;
    this.ivSwitch1 = ivSwitch1;
    this.ivSwitch2 = ivSwitch2;
    this.ivSwitch3 = ivSwitch3;
    this.ivTimeBack = ivTimeBack;
    this.layoutCL = layoutCL;
    this.layoutCL1 = layoutCL1;
    this.layoutCL12 = layoutCL12;
    this.tvSecond = tvSecond;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
    this.tvTxt4 = tvTxt4;
    this.tvTxt5 = tvTxt5;
    this.tvTxt6 = tvTxt6;
    this.view8 = view8;
    this.wvSecond = wvSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePkSettingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given LayoutParams from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePkSettingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; when attachToParent is true, addView attaches the root and
    // will throw NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_live_pk_setting_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePkSettingTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      TextView ivSel = rootView.findViewById(id);
      if (ivSel == null) {
        break missingId;
      }

      // The three switch lookups run in order 1, 2, 3; a missing iv_switch2 is reported even if
      // iv_switch3 is also absent.
      id = R.id.iv_switch1;
      SwitchCompat ivSwitch1 = rootView.findViewById(id);
      if (ivSwitch1 == null) {
        break missingId;
      }

      id = R.id.iv_switch2;
      SwitchCompat ivSwitch2 = rootView.findViewById(id);
      if (ivSwitch2 == null) {
        break missingId;
      }

      id = R.id.iv_switch3;
      SwitchCompat ivSwitch3 = rootView.findViewById(id);
      if (ivSwitch3 == null) {
        break missingId;
      }

      id = R.id.iv_time_back;
      TextView ivTimeBack = rootView.findViewById(id);
      if (ivTimeBack == null) {
        break missingId;
      }

      id = R.id.layoutCL;
      ConstraintLayout layoutCL = rootView.findViewById(id);
      if (layoutCL == null) {
        break missingId;
      }

      id = R.id.layoutCL1;
      LinearLayout layoutCL1 = rootView.findViewById(id);
      if (layoutCL1 == null) {
        break missingId;
      }

      id = R.id.layoutCL12;
      ConstraintLayout layoutCL12 = rootView.findViewById(id);
      if (layoutCL12 == null) {
        break missingId;
      }

      // findViewById returns a generic type, so a mismatch between the layout element and the
      // declared local type shows up as ClassCastException here, not as a null.
      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_txt2;
      TextView tvTxt2 = rootView.findViewById(id);
      if (tvTxt2 == null) {
        break missingId;
      }

      id = R.id.tv_txt3;
      TextView tvTxt3 = rootView.findViewById(id);
      if (tvTxt3 == null) {
        break missingId;
      }

      id = R.id.tv_txt4;
      TextView tvTxt4 = rootView.findViewById(id);
      if (tvTxt4 == null) {
        break missingId;
      }

      id = R.id.tv_txt5;
      TextView tvTxt5 = rootView.findViewById(id);
      if (tvTxt5 == null) {
        break missingId;
      }

      id = R.id.tv_txt6;
      TextView tvTxt6 = rootView.findViewById(id);
      if (tvTxt6 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // The last lookup, so it is reached only when all seventeen earlier views were found.
      id = R.id.wv_second;
      WheelView wvSecond = rootView.findViewById(id);
      if (wvSecond == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException after
      // every lookup has succeeded.
      return new DialogLivePkSettingTimeBinding((RelativeLayout) rootView, ivBack, ivClose, ivSel,
          ivSwitch1, ivSwitch2, ivSwitch3, ivTimeBack, layoutCL, layoutCL1, layoutCL12, tvSecond,
          tvTxt2, tvTxt3, tvTxt4, tvTxt5, tvTxt6, view8, wvSecond);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
