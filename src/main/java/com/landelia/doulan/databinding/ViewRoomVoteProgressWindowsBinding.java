/*
 * Binds the vote progress window layout. inflate creates the tree from
 * R.layout.view_room_vote_progress_windows, and bind collects two IdeImageView children, a
 * RelativeLayout and a TextView. If any is missing, bind throws an exception naming the first
 * missing id; otherwise the binding keeps them with the root in final fields.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.live.IdeImageView;

public final class ViewRoomVoteProgressWindowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IdeImageView leftImg;

  @NonNull
  public final IdeImageView rightImg;

  @NonNull
  public final RelativeLayout secondRL;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; only bind calls it, after all four lookups have returned non-null views.
   */
  private ViewRoomVoteProgressWindowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IdeImageView leftImg, @NonNull IdeImageView rightImg,
      @NonNull RelativeLayout secondRL, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.rightImg = rightImg;
    this.secondRL = secondRL;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomVoteProgressWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by LayoutInflater only to build LayoutParams. Attaching, which needs a
   * non-null parent, happens separately through addView.
   */
  @NonNull
  public static ViewRoomVoteProgressWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_vote_progress_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById is generic, so each result is assigned to its declared type without an explicit
   * cast. A view of another class under that id throws ClassCastException at the assignment. The
   * root is cast to ConstraintLayout only at the return, after all four lookups succeed.
   */
  @NonNull
  public static ViewRoomVoteProgressWindowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_img;
      IdeImageView leftImg = rootView.findViewById(id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.rightImg;
      IdeImageView rightImg = rootView.findViewById(id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.secondRL;
      RelativeLayout secondRL = rootView.findViewById(id);
      if (secondRL == null) {
        break missingId;
      }

      // Uses the same literal id as tvContent in the two-sided window binding, but it is searched
      // only within this root.
      id = 2131299202;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewRoomVoteProgressWindowsBinding((ConstraintLayout) rootView, leftImg, rightImg,
          secondRL, tvContent);
    }
    // Only reached through a break, with id holding the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
