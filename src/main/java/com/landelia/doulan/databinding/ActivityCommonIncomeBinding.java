/*
 * Holds typed references to the views of the activity_common_income layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind, and bind
 * can also take a root that is already inflated. bind checks sixteen ids one after another: a
 * Group, a header TextView, the included title, nine TextViews and four plain divider Views. If
 * every view is found, they become final fields of a new binding; otherwise the first missing id
 * is named in a NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityCommonIncomeBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind casts it to ConstraintLayout only when it builds
   * the result.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that points at other views in the same ConstraintLayout
   * rather than holding them as children.
   */
  @NonNull
  public final Group incomeGroup;

  @NonNull
  public final TextView headerText;

  /**
   * The included title view is wrapped in a TopLayoutBinding, so callers reach its children
   * through this nested binding.
   */
  @NonNull
  public final TopLayoutBinding titleLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  /**
   * The four dividers are looked up as plain Views, so nothing here depends on their concrete
   * class.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  private ActivityCommonIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group incomeGroup, @NonNull TextView headerText,
      @NonNull TopLayoutBinding titleLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull View fourthDivider) {
    this.rootView = rootView;
    this.incomeGroup = incomeGroup;
    this.headerText = headerText;
    this.titleLayout = titleLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the returned root is always the
    // layout's own ConstraintLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonIncomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The checks run in the order written, and id holds the current lookup when a break leaves the
    // block. For example, if tv_cow is missing, the message names tv_cow even if tv_rain or
    // view_forth is also missing.
    missingId: {
      id = R.id.income_group;
      Group incomeGroup = rootView.findViewById(id);
      if (incomeGroup == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.title;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // TopLayoutBinding.bind runs as soon as title is found, before the remaining lookups, so it
      // has already run even when a later id turns out to be missing.
      TopLayoutBinding binding_titleLayout = TopLayoutBinding.bind(titleLayout);

      id = R.id.tv_all;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_cow;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_rain;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.tv_relative;
      TextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.tv_settle;
      TextView seventhText = rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView eighthText = rootView.findViewById(id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView ninthText = rootView.findViewById(id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.view26;
      View firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.view27;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.view28;
      View thirdDivider = rootView.findViewById(id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.view_forth;
      View fourthDivider = rootView.findViewById(id);
      if (fourthDivider == null) {
        break missingId;
      }

      // The cast happens only after all sixteen lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityCommonIncomeBinding((ConstraintLayout) rootView, incomeGroup, headerText,
          binding_titleLayout, firstText, secondText, thirdText, fourthText, fifthText, sixthText,
          seventhText, eighthText, ninthText, firstDivider, secondDivider, thirdDivider,
          fourthDivider);
    }
    // This is reached only by a break, and the resource name is resolved from the last id that was
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
