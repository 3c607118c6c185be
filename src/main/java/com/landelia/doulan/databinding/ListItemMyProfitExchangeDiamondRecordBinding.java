/*
 * Binds the list_item_my_profit_exchange_diamond_record layout, which is a RelativeLayout root
 * holding a divider and three text views. Each inflate path finishes in bind, so every instance
 * passes the same four lookups. A missing child stops construction with a NullPointerException
 * that carries the child's resource name. The fields are final and set once in the private
 * constructor.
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

public final class ListItemMyProfitExchangeDiamondRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private ListItemMyProfitExchangeDiamondRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyProfitExchangeDiamondRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, so the parent only lends layout parameters. Attachment happens here,
   * and passing true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ListItemMyProfitExchangeDiamondRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_my_profit_exchange_diamond_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyProfitExchangeDiamondRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // The field is called divider, but the view is found under R.id.top_divider, so the layout
      // must use that ID.
      id = R.id.top_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null views. The remaining risk is a
      // ClassCastException when the root is not a RelativeLayout.
      return new ListItemMyProfitExchangeDiamondRecordBinding((RelativeLayout) rootView, divider,
          firstText, secondText, thirdText);
    }
    // id still holds whichever lookup failed. If only third_text is absent, the message names that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
