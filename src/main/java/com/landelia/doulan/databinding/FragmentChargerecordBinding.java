/*
 * Binds the fragment_chargerecord layout and exposes its LinearLayout root and eight child views
 * as final fields. Among them are a PullLayout and a MyRecyclerView. inflate passes the new tree
 * to bind. bind looks up the children by id in the order the constructor takes them. It builds the
 * binding only when all eight are found. Otherwise it throws an NPE that names the first missing
 * id, and the lookups after it never run.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

import lib.pulllayout.PullLayout;

public final class FragmentChargerecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by a numeric id literal, not an R.id constant.
   */
  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Found by a numeric id literal; findViewById casts the result to PullLayout, so a view of
   * another class with this id throws ClassCastException in bind.
   */
  @NonNull
  public final PullLayout pullLayout;

  /**
   * Found by rv_users and cast to MyRecyclerView on assignment in bind.
   */
  @NonNull
  public final MyRecyclerView rvUsers;

  @NonNull
  public final RelativeLayout timeRL;

  @NonNull
  public final TextView tvExpend;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvSpaceTxt;

  /**
   * Looked up last, by a numeric id literal; if any earlier view is missing this lookup never
   * runs.
   */
  @NonNull
  public final TextView tvAmount;

  /**
   * Parameters come in the same order as the lookups in bind; several share a type, so swapped
   * arguments still compile but put the wrong view in a field.
   */
  private FragmentChargerecordBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout topLayout, @NonNull PullLayout pullLayout,
      @NonNull MyRecyclerView rvUsers, @NonNull RelativeLayout timeRL, @NonNull TextView tvExpend,
      @NonNull TextView tvIncome, @NonNull TextView tvSpaceTxt, @NonNull TextView tvAmount) {
    this.root = root;
    this.topLayout = topLayout;
    this.pullLayout = pullLayout;
    this.rvUsers = rvUsers;
    this.timeRL = timeRL;
    this.tvExpend = tvExpend;
    this.tvIncome = tvIncome;
    this.tvSpaceTxt = tvSpaceTxt;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChargerecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargerecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; attachToParent true adds it
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_chargerecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargerecordBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error below names the first missing view.
    int id;
    // Each step sets id before its lookup, so a break reports exactly the failed view; for
    // example, if tv_income is missing, topLayout, pullLayout, rvUsers, timeRL and tvExpend are
    // found, the sixth lookup breaks and the message names tv_income.
    missingId: {
      // The literal ids here are checked and named in the error the same way as the R.id
      // constants.
      id = 2131297512;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131297949;
      PullLayout pullLayout = rootView.findViewById(id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.rv_users;
      MyRecyclerView rvUsers = rootView.findViewById(id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.timeRL;
      RelativeLayout timeRL = rootView.findViewById(id);
      if (timeRL == null) {
        break missingId;
      }

      id = R.id.tv_expend;
      TextView tvExpend = rootView.findViewById(id);
      if (tvExpend == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_space_txt;
      TextView tvSpaceTxt = rootView.findViewById(id);
      if (tvSpaceTxt == null) {
        break missingId;
      }

      // Numeric id literal; a missing view here is named by getResourceName like the others.
      id = 2131299202;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new FragmentChargerecordBinding((LinearLayout) rootView, topLayout, pullLayout,
          rvUsers, timeRL, tvExpend, tvIncome, tvSpaceTxt, tvAmount);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
