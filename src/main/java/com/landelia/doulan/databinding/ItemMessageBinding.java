/*
 * Binds the item_message layout to a ConstraintLayout root and seven children: an AutofitTextView,
 * a Guideline, two ImageViews, two TextViews and a MediumTextView. The inflate overloads build the
 * tree and pass it to bind. bind resolves the children in the order atv_num, guideline9, iv_icon,
 * iv_tag, header, time, text. It stops at the first one missing and throws NullPointerException
 * naming that id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

import me.grantland.widget.AutofitTextView;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutofitTextView numText;

  /**
   * A Guideline is a layout helper held only so callers can reposition it; it draws nothing
   * itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView tag;

  /**
   * Bound to the id header, not an id named after the field.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  /**
   * Bound to the id text; it is declared as MediumTextView, so a plain TextView under that id
   * fails with ClassCastException.
   */
  @NonNull
  public final MediumTextView contentText;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AutofitTextView numText,
      @NonNull Guideline guideline, @NonNull ImageView icon, @NonNull ImageView tag,
      @NonNull TextView titleText, @NonNull TextView timeText,
      @NonNull MediumTextView contentText) {
    this.rootView = rootView;
    this.numText = numText;
    this.guideline = guideline;
    this.icon = icon;
    this.tag = tag;
    this.titleText = titleText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      // First lookup, so when several ids are missing the error always names atv_num if it is
      // among them.
      AutofitTextView numText = rootView.findViewById(R.id.atv_num);
      if (numText == null) {
        id = R.id.atv_num;
        break missingId;
      }
      // Lookup uses the id guideline9, so renaming that id in the layout breaks this bind call.
      Guideline guideline = rootView.findViewById(R.id.guideline9);
      if (guideline == null) {
        id = R.id.guideline9;
        break missingId;
      }
      ImageView icon = rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        id = R.id.iv_icon;
        break missingId;
      }
      ImageView tag = rootView.findViewById(R.id.iv_tag);
      if (tag == null) {
        id = R.id.iv_tag;
        break missingId;
      }
      TextView titleText = rootView.findViewById(R.id.header);
      if (titleText == null) {
        id = R.id.header;
        break missingId;
      }
      TextView timeText = rootView.findViewById(R.id.time);
      if (timeText == null) {
        id = R.id.time;
        break missingId;
      }
      // Last check; reaching it means the six earlier views were all found.
      MediumTextView contentText = rootView.findViewById(R.id.text);
      if (contentText == null) {
        id = R.id.text;
        break missingId;
      }
      // The root is cast to ConstraintLayout only after every child resolves, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view message.
      return new ItemMessageBinding((ConstraintLayout) rootView, numText, guideline, icon, tag,
          titleText, timeText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
