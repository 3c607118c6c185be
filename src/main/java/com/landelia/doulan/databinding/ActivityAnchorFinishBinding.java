/*
 * Holds typed references to the root RelativeLayout and twenty-one child views of the
 * activity_anchor_finish layout, so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree from that layout and hand its root to bind, and bind can also wrap
 * a tree the caller already has. bind looks up each child by resource id in a fixed order. It then
 * either passes them all to the private constructor or throws, naming the first id it could not
 * find. All fields are final and set once, so a binding cannot be pointed at another tree.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAnchorFinishBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the exact RelativeLayout that
   * bind received; every public field below is a view found inside it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView moreRank;

  /**
   * Typed as the app's MediumTextView, so bind requires the view under title_text to be that class
   * or a subclass; a plain TextView there fails with ClassCastException at the lookup.
   */
  @NonNull
  public final MediumTextView titleText;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final ImageView rankRightArraw;

  @NonNull
  public final ImageView rightArraw;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final MediumTextView tvDiamondsTimes;

  @NonNull
  public final TextView tvDiamondsTimesAlign;

  @NonNull
  public final MediumTextView tvDiamondsText;

  @NonNull
  public final MediumTextView tvFirtGetDiamonds;

  @NonNull
  public final TextView tvFirtGetDiamondsAlign;

  @NonNull
  public final MediumTextView tvPoint;

  @NonNull
  public final TextView tvPointAlign;

  @NonNull
  public final TextView tvTimelong;

  @NonNull
  public final TextView tvViewNumAlign;

  @NonNull
  public final TextView tvViewNumFans;

  @NonNull
  public final MediumTextView tvViewercount;

  @NonNull
  public final TextView watchTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor itself stores the references without checks.
   */
  private ActivityAnchorFinishBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull RoundedImageView avatarImage, @NonNull LinearLayout infoLayout,
      @NonNull TextView moreRank, @NonNull MediumTextView titleText,
      @NonNull LinearLayout rankLayout, @NonNull ImageView rankRightArraw,
      @NonNull ImageView rightArraw, @NonNull RelativeLayout topLayout,
      @NonNull MediumTextView tvDiamondsTimes, @NonNull TextView tvDiamondsTimesAlign,
      @NonNull MediumTextView tvDiamondsText, @NonNull MediumTextView tvFirtGetDiamonds,
      @NonNull TextView tvFirtGetDiamondsAlign, @NonNull MediumTextView tvPoint,
      @NonNull TextView tvPointAlign, @NonNull TextView tvTimelong,
      @NonNull TextView tvViewNumAlign, @NonNull TextView tvViewNumFans,
      @NonNull MediumTextView tvViewercount, @NonNull TextView watchTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.avatarImage = avatarImage;
    this.infoLayout = infoLayout;
    this.moreRank = moreRank;
    this.titleText = titleText;
    this.rankLayout = rankLayout;
    this.rankRightArraw = rankRightArraw;
    this.rightArraw = rightArraw;
    this.topLayout = topLayout;
    this.tvDiamondsTimes = tvDiamondsTimes;
    this.tvDiamondsTimesAlign = tvDiamondsTimesAlign;
    this.tvDiamondsText = tvDiamondsText;
    this.tvFirtGetDiamonds = tvFirtGetDiamonds;
    this.tvFirtGetDiamondsAlign = tvFirtGetDiamondsAlign;
    this.tvPoint = tvPoint;
    this.tvPointAlign = tvPointAlign;
    this.tvTimelong = tvTimelong;
    this.tvViewNumAlign = tvViewNumAlign;
    this.tvViewNumFans = tvViewNumFans;
    this.tvViewercount = tvViewercount;
    this.watchTime = watchTime;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout type, so callers need no cast
   * to use RelativeLayout methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root, so layout_ attributes on
   * the XML root are not applied until it is added to a parent.
   */
  @NonNull
  public static ActivityAnchorFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attachToRoot false. The inflater can then build
   * layout params for the root that suit the parent's type, while attaching stays under this
   * method's control. attachToParent true requires a non-null parent, because addView is called on
   * it.
   */
  @NonNull
  public static ActivityAnchorFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_anchor_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout that contains all twenty-one ids.
   * findViewById searches the root and its descendants. Its generic result is cast to each
   * variable's type, so a view of the wrong class under an id throws ClassCastException instead of
   * being skipped.
   */
  @NonNull
  public static ActivityAnchorFinishBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the throw below through
    // break, so one error path serves all twenty-one checks. For example, if tv_point is absent,
    // id still holds R.id.tv_point when control leaves the block.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.more_rank;
      TextView moreRank = rootView.findViewById(id);
      if (moreRank == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      LinearLayout rankLayout = rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rank_right_arraw;
      ImageView rankRightArraw = rootView.findViewById(id);
      if (rankRightArraw == null) {
        break missingId;
      }

      id = R.id.right_arraw;
      ImageView rightArraw = rootView.findViewById(id);
      if (rightArraw == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_times;
      MediumTextView tvDiamondsTimes = rootView.findViewById(id);
      if (tvDiamondsTimes == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_times_align;
      TextView tvDiamondsTimesAlign = rootView.findViewById(id);
      if (tvDiamondsTimesAlign == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_text;
      MediumTextView tvDiamondsText = rootView.findViewById(id);
      if (tvDiamondsText == null) {
        break missingId;
      }

      id = R.id.tv_firt_get_diamonds;
      MediumTextView tvFirtGetDiamonds = rootView.findViewById(id);
      if (tvFirtGetDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_firt_get_diamonds_align;
      TextView tvFirtGetDiamondsAlign = rootView.findViewById(id);
      if (tvFirtGetDiamondsAlign == null) {
        break missingId;
      }

      id = R.id.tv_point;
      MediumTextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_align;
      TextView tvPointAlign = rootView.findViewById(id);
      if (tvPointAlign == null) {
        break missingId;
      }

      id = R.id.tv_timelong;
      TextView tvTimelong = rootView.findViewById(id);
      if (tvTimelong == null) {
        break missingId;
      }

      id = R.id.tv_view_num_align;
      TextView tvViewNumAlign = rootView.findViewById(id);
      if (tvViewNumAlign == null) {
        break missingId;
      }

      id = R.id.tv_view_num_fans;
      TextView tvViewNumFans = rootView.findViewById(id);
      if (tvViewNumFans == null) {
        break missingId;
      }

      id = R.id.tv_viewercount;
      MediumTextView tvViewercount = rootView.findViewById(id);
      if (tvViewercount == null) {
        break missingId;
      }

      id = R.id.watch_time;
      TextView watchTime = rootView.findViewById(id);
      if (watchTime == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; a tree from another layout whose
      // children happen to carry the same ids would fail here.
      return new ActivityAnchorFinishBinding((RelativeLayout) rootView, ivCover, avatarImage,
          infoLayout, moreRank, titleText, rankLayout, rankRightArraw, rightArraw, topLayout,
          tvDiamondsTimes, tvDiamondsTimesAlign, tvDiamondsText, tvFirtGetDiamonds,
          tvFirtGetDiamondsAlign, tvPoint, tvPointAlign, tvTimelong, tvViewNumAlign, tvViewNumFans,
          tvViewercount, watchTime);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the missing view, e.g. one ending in id/watch_time.
    String missingId = rootView.getResources().getResourceName(id);
    // bind has no partial result, so callers that can tolerate a missing view must catch this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
