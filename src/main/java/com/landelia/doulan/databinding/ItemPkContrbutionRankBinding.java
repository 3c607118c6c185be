/*
 * Binds the item_pk_contrbution_rank layout, a ConstraintLayout root with three ImageViews, a
 * RoundedImageView, an rvHeadLayout RelativeLayout and four MediumTextViews. bind resolves all
 * nine children in declaration order. A null at any step breaks out with id set to that step's ID,
 * and the exception names it. Field names do not match the IDs one to one, so anyone renaming
 * layout IDs must check each lookup below rather than rely on the field names.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPkContrbutionRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView rankBg;

  @NonNull
  public final RoundedImageView rvHead;

  @NonNull
  public final RelativeLayout rvHeadLayout;

  @NonNull
  public final MediumTextView text1;

  @NonNull
  public final MediumTextView text2;

  @NonNull
  public final MediumTextView text3;

  @NonNull
  public final MediumTextView text4;

  @NonNull
  public final ImageView userLevel;

  private ItemPkContrbutionRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView rankBg, @NonNull RoundedImageView rvHead,
      @NonNull RelativeLayout rvHeadLayout, @NonNull MediumTextView text1,
      @NonNull MediumTextView text2, @NonNull MediumTextView text3, @NonNull MediumTextView text4,
      @NonNull ImageView userLevel) {
    this.rootView = rootView;
    this.image = image;
    this.rankBg = rankBg;
    this.rvHead = rvHead;
    this.rvHeadLayout = rvHeadLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkContrbutionRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkContrbutionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pk_contrbution_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkContrbutionRankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // image uses this literal ID; a miss reports the resource name it resolves to.
      id = 2131297356;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rank_bg;
      ImageView rankBg = rootView.findViewById(id);
      if (rankBg == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RoundedImageView rvHead = rootView.findViewById(id);
      if (rvHead == null) {
        break missingId;
      }

      // rvHeadLayout is checked after rvHead, so if both are absent the error names rv_head.
      id = R.id.rv_head_layout;
      RelativeLayout rvHeadLayout = rootView.findViewById(id);
      if (rvHeadLayout == null) {
        break missingId;
      }

      // text1 comes from a literal ID, not R.id.text1; R.id.text1 feeds text2 just below.
      id = 2131298823;
      MediumTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The view with ID text1 is bound to the field text2, so a miss here names text1 in the
      // exception.
      id = R.id.text1;
      MediumTextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // text3 is resolved by a literal ID; on failure, the message gives whatever name that ID
      // has.
      id = 2131299013;
      MediumTextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // The view with ID text becomes text4.
      id = R.id.text;
      MediumTextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // This is the last lookup; when it passes, all nine children are non-null and the
      // constructor below runs.
      id = R.id.user_level;
      ImageView userLevel = rootView.findViewById(id);
      if (userLevel == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and runs only after every lookup has succeeded.
      return new ItemPkContrbutionRankBinding((ConstraintLayout) rootView, image, rankBg, rvHead,
          rvHeadLayout, text1, text2, text3, text4, userLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
