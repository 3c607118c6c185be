/*
 * Holds typed references to the views of the full-screen pull layout, so callers need no repeated
 * findViewById calls. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each id once and keeps the fourteen @Nullable views even when they are absent. It
 * stops at the first missing required view with a NullPointerException that names it. The root
 * must be a ConstraintLayout and is stored both as the private rootView returned by getRoot and as
 * the public main field; every field is final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.edit.EditParentView;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.doulan.widget.view.roomgame.RoomGiftVote;
import com.landelia.doulan.widget.view.roomgame.RoomSelectGameView;
import com.landelia.doulan.widget.view.roomgame.RoomVoteResultWindowView;
import com.landelia.doulan.widget.view.roomlux.path.PathImageTouchView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityNewFullScreenPullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditParentView editParent;

  @Nullable
  public final RelativeLayout exitFollowRL;

  @Nullable
  public final RoundedImageView exitHead;

  @Nullable
  public final RelativeLayout exitOkRL;

  @Nullable
  public final RelativeLayout exitRL;

  @Nullable
  public final Group groupNoMore;

  @Nullable
  public final ImageView ivNoMore;

  /**
   * Same object as rootView, since bind casts the root itself instead of searching for a child
   * with this id.
   */
  @NonNull
  public final ConstraintLayout main;

  @Nullable
  public final ConstraintLayout moreCL;

  @Nullable
  public final MyRecyclerView moreList;

  @Nullable
  public final LinearLayout moreMoveLL;

  @NonNull
  public final MyRecyclerView myList;

  @NonNull
  public final PathImageTouchView pathImageTouchView;

  @NonNull
  public final RoomEditView roomEditView;

  @Nullable
  public final RoomGiftVote roomGiftVote;

  @Nullable
  public final RoomSelectGameView roomSelectGame;

  @Nullable
  public final RoomVoteResultWindowView roomVoteResultWindow;

  @NonNull
  public final NewRoomGiftRl roomgiftRL;

  @Nullable
  public final TextView tvNoMore;

  @Nullable
  public final TextView tvText;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View view;

  private ActivityNewFullScreenPullBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditParentView editParent, @Nullable RelativeLayout exitFollowRL,
      @Nullable RoundedImageView exitHead, @Nullable RelativeLayout exitOkRL,
      @Nullable RelativeLayout exitRL, @Nullable Group groupNoMore, @Nullable ImageView ivNoMore,
      @NonNull ConstraintLayout main, @Nullable ConstraintLayout moreCL,
      @Nullable MyRecyclerView moreList, @Nullable LinearLayout moreMoveLL,
      @NonNull MyRecyclerView myList, @NonNull PathImageTouchView pathImageTouchView,
      @NonNull RoomEditView roomEditView, @Nullable RoomGiftVote roomGiftVote,
      @Nullable RoomSelectGameView roomSelectGame,
      @Nullable RoomVoteResultWindowView roomVoteResultWindow,
      @NonNull NewRoomGiftRl roomgiftRL, @Nullable TextView tvNoMore, @Nullable TextView tvText,
      @NonNull View view) {
    this.rootView = rootView;
    this.editParent = editParent;
    this.exitFollowRL = exitFollowRL;
    this.exitHead = exitHead;
    this.exitOkRL = exitOkRL;
    this.exitRL = exitRL;
    this.groupNoMore = groupNoMore;
    this.ivNoMore = ivNoMore;
    this.main = main;
    this.moreCL = moreCL;
    this.moreList = moreList;
    this.moreMoveLL = moreMoveLL;
    this.myList = myList;
    this.pathImageTouchView = pathImageTouchView;
    this.roomEditView = roomEditView;
    this.roomGiftVote = roomGiftVote;
    this.roomSelectGame = roomSelectGame;
    this.roomVoteResultWindow = roomVoteResultWindow;
    this.roomgiftRL = roomgiftRL;
    this.tvNoMore = tvNoMore;
    this.tvText = tvText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The outermost view of the layout, the same instance as main.
    return rootView;
  }

  @NonNull
  public static ActivityNewFullScreenPullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFullScreenPullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent, which is what bind needs; a non-null parent still supplies layout params, and
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_new_full_screen_pull, parent, false);
    // Passing true with a null parent makes the addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFullScreenPullBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A complete pass returns from inside the block and skips the throw below; after a break, id
    // still holds the id that failed.
    missingId: {
      id = R.id.editParent;
      EditParentView editParent = (EditParentView) rootView.findViewById(id);
      if (editParent == null) {
        break missingId;
      }

      // Optional lookup: the result is stored whatever it is and id moves on, so a missing view
      // here never ends the block.
      id = R.id.exit_followRL;
      RelativeLayout exitFollowRL = (RelativeLayout) rootView.findViewById(id);

      id = R.id.exit_head;
      RoundedImageView exitHead = (RoundedImageView) rootView.findViewById(id);

      id = R.id.exit_okRL;
      RelativeLayout exitOkRL = (RelativeLayout) rootView.findViewById(id);

      id = R.id.exitRL;
      RelativeLayout exitRL = (RelativeLayout) rootView.findViewById(id);

      id = R.id.group_no_more;
      Group groupNoMore = (Group) rootView.findViewById(id);

      id = R.id.iv_no_more;
      ImageView ivNoMore = (ImageView) rootView.findViewById(id);

      // The root is cast, not searched for; a root of another class throws ClassCastException
      // before any further lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.moreCL;
      ConstraintLayout moreCL = (ConstraintLayout) rootView.findViewById(id);

      id = R.id.more_list;
      MyRecyclerView moreList = (MyRecyclerView) rootView.findViewById(id);

      id = R.id.more_moveLL;
      LinearLayout moreMoveLL = (LinearLayout) rootView.findViewById(id);

      id = R.id.my_list;
      MyRecyclerView myList = (MyRecyclerView) rootView.findViewById(id);
      // Required: if my_list is absent the block is left with id equal to R.id.my_list. Example:
      // if both my_list and view are missing, only my_list is reported, because the checks run in
      // this order.
      if (myList == null) {
        break missingId;
      }

      id = R.id.pathImageTouchView;
      PathImageTouchView pathImageTouchView = (PathImageTouchView) rootView.findViewById(id);
      if (pathImageTouchView == null) {
        break missingId;
      }

      id = R.id.roomEditView;
      RoomEditView roomEditView = (RoomEditView) rootView.findViewById(id);
      if (roomEditView == null) {
        break missingId;
      }

      id = R.id.room_gift_vote;
      RoomGiftVote roomGiftVote = (RoomGiftVote) rootView.findViewById(id);

      id = R.id.room_select_game;
      RoomSelectGameView roomSelectGame = (RoomSelectGameView) rootView.findViewById(id);

      id = R.id.room_vote_result_window;
      RoomVoteResultWindowView roomVoteResultWindow =
          (RoomVoteResultWindowView) rootView.findViewById(id);

      id = R.id.roomgiftRL;
      NewRoomGiftRl roomgiftRL = (NewRoomGiftRl) rootView.findViewById(id);
      if (roomgiftRL == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = (TextView) rootView.findViewById(id);

      id = R.id.tvText;
      TextView tvText = (TextView) rootView.findViewById(id);

      id = R.id.view;
      // No cast, so only the presence of this id matters.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // All six checked lookups succeeded; the optional values go in as found, possibly null.
      return new ActivityNewFullScreenPullBinding((ConstraintLayout) rootView, editParent,
          exitFollowRL, exitHead, exitOkRL, exitRL, groupNoMore, ivNoMore, main, moreCL, moreList,
          moreMoveLL, myList, pathImageTouchView, roomEditView, roomGiftVote, roomSelectGame,
          roomVoteResultWindow, roomgiftRL, tvNoMore, tvText, view);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
