/*
 * Binds the activity_live_profit_details layout, whose RelativeLayout root holds a
 * SmartRefreshLayout, a RecyclerView and a set of LinearLayout and TextView children. Either
 * inflate overload inflates the layout and passes the root to bind. bind resolves nineteen child
 * views one after another and constructs the binding only when none is missing. The first absent
 * view stops binding with a NullPointerException that carries its resource name, and a root of any
 * other type fails the final cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All references are final and non-null once built, so code using the binding can read any field
 * without a null check.
 */
public final class ActivityLiveProfitDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSpaceBg;

  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final LinearLayout layoutC;

  @NonNull
  public final LinearLayout layoutD;

  @NonNull
  public final LinearLayout llTitleLayout1;

  @NonNull
  public final LinearLayout llTitleLayout2;

  @NonNull
  public final LinearLayout llTitleLayout3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem5;

  @NonNull
  public final TextView tvItem6;

  @NonNull
  public final TextView tvItem7;

  @NonNull
  public final TextView tvItem8;

  @NonNull
  public final TextView tvItem9;

  /**
   * Private and free of checks, because its only caller, bind, passes it views that have already
   * been found.
   */
  private ActivityLiveProfitDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSpaceBg, @NonNull LinearLayout layoutA, @NonNull LinearLayout layoutB,
      @NonNull LinearLayout layoutC, @NonNull LinearLayout layoutD,
      @NonNull LinearLayout llTitleLayout1, @NonNull LinearLayout llTitleLayout2,
      @NonNull LinearLayout llTitleLayout3, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem3, @NonNull TextView tvItem4,
      @NonNull TextView tvItem5, @NonNull TextView tvItem6, @NonNull TextView tvItem7,
      @NonNull TextView tvItem8, @NonNull TextView tvItem9) {
    this.rootView = rootView;
    this.ivSpaceBg = ivSpaceBg;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.llTitleLayout1 = llTitleLayout1;
    this.llTitleLayout2 = llTitleLayout2;
    this.llTitleLayout3 = llTitleLayout3;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
    this.tvItem6 = tvItem6;
    this.tvItem7 = tvItem7;
    this.tvItem8 = tvItem8;
    this.tvItem9 = tvItem9;
  }

  /**
   * Returns the RelativeLayout root that bind received, not a copy or a new wrapper.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left detached and without container layout params.
   */
  @NonNull
  public static ActivityLiveProfitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation; it is added to parent afterwards only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityLiveProfitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_profit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveProfitDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each failed check below breaks out of this labelled block past the return, straight to the
    // error path, with id holding the failed lookup.
    missingId: {
      id = R.id.iv_space_bg;
      ImageView ivSpaceBg = rootView.findViewById(id);
      if (ivSpaceBg == null) {
        break missingId;
      }

      id = 2131297627;
      // Each lookup tests only for null; the type is enforced by the cast at assignment, so a view
      // of another class under this id throws ClassCastException instead.
      LinearLayout layoutA = rootView.findViewById(id);
      if (layoutA == null) {
        break missingId;
      }

      id = 2131297628;
      LinearLayout layoutB = rootView.findViewById(id);
      if (layoutB == null) {
        break missingId;
      }

      id = 2131297636;
      LinearLayout layoutC = rootView.findViewById(id);
      if (layoutC == null) {
        break missingId;
      }

      id = 2131297651;
      LinearLayout layoutD = rootView.findViewById(id);
      if (layoutD == null) {
        break missingId;
      }

      id = R.id.ll_title_layout1;
      LinearLayout llTitleLayout1 = rootView.findViewById(id);
      if (llTitleLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_title_layout2;
      LinearLayout llTitleLayout2 = rootView.findViewById(id);
      if (llTitleLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_title_layout3;
      LinearLayout llTitleLayout3 = rootView.findViewById(id);
      if (llTitleLayout3 == null) {
        break missingId;
      }

      id = 2131298185;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298397;
      // The refresh layout is required like every other view; bind does not check how it and the
      // RecyclerView are nested.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131298690;
      TextView tvItem1 = rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = 2131298738;
      TextView tvItem2 = rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = 2131298819;
      TextView tvItem3 = rootView.findViewById(id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = 2131298976;
      TextView tvItem4 = rootView.findViewById(id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = 2131299128;
      TextView tvItem5 = rootView.findViewById(id);
      if (tvItem5 == null) {
        break missingId;
      }

      id = 2131299214;
      TextView tvItem6 = rootView.findViewById(id);
      if (tvItem6 == null) {
        break missingId;
      }

      id = 2131299215;
      // tvItem6 to tvItem9 are each fetched and null-checked separately, so a missing one is
      // reported under its own id rather than as a group.
      TextView tvItem7 = rootView.findViewById(id);
      if (tvItem7 == null) {
        break missingId;
      }

      id = 2131299216;
      TextView tvItem8 = rootView.findViewById(id);
      if (tvItem8 == null) {
        break missingId;
      }

      id = 2131299217;
      TextView tvItem9 = rootView.findViewById(id);
      if (tvItem9 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is cast to RelativeLayout here,
      // so it must be of that type.
      return new ActivityLiveProfitDetailsBinding((RelativeLayout) rootView, ivSpaceBg, layoutA,
          layoutB, layoutC, layoutD, llTitleLayout1, llTitleLayout2, llTitleLayout3, recyclerView,
          refreshLayout, tvItem1, tvItem2, tvItem3, tvItem4, tvItem5, tvItem6, tvItem7, tvItem8,
          tvItem9);
    }
    // Example: if the layout lacks ll_title_layout2, the checks from ivSpaceBg through
    // llTitleLayout1 pass, the break fires with id set to R.id.ll_title_layout2, and the message
    // reads "Missing required view with ID: " followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
