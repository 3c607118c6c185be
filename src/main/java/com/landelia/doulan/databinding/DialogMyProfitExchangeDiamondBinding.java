/*
 * Binds the dialog_my_profit_exchange_diamond layout, a RelativeLayout root holding four TextViews
 * and a plain View. inflate builds the tree and passes it to bind, which finds the children in
 * order and constructs the binding once all five are present. A missing child ends the search at
 * that id and throws a NullPointerException naming it.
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

public final class DialogMyProfitExchangeDiamondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  /**
   * Typed as plain View, so whatever view class carries R.id.v satisfies bind without a cast.
   */
  @NonNull
  public final View dividerView;

  private DialogMyProfitExchangeDiamondBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull View dividerView) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyProfitExchangeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyProfitExchangeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below handles attachment, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_my_profit_exchange_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyProfitExchangeDiamondBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are sequential, and a break leaves id at the first failure. For example, a
    // missing text_third means the last two lookups are skipped and text_third is reported.
    missingId: {
      // Looked up by a plain int id. That view must be a TextView for the cast to succeed.
      id = 2131298738;
      TextView textFirst = (TextView) rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = (TextView) rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = (TextView) rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      // Also a plain int id, and it is looked up after text_third, so it is reported only if the
      // first three views were found.
      id = 2131299213;
      TextView textFourth = (TextView) rootView.findViewById(id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.v;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new DialogMyProfitExchangeDiamondBinding((RelativeLayout) rootView, textFirst,
          textSecond, textThird, textFourth, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
