/*
 * Inflates or wraps the fragment_live_fans layout, rooted at a ConstraintLayout, and keeps typed
 * references to six child views, including a MyRecyclerView list and a total count TextView. Both
 * inflate overloads end in bind, which resolves the six ids in order and throws with the name of
 * the first absent one. The constructor is private, so bind is the only way a binding is made.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class FragmentLiveFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buyGuardLayout;

  /**
   * Filled from R.id.info_layout, not from an id named after the field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Its id is mv_list and its type is MyRecyclerView, so a plain RecyclerView under this id would
   * fail the assignment cast in bind.
   */
  @NonNull
  public final MyRecyclerView list;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Looked up under R.id.total_text, so the field name and the id name differ.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout zhuboLayout;

  private FragmentLiveFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buyGuardLayout, @NonNull LinearLayout contentLayout,
      @NonNull MyRecyclerView list, @NonNull LinearLayout footerLayout,
      @NonNull TextView countText, @NonNull LinearLayout zhuboLayout) {
    this.rootView = rootView;
    this.buyGuardLayout = buyGuardLayout;
    this.contentLayout = contentLayout;
    this.list = list;
    this.footerLayout = footerLayout;
    this.countText = countText;
    this.zhuboLayout = zhuboLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveFansBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A missing view anywhere in the chain skips the constructor entirely; for example, if only
    // zhuboLL is absent, the first five lookups succeed and the exception still names zhuboLL.
    missingId: {
      id = R.id.buyGuardLL;
      LinearLayout buyGuardLayout = rootView.findViewById(id);
      if (buyGuardLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mv_list;
      MyRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.zhuboLL;
      LinearLayout zhuboLayout = rootView.findViewById(id);
      if (zhuboLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a different root type throws ClassCastException
      // rather than the missing-id error.
      return new FragmentLiveFansBinding((ConstraintLayout) rootView, buyGuardLayout,
          contentLayout, list, footerLayout, countText, zhuboLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
