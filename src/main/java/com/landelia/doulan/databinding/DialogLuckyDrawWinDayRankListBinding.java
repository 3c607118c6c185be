/*
 * Gives typed access to the daily win rank list dialog: background image, icon, list, rank header,
 * no-data container and empty view. inflate creates the tree from the layout resource and hands it
 * to bind. bind checks the six children in a fixed order and either builds the binding or throws
 * with the first absent id, so a returned object never holds a null field.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogLuckyDrawWinDayRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundedImageView bgView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llNoDataText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRankHeader;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private DialogLuckyDrawWinDayRankListBinding(@NonNull ConstraintLayout root,
      @NonNull RoundedImageView bgView, @NonNull View emptyView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llNoDataText, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlRankHeader) {
    this.root = root;
    this.bgView = bgView;
    this.emptyView = emptyView;
    this.ivIcon = ivIcon;
    this.llNoDataText = llNoDataText;
    this.recyclerView = recyclerView;
    this.rlRankHeader = rlRankHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLuckyDrawWinDayRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is given, so root layout params from the layout are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyDrawWinDayRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind casts. A true
    // attachToParent then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lucky_draw_win_day_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyDrawWinDayRankListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.bg_view;
      RoundedImageView bgView = (RoundedImageView) rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131297174;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      LinearLayout llNoDataText = (LinearLayout) rootView.findViewById(id);
      if (llNoDataText == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298102;
      // This is the last lookup; getting past it means all six children exist, leaving only the
      // root cast below as a possible failure.
      RelativeLayout rlRankHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlRankHeader == null) {
        break missingId;
      }

      return new DialogLuckyDrawWinDayRankListBinding((ConstraintLayout) rootView, bgView, emptyView,
          ivIcon, llNoDataText, recyclerView, rlRankHeader);
    }
    // id is whatever was assigned right before the failed lookup. With bg_view missing, nothing
    // else is searched and the message names bg_view. getResourceName throws
    // Resources.NotFoundException for an id without a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
