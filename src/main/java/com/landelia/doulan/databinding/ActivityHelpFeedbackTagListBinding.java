/*
 * Gives typed access to the activity_help_feedback_tag_list layout: an icon, left and right
 * containers, a RecyclerView and a title. inflate builds the views and passes the root to bind.
 * bind looks up the five ids in order and constructs the binding only when all are found; the
 * first missing one is named in a NullPointerException. The root must be a LinearLayout, which the
 * cast after the lookups checks.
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

public final class ActivityHelpFeedbackTagListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout leftRl;

  @NonNull
  public final RelativeLayout rightRl;

  @NonNull
  public final RecyclerView tagRecycler;

  /**
   * Bound from the same literal id that ActivityGuildInvitationDetermineBinding uses for
   * tvSubtitle.
   */
  @NonNull
  public final TextView tvTitle;

  private ActivityHelpFeedbackTagListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout leftRl, @NonNull RelativeLayout rightRl,
      @NonNull RecyclerView tagRecycler, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.leftRl = leftRl;
    this.rightRl = rightRl;
    this.tagRecycler = tagRecycler;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityHelpFeedbackTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_feedback_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides the error. If the icon is found but leftRL is not, id still holds
   * R.id.leftRL when the block exits. The message names leftRL, and the remaining three ids are
   * never searched.
   */
  @NonNull
  public static ActivityHelpFeedbackTagListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297174;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRl = rootView.findViewById(id);
      if (leftRl == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRl = rootView.findViewById(id);
      if (rightRl == null) {
        break missingId;
      }

      id = 2131298185;
      RecyclerView tagRecycler = rootView.findViewById(id);
      if (tagRecycler == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityHelpFeedbackTagListBinding((LinearLayout) rootView, ivIcon, leftRl,
          rightRl, tagRecycler, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
