/*
 * Inflates or wraps the fragment_live_group layout under a ConstraintLayout root and keeps typed
 * references to twelve child views, among them a MyRecyclerView list, an avatar, a send area and
 * several TextViews. Both inflate overloads pass the inflated root to bind, which resolves the
 * twelve ids in order and throws naming the first one absent. Several fields are filled from ids
 * whose names differ from the field names, so the mapping in bind, not the field name, tells which
 * view a field holds.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentLiveGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final MyRecyclerView list;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Resolved from R.id.sendRL.
   */
  @NonNull
  public final RelativeLayout sendLayout;

  /**
   * Resolved from R.id.footer_layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Resolved from R.id.name_text, not from title_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  /**
   * Resolved from R.id.status_text and typed as MediumTextView, so the view under that id must be
   * of that class or a subclass of it.
   */
  @NonNull
  public final MediumTextView nameText;

  @NonNull
  public final View divider;

  /**
   * The constructor is private, and its argument order follows bind's lookup order; since several
   * arguments share the TextView type, a reordering would still compile and silently mix up the
   * views.
   */
  private FragmentLiveGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull ConstraintLayout infoLayout,
      @NonNull MyRecyclerView list, @NonNull RoundedImageView avatar,
      @NonNull RelativeLayout sendLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull TextView priceText, @NonNull MediumTextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.infoLayout = infoLayout;
    this.list = list;
    this.avatar = avatar;
    this.sendLayout = sendLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.countText = countText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.nameText = nameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each of the twelve lookups reassigns id first, so on any break id names the failing view;
    // for example, with everything present except divider, eleven lookups succeed and the message
    // names divider.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.mv_list;
      MyRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.sendRL;
      RelativeLayout sendLayout = rootView.findViewById(id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The name_text view goes into titleText, so a layout change that renames either id must be
      // mirrored here.
      id = R.id.name_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.status_text;
      MediumTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a layout with another root type throws
      // ClassCastException instead of returning.
      return new FragmentLiveGroupBinding((ConstraintLayout) rootView, emptyText, infoLayout, list,
          avatar, sendLayout, contentLayout, titleText, countText, timeText, priceText, nameText,
          divider);
    }
    // This code is reached only through a break, since the block's normal exit is the return
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
