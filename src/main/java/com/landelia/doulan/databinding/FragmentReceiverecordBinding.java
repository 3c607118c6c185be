/*
 * Holds the views of the fragment_receiverecord layout, which inflate loads and bind resolves by
 * id. bind checks seven ids in order and returns a binding only when every one is found; otherwise
 * it throws a NullPointerException naming the first id it could not find.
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

public final class FragmentReceiverecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the layout ids: headerLayout is head_layout, usersList is rv_users,
   * timeLayout is timeRL, incomeText is tv_income, spaceText is tv_space_txt and footerText is
   * tv_txt.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final PullLayout pullLayout;

  @NonNull
  public final MyRecyclerView usersList;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView spaceText;

  @NonNull
  public final TextView footerText;

  private FragmentReceiverecordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull PullLayout pullLayout,
      @NonNull MyRecyclerView usersList, @NonNull RelativeLayout timeLayout,
      @NonNull TextView incomeText, @NonNull TextView spaceText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.pullLayout = pullLayout;
    this.usersList = usersList;
    this.timeLayout = timeLayout;
    this.incomeText = incomeText;
    this.spaceText = spaceText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiverecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiverecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a given parent only supplies LayoutParams, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_receiverecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiverecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are absent: with both head_layout
      // and tv_txt gone, the message names head_layout.
      id = R.id.head_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.pull_layout;
      PullLayout pullLayout = rootView.findViewById(id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.rv_users;
      // usersList is typed as MyRecyclerView, so the view under rv_users must be that class or a
      // subclass, otherwise the assignment throws ClassCastException.
      MyRecyclerView usersList = rootView.findViewById(id);
      if (usersList == null) {
        break missingId;
      }

      id = R.id.timeRL;
      RelativeLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView incomeText = rootView.findViewById(id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.tv_space_txt;
      TextView spaceText = rootView.findViewById(id);
      if (spaceText == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // though every child was found.
      return new FragmentReceiverecordBinding((LinearLayout) rootView, headerLayout, pullLayout,
          usersList, timeLayout, incomeText, spaceText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
