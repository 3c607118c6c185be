/*
 * Wraps the dialog_live_profit layout: a RelativeLayout root holding two TextViews and a View.
 * inflate builds the tree and passes it to bind. bind checks the three ids in order and either
 * builds the binding or throws NullPointerException naming the first absent id.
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

public final class DialogLiveProfitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTitle1;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, and only once all three views are known to be non-null.
   */
  private DialogLiveProfitBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogTitle,
      @NonNull TextView dialogTitle1, @NonNull View vLine) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogTitle1 = dialogTitle1;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is left to the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveProfitBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // dialogTitle reads the id tv_dialog_title and dialogTitle1 reads tv_dialog_subtitle, so
      // field and id names differ.
      id = R.id.tv_dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_subtitle;
      TextView dialogTitle1 = rootView.findViewById(id);
      if (dialogTitle1 == null) {
        break missingId;
      }

      // v_line is also the id of a View in the contribution rank layout; the lookup is confined to
      // this rootView.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogLiveProfitBinding((RelativeLayout) rootView, dialogTitle, dialogTitle1,
          vLine);
    }
    // Reached only from a break, so id is the first of the three ids that findViewById did not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
