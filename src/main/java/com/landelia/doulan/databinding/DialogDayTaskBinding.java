/*
 * Binds the dialog_day_task layout: a ConstraintLayout root holding two progress bars, two rounded
 * images, eight text views, a line view and two inner containers. bind looks up fifteen IDs in
 * order and wraps the results with the root. The first null result stops the sequence and throws a
 * NullPointerException naming that ID. One lookup uses an ID from the com.landelia.tbs R class.
 * contentLayout is not looked up at all; it is the root itself.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogDayTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar secondProgressBar;

  /**
   * Same object as rootView: bind assigns it from the root cast rather than from a lookup, so it
   * cannot be missing and always holds the whole dialog.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Filled from the view whose ID is linearLayout.
   */
  @NonNull
  public final LinearLayout infoLayout;

  /**
   * RoundedImageView comes from the com.makeramen.roundedimageview library. The layout must use
   * that class, or a subclass, under rv_cover, and the same holds for rv_bg1.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RoundedImageView bgImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tipText;

  /**
   * rewardText1 to rewardText5 are named by position only. bind fills them from tv_xinyun,
   * tv_xinyun2, tv_bizhong, tv_bizhong2 and tv_paipin, in that order.
   */
  @NonNull
  public final TextView rewardText1;

  @NonNull
  public final TextView rewardText2;

  @NonNull
  public final TextView rewardText3;

  @NonNull
  public final TextView rewardText4;

  @NonNull
  public final TextView rewardText5;

  /**
   * Plain View, so any view class under v_line is accepted.
   */
  @NonNull
  public final View lineView;

  private DialogDayTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar secondProgressBar,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout infoLayout, @NonNull RoundedImageView coverImage,
      @NonNull RoundedImageView bgImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView tipText, @NonNull TextView rewardText1,
      @NonNull TextView rewardText2, @NonNull TextView rewardText3, @NonNull TextView rewardText4,
      @NonNull TextView rewardText5, @NonNull View lineView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.secondProgressBar = secondProgressBar;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.infoLayout = infoLayout;
    this.coverImage = coverImage;
    this.bgImage = bgImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.rewardText1 = rewardText1;
    this.rewardText2 = rewardText2;
    this.rewardText3 = rewardText3;
    this.rewardText4 = rewardText4;
    this.rewardText5 = rewardText5;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_day_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDayTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was null.
    missingId: {
      id = R.id.bottom_progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bottom_second_progress_bar;
      ProgressBar secondProgressBar = rootView.findViewById(id);
      if (secondProgressBar == null) {
        break missingId;
      }

      // There is no findViewById call here, because the root is itself the content layout, and id
      // is not updated. If the root is not a ConstraintLayout, this cast throws ClassCastException
      // before any later lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.rv_cover;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.rv_bg1;
      RoundedImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // This ID is taken from the com.landelia.tbs R class, not this app's R, so the view must
      // use that module's tv_tip ID.
      id = com.landelia.tbs.R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // From here on the lookups use this app's R class again.
      id = R.id.tv_xinyun;
      TextView rewardText1 = rootView.findViewById(id);
      if (rewardText1 == null) {
        break missingId;
      }

      id = R.id.tv_xinyun2;
      TextView rewardText2 = rootView.findViewById(id);
      if (rewardText2 == null) {
        break missingId;
      }

      id = R.id.tv_bizhong;
      TextView rewardText3 = rootView.findViewById(id);
      if (rewardText3 == null) {
        break missingId;
      }

      id = R.id.tv_bizhong2;
      TextView rewardText4 = rootView.findViewById(id);
      if (rewardText4 == null) {
        break missingId;
      }

      id = R.id.tv_paipin;
      TextView rewardText5 = rootView.findViewById(id);
      if (rewardText5 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The root is cast again, to the same
      // object already held in contentLayout.
      return new DialogDayTaskBinding((ConstraintLayout) rootView, progressBar, secondProgressBar,
          contentLayout, frameLayout, infoLayout, coverImage, bgImage, titleText, subtitleText,
          tipText, rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, lineView);
    }
    // id still holds the ID that failed; for example, a missing v_line leaves id at R.id.v_line
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
