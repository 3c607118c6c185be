/*
 * Binds the item_lucky_draw_winner_list layout to a ConstraintLayout root and six children: an
 * AvatarView, an ImageView, a RecyclerView and three TextViews. The inflate overloads build the
 * tree and pass it to bind. bind looks the children up in a fixed order (avatar, iv_image, list,
 * nameText, text1, tv_rank) and stops at the first absent one. It then throws NullPointerException
 * naming that id, so later missing ids go unreported until the earlier ones exist.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.user.AvatarView;

public final class ItemLuckyDrawWinnerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView image;

  /**
   * A nested RecyclerView inside each item; it receives no adapter or layout manager here, so the
   * caller must provide both before it shows content.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView nameText;

  /**
   * Resolved from the id text1 despite the field name priceText.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rankText;

  private ItemLuckyDrawWinnerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ImageView image, @NonNull RecyclerView list,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.list = list;
    this.nameText = nameText;
    this.priceText = priceText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyDrawWinnerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyDrawWinnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment happens below if requested, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lucky_draw_winner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyDrawWinnerListBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      AvatarView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }
      ImageView image = rootView.findViewById(R.id.iv_image);
      if (image == null) {
        id = R.id.iv_image;
        break missingId;
      }
      // Lookup is by id and the result is assigned to RecyclerView, so a view with id list of
      // another type fails with ClassCastException at this assignment, not with a missing-view
      // error.
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        id = R.id.list;
        break missingId;
      }
      TextView nameText = rootView.findViewById(R.id.nameText);
      if (nameText == null) {
        id = R.id.nameText;
        break missingId;
      }
      TextView priceText = rootView.findViewById(R.id.text1);
      if (priceText == null) {
        id = R.id.text1;
        break missingId;
      }
      // Last lookup; if only tv_rank is absent, the message names tv_rank after the other five
      // have been found.
      TextView rankText = rootView.findViewById(R.id.tv_rank);
      if (rankText == null) {
        id = R.id.tv_rank;
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all six children resolve, so a wrong root
      // type surfaces as ClassCastException at this point.
      return new ItemLuckyDrawWinnerListBinding((ConstraintLayout) rootView, avatar, image, list,
          nameText, priceText, rankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
