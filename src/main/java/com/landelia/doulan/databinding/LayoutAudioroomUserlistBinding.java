/*
 * Binds the layout_audioroom_userlist layout: a RelativeLayout root with a content area, back and
 * search icons, left and right areas, a PullLayout, a MyRecyclerView, a plain view and a text
 * view. Each inflate overload creates the tree and hands it to bind. bind looks up the nine
 * children by id and throws a NullPointerException naming the first one missing. Field names do
 * not always match ids, so bind is the place to see which id feeds which field.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

import lib.pulllayout.PullLayout;

public final class LayoutAudioroomUserlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentRL;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final PullLayout pullLayout;

  @NonNull
  public final RelativeLayout rightRL;

  /**
   * Resolved from the recyclerView id.
   */
  @NonNull
  public final MyRecyclerView userList;

  /**
   * Resolved from the title_text id, which bind looks up last.
   */
  @NonNull
  public final TextView userListNum;

  /**
   * A plain View resolved from the touchView id, so any view class works there.
   */
  @NonNull
  public final View userfiveView;

  private LayoutAudioroomUserlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentRL, @NonNull ImageView icBack, @NonNull ImageView icSearch,
      @NonNull RelativeLayout leftRL, @NonNull PullLayout pullLayout,
      @NonNull RelativeLayout rightRL, @NonNull MyRecyclerView userList,
      @NonNull TextView userListNum, @NonNull View userfiveView) {
    this.rootView = rootView;
    this.contentRL = contentRL;
    this.icBack = icBack;
    this.icSearch = icSearch;
    this.leftRL = leftRL;
    this.pullLayout = pullLayout;
    this.rightRL = rightRL;
    this.userList = userList;
    this.userListNum = userListNum;
    this.userfiveView = userfiveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioroomUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioroomUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters here. It must be non-null when attachToParent is true,
    // because the view is then added with addView.
    View root = inflater.inflate(R.layout.layout_audioroom_userlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioroomUserlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentRL;
      RelativeLayout contentRL = (RelativeLayout) rootView.findViewById(id);
      if (contentRL == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = (ImageView) rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = (ImageView) rootView.findViewById(id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRL = (RelativeLayout) rootView.findViewById(id);
      if (leftRL == null) {
        break missingId;
      }

      // PullLayout comes from lib.pulllayout. A view of another class under pull_layout throws
      // ClassCastException instead of taking the break.
      id = R.id.pull_layout;
      PullLayout pullLayout = (PullLayout) rootView.findViewById(id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRL = (RelativeLayout) rootView.findViewById(id);
      if (rightRL == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MyRecyclerView userList = (MyRecyclerView) rootView.findViewById(id);
      if (userList == null) {
        break missingId;
      }

      // Lookup order differs from constructor order: touchView is checked before title_text, so
      // when both are missing the exception names touchView.
      id = R.id.touchView;
      View userfiveView = rootView.findViewById(id);
      if (userfiveView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView userListNum = (TextView) rootView.findViewById(id);
      if (userListNum == null) {
        break missingId;
      }

      return new LayoutAudioroomUserlistBinding((RelativeLayout) rootView, contentRL, icBack,
          icSearch, leftRL, pullLayout, rightRL, userList, userListNum, userfiveView);
    }
    // Only reached by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
