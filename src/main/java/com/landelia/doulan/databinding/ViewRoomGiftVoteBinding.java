/*
 * Binds the views of the gift-vote room layout. inflate builds the view tree from
 * R.layout.view_room_gift_vote and passes its root to bind. bind looks up each required child by
 * id, throws if any is absent, and otherwise stores every view in a final field. Callers get the
 * tree through getRoot and reach its children through the public fields. The instance holds no
 * other state.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.roomgame.RoomVoteRuleView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewRoomGiftVoteBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. containerLayout refers to this same object,
   * because bind casts the root instead of searching for a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child view: bind assigns the root itself here, so any change made through this
   * field applies to the whole tree.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EditText etLeftName;

  @NonNull
  public final EditText etRightName;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final ImageView ivSendVote;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout ruleLL;

  @NonNull
  public final RoomVoteRuleView roomVoteRule;

  @NonNull
  public final RoundedImageView rvQuestion;

  @NonNull
  public final RecyclerView rvTimeList;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View v;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ViewRoomGiftVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull EditText etLeftName,
      @NonNull EditText etRightName, @NonNull ImageView ivPk, @NonNull ImageView ivSendVote,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout ruleLL,
      @NonNull RoomVoteRuleView roomVoteRule, @NonNull RoundedImageView rvQuestion,
      @NonNull RecyclerView rvTimeList, @NonNull TextView tvContent, @NonNull View v) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.etLeftName = etLeftName;
    this.etRightName = etRightName;
    this.ivPk = ivPk;
    this.ivSendVote = ivSendVote;
    this.recyclerView = recyclerView;
    this.ruleLL = ruleLL;
    this.roomVoteRule = roomVoteRule;
    this.rvQuestion = rvQuestion;
    this.rvTimeList = rvTimeList;
    this.tvContent = tvContent;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater does not turn the root's layout_ attributes into
   * LayoutParams. Those take effect only after a caller adds the root to a container.
   */
  @NonNull
  public static ViewRoomGiftVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater with attach set to false, so it only supplies LayoutParams
   * for the root. Attaching happens afterward through addView, which needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static ViewRoomGiftVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_gift_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order inside the labeled block, and each lookup first stores
   * its id in id. When a lookup returns null, the break leaves id holding the first missing view's
   * id. For example, if iv_pk is absent, id still holds R.id.iv_pk, the exception names that
   * resource, and no later lookup is tried.
   */
  @NonNull
  public static ViewRoomGiftVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_left_name;
      EditText etLeftName = rootView.findViewById(id);
      if (etLeftName == null) {
        break missingId;
      }

      id = R.id.et_right_name;
      EditText etRightName = rootView.findViewById(id);
      if (etRightName == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView ivPk = rootView.findViewById(id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.iv_send_vote;
      ImageView ivSendVote = rootView.findViewById(id);
      if (ivSendVote == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not the missing-view exception.
      final ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.room_vote_rule;
      RoomVoteRuleView roomVoteRule = rootView.findViewById(id);
      if (roomVoteRule == null) {
        break missingId;
      }

      id = R.id.ruleLL;
      LinearLayout ruleLL = rootView.findViewById(id);
      if (ruleLL == null) {
        break missingId;
      }

      // Some views are looked up by a literal id instead of an R.id field. They are searched and
      // reported the same way as the others.
      id = 2131298147;
      RoundedImageView rvQuestion = rootView.findViewById(id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = 2131298185;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_time_list;
      RecyclerView rvTimeList = rootView.findViewById(id);
      if (rvTimeList == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131299381;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      return new ViewRoomGiftVoteBinding((ConstraintLayout) rootView, containerLayout, etLeftName,
          etRightName, ivPk, ivSendVote, recyclerView, ruleLL, roomVoteRule, rvQuestion, rvTimeList,
          tvContent, v);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package, type
    // and name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
