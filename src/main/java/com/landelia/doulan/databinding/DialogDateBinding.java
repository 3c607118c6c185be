/*
 * Binds the dialog_date layout, whose root is a LinearLayout, to its two text views and a
 * TimePickWheelView. The inflate overloads inflate the layout and call bind, which finds the three
 * views by ID and throws a NullPointerException naming the first one not found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.wheelview.one.TimePickWheelView;

public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Found under tw_date. The class comes from lib.wheelview.one and is only looked up and stored
   * here.
   */
  @NonNull
  public final TimePickWheelView datePicker;

  private DialogDateBinding(@NonNull LinearLayout rootView, @NonNull TextView leftText,
      @NonNull TextView rightText, @NonNull TimePickWheelView datePicker) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root is returned. A true attachToParent requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the throw below can name whichever of tv_left, tv_right
    // or tw_date came back null first.
    missingId: {
      id = R.id.tv_left;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tw_date;
      TimePickWheelView datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type; any other root class
      // throws ClassCastException.
      return new DialogDateBinding((LinearLayout) rootView, leftText, rightText, datePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
