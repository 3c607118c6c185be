/*
 * Wraps the personal_home_header layout in typed references: a LinearLayout root, four numbered
 * dividers and a bottom divider, an avatar, a gender view, two icons, nested Linear and Constraint
 * layouts, a name text and four MediumTextViews. inflate builds the tree and passes its root to
 * bind. bind checks nineteen ids in a fixed order and stops at the first that is absent. The root
 * itself is exposed twice, through getRoot() and through contentLayout.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.live.GenderView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PersonalHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Holds the same object as rootView; bind fills it by casting the root instead of by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MediumTextView idText;

  @NonNull
  public final MediumTextView followCountText;

  @NonNull
  public final MediumTextView fansCountText;

  @NonNull
  public final MediumTextView likeCountText;

  @NonNull
  public final View bottomDivider;

  private PersonalHomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull RoundedImageView avatarImage, @NonNull GenderView genderView,
      @NonNull ImageView badgeIcon, @NonNull ImageView verifiedIcon,
      @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout followLayout,
      @NonNull LinearLayout statsLayout, @NonNull ConstraintLayout actionLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView nameText, @NonNull MediumTextView idText,
      @NonNull MediumTextView followCountText, @NonNull MediumTextView fansCountText,
      @NonNull MediumTextView likeCountText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.avatarImage = avatarImage;
    this.genderView = genderView;
    this.badgeIcon = badgeIcon;
    this.verifiedIcon = verifiedIcon;
    this.infoLayout = infoLayout;
    this.followLayout = followLayout;
    this.statsLayout = statsLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.idText = idText;
    this.followCountText = followCountText;
    this.fansCountText = fansCountText;
    this.likeCountText = likeCountText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does it when requested, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalHomeHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      // Ids are checked in the order written here; if, for example, header_name and like_num are
      // both absent, the exception names header_name because it comes first.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.header_avatar;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.header_gender;
      GenderView genderView = rootView.findViewById(id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.header_badge_icon;
      ImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.header_verified_icon;
      ImageView verifiedIcon = rootView.findViewById(id);
      if (verifiedIcon == null) {
        break missingId;
      }

      // The ids linearLayout2, linearLayout3 and view9 are bound as infoLayout, statsLayout and
      // bottomDivider. A change to those ids in the layout needs the matching change here.
      id = R.id.linearLayout2;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.followLayout;
      ConstraintLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout statsLayout = rootView.findViewById(id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      ConstraintLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. If it is not a LinearLayout,
      // ClassCastException is thrown here before header_name or any later id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.header_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.id_text;
      MediumTextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.follow_num;
      MediumTextView followCountText = rootView.findViewById(id);
      if (followCountText == null) {
        break missingId;
      }

      id = R.id.fans_num;
      MediumTextView fansCountText = rootView.findViewById(id);
      if (fansCountText == null) {
        break missingId;
      }

      id = R.id.like_num;
      MediumTextView likeCountText = rootView.findViewById(id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.view9;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The same cast root fills both the first argument and contentLayout, so the two fields
      // always hold one object.
      return new PersonalHomeHeaderBinding((LinearLayout) rootView, divider1, divider2, divider3,
          divider4, avatarImage, genderView, badgeIcon, verifiedIcon, infoLayout, followLayout,
          statsLayout, actionLayout, footerLayout, contentLayout, nameText, idText, followCountText,
          fansCountText, likeCountText, bottomDivider);
    }
    // id still holds the last value assigned before the break, which is the first child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
