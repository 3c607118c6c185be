/*
 * Binds the fragment_invitation_and_family_profit layout, rooted in a LinearLayout, to eight typed
 * view fields. Both inflate overloads end in bind, which searches the tree for each id in turn,
 * casts each hit to its field type and passes all eight to the private constructor. Any absent id
 * stops the search at once, and the id variable still holds that id, so the thrown
 * NullPointerException names it. A root that is not a LinearLayout fails with ClassCastException
 * at construction instead.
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

public final class FragmentInvitationAndFamilyProfitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightArrowTwo;

  @NonNull
  public final ImageView rightArrowThree;

  @NonNull
  public final RelativeLayout profitCardOne;

  @NonNull
  public final RelativeLayout profitCardTwo;

  @NonNull
  public final TextView myTotalProfit;

  @NonNull
  public final TextView toDayProfit;

  /**
   * Filled from R.id.tv_task_value, not from an id matching the field name.
   */
  @NonNull
  public final TextView profitValue;

  /**
   * Bound to R.id.v and kept as a plain View, so bind applies no cast for it.
   */
  @NonNull
  public final View v;

  private FragmentInvitationAndFamilyProfitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rightArrowTwo, @NonNull ImageView rightArrowThree,
      @NonNull RelativeLayout profitCardOne, @NonNull RelativeLayout profitCardTwo,
      @NonNull TextView myTotalProfit, @NonNull TextView toDayProfit,
      @NonNull TextView profitValue, @NonNull View v) {
    this.rootView = rootView;
    this.rightArrowTwo = rightArrowTwo;
    this.rightArrowThree = rightArrowThree;
    this.profitCardOne = profitCardOne;
    this.profitCardTwo = profitCardTwo;
    this.myTotalProfit = myTotalProfit;
    this.toDayProfit = toDayProfit;
    this.profitValue = profitValue;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationAndFamilyProfitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and a false flag the root is created detached and gets no layout params
    // from a container, leaving its placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationAndFamilyProfitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater build layout params for the root
    // from parent; addView below then attaches it, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_invitation_and_family_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationAndFamilyProfitBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Example: if iv_right_arrow2 is present but iv_right_arrow3 is absent, id equals
      // R.id.iv_right_arrow3 at the break and getResourceName yields a name ending in
      // id/iv_right_arrow3 for the message.
      id = R.id.iv_right_arrow2;
      ImageView rightArrowTwo = (ImageView) rootView.findViewById(id);
      if (rightArrowTwo == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow3;
      ImageView rightArrowThree = (ImageView) rootView.findViewById(id);
      if (rightArrowThree == null) {
        break missingId;
      }

      id = R.id.profit_card_one;
      RelativeLayout profitCardOne = (RelativeLayout) rootView.findViewById(id);
      if (profitCardOne == null) {
        break missingId;
      }

      id = R.id.profit_card_two;
      RelativeLayout profitCardTwo = (RelativeLayout) rootView.findViewById(id);
      if (profitCardTwo == null) {
        break missingId;
      }

      id = R.id.tv_my_total_profit;
      TextView myTotalProfit = (TextView) rootView.findViewById(id);
      if (myTotalProfit == null) {
        break missingId;
      }

      id = R.id.tv_to_day_profit;
      TextView toDayProfit = (TextView) rootView.findViewById(id);
      if (toDayProfit == null) {
        break missingId;
      }

      id = R.id.tv_task_value;
      TextView profitValue = (TextView) rootView.findViewById(id);
      if (profitValue == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      return new FragmentInvitationAndFamilyProfitBinding((LinearLayout) rootView, rightArrowTwo,
          rightArrowThree, profitCardOne, profitCardTwo, myTotalProfit, toDayProfit, profitValue, v);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
