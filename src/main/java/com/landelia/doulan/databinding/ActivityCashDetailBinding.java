/*
 * Gives typed access to the views of the cash detail layout. inflate builds the tree from
 * R.layout.activity_cash_detail and hands its root to bind. bind looks up each required child by
 * id and either returns a binding holding all of them or throws, naming the first one it could not
 * find. The binding keeps no state beyond these final view references. A caller can inflate once,
 * show getRoot and then use the public fields, or call bind alone on a tree inflated elsewhere, as
 * long as that tree contains every id it checks.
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
import com.landelia.doulan.widget.view.MediumTextView;

/**
 * 现金明细详情界面布局.<br>
 */
public final class ActivityCashDetailBinding implements ViewBinding {
  /**
   * The same object passed to bind, kept as its layout type; it is private while the children are
   * public, so the top of the tree is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView amountText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout centerLL1;

  @NonNull
  public final LinearLayout centerLL2;

  @NonNull
  public final LinearLayout rightLL;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final LinearLayout menuLL;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final MediumTextView balanceText;

  @NonNull
  public final RelativeLayout stateLL;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final MediumTextView moneyText;

  @NonNull
  public final MediumTextView totalText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  /**
   * Declared as plain View, so bind accepts any widget class found under this id.
   */
  @NonNull
  public final View lineView;

  /**
   * Views arrive by position, and bind passes them in exactly this order. Many neighbouring
   * parameters share a type (LinearLayout, ImageView or TextView runs), so swapping two would
   * still compile but wire fields to the wrong widgets.
   */
  private ActivityCashDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView amountText, @NonNull ImageView closeIcon,
      @NonNull LinearLayout centerLL1, @NonNull LinearLayout centerLL2, @NonNull LinearLayout rightLL,
      @NonNull LinearLayout contentLL, @NonNull ImageView ivIcon, @NonNull ImageView shareIcon,
      @NonNull ImageView arrowIcon, @NonNull ImageView markIcon, @NonNull LinearLayout menuLL,
      @NonNull RelativeLayout detailLayout, @NonNull MediumTextView balanceText,
      @NonNull RelativeLayout stateLL, @NonNull RelativeLayout topLayout, @NonNull TextView dateText,
      @NonNull TextView nameText, @NonNull TextView noteText, @NonNull MediumTextView moneyText,
      @NonNull MediumTextView totalText, @NonNull TextView statusText, @NonNull TextView timeText,
      @NonNull TextView typeText, @NonNull View lineView) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.closeIcon = closeIcon;
    this.centerLL1 = centerLL1;
    this.centerLL2 = centerLL2;
    this.rightLL = rightLL;
    this.contentLL = contentLL;
    this.ivIcon = ivIcon;
    this.shareIcon = shareIcon;
    this.arrowIcon = arrowIcon;
    this.markIcon = markIcon;
    this.menuLL = menuLL;
    this.detailLayout = detailLayout;
    this.balanceText = balanceText;
    this.stateLL = stateLL;
    this.topLayout = topLayout;
    this.dateText = dateText;
    this.nameText = nameText;
    this.noteText = noteText;
    this.moneyText = moneyText;
    this.totalText = totalText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.typeText = typeText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped until the caller attaches it to a container.
   */
  @NonNull
  public static ActivityCashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_cash_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCashDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = 2131296334;
      // findViewById also matches rootView itself and searches all its descendants. The result is
      // cast to the declared type at this assignment, so a view of another class under this id
      // throws ClassCastException rather than reaching the null check.
      MediumTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // If amountText is found but closeIcon is not, the block exits here with id holding
      // closeIcon's id, the message names that resource, and none of the later lookups run.
      id = 2131296433;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.centerLL1;
      LinearLayout centerLL1 = rootView.findViewById(id);
      if (centerLL1 == null) {
        break missingId;
      }

      id = R.id.centerLL2;
      LinearLayout centerLL2 = rootView.findViewById(id);
      if (centerLL2 == null) {
        break missingId;
      }

      id = 2131296534;
      LinearLayout rightLL = rootView.findViewById(id);
      if (rightLL == null) {
        break missingId;
      }

      id = 2131296535;
      LinearLayout contentLL = rootView.findViewById(id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131297314;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = 2131297315;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131297340;
      ImageView markIcon = rootView.findViewById(id);
      if (markIcon == null) {
        break missingId;
      }

      id = R.id.menuLL;
      LinearLayout menuLL = rootView.findViewById(id);
      if (menuLL == null) {
        break missingId;
      }

      id = 2131297995;
      RelativeLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131298301;
      MediumTextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.stateLL;
      RelativeLayout stateLL = rootView.findViewById(id);
      if (stateLL == null) {
        break missingId;
      }

      id = 2131298589;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131298848;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298885;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298972;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131299013;
      MediumTextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = 2131299097;
      MediumTextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131299172;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131299175;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131299213;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = 2131299396;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a tree with another root type
      // fails here even when every child was found.
      return new ActivityCashDetailBinding((RelativeLayout) rootView, amountText, closeIcon,
          centerLL1, centerLL2, rightLL, contentLL, ivIcon, shareIcon, arrowIcon, markIcon, menuLL,
          detailLayout, balanceText, stateLL, topLayout, dateText, nameText, noteText, moneyText,
          totalText, statusText, timeText, typeText, lineView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a binding with every field set
    // or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
