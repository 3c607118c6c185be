/*
 * Binds the activity_anchor_punish_detail layout, a RelativeLayout root with two images, a top
 * RelativeLayout, eight text views and one plain View. The inflate overloads create the tree from
 * that layout and pass its root to bind. bind finds each child by id in a fixed order and stops at
 * the first one missing, throwing with its resource name. Otherwise it hands all twelve children
 * to the private constructor. Each field keeps the same view for the binding's lifetime.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityAnchorPunishDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvDetail;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View v;

  /**
   * Private, so only bind creates instances, and only after every lookup below has returned
   * non-null.
   */
  private ActivityAnchorPunishDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvTitle, @NonNull TextView tvReason, @NonNull TextView tvTime,
      @NonNull TextView tvNum, @NonNull TextView tvType, @NonNull TextView tvType2,
      @NonNull TextView tvResult, @NonNull TextView tvDetail, @NonNull View v) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
    this.tvNum = tvNum;
    this.tvType = tvType;
    this.tvType2 = tvType2;
    this.tvResult = tvResult;
    this.tvDetail = tvDetail;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorPunishDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here; when attachToParent is true the root is added through
   * parent.addView, so parent must then be non-null.
   */
  @NonNull
  public static ActivityAnchorPunishDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_anchor_punish_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorPunishDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // This id is camel-case while the ids around it use underscores; R.id fields carry the XML
      // names unchanged, so renaming it in the layout means changing R.id.tvTitle here.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = rootView.findViewById(id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // even when all twelve children were found.
      return new ActivityAnchorPunishDetailBinding((RelativeLayout) rootView, ivBack, ivIcon,
          topLayout, tvTitle, tvReason, tvTime, tvNum, tvType, tvType2, tvResult, tvDetail, v);
    }
    // Converts the id of the failed lookup into its resource name, e.g. one ending in id/tv_result
    // if that view is absent, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
