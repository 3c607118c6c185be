/*
 * Holds typed references to the twelve child views of the dialog_live_pk_contribution_rank layout,
 * so callers need no lookups of their own. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each view by id and calls the private constructor only once every view
 * has been found. Code that already has an inflated tree can call bind directly. The binding keeps
 * no other state, and getRoot returns the ConstraintLayout root for display.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogLivePkContributionRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final MyRecyclerView myList;

  @NonNull
  public final LinearLayout tabLL;

  @NonNull
  public final LinearLayout tabLL1;

  @NonNull
  public final LinearLayout tabLL2;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final TextView tabTitle1;

  @NonNull
  public final TextView tabTitle2;

  /**
   * Bound to the view whose id is tv_title, so searching the layout for this field's name finds
   * nothing.
   */
  @NonNull
  public final MediumTextView tvGral;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTab1;

  @NonNull
  public final View vTab2;

  /**
   * bind is the only caller, and it passes only views it has already checked against null, so
   * every public field of a live binding is non-null.
   */
  private DialogLivePkContributionRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoData, @NonNull MyRecyclerView myList, @NonNull LinearLayout tabLL,
      @NonNull LinearLayout tabLL1, @NonNull LinearLayout tabLL2, @NonNull TextView tabTitle,
      @NonNull TextView tabTitle1, @NonNull TextView tabTitle2, @NonNull MediumTextView tvGral,
      @NonNull View vLine, @NonNull View vTab1, @NonNull View vTab2) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.myList = myList;
    this.tabLL = tabLL;
    this.tabLL1 = tabLL1;
    this.tabLL2 = tabLL2;
    this.tabTitle = tabTitle;
    this.tabTitle1 = tabTitle1;
    this.tabTitle2 = tabTitle2;
    this.tvGral = tvGral;
    this.vLine = vLine;
    this.vTab1 = vTab1;
    this.vTab2 = vTab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePkContributionRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePkContributionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams and addView
    // below does the attaching; passing attachToParent true with a null parent throws
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.dialog_live_pk_contribution_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePkContributionRankBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_no_data;
      // findViewById searches rootView and all its descendants, so a view may sit at any depth; if
      // an id is repeated, the first match is taken.
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.my_list;
      MyRecyclerView myList = rootView.findViewById(id);
      if (myList == null) {
        break missingId;
      }

      id = R.id.tabLL;
      LinearLayout tabLL = rootView.findViewById(id);
      if (tabLL == null) {
        break missingId;
      }

      id = R.id.tabLL1;
      LinearLayout tabLL1 = rootView.findViewById(id);
      if (tabLL1 == null) {
        break missingId;
      }

      id = R.id.tabLL2;
      LinearLayout tabLL2 = rootView.findViewById(id);
      if (tabLL2 == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tabTitle1;
      TextView tabTitle1 = rootView.findViewById(id);
      if (tabTitle1 == null) {
        break missingId;
      }

      id = R.id.tabTitle2;
      TextView tabTitle2 = rootView.findViewById(id);
      if (tabTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumTextView tvGral = rootView.findViewById(id);
      if (tvGral == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_tab1;
      View vTab1 = rootView.findViewById(id);
      if (vTab1 == null) {
        break missingId;
      }

      id = R.id.v_tab2;
      View vTab2 = rootView.findViewById(id);
      if (vTab2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new DialogLivePkContributionRankBinding((ConstraintLayout) rootView, ivNoData, myList,
          tabLL, tabLL1, tabLL2, tabTitle, tabTitle1, tabTitle2, tvGral, vLine, vTab1, vTab2);
    }
    // Reached only by a break, with id still holding the first missing id in lookup order; if both
    // my_list and v_line are absent, the message names only my_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
