/*
 * Wraps the inflated fragment_live_profit layout: a LinearLayout root, four ImageViews, four
 * RelativeLayouts, two TextViews and one plain View, all found by id. Both inflate overloads
 * produce the view tree and hand it to bind. bind resolves the eleven children in field order. It
 * then either passes them all to the private constructor or throws with the name of the first id
 * it could not find.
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

public final class FragmentLiveProfitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView rightArrow1;

  @NonNull
  public final ImageView rightArrow2;

  @NonNull
  public final ImageView rightArrow3;

  @NonNull
  public final ImageView rightArrow4;

  @NonNull
  public final RelativeLayout itemLayoutOne;

  @NonNull
  public final RelativeLayout itemLayoutTwo;

  @NonNull
  public final RelativeLayout itemLayoutThree;

  @NonNull
  public final RelativeLayout itemLayoutFour;

  @NonNull
  public final TextView totalProfitText;

  @NonNull
  public final TextView todayProfitText;

  /**
   * Typed only as View, so bind accepts whatever view class sits at R.id.v without a cast failure.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only once every
   * lookup has returned non-null.
   */
  private FragmentLiveProfitBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView rightArrow1, @NonNull ImageView rightArrow2,
      @NonNull ImageView rightArrow3, @NonNull ImageView rightArrow4,
      @NonNull RelativeLayout itemLayoutOne, @NonNull RelativeLayout itemLayoutTwo,
      @NonNull RelativeLayout itemLayoutThree, @NonNull RelativeLayout itemLayoutFour,
      @NonNull TextView totalProfitText, @NonNull TextView todayProfitText, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.rightArrow1 = rightArrow1;
    this.rightArrow2 = rightArrow2;
    this.rightArrow3 = rightArrow3;
    this.rightArrow4 = rightArrow4;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.itemLayoutThree = itemLayoutThree;
    this.itemLayoutFour = itemLayoutFour;
    this.totalProfitText = totalProfitText;
    this.todayProfitText = todayProfitText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching, so the root carries
   * no layout params from a container.
   */
  @NonNull
  public static FragmentLiveProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here instead would make the inflater return the parent, which bind would then
    // search and cast as the root; inflating detached and adding afterwards keeps bind working on
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_live_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveProfitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The arrow images are checked 1 to 4, then the item layouts one to four, then the two texts
    // and finally R.id.v. If, say, item_layout_three and tv_to_day_profit are both missing, the
    // block exits at item_layout_three and only that name is reported.
    missingId: {
      id = R.id.iv_right_arrow1;
      ImageView rightArrow1 = rootView.findViewById(R.id.iv_right_arrow1);
      if (rightArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow2;
      ImageView rightArrow2 = rootView.findViewById(R.id.iv_right_arrow2);
      if (rightArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow3;
      ImageView rightArrow3 = rootView.findViewById(R.id.iv_right_arrow3);
      if (rightArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow4;
      ImageView rightArrow4 = rootView.findViewById(R.id.iv_right_arrow4);
      if (rightArrow4 == null) {
        break missingId;
      }

      id = R.id.item_layout_one;
      RelativeLayout itemLayoutOne = rootView.findViewById(R.id.item_layout_one);
      if (itemLayoutOne == null) {
        break missingId;
      }

      id = R.id.item_layout_two;
      RelativeLayout itemLayoutTwo = rootView.findViewById(R.id.item_layout_two);
      if (itemLayoutTwo == null) {
        break missingId;
      }

      id = R.id.item_layout_three;
      RelativeLayout itemLayoutThree = rootView.findViewById(R.id.item_layout_three);
      if (itemLayoutThree == null) {
        break missingId;
      }

      id = R.id.item_layout_four;
      RelativeLayout itemLayoutFour = rootView.findViewById(R.id.item_layout_four);
      if (itemLayoutFour == null) {
        break missingId;
      }

      id = R.id.tv_my_total_profit;
      TextView totalProfitText = rootView.findViewById(R.id.tv_my_total_profit);
      if (totalProfitText == null) {
        break missingId;
      }

      id = R.id.tv_to_day_profit;
      TextView todayProfitText = rootView.findViewById(R.id.tv_to_day_profit);
      if (todayProfitText == null) {
        break missingId;
      }

      id = R.id.v;
      View divider = rootView.findViewById(R.id.v);
      if (divider == null) {
        break missingId;
      }

      // All eleven lookups succeeded here; the root cast fails with ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new FragmentLiveProfitBinding((LinearLayout) rootView, rightArrow1, rightArrow2,
          rightArrow3, rightArrow4, itemLayoutOne, itemLayoutTwo, itemLayoutThree, itemLayoutFour,
          totalProfitText, todayProfitText, divider);
    }
    // getResourceName resolves the numeric id to its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
