/*
 * Collects the fifteen required child views of the list_item_vedio layout, plus its RelativeLayout
 * root, into public final fields for one list item. Either inflate overload leads into bind, which
 * must find every id. A single absent view aborts the whole binding with a NullPointerException
 * naming that id, so no partly filled binding is returned. The fields refer to the views inside
 * the tree, so changes made through them affect that tree for as long as it is in use.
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
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemVedioBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final ImageView commentNo;

  /**
   * Typed as MediumTextView, so the view with id comment_num must be of that class or bind fails
   * on the cast.
   */
  @NonNull
  public final MediumTextView commentNum;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView followBtn;

  @NonNull
  public final RoundedImageView imageView4;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final LinearLayout pauseLL;

  /**
   * player and vedioLayout are both RoundFrameLayout, bound from separate ids.
   */
  @NonNull
  public final RoundFrameLayout player;

  @NonNull
  public final ImageView share;

  @NonNull
  public final RoundFrameLayout vedioLayout;

  @NonNull
  public final ImageView zan;

  /**
   * Parameters follow the alphabetical order of the field names, matching the argument order in
   * bind. Several share a type, so swapping two arguments would still compile but bind the wrong
   * views.
   */
  private ListItemVedioBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView comment,
      @NonNull ImageView commentNo, @NonNull MediumTextView commentNum,
      @NonNull RoundedImageView coverImage, @NonNull TextView date, @NonNull TextView desc,
      @NonNull ImageView followBtn, @NonNull RoundedImageView imageView4,
      @NonNull TextView likeNum, @NonNull LinearLayout pauseLL, @NonNull RoundFrameLayout player,
      @NonNull ImageView share, @NonNull RoundFrameLayout vedioLayout, @NonNull ImageView zan) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.comment = comment;
    this.commentNo = commentNo;
    this.commentNum = commentNum;
    this.coverImage = coverImage;
    this.date = date;
    this.desc = desc;
    this.followBtn = followBtn;
    this.imageView4 = imageView4;
    this.likeNum = likeNum;
    this.pauseLL = pauseLL;
    this.player = player;
    this.share = share;
    this.vedioLayout = vedioLayout;
    this.zan = zan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create layout params for the root, so callers that need
   * the layout's own sizing should use the three-argument overload.
   */
  @NonNull
  public static ListItemVedioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, and the view is added below, so the returned root is the item
    // itself and not parent.
    View root = inflater.inflate(R.layout.list_item_vedio, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVedioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found. For
    // example, if cover_image is missing, the four lookups before it succeed and id holds
    // R.id.cover_image when the block exits.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment;
      ImageView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_no;
      ImageView commentNo = rootView.findViewById(id);
      if (commentNo == null) {
        break missingId;
      }

      id = R.id.comment_num;
      // The assignment casts the found view to MediumTextView, so a plain TextView under this id
      // raises ClassCastException instead of the missing-view error.
      MediumTextView commentNum = rootView.findViewById(id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.cover_image;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      ImageView followBtn = rootView.findViewById(id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.imageView4;
      RoundedImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = rootView.findViewById(id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.pauseLL;
      LinearLayout pauseLL = rootView.findViewById(id);
      if (pauseLL == null) {
        break missingId;
      }

      id = R.id.player;
      RoundFrameLayout player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.vedio_layout;
      RoundFrameLayout vedioLayout = rootView.findViewById(id);
      if (vedioLayout == null) {
        break missingId;
      }

      id = R.id.zan;
      ImageView zan = rootView.findViewById(id);
      if (zan == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new ListItemVedioBinding((RelativeLayout) rootView, bottomLayout, comment, commentNo,
          commentNum, coverImage, date, desc, followBtn, imageView4, likeNum, pauseLL, player,
          share, vedioLayout, zan);
    }
    // Resolves the numeric id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
