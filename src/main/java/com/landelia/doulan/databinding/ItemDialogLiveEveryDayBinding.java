/*
 * Wraps an inflated item_dialog_live_every_day view, a LinearLayout root with an EditText, an
 * ImageView and four TextViews, and exposes each child as a final field. inflate builds the tree
 * detached, attaches it on request, then passes it to bind; bind resolves the children in
 * declaration order and either returns a fully populated binding or throws naming the first absent
 * id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ItemDialogLiveEveryDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReminder;

  private ItemDialogLiveEveryDayBinding(@NonNull LinearLayout rootView, @NonNull EditText etNumber,
      @NonNull ImageView ivGift, @NonNull TextView tvChange, @NonNull TextView tvDel,
      @NonNull TextView tvNum, @NonNull TextView tvReminder) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.ivGift = ivGift;
    this.tvChange = tvChange;
    this.tvDel = tvDel;
    this.tvNum = tvNum;
    this.tvReminder = tvReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogLiveEveryDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogLiveEveryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here regardless of the flag so that the returned view is the item root and
    // not the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_dialog_live_every_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogLiveEveryDayBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The order of these checks decides which id the error names: if et_number and a later view
      // are both absent, only et_number is reported because the first break ends the search.
      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = 2131298996;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131299244;
      TextView tvReminder = rootView.findViewById(id);
      if (tvReminder == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root class throws ClassCastException.
      return new ItemDialogLiveEveryDayBinding((LinearLayout) rootView, etNumber, ivGift, tvChange,
          tvDel, tvNum, tvReminder);
    }
    // id still holds the failed lookup here, since the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
