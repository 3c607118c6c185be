/*
 * Holds typed references to the views of the item_live_little_video-style layout
 * item_little_video, so callers can reach those views without their own lookups. A caller either
 * inflates the layout through one of the inflate methods, which end in bind, or passes an already
 * inflated view straight to bind. bind looks up thirty-one child views by id in a fixed order,
 * stops at the first one that is absent and throws an exception naming it. Only when every lookup
 * succeeds does bind call the private constructor, so a built instance never holds a null field.
 * All fields are final and set once, and getRoot returns the root ConstraintLayout.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemLittleVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, while each child
   * view is a public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout followLayout;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final RoundedImageView hidBorder;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView followImage;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final RelativeLayout liveLayout;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RoundedImageView rvBorder;

  /**
   * Bound to the id rv_head. Field names here do not always match their ids, so check bind before
   * assuming which view a field holds.
   */
  @NonNull
  public final RoundedImageView roundedImage;

  /**
   * A plain ImageView, although its id, rv_live, shares the rv_ prefix with ids that are bound as
   * RoundedImageView.
   */
  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final LinearLayout seekBarLayout;

  /**
   * This SeekBar has id sb_seek. progressSeekBar is a separate SeekBar with id sb_video_progress,
   * so the two must not be swapped.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * Typed as a plain View, so only View methods are available on it, even though its id is
   * touchLL.
   */
  @NonNull
  public final View touchView;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView locationTitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView shareCountText;

  /**
   * Bound to the id tv_time; no id containing duration is looked up.
   */
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View lineView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must stay aligned with the argument list in bind's final call, because
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private ItemLittleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout followLayout, @NonNull RelativeLayout headLayout,
      @NonNull RoundedImageView hidBorder, @NonNull ImageView coverImage,
      @NonNull ImageView followImage, @NonNull ImageView likeImage, @NonNull ImageView reportImage,
      @NonNull LinearLayout extraLayout, @NonNull LinearLayout likeLayout,
      @NonNull RelativeLayout liveLayout, @NonNull RelativeLayout locationLayout,
      @NonNull LinearLayout msgLayout, @NonNull LinearLayout pauseLayout,
      @NonNull LinearLayout rightLayout, @NonNull RoundedImageView rvBorder,
      @NonNull RoundedImageView roundedImage, @NonNull ImageView liveImage,
      @NonNull LinearLayout seekBarLayout, @NonNull SeekBar seekBar, @NonNull SeekBar progressSeekBar,
      @NonNull LinearLayout shareLayout, @NonNull View touchView, @NonNull TextView cityText,
      @NonNull TextView followText, @NonNull TextView likeCountText,
      @NonNull TextView locationTitleText, @NonNull TextView nameText,
      @NonNull TextView shareCountText, @NonNull TextView durationText,
      @NonNull TextView titleText, @NonNull View lineView) {
    this.rootView = rootView;
    this.followLayout = followLayout;
    this.headLayout = headLayout;
    this.hidBorder = hidBorder;
    this.coverImage = coverImage;
    this.followImage = followImage;
    this.likeImage = likeImage;
    this.reportImage = reportImage;
    this.extraLayout = extraLayout;
    this.likeLayout = likeLayout;
    this.liveLayout = liveLayout;
    this.locationLayout = locationLayout;
    this.msgLayout = msgLayout;
    this.pauseLayout = pauseLayout;
    this.rightLayout = rightLayout;
    this.rvBorder = rvBorder;
    this.roundedImage = roundedImage;
    this.liveImage = liveImage;
    this.seekBarLayout = seekBarLayout;
    this.seekBar = seekBar;
    this.progressSeekBar = progressSeekBar;
    this.shareLayout = shareLayout;
    this.touchView = touchView;
    this.cityText = cityText;
    this.followText = followText;
    this.likeCountText = likeCountText;
    this.locationTitleText = locationTitleText;
    this.nameText = nameText;
    this.shareCountText = shareCountText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.lineView = lineView;
  }

  /**
   * Returns the same root that inflate created or that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLittleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLittleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the layout root itself, which bind
    // needs. A non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.item_little_video, parent, false);
    // Attaching is done here instead of in the inflater. attachToParent true with a null parent
    // throws NullPointerException at addView, so callers must pass a parent whenever they ask to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLittleVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step assigns id before calling findViewById and breaks out of this block on null, so
    // after a break id names the first missing view. For example, if followRL and headRL exist but
    // hid_border does not, the block breaks at the third step with id = R.id.hid_border, and
    // iv_cover and every later view are never searched.
    missingId: {
      id = R.id.followRL;
      RelativeLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.headRL;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.hid_border;
      RoundedImageView hidBorder = rootView.findViewById(id);
      if (hidBorder == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView followImage = rootView.findViewById(id);
      if (followImage == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView likeImage = rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView reportImage = rootView.findViewById(id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.likeLL;
      LinearLayout likeLayout = rootView.findViewById(id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.liveRL;
      RelativeLayout liveLayout = rootView.findViewById(id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.locationLL;
      RelativeLayout locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.msgLL;
      LinearLayout msgLayout = rootView.findViewById(id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.pauseLL;
      LinearLayout pauseLayout = rootView.findViewById(id);
      if (pauseLayout == null) {
        break missingId;
      }

      id = R.id.rightLL;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rv_border;
      RoundedImageView rvBorder = rootView.findViewById(id);
      if (rvBorder == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RoundedImageView roundedImage = rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.rv_live;
      ImageView liveImage = rootView.findViewById(id);
      if (liveImage == null) {
        break missingId;
      }

      id = R.id.sbLL;
      LinearLayout seekBarLayout = rootView.findViewById(id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.sb_seek;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sb_video_progress;
      SeekBar progressSeekBar = rootView.findViewById(id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.shareLL;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any type with this id passes the check.
      id = R.id.touchLL;
      View touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView cityText = rootView.findViewById(id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView likeCountText = rootView.findViewById(id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView locationTitleText = rootView.findViewById(id);
      if (locationTitleText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView shareCountText = rootView.findViewById(id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeed. The cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ItemLittleVideoBinding((ConstraintLayout) rootView, followLayout, headLayout,
          hidBorder, coverImage, followImage, likeImage, reportImage, extraLayout, likeLayout,
          liveLayout, locationLayout, msgLayout, pauseLayout, rightLayout, rvBorder, roundedImage,
          liveImage, seekBarLayout, seekBar, progressSeekBar, shareLayout, touchView, cityText,
          followText, likeCountText, locationTitleText, nameText, shareCountText, durationText,
          titleText, lineView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, so
    // callers of bind and inflate get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
