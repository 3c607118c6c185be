/*
 * Binds the activity_balancerecord layout, a LinearLayout root holding a ConvenientBanner, three
 * tab labels and three plain views. inflate creates the tree and passes its root to bind. bind
 * checks the seven ids in order and throws with the resource name of the first one missing.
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

import lib.viewpager.banner.ConvenientBanner;

public final class ActivityBalancerecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConvenientBanner from lib.viewpager.banner; bind only finds it, so pages and any other setup
   * are left to the caller.
   */
  @NonNull
  public final ConvenientBanner cbHome;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  /**
   * vTab1 to vTab3 are typed as plain View, so bind accepts any view class under their ids and
   * checks only that each one exists.
   */
  @NonNull
  public final View vTab1;

  @NonNull
  public final View vTab2;

  @NonNull
  public final View vTab3;

  private ActivityBalancerecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConvenientBanner cbHome, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3, @NonNull View vTab1, @NonNull View vTab2, @NonNull View vTab3) {
    this.rootView = rootView;
    this.cbHome = cbHome;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.vTab1 = vTab1;
    this.vTab2 = vTab2;
    this.vTab3 = vTab3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalancerecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent together with attachToParent true would fail at addView, so attaching requires a
   * parent.
   */
  @NonNull
  public static ActivityBalancerecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_balancerecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalancerecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and break at the first null, so with both cb_home and tab2
      // missing the message names only cb_home.
      id = R.id.cb_home;
      ConvenientBanner cbHome = rootView.findViewById(id);
      if (cbHome == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = rootView.findViewById(id);
      if (tab3 == null) {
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

      id = R.id.v_tab3;
      View vTab3 = rootView.findViewById(id);
      if (vTab3 == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root, matching the type of rootView and of getRoot.
      return new ActivityBalancerecordBinding((LinearLayout) rootView, cbHome, tab1, tab2, tab3,
          vTab1, vTab2, vTab3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
