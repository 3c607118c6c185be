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

public final class FragmentSendrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final PullLayout pullLayout;

  @NonNull
  public final MyRecyclerView usersRecycler;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView expendText;

  @NonNull
  public final TextView spaceText;

  @NonNull
  public final TextView bottomText;

  private FragmentSendrecordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull PullLayout pullLayout,
      @NonNull MyRecyclerView usersRecycler, @NonNull RelativeLayout timeLayout,
      @NonNull TextView expendText, @NonNull TextView spaceText, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.pullLayout = pullLayout;
    this.usersRecycler = usersRecycler;
    this.timeLayout = timeLayout;
    this.expendText = expendText;
    this.spaceText = spaceText;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sendrecord, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendrecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this block.
    // The code after the block therefore reports exactly the first missing ID in this order: for
    // example, a layout lacking both rv_users and tv_expend reports rv_users, since it is checked
    // third.
    missingId: {
      id = R.id.headerLayout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      PullLayout pullLayout = rootView.findViewById(id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.rv_users;
      // The view under rv_users must be a MyRecyclerView or a subclass; another class fails the
      // assignment with ClassCastException instead of reaching the null check.
      MyRecyclerView usersRecycler = rootView.findViewById(id);
      if (usersRecycler == null) {
        break missingId;
      }

      id = R.id.timeRL;
      RelativeLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_expend;
      TextView expendText = rootView.findViewById(id);
      if (expendText == null) {
        break missingId;
      }

      id = R.id.tv_space_txt;
      TextView spaceText = rootView.findViewById(id);
      if (spaceText == null) {
        break missingId;
      }

      id = R.id.tv_textb;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it is only reached once all
      // seven lookups succeed.
      return new FragmentSendrecordBinding((LinearLayout) rootView, headerLayout, pullLayout,
          usersRecycler, timeLayout, expendText, spaceText, bottomText);
    }
    // getResourceName returns a package:type/entry string, so a missing timeRL gives a message
    // ending in id/timeRL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
