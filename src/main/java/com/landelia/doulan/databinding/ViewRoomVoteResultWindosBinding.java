/*
 * Binds the vote result window layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout. inflate creates the tree from R.layout.view_room_vote_result_windos, and bind
 * looks up twenty children by id, stopping at the first missing one. The root is stored twice: as
 * rootView for getRoot and as the public rl field. Every other field holds a reference to a child
 * view.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewRoomVoteResultWindosBinding implements ViewBinding {
  /**
   * The same object as rl. getRoot returns it narrowed from View to RelativeLayout, so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout end_timeCL;

  @NonNull
  public final RelativeLayout finishRL;

  /**
   * Looked up under R.id.iv_close, so the field name does not match its id; search for the id when
   * matching this field to the layout.
   */
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView ivLeftImg;

  @NonNull
  public final ImageView ivLeftTrophy;

  @NonNull
  public final ImageView ivRightImg;

  @NonNull
  public final ImageView ivRightTrophy;

  /**
   * A ConstraintLayout child found under R.id.layout, separate from the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout oneMoreLL;

  /**
   * Alias of the root. bind sets it by casting rootView, not by a lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout restartRL;

  @NonNull
  public final RoundedImageView rvLeftBar;

  @NonNull
  public final RoundedImageView rvMiddle;

  @NonNull
  public final RoundedImageView rvRightBar;

  @NonNull
  public final RoundedImageView rvRightLowestBottom;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvOneMore;

  @NonNull
  public final TextView tvRightName;

  /**
   * Its id comes from com.landelia.tbs.R, not this app's R class, yet the view must still exist in
   * this layout's tree.
   */
  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvContent;

  /**
   * Twenty-two parameters in field order. bind's call must follow this order exactly, because many
   * adjacent parameters share a type and a swapped pair would still compile.
   */
  private ViewRoomVoteResultWindosBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout end_timeCL, @NonNull RelativeLayout finishRL,
      @NonNull ImageView imageClose, @NonNull ImageView ivLeftImg, @NonNull ImageView ivLeftTrophy,
      @NonNull ImageView ivRightImg, @NonNull ImageView ivRightTrophy,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout oneMoreLL, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout restartRL, @NonNull RoundedImageView rvLeftBar,
      @NonNull RoundedImageView rvMiddle, @NonNull RoundedImageView rvRightBar,
      @NonNull RoundedImageView rvRightLowestBottom, @NonNull TextView titleText,
      @NonNull TextView tvLeftName, @NonNull TextView tvOneMore, @NonNull TextView tvRightName,
      @NonNull TextView tvTip, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.end_timeCL = end_timeCL;
    this.finishRL = finishRL;
    this.imageClose = imageClose;
    this.ivLeftImg = ivLeftImg;
    this.ivLeftTrophy = ivLeftTrophy;
    this.ivRightImg = ivRightImg;
    this.ivRightTrophy = ivRightTrophy;
    this.layout = layout;
    this.oneMoreLL = oneMoreLL;
    this.rl = rl;
    this.restartRL = restartRL;
    this.rvLeftBar = rvLeftBar;
    this.rvMiddle = rvMiddle;
    this.rvRightBar = rvRightBar;
    this.rvRightLowestBottom = rvRightLowestBottom;
    this.titleText = titleText;
    this.tvLeftName = tvLeftName;
    this.tvOneMore = tvOneMore;
    this.tvRightName = tvRightName;
    this.tvTip = tvTip;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomVoteResultWindosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation. A true attachToParent needs a non-null
   * parent for addView.
   */
  @NonNull
  public static ViewRoomVoteResultWindosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_vote_result_windos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and each break leaves id at the lookup that failed. The exception
   * therefore names only the first missing child, and later ones are not checked. For example,
   * with both tv_one_more and tv_tip absent, the message names tv_one_more.
   */
  @NonNull
  public static ViewRoomVoteResultWindosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end_timeCL;
      ConstraintLayout end_timeCL = rootView.findViewById(id);
      if (end_timeCL == null) {
        break missingId;
      }

      id = R.id.finishRL;
      RelativeLayout finishRL = rootView.findViewById(id);
      if (finishRL == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView imageClose = rootView.findViewById(id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.iv_left_img;
      ImageView ivLeftImg = rootView.findViewById(id);
      if (ivLeftImg == null) {
        break missingId;
      }

      id = R.id.iv_left_trophy;
      ImageView ivLeftTrophy = rootView.findViewById(id);
      if (ivLeftTrophy == null) {
        break missingId;
      }

      id = R.id.iv_right_img;
      ImageView ivRightImg = rootView.findViewById(id);
      if (ivRightImg == null) {
        break missingId;
      }

      id = R.id.iv_right_trophy;
      ImageView ivRightTrophy = rootView.findViewById(id);
      if (ivRightTrophy == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.one_moreLL;
      LinearLayout oneMoreLL = rootView.findViewById(id);
      if (oneMoreLL == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of another type throws ClassCastException here,
      // after nine children have already been found, instead of the missing-view exception.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.restartRL;
      RelativeLayout restartRL = rootView.findViewById(id);
      if (restartRL == null) {
        break missingId;
      }

      id = R.id.rv_left_bar;
      RoundedImageView rvLeftBar = rootView.findViewById(id);
      if (rvLeftBar == null) {
        break missingId;
      }

      // Looked up by a literal id instead of an R.id field; a miss is reported the same way.
      id = 2131298181;
      RoundedImageView rvMiddle = rootView.findViewById(id);
      if (rvMiddle == null) {
        break missingId;
      }

      id = R.id.rv_right_bar;
      RoundedImageView rvRightBar = rootView.findViewById(id);
      if (rvRightBar == null) {
        break missingId;
      }

      id = R.id.rv_right_lowest_bottom;
      RoundedImageView rvRightLowestBottom = rootView.findViewById(id);
      if (rvRightLowestBottom == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_one_more;
      TextView tvOneMore = rootView.findViewById(id);
      if (tvOneMore == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      // Resolved from another package's R class; a null result is handled like any other missing
      // view.
      id = com.landelia.tbs.R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = 2131299213;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as rl, so those two fields always
      // hold the same object.
      return new ViewRoomVoteResultWindosBinding((RelativeLayout) rootView, end_timeCL, finishRL,
          imageClose, ivLeftImg, ivLeftTrophy, ivRightImg, ivRightTrophy, layout, oneMoreLL, rl,
          restartRL, rvLeftBar, rvMiddle, rvRightBar, rvRightLowestBottom, titleText, tvLeftName,
          tvOneMore, tvRightName, tvTip, tvContent);
    }
    // Only reached through a break. getResourceName turns the failed id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
